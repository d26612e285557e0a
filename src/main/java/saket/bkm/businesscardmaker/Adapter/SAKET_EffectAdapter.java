/*
 * Shows effect thumbnails from the assets effect folder with Universal Image Loader, each in a
 * square tile sized through SAKET_helper.w. A tap calls onEffectClick on the hosting
 * SAKET_CardMakerActivity. It then records the position in the static selected field and rebinds
 * every row.
 */
package saket.bkm.businesscardmaker.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import saket.bkm.businesscardmaker.Activities.SAKET_CardMakerActivity;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

public class SAKET_EffectAdapter extends RecyclerView.Adapter<SAKET_EffectAdapter.MyViewHolder> {

    ArrayList<String> list;
    /**
     * Static, so it is shared by every instance: constructing a new adapter replaces the context
     * all of them use.
     */
    static Context mContext;

    /**
     * -1 means no effect has been tapped yet. It is public and static, so one value is shared
     * across instances.
     */
    public static int selected = -1;

    public SAKET_EffectAdapter(Context mContext, ArrayList<String> list) {
        SAKET_EffectAdapter.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.saket_bg_adapter, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        DisplayImageOptions option = new DisplayImageOptions.Builder().build();

        // SAKET_helper.width and height are overwritten with the current screen size on every
        // bind, before the w calls below.
        SAKET_helper.width = mContext.getResources().getDisplayMetrics().widthPixels;
        SAKET_helper.height = mContext.getResources().getDisplayMetrics().heightPixels;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(SAKET_helper.w(137), SAKET_helper.w(137));
        params.setMargins(SAKET_helper.w(18), 0, SAKET_helper.w(18), 0);
        holder.lay_resource_bg.setLayoutParams(params);


        holder.round_img.setCornerRadius(SAKET_helper.w(7));
        ImageLoader.getInstance().displayImage("assets://effect/" + list.get(position), holder.round_img, option);
        holder.round_img.setScaleType(ImageView.ScaleType.CENTER_CROP);

       holder.lay_resource_bg.setBackgroundResource(R.drawable.resources_bg);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SAKET_CardMakerActivity) mContext).onEffectClick(position);
                // mContext must be a SAKET_CardMakerActivity, or the cast above throws
                // ClassCastException. selected is recorded after onEffectClick returns, and
                // notifyDataSetChanged then rebinds every visible row.
                selected = position;
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView img;
        public RoundedImageView round_img;
        RelativeLayout lay_resource_bg;

        public MyViewHolder(View itemView) {
            super(itemView);
            lay_resource_bg = itemView.findViewById(R.id.lay_resource_bg);
            img = itemView.findViewById(R.id.img);
            // The plain ImageView is hidden in every row, so only the rounded view shows the
            // effect.
            img.setVisibility(View.GONE);
            round_img = itemView.findViewById(R.id.round_img);
        }
    }
}
