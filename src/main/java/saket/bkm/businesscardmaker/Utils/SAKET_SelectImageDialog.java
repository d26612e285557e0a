/*
 * Shows a full-screen, cancelable dialog offering two image sources, camera and gallery, with
 * sizes derived from the screen width. A tap on either button calls the matching method of the
 * listener given to showDialog and then dismisses the dialog. The listener is stored in a public
 * field, so every call to showDialog replaces whatever listener an earlier call stored.
 */
package saket.bkm.businesscardmaker.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import saket.bkm.businesscardmaker.Interfaces.SAKET_SelectImageOnClickListener;
import saket.bkm.businesscardmaker.R;

public class SAKET_SelectImageDialog {
    ImageView fromGallery, fromCamera;
    public SAKET_SelectImageOnClickListener listener;

    public void showDialog(Activity activity, ImageView onWhichImage,SAKET_SelectImageOnClickListener listener) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        this.listener = listener;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.saket_select_image_layout_dialog);
        LinearLayout mainLayout = dialog.findViewById(R.id.mainLayout);
        LinearLayout popup = dialog.findViewById(R.id.popup);
        popup.setOnClickListener(null);

        fromGallery = dialog.findViewById(R.id.fromGallery);
        fromCamera = dialog.findViewById(R.id.fromCamera);

        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Sizes scale from a 1080-pixel-wide reference: on a 720-pixel-wide screen each button is
        // 720*195/1080 = 130 by 720*240/1080 = 160 pixels. The two buttons share this one
        // LayoutParams object.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(width * 195 / 1080, width * 240 / 1080);
        fromCamera.setLayoutParams(buttonParams);
        fromGallery.setLayoutParams(buttonParams);


        // The panel scales the same way: 1000 by 600 at 1080 pixels wide, 666 by 400 at 720,
        // because integer division drops the fraction of 666.67.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width * 1000 / 1080, width * 600 / 1080);
        mainLayout.setLayoutParams(lp);


        fromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the field rather than the parameter, so it calls whichever listener
                // the latest showDialog call stored.
                SAKET_SelectImageDialog.this.listener.fromCamera();
                dialog.dismiss();
            }
        });


        fromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SAKET_SelectImageDialog.this.listener.fromGallery();
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.opacity_bg);
        dialog.show();
    }
}
