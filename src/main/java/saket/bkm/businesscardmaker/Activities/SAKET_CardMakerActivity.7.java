package saket.bkm.businesscardmaker.Activities;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.CustomTextView.SAKET_TextManagerListener;
import saket.bkm.businesscardmaker.MyStickerView.SAKET_StickerView;
import saket.bkm.businesscardmaker.R;

/**
 * Builds a business-card template from the "standard" category. It sizes the card frame, loads the
 * background asset and adds text and sticker layers, filled either with the user's details or with
 * sample values.
 */
public class SAKET_CardMakerActivity extends AppCompatActivity implements SAKET_TextManagerListener {

    ImageView bgImage;
    RelativeLayout certificateLayout;
    Context mContext;

    /**
     * The sticker most recently passed to setSize and setInEdit. Each template reuses it for every
     * sticker it adds.
     */
    private SAKET_StickerView mCurrentView;
    /**
     * User-entered card details. They are read only when on_off_flag is 1.
     */
    String c_nm,c_ad,e_mail,nmbr;
    String first_n,last_n;
    String desg;
    /**
     * The user's logo bitmap. It is placed only in the on_off_flag == 1 branches of positions 0,
     * 1, 3, 5 and 6.
     */
    Bitmap cmp_bmp;


    // Positions and sizes are given for a 1080-pixel-wide screen and scaled to the actual width.
    private void loadStandard() {
        // This only handles the "standard" category, matched regardless of case. A null
        // selectedCertiName throws here, outside every try block, so the exception reaches the
        // caller.
        if (SAKET_CnstntValues.selectedCertiName.equalsIgnoreCase("standard")) {

            if(SAKET_CnstntValues.selectedCertiPosition==0){
                try {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    // These static values are overwritten on every call, so they always describe
                    // the last template loaded. Position 0 stores a height of 600, and positions 1
                    // to 6 store 900.
                    SAKET_CnstntValues.lay_wid = 1050;
                    SAKET_CnstntValues.lay_hei = 600;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    // Multiplying before dividing keeps the int arithmetic exact enough, while
                    // 1050 / 1080 evaluated first would be 0. On a 720-pixel-wide screen the frame
                    // is 720*1050/1080 = 700 by 720*600/1080 = 400 pixels.
                    lp.width = (screenWidth * 1050) / 1080;
                    lp.height = (screenWidth * 600) / 1080;
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);

                    Uri uri = Uri.parse("file:///android_asset/CardCategory/standard/1/canvas.png");
                    // Glide loads asynchronously, so the background may appear after the layers
                    // below are already added. mContext must be set before this method runs.
                    Glide.with(mContext)
                            .load(uri)
                            .into(bgImage);
                    // With on_off_flag at 1 the card is built from the user's fields. Otherwise
                    // fixed sample text and a bundled logo are used. In this branch first_n,
                    // last_n and desg must be non-null. A null throws NullPointerException from
                    // toUpperCase, which the catch below swallows, so the background and any
                    // layers added before it stay on screen.
                    if (SAKET_PreviewEditActivity.on_off_flag ==1){
                        String tnm = first_n.toUpperCase() + " " + last_n.toUpperCase();
                        // Every text layer in this method receives the same 2.1311653E09F value
                        // and the same trailing 1050, 900 and "fonts" arguments. Only the text,
                        // font file, colour and the four numbers before them vary between layers.
                        addTextFromCreated(tnm, 2.1311653E09F, "myriadpro_semibold.OTF",
                                getResources().getColor(R.color.myyell), 650, 78, 65, 475, 1050,900,"fonts");
                        addTextFromCreated(desg.toUpperCase() , 2.1311653E09F, "myriadpro_semibold.OTF",
                                getResources().getColor(R.color.black), 650, 40, 145, 465, 1050,900,"fonts");
                        addTextFromCreated(c_ad,2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.white), 650, 30, 480, 75, 1050,900,"fonts");
                        addTextFromCreated(e_mail, 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.white), 390, 30, 538, 215, 1050,900,"fonts");

                        addTextFromCreated(nmbr, 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.white), 220, 30, 480, 620, 1050,900,"fonts");
                        addTextFromCreated(c_nm, 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.white), 350, 30, 538, 590, 1050,900,"fonts");


                        // setSize acts on mCurrentView, so it has to follow directly after the
                        // addStickerView it positions. Placed elsewhere, it would resize whichever
                        // sticker mCurrentView held at that moment.
                        addStickerView(cmp_bmp);
                        // Negative offsets scale the same way, and int division truncates toward
                        // zero. At 720 pixels wide, -200 becomes -144000/1080 = -133 rather than
                        // -134.
                        mCurrentView.setSize(0.6f,(screenWidth * -200) / 1080,(screenWidth * -235) / 1080);

                    }
                    else {
                        String tnm = "JOHN TURNER";
                        addTextFromCreated(tnm, 2.1311653E09F, "myriadpro_semibold.OTF",
                                getResources().getColor(R.color.myyell), 650, 78, 65, 475, 1050,900,"fonts");
                        addTextFromCreated("GRAPHIC DESIGNER", 2.1311653E09F, "myriadpro_semibold.OTF",
                                getResources().getColor(R.color.black), 650, 40, 145, 465, 1050,900,"fonts");
                        addTextFromCreated("Address Here street zip code", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.white), 650, 30, 480, 85, 1050,900,"fonts");
                        addTextFromCreated("sample.contact@mail.example", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.white), 390, 30, 538, 185, 1050,900,"fonts");
                        addTextFromCreated("0123456789", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.white), 220, 30, 480, 620, 1050,900,"fonts");
                        addTextFromCreated("Company Name", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.white), 350, 30, 538, 580, 1050,900,"fonts");

                        // The sample logo is decoded from drawable resources on every call.
                        // BitmapFactory.decodeResource returns null if the resource cannot be
                        // decoded.
                        addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std1_logo));
                        mCurrentView.setSize(1.1f,(screenWidth * -360) / 1080,(screenWidth * -475) / 1080);

                    }


                    // These four icons are added in both modes after the branch. In this template
                    // they therefore come after the name, text and logo layers in add order.
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std1_address));
                    mCurrentView.setSize(0.22f,(screenWidth * 110) / 1080,(screenWidth * 375) / 1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std1_mail));
                    mCurrentView.setSize(0.22f,(screenWidth * 110) / 1080,(screenWidth * 435) / 1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std1_call));
                    mCurrentView.setSize(0.22f,(screenWidth * 510) / 1080,(screenWidth * 375) / 1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std1_web));
                    mCurrentView.setSize(0.22f,(screenWidth * 510) / 1080,(screenWidth * 435) / 1080);

                    if (mCurrentView != null) {
                        // Only the last sticker added is taken out of edit mode. Earlier stickers
                        // keep whatever edit state addStickerView left them in.
                        mCurrentView.setInEdit(false);
                    }
                }catch ( Exception e)
                {
                    // Any exception in this block is only printed. Layout params, the background
                    // and every layer added before the failure are kept, so the card can end up
                    // partly built.
                    e.printStackTrace();
                }
            }

            // These are separate ifs, not else-ifs. Only one runs because no branch changes
            // selectedCertiPosition. Position N loads asset folder N+1, and any position outside 0
            // to 6 leaves the card untouched.
            if(SAKET_CnstntValues.selectedCertiPosition==1){
                try {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    SAKET_CnstntValues.lay_wid = 1050;
                    SAKET_CnstntValues.lay_hei = 900;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    lp.width = (screenWidth * 1050) / 1080;
                    // The on-screen frame is 600 design units tall for every position, whatever
                    // lay_hei was just set to.
                    lp.height = (screenWidth * 600) / 1080;
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);

                    Uri uri = Uri.parse("file:///android_asset/CardCategory/standard/2/canvas.png");
                    Glide.with(mContext)
                            .load(uri)
                            .into(bgImage);
                    // Unlike position 0, this template adds the logo before the text layers, in
                    // both modes.
                    if (SAKET_PreviewEditActivity.on_off_flag ==1){
                        // The user's logo goes to a positive offset here, (360, 140) design units,
                        // while the sample logo in the other branch sits at (140, -20).
                        addStickerView(cmp_bmp);
                        mCurrentView.setSize(0.6f,(screenWidth * 360) / 1080,(screenWidth * 140) / 1080);


                        String tnm = first_n.toUpperCase() + " " + last_n.toUpperCase();
                        addTextFromCreated(tnm, 2.1311653E09F, "myriadpro_semibold.OTF",
                                getResources().getColor(R.color.white), 650, 70, 65, 475, 1050,900,"fonts");
                        addTextFromCreated(desg.toUpperCase() , 2.1311653E09F, "myriadpro_semibold.OTF",
                                getResources().getColor(R.color.black), 650, 30, 125, 475, 1050,900,"fonts");
                        addTextFromCreated(c_ad,2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.black), 650, 22, 215, 75, 1050,900,"fonts");

                        addTextFromCreated(nmbr, 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.black), 220, 22, 285, 225, 1050,900,"fonts");
                        addTextFromCreated(e_mail, 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.black), 390, 22, 350, 195, 1050,900,"fonts");

                        addTextFromCreated(c_nm, 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.black), 350, 22, 420, 180, 1050,900,"fonts");

                    }
                    else {
                        addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std2_logo));
                        mCurrentView.setSize(1.0f,(screenWidth * 140) / 1080,(screenWidth * -20) / 1080);

                        String tnm = "JOHN TURNER";
                        addTextFromCreated(tnm, 2.1311653E09F, "myriadpro_semibold.OTF",
                                getResources().getColor(R.color.white), 650, 70, 65, 475, 1050, 900,"fonts");
                        addTextFromCreated("GRAPHIC DESIGNER", 2.1311653E09F, "myriadpro_semibold.OTF",
                                getResources().getColor(R.color.black), 650, 30, 125,475, 1050,900,"fonts");
                        addTextFromCreated("Address Here street zip code", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.black), 650, 22, 210,65, 1050,900,"fonts");

                        addTextFromCreated("0123456789", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.black), 220, 22, 285, 225, 1050,900,"fonts");
                        addTextFromCreated("sample.contact@mail.example", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.black), 390, 22, 350, 175, 1050,900,"fonts");
                        addTextFromCreated("Company Name", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.black), 350, 22, 420, 170, 1050,900,"fonts");
                    }
                    // The QR sticker is added in both modes. Being added last, it is the one
                    // setInEdit(false) applies to.
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std2_qr));
                    mCurrentView.setSize(0.4f,(screenWidth * 560) / 1080,(screenWidth * 50) / 1080);

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }

                }catch ( Exception e)
                {
                    e.printStackTrace();
                }
            }


            if(SAKET_CnstntValues.selectedCertiPosition==2){
                try {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    SAKET_CnstntValues.lay_wid = 1050;
                    SAKET_CnstntValues.lay_hei = 900;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    lp.width = (screenWidth * 1050) / 1080;
                    lp.height = (screenWidth * 600) / 1080;
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);

                    Uri uri = Uri.parse("file:///android_asset/CardCategory/standard/3/canvas.png");
                    Glide.with(mContext)
                            .load(uri)
                            .into(bgImage);
                    // Position 2 shows no company name and no stickers. The designation is used as
                    // entered, not upper-cased.
                    if (SAKET_PreviewEditActivity.on_off_flag ==1){

                        // Only the user's name is upper-cased in this template.
                        String tnm = first_n.toUpperCase() + " " + last_n.toUpperCase();
                        addTextFromCreated(tnm, 2.1311653E09F, "montlight.ttf",
                                getResources().getColor(R.color.black), 650, 50, 175, -70, 1050,900,"fonts");
                        addTextFromCreated(desg, 2.1311653E09F, "montlight.ttf",
                                getResources().getColor(R.color.black), 650, 30, 225, -155, 1050,900,"fonts");
                        addTextFromCreated(c_ad, 2.1311653E09F, "montlight.ttf",
                                getResources().getColor(R.color.black), 650, 22, 299, -55, 1050,900,"fonts");
                        addTextFromCreated(nmbr, 2.1311653E09F, "montlight.ttf",
                                getResources().getColor(R.color.black), 220, 22, 355, 90, 1050,900,"fonts");
                        addTextFromCreated(e_mail, 2.1311653E09F, "montlight.ttf",
                                getResources().getColor(R.color.black), 390, 22, 400, 75, 1050,900,"fonts");



                    }
                    else {
                        addTextFromCreated("JOHN TURNER", 2.1311653E09F, "montlight.ttf",
                                getResources().getColor(R.color.black), 650, 50, 175, -70, 1050, 900,"fonts");
                        addTextFromCreated("Designer", 2.1311653E09F, "montlight.ttf",
                                getResources().getColor(R.color.black), 650, 30, 225,-155, 1050,900,"fonts");
                        addTextFromCreated("Address Here street zip code", 2.1311653E09F, "montlight.ttf",
                                getResources().getColor(R.color.black), 650, 22, 299,-60, 1050,900,"fonts");

                        addTextFromCreated("0123456789", 2.1311653E09F, "montlight.ttf",
                                getResources().getColor(R.color.black), 220, 22, 355, 90, 1050,900,"fonts");
                        addTextFromCreated("sample.contact@mail.example", 2.1311653E09F, "montlight.ttf",
                                getResources().getColor(R.color.black), 390, 22, 400, 45, 1050,900,"fonts");
                    }

                    // This template adds no stickers in either mode, so mCurrentView may still be
                    // null here. That is why the call is guarded.
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }

                }catch ( Exception e)
                {
                    e.printStackTrace();
                }
            }

            if(SAKET_CnstntValues.selectedCertiPosition==3){
                try {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    SAKET_CnstntValues.lay_wid = 1050;
                    SAKET_CnstntValues.lay_hei = 900;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    lp.width = (screenWidth * 1050) / 1080;
                    lp.height = (screenWidth * 600) / 1080;
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);

                    Uri uri = Uri.parse("file:///android_asset/CardCategory/standard/4/canvas.png");
                    Glide.with(mContext)
                            .load(uri)
                            .into(bgImage);
                    // The user's logo and the sample logo share scale 0.7 and x offset -170. Only
                    // the y offset differs (-60 against -100).
                    if (SAKET_PreviewEditActivity.on_off_flag ==1){
                        addStickerView(cmp_bmp);
                        mCurrentView.setSize(0.7f,(screenWidth * -170) / 1080,(screenWidth * -60) / 1080);

                        String tnm = first_n.toUpperCase() + " " + last_n.toUpperCase();
                        addTextFromCreated(tnm, 2.1311653E09F, "robot_medium.ttf",
                                getResources().getColor(R.color.white), 650, 50, 70, 430, 1050,900,"fonts");
                        // The designation keeps its entered case here. c_nm is not placed on this
                        // template.
                        addTextFromCreated(desg, 2.1311653E09F, "robot_medium.ttf",
                                getResources().getColor(R.color.white), 650, 45, 120, 430, 1050,900,"fonts");
                        addTextFromCreated(c_ad, 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.black), 650, 35, 490,510, 1050,900,"fonts");
                        addTextFromCreated(e_mail, 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.black), 390, 35,  380,645, 1050,900,"fonts");
                        addTextFromCreated(nmbr, 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.black), 220, 35, 280,645, 1050,900,"fonts");

                    }
                    else {
                        addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std4_logo));
                        mCurrentView.setSize(0.7f,(screenWidth * -170) / 1080,(screenWidth * -100) / 1080);

                        addTextFromCreated("JOHN TURNER", 2.1311653E09F, "robot_medium.ttf",
                                getResources().getColor(R.color.white), 650, 50, 70, 430, 1050,900,"fonts");
                        addTextFromCreated("Designer", 2.1311653E09F, "robot_medium.ttf",
                                getResources().getColor(R.color.white), 650, 45, 120, 430, 1050,900,"fonts");
                        addTextFromCreated("Your Address Here\nstreet zip code", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.black), 650, 60, 475,470, 1050,900,"fonts");
                        addTextFromCreated("0123456789", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.black), 220, 35, 280,645, 1050,900,"fonts");
                        addTextFromCreated("sample.contact@mail.example", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.black), 390, 35, 380,615, 1050,900,"fonts");

                    }

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }

                }catch ( Exception e)
                {
                    e.printStackTrace();
                }
            }

            if(SAKET_CnstntValues.selectedCertiPosition==4){
                try {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    SAKET_CnstntValues.lay_wid = 1050;
                    SAKET_CnstntValues.lay_hei = 900;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    lp.width = (screenWidth * 1050) / 1080;
                    lp.height = (screenWidth * 600) / 1080;
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);

                    Uri uri = Uri.parse("file:///android_asset/CardCategory/standard/5/canvas.png");
                    Glide.with(mContext)
                            .load(uri)
                            .into(bgImage);
                    if (SAKET_PreviewEditActivity.on_off_flag ==1){


                        // This template has no logo sticker in either mode. The name is drawn in
                        // the mygreen colour.
                        String tnm = first_n.toUpperCase() + " " + last_n.toUpperCase();
                        addTextFromCreated(tnm, 2.1311653E09F, "myriadpro_bold.OTF",
                                getResources().getColor(R.color.mygreen), 650, 70, 90,480, 1050,900,"fonts");
                        addTextFromCreated(desg.toUpperCase(), 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.white), 650, 40, 155, 370, 1050,900,"fonts");
                        addTextFromCreated(nmbr, 2.1311653E09F, "gothamlight.ttf",
                                getResources().getColor(R.color.white), 220, 30, 300, 630, 1050,900,"fonts");
                        addTextFromCreated(e_mail, 2.1311653E09F, "gothamlight.ttf",
                                getResources().getColor(R.color.white), 390, 30,  365,645, 1050,900,"fonts");

                        addTextFromCreated(c_ad, 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.white), 650, 30, 440,490, 1050,900,"fonts");


                    }
                    else {
                        // The sample address holds a line break and is sized 60, while the user's
                        // address in the other branch is sized 30.
                        addTextFromCreated("JOHN TURNER", 2.1311653E09F, "myriadpro_bold.OTF",
                                getResources().getColor(R.color.mygreen), 650, 70, 90, 480, 1050, 900,"fonts");
                        addTextFromCreated("MANAGER", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.white), 650, 40, 155,380, 1050,900,"fonts");

                        addTextFromCreated("0123456789", 2.1311653E09F, "gothamlight.ttf",
                                getResources().getColor(R.color.white), 220, 30, 300, 630, 1050,900,"fonts");
                        addTextFromCreated("sample.contact@mail.example", 2.1311653E09F, "gothamlight.ttf",
                                getResources().getColor(R.color.white), 390, 30, 365,605, 1050,900,"fonts");
                        addTextFromCreated("Your Address Here\nstreet zip code", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.white), 650, 60, 430,440, 1050,900,"fonts");

                    }

                    // Like position 2, this template adds no stickers, so the guard matters here.
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }

                }catch ( Exception e)
                {
                    e.printStackTrace();
                }
            }

            if(SAKET_CnstntValues.selectedCertiPosition==5){
                try {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    SAKET_CnstntValues.lay_wid = 1050;
                    SAKET_CnstntValues.lay_hei = 900;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    lp.width = (screenWidth * 1050) / 1080;
                    lp.height = (screenWidth * 600) / 1080;
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);

                    Uri uri = Uri.parse("file:///android_asset/CardCategory/standard/6/canvas.png");
                    Glide.with(mContext)
                            .load(uri)
                            .into(bgImage);
                    if (SAKET_PreviewEditActivity.on_off_flag ==1){
                        // The user's logo is placed at scale 0.5, and the sample logo in the other
                        // branch at 0.7.
                        addStickerView(cmp_bmp);
                        mCurrentView.setSize(0.5f,(screenWidth * -70) / 1080,(screenWidth * -160) / 1080);

                        String tnm = first_n.toUpperCase() + " " + last_n.toUpperCase();
                        addTextFromCreated(tnm, 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.std6), 650, 60, 90,440, 1050,900,"fonts");
                        addTextFromCreated(desg.toUpperCase(), 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.white), 650, 34, 150, 440, 1050,900,"fonts");
                        // The number, email and address share the std62 colour. The company name
                        // is black.
                        addTextFromCreated(nmbr, 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.std62), 210, 30, 375, 90, 1050,900,"fonts");
                        addTextFromCreated(e_mail, 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.std62), 390, 30,  315,80, 1050,900,"fonts");

                        addTextFromCreated(c_ad, 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.std62), 650, 30, 250,-60, 1050,900,"fonts");
                        addTextFromCreated(c_nm, 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.black), 350, 30, 435,15, 1050,900,"fonts");

                    }
                    else {
                        addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std6_logo));
                        mCurrentView.setSize(0.7f,(screenWidth * -200) / 1080,(screenWidth * -250) / 1080);

                        addTextFromCreated("JOHN TURNER", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.std6), 650, 60, 90, 440, 1050, 900,"fonts");
                        addTextFromCreated("GRAPHIC DESIGNER", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.white), 650, 34, 150,440, 1050,900,"fonts");

                        addTextFromCreated("0123456789", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.std62), 210, 30, 375, 90, 1050,900,"fonts");
                        addTextFromCreated("sample.contact@mail.example", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.std62), 390, 30, 315,50, 1050,900,"fonts");
                        addTextFromCreated("Your Address Here\nstreet zip code", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.std62), 650, 50, 240,-110, 1050,900,"fonts");
                        addTextFromCreated("Company Name", 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.black), 350, 30, 435,45, 1050,900,"fonts");
                    }

                    // The four contact icons share x offset -40 and are stacked downward at y 145,
                    // 215, 275 and 335 design units. They are added in both modes.
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std6_address));
                    mCurrentView.setSize(0.22f,(screenWidth * -40) / 1080,(screenWidth * 145) / 1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std6_mail));
                    mCurrentView.setSize(0.22f,(screenWidth * -40) / 1080,(screenWidth * 215) / 1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std6_call));
                    mCurrentView.setSize(0.22f,(screenWidth * -40) / 1080,(screenWidth * 275) / 1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std6_web));
                    mCurrentView.setSize(0.22f,(screenWidth * -40) / 1080,(screenWidth * 335) / 1080);

                    // The QR sticker is added last, so setInEdit(false) below applies to it.
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std6_qr));
                    mCurrentView.setSize(0.35f,(screenWidth * 640) / 1080,(screenWidth * 200) / 1080);


                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }

                }catch ( Exception e)
                {
                    e.printStackTrace();
                }
            }

            if(SAKET_CnstntValues.selectedCertiPosition==6){
                try {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    SAKET_CnstntValues.lay_wid = 1050;
                    SAKET_CnstntValues.lay_hei = 900;
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    lp.width = (screenWidth * 1050) / 1080;
                    lp.height = (screenWidth * 600) / 1080;
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);

                    Uri uri = Uri.parse("file:///android_asset/CardCategory/standard/7/canvas.png");
                    Glide.with(mContext)
                            .load(uri)
                            .into(bgImage);
                    if (SAKET_PreviewEditActivity.on_off_flag ==1){
                        // The user's logo uses scale 0.4 at (390, -140), and the sample logo uses
                        // 0.6 at (330, -240).
                        addStickerView(cmp_bmp);
                        mCurrentView.setSize(0.4f,(screenWidth * 390) / 1080,(screenWidth * -140) / 1080);

                        String tnm = first_n.toUpperCase() + " " + last_n.toUpperCase();
                        addTextFromCreated(tnm, 2.1311653E09F, "exobold.ttf",
                                getResources().getColor(R.color.black), 650, 90, 130,450, 1050,900,"fonts");
                        addTextFromCreated(desg.toUpperCase(), 2.1311653E09F, "exosemibold.ttf",
                                getResources().getColor(R.color.black), 650, 50, 215,320, 1050,900,"fonts");
                        addTextFromCreated(nmbr, 2.1311653E09F, "exomedium.ttf",
                                getResources().getColor(R.color.black), 220, 35, 330,600, 1050,900,"fonts");
                        addTextFromCreated(e_mail, 2.1311653E09F, "exomedium.ttf",
                                getResources().getColor(R.color.black), 390, 35, 415,620, 1050,900,"fonts");

                        // The user's address takes the width of 350 and the slot (495, 630) that
                        // the sample company name uses in the other branch. c_nm is not shown in
                        // this template.
                        addTextFromCreated(c_ad, 2.1311653E09F, "exomedium.ttf",
                                getResources().getColor(R.color.black), 350, 35, 495,630, 1050,900,"fonts");


                    }
                    else {
                        addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std7_logo));
                        mCurrentView.setSize(0.6f,(screenWidth * 330) / 1080,(screenWidth * -240) / 1080);

                        String tnm = "JOHN TURNER";
                        addTextFromCreated(tnm, 2.1311653E09F, "exobold.ttf",
                                getResources().getColor(R.color.black), 650, 90, 130, 450, 1050, 900,"fonts");
                        addTextFromCreated("MANAGER", 2.1311653E09F, "exosemibold.ttf",
                                getResources().getColor(R.color.black), 650, 50, 215,320, 1050,900,"fonts");

                        addTextFromCreated("0123456789", 2.1311653E09F, "exomedium.ttf",
                                getResources().getColor(R.color.black), 220, 35, 330,600, 1050,900,"fonts");
                        addTextFromCreated("sample.contact@mail.example", 2.1311653E09F, "exomedium.ttf",
                                getResources().getColor(R.color.black), 390, 35, 415,570, 1050,900,"fonts");
                        addTextFromCreated("Company Name", 2.1311653E09F, "exomedium.ttf",
                                getResources().getColor(R.color.black), 350, 35, 495,560, 1050,900,"fonts");

                    }

                    // The three icons form a column at x 470 design units, 80 apart vertically
                    // (235, 315, 395). On a 1080-pixel screen these are the pixel offsets, and on
                    // a 720-pixel screen the column sits at 313.
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std7_call));
                    mCurrentView.setSize(0.22f,(screenWidth * 470) / 1080,(screenWidth * 235) / 1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std7_mail));
                    mCurrentView.setSize(0.22f,(screenWidth * 470) / 1080,(screenWidth * 315) / 1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std7_web));
                    mCurrentView.setSize(0.22f,(screenWidth * 470) / 1080,(screenWidth * 395) / 1080);


                    // The last icon added is the one taken out of edit mode.
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }

                }catch ( Exception e)
                {
                    e.printStackTrace();
                }
            }
        }

    }


}
