package saket.bkm.businesscardmaker.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import saket.bkm.businesscardmaker.Interfaces.SAKET_ShadowFragmentText;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_SetDesign;

/**
 * Shadow slider. Progress is scaled down before it is passed to listener.
 */
public class SAKET_FragmentShadow extends Fragment {
    SeekBar shadowSeek;
    SAKET_ShadowFragmentText listener;
    SAKET_SetDesign design;

    ImageView plus,minus;
    /**
     * For the system, which rebuilds a shown panel when the activity is recreated; the editor's
     * onCreate then replaces it with one that has listener.
     */
    public SAKET_FragmentShadow() { }

    public SAKET_FragmentShadow(SAKET_ShadowFragmentText listener) {
        this.listener=listener;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.saket_text_shadow_layout,container,false);
        design = new SAKET_SetDesign(getActivity());

        plus = v.findViewById(R.id.plusIcon);
        minus = v.findViewById(R.id.minusIcon);

        shadowSeek=v.findViewById(R.id.shadowSeek);
        // No setMax is called here, so the range comes from the layout or from the SeekBar default
        // of 100.
        shadowSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // progress/5 is integer division: 0 to 4 give 0, 12 gives 2 and 100 gives 20.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
                //change shadow
                // A rebuilt panel has no listener; its restored progress changes nothing.
                if (listener != null)
                    listener.setShadow(progress/5);
            }
            public void onStartTrackingTouch(SeekBar seekBar) { }
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });


        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        // Sizing matches the opacity panel. At 1080 px wide the icons are 110 px with 10 px side
        // margins.
        int iconSize = (screenWidth * 110) / 1080;

        // One params object is shared by both icons.
        LinearLayout.LayoutParams parentParam = new LinearLayout.LayoutParams(iconSize,iconSize);
        int margin = (screenWidth * 10) / 1080;
        parentParam.setMargins(margin,0,margin,0);

        plus.setLayoutParams(parentParam);
        minus.setLayoutParams(parentParam);

        return v;
    }
}
