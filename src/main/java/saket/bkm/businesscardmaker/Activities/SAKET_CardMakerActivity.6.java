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
 * Builds a business card from a chosen template. It sizes the card layout to the screen, loads the
 * template background, and adds text and sticker views either from user fields or from sample
 * text.
 */
public class SAKET_CardMakerActivity extends AppCompatActivity implements SAKET_TextManagerListener {
    /**
     * Used as the logo sticker when on_off_flag is 1. Inside roundedCorner a local of the same
     * name shadows it, which is why those calls write this.cmp_bmp.
     */
    Bitmap cmp_bmp;
    private SAKET_StickerView mCurrentView;
    RelativeLayout certificateLayout;
    ImageView bgImage;
    /**
     * first_n and last_n go through toUpperCase in templates 1 to 4, and desg does in template 1.
     * A null in any of them throws and is caught, which skips the rest of that template.
     */
    String first_n, last_n, desg, nmbr, e_mail, c_nm, c_ad;
    Context mContext;

    /**
     * Applies the selected rounded-corner template: sizes the card layout, loads its
     * background and places the template's texts and stickers (user data when
     * on_off_flag is 1, sample data otherwise).
     */
    private void roundedCorner() {
        // selectedCertiName is dereferenced outside the try, so it must be non-null before this
        // method runs. The five blocks are separate ifs keyed on position 0 to 4, so at most one
        // of them runs. Any other name or position leaves the card untouched.
        if (SAKET_CnstntValues.selectedCertiName.equalsIgnoreCase("roundedcorner") && SAKET_CnstntValues.selectedCertiPosition == 0) {

            try {
                int lay_wid, lay_hei, bg_lay_wid, bg_lay_hei;

                // Every size and offset below is authored for a 1080 px wide screen and scaled by
                // the real width in pixels.
                int tempRedo = getResources().getDisplayMetrics().widthPixels;
                lay_wid = 1050;
                lay_hei = 700;
                // lay_wid and lay_hei are written to SAKET_CnstntValues before anything in the
                // block can throw. The last two numbers of every addTextFromCreated call in this
                // block repeat them (1050, 700), so change both together.
                SAKET_CnstntValues.lay_wid = lay_wid;
                SAKET_CnstntValues.lay_hei = lay_hei;
                // Multiply before dividing, because integer division run first would give 1050 /
                // 1080 = 0. On a 720 px wide screen this is 720 * 1050 / 1080 = 700 and the height
                // is 720 * 600 / 1080 = 400. On a 1080 px screen the box is 1050 x 600. The
                // product stays well inside int range for any real screen width.
                bg_lay_wid = tempRedo * lay_wid / 1080;
                // The on-screen height is always scaled from 600, in every template. lay_hei is
                // only published to SAKET_CnstntValues and does not size this box.
                bg_lay_hei = tempRedo * 600 / 1080;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bg_lay_wid, bg_lay_hei);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                certificateLayout.setLayoutParams(params);
                // Asset folders are numbered from 1, so position 0 loads folder 1 and position n
                // loads folder n + 1.
                Uri uri = Uri.parse("file:///android_asset/CardCategory/roundedcorner/1/canvas.png");
                Glide.with(mContext).load(uri).into(bgImage);

                Bitmap cmp_bmp;

                if (SAKET_PreviewEditActivity.on_off_flag == 1) {
                    // The local Bitmap cmp_bmp declared above shadows the field, so "this." is
                    // what reaches the field here. Without it the code would read the local, which
                    // has no value yet on this path.
                    addStickerView(this.cmp_bmp);
                    // Offsets use the same 1080-wide grid, and Java integer division truncates
                    // toward zero. On a 720 px screen, -30 gives -21600 / 1080 = -20 and -145
                    // gives -104400 / 1080 = -96, not -97.
                    mCurrentView.setSize(0.55f, tempRedo * -30 / 1080, tempRedo * -145 / 1080);
                    // Address
                    addTextFromCreated(c_ad, 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.golden), 650, 38, 305, 60, 1050, 700, "fonts");

                    // number
                    addTextFromCreated(nmbr, 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.golden), 220, 40, 375, 185, 1050, 700, "fonts");

                    //email
                    addTextFromCreated(e_mail, 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.golden), 390, 40, 450, 190, 1050, 700, "fonts");

                    //company name
                    addTextFromCreated(c_nm, 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.golden), 350, 40, 520, 135, 1050, 700, "fonts");
                } else {
                    // Sample logo, decoded from resources. It is used only when on_off_flag is not
                    // 1.
                    cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round1_logo);
                    addStickerView(cmp_bmp);
                    mCurrentView.setSize(0.65f, tempRedo * -70 / 1080, tempRedo * -180 / 1080);
                    // Address
                    addTextFromCreated("Address Here street zip code", 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.golden), 650, 38, 305, 55, 1050, 700, "fonts");

                    // number
                    addTextFromCreated("0123456789", 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.golden), 220, 40, 375, 175, 1050, 700, "fonts");

                    //email
                    addTextFromCreated("yourname@mail.example", 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.golden), 390, 40, 450, 155, 1050, 700, "fonts");

                    //company name
                    addTextFromCreated("Company Name", 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.golden), 350, 40, 520, 135, 1050, 700, "fonts");
                }
                // The four icon stickers are added the same way in both branches and step down 70
                // units on the 1080 grid. On a 720 px screen, 200, 270, 340 and 410 become 133,
                // 180, 226 and 273. Each setSize call is paired with the addStickerView just
                // before it, so keep the pairs in this order.
                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round1_address);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, tempRedo * 30 / 1080, tempRedo * 200 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round1_call);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, tempRedo * 30 / 1080, tempRedo * 270 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round1_mail);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, tempRedo * 30 / 1080, tempRedo * 340 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round1_web);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, tempRedo * 30 / 1080, tempRedo * 410 / 1080);

                // This check only decides anything when no sticker call ran before it. In this
                // block setSize has already been called on mCurrentView above.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            } catch (Exception e1) {
                // Any exception here, such as a null user string or a failed sticker call, ends
                // this template early. Items added before the failure stay on the card, so the
                // result can be a partly built template instead of an empty one.
                e1.printStackTrace();
            }
        }
        // Template 2 of the rounded set uses asset folder 2 and publishes a layout height of 900.
        // Its on-screen box is still scaled from 600.
        if (SAKET_CnstntValues.selectedCertiName.equalsIgnoreCase("roundedcorner") && SAKET_CnstntValues.selectedCertiPosition == 1) {

            try {
                int lay_wid, lay_hei, bg_lay_wid, bg_lay_hei;

                int tempRedo = getResources().getDisplayMetrics().widthPixels;
                lay_wid = 1050;
                lay_hei = 900;
                SAKET_CnstntValues.lay_wid = lay_wid;
                SAKET_CnstntValues.lay_hei = lay_hei;
                bg_lay_wid = tempRedo * lay_wid / 1080;
                bg_lay_hei = tempRedo * 600 / 1080;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bg_lay_wid, bg_lay_hei);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                certificateLayout.setLayoutParams(params);
                Uri uri = Uri.parse("file:///android_asset/CardCategory/roundedcorner/2/canvas.png");
                Glide.with(mContext).load(uri).into(bgImage);

                Bitmap cmp_bmp;

                // name, surname
                if (SAKET_PreviewEditActivity.on_off_flag == 1) {
                    addStickerView(this.cmp_bmp);
                    mCurrentView.setSize(0.6f, tempRedo * -60 / 1080, tempRedo * -135 / 1080);

                    // The name is upper-cased and joined with a single space. A null first_n or
                    // last_n throws here, after the logo sticker has already been added.
                    addTextFromCreated(first_n.toUpperCase() + " " + last_n.toUpperCase(), 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.coffee), 650, 78, 115, 285, 1050, 900, "fonts");

                    //text position
                    addTextFromCreated(desg.toUpperCase(), 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.coffee), 650, 55, 185, 205, 1050, 900, "fonts");

                    // Address
                    addTextFromCreated(c_ad, 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.coffee), 650, 38, 315, 70, 1050, 900, "fonts");

                    // number
                    addTextFromCreated(nmbr, 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.coffee), 220, 40, 385, 185, 1050, 900, "fonts");

                    //email
                    addTextFromCreated(e_mail, 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.coffee), 390, 40, 460, 190, 1050, 900, "fonts");

                    //company name
                    addTextFromCreated(c_nm, 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.coffee), 350, 40, 530, 145, 1050, 900, "fonts");
                } else {
                    cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round2_logo);
                    addStickerView(cmp_bmp);
                    mCurrentView.setSize(0.57f, tempRedo * -110 / 1080, tempRedo * -135 / 1080);

                    // Sample name and position shown when on_off_flag is not 1. Their vertical
                    // offsets differ slightly from the user-data branch.
                    addTextFromCreated("NAME SURNAME", 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.coffee), 650, 78, 115, 245, 1050, 900, "fonts");

                    //text position
                    addTextFromCreated("YOUR POSITION", 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.coffee), 650, 55, 185, 165, 1050, 900, "fonts");

                    // Address
                    addTextFromCreated("Address Here street zip code", 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.coffee), 650, 38, 315, 75, 1050, 900, "fonts");

                    // number
                    addTextFromCreated("0123456789", 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.coffee), 220, 40, 385, 185, 1050, 900, "fonts");

                    //email
                    addTextFromCreated("yourname@mail.example", 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.coffee), 390, 40, 460, 165, 1050, 900, "fonts");

                    //company name
                    addTextFromCreated("Company Name", 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.coffee), 350, 40, 530, 145, 1050, 900, "fonts");
                }

                //sticker
                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round2_address);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, tempRedo * 40 / 1080, tempRedo * 210 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round2_call);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, tempRedo * 40 / 1080, tempRedo * 280 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round2_mail);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, tempRedo * 40 / 1080, tempRedo * 350 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round2_web);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, tempRedo * 40 / 1080, tempRedo * 420 / 1080);

                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        if (SAKET_CnstntValues.selectedCertiName.equalsIgnoreCase("roundedcorner") && SAKET_CnstntValues.selectedCertiPosition == 2) {

            try {
                int lay_wid, lay_hei, bg_lay_wid, bg_lay_hei;

                int tempRedo = getResources().getDisplayMetrics().widthPixels;
                lay_wid = 1050;
                lay_hei = 900;
                SAKET_CnstntValues.lay_wid = lay_wid;
                SAKET_CnstntValues.lay_hei = lay_hei;
                bg_lay_wid = tempRedo * lay_wid / 1080;
                bg_lay_hei = tempRedo * 600 / 1080;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bg_lay_wid, bg_lay_hei);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                certificateLayout.setLayoutParams(params);
                Uri uri = Uri.parse("file:///android_asset/CardCategory/roundedcorner/3/canvas.png");
                Glide.with(mContext).load(uri).into(bgImage);

                Bitmap cmp_bmp;

                // name, surname
                if (SAKET_PreviewEditActivity.on_off_flag == 1) {
                    // This template adds no logo sticker in either branch. The slogan line below
                    // is fixed text even when on_off_flag is 1, so user data never replaces it.
                    addTextFromCreated(first_n.toUpperCase() + " " + last_n.toUpperCase(), 2.1311653E09F, "aachen_bt.ttf", getResources().getColor(R.color.white), 640, 70, 145, 205, 1050, 900, "fonts");

                    //text position
                    addTextFromCreated(desg, 2.1311653E09F, "aachen_bt.ttf", getResources().getColor(R.color.white), 650, 40, 210, 195, 1050, 900, "fonts");

                    // slogan
                    addTextFromCreated("Contact Us Anytime To Order Food!", 2.1311653E09F, "aachen_bt.ttf", getResources().getColor(R.color.corange), 840, 50, 315, 95, 1050, 900, "fonts");

                    // number
                    addTextFromCreated(nmbr, 2.1311653E09F, "aachen_bt.ttf", getResources().getColor(R.color.white), 220, 36, 400, 210, 1050, 900, "fonts");

                    //email
                    addTextFromCreated(e_mail, 2.1311653E09F, "aachen_bt.ttf", getResources().getColor(R.color.white), 390, 36, 400, 600, 1050, 900, "fonts");

                    // address
                    addTextFromCreated(c_ad, 2.1311653E09F, "aachen_bt.ttf", getResources().getColor(R.color.white), 650, 36, 505, 25, 1050, 900, "fonts");

                    //company nm
                    addTextFromCreated(c_nm, 2.1311653E09F, "aachen_bt.ttf", getResources().getColor(R.color.white), 350, 36, 505, 565, 1050, 900, "fonts");

                } else {

                    addTextFromCreated("JOHN TURNER", 2.1311653E09F, "aachen_bt.ttf", getResources().getColor(R.color.white), 640, 70, 145, 205, 1050, 900, "fonts");

                    //text position
                    addTextFromCreated("Owner & Manager", 2.1311653E09F, "aachen_bt.ttf", getResources().getColor(R.color.white), 650, 40, 210, 195, 1050, 900, "fonts");

                    // slogan
                    addTextFromCreated("Contact Us Anytime To Order Food!", 2.1311653E09F, "aachen_bt.ttf", getResources().getColor(R.color.corange), 840, 50, 315, 95, 1050, 900, "fonts");

                    // number
                    addTextFromCreated("0123456789", 2.1311653E09F, "aachen_bt.ttf", getResources().getColor(R.color.white), 220, 36, 400, 210, 1050, 900, "fonts");

                    //email
                    addTextFromCreated("yourname@mail.example", 2.1311653E09F, "aachen_bt.ttf", getResources().getColor(R.color.white), 390, 36, 400, 600, 1050, 900, "fonts");

                    // address
                    addTextFromCreated("Your Address Here\nstreet zip code", 2.1311653E09F, "aachen_bt.ttf", getResources().getColor(R.color.white), 650, 60, 495, 0, 1050, 900, "fonts");

                    //company nm
                    addTextFromCreated("Company Name", 2.1311653E09F, "aachen_bt.ttf", getResources().getColor(R.color.white), 350, 36, 505, 575, 1050, 900, "fonts");
                }

                //sticker
                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round3_address);
                addStickerView(cmp_bmp);
                // The icons sit in two columns, x = 40 and x = 450 on the 1080 grid (26 and 300 on
                // a 720 px screen). They are added in the order address, call, mail, web, which is
                // not the order they appear in.
                mCurrentView.setSize(0.24f, tempRedo * 40 / 1080, tempRedo * 390 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round3_call);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, tempRedo * 40 / 1080, tempRedo * 290 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round3_mail);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, tempRedo * 450 / 1080, tempRedo * 290 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round3_web);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, tempRedo * 450 / 1080, tempRedo * 390 / 1080);

                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        if (SAKET_CnstntValues.selectedCertiName.equalsIgnoreCase("roundedcorner") && SAKET_CnstntValues.selectedCertiPosition == 3) {

            try {
                int lay_wid, lay_hei, bg_lay_wid, bg_lay_hei;

                int tempRedo = getResources().getDisplayMetrics().widthPixels;
                lay_wid = 1050;
                lay_hei = 900;
                SAKET_CnstntValues.lay_wid = lay_wid;
                SAKET_CnstntValues.lay_hei = lay_hei;
                bg_lay_wid = tempRedo * lay_wid / 1080;
                bg_lay_hei = tempRedo * 600 / 1080;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bg_lay_wid, bg_lay_hei);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                certificateLayout.setLayoutParams(params);
                Uri uri = Uri.parse("file:///android_asset/CardCategory/roundedcorner/4/canvas.png");
                Glide.with(mContext).load(uri).into(bgImage);

                Bitmap cmp_bmp;

                // name, surname
                if (SAKET_PreviewEditActivity.on_off_flag == 1) {
                    // The logo offset is the same in both branches: 540 and -225 on the grid, or
                    // 360 and -150 on a 720 px screen.
                    addStickerView(this.cmp_bmp);
                    mCurrentView.setSize(0.6f, tempRedo * 540 / 1080, tempRedo * -225 / 1080);

                    addTextFromCreated(first_n.toUpperCase() + " " + last_n.toUpperCase(), 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.greenl), 640, 50, 175, 48, 1050, 900, "fonts");

                    //text position
                    addTextFromCreated(desg, 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.greenl), 650, 38, 223, 32, 1050, 900, "fonts");

                    // number
                    addTextFromCreated(nmbr, 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.greenl), 220, 36, 390, 220, 1050, 900, "fonts");

                    //email
                    addTextFromCreated(e_mail, 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.greenl), 390, 36, 295, 220, 1050, 900, "fonts");

                    // address
                    addTextFromCreated(c_ad, 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.greenl), 650, 40, 480, 105, 1050, 900, "fonts");

                } else {
                    // When on_off_flag is not 1, a bundled logo is decoded and placed at the same
                    // offset the user logo gets in the other branch.
                    cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round4_logo);
                    addStickerView(cmp_bmp);
                    mCurrentView.setSize(0.6f, tempRedo * 540 / 1080, tempRedo * -225 / 1080);

                    addTextFromCreated("JOHN TURNER", 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.greenl), 640, 50, 175, 48, 1050, 900, "fonts");

                    //text position
                    addTextFromCreated("Owner & Manager", 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.greenl), 650, 38, 223, 32, 1050, 900, "fonts");

                    // number
                    addTextFromCreated("0123456789", 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.greenl), 220, 36, 390, 220, 1050, 900, "fonts");

                    //email
                    addTextFromCreated("yourname@mail.example", 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.greenl), 390, 36, 295, 190, 1050, 900, "fonts");

                    // address
                    addTextFromCreated("Your Address Here\nstreet zip code", 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.greenl), 650, 60, 475, 25, 1050, 900, "fonts");

                }

                //sticker
                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round4_mail);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.22f, tempRedo * 60 / 1080, tempRedo * 200 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round4_call);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.22f, tempRedo * 60 / 1080, tempRedo * 295 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round4_address);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.22f, tempRedo * 60 / 1080, tempRedo * 385 / 1080);

                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // This template adds no stickers at all and declares no local bitmap. Only texts are
        // placed on the background from folder 5.
        if (SAKET_CnstntValues.selectedCertiName.equalsIgnoreCase("roundedcorner") && SAKET_CnstntValues.selectedCertiPosition == 4) {

            try {
                int lay_wid, lay_hei, bg_lay_wid, bg_lay_hei;

                int tempRedo = getResources().getDisplayMetrics().widthPixels;
                lay_wid = 1050;
                lay_hei = 900;
                SAKET_CnstntValues.lay_wid = lay_wid;
                SAKET_CnstntValues.lay_hei = lay_hei;
                bg_lay_wid = tempRedo * lay_wid / 1080;
                bg_lay_hei = tempRedo * 600 / 1080;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bg_lay_wid, bg_lay_hei);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                certificateLayout.setLayoutParams(params);
                Uri uri = Uri.parse("file:///android_asset/CardCategory/roundedcorner/5/canvas.png");
                Glide.with(mContext).load(uri).into(bgImage);

                // name, surname
                if (SAKET_PreviewEditActivity.on_off_flag == 1) {
                    addTextFromCreated(first_n.toUpperCase() + " " + last_n.toUpperCase(), 2.1311653E09F, "Montserrat-SemiBold.ttf", getResources().getColor(R.color.white), 640, 55, 80, 48, 1050, 900, "fonts");

                    //text position
                    addTextFromCreated(desg, 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.white), 650, 45, 130, 32, 1050, 900, "fonts");

                    // number
                    addTextFromCreated(nmbr, 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.white), 220, 36, 520, 460, 1050, 900, "fonts");

                    //email
                    addTextFromCreated(e_mail, 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.white), 390, 36, 433, 260, 1050, 900, "fonts");

                    // address
                    addTextFromCreated(c_ad, 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.white), 850, 40, 260, 145, 1050, 900, "fonts");

                    //company nm
                    addTextFromCreated(c_nm, 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.white), 350, 36, 350, 340, 1050, 900, "fonts");

                } else {

                    addTextFromCreated("JOHN TURNER", 2.1311653E09F, "Montserrat-SemiBold.ttf", getResources().getColor(R.color.white), 640, 55, 80, 48, 1050, 900, "fonts");

                    //text position
                    addTextFromCreated("Graphic Designer", 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.white), 650, 45, 130, 32, 1050, 900, "fonts");

                    // number
                    addTextFromCreated("0123456789", 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.white), 220, 36, 520, 460, 1050, 900, "fonts");

                    //email
                    addTextFromCreated("yourname@mail.example", 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.white), 390, 36, 433, 290, 1050, 900, "fonts");

                    // address
                    addTextFromCreated("Your Address Here street zip code", 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.white), 850, 40, 260, 105, 1050, 900, "fonts");

                    //company nm
                    addTextFromCreated("Company Name", 2.1311653E09F, "Montserrat-Regular.otf", getResources().getColor(R.color.white), 350, 36, 350, 330, 1050, 900, "fonts");
                }

                // Nothing in this block assigns mCurrentView, so it still holds whatever an
                // earlier call left there, possibly null. That is why the check matters here.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
