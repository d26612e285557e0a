/*
 * Lists font samples, each rendering its title text in a typeface loaded from the app assets.
 * Binding lays out the row through SAKET_SetDesign and sets the typeface on the title. Tapping the
 * row's fontBg hands that same typeface to the SAKET_FontTextStyle listener supplied at
 * construction.
 */
package saket.bkm.businesscardmaker.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import saket.bkm.businesscardmaker.Interfaces.SAKET_FontTextStyle;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_SetDesign;

public class SAKET_FontsAdapter extends RecyclerView.Adapter<SAKET_FontsAdapter.MyViewHolder> {
    Context mContext;
    /**
     * Font file names; one row is created per name.
     */
    ArrayList<String> fontNames;
    int next = 0;
    SAKET_FontTextStyle listener;

    public SAKET_FontsAdapter(Context mContext, ArrayList<String> fontNames, SAKET_FontTextStyle listener) {
        this.fontNames = fontNames;
        this.mContext = mContext;
        this.listener = listener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.saket_fonts_layout_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // A new SAKET_SetDesign is created on every bind and applied to fontBg.
        SAKET_SetDesign design = new SAKET_SetDesign(mContext);
        design._LinearLayoutMargin(holder.fontBg, 100, 272, 50, 0, 15, 15, Gravity.CENTER);

        // A new Typeface is built from the asset on every bind. Each file name in fontNames must
        // exist under fonts_for_frag.
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts_for_frag/" + fontNames.get(position));

        holder.title.setTypeface(font);

        // The click is bound to fontBg rather than the whole item view, so taps outside it do
        // nothing.
        holder.fontBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener receives the same Typeface shown in this row. listener is called without
                // a null check, so it must be set.
                listener.setFont(font);

            }

        });

    }

    @Override
    public int getItemCount() {
        // The row count follows fontNames, so adding a name adds a row only if its asset file
        // exists.
        return fontNames.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, font_st2;
        LinearLayout fontBg, fontBg2;

        public MyViewHolder(View view) {
            super(view);
            // title is the font_st view, the one that receives the typeface.
            title = view.findViewById(R.id.font_st);
            font_st2 = view.findViewById(R.id.font_st2);

            fontBg = view.findViewById(R.id.fontBg);
            fontBg2 = view.findViewById(R.id.fontBg2);
        }
    }

}
