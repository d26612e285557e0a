package saket.bkm.businesscardmaker.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;
import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.CustomTextView.SAKET_TextManagerListener;
import saket.bkm.businesscardmaker.MyStickerView.SAKET_StickerView;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_ColorUtil;
import saket.bkm.businesscardmaker.Utils.SAKET_MyUtils;

/**
 * Card editing screen. It takes results from the background picker (reqBG), the gallery
 * (fromGALLERY) and the camera (fromCAMERA), and consumes one-shot values left in
 * SAKET_CnstntValues by other screens.
 */
public class SAKET_CardMakerActivity extends AppCompatActivity implements SAKET_TextManagerListener {
    Context mContext;
    int fromCAMERA = 44;
    int fromGALLERY = 55;
    RelativeLayout certificateLayout;
    LinearLayout fragmentLayout, lowerBG;
    String currentPhotoPath;
    ImageView img_effect, iv_none_effect;
    int bgColor;
    ArrayList<String> effects = new ArrayList<>();
    SAKET_ColorUtil mColor;

    private SAKET_StickerView mCurrentView;
    Bitmap bmp;
    private int reqBG = 3;
    int bg_flag = 0;

    ImageView bgImage;


    /**
     * Clearing b stops onResume from reloading the standard portrait layout on later resumes.
     */
    void unSelectAllMainIcon() {
        b = null;
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }

    public static Uri fileUri;

    Uri out_uri;

    /**
     * Decodes fileUri off the main thread, then starts CompressAsync. A failed decode is only
     * logged, so bmp keeps whatever value it held before.
     */
    class c_bit extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
           try {
                try {
                    bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                Log.e("XXX", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            new CompressAsync().execute();
        }
    }

    @Override
    protected void onActivityResult(int REQ_CODE, int result, Intent data) {
        super.onActivityResult(REQ_CODE, result, data);
        // Cancelled results are ignored entirely, so no background, sticker or photo state
        // changes.
        if (result == RESULT_OK) {
            // The picker reports its choice in the "key" extra: "fromGallery" or "template" set an
            // image background, and "color" sets a plain one.
            if (REQ_CODE == reqBG) {
                if (data.getStringExtra("key").equals("fromGallery")) {
                    bgImage.setVisibility(View.VISIBLE);
                    String imgPath = data.getStringExtra(SAKET_CnstntValues.selectedImage);
                    bgImage.setImageURI(Uri.parse(imgPath));
                    bg_flag = 0;
                } else if (data.getStringExtra("key").equals("template")) {
                    bgImage.setVisibility(View.VISIBLE);
                    String imgPath = data.getStringExtra(SAKET_CnstntValues.selectedImage);
                    RequestOptions options = new RequestOptions();
                    options.fitCenter();
                    Glide.with(mContext).load(imgPath).apply(options).into(bgImage);
                } else if (data.getStringExtra("key").equals("color")) {
                    // If the "JC" extra is absent, the fallback comes from mColor.getSinleColor().
                    bgColor = data.getIntExtra("JC", mColor.getSinleColor());
                    certificateLayout.setBackgroundColor(bgColor);
                    // The image view sits over the layout, so it is hidden to let the plain color
                    // show.
                    bgImage.setVisibility(View.GONE);
                }
            }

            //FOR CUSTOM IMAGES
            if (REQ_CODE == fromGALLERY) {
                SAKET_CnstntValues.stickerBitmap = SAKET_MyUtils.getBitmapFromUri(mContext, data.getData());
                addStickerView(SAKET_CnstntValues.stickerBitmap);
            }
            if (REQ_CODE == fromCAMERA) {
                // fileUri is static and is read by c_bit. out_uri was stored by captureImage
                // before the camera was launched.
                fileUri = out_uri;

                File mediaStorageDir = new File(Environment.getExternalStorageDirectory() +
                        "/savedscan");
                mediaStorageDir.mkdirs();
                int n = 10000;
                Random generator = new Random();
                n = generator.nextInt(n);
                String fname = "Image-" + n + ".jpg";
                File file = new File(mediaStorageDir, fname);
                if (file.exists())
                    file.delete();
                try {
                    bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // c_bit decodes fileUri again in the background and then chains into
                // CompressAsync.
                new c_bit().execute();
            }
        }
    }


    public void OnEffectClick(int position) {
        iv_none_effect.setImageResource(R.drawable.none);
        DisplayImageOptions options = new DisplayImageOptions.Builder().build();
        ImageLoader.getInstance()
                .displayImage("assets://" + "effect/" + effects.get(position), img_effect, options);
    }


    /**
     * Always targets the same file, <external storage>/Android/xxx.jpg, replacing any earlier
     * copy. Sav_Path is set before writing, so it is set even when the write fails. Write errors
     * are swallowed.
     */
    public void saveBitmap(Bitmap bitmap) {
        File folder = new File(Environment.getExternalStorageDirectory().toString() + "/Android");
        folder.mkdirs();
        File pictureFile = new File(folder, "xxx.jpg");
        SAKET_CnstntValues.Sav_Path = pictureFile.getPath();
        if (pictureFile.exists()) {
            pictureFile.delete();
        }
        try {
            if (!pictureFile.exists()) {
                pictureFile.createNewFile();
            }
            FileOutputStream oStream = new FileOutputStream(pictureFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStream);
            oStream.close();
        } catch (Exception e) {
        }
    }

    /**
     * Returns a new filtered bitmap and leaves source untouched. For 90 or 270 degrees, width and
     * height come out swapped.
     */
    public Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    Bundle b;

    private void captureImage() {
        if (checkCameraHardware(mContext)) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Above API 19 the camera app gets a content Uri from FileProvider. The
            // "com.file.provider" authority must match the provider declared for this app. On
            // older versions a plain file Uri is used.
            if (Build.VERSION.SDK_INT > 19) {

                // Without an app that handles ACTION_IMAGE_CAPTURE, nothing is launched and no
                // message is shown.
                if (capture.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // If the temp file could not be created, the camera is not started.
                    if (photoFile != null) {
                        out_uri = FileProvider.getUriForFile(mContext,
                                "com.file.provider",
                                photoFile);

                        capture.putExtra(MediaStore.EXTRA_OUTPUT, out_uri);
                        startActivityForResult(capture, fromCAMERA);

                    }
                }
            }else {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                if (photoFile != null) {
                    out_uri = Uri.fromFile(photoFile);

                    capture.putExtra(MediaStore.EXTRA_OUTPUT, out_uri);
                    startActivityForResult(capture, fromCAMERA);

                }

            }
        } else {
            Toast.makeText(mContext, "Device does not support camera_btn", Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Creates a uniquely named file in the app's own Pictures directory. createTempFile inserts
     * random digits after the prefix, giving a name like JPEG_<yyyyMMdd_HHmmss>_<digits>.jpg.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // device has a camera_btn
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the view holds a drawable. A BitmapDrawable counts only if it still has a bitmap.
     */
    private boolean hasImage(ImageView view) {
        Drawable drawable = view.getDrawable();
        boolean hasImage = (drawable != null);

        if (hasImage && (drawable instanceof BitmapDrawable)) {
            hasImage = ((BitmapDrawable) drawable).getBitmap() != null;
        }

        return hasImage;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reset on every resume, not just after a gallery background.
        bg_flag = 0;

        if (SAKET_CnstntValues.from_Stic == 1) {
            if (SAKET_CnstntValues.stickerBitmap != null) {
                // The shared sticker is cleared after use so a later resume does not add it again.
                addStickerView(SAKET_CnstntValues.stickerBitmap);
                SAKET_CnstntValues.stickerBitmap = null;
            }
        }

        if (SAKET_CnstntValues.custom_flag != 1) {
            if (SAKET_CnstntValues.selectedString != null) {
                tempText(SAKET_CnstntValues.selectedString, SAKET_CnstntValues.lay_wid, SAKET_CnstntValues.lay_hei);
                // Cleared only after tempText has read it. In the other branch, loadCustom reads
                // selectedString, so the clear must stay after that call too.
                SAKET_CnstntValues.selectedString = null;
                fragmentLayout.setVisibility(View.VISIBLE);
                lowerBG.setVisibility(View.GONE);
            }
        } else if (SAKET_CnstntValues.custom_flag == 1) {
            if (SAKET_CnstntValues.selectedString != null) {
                loadCustom();
                SAKET_CnstntValues.selectedString = null;
                fragmentLayout.setVisibility(View.VISIBLE);
                lowerBG.setVisibility(View.GONE);
            }
        }

        if (b != null) {
            // b must carry the FROM_ string whenever it is non-null.
            if (b.getString(SAKET_CnstntValues.FROM_).equals(SAKET_CnstntValues.FROM_CERTIFICATE)) {
                loadStandard();
                loadPortrait();
                roundedCorner();

            }
        }


    }

    /**
     * Sizes the card from a 1080-px-wide design to this screen. Height also scales by screen width
     * to keep the aspect ratio. Example: lay_wid 640, lay_hei 360 on a 720-px screen gives 426 x
     * 240 with side margins of 13 (integer division truncates).
     */
    void loadCustom() {
        if (SAKET_CnstntValues.custom_flag == 1) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;

            RelativeLayout.LayoutParams Params = new RelativeLayout.LayoutParams((SAKET_CnstntValues.lay_wid * screenWidth) / 1080, (SAKET_CnstntValues.lay_hei * screenWidth) / 1080);
            Params.addRule(RelativeLayout.CENTER_IN_PARENT);
            int k = (20 * screenWidth) / 1080;
            Params.setMargins(k, 0, k, 0);
            certificateLayout.setLayoutParams(Params);

            // Each preset width (640, 800, 960, 1024) gets its own pair of placement values for
            // the initial text. Any other width uses 370, 290.
            if (SAKET_CnstntValues.lay_wid == 640) {
                addTextFromCreated(SAKET_CnstntValues.selectedString, 2.1311653E9F,
                        "Montserrat-Regular.otf", getResources().getColor(R.color.black),
                        500, 70, 200, 90, SAKET_CnstntValues.lay_wid,
                        SAKET_CnstntValues.lay_hei, "fonts");
            } else if (SAKET_CnstntValues.lay_wid == 800) {
                addTextFromCreated(SAKET_CnstntValues.selectedString, 2.1311653E9F,
                        "Montserrat-Regular.otf", getResources().getColor(R.color.black),
                        500, 70, 240, 150, SAKET_CnstntValues.lay_wid,
                        SAKET_CnstntValues.lay_hei, "fonts");
            } else if (SAKET_CnstntValues.lay_wid == 960) {
                addTextFromCreated(SAKET_CnstntValues.selectedString, 2.1311653E9F,
                        "Montserrat-Regular.otf", getResources().getColor(R.color.black),
                        500, 70, 280, 190, SAKET_CnstntValues.lay_wid,
                        SAKET_CnstntValues.lay_hei, "fonts");
            } else if (SAKET_CnstntValues.lay_wid == 1024) {
                addTextFromCreated(SAKET_CnstntValues.selectedString, 2.1311653E9F,
                        "Montserrat-Regular.otf", getResources().getColor(R.color.black),
                        500, 70, 320, 230, SAKET_CnstntValues.lay_wid,
                        SAKET_CnstntValues.lay_hei, "fonts");
            } else {
                addTextFromCreated(SAKET_CnstntValues.selectedString, 2.1311653E9F,
                        "Montserrat-Regular.otf", getResources().getColor(R.color.black),
                        500, 70, 370, 290, SAKET_CnstntValues.lay_wid,
                        SAKET_CnstntValues.lay_hei, "fonts");
            }

        }
    }
}
