/*
 * Shows text-colour swatches from an int colour array. Binding sizes each swatch from the screen
 * width against a 1080-pixel reference and starts a loadCircleColor task. That task builds a
 * rounded-rectangle drawable in the background and sets it in onPostExecute. A tap on the swatch
 * passes color[position] to the SAKET_FontTextColor listener.
 */
package saket.bkm.businesscardmaker.Adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import saket.bkm.businesscardmaker.Interfaces.SAKET_FontTextColor;
import saket.bkm.businesscardmaker.R;

public class SAKET_FontsColorAdapter extends RecyclerView.Adapter<SAKET_FontsColorAdapter.MyViewHolder> {
    Context mContext;
    /**
     * Packed colour ints; each entry is one swatch, and the array length is the item count.
     */
    int[] color;
    int next = 0;
    SAKET_FontTextColor listener;

    public SAKET_FontsColorAdapter(Context mContext, int[] color, SAKET_FontTextColor listener) {
        this.color = color;
        this.mContext = mContext;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.saket_fonts_color_layout_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int height = mContext.getResources().getDisplayMetrics().heightPixels;

        // At 1080 width each swatch is 100x100 with 15-pixel side margins. At 720 width it is
        // 66x66 with margins of 10.
        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(100 * width / 1080, 100 * width / 1080);
        par.setMargins(15 * width / 1080, 0, 15 * width / 1080, 0);
        holder.fontBg.setLayoutParams(par);


        // Each bind starts a new task that carries its own position and ImageView. With execute,
        // tasks queue on AsyncTask's default serial executor.
        new loadCircleColor(position, holder.circleColor).execute();
        holder.fontBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // listener is called without a null check, so it must be set.
                listener.setFontColor(color[position]);
            }
        });

    }

    @Override
    public int getItemCount() {
        return color.length;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView circleColor;
        LinearLayout fontBg;

        public MyViewHolder(View view) {
            super(view);
            circleColor = view.findViewById(R.id.circleColor);
            fontBg = view.findViewById(R.id.fontBg);
        }
    }

    /**
     * Builds a rectangle with 12-pixel corners, not a circle, filled with color[position].
     */
    class loadCircleColor extends AsyncTask<Void, Void, Void> {

        int position;
        GradientDrawable drawable;
        ImageView imageView;

        public loadCircleColor(int position, ImageView imageView) {
            this.position = position;
            this.imageView = imageView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            int strokeColor = mContext.getResources().getColor(R.color.white);
            int fillColor = color[position];
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(fillColor);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(12);
            // A stroke width of 0 means the white stroke colour is not drawn.
            gradientDrawable.setStroke(0, strokeColor);

            drawable = gradientDrawable;

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // onPostExecute runs on the UI thread, so the drawable can be set on the view here.
            imageView.setImageDrawable(drawable);
        }
    }
}
