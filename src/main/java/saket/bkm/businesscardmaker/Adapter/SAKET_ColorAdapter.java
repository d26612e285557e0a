/*
 * Supplies colour swatches for an AdapterView from an array of packed colour ints. getView
 * inflates a cell and sizes it from the screen width against a 1080-pixel reference. It then hands
 * the swatch ImageView to a loadCircleColor task. That task builds a rounded-rectangle
 * GradientDrawable filled with the colour at that position and sets it on the view in
 * onPostExecute, on the UI thread.
 */
package saket.bkm.businesscardmaker.Adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import saket.bkm.businesscardmaker.R;

public class SAKET_ColorAdapter extends BaseAdapter {


    Context mContext;
    int[] colorArray;

    public SAKET_ColorAdapter(Context mContext, int[] colorArray) {
        this.mContext = mContext;
        this.colorArray = colorArray;
    }

    @Override
    public int getCount() {
        return colorArray.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object or id is exposed; callers read the colour from the int array by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The incoming convertView is replaced, not reused, so every call inflates a new cell.
        convertView = inflater.inflate(R.layout.saket_maker_layout_color_adapter, parent, false);

        LinearLayout colorPicker = convertView.findViewById(R.id.colorPicker);
        ImageView colorIcon = convertView.findViewById(R.id.colorIcon);

        int width = mContext.getResources().getDisplayMetrics().widthPixels;

        // At 1080 width the cell is 340x350 pixels and the icon 336x344. At 720 width they are
        // 226x233 and 224x229.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(340 * width / 1080, 350 * width / 1080);
        containerParams.gravity = Gravity.CENTER;
        colorPicker.setLayoutParams(containerParams);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(336 * width / 1080, 344 * width / 1080);
        colorIcon.setLayoutParams(iconParams);

        // A new task is started for each getView call, and each task holds its own position and
        // ImageView.
        new loadCircleColor(position,colorIcon).execute();
        return convertView;
    }



    /**
     * Builds a rectangle with 15-pixel rounded corners, not a circle, from colorArray[position].
     */
    class loadCircleColor extends AsyncTask<Void,Void,Void>{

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
            int fillColor = colorArray[position];
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(fillColor);
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setCornerRadius(15);
            // A stroke width of 0 means the white stroke colour is not drawn.
            gradientDrawable.setStroke(0,strokeColor);

            drawable = gradientDrawable;

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // onPostExecute runs on the UI thread, where changing the view is allowed.
            imageView.setImageDrawable(drawable);
        }
    }



}
