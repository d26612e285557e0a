/*
 * Backs a grid of card template previews. Each position's name is resolved under assets/templates
 * and loaded by Glide into a rounded image. The container and image are sized from the screen
 * width against a 1080-pixel design.
 */
package saket.bkm.businesscardmaker.Adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import saket.bkm.businesscardmaker.R;

public class SAKET_TemplateAdapter extends BaseAdapter {

    /**
     * Holds bare file names, because getView prepends the asset folder URI to each one.
     */
    ArrayList<String> templateNames;
    Context mContext;

    public SAKET_TemplateAdapter(Context mContext, ArrayList<String> templateNames) {
        this.mContext = mContext;
        this.templateNames = templateNames;
    }

    @Override
    public int getCount() {
        return templateNames.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; templates are not exposed through getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View inflate = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.saket_template_layout_adapter,
                parent, false);
        RoundedImageView roundedImageView = inflate.findViewById(R.id.template);
        // The corner radius is slightly larger than the gallery cells' 13.
        roundedImageView.setCornerRadius(15.0F);
        LinearLayout linearLayout = inflate.findViewById(R.id.manLay);
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        // At 1080 px the image is 338 x 348 inside a 340 x 350 container. At 720 px these become
        // 225 x 232 and 226 x 233 after integer truncation.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(340 * widthPixels / 1080, widthPixels * 350 / 1080);
        layoutParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(338 * widthPixels / 1080, widthPixels * 348 / 1080);

        roundedImageView.setLayoutParams(imageParams);

        String str = "file:///android_asset/templates/" + templateNames.get(position);
        Glide.with(mContext).load(str).into(roundedImageView);
        return inflate;
    }
}
