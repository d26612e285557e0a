/*
 * Runs a profile editor that loads the last stored profile row from SAKET_DBHelper, fills seven
 * text fields and two image previews, and writes the edited values back on save. Gallery picks
 * arrive in onActivityResult as downsampled bitmaps in cmp_bmp and p_bmp. The save handler turns
 * them into PNG bytes in byteArray and byteArray2, validates the fields in a fixed order, then
 * inserts once and updates afterwards, using the "firstRun" preference and the shared id field.
 * onCreate must run init before resize, because resize sets sizes on the views that init looks up.
 * The back button may show an interstitial ad before the screen closes.
 */
package saket.bkm.businesscardmaker.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_DBHelper;
import saket.bkm.businesscardmaker.Utils.SAKET_MyUtils;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;

/**
 * Fields are shared by the lifecycle methods and the anonymous click listeners, so a value set in
 * one, such as id or byteArray, is what the others see later.
 */
public class SAKET_ProfileActivity extends AppCompatActivity {
    Context mContext;
    EditText c_name, c_address, first_name, last_name, designation, email_add, number;
    /**
     * Holds values of the last database row. Each stays null when there is no row or the column is
     * null, and setTextDetails leaves a field empty in that case.
     */
    String first_n, last_n, desg, e_mail, nmbr, c_nm, c_ad;
    Cursor cursor;
    /**
     * Row key passed to dbHelper.update. It is 0 until init reads a row or the first insert
     * re-reads it.
     */
    int id;
    /**
     * Folder path built by setUp. It stays null until setUp runs, which above API 22 waits for the
     * permission check or its callback.
     */
    public static String output;
    /**
     * Company logo bytes (byteArray) and personal photo bytes (byteArray2). They start as the
     * stored blobs and are replaced on save when a new image was picked. Save refuses a null
     * byteArray, while byteArray2 may stay null.
     */
    byte[] byteArray, byteArray2;
    Bitmap bitmap, bitmap2;
    ImageView back, p_photo, save, cmp_logo, cmp_logo_over, cmp_logo_over1;
    RelativeLayout rel_1, rel_2, circle, circle1;
    /**
     * Set only by gallery results. A non-null value means a new image was picked during this visit
     * and must be compressed on save.
     */
    Bitmap cmp_bmp, p_bmp;
    SAKET_DBHelper dbHelper;
    AdView adView;
    /**
     * Both storage permissions are checked, but on API 30 and above checkPermissions skips the
     * write permission.
     */
    String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Request code for the permission dialog; onRequestPermissionsResult matches it with the
     * literal case 10.
     */
    static int MULTIPLE_PERMISSIONS = 10;
    LinearLayout main_top, top_lay;
    private FrameLayout adContainerView;
    CircleImageView mylogo, mylogo1;
    ImageView f_logo, f_logo1, f_logo2, f_logo3, f_logo4, f_logo5, f_logo6;
    ImageView line, line1, line2, line3, line4, line5, line6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws once content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.saket_activity_profile);
        mContext = this;
        // loadBanner looks up the ad container, so it must follow setContentView.
        loadBanner();

        // init must run first: resize calls setLayoutParams on views that init assigns, and
        // without them those calls would throw.
        init();
        resize();

        // Only above API 22 are permissions granted at runtime. If any are missing,
        // checkPermissions opens the request and setUp waits for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (checkPermissions()) {
                setUp();
            }
        } else {
            setUp();
        }
    }

    /**
     * Collects every listed permission that is not granted and asks for all of them in one
     * request. It returns true only when nothing is missing; otherwise the answer arrives later
     * through the callback.
     */
    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            // Evaluated on each pass; it is 1 on API 30 and above, where the write permission is
            // left out of both the check and the request.
            int atLeastR = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R ? 1 : 0;
            if (atLeastR == 1 && p.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                continue;
            }
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            // The request array keeps the order of the permissions field, so when both are missing
            // the write permission comes first.
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Only grantResults[0] decides the outcome: the first permission in the request. A
            // denial or an empty result closes every activity of this task through finishAffinity.
            case 10:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setUp();
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                        finishAffinity();
                    }
                }
                break;
        }
    }

    /**
     * Builds external storage / DCIM / app name and creates it with mkdirs, which also makes
     * missing parent folders. Its result is not checked.
     */
    private void setUp() {
        output = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DCIM + "/" + getResources().getString(R.string.app_name);
        File folder = new File(output);
        if (!folder.exists()) folder.mkdirs();
    }

    /**
     * Scales every view against a 1080 by 1920 reference screen using integer arithmetic. Widths
     * come from the screen width and heights from the screen height, so proportions follow the
     * device's aspect ratio.
     */
    private void resize() {
        int viewHeight, viewWidth;
        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;

        // The field icons are square and sized from the width only. On a 720 px wide screen,
        // 720*90/1080 gives 60 px per side.
        viewHeight = (width * 90) / 1080;
        viewWidth = viewHeight;

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(viewWidth, viewHeight);
        f_logo.setLayoutParams(llp);
        f_logo1.setLayoutParams(llp);
        f_logo2.setLayoutParams(llp);
        f_logo3.setLayoutParams(llp);
        f_logo4.setLayoutParams(llp);
        f_logo5.setLayoutParams(llp);
        f_logo6.setLayoutParams(llp);

        viewWidth = (width * 950) / 1080;
        // The divider height is two reference pixels. On a 1280 px tall screen, 1280*2/1920
        // truncates to 1 px, and below 960 px it becomes 0.
        viewHeight = (height * 2) / 1920;

        LinearLayout.LayoutParams llp1 = new LinearLayout.LayoutParams(viewWidth, viewHeight);
        llp1.rightMargin = (width * 20) / 1080;
        llp1.gravity = Gravity.END;
        line.setLayoutParams(llp1);
        line1.setLayoutParams(llp1);
        line2.setLayoutParams(llp1);
        line3.setLayoutParams(llp1);
        line4.setLayoutParams(llp1);
        line5.setLayoutParams(llp1);
        line6.setLayoutParams(llp1);

        viewWidth = (width * 260) / 1080;
        viewHeight = (height * 277) / 1920;

        // One LayoutParams object is given to both image overlays, as is also done for the icons,
        // lines and buttons, so they get identical size and margins.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        rl.leftMargin = (width * 118) / 1080;
        rl.topMargin = (height * 3) / 1920;
        cmp_logo_over.setLayoutParams(rl);
        cmp_logo_over1.setLayoutParams(rl);

        viewWidth = (width * 170) / 1080;
        viewHeight = (height * 90) / 1920;

        LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(viewWidth, viewHeight);
        back.setLayoutParams(llp2);
        save.setLayoutParams(llp2);

        // The two image holders are squares, 200/1080 of the screen width, centred in their
        // parents. The circles below use 300/1080.
        viewWidth = (width * 200) / 1080;
        viewHeight = viewWidth;

        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        rl1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rl1.addRule(RelativeLayout.CENTER_VERTICAL);
        rel_1.setLayoutParams(rl1);
        rel_2.setLayoutParams(rl1);

        // Header heights come from the screen height: 150/1920 for the top bar and 327/1920 for
        // the area with the images.
        viewHeight = (height * 150) / 1920;

        LinearLayout.LayoutParams llp5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
        top_lay.setLayoutParams(llp5);

        viewHeight = (height * 327) / 1920;

        LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
        main_top.setLayoutParams(llp3);

        viewWidth = (width * 300) / 1080;
        viewHeight = viewWidth;

        RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(viewWidth, viewHeight);
        rl2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rl2.addRule(RelativeLayout.CENTER_VERTICAL);
        circle.setLayoutParams(rl2);
        circle1.setLayoutParams(rl2);
    }

    /**
     * Creates the database helper, finds every view, reads the stored profile into the fields,
     * pushes it to the screen with setTextDetails and then wires the click handlers. The lookups
     * and the read must precede setTextDetails, which uses both.
     */
    private void init() {
        dbHelper = new SAKET_DBHelper(mContext);

        cmp_logo = findViewById(R.id.cmp_logo);

        f_logo = findViewById(R.id.f_logo);
        f_logo1 = findViewById(R.id.f_logo1);
        f_logo2 = findViewById(R.id.f_logo2);
        f_logo3 = findViewById(R.id.f_logo3);
        f_logo4 = findViewById(R.id.f_logo4);
        f_logo5 = findViewById(R.id.f_logo5);
        f_logo6 = findViewById(R.id.f_logo6);

        line = findViewById(R.id.line);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        line5 = findViewById(R.id.line5);
        line6 = findViewById(R.id.line6);

        main_top = findViewById(R.id.main_top);
        circle = findViewById(R.id.circle);
        circle1 = findViewById(R.id.circle1);
        top_lay = findViewById(R.id.top_lay);

        cmp_logo_over = findViewById(R.id.cmp_logo_over);
        cmp_logo_over1 = findViewById(R.id.cmp_logo_over1);
        mylogo = findViewById(R.id.mylogo);
        mylogo1 = findViewById(R.id.mylogo1);
        rel_1 = findViewById(R.id.rel_1);
        rel_2 = findViewById(R.id.rel_2);
        back = findViewById(R.id.back);
        p_photo = findViewById(R.id.p_photo);
        first_name = findViewById(R.id.first_name);
        last_name = findViewById(R.id.last_name);
        designation = findViewById(R.id.designation);
        email_add = findViewById(R.id.email_add);
        number = findViewById(R.id.number);
        c_name = findViewById(R.id.c_name);
        c_address = findViewById(R.id.c_address);
        save = findViewById(R.id.save);

        try {
            // Any failure while reading is caught and printed, so the screen still opens with
            // whatever values were read before it.
            cursor = dbHelper.getAllData();

            // Every row is read, and the values of the last row win. That row's ID is the one
            // later passed to update. With no rows, all fields stay null and id stays 0.
            if (cursor.moveToFirst()) {
                do {
                    id = cursor.getInt(cursor.getColumnIndex("ID"));
                    first_n = cursor.getString(cursor.getColumnIndex("f_name"));
                    last_n = cursor.getString(cursor.getColumnIndex("l_name"));
                    desg = cursor.getString(cursor.getColumnIndex("desig"));
                    e_mail = cursor.getString(cursor.getColumnIndex("email"));
                    nmbr = cursor.getString(cursor.getColumnIndex("number"));
                    c_nm = cursor.getString(cursor.getColumnIndex("c_name"));
                    c_ad = cursor.getString(cursor.getColumnIndex("c_add"));
                    byteArray = cursor.getBlob(cursor.getColumnIndex("cm_logo"));
                    byteArray2 = cursor.getBlob(cursor.getColumnIndex("p_photo"));

                    // The decoded bitmaps decide in setTextDetails whether a preview or the empty
                    // picker is shown.
                    bitmap = SAKET_MyUtils.getImage(byteArray);
                    bitmap2 = SAKET_MyUtils.getImage(byteArray2);

                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        setTextDetails();

        // The empty picker and the preview overlay for the same image both start the gallery with
        // the same request code, so tapping a preview replaces that image.
        cmp_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SAKET_MyUtils.startGallery(mContext, fromGALLERY);
            }
        });

        p_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SAKET_MyUtils.startGallery(mContext, fromGALLERY2);
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Only newly picked images are re-encoded. Otherwise byteArray keeps the stored
                // blob, so an unchanged logo survives an update. PNG is lossless, so Android
                // ignores the quality value 20. This runs before validation, so it happens even
                // when validation then fails.
                if (cmp_bmp != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    cmp_bmp.compress(Bitmap.CompressFormat.PNG, 20, baos);
                    byteArray = baos.toByteArray();
                }

                if (p_bmp != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    p_bmp.compress(Bitmap.CompressFormat.PNG, 20, baos);
                    byteArray2 = baos.toByteArray();
                }

                // Checks run in a fixed order and stop at the first failure, so one message
                // appears per tap. Empty fields get a toast; fields that are too short get an
                // inline error. Lengths use trimmed text, for example "  ab " trims to length 2
                // and fails the minimum of 3, but the saved values are the untrimmed text.
                if (first_name.getText().toString().trim().equals("")) {
                    Toast.makeText(mContext, "Please Enter First Name", Toast.LENGTH_SHORT).show();
                } else if (first_name.getText().toString().trim().length() < 3) {
                    first_name.setError("Minimum Length is 3");
                } else if (last_name.getText().toString().trim().equals("")) {
                    Toast.makeText(mContext, "Please Enter Last Name", Toast.LENGTH_SHORT).show();
                } else if (last_name.getText().toString().trim().length() < 3) {
                    last_name.setError("Minimum Length is 3");
                } else if (designation.getText().toString().trim().equals("")) {
                    Toast.makeText(mContext, "Please Enter Designation", Toast.LENGTH_SHORT).show();
                } else if (designation.getText().toString().trim().length() < 5) {
                    designation.setError("Minimum Length is 5");
                } else if (!isValidEmailId(email_add.getText().toString())) {
                    Toast.makeText(mContext, "Please Enter Valid Email", Toast.LENGTH_SHORT).show();
                } else if (email_add.getText().toString().trim().length() < 8) {
                    email_add.setError("Minimum Length is 8");
                } else if (!isValidMobile(number.getText().toString())) {
                    Toast.makeText(mContext, "Please Enter Valid Number", Toast.LENGTH_SHORT).show();
                } else if (c_name.getText().toString().trim().equals("")) {
                    Toast.makeText(mContext, "Please Enter Company Name", Toast.LENGTH_SHORT).show();
                } else if (c_name.getText().toString().trim().length() < 5) {
                    c_name.setError("Minimum Length is 5");
                } else if (c_address.getText().toString().trim().equals("")) {
                    Toast.makeText(mContext, "Please Enter Company Address", Toast.LENGTH_SHORT).show();
                } else if (c_address.getText().toString().trim().length() < 10) {
                    c_address.setError("Minimum Length is 10");
                } else if (byteArray == null) {
                    Toast.makeText(mContext, "Please Select Company Logo", Toast.LENGTH_SHORT).show();
                } else {
                    // The first successful save inserts a row, keeps its ID and clears the flag.
                    // Every later save updates that row.
                    if (getBoolean("firstRun", true)) {
                        // After the insert, the table is re-read and the ID of the last row
                        // becomes id, so later saves in this visit update that row. After a
                        // restart, init supplies id from the last row again.
                        dbHelper.insertData(first_name.getText().toString(), last_name.getText().toString(), designation.getText().toString(), email_add.getText().toString(), number.getText().toString(), c_name.getText().toString(), c_address.getText().toString(), byteArray, byteArray2);
                        cursor = dbHelper.getAllData();
                        if (cursor.moveToLast()) id = cursor.getInt(cursor.getColumnIndex("ID"));
                        cursor.close();
                        // commit writes the flag synchronously, so the next save already takes the
                        // update branch.
                        saveBoolean("firstRun", false);
                        Toast.makeText(mContext, "Saved Successfully...!!!", Toast.LENGTH_SHORT).show();
                    } else {
                        // Overwrites every column of the row with key id, including both image
                        // blobs as they stand after the compression step above.
                        dbHelper.update(first_name.getText().toString(), last_name.getText().toString(), designation.getText().toString(), email_add.getText().toString(), number.getText().toString(), c_name.getText().toString(), c_address.getText().toString(), byteArray, byteArray2, id);
                        Toast.makeText(mContext, "Updated Successfully...!!!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        cmp_logo_over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SAKET_MyUtils.startGallery(mContext, fromGALLERY);
            }
        });

        cmp_logo_over1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SAKET_MyUtils.startGallery(mContext, fromGALLERY2);
            }
        });
    }

    /**
     * Chooses one of three ways out. If an interstitial is already loaded and the profile ad value
     * is not "11", it is shown and the screen finishes when it closes or fails. If the value is
     * "11" or the loading flag is not "1", the screen finishes at once. Otherwise an interstitial
     * is loaded now behind a progress dialog. Each route asks SAKET_helper to load the next ad.
     * Any exception falls through to the catch, which still finishes.
     */
    @Override
    public void onBackPressed() {
        try {
            if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_Profile.equalsIgnoreCase("11")) {
                // needToShow is set true before the ad appears and reset to false when the ad is
                // dismissed or fails to show.
                MyApplication.needToShow = true;
                SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.needToShow = false;
                        SAKET_helper.loadInterstitial(SAKET_ProfileActivity.this.getApplicationContext());
                        SAKET_ProfileActivity.this.finish();
                    }

                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        MyApplication.needToShow = false;
                        SAKET_helper.loadInterstitial(SAKET_ProfileActivity.this.getApplicationContext());
                        SAKET_ProfileActivity.this.finish();
                    }

                    public void onAdShowedFullScreenContent() {
                        // The shared ad is cleared once displayed, so it cannot be shown twice;
                        // loadInterstitial fills it again after dismissal.
                        SAKET_helper.interstitialAd = null;
                    }
                });
                SAKET_helper.interstitialAd.show(SAKET_ProfileActivity.this);
            } else if ((SplashActivity.admob_fullscreen_Profile.equalsIgnoreCase("11") || !SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1"))) {
                SAKET_helper.loadInterstitial(getApplicationContext());
                finish();
            } else {
                // The dialog cannot be cancelled, so the user waits until the load callback either
                // shows the ad or finishes the screen.
                ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Showing Ads...");
                progressDialog.show();

                // Here admob_fullscreen_Profile serves as the ad unit ID for a fresh load; the
                // FullScreenContentCallback is set before show.
                InterstitialAd.load(this, SplashActivity.admob_fullscreen_Profile, ConsentSDK.getAdRequest(this), new InterstitialAdLoadCallback() {

                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            public void onAdShowedFullScreenContent() {
                            }

                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(SAKET_ProfileActivity.this.getApplicationContext());
                                SAKET_ProfileActivity.this.finish();
                            }

                            public void onAdDismissedFullScreenContent() {
                                MyApplication.needToShow = false;
                                SAKET_helper.loadInterstitial(SAKET_ProfileActivity.this.getApplicationContext());
                                SAKET_ProfileActivity.this.finish();
                            }
                        });
                        MyApplication.needToShow = true;
                        // The dialog is dismissed only after show has been called, so there is no
                        // gap before the ad covers the screen.
                        interstitialAd.show(SAKET_ProfileActivity.this);
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }

                    // A failed load still closes the dialog and the screen, so back never leaves
                    // the user stuck.
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        SAKET_helper.loadInterstitial(getApplicationContext());
                        finish();
                    }
                });
            }
        } catch (Exception e) {
            SAKET_helper.loadInterstitial(getApplicationContext());
            finish();
        }
    }

    /**
     * Copies only the non-null stored strings into the fields. For each image, it swaps which of
     * the picker and the preview overlay is visible, depending on whether a stored bitmap was
     * decoded. Glide draws the bitmap into the round image view.
     */
    private void setTextDetails() {
        if (first_n != null) {
            first_name.setText(first_n);
        }

        if (last_n != null) {
            last_name.setText(last_n);
        }

        if (desg != null) {
            designation.setText(desg);
        }

        if (e_mail != null) {
            email_add.setText(e_mail);
        }

        if (nmbr != null) {
            number.setText(nmbr);
        }

        if (c_nm != null) {
            c_name.setText(c_nm);
        }

        if (c_ad != null) {
            c_address.setText(c_ad);
        }

        if (bitmap != null) {
            Glide.with(mContext).load(bitmap).into(mylogo);
            cmp_logo.setVisibility(View.GONE);
            cmp_logo_over.setVisibility(View.VISIBLE);
        } else {
            cmp_logo.setVisibility(View.VISIBLE);
            cmp_logo_over.setVisibility(View.GONE);
        }

        if (bitmap2 != null) {
            Glide.with(mContext).load(bitmap2).into(mylogo1);
            p_photo.setVisibility(View.GONE);
            cmp_logo_over1.setVisibility(View.VISIBLE);
        } else {
            p_photo.setVisibility(View.VISIBLE);
            cmp_logo_over1.setVisibility(View.GONE);
        }
    }

    private boolean isValidEmailId(String email) {
        return Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$").matcher(email).matches();
    }

    /**
     * Empty or null input fails before the phone pattern is tried.
     */
    private boolean isValidMobile(String phone) {
        return !TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone).matches();
    }

    /**
     * Request codes that tell the two gallery picks apart in onActivityResult.
     */
    public static final int fromGALLERY = 55, fromGALLERY2 = 56;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick is ignored and keeps the current image. Only an OK result with a known
        // code replaces a bitmap and switches to its preview.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == fromGALLERY) {
                Uri uri = data.getData();
                // The content URI is turned into a file path, and the image is decoded at reduced
                // size aiming at 160 by 160.
                cmp_bmp = decodeSampledBitmap(getPathFromUri(uri), 160, 160);
                Glide.with(mContext).load(cmp_bmp).into(mylogo);
                cmp_logo.setVisibility(View.GONE);
                cmp_logo_over.setVisibility(View.VISIBLE);
            } else if (requestCode == fromGALLERY2) {
                Uri uri = data.getData();
                p_bmp = decodeSampledBitmap(getPathFromUri(uri), 160, 160);
                Glide.with(mContext).load(p_bmp).into(mylogo1);
                p_photo.setVisibility(View.GONE);
                cmp_logo_over1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks the content resolver for the MediaStore DATA column of the URI. It returns that column
     * from the first row, or null when the query returns no rows.
     */
    public String getPathFromUri(Uri contentUri) {
        String result;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndex(proj[0]);
            result = cursor.getString(column_index);
        } else {
            result = null;
        }
        cursor.close();
        return result;
    }

    /**
     * Decodes in two passes: the first reads only the dimensions into options, and the second
     * decodes pixels with the sample size computed from them. The result is reduced by a power of
     * two rather than scaled to exactly reqWidth by reqHeight.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Doubles the sample size while half of each dimension, divided by it, still reaches the
     * request. For a 4000 by 3000 image and a 160 request: halves are 2000 and 1500, and the size
     * goes 1→2→4→8→16. At 16, 1500/16 is 93, below 160, so it stops, giving about 250 by 187
     * pixels. Images no larger than the request in both dimensions keep 1.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * Writes to the private "sp" preferences file with commit, which blocks until written and
     * returns whether it succeeded.
     */
    public boolean saveBoolean(String key, boolean value) {
        SharedPreferences prefs = mContext.getSharedPreferences("sp", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(key, value);
        return edit.commit();
    }

    /**
     * Reads from the same "sp" file as saveBoolean. A key that was never saved returns dflt,
     * which is why "firstRun" starts as true.
     */
    public boolean getBoolean(String key, boolean dflt) {
        SharedPreferences prefs = mContext.getSharedPreferences("sp", MODE_PRIVATE);
        return prefs.getBoolean(key, dflt);
    }

    /**
     * Creates the banner in code, taking the ad unit from SplashActivity. The size has to be set
     * before loadAd, since an AdView cannot load without one.
     */
    private void loadBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        adView = new AdView(this);
        adView.setAdUnitId(SplashActivity.admob_banner_profile_id);
        adContainerView.addView(adView);
        adView.setAdSize(getAdSize());
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive banner API takes the width in dp, so pixels are divided by density. For
        // example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onDestroy() {
        // The banner's loader and web content go with the screen.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
