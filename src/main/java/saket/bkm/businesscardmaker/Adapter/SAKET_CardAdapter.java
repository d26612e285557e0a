/*
 * Shows business card template thumbnails from the app assets for one category, each inside a
 * frame image. onBindViewHolder sizes the frame and the thumbnail from the screen width, scaled
 * against a 1080-pixel reference. It picks portrait or landscape sizes from the category string,
 * then loads the thumbnail with Glide. A tap passes the row position to the optional
 * SAKET_CardAdapterInterface.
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

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import saket.bkm.businesscardmaker.Interfaces.SAKET_CardAdapterInterface;
import saket.bkm.businesscardmaker.R;

public class SAKET_CardAdapter extends RecyclerView.Adapter<SAKET_CardAdapter.Holder> {

    Context mContext;
    /**
     * Thumbnail file names under the category's thumbs folder; its size is the item count.
     */
    ArrayList<String> thumbNames;
    /**
     * Category name, used both as the asset folder name and to choose portrait or landscape
     * sizing. It must be non-null, since equalsIgnoreCase is called on it.
     */
    String category;
    SAKET_CardAdapterInterface cardAdapterInterface;

    public SAKET_CardAdapter(Context mContext, ArrayList<String> thumbNames, String category, SAKET_CardAdapterInterface cardAdapterInterface) {
        this.mContext = mContext;
        this.thumbNames = thumbNames;
        this.category = category;
        this.cardAdapterInterface = cardAdapterInterface;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.saket_card_items, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Every size below is written for a 1080-pixel-wide screen and scaled by width/1080. For
        // example, on a 720-pixel screen the portrait frame is 553*720/1080 = 368 pixels wide.
        // Multiplying before dividing keeps integer rounding to the final step.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        // Only "portrait", in any case, gets the tall sizes; every other value, including an
        // unknown category, takes the landscape branch.
        if (category.equalsIgnoreCase("portrait")){
            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(553 * width / 1080, 949 * width / 1080);
            frameParams.topMargin = 80 * width / 1080;
            holder.frame.setLayoutParams(frameParams);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(540 * width / 1080, 914 * width / 1080);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // The card takes the frame's top margin so both start at the same height. The card is
            // centred horizontally and is slightly smaller than the frame: 540x914 against 553x949
            // at 1080 width.
            layoutParams.topMargin = frameParams.topMargin;
            holder.card.setLayoutParams(layoutParams);
            holder.frame.setImageResource(R.drawable.card_p_frame);
        }else {
            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(971 * width / 1080, 581 * width / 1080);
            frameParams.topMargin = 30 * width / 1080;
            holder.frame.setLayoutParams(frameParams);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(962 * width / 1080, 550 * width / 1080);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = frameParams.topMargin;
            holder.card.setLayoutParams(layoutParams);
            holder.frame.setImageResource(R.drawable.card_frame);
        }

        // thumbNames holds file names under assets/CardCategory/<category>/thumbs.
        String uri = "file:///android_asset/CardCategory/"+category+"/thumbs/"+thumbNames.get(position);
        Glide.with(mContext).load(uri).into(holder.card);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The callback is optional; if none was supplied, a tap does nothing.
                if (cardAdapterInterface != null){
                    cardAdapterInterface.onCardClick(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return thumbNames.size();
    }

    /**
     * Caches the frame overlay and the rounded thumbnail view from saket_card_items.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView frame;
        RoundedImageView card;

        public Holder(@NonNull View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.card);
            frame = itemView.findViewById(R.id.frame);
        }
    }
}
