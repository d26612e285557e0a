/*
 * Runs the business-card editor. onCreate sizes the views, reads the user's saved details from
 * SAKET_DBHelper and wires the listeners. onResume then builds the chosen template once, through
 * loadStandard, loadPortrait and roundedCorner; each of these acts only when
 * SAKET_CnstntValues.selectedCertiName and selectedCertiPosition match it. Text goes onto
 * certificateLayout as SAKET_DragTextView children reached through selectview, while bitmaps go
 * onto addFrame as SAKET_StickerView children tracked in sticker_Views and mCurrentView. Other
 * screens pass results back through static SAKET_CnstntValues fields or onActivityResult, and the
 * Done handler captures certificateLayout in saveImageAsync before opening the share screen.
 */
package saket.bkm.businesscardmaker.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import saket.bkm.businesscardmaker.Adapter.SAKET_EffectAdapter;
import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.CustomTextView.SAKET_DragTextView;
import saket.bkm.businesscardmaker.CustomTextView.SAKET_TextManagerListener;
import saket.bkm.businesscardmaker.Fragments.SAKET_FragmentEdit;
import saket.bkm.businesscardmaker.Interfaces.SAKET_EditFragmentText;
import saket.bkm.businesscardmaker.MyStickerView.SAKET_StickerView;
import saket.bkm.businesscardmaker.R;
import saket.bkm.businesscardmaker.Utils.SAKET_ColorUtil;
import saket.bkm.businesscardmaker.Utils.SAKET_DBHelper;
import saket.bkm.businesscardmaker.Utils.SAKET_MyUtils;
import saket.bkm.businesscardmaker.Utils.SAKET_SetDesign;
import android.app.Activity;
import android.app.ProgressDialog;
import android.view.MotionEvent;
import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import saket.bkm.businesscardmaker.Interfaces.SAKET_SelectImageOnClickListener;
import saket.bkm.businesscardmaker.MyApplication;
import saket.bkm.businesscardmaker.Utils.SAKET_SelectImageDialog;
import saket.bkm.businesscardmaker.Utils.SAKET_helper;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import saket.bkm.businesscardmaker.Fragments.SAKET_FragmentFontColor;
import saket.bkm.businesscardmaker.Fragments.SAKET_FragmentFonts;
import saket.bkm.businesscardmaker.Fragments.SAKET_FragmentOpacity;
import saket.bkm.businesscardmaker.Fragments.SAKET_FragmentShadow;
import saket.bkm.businesscardmaker.Interfaces.SAKET_FontTextColor;
import saket.bkm.businesscardmaker.Interfaces.SAKET_FontTextStyle;
import saket.bkm.businesscardmaker.Interfaces.SAKET_OpcityFragmentText;
import saket.bkm.businesscardmaker.Interfaces.SAKET_ShadowFragmentText;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import android.graphics.BitmapFactory;
import android.os.Handler;
import androidx.annotation.NonNull;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import id.zelory.compressor.Compressor;

/**
 * Card editor screen. Text stickers are added to certificateLayout, and the selected one is
 * tracked in selectview so the edit panel's callbacks act on it.
 *
 * It builds a business card from a chosen template, such as one of the "standard" category,
 * picked by the static values in SAKET_CnstntValues. It sizes the card layout to the screen,
 * loads the template background, and adds text and sticker views either from user fields or
 * from sample text. It then moves, sizes and styles the text views on the card, adds stickers,
 * and switches the bottom editing fragments; it implements SAKET_TextManagerListener.
 *
 * It wires up the click and touch listeners for the toolbar icons, the effect panel, the
 * opacity slider and the background and certificate layers, including the interstitial ad flow
 * before navigating to the next screen. It takes results from the background picker (reqBG), the
 * gallery (fromGALLERY) and the camera (fromCAMERA), and consumes one-shot values left in
 * SAKET_CnstntValues by other screens.
 *
 * The two AsyncTask chains (c_bit then CompressAsync, and saveImageAsync) run on the activity's
 * thread pool and call back into its fields.
 */
public class SAKET_CardMakerActivity extends AppCompatActivity implements SAKET_TextManagerListener {
    /**
     * Static, so it outlives this instance's fields. onActivityResult copies out_uri into it for
     * the camera result, and c_bit decodes from it on a worker thread after that copy.
     */
    public static Uri fileUri;
    /**
     * This screen's stickers, which go with it. Its order is the sticker order used by onTop.
     */
    ArrayList<View> sticker_Views = new ArrayList<>();
    //for image
    int fromCAMERA = 44;
    /**
     * Gallery request code, passed to SAKET_MyUtils.startGallery. onActivityResult tells results
     * apart only by request code, so it must differ from fromCAMERA (44) and reqBG (3). A gallery
     * result is decoded from data.getData() and added as a sticker at once.
     */
    int fromGALLERY = 55;
    /**
     * Card background colour. initViews seeds it from mColor.getSingleColor(). A "color" result
     * from the background picker replaces it, paints certificateLayout with it and hides bgImage.
     */
    int bgColor;
    /**
     * Bitmap placed as a sticker in portrait templates 0, 2 and 4, only when
     * SAKET_PreviewEditActivity.on_off_flag is 1.
     *
     * Used as the logo sticker when on_off_flag is 1. Inside roundedCorner a local of the same
     * name shadows it, which is why those calls write this.cmp_bmp.
     *
     * The user's logo bitmap. It is placed only in the on_off_flag == 1 branches of positions 0,
     * 1, 3, 5 and 6.
     */
    Bitmap p_bmp,cmp_bmp;
    /**
     * Texts used in place of the sample wording when on_off_flag is 1. Templates that call
     * toUpperCase on them throw on null.
     *
     * first_n and last_n go through toUpperCase in templates 1 to 4, and desg does in template 1.
     * A null in any of them throws and is caught, which skips the rest of that template.
     *
     * User-entered card details. They are read only when on_off_flag is 1.
     */
    String c_nm, c_ad, first_n, last_n, nmbr, e_mail, desg, currentPhotoPath;
    /**
     * Blobs from the cm_logo and p_photo columns of the last database row read.
     * SAKET_MyUtils.getImage turns byteArray into cmp_bmp and byteArray2 into p_bmp during
     * initViews.
     */
    byte[] byteArray,byteArray2;
    SAKET_SetDesign design;
    /**
     * saveImageAsync uses its getDrawingCache and saveBitmap to turn certificateLayout into the
     * stored card image; that saveBitmap is not this activity's own method of the same name.
     */
    SAKET_MyUtils helper;
    /**
     * progressLayout is hidden in initViews and shown by saveImageAsync while the card is
     * captured; the save flow hides it again before finishing. certificateLayout is the card: each
     * template resizes it and it receives every text view.
     */
    RelativeLayout progressLayout,certificateLayout;
    /**
     * Stickers are added to addFrame, and touching it drops both the sticker and the text
     * selection. fragmentLayoutBottom is the container replaceFragment swaps the panel fragments
     * into.
     */
    FrameLayout addFrame,fragmentLayoutBottom;
    ProgressBar progressBar;
    /**
     * bgImage shows the template canvas or a picked background, and onClickDone will not save
     * until it holds a drawable. img_effect is the effect overlay: onEffectClick fills it and the
     * Opacity seekbar fades it.
     */
    ImageView IconImage,IconSticker,IconText,IconBg,IconEffect,backIcon,saveIcon,certificateImage,backIconFrag,editFrag,opacityFrag,fontFrag,shadowFrag,colorFrag,bgImage,img_effect,iv_none_effect,ic_effct;
    int id;
    SAKET_ColorUtil mColor;
    File mFileTemp;
    /**
     * Its progress goes straight into img_effect.setAlpha, which reads it on the 0..255 scale.
     */
    SeekBar Opacity;
    /**
     * Size and margins of the text view that editText last removed. tempText copies them onto the
     * next text it creates, so the edited text reappears where the old one was. IconText and the
     * first panel's copyText reset it to null to get default placement.
     */
    FrameLayout.LayoutParams editedParams;
    /**
     * fragmentLayout is the lower editing panel and lowerBG the main toolbar; the handlers show
     * one and hide the other. Selecting text, adding text and the effect icon open the panel;
     * delete, tapping the card and Back close it.
     */
    LinearLayout fragmentLayout, lowerBG,effect_lay,top_lay;
    /**
     * The sticker in edit mode. addStickerView makes each new sticker current, so template code
     * can call mCurrentView.setSize on the line after adding a sticker and have it act on that
     * sticker.
     */
    private SAKET_StickerView mCurrentView;
    LinearLayout fragmentLayoutUpper;
    Context mContext;
    Cursor cursor;
    /**
     * Intent extras captured in onCreate. onResume builds a template only while this is non-null
     * and clears it after one build. unSelectAllMainIcon and both editText callbacks also clear
     * it.
     */
    Bundle extras;
    /**
     * Camera picture passed from onActivityResult to c_bit and then to CompressAsync. Each step
     * replaces it: first decoded from fileUri, then compressed from the saved file, possibly
     * rotated, and finally used as the sticker bitmap.
     */
    Bitmap bmp;
    /**
     * The text view the panel callbacks act on. onAddViewListener and onTapListener set it.
     * Tapping the card or the sticker frame, delete, Back and the panel's back icon clear it, so
     * each callback checks it for null first.
     */
    private SAKET_DragTextView selectview;
    SAKET_DBHelper dbHelper;
    /**
     * Style handed to the next view that tempText makes. addTextFromCreated overwrites both with
     * the most recent template text's values, and the edit and copy callbacks reload them from the
     * selected view.
     */
    Typeface editFont;
    int editColor = Color.BLACK;
    ImageLoader imageLoader;
    /**
     * Request code for SAKET_BackgroundSelectActivity. onActivityResult then branches on the
     * returned "key" extra.
     */
    private int reqBG = 3;
    /**
     * Read by each toolbar icon handler before it acts; while it is false the icons ignore taps.
     */
    boolean isClickable = true;
    /**
     * Counts background-icon taps since the last resume or gallery background. A callback opens
     * the picker only while the count is exactly 1, so two taps before an ad callback runs leave
     * it at 2 and no picker opens until onResume resets it.
     */
    int bg_flag = 0;
    /**
     * SAKET_EffectAdapter.selected is static; this class sets it to -1 to mean that no effect is
     * chosen.
     */
    SAKET_EffectAdapter effect_adapter;
    /**
     * File names from assets/effect, in the order AssetManager.list gives them. onEffectClick
     * indexes this list with the adapter position it receives.
     */
    ArrayList<String> effects = new ArrayList<>();
    RecyclerView recycler;
    /**
     * Uri given to the camera as EXTRA_OUTPUT in captureImage. The fromCAMERA result copies it
     * into fileUri, because the picture is read from the file the camera wrote to.
     */
    Uri out_uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds the content, so this call
        // and the fullscreen flags come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.saket_activity_card_maker);
        mContext = this;
        // A builder with nothing enabled yields an empty VM policy. It replaces any earlier one,
        // so no VM-wide StrictMode checks apply to the process afterwards.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

            // mFileTemp points at a file named "xyz" on external storage when that is mounted, and
            // otherwise in the app's private files directory. The file itself is not created here.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                mFileTemp = new File (Environment.getExternalStorageDirectory(), "xyz");
            else mFileTemp = new File(getFilesDir(), "xyz");


        // Extras are read once here and used in onResume, which runs after onCreate, so the
        // template is built when the screen first appears.
        extras = getIntent().getExtras();
        // The image loader is configured before any effect thumbnail or overlay is loaded through
        // ImageLoader.getInstance().
        initImageLoader();
        // initViews looks up the views that myResize and initOnClick then use, so this order is
        // required; running either of them first would dereference null fields.
        initViews();
        myResize();
        initOnClick();
    }
    /**
     * Sizes the top bar and tool icons from a 1080 by 1920 reference design: heights scale by
     * screen height over 1920 and widths by screen width over 1080. On a 720 by 1280 screen the
     * top bar is 1280*150/1920 = 100 px tall and each tool icon is 720*150/1080 = 100 px square.
     */
    private void myResize() {

        int deviceWidth = getResources().getDisplayMetrics().widthPixels;
        int deviceHeight = getResources().getDisplayMetrics().heightPixels;

        // The arithmetic multiplies before it divides; dividing first would turn 150/1920 into 0
        // in integer math.
        LinearLayout.LayoutParams topBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                deviceHeight * (150) / 1920);
        top_lay.setLayoutParams(topBarParams);

        // Back icon: 170 by 90 reference units, so 113 by 60 px on a 720 by 1280 screen.
        LinearLayout.LayoutParams backIconParams = new LinearLayout.LayoutParams(deviceWidth * (170) / 1080,
                deviceHeight * (90) / 1920);
        backIcon.setLayoutParams(backIconParams);

        LinearLayout.LayoutParams saveIconParams = new LinearLayout.LayoutParams(deviceWidth * (170) / 1080,
                deviceHeight * (70) / 1920);
        saveIcon.setLayoutParams(saveIconParams);

        // Both sides use the width ratio, which keeps the five tool icons square whatever the
        // screen's aspect ratio.
        LinearLayout.LayoutParams toolIconParams = new LinearLayout.LayoutParams(deviceWidth * (150) / 1080,
                deviceWidth * (150) / 1080);
        IconImage.setLayoutParams(toolIconParams);
        IconText.setLayoutParams(toolIconParams);
        IconSticker.setLayoutParams(toolIconParams);
        IconBg.setLayoutParams(toolIconParams);
        IconEffect.setLayoutParams(toolIconParams);

        // The six panel tab icons share one params object of 272 by 100 reference units; on a 720
        // by 1280 screen that is 181 by 66 px.
        LinearLayout.LayoutParams panelIconParams = new LinearLayout.LayoutParams(deviceWidth * (272) / 1080,
                deviceHeight * (100) / 1920);
        backIconFrag.setLayoutParams(panelIconParams);
        editFrag.setLayoutParams(panelIconParams);
        opacityFrag.setLayoutParams(panelIconParams);
        fontFrag.setLayoutParams(panelIconParams);
        shadowFrag.setLayoutParams(panelIconParams);
        colorFrag.setLayoutParams(panelIconParams);

        // The effect icon uses 110 units for both sides, which is 73 px square on a 720 px wide
        // screen.
        LinearLayout.LayoutParams effectIconParams = new LinearLayout.LayoutParams(deviceWidth * (110) / 1080,
                deviceWidth * (110) / 1080);
        ic_effct.setLayoutParams(effectIconParams);

        // API 24 alone gets a 464-unit panel height. Other versions get 444 units, which is 444 px
        // on a 1920 px tall screen and 296 px on a 1280 px one.
        if(android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N){
            LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    deviceHeight * (464) / 1920);
            fragmentLayout.setLayoutParams(panelParams);
        }
        else{
            LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    deviceHeight * (444) / 1920);
            fragmentLayout.setLayoutParams(panelParams);
        }
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }

        // This resets editFont to the default font, replacing any font kept from an earlier edit.
        editFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/Raleway-Regular.ttf");
    }


    /**
     * Every size and margin argument is in 1080-wide reference units scaled by screen width. With
     * a 720 px screen and frameWidth = 540, the view is 360 px wide. The font is read from assets
     * at fontFolder + "/" + fontFile, and a missing file makes createFromAsset throw.
     */
    public void addTextFromCreated(String text,float textSize,String fontFile,int editColor,int boxWidth,int boxHeight,int boxTop,int boxLeft,int frameWidth,int frameHeight,String fontFolder) {
        // Only the screen width is used, for heights too, so each box keeps the proportions of its
        // reference numbers whatever the screen's aspect ratio.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        SAKET_DragTextView mTextView = new SAKET_DragTextView(mContext,text);
        // dpToPx(24) is passed as the last initialisation value; at density 3.0 that is 72 px.
        mTextView.initializeView(R.mipmap.expand, R.mipmap.close, R.drawable.layer, R.drawable.border_textview,dpToPx(24));
        RelativeLayout.LayoutParams params;
        mTextView.SetTextColor(editColor);
        mTextView.setTextSize(textSize);

        // The outer params cover the template's reference frame: 1050 by 900 units become a 700 by
        // 600 px area on a 720 px screen. No rule is added, so RelativeLayout places it at the
        // top-left of certificateLayout.
        params = new RelativeLayout.LayoutParams(screenWidth*(frameWidth)/ 1080,screenWidth*(frameHeight)/ 1080);
        // The arguments go in the order width, height, top, left. A boxTop of 630 and a boxLeft of
        // 200 become 420 and 133 px on a 720 px screen.
        mTextView.setLayoutParmasExistViewJC(screenWidth*(boxWidth)/ 1080,screenWidth*(boxHeight)/ 1080,screenWidth*(boxTop)/ 1080,screenWidth*(boxLeft)/ 1080);

        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), ""+fontFolder+"/"+fontFile);
        mTextView.SetTextFontStyle(typeface);
        // The last text added leaves editFont and editColor set to its own style, so a later
        // tempText copy that does not reload them starts from that style.
        editFont = typeface;
        this.editColor = editColor;
        certificateLayout.addView(mTextView, params);
        // New template text arrives unselected: any sticker leaves edit mode, and any selected
        // text loses its border and its selection.
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }

        if (selectview != null) {
            selectview.HideBorderView();
            selectview = null;
        }
    }

    /**
     * Rounds dp times the display density. 24 dp at density 2.75 gives 66 px, and at density 1.5
     * gives 36 px.
     */
    public int dpToPx(int dp) {
        float density = this.getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
/**
 * Sets up the screen in one pass: the views, the helper objects, the card area's starting size,
 * the first edit panel, the user's saved details and the list of effect images. The template
 * loaders in onResume later read the detail fields filled here when on_off_flag is 1.
 */
void initViews(){
    dbHelper = new SAKET_DBHelper(mContext);
    IconImage = findViewById(R.id.Iconimage);
    ic_effct = findViewById(R.id.ic_effct);
    top_lay = findViewById(R.id.top_lay);
    IconText = findViewById(R.id.IconText);
    backIcon = findViewById(R.id.backIcon);
    saveIcon = findViewById(R.id.saveIcon);
    IconSticker = findViewById(R.id.IconSticker);
    IconBg = findViewById(R.id.IconBg);
    certificateLayout = findViewById(R.id.certificateLayout);
    progressBar=findViewById(R.id.progressBar);
    progressLayout = findViewById(R.id.progressLayout);
    certificateImage = findViewById(R.id.certificateImage);
    fragmentLayout = findViewById(R.id.fragmentLayout);
    fragmentLayoutUpper = findViewById(R.id.fragmentLayoutUpper);
    backIconFrag = findViewById(R.id.backIconFrag);
    editFrag = findViewById(R.id.editFrag);
    opacityFrag = findViewById(R.id.opacityFrag);
    fontFrag = findViewById(R.id.fontFrag);
    shadowFrag = findViewById(R.id.shadowFrag);
    colorFrag = findViewById(R.id.colorFrag);
    lowerBG = findViewById(R.id.lowerBG);
    bgImage = findViewById(R.id.bgImage);
    // The editing panel starts hidden, so the toolbar in lowerBG is what shows first.
    fragmentLayout.setVisibility(View.GONE);
    fragmentLayoutBottom = findViewById(R.id.fragmentLayoutBottom);
    addFrame = findViewById(R.id.addFrame);
    IconEffect = findViewById(R.id.IconEffect);
    img_effect = findViewById(R.id.img_effect);
    // The effect overlay starts at 160 on the 0..255 alpha scale, about 63 percent opaque, until
    // the Opacity seekbar moves.
    img_effect.setAlpha(160);
    iv_none_effect = findViewById(R.id.iv_none_effect);
    effect_lay = findViewById(R.id.effect_lay);
    Opacity = findViewById(R.id.Opacity);

    recycler = findViewById(R.id.recycler);
    // Horizontal and not reversed. The adapter is attached near the end of this method, once the
    // asset list has been read.
    recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));




    design = new SAKET_SetDesign(SAKET_CardMakerActivity.this);
    helper = new SAKET_MyUtils(SAKET_CardMakerActivity.this);
    mColor = new SAKET_ColorUtil(mContext);
    // The starting background colour comes from mColor; it is also the fallback when a colour
    // result lacks its extra.
    bgColor = mColor.getSingleColor();

    int deviceWidth=getResources().getDisplayMetrics().widthPixels;

    design._RelativeLayoutMargin(fragmentLayoutBottom, 10, 0,0,0);
    LinearLayout.LayoutParams none_param =
            new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

    // 137 reference units square: 91 px on a 720 px screen, because 720*137/1080 = 91.33 is
    // truncated.
    none_param.width = deviceWidth * (137) / 1080;
    none_param.height = deviceWidth * (137) / 1080;

    iv_none_effect.setLayoutParams(none_param);

    design._ScrollViewParam(fragmentLayoutUpper,12,0,0,0);

    backIcon.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    });

    design._RelativeLayoutMargin(backIcon, 60, 60,15,0,0,20,20);
    design._RelativeLayoutMargin(saveIcon, 86, 86,11,15,0,0,20,20);

    // setIndeterminateTintList exists from API 21 on, so older devices keep the spinner's default
    // colour.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
    {
        int tintColor = getResources().getColor(R.color.DarkYellow);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(tintColor));
    }
    design._ViewParamsLinearLayout(lowerBG, 312, 1080,17);
    progressLayout.setVisibility(View.GONE);
    // custom_flag 1 marks a blank card whose reference size is in lay_wid and lay_hei. Other cards
    // start in a fixed area, which the template loaders resize in onResume.
    if(SAKET_CnstntValues.custom_flag==1)
    {
        // Sizes wider than the 1080 design would be clipped by the screen, so they are scaled down
        // to fit, keeping their ratio.
        int fitWid = Math.min(SAKET_CnstntValues.lay_wid, 1080);
        // Example: lay_wid 1200 and lay_hei 1500 give fitWid 1080 and a height of 1500*1080/1200 =
        // 1350. The height is passed first, then the width.
        design._ViewParamsRelativeLayout(certificateLayout,SAKET_CnstntValues.lay_hei * fitWid / SAKET_CnstntValues.lay_wid, fitWid, RelativeLayout.CENTER_IN_PARENT);
    }
    else {
        // 1500 units high by 1020 wide, in the same height-then-width order as the custom branch.
        design._ViewParamsRelativeLayout(certificateLayout, 1500, 1020, RelativeLayout.CENTER_IN_PARENT);

    }

    // Tab listeners are attached before the first panel is installed. Each tab later replaces the
    // panel with a fresh fragment of its own.
    onClickFragmentButton();
    // The initial panel shown in fragmentLayoutBottom. Its callbacks match those the edit tab
    // builds, except that copyText here reads the font and colour from the selected view and
    // clears editedParams before copying.
    SAKET_FragmentEdit editFragment = new SAKET_FragmentEdit(new SAKET_EditFragmentText() {
        @Override
        public void moveUp() {
            // Each arrow press moves by 5. Up and left go through setTextStickerAtPosition with the
            // 5 in the first or third slot; right and bottom use their own helpers.
            setTextStickerAtPosition(5, 0, 0, 0);
        }
        @Override
        public void moveLeft() {
            // The 5 in the third slot is taken off the left margin, moving the text 5 px left; a
            // left margin of 40 becomes 35.
            setTextStickerAtPosition(0, 0, 5, 0);
        }
        @Override
        public void moveRight() {
            // Adds 5 to the left margin only; the right margin stays as it was.
            moveTextStickerRight(5);
        }
        @Override
        public void moveBottom() {
            // Adds 5 to the top margin, so 100 becomes 105.
            moveTextStickerDown(5);
        }

        @Override
        public void copyText() {

            // Copying needs a selection. The copy takes the selected view's font and colour.
            // Clearing editedParams makes it appear centred instead of at a removed view's old
            // place.
            if (selectview != null) {
                editFont = selectview.getTypeFace();
                editColor = selectview.getTextColor();
                selectview.HideBorderView();
                editedParams = null;
                // SelectedTextTemp was stored by onSingleTapOnTextView. lay_wid and lay_hei size
                // the copy unless custom_flag is 1.
                tempText(SAKET_CnstntValues.SelectedTextTemp, SAKET_CnstntValues.lay_wid, SAKET_CnstntValues.lay_hei);
            }

        }

        @Override
        public void editText() {

            {
                // The editor starts before the old view is removed. When this screen resumes with
                // custom_flag not 1, onResume passes a non-null SAKET_CnstntValues.selectedString
                // to tempText, which reuses the params, font and colour kept below.
                Intent mainIntent = new Intent(mContext, SAKET_TextStickerActivity.class);
                mainIntent.putExtra(SAKET_CnstntValues.EditText, SAKET_CnstntValues.SelectedTextTemp);
                startActivity(mainIntent);

                if (selectview != null) {

                    // Clearing extras stops onResume from building the whole template again when
                    // this screen comes back from the editor.
                    extras = null;
                    editedParams = selectview.getTextParams();
                    editFont = selectview.getTypeFace();
                    editColor = selectview.getTextColor();
                    certificateLayout.removeView(selectview);
                    selectview = null;
                }


            }
        }

        @Override
        public void zoomIn() {

            if (selectview != null) {
                //TextView Zoom in
                float scaleX = selectview.getScaleX();
                // Each press adds 0.2 to both scales, so three presses from 1.0 reach about 1.6.
                // Scaling leaves the layout params unchanged; they are copied and reapplied with
                // the current rotation below.
                float scaleY = selectview.getScaleY();
                selectview.setScaleX(scaleX+0.2f);
                selectview.setScaleY(scaleY+0.2f);
                FrameLayout.LayoutParams params2 = selectview.getTextParams();
                int hei  = params2.height;
                int wid = params2.width;
                int l = params2.leftMargin;
                int r = params2.rightMargin;

                int t = params2.topMargin;
                int b = params2.bottomMargin;
                Log.e("AAA", "onTouch:PosterMaker "+l);
                Log.e("AAA", "onTouch:PosterMaker "+t);
                // A new params object with the old size and margins is built, rather than passing
                // back the one read from the view.
                params2 = new FrameLayout.LayoutParams(wid,hei);
                params2.setMargins(l,t,r,b);
                selectview.setLayoutParmasExistView(params2,selectview.getTextRotation());


            }


        }

        @Override
        public void zoomOut() {
            if (selectview != null) {

                float scaleX = selectview.getScaleX();
                float scaleY = selectview.getScaleY();
                // Shrinking stops once neither scale is above 1. From 1.4, two presses bring it to
                // about 1.0, and a third shows the toast instead.
                if (scaleX>1||scaleY>1) {
                    //TextView Zoom out
                    selectview.setScaleX(scaleX - 0.2f);
                    selectview.setScaleY(scaleY - 0.2f);
                    FrameLayout.LayoutParams params2 = selectview.getTextParams();
                    int hei = params2.height;
                    int wid = params2.width;
                    int l = params2.leftMargin;
                    int r = params2.rightMargin;

                    int t = params2.topMargin;
                    int b = params2.bottomMargin;
                    Log.e("AAA", "onTouch:PosterMaker " + l);
                    Log.e("AAA", "onTouch:PosterMaker " + t);
                    params2 = new FrameLayout.LayoutParams(wid, hei);
                    params2.setMargins(l, t, r, b);
                    selectview.setLayoutParmasExistView(params2, selectview.getTextRotation());

                }
                else{
                    Toast.makeText(SAKET_CardMakerActivity.this, "Maximum Zoomout Limit Reached", Toast.LENGTH_SHORT).show();
                }

            }

        }

        @Override
        public void deleteView() {

                // Removes only the selected text. The panel closes and the toolbar returns even
                // when nothing was selected.
                if (selectview != null) {
                    certificateLayout.removeView(selectview);
                    selectview = null;
                }




            fragmentLayout.setVisibility(View.GONE);
            lowerBG.setVisibility(View.VISIBLE);
        }
    });
    // Installs the edit panel while fragmentLayout is still hidden, so it is ready when a text is
    // first selected.
    replaceFragment(editFragment);

    try {
        // Every row is walked and each one overwrites the same fields, so when several rows exist
        // the last row's values win.
        cursor = dbHelper.getAllData();
        // With no saved details there is nothing to fill in, so the card keeps its sample wording.
        if (cursor.getCount() == 0) SAKET_PreviewEditActivity.on_off_flag = 0;
        // moveToFirst is false for an empty cursor; the loop is then skipped and every detail
        // field stays null.
        if (cursor.moveToFirst()) {
            do {
                // A failing column lookup or read jumps to the catch below, leaving the fields
                // after it unset.
                id =cursor.getInt(cursor.getColumnIndex("ID"));
                first_n = cursor.getString(cursor.getColumnIndex("f_name"));
                last_n = cursor.getString(cursor.getColumnIndex("l_name"));
                desg =cursor.getString(cursor.getColumnIndex("desig"));
                e_mail = cursor.getString(cursor.getColumnIndex("email"));
                nmbr = cursor.getString(cursor.getColumnIndex("number"));
                c_nm = cursor.getString(cursor.getColumnIndex("c_name"));
                c_ad = cursor.getString(cursor.getColumnIndex("c_add"));
                byteArray = cursor.getBlob(cursor.getColumnIndex("cm_logo"));
                byteArray2 = cursor.getBlob(cursor.getColumnIndex("p_photo"));
                // The decoded logo in cmp_bmp is the bitmap the template loaders place as a
                // sticker when on_off_flag is 1.
                cmp_bmp = SAKET_MyUtils.getImage(byteArray);
                p_bmp = SAKET_MyUtils.getImage(byteArray2);
            } while (cursor.moveToNext());
        }
        cursor.close();
    } catch (Exception e) {
        e.printStackTrace();
    }

    try
    {
        // AssetManager.list gives the names inside assets/effect. An empty or missing folder gives
        // an empty list and so an empty strip.
        String[] filelist = getAssets().list("effect");
        effects.clear();
        for (String itemName : filelist)
            effects.add(itemName);

        effect_adapter = new SAKET_EffectAdapter(mContext, effects);
        // Resets the adapter's static selection so that no thumbnail shows as chosen when the
        // screen opens, even after an earlier visit.
        SAKET_EffectAdapter.selected = -1;
        recycler.setAdapter(effect_adapter);


    }
    catch (Exception ex) {
        ex.printStackTrace();
    }


}


    /**
     * Wires the toolbar. The text, sticker and background icons share one ad pattern: show the
     * preloaded interstitial, else load one behind a progress dialog, else go on directly. Each
     * path, including a caught exception, ends at the same destination.
     */
    private void initOnClick() {
        // Returning false leaves the touch unconsumed, so addFrame's own handling still runs after
        // the selections are dropped.
        addFrame.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);

                }
                if (selectview != null) {
                    selectview.HideBorderView();
                    selectview = null;
                }


                return false;
            }


        });

        IconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // from_Stic 0 keeps onResume from adding SAKET_CnstntValues.stickerBitmap a second
                // time; gallery and camera pictures are added from onActivityResult and
                // CompressAsync instead.
                if (isClickable) {
                    SAKET_CnstntValues.from_Stic = 0;
                    unSelectAllMainIcon();
                    // The dialog answers through one of two callbacks: camera goes to
                    // captureImage, and gallery goes to startGallery with the fromGALLERY request
                    // code.
                    new SAKET_SelectImageDialog().showDialog((Activity) mContext, IconImage, new SAKET_SelectImageOnClickListener() {
                        @Override
                        public void fromCamera() {
                            captureImage();
                        }

                        @Override
                        public void fromGallery() {
                            SAKET_MyUtils.startGallery(mContext, fromGALLERY);
                        }
                    });
                }

            }
        });

        // Choosing no effect clears the static selection and the overlay's drawable; the overlay's
        // alpha is left as it was.
        iv_none_effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SAKET_EffectAdapter.selected = -1;
                effect_adapter.notifyDataSetChanged();
                img_effect.setImageDrawable(null);
            }
        });
        // Effect mode opens the same lower panel but shows effect_lay and hides the text panel's
        // tab row and fragment area. onBackPressed brings those two back.
        IconEffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    unSelectAllMainIcon();
                    effect_lay.setVisibility(View.VISIBLE);
                    fragmentLayout.setVisibility(View.VISIBLE);
                    fragmentLayoutBottom.setVisibility(View.GONE);
                    fragmentLayoutUpper.setVisibility(View.GONE);

                    lowerBG.setVisibility(View.GONE);
                }
            }
        });


        // Only onProgressChanged acts, so the overlay follows the thumb while it is dragged.
        Opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

                // A progress of 128 gives about half opacity on the 0..255 scale; the seekbar's
                // own maximum comes from the layout.
                img_effect.setAlpha(progress);
                Log.i("progress", progress + "");
            }
        });

        // Opens the text editor, after an interstitial when ads are on.
        IconText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    // editedParams is cleared so the new text appears centred rather than where
                    // the last edited text was.
                    editedParams = null;
                    unSelectAllMainIcon();

                    // checkAds 1 turns the ad step on; any other value opens the editor at once.
                    if (SplashActivity.checkAds == 1) {
                        try {
                            // The preloaded interstitial is used when one exists and the card
                            // maker id is not the string "11".
                            if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_card_maker_id.equalsIgnoreCase("11")) {
                                //showing the preloaded Admob interstitial here
                                MyApplication.needToShow = true;
                                // The callback is set before show. Whichever of dismissed or
                                // failed fires asks for the next ad and then opens the editor.
                                SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(mContext, SAKET_TextStickerActivity.class));
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(mContext, SAKET_TextStickerActivity.class));
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        // Once shown, the ad is dropped from SAKET_helper so it
                                        // cannot be shown again; the follow-up callbacks request a
                                        // new one.
                                        SAKET_helper.interstitialAd = null;
                                    }
                                });
                                SAKET_helper.interstitialAd.show(SAKET_CardMakerActivity.this);
                            } else {
                                // With no preloaded ad, one is loaded now with
                                // admob_fullscreen_Start, but only when that id is not "11" and
                                // ads_loading_flgactivity is "1".
                                if (!SplashActivity.admob_fullscreen_Start.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                                    // no preloaded ad: load one now and show it
                                    ProgressDialog progressDialog = new ProgressDialog(SAKET_CardMakerActivity.this);
                                    // The dialog cannot be cancelled, so the user waits until the
                                    // load callback dismisses it, on success or on failure.
                                    progressDialog.setCancelable(false);
                                    progressDialog.setMessage("Showing Ads...");
                                    progressDialog.show();
                                    InterstitialAd.load(SAKET_CardMakerActivity.this, SplashActivity.admob_fullscreen_Start, ConsentSDK.getAdRequest(SAKET_CardMakerActivity.this), new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(final InterstitialAd interstitialAd) {
                                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {

                                                    MyApplication.needToShow = false;
                                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                                    startActivity(new Intent(mContext, SAKET_TextStickerActivity.class));
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    MyApplication.needToShow = false;
                                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                                    startActivity(new Intent(mContext, SAKET_TextStickerActivity.class));
                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {

                                                }
                                            });
                                            MyApplication.needToShow = true;
                                            // The ad is shown first and the progress dialog is
                                            // dismissed right after, both inside the load
                                            // callback.
                                            interstitialAd.show(SAKET_CardMakerActivity.this);
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            // A failed load still opens the editor, after asking
                                            // SAKET_helper to load an ad for next time.
                                            SAKET_helper.loadInterstitial(getApplicationContext());
                                            startActivity(new Intent(mContext, SAKET_TextStickerActivity.class));
                                        }
                                    });

                                } else {
                                    //if Admob start id is not available move to the activity
                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                    startActivity(new Intent(mContext, SAKET_TextStickerActivity.class));
                                }
                            }
                        } catch (Exception ignored) {
                            // on any failure move to the activity
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            startActivity(new Intent(mContext, SAKET_TextStickerActivity.class));

                        }
                    } else {
                        //if ads check is 0 move to the activity
                        startActivity(new Intent(mContext, SAKET_TextStickerActivity.class));
                    }

                }
            }
        });

        // Opens SAKET_StickerSelection through the same ad pattern. onResume adds
        // SAKET_CnstntValues.stickerBitmap only when from_Stic is 1.
        IconSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickable) {
                    unSelectAllMainIcon();
                    if (SplashActivity.checkAds == 1) {
                        try {
                            if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_card_maker_id.equalsIgnoreCase("11")) {
                                //showing the preloaded Admob interstitial here
                                MyApplication.needToShow = true;
                                SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(mContext, SAKET_StickerSelection.class));
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        startActivity(new Intent(mContext, SAKET_StickerSelection.class));
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        SAKET_helper.interstitialAd = null;
                                    }
                                });
                                SAKET_helper.interstitialAd.show(SAKET_CardMakerActivity.this);
                            } else {
                                if (!SplashActivity.admob_fullscreen_Start.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                                    // no preloaded ad: load one now and show it
                                    ProgressDialog progressDialog = new ProgressDialog(SAKET_CardMakerActivity.this);
                                    progressDialog.setCancelable(false);
                                    progressDialog.setMessage("Showing Ads...");
                                    progressDialog.show();
                                    InterstitialAd.load(SAKET_CardMakerActivity.this, SplashActivity.admob_fullscreen_Start, ConsentSDK.getAdRequest(SAKET_CardMakerActivity.this), new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(final InterstitialAd interstitialAd) {
                                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    MyApplication.needToShow = false;
                                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                                    startActivity(new Intent(mContext, SAKET_StickerSelection.class));
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    MyApplication.needToShow = false;
                                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                                    startActivity(new Intent(mContext, SAKET_StickerSelection.class));
                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {

                                                }
                                            });
                                            MyApplication.needToShow = true;
                                            interstitialAd.show(SAKET_CardMakerActivity.this);
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            SAKET_helper.loadInterstitial(getApplicationContext());
                                            startActivity(new Intent(mContext, SAKET_StickerSelection.class));
                                        }
                                    });

                                } else {
                                    //if Admob start id is not available move to the activity
                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                    startActivity(new Intent(mContext, SAKET_StickerSelection.class));
                                }
                            }
                        } catch (Exception ignored) {
                            // on any failure move to the activity
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            startActivity(new Intent(mContext, SAKET_StickerSelection.class));

                        }
                    } else {
                        //if ads check is 0 move to the activity
                        startActivity(new Intent(mContext, SAKET_StickerSelection.class));
                    }

                }
            }
        });

        // Opens the background picker through the ad pattern, with bg_flag guarding against a
        // double open.
        IconBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isClickable) {
                    // The count rises on every tap; onResume and a gallery background reset it to
                    // 0.
                    bg_flag++;

                    if (SplashActivity.checkAds == 1) {
                        try {
                            if (SAKET_helper.interstitialAd != null && !SplashActivity.admob_fullscreen_card_maker_id.equalsIgnoreCase("11")) {
                                //showing the preloaded Admob interstitial here
                                MyApplication.needToShow = true;
                                SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                    @Override
                                    public void onAdDismissedFullScreenContent() {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        // bg_flag is read when the callback fires, not when the
                                        // icon was tapped, so taps made while the ad was up decide
                                        // whether the picker opens.
                                        if (bg_flag == 1) {
                                            unSelectAllMainIcon();
                                            // The result, keyed by reqBG, is handled in
                                            // onActivityResult.
                                            startActivityForResult(new Intent(mContext, SAKET_BackgroundSelectActivity.class), reqBG);

                                        }
                                    }

                                    @Override
                                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                                        MyApplication.needToShow = false;
                                        SAKET_helper.loadInterstitial(getApplicationContext());
                                        if (bg_flag == 1) {
                                            unSelectAllMainIcon();
                                            startActivityForResult(new Intent(mContext, SAKET_BackgroundSelectActivity.class), reqBG);

                                        }
                                    }

                                    @Override
                                    public void onAdShowedFullScreenContent() {
                                        SAKET_helper.interstitialAd = null;
                                    }
                                });
                                SAKET_helper.interstitialAd.show(SAKET_CardMakerActivity.this);
                            } else {
                                if (!SplashActivity.admob_fullscreen_Start.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {
                                    // no preloaded ad: load one now and show it
                                    ProgressDialog progressDialog = new ProgressDialog(SAKET_CardMakerActivity.this);
                                    progressDialog.setCancelable(false);
                                    progressDialog.setMessage("Showing Ads...");
                                    progressDialog.show();
                                    InterstitialAd.load(SAKET_CardMakerActivity.this, SplashActivity.admob_fullscreen_Start, ConsentSDK.getAdRequest(SAKET_CardMakerActivity.this), new InterstitialAdLoadCallback() {
                                        @Override
                                        public void onAdLoaded(final InterstitialAd interstitialAd) {
                                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                                @Override
                                                public void onAdDismissedFullScreenContent() {
                                                    MyApplication.needToShow = false;
                                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                                    if (bg_flag == 1) {
                                                        unSelectAllMainIcon();
                                                        startActivityForResult(new Intent(mContext, SAKET_BackgroundSelectActivity.class), reqBG);

                                                    }
                                                }

                                                @Override
                                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                                    MyApplication.needToShow = false;
                                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                                    if (bg_flag == 1) {
                                                        unSelectAllMainIcon();
                                                        startActivityForResult(new Intent(mContext, SAKET_BackgroundSelectActivity.class), reqBG);
                                                    }
                                                }

                                                @Override
                                                public void onAdShowedFullScreenContent() {

                                                }
                                            });
                                            MyApplication.needToShow = true;
                                            interstitialAd.show(SAKET_CardMakerActivity.this);
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                        }

                                        @Override
                                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                                            if (progressDialog.isShowing()) {
                                                progressDialog.dismiss();
                                            }
                                            SAKET_helper.loadInterstitial(getApplicationContext());
                                            if (bg_flag == 1) {
                                                unSelectAllMainIcon();
                                                startActivityForResult(new Intent(mContext, SAKET_BackgroundSelectActivity.class), reqBG);

                                            }
                                        }
                                    });

                                } else {
                                    //if Admob start id is not available move to the activity
                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                    if (bg_flag == 1) {
                                        unSelectAllMainIcon();
                                        startActivityForResult(new Intent(mContext, SAKET_BackgroundSelectActivity.class), reqBG);
                                    }
                                }
                            }
                        } catch (Exception ignored) {
                            // on any failure move to the activity
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            if (bg_flag == 1) {
                                unSelectAllMainIcon();
                                startActivityForResult(new Intent(mContext, SAKET_BackgroundSelectActivity.class), reqBG);
                            }
                        }
                    } else {
                        //if ads check is 0 move to the activity
                        if (bg_flag == 1) {
                            unSelectAllMainIcon();
                            startActivityForResult(new Intent(mContext, SAKET_BackgroundSelectActivity.class), reqBG);
                        }
                    }


                }

            }
        });
        // Tapping the card itself drops both selections and swaps the panel back for the toolbar.
        certificateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);

                }
                if (selectview != null) {
                    selectview.HideBorderView();
                    selectview = null;
                }

                fragmentLayout.setVisibility(View.GONE);
                lowerBG.setVisibility(View.VISIBLE);

            }
        });
        // The panel's own back icon does the same as tapping the card.
        backIconFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);

                }
                if (selectview != null) {
                    selectview.HideBorderView();
                    selectview = null;
                }

                fragmentLayout.setVisibility(View.GONE);
                lowerBG.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Creates a draggable text for newTms, centred on the card. Its container is lay_wid by
     * lay_hei reference units, or a fixed 1080 by 1500 when custom_flag is 1. On a 720 px screen,
     * 1050 by 900 gives 700 by 600 px, and the custom size gives 720 by 1000 px.
     */
    void tempText(String newTms, int lay_wid, int lay_hei) {
        final SAKET_DragTextView dragTextView = new SAKET_DragTextView(mContext, newTms);
        dragTextView.initializeView
                (
                        R.drawable.expand,
                        R.drawable.close,
                        R.drawable.layer,
                        R.drawable.border_textview,
                        dpToPx(24)
                );

        // editedParams holds the layout params of the view removed by editText, so the next text
        // view created here takes the old view's size and margins.
        if (editedParams != null) {
            dragTextView.setLayoutParmasExistViewJC(editedParams);
        }
        // Colour is applied only together with a font, so a null editFont leaves both at the
        // view's defaults.
        if (editFont != null) {
            dragTextView.SetTextFontStyle(editFont);
            dragTextView.SetTextColor(editColor);
        }

        // When custom_flag is 1, the lay_wid and lay_hei arguments are ignored.
        if (SAKET_CnstntValues.custom_flag == 1) {
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams
                    ((getResources().getDisplayMetrics().widthPixels * (1080)) / 1080,
                            (getResources().getDisplayMetrics().widthPixels * (1500)) / 1080);
            // CENTER_IN_PARENT centres the container within certificateLayout.
            rl.addRule(RelativeLayout.CENTER_IN_PARENT);
            certificateLayout.addView(dragTextView, rl);
        } else {
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams
                    ((getResources().getDisplayMetrics().widthPixels * lay_wid) / 1080,
                            (getResources().getDisplayMetrics().widthPixels * lay_hei) / 1080);
            rl.addRule(RelativeLayout.CENTER_IN_PARENT);
            certificateLayout.addView(dragTextView, rl);
        }
    }


    /**
     * Rebuilds the selected text's params with the same size and shifted margins: top minus
     * moveUp, bottom plus moveDN, left minus moveLT and right plus moveRT. With a top margin of
     * 100, moveUp 5 gives 95. With no selection nothing changes.
     */
    void setTextStickerAtPosition(int moveUp, int moveDN,
                                 int moveLT, int moveRT) {
        if (null != selectview) {
            FrameLayout.LayoutParams lpOfExistView =
                    selectview.getTextParams();
            int h = lpOfExistView.height;
            int w = lpOfExistView.width;
            int lt = lpOfExistView.leftMargin;
            int rt = lpOfExistView.rightMargin;
            int tp = lpOfExistView.topMargin;
            int bm = lpOfExistView.bottomMargin;
            lt = lt - moveLT;
            rt = rt + moveRT;

            tp = tp - moveUp;
            bm = bm + moveDN;

            FrameLayout.LayoutParams lpOfNewView =
                    new FrameLayout.LayoutParams(w, h);

            // setMargins takes left, top, right and bottom, in that order.
            lpOfNewView.setMargins(lt, tp, rt
                    , bm);
            selectview.setLayoutParmasExistViewJC(lpOfNewView);
        }
    }

    /**
     * Moves the selected text right by growing its left margin alone: 40 with moveRT 5 becomes 45.
     */
    void moveTextStickerRight(int moveRT) {
        if (null != selectview) {
            FrameLayout.LayoutParams lpOfExistView =
                    selectview.getTextParams();
            int h = lpOfExistView.height;
            int w = lpOfExistView.width;
            int lt = lpOfExistView.leftMargin;
            int rt = lpOfExistView.rightMargin;
            int tp = lpOfExistView.topMargin;
            int bm = lpOfExistView.bottomMargin;
            lt = lt + moveRT;

            FrameLayout.LayoutParams lpOfNewView =
                    new FrameLayout.LayoutParams(w, h);

            lpOfNewView.setMargins(lt, tp, rt
                    , bm);
            selectview.setLayoutParmasExistViewJC(lpOfNewView);
        }
    }

    /**
     * Moves the selected text down by growing its top margin alone: 100 with moveDown 5 becomes
     * 105.
     */
    void moveTextStickerDown(int moveDown) {
        if (null != selectview) {
            FrameLayout.LayoutParams lpOfExistView =
                    selectview.getTextParams();
            int h = lpOfExistView.height;
            int w = lpOfExistView.width;
            int lt = lpOfExistView.leftMargin;
            int rt = lpOfExistView.rightMargin;
            int tp = lpOfExistView.topMargin;
            int bm = lpOfExistView.bottomMargin;
            tp = tp + moveDown;

            FrameLayout.LayoutParams lpOfNewView =
                    new FrameLayout.LayoutParams(w, h);

            lpOfNewView.setMargins(lt, tp, rt
                    , bm);
            selectview.setLayoutParmasExistViewJC(lpOfNewView);
        }
    }

    /**
     * Swaps the panel fragment in fragmentLayoutBottom.
     */
    void replaceFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // replace removes the fragments already in that container before adding this one.
        ft.replace(R.id.fragmentLayoutBottom, fragment);

        // commit schedules the change instead of running it at once. No back-stack entry is added,
        // so Back reaches onBackPressed instead of the previous panel.
        ft.commit();
    }

    /**
     * Each tab resets the five tab icons, marks itself pressed and installs a fresh fragment. That
     * fragment's callbacks act on whatever selectview holds when they fire, not when the tab was
     * tapped.
     */
    void onClickFragmentButton() {
        editFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectFragment();
                editFrag.setImageResource(R.drawable.edit_txt_press);
                SAKET_FragmentEdit fragment = new SAKET_FragmentEdit(new SAKET_EditFragmentText() {
                    @Override
                    public void moveUp() {
                        setTextStickerAtPosition(5, 0, 0, 0);
                    }

                    @Override
                    public void moveLeft() {
                        setTextStickerAtPosition(0, 0, 5, 0);

                    }

                    @Override
                    public void moveRight() {
                        moveTextStickerRight(5);

                    }

                    @Override
                    public void moveBottom() {
                        moveTextStickerDown(5);
                    }

                    @Override
                    public void copyText() {
                        // This copy leaves editFont, editColor and editedParams as they are
                        // stored. It therefore takes the last stored style and, if one is set, the
                        // last removed view's placement.
                        tempText(SAKET_CnstntValues.SelectedTextTemp,
                                SAKET_CnstntValues.lay_wid,
                                SAKET_CnstntValues.lay_hei);
                    }

                    // The selected text goes to the editing activity, then the old view is
                    // removed. Its params, font and colour are kept for the next view tempText
                    // creates.
                    @Override
                    public void editText() {
                        Intent intent = new Intent(mContext, SAKET_TextStickerActivity.class);
                        intent.putExtra(SAKET_CnstntValues.EditText, SAKET_CnstntValues.SelectedTextTemp);
                        startActivity(intent);
                        if (selectview != null) {
                            extras = null;
                            editedParams = selectview.getTextParams();
                            editFont = selectview.getTypeFace();
                            editColor = selectview.getTextColor();
                            certificateLayout.removeView(selectview);
                            selectview = null;
                        }
                    }

                    @Override
                    public void zoomIn() {
                        // Same step as the initial panel: 0.2 is added to both scales, then the
                        // params are reapplied with the current rotation.
                        if (null != selectview) {
                            float scaleX = selectview.getScaleX();
                            float scaleY = selectview.getScaleY();
                            selectview.setScaleX(scaleX + 0.2f);
                            selectview.setScaleY(scaleY + 0.2f);

                            FrameLayout.LayoutParams lpOfExistView =
                                    selectview.getTextParams();
                            int h = lpOfExistView.height;
                            int w = lpOfExistView.width;
                            int lt = lpOfExistView.leftMargin;
                            int rt = lpOfExistView.rightMargin;
                            int tp = lpOfExistView.topMargin;
                            int bm = lpOfExistView.bottomMargin;

                            Log.e("AAA", "onTouch:PosterMaker " + lt);
                            Log.e("AAA", "onTouch:PosterMaker " + tp);

                            FrameLayout.LayoutParams lpOfNewView =
                                    new FrameLayout.LayoutParams(w, h);

                            lpOfNewView.setMargins(lt, tp, rt
                                    , bm);


                            selectview.setLayoutParmasExistView(
                                    lpOfNewView,
                                    selectview.getTextRotation());

                        }
                    }

                    @Override
                    public void zoomOut() {
                        if (null != selectview) {
                            float scaleX = selectview.getScaleX();
                            float scaleY = selectview.getScaleY();

                            // Same lower limit as the initial panel: the text shrinks only while a
                            // scale is above 1.0.
                            if (scaleX > 1.0f || scaleY > 1.0f) {
                                selectview.setScaleX(scaleX - 0.2f);
                                selectview.setScaleY(scaleY - 0.2f);
                                FrameLayout.LayoutParams lpOfExistView =
                                        selectview.getTextParams();
                                int h = lpOfExistView.height;
                                int w = lpOfExistView.width;
                                int lt = lpOfExistView.leftMargin;
                                int rt = lpOfExistView.rightMargin;
                                int tp = lpOfExistView.topMargin;
                                int bm = lpOfExistView.bottomMargin;

                                Log.e("AAA", "onTouch:PosterMaker " + lt);
                                Log.e("AAA", "onTouch:PosterMaker " + tp);

                                FrameLayout.LayoutParams lpOfNewView =
                                        new FrameLayout.LayoutParams(w, h);

                                lpOfNewView.setMargins(lt, tp, rt
                                        , bm);


                                selectview.setLayoutParmasExistView(
                                        lpOfNewView,
                                        selectview.getTextRotation());
                            } else {
                                Toast.makeText(SAKET_CardMakerActivity.this
                                        , "Maximum Zoomout Limit Reached"
                                        , Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void deleteView() {
                        // As in the initial panel, the panel closes even when nothing was
                        // selected.
                        if (selectview != null) {
                            certificateLayout.removeView(selectview);
                            selectview = null;
                        }
                        fragmentLayout.setVisibility(View.GONE);
                        lowerBG.setVisibility(View.VISIBLE);
                    }
                });
                replaceFragment(fragment);
            }

        });

        opacityFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectFragment();
                opacityFrag.setImageResource(R.drawable.opacity_txt_press);
                SAKET_FragmentOpacity fragment = new SAKET_FragmentOpacity(new SAKET_OpcityFragmentText() {
                    @Override
                    public void setOpacity(float opacity) {
                        // View.setAlpha takes 0..1 here; setProgress below converts back to the
                        // slider's 0..255 scale.
                        if (selectview!=null) {
                            selectview.setAlpha(opacity);
                        }
                    }

                    // Returns the shared view_alpha, refreshed from the selected view's alpha on the
                    // slider's 0..255 scale when there is one; with no selection the last stored
                    // value is returned.
                    @Override
                    public int setProgress(int progress) {
                        if (selectview!=null) {
                            // An alpha of 0.5 gives (int) 127.5 = 127.
                            SAKET_CnstntValues.view_alpha= (int) (selectview.getAlpha() * 255);
                        }
                            return SAKET_CnstntValues.view_alpha;
                    }
                });
                replaceFragment(fragment);
            }
        });

        fontFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectFragment();
                fontFrag.setImageResource(R.drawable.font_press);
                SAKET_FragmentFonts fragment = new SAKET_FragmentFonts(new SAKET_FontTextStyle() {
                    @Override
                    public void setFont(Typeface newTypeface) {
                       if (selectview!=null){
                            selectview.SetTextFontStyle(newTypeface);
                       }
                    }
                });
                replaceFragment(fragment);
            }
        });

        shadowFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectFragment();
                shadowFrag.setImageResource(R.drawable.shadow_press);
                SAKET_FragmentShadow fragment = new SAKET_FragmentShadow(new SAKET_ShadowFragmentText() {
                    @Override
                    public void setShadow(float shadow) {
                        if (selectview!=null) {
                            // The shadow colour is fixed black, and the fragment's single value is
                            // passed for both remaining arguments.
                            selectview.SetTextShadow(Color.BLACK,shadow,shadow);
                        }
                    }
                });
                replaceFragment(fragment);
            }
        });

        colorFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectFragment();
                colorFrag.setImageResource(R.drawable.color_txt_press);
                SAKET_FragmentFontColor fragment = new SAKET_FragmentFontColor(new SAKET_FontTextColor() {
                    @Override
                    public void setFontColor(int fontColor) {
                        if (selectview != null) {
                            selectview.SetTextColor(fontColor);
                        }
                    }
                });
                replaceFragment(fragment);
            }
        });
    }

    /**
     * Callers set their own tab's pressed drawable right after this, so exactly one tab shows as
     * pressed.
     */
    void unSelectFragment() {
        editFrag.setImageResource(R.drawable.edit_txt_unpress);
        opacityFrag.setImageResource(R.drawable.opacity_txt_unpress);
        fontFrag.setImageResource(R.drawable.font_unpress);
        shadowFrag.setImageResource(R.drawable.shadow_unpress);
        colorFrag.setImageResource(R.drawable.color_txt_unpress);
    }

    /**
     * Wraps the bitmap in a sticker that fills addFrame, records it in sticker_Views and makes it
     * current. The template loaders rely on that last step when they call mCurrentView.setSize
     * right afterwards to place the sticker just added.
     */
    private void addStickerView(Bitmap bitmap) {
        final SAKET_StickerView stickerView = new SAKET_StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new SAKET_StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Removed from both the list and the frame, so the list keeps matching the frame's
                // stickers.
                sticker_Views.remove(stickerView);
                addFrame.removeView(stickerView);
            }

            @Override
            public void onEdit(SAKET_StickerView sticker) {
                // mCurrentView is set before any sticker can be tapped, because addStickerView
                // makes each new sticker current as it is added.
                mCurrentView.setInEdit(false);
                mCurrentView = sticker;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(SAKET_StickerView sticker) {
                // Moves the sticker to the end of sticker_Views; a sticker already last returns at
                // once. With [a, b, c], onTop(a) gives [b, c, a]. Only the list order changes;
                // addFrame's child order is untouched here.
                int index = sticker_Views.indexOf(sticker);
                if (index == sticker_Views.size() - 1) {
                    return;
                }
                SAKET_StickerView movedSticker = (SAKET_StickerView) sticker_Views.remove(index);
                sticker_Views.add(sticker_Views.size(), movedSticker);
            }
        });
        // MATCH_PARENT in both directions, so each sticker view spans all of addFrame.
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addFrame.addView(stickerView, lp2);
        sticker_Views.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * The old sticker leaves edit mode before the new one enters it, so after each call only the
     * newest is in edit mode.
     */
    private void setCurrentEdit(SAKET_StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Makes the given text view the target of the panel callbacks.
     */
    @Override
    public void onAddViewListener(SAKET_DragTextView textView) {
        selectview = textView;
    }

    @Override
    public void onTapListener(View view) {
        // getParent().getParent() is cast to SAKET_DragTextView, so the tapped view must sit two
        // levels inside one. A tap on the text that is already selected skips the whole block.
        if ((SAKET_DragTextView) view.getParent().getParent() != selectview){
            if (null != selectview) {
                selectview.HideBorderView();
            }
            selectview = (SAKET_DragTextView) view.getParent().getParent();
            // bringToFront moves it to the end of certificateLayout's children, so it draws over
            // the other texts.
            selectview.bringToFront();
            // Its border is hidden too; onSingleTapOnTextView is where the border gets drawn.
            selectview.HideBorderView();

            // hide the border of every other text view on the card
            Runnable hideOtherBorders;
            (hideOtherBorders = new Runnable() {
                @Override
                public void run() {
                    // The Runnable is run directly, so this loop runs at once on the calling
                    // thread.
                    int count = certificateLayout.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = certificateLayout.getChildAt(i);
                        if (child instanceof SAKET_DragTextView) {
                            SAKET_DragTextView textView =
                                    (SAKET_DragTextView) child;
                            if (textView != selectview) {
                                textView.HideBorderView();
                            }
                        }
                    }
                }
            }).run();
        }
    }

    /**
     * Stores the selected view's text in SelectedTextTemp, which copyText and editText read, then
     * redraws its border and opens the edit panel. The panel opens even when nothing is selected.
     */
    @Override
    public void onSingleTapOnTextView() {
        if (selectview != null) {
            SAKET_CnstntValues.SelectedTextTemp = selectview.getTextString();
            selectview.HideBorderView();
            selectview.ShowBorderView(R.drawable.border_textview);
        }
        fragmentLayout.setVisibility(View.VISIBLE);
        lowerBG.setVisibility(View.GONE);
    }

    /**
     * Deletion through the view's own control: the selected text is removed and the toolbar
     * returns.
     */
    @Override
    public void onTextDeleteTapListener() {
        if (selectview != null) {
            certificateLayout.removeView(selectview);
            selectview = null;
        }
        fragmentLayout.setVisibility(View.GONE);
        lowerBG.setVisibility(View.VISIBLE);
    }


    /**
     * Clearing extras stops onResume from reloading the standard portrait layout on later resumes.
     */
    void unSelectAllMainIcon() {
        extras = null;
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }

    /**
     * First step of the camera chain: decodes fileUri off the main thread, then onPostExecute
     * starts CompressAsync on the main thread. Both steps write the shared bmp field.
     */
    class c_bit extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
           try {
                try {
                    // If decoding fails, bmp keeps the picture that onActivityResult already
                    // decoded from the same Uri.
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
            // Started from onPostExecute, which runs on the main thread, as AsyncTask.execute
            // requires.
            new CompressAsync().execute();
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Background results branch on their "key" extra;
     * gallery and camera results become stickers.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == reqBG) {
                // A gallery background is shown straight from its path, and bg_flag goes back to 0
                // so the next tap can open the picker.
                if (data.getStringExtra("key").equals("fromGallery")) {
                    bgImage.setVisibility(View.VISIBLE);
                    String imgPath = data.getStringExtra(SAKET_CnstntValues.selectedImage);
                    bgImage.setImageURI(Uri.parse(imgPath));
                    bg_flag = 0;
                } else if (data.getStringExtra("key").equals("template")) {
                    // Template backgrounds go through Glide with fitCenter, which scales the whole
                    // image to fit inside bgImage.
                    bgImage.setVisibility(View.VISIBLE);
                    String imgPath = data.getStringExtra(SAKET_CnstntValues.selectedImage);
                    RequestOptions options = new RequestOptions();
                    options.fitCenter();
                    Glide.with(mContext).load(imgPath).apply(options).into(bgImage);
                } else if (data.getStringExtra("key").equals("color")) {
                    // If the "JC" extra is absent, the fallback comes from mColor.getSingleColor().
                    bgColor = data.getIntExtra("JC", mColor.getSingleColor());
                    // The chosen colour fills the card, and bgImage is hidden so the colour shows.
                    certificateLayout.setBackgroundColor(bgColor);
                    bgImage.setVisibility(View.GONE);
                }
            }

            //FOR CUSTOM IMAGES
            if (requestCode == fromGALLERY) {
                // The bitmap is also left in stickerBitmap. onResume would add it only if
                // from_Stic were 1, and IconImage set it to 0.
                SAKET_CnstntValues.stickerBitmap = SAKET_MyUtils.getBitmapFromUri(mContext, data.getData());
                addStickerView(SAKET_CnstntValues.stickerBitmap);
            }
            if (requestCode == fromCAMERA) {
                // captureImage set out_uri before the camera started.
                fileUri = out_uri;

                File mediaStorageDir = new File(Environment.getExternalStorageDirectory() +
                        "/savedscan");
                mediaStorageDir.mkdirs();
                // nextInt(10000) gives 0 to 9999, so names run from Image-0.jpg to Image-9999.jpg;
                // a file that already has the chosen name is deleted.
                int n = 10000;
                Random generator = new Random();
                n = generator.nextInt(n);
                String fname = "Image-" + n + ".jpg";
                File file = new File(mediaStorageDir, fname);
                if (file.exists())
                    file.delete();
                try {
                    // This decode runs on the main thread; c_bit then decodes the same Uri again
                    // off it.
                    bmp = MediaStore.Images.Media.getBitmap(getContentResolver(), fileUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                new c_bit().execute();
            }
        }
    }


    public void onEffectClick(int position) {
        iv_none_effect.setImageResource(R.drawable.none);
        DisplayImageOptions options = new DisplayImageOptions.Builder().build();
        // Freshly built empty options are passed, so this call does not use the caching defaults
        // set in initImageLoader.
        ImageLoader.getInstance()
                .displayImage("assets://" + "effect/" + effects.get(position), img_effect, options);
    }


    /**
     * Always targets the same file, <external storage>/Android/xxx.jpg, replacing any earlier
     * copy. Sav_Path is set before writing. A write that fails leaves no file, so the compressor
     * fails and the picture in memory is kept.
     */
    public void saveBitmap(Bitmap bitmap) {
        // The folder is <external storage>/Android. mkdirs returns false when it already exists,
        // and that result is ignored.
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
            // JPEG at quality 100. compress returns false on failure, and the file is then
            // deleted.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, oStream)) {
                pictureFile.delete();
            }
            oStream.close();
        } catch (Exception e) {
            pictureFile.delete();
        }
    }

    /**
     * Returns a new bitmap turned through a rotation matrix with filtering on; at 90 degrees a
     * 4000 by 3000 source comes out 3000 by 4000.
     */
    public Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Starts the camera app writing to a fresh file from createImageFile; the result returns to
     * onActivityResult with fromCAMERA. After KitKat the file is shared as a FileProvider content
     * Uri under the "com.file.provider" authority; on KitKat and older a plain file Uri is used.
     */
    private void captureImage() {
        if (checkCameraHardware(mContext)) {
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {

                // resolveActivity returns null when no app handles the capture intent, and then
                // nothing starts.
                if (capture.resolveActivity(getPackageManager()) != null) {
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // If the file could not be created, the camera is not started and no message
                    // is shown.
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
                    // Uri.fromFile is used only up to KitKat.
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
     * Creates an empty, uniquely named .jpg in the app's external Pictures folder and records its
     * absolute path in currentPhotoPath. createTempFile adds random characters after the
     * JPEG_<timestamp>_ prefix, so two calls in the same second still differ. If
     * getExternalFilesDir returns null, createTempFile uses the system temp directory.
     */
    private File createImageFile() throws IOException {
        // SimpleDateFormat without a locale uses the device default.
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

    /**
     * FEATURE_CAMERA reports a camera facing away from the screen, so a device with only a front
     * camera gets the toast.
     */
    private boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // device has a camera_btn
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the view has a drawable. A BitmapDrawable counts only if it still holds a bitmap;
     * any other drawable type counts as an image.
     */
    private boolean hasImage(ImageView view) {
        Drawable drawable = view.getDrawable();
        boolean hasImage = (drawable != null);

        if (hasImage && (drawable instanceof BitmapDrawable)) {
            hasImage = ((BitmapDrawable) drawable).getBitmap() != null;
        }

        return hasImage;
    }

    /**
     * Runs the one-shot hand-offs in order: a waiting sticker, then a new text, then the first
     * template build. Each clears its static field or extras after use, so a later resume does not
     * repeat it.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The background tap counter restarts each time this screen returns, including after the
        // picker closes.
        bg_flag = 0;

        // A sticker is added here only when from_Stic is 1 and stickerBitmap is set; both
        // conditions must hold.
        if (SAKET_CnstntValues.from_Stic == 1) {
            if (SAKET_CnstntValues.stickerBitmap != null) {
                addStickerView(SAKET_CnstntValues.stickerBitmap);
                SAKET_CnstntValues.stickerBitmap = null;
            }
        }

        // Non-custom cards get the text through tempText, with any placement kept by editText.
        // Custom cards go through loadCustom, which reads selectedString itself, so the field is
        // cleared only after that call.
        if (SAKET_CnstntValues.custom_flag != 1) {
            if (SAKET_CnstntValues.selectedString != null) {
                tempText(SAKET_CnstntValues.selectedString, SAKET_CnstntValues.lay_wid, SAKET_CnstntValues.lay_hei);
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

        if (extras != null) {
            // extras must carry the FROM_ string whenever it is non-null.
            if (extras.getString(SAKET_CnstntValues.FROM_).equals(SAKET_CnstntValues.FROM_CERTIFICATE)) {
                // Each loader does nothing unless selectedCertiName matches its own category, so
                // at most one of the three builds anything.
                loadStandard();
                loadPortrait();
                roundedCorner();
                // Built once: a later resume (screen off, Home and back) must not add it again.
                extras = null;
            }
        }


    }

    /**
     * Sizes the card for a blank design and adds selectedString as black Montserrat text, with a
     * box position that depends on lay_wid.
     */
    void loadCustom() {
        if (SAKET_CnstntValues.custom_flag == 1) {
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;

            // As in initViews, sizes wider than the screen between the margins are scaled down to
            // fit, keeping their ratio.
            int fitWid = Math.min(SAKET_CnstntValues.lay_wid, 1040);
            // Worked example: lay_wid 800 and lay_hei 1000 on a 720 px screen give 800*720/1080 =
            // 533 px wide and (1000*800/800*720)/1080 = 666 px tall. Evaluation runs left to
            // right, so the ratio is applied before the screen scale.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((fitWid * screenWidth) / 1080, (SAKET_CnstntValues.lay_hei * fitWid / SAKET_CnstntValues.lay_wid * screenWidth) / 1080);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // 20 units on each side, which is 13 px on a 720 px screen.
            int sideMargin = (20 * screenWidth) / 1080;
            params.setMargins(sideMargin, 0, sideMargin, 0);
            certificateLayout.setLayoutParams(params);

            // Four preset widths have their own box offsets; any other width uses 370 and 290. The
            // frame passed on is the full lay_wid by lay_hei, not the capped width.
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

    /**
     * Builds portrait templates 0 to 4, each on a 700 by 1250 reference canvas. Each block stores
     * that size in lay_wid and lay_hei for later copies, sizes the card, loads canvas.png from
     * portrait/<n+1>, adds texts from the user's fields or from samples, then adds icon stickers
     * where the template has them. A throw inside a block is caught and ends only that block.
     */
    private void loadPortrait() {
        if (SAKET_CnstntValues.selectedCertiName.equalsIgnoreCase("portrait")) {
            // 1st
            if (SAKET_CnstntValues.selectedCertiPosition == 0) {
                try {
                    int width = getResources().getDisplayMetrics().widthPixels;
                    SAKET_CnstntValues.lay_wid = 700;
                    SAKET_CnstntValues.lay_hei = 1250;

                    // On a 720 px screen the card becomes 466 by 833 px, because 720*700/1080 and
                    // 720*1250/1080 are truncated.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*700/1080, width*1250/1080);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(params);

                    Uri buri = Uri.parse("file:///android_asset/CardCategory/portrait/1/canvas.png");
                    Glide.with(mContext).load(buri).into(bgImage);

                    if (SAKET_PreviewEditActivity.on_off_flag == 1)
                    {
                        // This name box is 450 by 100 units at top 630 and left 200, so on a 720
                        // px screen it is 300 by 66 px at 420 and 133. Two spaces join the first
                        // and last names.
                        addTextFromCreated(first_n + "  " + last_n , 2.1311653E9f, "nexa_bold.otf", getResources().getColor(R.color.white), 450,100, 630, 200, 700, 1250, "fonts");
                        addTextFromCreated(nmbr, 2.1311653E9f, "lato_regular.ttf", getResources().getColor(R.color.white), 220, 60, 765, 200, 700, 1250, "fonts");
                        addTextFromCreated(e_mail, 2.1311653E9f, "lato_regular.ttf", getResources().getColor(R.color.white), 390,57, 890, 200, 700, 1250, "fonts");
                        addTextFromCreated(desg, 2.1311653E9f, "lato_regular.ttf", getResources().getColor(R.color.white), 220, 50, 1010, 200, 700, 1250, "fonts");
                        addTextFromCreated(c_ad, 2.1311653E9f, "lato_regular.ttf", getResources().getColor(R.color.white), 450,45, 1135, 170, 700, 1250, "fonts");
                        // The logo becomes mCurrentView, so the next line sizes it. setSize's
                        // offsets are scaled by width over 1080: -125 becomes -83 on a 720 px
                        // screen, because int division truncates toward zero.
                        addStickerView(cmp_bmp);
                        mCurrentView.setSize(0.9f,width*-125/1080,width*-320/1080);
                    }else
                    {
                        addTextFromCreated("MICHAL JOHNES", 2.1311653E9f, "nexa_bold.otf", getResources().getColor(R.color.white), 450,100, 630, 200, 700, 1250, "fonts");
                        addTextFromCreated("0123456789", 2.1311653E9f, "lato_regular.ttf", getResources().getColor(R.color.white), 220, 60, 765, 200, 700, 1250, "fonts");
                        addTextFromCreated("sample.user@mail.example", 2.1311653E9f, "lato_regular.ttf", getResources().getColor(R.color.white), 390,57, 890, 200, 700, 1250, "fonts");
                        // The sample designation uses left 175, where the user branch uses 200.
                        addTextFromCreated("Engineer", 2.1311653E9f, "lato_regular.ttf", getResources().getColor(R.color.white), 220, 50, 1010, 175, 700, 1250, "fonts");
                        addTextFromCreated("Your Address Here\nstreet zip code", 2.1311653E9f, "lato_regular.ttf", getResources().getColor(R.color.white), 450,85, 1125, 115, 700, 1250, "fonts");

                        addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por1_logo));
                        mCurrentView.setSize(0.9f,width*-125/1080,width*-320/1080);
                    }

                    // The icon stickers are shared by both branches and added after the texts;
                    // each stays current only until the next one is added.
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por1_code));
                    mCurrentView.setSize(0.58f,width*50/1080,width*120/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por1_user));
                    // The user and contact icons share scale 0.33 and a first offset of -50; the
                    // second offset steps by 120, from 500 to 980.
                    mCurrentView.setSize(0.33f,width*-50/1080,width*500/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por1_phone));
                    mCurrentView.setSize(0.33f,width*-50/1080,width*620/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por1_mail));
                    mCurrentView.setSize(0.33f,width*-50/1080,width*740/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por1_web));
                    mCurrentView.setSize(0.33f,width*-50/1080,width*860/1080);
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.por1_place));
                    mCurrentView.setSize(0.33f,width*-50/1080,width*980/1080);
                    // Without this, the last sticker added would still be in edit mode when the
                    // card first appears.
                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }

                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            // 2nd
            if (SAKET_CnstntValues.selectedCertiPosition == 1) {
                try {
                    // Template 2 adds texts only. In the user branch the first and last names
                    // become two separately coloured lines, and no sticker or edit-mode reset
                    // follows.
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
                        // toUpperCase() uses the device's default locale, so letters such as i can
                        // convert differently on some locales.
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
                // In the user branch the logo comes after the title texts, with scale 0.65 and a
                // first offset of 0. The sample logo uses scale 1.5 and offsets of -460 and -295.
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
                        addTextFromCreated(first_n.toUpperCase()+" "+last_n.toUpperCase(), 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 450,55, 270, 128, 700, 1250, "fonts");
                        addTextFromCreated(desg, 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 450,50, 325, 132, 700, 1250, "fonts");
                        addStickerView(cmp_bmp);
                        mCurrentView.setSize(0.65f,0,width*170/1080);
                        addTextFromCreated(c_ad, 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 450,45, 745, 185, 700, 1250, "fonts");
                        addTextFromCreated(e_mail, 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 390, 57, 855, 200, 700, 1250, "fonts");
                        addTextFromCreated(nmbr, 2.1311653E9f, "Raleway-Regular.ttf", getResources().getColor(R.color.white), 220,60, 960, 210, 700, 1250, "fonts");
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

                    // The four icons share scale 0.26 and an offset of -3; the second offset steps
                    // by 110, from 630 to 960.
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
                // Template 4 puts all its texts in the lower half of the 1250-unit canvas, from
                // top 730 down to 1155.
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
                        addTextFromCreated(first_n.toUpperCase()+" "+last_n.toUpperCase(), 2.1311653E9f, "playfairdisplay_bold.ttf", getResources().getColor(R.color.yell), 550,85, 730, 60, 700, 1250, "fonts");
                        // A left of 0 puts this box at the frame's left edge.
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

                    // Three icons at scale 0.22 and offset 50, stepping by 100 from 860 to 1060.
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
                // Template 5 adds its logo before its texts in both branches, then four icons.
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
                        addStickerView(cmp_bmp);
                        mCurrentView.setSize(0.9f,width*-140/1080,width*-260/1080);

                        addTextFromCreated(first_n.toUpperCase()+" "+last_n.toUpperCase(), 2.1311653E9f, "d_din.otf", getResources().getColor(R.color.white), 550,70, 610, 90, 700, 1250, "fonts");
                        // A left of -10 starts the box 10 units before the frame's left edge,
                        // which is -6 px on a 720 px screen.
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

                    // Four icons at scale 0.22 and offset 50, stepping by 100 from 730 to 1030.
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

    /**
     * Applies the selected rounded-corner template: sizes the card layout, loads its
     * background and places the template's texts and stickers (user data when
     * on_off_flag is 1, sample data otherwise).
     */
    private void roundedCorner() {
        // Each rounded-corner block tests the category and its own position, so at most one of the
        // five runs. A throw inside a block is caught and ends only that block.
        if (SAKET_CnstntValues.selectedCertiName.equalsIgnoreCase("roundedcorner") && SAKET_CnstntValues.selectedCertiPosition == 0) {

            try {
                int lay_wid, lay_hei, bg_lay_wid, bg_lay_hei;

                // Text frames use lay_wid by lay_hei, 1050 by 700, which is also stored for later
                // copies. The card itself is 1050 by 600, which is 700 by 400 px on a 720 px
                // screen.
                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                lay_wid = 1050;
                lay_hei = 700;
                SAKET_CnstntValues.lay_wid = lay_wid;
                SAKET_CnstntValues.lay_hei = lay_hei;
                bg_lay_wid = screenWidth * lay_wid / 1080;
                bg_lay_hei = screenWidth * 600 / 1080;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bg_lay_wid, bg_lay_hei);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                certificateLayout.setLayoutParams(params);
                // The canvas for position 0 comes from folder 1; each block's folder number is its
                // position plus one.
                Uri uri = Uri.parse("file:///android_asset/CardCategory/roundedcorner/1/canvas.png");
                Glide.with(mContext).load(uri).into(bgImage);

                Bitmap cmp_bmp;

                if (SAKET_PreviewEditActivity.on_off_flag == 1) {
                    addStickerView(this.cmp_bmp);
                    mCurrentView.setSize(0.55f, screenWidth * -30 / 1080, screenWidth * -145 / 1080);
                    // Address
                    addTextFromCreated(c_ad, 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.golden), 650, 38, 305, 60, 1050, 700, "fonts");

                    // number
                    addTextFromCreated(nmbr, 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.golden), 220, 40, 375, 185, 1050, 700, "fonts");

                    //email
                    addTextFromCreated(e_mail, 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.golden), 390, 40, 450, 190, 1050, 700, "fonts");

                    //company name
                    addTextFromCreated(c_nm, 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.golden), 350, 40, 520, 135, 1050, 700, "fonts");
                } else {
                    cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round1_logo);
                    addStickerView(cmp_bmp);
                    mCurrentView.setSize(0.65f, screenWidth * -70 / 1080, screenWidth * -180 / 1080);
                    // Address
                    addTextFromCreated("Address Here street zip code", 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.golden), 650, 38, 305, 55, 1050, 700, "fonts");

                    // number
                    addTextFromCreated("0123456789", 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.golden), 220, 40, 375, 175, 1050, 700, "fonts");

                    //email
                    addTextFromCreated("yourname@mail.example", 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.golden), 390, 40, 450, 155, 1050, 700, "fonts");

                    //company name
                    addTextFromCreated("Company Name", 2.1311653E09F, "myriadpro_regular.OTF", getResources().getColor(R.color.golden), 350, 40, 520, 135, 1050, 700, "fonts");
                }
                // The four icons share scale 0.24 and an offset of 30; the second offset steps by
                // 70, from 200 to 410. The local cmp_bmp is reused for each decoded icon.
                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round1_address);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, screenWidth * 30 / 1080, screenWidth * 200 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round1_call);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, screenWidth * 30 / 1080, screenWidth * 270 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round1_mail);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, screenWidth * 30 / 1080, screenWidth * 340 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round1_web);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, screenWidth * 30 / 1080, screenWidth * 410 / 1080);

                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Same layout as position 0 except that lay_hei is 900, so text frames are 1050 by 900
        // while the card stays 1050 by 600 units.
        if (SAKET_CnstntValues.selectedCertiName.equalsIgnoreCase("roundedcorner") && SAKET_CnstntValues.selectedCertiPosition == 1) {

            try {
                int lay_wid, lay_hei, bg_lay_wid, bg_lay_hei;

                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                lay_wid = 1050;
                lay_hei = 900;
                SAKET_CnstntValues.lay_wid = lay_wid;
                SAKET_CnstntValues.lay_hei = lay_hei;
                bg_lay_wid = screenWidth * lay_wid / 1080;
                bg_lay_hei = screenWidth * 600 / 1080;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bg_lay_wid, bg_lay_hei);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                certificateLayout.setLayoutParams(params);
                Uri uri = Uri.parse("file:///android_asset/CardCategory/roundedcorner/2/canvas.png");
                Glide.with(mContext).load(uri).into(bgImage);

                Bitmap cmp_bmp;

                // name, surname
                if (SAKET_PreviewEditActivity.on_off_flag == 1) {
                    addStickerView(this.cmp_bmp);
                    mCurrentView.setSize(0.6f, screenWidth * -60 / 1080, screenWidth * -135 / 1080);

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
                    mCurrentView.setSize(0.57f, screenWidth * -110 / 1080, screenWidth * -135 / 1080);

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
                // The same icon column as position 0, moved to offset 40 and starting at 210.
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, screenWidth * 40 / 1080, screenWidth * 210 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round2_call);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, screenWidth * 40 / 1080, screenWidth * 280 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round2_mail);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, screenWidth * 40 / 1080, screenWidth * 350 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round2_web);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, screenWidth * 40 / 1080, screenWidth * 420 / 1080);

                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // No logo sticker in either branch, and the slogan is the same literal text in both.
        if (SAKET_CnstntValues.selectedCertiName.equalsIgnoreCase("roundedcorner") && SAKET_CnstntValues.selectedCertiPosition == 2) {

            try {
                int lay_wid, lay_hei, bg_lay_wid, bg_lay_hei;

                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                lay_wid = 1050;
                lay_hei = 900;
                SAKET_CnstntValues.lay_wid = lay_wid;
                SAKET_CnstntValues.lay_hei = lay_hei;
                bg_lay_wid = screenWidth * lay_wid / 1080;
                bg_lay_hei = screenWidth * 600 / 1080;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bg_lay_wid, bg_lay_hei);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                certificateLayout.setLayoutParams(params);
                Uri uri = Uri.parse("file:///android_asset/CardCategory/roundedcorner/3/canvas.png");
                Glide.with(mContext).load(uri).into(bgImage);

                Bitmap cmp_bmp;

                // name, surname
                if (SAKET_PreviewEditActivity.on_off_flag == 1) {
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
                // The four icons form a 2 by 2 grid, with first offsets of 40 and 450 and second
                // offsets of 290 and 390.
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, screenWidth * 40 / 1080, screenWidth * 390 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round3_call);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, screenWidth * 40 / 1080, screenWidth * 290 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round3_mail);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, screenWidth * 450 / 1080, screenWidth * 290 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round3_web);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.24f, screenWidth * 450 / 1080, screenWidth * 390 / 1080);

                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // The logo sticker has the same scale and offsets in both branches; only its bitmap
        // differs.
        if (SAKET_CnstntValues.selectedCertiName.equalsIgnoreCase("roundedcorner") && SAKET_CnstntValues.selectedCertiPosition == 3) {

            try {
                int lay_wid, lay_hei, bg_lay_wid, bg_lay_hei;

                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                lay_wid = 1050;
                lay_hei = 900;
                SAKET_CnstntValues.lay_wid = lay_wid;
                SAKET_CnstntValues.lay_hei = lay_hei;
                bg_lay_wid = screenWidth * lay_wid / 1080;
                bg_lay_hei = screenWidth * 600 / 1080;

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bg_lay_wid, bg_lay_hei);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                certificateLayout.setLayoutParams(params);
                Uri uri = Uri.parse("file:///android_asset/CardCategory/roundedcorner/4/canvas.png");
                Glide.with(mContext).load(uri).into(bgImage);

                Bitmap cmp_bmp;

                // name, surname
                if (SAKET_PreviewEditActivity.on_off_flag == 1) {
                    addStickerView(this.cmp_bmp);
                    mCurrentView.setSize(0.6f, screenWidth * 540 / 1080, screenWidth * -225 / 1080);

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
                    cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round4_logo);
                    addStickerView(cmp_bmp);
                    mCurrentView.setSize(0.6f, screenWidth * 540 / 1080, screenWidth * -225 / 1080);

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
                // Three icons at scale 0.22 and offset 60, placed at 200, 295 and 385.
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.22f, screenWidth * 60 / 1080, screenWidth * 200 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round4_call);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.22f, screenWidth * 60 / 1080, screenWidth * 295 / 1080);

                cmp_bmp = BitmapFactory.decodeResource(SAKET_CardMakerActivity.this.getResources(), R.drawable.round4_address);
                addStickerView(cmp_bmp);
                mCurrentView.setSize(0.22f, screenWidth * 60 / 1080, screenWidth * 385 / 1080);

                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        // Texts only, in both branches. No sticker is added, so the setInEdit(false) at the end
        // acts on whichever sticker was current before.
        if (SAKET_CnstntValues.selectedCertiName.equalsIgnoreCase("roundedcorner") && SAKET_CnstntValues.selectedCertiPosition == 4) {

            try {
                int lay_wid, lay_hei, bg_lay_wid, bg_lay_hei;

                int screenWidth = getResources().getDisplayMetrics().widthPixels;
                lay_wid = 1050;
                lay_hei = 900;
                SAKET_CnstntValues.lay_wid = lay_wid;
                SAKET_CnstntValues.lay_hei = lay_hei;
                bg_lay_wid = screenWidth * lay_wid / 1080;
                bg_lay_hei = screenWidth * 600 / 1080;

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

                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


    // Positions and sizes are given for a 1080-pixel-wide screen and scaled to the actual width.
    private void loadStandard() {
        // Builds standard templates 0 to 6. Each block stores lay_wid 1050, with lay_hei 600 for
        // position 0 and 900 for the rest, sizes the card to 1050 by 600 units and loads
        // standard/<n+1>/canvas.png. It then adds the branch's texts and stickers and turns edit
        // mode off.
        if (SAKET_CnstntValues.selectedCertiName.equalsIgnoreCase("standard")) {

            if(SAKET_CnstntValues.selectedCertiPosition==0){
                try {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    SAKET_CnstntValues.lay_wid = 1050;
                    SAKET_CnstntValues.lay_hei = 600;
                    // The MATCH_PARENT and WRAP_CONTENT given to the constructor are replaced by
                    // the explicit width and height set next.
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    // On a 720 px screen the card is 700 by 400 px.
                    lp.width = (screenWidth * 1050) / 1080;
                    lp.height = (screenWidth * 600) / 1080;
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);

                    Uri uri = Uri.parse("file:///android_asset/CardCategory/standard/1/canvas.png");
                    Glide.with(mContext)
                            .load(uri)
                            .into(bgImage);
                    if (SAKET_PreviewEditActivity.on_off_flag ==1){
                        String fullName = first_n.toUpperCase() + " " + last_n.toUpperCase();
                        // Texts here use a 1050 by 900 frame, although this template stores
                        // lay_hei 600.
                        addTextFromCreated(fullName, 2.1311653E09F, "myriadpro_semibold.OTF",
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


                        addStickerView(cmp_bmp);
                        // Offsets of -200 and -235 become -133 and -156 px on a 720 px screen,
                        // truncated toward zero.
                        mCurrentView.setSize(0.6f,(screenWidth * -200) / 1080,(screenWidth * -235) / 1080);

                    }
                    else {
                        String fullName = "JOHN TURNER";
                        addTextFromCreated(fullName, 2.1311653E09F, "myriadpro_semibold.OTF",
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

                        addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std1_logo));
                        mCurrentView.setSize(1.1f,(screenWidth * -360) / 1080,(screenWidth * -475) / 1080);

                    }


                    // The four icons form a 2 by 2 grid, with first offsets of 110 and 510 and
                    // second offsets of 375 and 435.
                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std1_address));
                    mCurrentView.setSize(0.22f,(screenWidth * 110) / 1080,(screenWidth * 375) / 1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std1_mail));
                    mCurrentView.setSize(0.22f,(screenWidth * 110) / 1080,(screenWidth * 435) / 1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std1_call));
                    mCurrentView.setSize(0.22f,(screenWidth * 510) / 1080,(screenWidth * 375) / 1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std1_web));
                    mCurrentView.setSize(0.22f,(screenWidth * 510) / 1080,(screenWidth * 435) / 1080);

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                }catch ( Exception e)
                {
                    e.printStackTrace();
                }
            }

            // The QR sticker is the only one added after both branches; each branch adds its logo
            // before its texts.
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
                    lp.height = (screenWidth * 600) / 1080;
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    certificateLayout.setLayoutParams(lp);

                    Uri uri = Uri.parse("file:///android_asset/CardCategory/standard/2/canvas.png");
                    Glide.with(mContext)
                            .load(uri)
                            .into(bgImage);
                    if (SAKET_PreviewEditActivity.on_off_flag ==1){
                        addStickerView(cmp_bmp);
                        mCurrentView.setSize(0.6f,(screenWidth * 360) / 1080,(screenWidth * 140) / 1080);


                        String fullName = first_n.toUpperCase() + " " + last_n.toUpperCase();
                        addTextFromCreated(fullName, 2.1311653E09F, "myriadpro_semibold.OTF",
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

                        String fullName = "JOHN TURNER";
                        addTextFromCreated(fullName, 2.1311653E09F, "myriadpro_semibold.OTF",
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


            // No stickers in either branch. Negative lefts such as -155 start text boxes before
            // the frame's left edge; -155 is -103 px on a 720 px screen.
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
                    if (SAKET_PreviewEditActivity.on_off_flag ==1){

                        String fullName = first_n.toUpperCase() + " " + last_n.toUpperCase();
                        addTextFromCreated(fullName, 2.1311653E09F, "montlight.ttf",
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

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }

                }catch ( Exception e)
                {
                    e.printStackTrace();
                }
            }

            // The sample address is two lines in a 60-unit box, while the user's address gets one
            // 35-unit line at a different spot.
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
                    if (SAKET_PreviewEditActivity.on_off_flag ==1){
                        addStickerView(cmp_bmp);
                        mCurrentView.setSize(0.7f,(screenWidth * -170) / 1080,(screenWidth * -60) / 1080);

                        String fullName = first_n.toUpperCase() + " " + last_n.toUpperCase();
                        addTextFromCreated(fullName, 2.1311653E09F, "robot_medium.ttf",
                                getResources().getColor(R.color.white), 650, 50, 70, 430, 1050,900,"fonts");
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

            // Texts only, in both branches.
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


                        String fullName = first_n.toUpperCase() + " " + last_n.toUpperCase();
                        addTextFromCreated(fullName, 2.1311653E09F, "myriadpro_bold.OTF",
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

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }

                }catch ( Exception e)
                {
                    e.printStackTrace();
                }
            }

            // Five stickers follow the texts: four icons at offset -40, at 145, 215, 275 and 335,
            // then a QR code at 640 and 200 with scale 0.35.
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
                        addStickerView(cmp_bmp);
                        mCurrentView.setSize(0.5f,(screenWidth * -70) / 1080,(screenWidth * -160) / 1080);

                        String fullName = first_n.toUpperCase() + " " + last_n.toUpperCase();
                        addTextFromCreated(fullName, 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.std6), 650, 60, 90,440, 1050,900,"fonts");
                        addTextFromCreated(desg.toUpperCase(), 2.1311653E09F, "myriadpro_regular.OTF",
                                getResources().getColor(R.color.white), 650, 34, 150, 440, 1050,900,"fonts");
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

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std6_address));
                    mCurrentView.setSize(0.22f,(screenWidth * -40) / 1080,(screenWidth * 145) / 1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std6_mail));
                    mCurrentView.setSize(0.22f,(screenWidth * -40) / 1080,(screenWidth * 215) / 1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std6_call));
                    mCurrentView.setSize(0.22f,(screenWidth * -40) / 1080,(screenWidth * 275) / 1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std6_web));
                    mCurrentView.setSize(0.22f,(screenWidth * -40) / 1080,(screenWidth * 335) / 1080);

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

            // Three icons at scale 0.22 and offset 470, stepping by 80 from 235 to 395.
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
                        addStickerView(cmp_bmp);
                        mCurrentView.setSize(0.4f,(screenWidth * 390) / 1080,(screenWidth * -140) / 1080);

                        String fullName = first_n.toUpperCase() + " " + last_n.toUpperCase();
                        addTextFromCreated(fullName, 2.1311653E09F, "exobold.ttf",
                                getResources().getColor(R.color.black), 650, 90, 130,450, 1050,900,"fonts");
                        addTextFromCreated(desg.toUpperCase(), 2.1311653E09F, "exosemibold.ttf",
                                getResources().getColor(R.color.black), 650, 50, 215,320, 1050,900,"fonts");
                        addTextFromCreated(nmbr, 2.1311653E09F, "exomedium.ttf",
                                getResources().getColor(R.color.black), 220, 35, 330,600, 1050,900,"fonts");
                        addTextFromCreated(e_mail, 2.1311653E09F, "exomedium.ttf",
                                getResources().getColor(R.color.black), 390, 35, 415,620, 1050,900,"fonts");

                        addTextFromCreated(c_ad, 2.1311653E09F, "exomedium.ttf",
                                getResources().getColor(R.color.black), 350, 35, 495,630, 1050,900,"fonts");


                    }
                    else {
                        addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std7_logo));
                        mCurrentView.setSize(0.6f,(screenWidth * 330) / 1080,(screenWidth * -240) / 1080);

                        String fullName = "JOHN TURNER";
                        addTextFromCreated(fullName, 2.1311653E09F, "exobold.ttf",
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

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std7_call));
                    mCurrentView.setSize(0.22f,(screenWidth * 470) / 1080,(screenWidth * 235) / 1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std7_mail));
                    mCurrentView.setSize(0.22f,(screenWidth * 470) / 1080,(screenWidth * 315) / 1080);

                    addStickerView(BitmapFactory.decodeResource(getResources(), R.drawable.std7_web));
                    mCurrentView.setSize(0.22f,(screenWidth * 470) / 1080,(screenWidth * 395) / 1080);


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





    /**
     * A Back press with the panel open only closes the panel and clears the selections. With the
     * panel closed, Back clears the shared hand-off flags and finishes, after an interstitial when
     * one is available.
     */
    @Override
    public void onBackPressed() {

        // on_off_flag returns to 0 on every Back press, including one that only closes the panel.
        SAKET_PreviewEditActivity.on_off_flag=0;
        // fragmentLayout's visibility decides which kind of Back press this is.
        if (fragmentLayout.getVisibility()==View.VISIBLE) {

            // Undoes effect mode: effect_lay is hidden, and the tab row and fragment area come
            // back for the next time the panel opens.
            effect_lay.setVisibility(View.GONE);
            fragmentLayout.setVisibility(View.GONE);
            fragmentLayoutBottom.setVisibility(View.VISIBLE);
            fragmentLayoutUpper.setVisibility(View.VISIBLE);

            lowerBG.setVisibility(View.VISIBLE);

            if (mCurrentView != null) {
                mCurrentView.setInEdit(false);
            }

            if (selectview != null) {
                selectview.HideBorderView();
                selectview = null;
            }
        }



        else{


            // Cleared so the next editor session starts without this session's hand-offs.
            SAKET_CnstntValues.custom_flag=0;
            SAKET_CnstntValues.stickerBitmap=null;
            SAKET_CnstntValues.from_Stic=0;



            try {

                // This path looks for a preloaded ad without consulting checkAds, unlike the
                // toolbar icons.
                if(SAKET_helper.interstitialAd!=null && !SplashActivity.admob_fullscreen_card_maker_id.equalsIgnoreCase("11")) {
                    MyApplication.needToShow = true;
                    SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            MyApplication.needToShow = false;
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            // The activity finishes only after the ad is gone, from the dismissed
                            // or failed callback.
                            finish();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                            MyApplication.needToShow = false;
                            SAKET_helper.loadInterstitial(getApplicationContext());
                            finish();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                            SAKET_helper.interstitialAd = null;
                        }
                    });
                    SAKET_helper.interstitialAd.show(SAKET_CardMakerActivity.this);
                }
                else if(!SplashActivity.admob_fullscreen_Start.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {

                    final ProgressDialog progressDialog = new ProgressDialog(SAKET_CardMakerActivity.this);

                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();

                    // Loads with admob_fullscreen_Start; the activity finishes in each outcome of
                    // the load.
                    InterstitialAd.load(SAKET_CardMakerActivity.this, SplashActivity.admob_fullscreen_Start, ConsentSDK.getAdRequest(SAKET_CardMakerActivity.this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.needToShow = false;
                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                    finish();
                                }

                                public void onAdShowedFullScreenContent() {}

                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.needToShow = false;
                                    SAKET_helper.loadInterstitial(getApplicationContext());
                                    finish();
                                }
                            });
                            MyApplication.needToShow = true;
                            interstitialAd.show(SAKET_CardMakerActivity.this);

                            if(progressDialog.isShowing())
                            { progressDialog.dismiss(); }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            if(progressDialog.isShowing())
                            { progressDialog.dismiss(); }

                            SAKET_helper.loadInterstitial(getApplicationContext());
                            finish();

                        }
                    });
                }
                else{

                    // No ad to show: one is requested for later and the screen closes at once.
                    SAKET_helper.loadInterstitial(getApplicationContext());
                    finish();
                }
            }
            catch (Exception e){

                // Any exception in the ad code still finishes the activity.
                SAKET_helper.loadInterstitial(getApplicationContext());
                finish();
            }
        }
    }

    /**
     * Double taps on text are ignored on this screen.
     */
    @Override
    public void onDoubleTapOnTextView() {

    }

    /**
     * Changes to a text view's params are not tracked here.
     */
    @Override
    public void onLayoutParamsTvModified(FrameLayout.LayoutParams layoutParams) {

    }

    /**
     * Initialises the Universal Image Loader singleton with memory and disc caching and with each
     * view reset before its load; onEffectClick relies on this having run.
     */
    private void initImageLoader() {
        imageLoader = ImageLoader.getInstance();



        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisc(true).resetViewBeforeLoading(true).build();

        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
                mContext).defaultDisplayImageOptions(defaultOptions);
        ImageLoaderConfiguration config = builder.build();

        imageLoader.init(config);
    }




    /**
     * Clears the selections first, so borders and edit frames are hidden before the card is
     * captured. It then saves only when bgImage shows a picture.
     */
    public void onClickDone(View v) {

        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }

        if (selectview != null) {
            selectview.HideBorderView();
            selectview = null;

        }


        // hasImage(bgImage) is the only check, so a card that has texts but no background image is
        // refused.
        if (!hasImage(bgImage)) {
            Toast.makeText(mContext, "Please Make Certificate", Toast.LENGTH_SHORT).show();
        } else {
            // custom_flag is reset here because saving ends this screen.
            SAKET_CnstntValues.custom_flag=0;
            new saveImageAsync().execute();
        }

    }






    /**
     * Shows progressLayout, captures certificateLayout to a bitmap and stores it through helper
     * off the main thread. It then runs the ad step and opens SAKET_ShareDeleteActivity.
     */
    public class saveImageAsync extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Made visible on the main thread before the background work starts.
            progressLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {

            // The capture is taken from certificateLayout, the view that holds the text views.
            Bitmap mBitmap = helper.getDrawingCache(certificateLayout);
            // The image is stored through helper, not through this activity's saveBitmap.
            helper.saveBitmap(mContext,mBitmap);


            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            try {

                // A preloaded interstitial is used here without consulting checkAds.
                if(SAKET_helper.interstitialAd!=null && !SplashActivity.admob_fullscreen_card_maker_id.equalsIgnoreCase("11")) {
                    MyApplication.needToShow = true;
                    SAKET_helper.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            MyApplication.needToShow = false;
                            SAKET_helper.loadInterstitial(getApplicationContext());

                            // progressLayout is hidden before leaving, in each callback that ends
                            // the ad step.
                            progressLayout.setVisibility(View.GONE);
                            finish();
                            // from_act is set to 0 before the share screen starts.
                            SAKET_CnstntValues.from_act=0;
                            startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                            MyApplication.needToShow = false;
                            SAKET_helper.loadInterstitial(getApplicationContext());

                            progressLayout.setVisibility(View.GONE);
                            finish();
                            SAKET_CnstntValues.from_act=0;
                            startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));

                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                            SAKET_helper.interstitialAd = null;
                        }
                    });
                    SAKET_helper.interstitialAd.show(SAKET_CardMakerActivity.this);
                }
                else if(!SplashActivity.admob_fullscreen_card_maker_id.equalsIgnoreCase("11") && SplashActivity.ads_loading_flgactivity.equalsIgnoreCase("1")) {

                    final ProgressDialog progressDialog = new ProgressDialog(SAKET_CardMakerActivity.this);

                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Showing Ads...");
                    progressDialog.show();

                    // The load here uses admob_fullscreen_card_maker_id, whereas the toolbar icons
                    // and Back load with admob_fullscreen_Start.
                    InterstitialAd.load(SAKET_CardMakerActivity.this, SplashActivity.admob_fullscreen_card_maker_id, ConsentSDK.getAdRequest(SAKET_CardMakerActivity.this), new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    MyApplication.needToShow = false;
                                    SAKET_helper.loadInterstitial(getApplicationContext());

                                    progressLayout.setVisibility(View.GONE);
                                    finish();
                                    SAKET_CnstntValues.from_act=0;
                                    startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
                                }

                                public void onAdShowedFullScreenContent() {}

                                public void onAdDismissedFullScreenContent() {
                                    MyApplication.needToShow = false;
                                    SAKET_helper.loadInterstitial(getApplicationContext());

                                    progressLayout.setVisibility(View.GONE);
                                    finish();
                                    SAKET_CnstntValues.from_act=0;
                                    startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
                                }
                            });
                            MyApplication.needToShow = true;
                            interstitialAd.show(SAKET_CardMakerActivity.this);

                            if(progressDialog.isShowing())
                            { progressDialog.dismiss(); }
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                            if(progressDialog.isShowing())
                            { progressDialog.dismiss(); }

                            SAKET_helper.loadInterstitial(getApplicationContext());

                            progressLayout.setVisibility(View.GONE);
                            finish();
                            SAKET_CnstntValues.from_act=0;
                            startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
                        }
                    });
                }
                else{

                    // With no ad, the share screen opens at once.
                    SAKET_helper.loadInterstitial(getApplicationContext());

                    progressLayout.setVisibility(View.GONE);
                    finish();
                    SAKET_CnstntValues.from_act=0;
                    startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
                }
            }
            catch (Exception e){

                SAKET_helper.loadInterstitial(getApplicationContext());

                progressLayout.setVisibility(View.GONE);
                finish();
                SAKET_CnstntValues.from_act=0;
                startActivity(new Intent(mContext, SAKET_ShareDeleteActivity.class));
            }
        }
    }

    /**
     * Returns false whatever isLess is.
     */
    @Override
    public boolean onSizeLessExceed(boolean isLess) {

        return false;
    }
    /**
     * Second step of the camera chain: saves bmp to Sav_Path and lets Compressor read back a
     * smaller bitmap. Then, on the main thread, it rotates that bitmap for certain manufacturer
     * and API combinations and adds it as a sticker one second later.
     */
    class CompressAsync extends AsyncTask<Void, Void, Void> {

        ProgressDialog dialog;

        public CompressAsync() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog cannot be cancelled and is dismissed inside the delayed runnable, so it
            // stays up through the extra second.
            dialog = new ProgressDialog(mContext);
            dialog.setMessage("Please Wait");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // saveBitmap sets Sav_Path before writing, so the path read next is the file just
            // written, or a missing file if the write failed.
            saveBitmap(bmp);
            try {
                // On IOException, bmp keeps the uncompressed bitmap.
                bmp = new Compressor(mContext)
                        .compressToBitmap(new File(SAKET_CnstntValues.Sav_Path));
            } catch (IOException e) {

                Log.e("compress", e.toString());
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void avoid) {
            super.onPostExecute(avoid);

            // Rotate the image on Samsung devices running API 19 or 28
            if (Build.MANUFACTURER.equalsIgnoreCase("samsung") && (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT)) {
                // rotateBitmap returns a new bitmap, which replaces bmp.
                bmp = rotateBitmap(bmp, 90);
            }

            // new Handler() binds to the main looper because onPostExecute runs there; the sticker
            // is added 1000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // stickerBitmap is set as well, but from_Stic is 0 on this path, so onResume
                    // does not add it again.
                    SAKET_CnstntValues.stickerBitmap=bmp;
                    addStickerView(SAKET_CnstntValues.stickerBitmap);

                    // isShowing guards against a dialog that is already gone.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }, 1000);

        }


    }
}
