package saket.bkm.businesscardmaker.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import saket.bkm.businesscardmaker.Interfaces.SAKET_OpcityFragmentText;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_SetDesign;

/**
 * Opacity slider. Progress 0..255 is turned into a 0.0..1.0 fraction for listener.
 */
public class SAKET_FragmentOpacity extends Fragment {
    SeekBar opacitySeek;
    SAKET_OpcityFragmentText listener;
    SAKET_SetDesign design;

    ImageView plus,minus;

    /**
     * For the system, which rebuilds a shown panel when the activity is recreated; the editor's
     * onCreate then replaces it with one that has listener.
     */
    public SAKET_FragmentOpacity() { }

    public SAKET_FragmentOpacity(SAKET_OpcityFragmentText listener) {
        this.listener=listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.saket_text_opacity_layout,container,false);

        design = new SAKET_SetDesign(getActivity());
        opacitySeek = v.findViewById(R.id.opacitySeek);
        // With max 255, progress p gives p/255, so 0 maps to 0.0, 128 to about 0.502 and 255 to
        // 1.0.
        opacitySeek.setMax(255);
        opacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
                //change opacity
                float step = (float) progress / seekBar.getMax();
                // This fires on every progress change, not only touch, because fromTouch is
                // ignored.
                // A rebuilt panel has no listener; its restored progress changes nothing.
                if (listener != null)
                    listener.setOpacity(step);
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        plus = v.findViewById(R.id.plusIcon);
        minus = v.findViewById(R.id.minusIcon);


        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        // Icons are square and scaled from a 1080 px width. On a 720 px screen the side is
        // 720*110/1080 = 73 and the margin is 720*10/1080 = 6.
        int iconSize = (screenWidth * 110) / 1080;

        // plus and minus share this one params object.
        LinearLayout.LayoutParams parentParam = new LinearLayout.LayoutParams(iconSize,iconSize);
        int margin = (screenWidth * 10) / 1080;
        parentParam.setMargins(margin,0,margin,0);

        plus.setLayoutParams(parentParam);
        minus.setLayoutParams(parentParam);

        return v;
    }
}
