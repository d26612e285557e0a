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

/**
 * Card editor screen. Text stickers are added to certificateLayout, and the selected one is
 * tracked in selectview so the edit panel's callbacks act on it.
 */
public class SAKET_CardMakerActivity extends AppCompatActivity implements SAKET_TextManagerListener {
    /**
     * Static fields outlive this activity instance and are shared by every instance of it.
     */
    public static Uri fileUri;
    static ArrayList<View> sticker_Views = new ArrayList<>();
    //for image
    int fromCAMERA = 44;
    int fromGALLERY = 55;
    int bgColor;
    Bitmap p_bmp,cmp_bmp;
    String c_nm, c_ad, first_n, last_n, nmbr, e_mail, desg, currentPhotoPath;
    byte[] byteArray,byteArray2;
    SAKET_SetDesign design;
    SAKET_MyUtils helper;
    RelativeLayout progressLayout,certificateLayout;
    FrameLayout addFrame,fragmentLayoutBottom;
    ProgressBar progressBar;
    ImageView IconImage,IconSticker,IconText,IconBg,IconEffect,backIcon,saveIcon,certificateImage,backIconFrag,editFrag,opacityFrag,fontFrag,shadowFrag,colorFrag,bgImage,img_effect,iv_none_effect,ic_effct;
    int id;
    SAKET_ColorUtil mColor;
    File mFileTemp;
    SeekBar Opacity;
    FrameLayout.LayoutParams editedPARAMS;
    LinearLayout fragmentLayout, lowerBG,effect_lay,top_lay;
    private SAKET_StickerView mCurrentView;
    LinearLayout fragmentLayoutUpper;
    Context mContext;
    Cursor cursor;
    Bundle b;
    Bitmap bmp;
    private SAKET_DragTextView selectview;
    SAKET_DBHelper dbHelper;
    Typeface editFONT;
    int editColor = Color.BLACK;
    ImageLoader imageLoader;
    private int reqBG = 3;
    boolean isClickable = true;
    int bg_flag = 0;
    SAKET_EffectAdapter effect_adapter;
    ArrayList<String> effects = new ArrayList<>();
    RecyclerView recycler;
    Uri out_uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.saket_activity_card_maker);
        mContext = this;
        // An empty builder enables no detections, so this clears any VM policy set earlier for the
        // process, including file Uri exposure checks.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

            // The temp file goes on external storage only when it is mounted; otherwise it falls
            // back to app-private storage.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
                mFileTemp = new File (Environment.getExternalStorageDirectory(), "xyz");
            else mFileTemp = new File(getFilesDir(), "xyz");


        b = getIntent().getExtras();
        // initViews must run before myResize, because myResize sets params on views that initViews
        // looks up; the reverse order fails with a NullPointerException.
        initImageLoader();
        initViews();
        myResize();
        initOnClick();
    }
    /**
     * Sizes are given for a 1080x1920 reference screen and scaled by the real pixels. Multiplying
     * before dividing keeps integer precision. On a 720x1280 screen the top bar is 1280*150/1920 =
     * 100 px.
     */
    private void myResize() {

        int DeviceWidth = getResources().getDisplayMetrics().widthPixels;
        int DeviceHeight = getResources().getDisplayMetrics().heightPixels;

        LinearLayout.LayoutParams laptop_top_lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DeviceHeight * (150) / 1920);
        top_lay.setLayoutParams(laptop_top_lay);

        LinearLayout.LayoutParams laptop_backIcon_lay = new LinearLayout.LayoutParams(DeviceWidth * (170) / 1080,
                DeviceHeight * (90) / 1920);
        backIcon.setLayoutParams(laptop_backIcon_lay);

        LinearLayout.LayoutParams laptop_saveIcon_lay = new LinearLayout.LayoutParams(DeviceWidth * (170) / 1080,
                DeviceHeight * (70) / 1920);
        saveIcon.setLayoutParams(laptop_saveIcon_lay);

        LinearLayout.LayoutParams laptop_icon_lay = new LinearLayout.LayoutParams(DeviceWidth * (150) / 1080,
                DeviceWidth * (150) / 1080);
        IconImage.setLayoutParams(laptop_icon_lay);
        IconText.setLayoutParams(laptop_icon_lay);
        IconSticker.setLayoutParams(laptop_icon_lay);
        IconBg.setLayoutParams(laptop_icon_lay);
        IconEffect.setLayoutParams(laptop_icon_lay);

        LinearLayout.LayoutParams laptop_iconfrg_lay = new LinearLayout.LayoutParams(DeviceWidth * (272) / 1080,
                DeviceHeight * (100) / 1920);
        backIconFrag.setLayoutParams(laptop_iconfrg_lay);
        editFrag.setLayoutParams(laptop_iconfrg_lay);
        opacityFrag.setLayoutParams(laptop_iconfrg_lay);
        fontFrag.setLayoutParams(laptop_iconfrg_lay);
        shadowFrag.setLayoutParams(laptop_iconfrg_lay);
        colorFrag.setLayoutParams(laptop_iconfrg_lay);

        LinearLayout.LayoutParams laptop_iceffect_lay = new LinearLayout.LayoutParams(DeviceWidth * (110) / 1080,
                DeviceWidth * (110) / 1080);
        ic_effct.setLayoutParams(laptop_iceffect_lay);

        // Only API level 24 exactly gets the taller panel: 464 instead of 444 reference units, or
        // 20 px more on a 1920 px tall screen.
        if(android.os.Build.VERSION.SDK_INT == 24){
            LinearLayout.LayoutParams laptop_fragmentLayout_lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DeviceHeight * (464) / 1920);
            fragmentLayout.setLayoutParams(laptop_fragmentLayout_lay);
        }
        else{
            LinearLayout.LayoutParams laptop_fragmentLayout_lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    DeviceHeight * (444) / 1920);
            fragmentLayout.setLayoutParams(laptop_fragmentLayout_lay);
        }
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }

        // This resets editFONT to the default font, replacing any font kept from an earlier edit.
        editFONT = Typeface.createFromAsset(mContext.getAssets(), "fonts/Raleway-Regular.ttf");
    }


    /**
     * Every size and margin argument is in 1080-wide reference units scaled by screen width. With
     * a 720 px screen and avt = 540, the view is 360 px wide. The font is read from assets at lang
     * + "/" + mfontname, and a missing file makes createFromAsset throw.
     */
    public void addTextFromCreated(String text,float txt_Size,String mfontname,int editColor,int ahl,int ahw,int ahm,int ahr,int avt,int avp,String lang) {
        int zubair_wdt = getResources().getDisplayMetrics().widthPixels;
        SAKET_DragTextView mTextView = new SAKET_DragTextView(mContext,text);
        mTextView.intializeview(R.mipmap.expand, R.mipmap.close, R.drawable.layer, R.drawable.border_textview,dpToPx(24));
        RelativeLayout.LayoutParams params;
        mTextView.SetTextColor(editColor);
        mTextView.setTextSize(txt_Size);

        params = new RelativeLayout.LayoutParams(zubair_wdt*(avt)/ 1080,zubair_wdt*(avp)/ 1080);
        mTextView.setLayoutParmasExistViewJC(zubair_wdt*(ahl)/ 1080,zubair_wdt*(ahw)/ 1080,zubair_wdt*(ahm)/ 1080,zubair_wdt*(ahr)/ 1080);

        Typeface typeFace1 = Typeface.createFromAsset(mContext.getAssets(), ""+lang+"/"+mfontname);
        mTextView.SetTextFontStyle(typeFace1);
        editFONT = typeFace1;
        this.editColor = editColor;
        certificateLayout.addView(mTextView, params);
        // A newly added text ends any sticker edit and clears the current text selection.
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }

        if (selectview != null) {
            selectview.HideBorderView();
            selectview = null;
        }
    }

    /**
     * For example, 24 dp at density 2.75 gives 66 px.
     */
    public int dpToPx(int dp) {
        float density = this.getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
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
    progressBar=(ProgressBar)findViewById(R.id.progressBar);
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
    fragmentLayout.setVisibility(View.GONE);
    fragmentLayoutBottom = findViewById(R.id.fragmentLayoutBottom);
    addFrame = findViewById(R.id.addFrame);
    IconEffect = findViewById(R.id.IconEffect);
    img_effect = findViewById(R.id.img_effect);
    // ImageView.setAlpha(int) takes 0 to 255, so 160 is about 63 % opaque.
    img_effect.setAlpha(160);
    iv_none_effect = findViewById(R.id.iv_none_effect);
    effect_lay = findViewById(R.id.effect_lay);
    Opacity = findViewById(R.id.Opacity);

    recycler = findViewById(R.id.recycler);
    recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));




    design = new SAKET_SetDesign(SAKET_CardMakerActivity.this);
    helper = new SAKET_MyUtils(SAKET_CardMakerActivity.this);
    mColor = new SAKET_ColorUtil(mContext);
    bgColor = mColor.getSinleColor();

    int DeviceWidth=getResources().getDisplayMetrics().widthPixels;

    design._RelativeLayoutMargin(fragmentLayoutBottom, 10, 0,0,0);
    LinearLayout.LayoutParams none_param =
            new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

    // The "no effect" thumbnail is square, 137/1080 of the screen width (about 91 px on a 720 px
    // screen).
    none_param.width = DeviceWidth * (137) / 1080;
    none_param.height = DeviceWidth * (137) / 1080;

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

    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
    {
        int id = getResources().getColor(R.color.DarkYellow);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(id));
    }
    design._ViewParamsLinearLayout(lowerBG, 312, 1080,17);
    progressLayout.setVisibility(View.GONE);
    // A custom size comes from the constants. The default passes 1500 and 1020 in the same
    // argument order, so 1500 sits in the lay_hei slot.
    if(SAKET_CnstntValues.custom_flag==1)
    {
        design._ViewParamsRelativeLayout(certificateLayout,SAKET_CnstntValues.lay_hei, SAKET_CnstntValues.lay_wid, RelativeLayout.CENTER_IN_PARENT);
    }
    else {
        design._ViewParamsRelativeLayout(certificateLayout, 1500, 1020, RelativeLayout.CENTER_IN_PARENT);

    }

    onClickFragmentButton();
    SAKET_FragmentEdit saket_fragment_text = new SAKET_FragmentEdit(new SAKET_EditFragmentText() {
        @Override
        public void moveUp() {
            // Each arrow press moves by 5. Up and left go through setTextStickerAtPostion with the
            // 5 in the first or third slot; right and bottom use their own helpers.
            setTextStickerAtPostion(5, 0, 0, 0);
        }
        @Override
        public void moveLeft() {
            setTextStickerAtPostion(0, 0, 5, 0);
        }
        @Override
        public void moveRight() {
            GoveRight(5);
        }
        @Override
        public void moveBottom() {
            GoveBottom(5);
        }

        @Override
        public void copyText() {

            if (selectview != null) {
                // Font and colour are read before the border is hidden, so the copy matches the
                // selected view.
                editFONT = selectview.getTypeFace();
                editColor = selectview.getTextColor();
                selectview.HideBorderView();
                editedPARAMS = null;
                tempText(SAKET_CnstntValues.SelectedTextTemp, SAKET_CnstntValues.lay_wid, SAKET_CnstntValues.lay_hei);
            }

        }

        @Override
        public void editText() {

            {
                // The editor starts even with nothing selected. When a view is selected, its
                // params, font and colour are kept in fields and the view is removed here.
                Intent mainIntent = new Intent(mContext, SAKET_TextStickerActivity.class);
                mainIntent.putExtra(SAKET_CnstntValues.EditText, SAKET_CnstntValues.SelectedTextTemp);
                startActivity(mainIntent);

                if (selectview != null) {

                    b = null;
                    editedPARAMS = selectview.getTextParams();
                    editFONT = selectview.getTypeFace();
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
                float size = selectview.getScaleX();
                float size1 = selectview.getScaleY();
                selectview.setScaleX(size+0.2f);
                selectview.setScaleY(size1+0.2f);
                FrameLayout.LayoutParams params2 = selectview.getTextParams();
                int hei  = params2.height;
                int wid = params2.width;
                int l = params2.leftMargin;
                int r = params2.rightMargin;

                int t = params2.topMargin;
                // This local b shadows the Bundle field b inside this block.
                int b = params2.bottomMargin;
                Log.e("AAA", "onTouch:PosterMaker "+l);
                Log.e("AAA", "onTouch:PosterMaker "+t);
                params2 = new FrameLayout.LayoutParams(wid,hei);
                params2.setMargins(l,t,r,b);
                selectview.setLayoutParmasExistView(params2,selectview.getTextRotation());


            }


        }

        @Override
        public void zoomOut() {
            if (selectview != null) {

                float size = selectview.getScaleX();
                float size1 = selectview.getScaleY();
                // Shrinking is allowed while either scale is above 1, so from 1.4 two presses
                // reach 1.0 and the next press shows the toast.
                if (size>1||size1>1) {
                    //TextView Zoom out
                    selectview.setScaleX(size - 0.2f);
                    selectview.setScaleY(size1 - 0.2f);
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

                // The panel closes and the lower bar returns even when nothing was selected.
                if (selectview != null) {
                    certificateLayout.removeView(selectview);
                    selectview = null;
                }




            fragmentLayout.setVisibility(View.GONE);
            lowerBG.setVisibility(View.VISIBLE);
        }
    });
    replaceFregment(saket_fragment_text);

    // Every row overwrites the same fields, so only the last row's values remain. With no rows
    // they keep their earlier values. Any exception here, such as a missing column, is only
    // logged.
    try {
        cursor = dbHelper.getAllData();
        if (cursor.moveToFirst()) {
            do {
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
                cmp_bmp = SAKET_MyUtils.getImage(byteArray);
                p_bmp = SAKET_MyUtils.getImage(byteArray2);
            } while (cursor.moveToNext());
        }
    } catch (Exception e) {
        e.printStackTrace();
    }

    try
    {
        // Every file name under the "effect" assets folder becomes one list entry, and an empty
        // folder gives an empty list.
        String[] filelist = getAssets().list("effect");
        effects.clear();
        for (String itemName : filelist)
            effects.add(itemName);

        effect_adapter = new SAKET_EffectAdapter(mContext, effects);
        // selected is static, so it is reset before the adapter is attached to stop a selection
        // from an earlier screen carrying over.
        SAKET_EffectAdapter.selected = -1;
        recycler.setAdapter(effect_adapter);


    }
    catch (Exception ex) {
        ex.printStackTrace();
    }


}



}
