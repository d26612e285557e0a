/*
 * Shows a control panel of nine image buttons that move, copy, edit, delete and zoom the item
 * being edited, each tap being forwarded to one method of the SAKET_EditFragmentText handed to the
 * constructor. onCreateView inflates the layout, then loadUI finds and sizes the buttons, then
 * loadCLICK wires them; this order matters because loadCLICK uses the fields loadUI sets. The
 * panel keeps no state about the edited item, and every action is a no-argument call on click.
 */
package saket.bkm.businesscardmaker.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import saket.bkm.businesscardmaker.Interfaces.SAKET_EditFragmentText;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_SetDesign;

public class SAKET_FragmentEdit extends Fragment {
    ImageView onMoveTop, onMoveLeft, onMoveRight, onMoveBottom,closeSticker,copySticker,editText,zoominSticker,zoomoutSticker;

    SAKET_SetDesign design;
    /**
     * Receiver of every button tap; only the one-argument constructor sets it.
     */
    SAKET_EditFragmentText click;


    /**
     * For the system, which rebuilds a shown panel when the activity is recreated; the editor's
     * onCreate then replaces it with one that has click.
     */
    public SAKET_FragmentEdit() { }

    public SAKET_FragmentEdit(SAKET_EditFragmentText click) {
        this.click=click;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        View v=inflater.inflate(R.layout.saket_text_layout_adjust_penal,container,false);

        // Must run before loadCLICK, which attaches listeners to the views found here.
        loadUI(v);
        loadCLICK();

        return v;
    }

    void loadCLICK()
    {
        // Each listener makes a single no-argument call on click; direction buttons map to moveUp,
        // moveLeft, moveRight and moveBottom.
        onMoveTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.moveUp();
            }
        });

        onMoveLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.moveLeft();
            }
        });

        onMoveRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.moveRight();
            }
        });

        onMoveBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.moveBottom();
            }
        });

        copySticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.copyText();
            }
        });

        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.editText();
            }
        });
        // The close button removes the item through deleteView rather than closing the panel.
        closeSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.deleteView();
            }
        });

        // zoomoutSticker calls zoomOut and zoominSticker calls zoomIn; each tap is one step, and
        // the size of that step is decided by click.
        zoomoutSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.zoomOut();
            }
        });

        zoominSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.zoomIn();
            }
        });


    }

    void loadUI(View v)
    {
        design = new SAKET_SetDesign(getActivity());

        onMoveTop = v.findViewById(R.id.onMoveTop);
        onMoveLeft = v.findViewById(R.id.onMoveLeft);
        onMoveRight = v.findViewById(R.id.onMoveRight);
        onMoveBottom = v.findViewById(R.id.onMoveBottom);

        copySticker = v.findViewById(R.id.copySticker);
        editText = v.findViewById(R.id.editText);
        closeSticker = v.findViewById(R.id.closeSticker);
        zoomoutSticker = v.findViewById(R.id.zoomoutSticker);
        zoominSticker = v.findViewById(R.id.zoominSticker);


        int screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = this.getResources().getDisplayMetrics().heightPixels;

        // Button size is scaled from a 1080x1920 reference of 250x160 pixels; multiplying before
        // dividing keeps integer precision, so a 720x1280 screen gives 720*250/1080 = 166 and
        // 1280*160/1920 = 106, the fractions being truncated.
        int width = screenWidth * 250 / 1080;
        int height = screenHeight * 160 / 1920;

        // One params instance is given to all nine buttons, so they all get the same width and
        // height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width,height);

        onMoveTop.setLayoutParams(layoutParams);
        onMoveBottom.setLayoutParams(layoutParams);
        onMoveLeft.setLayoutParams(layoutParams);
        onMoveRight.setLayoutParams(layoutParams);
        copySticker.setLayoutParams(layoutParams);
        editText.setLayoutParams(layoutParams);
        closeSticker.setLayoutParams(layoutParams);
        zoomoutSticker.setLayoutParams(layoutParams);
        zoominSticker.setLayoutParams(layoutParams);


    }
}
