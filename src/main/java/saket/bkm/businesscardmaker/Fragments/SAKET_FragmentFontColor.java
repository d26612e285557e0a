package saket.bkm.businesscardmaker.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import saket.bkm.businesscardmaker.Adapter.SAKET_FontsColorAdapter;
import saket.bkm.businesscardmaker.Ambilwarna.SAKET_AmbilWarnaDialog;
import saket.bkm.businesscardmaker.Interfaces.SAKET_FontTextColor;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_ColorUtil;
import saket.bkm.businesscardmaker.Utils.SAKET_SetDesign;

/**
 * Text color panel: a horizontal row of preset colors and a button that opens a full color picker.
 * Both report to listener.
 */
public class SAKET_FragmentFontColor extends Fragment {
    RecyclerView recycler_view;
    SAKET_FontTextColor listener;
    /**
     * This is the picker's starting color. Nothing in this class assigns it, so it stays 0.
     */
    private int startColor;
    ImageView colorplate;

    /**
     * For the system, which rebuilds a shown panel when the activity is recreated; the editor's
     * onCreate then replaces it with one that has listener.
     */
    public SAKET_FragmentFontColor() { }

    public SAKET_FragmentFontColor(SAKET_FontTextColor listener) {
        this.listener=listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.saket_text_color_layout,container,false);
        recycler_view=v.findViewById(R.id.recycler_view);
        // The picker button is the view with id minusIcon in this layout.
        colorplate = v.findViewById(R.id.minusIcon);
        colorplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //opening color picker dialog
                SAKET_AmbilWarnaDialog dialog = new SAKET_AmbilWarnaDialog(getActivity(), startColor,  new SAKET_AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onOk(SAKET_AmbilWarnaDialog dialog, int color) {
                        // Only OK applies a color. Cancel leaves the text color as it was.
                        listener.setFontColor(color);
                    }
                    @Override
                    public void onCancel(SAKET_AmbilWarnaDialog dialog) { }
                });
                dialog.show();
            }
        });
        new SAKET_SetDesign(getActivity())._LinearLayoutMargin(colorplate,100,100,0,0, 10, 10);


        recycler_view.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // The presets come from the same SAKET_ColorUtil array as the color grid.
        recycler_view.setAdapter(new SAKET_FontsColorAdapter(getActivity(), new SAKET_ColorUtil(getActivity()).getColorArray(),listener));
        return v;
    }
}
