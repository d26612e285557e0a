/*
 * Turns a list of image path strings into rounded, center-cropped thumbnails for a
 * BaseAdapter-backed view. Glide loads each thumbnail. The cells are sized from the screen width,
 * so they scale with the device. getCount follows the list size, and getView builds each cell from
 * the string at its position. A separate helper decodes a Bitmap from an app asset by name.
 */
package saket.bkm.businesscardmaker.Adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import saket.bkm.businesscardmaker.R;

public class SAKET_GalleryAdapter extends BaseAdapter {

    /**
     * The strings are passed straight to Glide as load sources. The list is held by reference, so
     * its size when getCount runs decides how many cells appear.
     */
    ArrayList<String> imagePaths;
    Context mContext;

    public SAKET_GalleryAdapter(Context mContext, ArrayList<String> imagePaths) {
        this.mContext = mContext;
        this.imagePaths = imagePaths;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so items are not exposed through getItem.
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
        roundedImageView.setCornerRadius(13.0F);
        LinearLayout linearLayout = inflate.findViewById(R.id.manLay);
        // Sizes follow a 1080-pixel-wide design scaled by width/1080. Multiplying before the
        // integer division keeps precision; at 720 px wide the container becomes 226 x 233.
        int widthPixels = mContext.getResources().getDisplayMetrics().widthPixels;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(340 * widthPixels / 1080, widthPixels * 350 / 1080);
        layoutParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(layoutParams);

        // At 1080 px the image is 4 px narrower and 6 px shorter than its container, leaving a
        // thin border around it.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(336 * widthPixels / 1080, widthPixels * 344 / 1080);

        roundedImageView.setLayoutParams(imageParams);

        String str = imagePaths.get(position);
        roundedImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(str).into(roundedImageView);
        return inflate;
    }

    /**
     * Returns null when opening the asset throws IOException. BitmapFactory also yields null if
     * the stream cannot be decoded.
     */
    public Bitmap getBitmapFromAsset(String strName) {
        AssetManager assetManager = mContext.getAssets();
        Bitmap bitmap = null;
        try {
            InputStream istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            e.toString();
        }
        return bitmap;
    }
}
