/*
 * Builds a colour dialog entirely in code, with a preview view and three sliders in a vertical
 * layout. The sliders and the preview share the hsv array: every slider move writes one component
 * and recolours the preview. OK reports the colour in hsv at that moment, while the cancel button,
 * back or an outside touch report a cancel.
 */
package saket.bkm.businesscardmaker.Ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Colour picker: hue, saturation and value sliders over a preview swatch. The chosen colour is
 * always opaque.
 */
public class SAKET_AmbilWarnaDialog {

    public interface OnAmbilWarnaListener {
        void onOk(SAKET_AmbilWarnaDialog dialog, int color);

        void onCancel(SAKET_AmbilWarnaDialog dialog);
    }

    private final AlertDialog dialog;
    /**
     * hsv[0] holds hue in degrees (0..360); hsv[1] and hsv[2] hold saturation and value as 0..1.
     */
    private final float[] hsv = new float[3];

    public SAKET_AmbilWarnaDialog(Context context, int color, final OnAmbilWarnaListener listener) {
        Color.colorToHSV(color, hsv);
        final View preview = new View(context);
        // 16 dp in px; at density 2 this is 32 px, so the preview is 128 px (64 dp) tall.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, pad * 4);
        preview.setBackgroundColor(Color.HSVToColor(hsv));

        // Slider i edits hsv[i]: hue 0..360, saturation and value 0..100 %.
        int[] max = {360, 100, 100};
        for (int i = 0; i < 3; i++) {
            // A final copy of i, so each listener edits its own component.
            final int index = i;
            SeekBar bar = new SeekBar(context);
            bar.setMax(max[i]);
            // Saturation and value are scaled to whole percents; for example, 0.5 becomes 50. This
            // runs before the listener is attached, so it does not round the starting colour.
            bar.setProgress(Math.round(i == 0 ? hsv[0] : hsv[i] * 100));
            bar.setPadding(pad, pad, pad, pad);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The inverse of the scaling above; for example, progress 75 on the value
                    // slider stores 0.75.
                    hsv[index] = index == 0 ? progress : progress / 100f;
                    preview.setBackgroundColor(Color.HSVToColor(hsv));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bar);
        }

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Reports the colour the preview shows at the moment OK is pressed.
                        listener.onOk(SAKET_AmbilWarnaDialog.this, Color.HSVToColor(hsv));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel(SAKET_AmbilWarnaDialog.this);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        // Back and outside touches cancel the dialog. The cancel button only
                        // dismisses it, so onCancel fires once whichever way the dialog is closed.
                        listener.onCancel(SAKET_AmbilWarnaDialog.this);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
