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
 * Activity that lays out the business-card templates and implements SAKET_TextManagerListener. The
 * template is picked by the static values in SAKET_CnstntValues.
 */
public class SAKET_CardMakerActivity  extends AppCompatActivity
        implements SAKET_TextManagerListener {

    ImageView bgImage;
    RelativeLayout certificateLayout;
    Context mContext;

    private SAKET_StickerView mCurrentView;

    /**
     * Bitmap placed as a sticker in portrait templates 0, 2 and 4, only when
     * SAKET_PreviewEditActivity.on_off_flag is 1.
     */
    Bitmap cmp_bmp;
    /**
     * Texts used in place of the sample wording when on_off_flag is 1. Templates that call
     * toUpperCase on them throw on null.
     */
    String first_n,last_n,e_mail,nmbr,desg,c_ad,c_nm;

    /**
     * Builds one portrait template into certificateLayout. It acts only when selectedCertiName is
     * "portrait", ignoring case, and selectedCertiPosition is 0 to 4. Any other position leaves
     * the layout untouched.
     */
    private void loadPortrait() {
        // The name is read outside every try block, so a null selectedCertiName throws out of this
        // method.
        if (SAKET_CnstntValues.selectedCertiName.equalsIgnoreCase("portrait")) {
            // 1st
            if (SAKET_CnstntValues.selectedCertiPosition == 0) {
                try {
                    // Screen width in pixels. All layout sizes and sticker offsets below are
                    // scaled from a 1080-pixel-wide reference.
                    int width = getResources().getDisplayMetrics().widthPixels;
                    // Kept equal to the 700 and 1250 passed as the last two numbers of every
                    // addTextFromCreated call in these templates. Change them together.
                    SAKET_CnstntValues.lay_wid = 700;
                    SAKET_CnstntValues.lay_hei = 1250;

                    // Multiplying before dividing keeps integer precision. With width 720:
                    // 720*700/1080 = 466 and 720*1250/1080 = 833. With width 1080 the card is
                    // exactly 700 by 1250.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*700/1080, width*1250/1080);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(params);

                    // Asset folders are numbered from 1, so position 0 loads folder 1 and position
                    // 4 loads folder 5.
                    Uri buri = Uri.parse("file:///android_asset/CardCategory/portrait/1/canvas.png");
                    Glide.with(mContext).load(buri).into(bgImage);

                    // When the flag is 1 the card is filled from the entered fields and cmp_bmp.
                    // Any other value shows the sample text and the bundled logo.
                    if (SAKET_PreviewEditActivity.on_off_flag == 1)
                    {
                        // String concatenation turns a null name part into the text "null" instead
                        // of throwing.
                        addTextFromCreated(first_n + "  " + last_n , 2.1311653E9f, "nexa_bold.otf", getResources().getColor(R.color.white), 450,100, 630, 200, 700, 1250, "fonts");
                        addTextFromCreated(nmbr, 2.1311653E9f, "lato_regular.ttf", getResources().getColor(R.color.white), 220, 60, 765, 200, 700, 1250, "fonts");
                        addTextFromCreated(e_mail, 2.1311653E9f, "lato_regular.ttf", getResources().getColor(R.color.white), 390,57, 890, 200, 700, 1250, "fonts");
                        addTextFromCreated(desg, 2.1311653E9f, "lato_regular.ttf", getResources().getColor(R.color.white), 220, 50, 1010, 200, 700, 1250, "fonts");
                        addTextFromCreated(c_ad, 2.1311653E9f, "lato_regular.ttf", getResources().getColor(R.color.white), 450,45, 1135, 170, 700, 1250, "fonts");
                        addStickerView(cmp_bmp);
                        // Integer division truncates toward zero. With width 720: 720*-125/1080 =
                        // -83 and 720*-320/1080 = -213.
                        mCurrentView.setSize(0.9f,width*-125/1080,width*-320/1080);
                    }else
                    {
                        addTextFromCreated("MICHAL JOHNES", 2.1311653E9f, "nexa_bold.otf", getResources().getColor(R.color.white), 450,100, 630, 200, 700, 1250, "fonts");
                        addTextFromCreated("0123456789", 2.1311653E9f, "lato_regular.ttf", getResources().getColor(R.color.white), 220, 60, 765, 200, 700, 1250, "fonts");
                        addTextFromCreated("sample.user@mail.example", 2.1311653E9f, "lato_regular.ttf", getResources().getColor(R.color.white), 390,57, 890, 200, 700, 1250, "fonts");
                        addTextFromCreated("Engineer", 2.1311653E9f, "lato_regular.ttf", getResources().getColor(R.color.white), 220, 50, 1010, 175, 700, 1250, "fonts");
                        addTextFromCreated("Your Address Here\nstreet zip code", 2.1311653E9f, "lato_regular.ttf", getResources().getColor(R.color.white), 450,85, 1125, 115, 700, 1250, "fonts");

                        addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por1_logo));
                        mCurrentView.setSize(0.9f,width*-125/1080,width*-320/1080);
                    }

                    // Each setSize works through mCurrentView and follows the addStickerView it is
                    // meant to size. Keep every pair together and in this order.
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por1_code));
                    mCurrentView.setSize(0.58f,width*50/1080,width*120/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por1_user));
                    // The icons share scale 0.33 and x offset -50 and step down by 120 reference
                    // units each, from 500 to 980.
                    mCurrentView.setSize(0.33f,width*-50/1080,width*500/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por1_phone));
                    mCurrentView.setSize(0.33f,width*-50/1080,width*620/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por1_mail));
                    mCurrentView.setSize(0.33f,width*-50/1080,width*740/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por1_web));
                    mCurrentView.setSize(0.33f,width*-50/1080,width*860/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por1_place));
                    mCurrentView.setSize(0.33f,width*-50/1080,width*980/1080);
                    // Only the view held in mCurrentView at this point is taken out of edit mode.
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }

                }catch(Exception e){
                    // Any exception stops the rest of this template. Text and stickers already
                    // added stay on the layout, and the failure is only printed.
                    e.printStackTrace();
                }
            }

            // 2nd
            if (SAKET_CnstntValues.selectedCertiPosition == 1) {
                // This template adds text only, with no stickers, so no setInEdit call follows.
                try {
                    int width = getResources().getDisplayMetrics().widthPixels;
                    SAKET_CnstntValues.lay_wid = 700;
                    SAKET_CnstntValues.lay_hei = 1250;

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*700/1080, width*1250/1080);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(params);

                    Uri buri = Uri.parse("file:///android_asset/CardCategory/portrait/2/canvas.png");
                    Glide.with(mContext).load(buri).into(bgImage);

                    if (SAKET_PreviewEditActivity.on_off_flag == 1)
                    {
                        // toUpperCase throws on a null first_n or last_n. The catch below then
                        // leaves the card with the background only.
                        addTextFromCreated(first_n.toUpperCase(), 2.1311653E9f, "raleway_black.ttf", getResources().getColor(R.color.pinky), 450,90, 340, 120, 700, 1250, "fonts");
                        addTextFromCreated(last_n.toUpperCase(), 2.1311653E9f, "raleway_black.ttf", getResources().getColor(R.color.sky), 470,95, 410, 120, 700, 1250, "fonts");
                        addTextFromCreated(nmbr, 2.1311653E9f, "myriadpro_regular.OTF", getResources().getColor(R.color.white), 220, 60, 628, 220, 700, 1250, "fonts");
                        addTextFromCreated(e_mail, 2.1311653E9f, "myriadpro_regular.OTF", getResources().getColor(R.color.white), 390,60, 750, 220, 700, 1250, "fonts");
                        addTextFromCreated(c_ad, 2.1311653E9f, "myriadpro_regular.OTF", getResources().getColor(R.color.white), 450,45, 880, 170, 700, 1250, "fonts");
                    }else {
                        addTextFromCreated("GRAPHIC", 2.1311653E9f, "raleway_black.ttf", getResources().getColor(R.color.pinky), 450, 90, 340, 120, 700, 1250, "fonts");
                        addTextFromCreated("DESIGNER", 2.1311653E9f, "raleway_black.ttf", getResources().getColor(R.color.sky), 470, 95, 410, 120, 700, 1250, "fonts");
                        addTextFromCreated("0123456789", 2.1311653E9f, "myriadpro_regular.OTF", getResources().getColor(R.color.white), 220, 60, 628, 220, 700, 1250, "fonts");
                        addTextFromCreated("sample.user@mail.example", 2.1311653E9f, "myriadpro_regular.OTF", getResources().getColor(R.color.white), 390, 60, 750, 220, 700, 1250, "fonts");
                        addTextFromCreated("Your Address Here\nstreet zip code", 2.1311653E9f, "myriadpro_regular.OTF", getResources().getColor(R.color.white), 450, 85, 850, 140, 700, 1250, "fonts");
                    }
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            // 3rd
            if (SAKET_CnstntValues.selectedCertiPosition == 2) {
                try {
                    int width = getResources().getDisplayMetrics().widthPixels;
                    SAKET_CnstntValues.lay_wid = 700;
                    SAKET_CnstntValues.lay_hei = 1250;

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*700/1080, width*1250/1080);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(params);

                    Uri buri = Uri.parse("file:///android_asset/CardCategory/portrait/3/canvas.png");
                    Glide.with(mContext).load(buri).into(bgImage);

                    if (SAKET_PreviewEditActivity.on_off_flag == 1)
                    {
                        // Both name parts are upper-cased, so either one being null ends this
                        // template before any text is added.
                        addTextFromCreated(first_n.toUpperCase()+" "+last_n.toUpperCase(), 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 450,55, 270, 128, 700, 1250, "fonts");
                        addTextFromCreated(desg, 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 450,50, 325, 132, 700, 1250, "fonts");
                        addStickerView(cmp_bmp);
                        // An x offset of 0 keeps the logo on the horizontal reference position
                        // while y moves it down by width*170/1080.
                        mCurrentView.setSize(0.65f,0,width*170/1080);
                        addTextFromCreated(c_ad, 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 450,45, 745, 185, 700, 1250, "fonts");
                        addTextFromCreated(e_mail, 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 390, 57, 855, 200, 700, 1250, "fonts");
                        addTextFromCreated(nmbr, 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 220,60, 960, 210, 700, 1250, "fonts");
                        // c_nm is used only by templates 2 and 4.
                        addTextFromCreated(c_nm, 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 350,45, 1080, 165, 700, 1250, "fonts");

                    }else {
                        addTextFromCreated("JOHN TURNER", 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 450,55, 270, 128, 700, 1250, "fonts");
                        addTextFromCreated("Web Developer", 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 450,50, 325, 132, 700, 1250, "fonts");
                        addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por3_logo));
                        mCurrentView.setSize(1.5f,width*-460/1080,width*-295/1080);
                        addTextFromCreated("Your Address Here\nstreet zip code", 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 450,85, 730, 135, 700, 1250, "fonts");
                        addTextFromCreated("sample.user@mail.example", 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 390, 57, 850, 200, 700, 1250, "fonts");
                        addTextFromCreated("0123456789", 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 220,60, 960, 210, 700, 1250, "fonts");
                        addTextFromCreated("Company Name", 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 350,45, 1080, 175, 700, 1250, "fonts");

                    }

                    // Address, mail, phone and web icons share scale 0.26 and step down by about
                    // 110 reference units, from 630 to 960.
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por3_address));
                    mCurrentView.setSize(0.26f,width*-3/1080,width*630/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por3_mail));
                    mCurrentView.setSize(0.26f,width*-3/1080,width*740/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por3_phone));
                    mCurrentView.setSize(0.26f,width*-3/1080,width*850/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por3_web));
                    mCurrentView.setSize(0.26f,width*-3/1080,width*960/1080);

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            // 4th
            if (SAKET_CnstntValues.selectedCertiPosition == 3) {
                try {
                    int width = getResources().getDisplayMetrics().widthPixels;
                    SAKET_CnstntValues.lay_wid = 700;
                    SAKET_CnstntValues.lay_hei = 1250;

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*700/1080, width*1250/1080);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(params);

                    Uri buri = Uri.parse("file:///android_asset/CardCategory/portrait/4/canvas.png");
                    Glide.with(mContext).load(buri).into(bgImage);

                    if (SAKET_PreviewEditActivity.on_off_flag == 1)
                    {
                        // desg is used as is here. Template 4 upper-cases it instead.
                        addTextFromCreated(first_n.toUpperCase()+" "+last_n.toUpperCase(), 2.1311653E9f, "playfairdisplay_bold.ttf", getResources().getColor(R.color.yell), 550,85, 730, 60, 700, 1250, "fonts");
                        addTextFromCreated(desg, 2.1311653E9f, "playfairdisplay_regular.ttf", getResources().getColor(R.color.white), 450,70, 810, 0, 700, 1250, "fonts");
                        addTextFromCreated(c_ad, 2.1311653E9f, "playfairdisplay_regular.ttf", getResources().getColor(R.color.white), 450, 45, 945, 185, 700, 1250, "fonts");
                        addTextFromCreated(nmbr, 2.1311653E9f, "playfairdisplay_regular.ttf", getResources().getColor(R.color.white), 220,50, 1045, 195, 700, 1250, "fonts");
                        addTextFromCreated(e_mail, 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 390,40, 1155, 200, 700, 1250, "fonts");
                    }else {
                        addTextFromCreated("JOHN TURNER", 2.1311653E9f, "playfairdisplay_bold.ttf", getResources().getColor(R.color.yell), 550, 85, 730, 60, 700, 1250, "fonts");
                        addTextFromCreated("Manager", 2.1311653E9f, "playfairdisplay_regular.ttf", getResources().getColor(R.color.white), 450, 70, 810, 0, 700, 1250, "fonts");
                        addTextFromCreated("Your Address Here\nstreet zip code", 2.1311653E9f, "playfairdisplay_regular.ttf", getResources().getColor(R.color.white), 450, 85, 935, 115, 700, 1250, "fonts");
                        addTextFromCreated("0123456789", 2.1311653E9f, "playfairdisplay_regular.ttf", getResources().getColor(R.color.white), 220, 50, 1045, 195, 700, 1250, "fonts");
                        addTextFromCreated("sample.user@mail.example", 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 390, 40, 1155, 195, 700, 1250, "fonts");
                    }

                    // Icons step down by 100 reference units, from 860 to 1060, with a fixed x
                    // offset of width*50/1080.
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por4_address));
                    mCurrentView.setSize(0.22f,width*50/1080,width*860/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por4_phone));
                    mCurrentView.setSize(0.22f,width*50/1080,width*960/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por4_email));
                    mCurrentView.setSize(0.22f,width*50/1080,width*1060/1080);
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            // 5th
            if (SAKET_CnstntValues.selectedCertiPosition == 4) {
                try {
                    int width = getResources().getDisplayMetrics().widthPixels;
                    SAKET_CnstntValues.lay_wid = 700;
                    SAKET_CnstntValues.lay_hei = 1250;

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*700/1080, width*1250/1080);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(params);

                    Uri buri = Uri.parse("file:///android_asset/CardCategory/portrait/5/canvas.png");
                    Glide.with(mContext).load(buri).into(bgImage);

                    if (SAKET_PreviewEditActivity.on_off_flag == 1)
                    {
                        // Here the logo sticker is added before the text, unlike templates 0 and
                        // 2, where it follows the text calls.
                        addStickerView(cmp_bmp);
                        mCurrentView.setSize(0.9f,width*-140/1080,width*-260/1080);

                        addTextFromCreated(first_n.toUpperCase()+" "+last_n.toUpperCase(), 2.1311653E9f, "d_din.otf", getResources().getColor(R.color.white), 550,70, 610, 90, 700, 1250, "fonts");
                        // desg.toUpperCase throws on null. The name line above has then already
                        // been added.
                        addTextFromCreated(desg.toUpperCase(), 2.1311653E9f, "myriadpro_regular.OTF", getResources().getColor(R.color.white), 450,60, 675, -10, 700, 1250, "fonts");
                        addTextFromCreated(c_ad, 2.1311653E9f, "myriadpro_regular.OTF", getResources().getColor(R.color.white), 650,38, 825, 75, 700, 1250, "fonts");
                        addTextFromCreated(e_mail, 2.1311653E9f, "myriadpro_regular.OTF", getResources().getColor(R.color.white), 390,40, 930, 202, 700, 1250, "fonts");
                        addTextFromCreated(nmbr, 2.1311653E9f, "myriadpro_regular.OTF", getResources().getColor(R.color.white), 220,40, 1025, 198, 700, 1250, "fonts");
                        addTextFromCreated(c_nm, 2.1311653E9f, "myriadpro_regular.OTF", getResources().getColor(R.color.white), 350,40, 1128, 155, 700, 1250, "fonts");

                    }else {
                        addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por5_logo));
                        mCurrentView.setSize(1.3f,width*-360/1080,width*-500/1080);

                        addTextFromCreated("JOHN TURNER", 2.1311653E9f, "d_din.otf", getResources().getColor(R.color.white), 550,70, 610, 20, 700, 1250, "fonts");
                        addTextFromCreated("MANAGER", 2.1311653E9f, "myriadpro_regular.OTF", getResources().getColor(R.color.white), 450,60, 675, -10, 700, 1250, "fonts");
                        addTextFromCreated("Your Address Here street zip code", 2.1311653E9f, "myriadpro_regular.OTF", getResources().getColor(R.color.white), 650, 38, 825, 105, 700, 1250, "fonts");
                        addTextFromCreated("sample.user@mail.example", 2.1311653E9f, "myriadpro_regular.OTF", getResources().getColor(R.color.white), 390, 40, 930, 175, 700, 1250, "fonts");
                        addTextFromCreated("0123456789", 2.1311653E9f, "myriadpro_regular.OTF", getResources().getColor(R.color.white), 220,40, 1025, 195, 700, 1250, "fonts");
                        addTextFromCreated("Company Name", 2.1311653E9f, "myriadpro_regular.OTF", getResources().getColor(R.color.white), 350,40, 1125, 155, 700, 1250, "fonts");

                    }

                    // Icons step down by 100 reference units, from 730 to 1030, in the order
                    // address, mail, phone, web.
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por5_address));
                    mCurrentView.setSize(0.22f,width*50/1080,width*730/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por5_mail));
                    mCurrentView.setSize(0.22f,width*50/1080,width*830/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por5_phone));
                    mCurrentView.setSize(0.22f,width*50/1080,width*930/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por5_web));
                    mCurrentView.setSize(0.22f,width*50/1080,width*1030/1080);

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
            }


        }

    }


}
