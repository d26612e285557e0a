package saket.bkm.businesscardmaker.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import java.util.ArrayList;
import saket.bkm.businesscardmaker.Constant.SAKET_CnstntValues;
import saket.bkm.businesscardmaker.CustomTextView.SAKET_DragTextView;
import saket.bkm.businesscardmaker.CustomTextView.SAKET_TextManagerListener;
import saket.bkm.businesscardmaker.Fragments.SAKET_FragmentEdit;
import saket.bkm.businesscardmaker.Fragments.SAKET_FragmentFontColor;
import saket.bkm.businesscardmaker.Fragments.SAKET_FragmentFonts;
import saket.bkm.businesscardmaker.Fragments.SAKET_FragmentOpacity;
import saket.bkm.businesscardmaker.Fragments.SAKET_FragmentShadow;
import saket.bkm.businesscardmaker.Interfaces.SAKET_EditFragmentText;
import saket.bkm.businesscardmaker.Interfaces.SAKET_FontTextColor;
import saket.bkm.businesscardmaker.Interfaces.SAKET_FontTextStyle;
import saket.bkm.businesscardmaker.Interfaces.SAKET_OpcityFragmentText;
import saket.bkm.businesscardmaker.Interfaces.SAKET_ShadowFragmentText;
import saket.bkm.businesscardmaker.MyStickerView.SAKET_StickerView;
import saket.bkm.businesscardmaker.R;

// Card editor: moves, sizes and styles the text views on the card, adds stickers,
// and switches the bottom editing fragments.
public class SAKET_CardMakerActivity extends AppCompatActivity
        implements
        SAKET_TextManagerListener {
    /**
     * Static, so the list is shared by every instance of this activity and outlives each one. Its
     * order is the sticker order used by onTop.
     */
    static ArrayList<View> sticker_Views = new ArrayList<>();
    LinearLayout fragmentLayout, lowerBG;
    ImageView editFrag,opacityFrag,fontFrag,shadowFrag,colorFrag;
    Context mContext;
    RelativeLayout certificateLayout;
    private SAKET_DragTextView selectview;
    FrameLayout addFrame;

    Typeface editFONT;
    FrameLayout.LayoutParams editedPARAMS;
    int editColor = Color.BLACK;
    Bundle b;
    private SAKET_StickerView mCurrentView;

    void tempText(String newTms, int lay_wid, int lay_hei) {
        final SAKET_DragTextView dragTextView = new SAKET_DragTextView(mContext, newTms);
        dragTextView.intializeview
                (
                        R.drawable.expand,
                        R.drawable.close,
                        R.drawable.layer,
                        R.drawable.border_textview,
                        dpToPx(24)
                );

        // editedPARAMS holds the layout params of the view removed by editText, so the next text
        // view created here takes the old view's size and margins.
        if (editedPARAMS != null) {
            dragTextView.setLayoutParmasExistViewJC(editedPARAMS);
        }
        // The colour is applied only with a font, so editColor alone has no effect and stays black
        // until a font is set.
        if (editFONT != null) {
            dragTextView.SetTextFontStyle(editFONT);
            dragTextView.SetTextColor(editColor);
        }

        if (SAKET_CnstntValues.custom_flag == 1) {
            // Sizes are given in units of a 1080-wide layout and scaled to the screen width. With
            // custom_flag 1 the passed size is ignored and the view takes the full width by a
            // 1500/1080 height, e.g. 720 px wide gives 720 x 1000.
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams
                    ((getResources().getDisplayMetrics().widthPixels * (1080)) / 1080,
                            (getResources().getDisplayMetrics().widthPixels * (1500)) / 1080);
            rl.addRule(RelativeLayout.CENTER_IN_PARENT);
            certificateLayout.addView(dragTextView, rl);
        } else {
            // Multiplying before dividing keeps small sizes from truncating to zero, e.g. lay_wid
            // 540 on a 720 px screen gives 720*540/1080 = 360 px.
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams
                    ((getResources().getDisplayMetrics().widthPixels * lay_wid) / 1080,
                            (getResources().getDisplayMetrics().widthPixels * lay_hei) / 1080);
            rl.addRule(RelativeLayout.CENTER_IN_PARENT);
            certificateLayout.addView(dragTextView, rl);
        }
    }


    /**
     * Up and left subtract from the top and left margins; down and right add to the bottom and
     * right margins. Width and height are kept. E.g. moveUp 5 with topMargin 100 gives 95.
     */
    void setTextStickerAtPostion(int moveUp, int moveDN,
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

            lpOfNewView.setMargins(lt, tp, rt
                    , bm);
            selectview.setLayoutParmasExistViewJC(lpOfNewView);
        }
    }

    /**
     * Only the left margin grows, so the view moves right by moveRT px, e.g. leftMargin 100
     * becomes 105.
     */
    void GoveRight(int moveRT) {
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
     * Only the top margin grows, so the view moves down by moveDown px.
     */
    void GoveBottom(int moveDown) {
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
     * The bottom container holds one editing fragment at a time; each button replaces the one
     * before.
     */
    void replaceFregment(Fragment noteFragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.replace(R.id_2.fragmentLayoutBottom, noteFragment);

        ft.commit();
    }

    /**
     * Each button first resets all five icons to unpressed, then marks itself, so only one shows
     * as pressed.
     */
    void onClickFragmentButton() {
        editFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectFragment();
                editFrag.setImageResource(R.drawable.edit_txt_press);
                SAKET_FragmentEdit noteFragment = new SAKET_FragmentEdit(new SAKET_EditFragmentText() {
                    @Override
                    public void moveUp() {
                        // Every arrow step is a fixed 5 px.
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
                        tempText(SAKET_CnstntValues.SelectedTextTemp,
                                SAKET_CnstntValues.lay_wid,
                                SAKET_CnstntValues.lay_hei);
                    }

                    // The selected text goes to the editing activity, then the old view is
                    // removed. Its params are kept in editedPARAMS for the next view tempText
                    // creates.
                    @Override
                    public void editText() {
                        Intent intent = new Intent(mContext, SAKET_TextStickerActivity.class);
                        intent.putExtra(SAKET_CnstntValues.EditText, SAKET_CnstntValues.SelectedTextTemp);
                        startActivity(intent);
                        if (selectview != null) {
                            b = null;
                            editedPARAMS = selectview.getTextParams();
                            certificateLayout.removeView(selectview);
                            selectview = null;
                        }
                    }

                    // Each tap adds 0.2 to both scales with no upper bound, e.g. 1.0, 1.2, 1.4.
                    // The unchanged params are set again with the current rotation.
                    @Override
                    public void zoomIn() {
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

                            // Shrinking is allowed only while either scale is above 1.0, so steps
                            // of 0.2 stop near the original size.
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

                    // With the selection gone the editing panel is hidden and the lower bar shown
                    // again, as in onTextDeleteTapListener.
                    @Override
                    public void deleteView() {
                        if (selectview != null) {
                            certificateLayout.removeView(selectview);
                            selectview = null;
                        }
                        fragmentLayout.setVisibility(View.GONE);
                        lowerBG.setVisibility(View.VISIBLE);
                    }
                });
                replaceFregment(noteFragment);
            }

        });

        opacityFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectFragment();
                opacityFrag.setImageResource(R.drawable.opacity_txt_press);
                SAKET_FragmentOpacity noteFragment = new SAKET_FragmentOpacity(new SAKET_OpcityFragmentText() {
                    @Override
                    public void setOpacity(float opacity) {
                        if (selectview!=null) {
                            selectview.setAlpha(opacity);
                        }
                    }

                    // Returns the shared view_alpha, refreshed from the selected view when there
                    // is one; with no selection the last stored value is returned.
                    @Override
                    public int setProgress(int progress) {
                        if (selectview!=null) {
                            SAKET_CnstntValues.view_alpha= (int) selectview.getAlpha();
                        }
                            return SAKET_CnstntValues.view_alpha;
                    }
                });
                replaceFregment(noteFragment);
            }
        });

        fontFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectFragment();
                fontFrag.setImageResource(R.drawable.font_press);
                SAKET_FragmentFonts noteFragment = new SAKET_FragmentFonts(new SAKET_FontTextStyle() {
                    @Override
                    public void setFont(Typeface newTypeface) {
                       if (selectview!=null){
                            selectview.SetTextFontStyle(newTypeface);
                       }
                    }
                });
                replaceFregment(noteFragment);
            }
        });

        shadowFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectFragment();
                shadowFrag.setImageResource(R.drawable.shadow_press);
                SAKET_FragmentShadow noteFragment = new SAKET_FragmentShadow(new SAKET_ShadowFragmentText() {
                    @Override
                    public void setShadow(float shadow) {
                        if (selectview!=null) {
                            // The shadow colour is fixed to black; only the slider value varies,
                            // passed for both amounts.
                            selectview.SetTextShadow(Color.BLACK,shadow,shadow);
                        }
                    }
                });
                replaceFregment(noteFragment);
            }
        });

        colorFrag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectFragment();
                colorFrag.setImageResource(R.drawable.color_txt_press);
                SAKET_FragmentFontColor noteFragment = new SAKET_FragmentFontColor(new SAKET_FontTextColor() {
                    @Override
                    public void setFontColor(int fontColor) {
                        if (selectview != null) {
                            selectview.SetTextColor(fontColor);
                        }
                    }
                });
                replaceFregment(noteFragment);
            }
        });
    }

    void unSelectFragment() {
        editFrag.setImageResource(R.drawable.edit_txt_unpress);
        opacityFrag.setImageResource(R.drawable.opacity_txt_unpress);
        fontFrag.setImageResource(R.drawable.font_unpress);
        shadowFrag.setImageResource(R.drawable.shadow_unpress);
        colorFrag.setImageResource(R.drawable.color_txt_unpress);
    }

    /**
     * A new sticker fills addFrame, is appended to sticker_Views and becomes the only one in edit
     * mode.
     */
    private void addStickerView(Bitmap changeImage) {
        final SAKET_StickerView stickerView = new SAKET_StickerView(this);
        stickerView.setBitmap(changeImage);
        stickerView.setOperationListener(new SAKET_StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // The list and the frame are changed together so they hold the same stickers.
                sticker_Views.remove(stickerView);
                addFrame.removeView(stickerView);
            }

            @Override
            public void onEdit(SAKET_StickerView stickerView1) {
                // mCurrentView is set by every addStickerView call, so a sticker that exists has
                // given it a value before onEdit fires.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView1;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(SAKET_StickerView stickerView1) {
                // Only the list order changes here; addFrame's child order is untouched. A sticker
                // that is already last needs no move.
                int index = sticker_Views.indexOf(stickerView1);
                if (index == sticker_Views.size() - 1) {
                    return;
                }
                SAKET_StickerView stickerView2 = (SAKET_StickerView) sticker_Views.remove(index);
                // Adding at size() appends, so the sticker becomes the last entry.
                sticker_Views.add(sticker_Views.size(), stickerView2);
            }
        });
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addFrame.addView(stickerView, lp2);
        sticker_Views.add(stickerView);
        setCurrentEdit(stickerView);
    }

    /**
     * Only one sticker is in edit mode at a time: the previous one is switched off first.
     */
    private void setCurrentEdit(SAKET_StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    public void onAddViewListener(SAKET_DragTextView childAmountView) {
        selectview = childAmountView;
    }

    @Override
    public void onTapListener(View view) {
        // Taps arrive from a child inside the drag view, so the tapped text view is the tapped
        // view's parent's parent. The cast relies on that nesting, and the comparison is by
        // reference.
        if ((SAKET_DragTextView) view.getParent().getParent() != selectview){
            if (null != selectview) {
                selectview.HideBorderView();
            }
            selectview = (SAKET_DragTextView) view.getParent().getParent();
            selectview.bringToFront();
            // The new selection's border is hidden too; it is shown again only by
            // onSingleTapOnTextView.
            selectview.HideBorderView();

            // hide the border of every other text view on the card
            Runnable delayedTextUnfocusRunnable;
            (delayedTextUnfocusRunnable = new Runnable() {
                @Override
                public void run() {
                    // The runnable is run at once on this thread, not posted, so every other
                    // border is hidden before onTapListener returns.
                    int count = certificateLayout.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View view = certificateLayout.getChildAt(i);
                        if (view instanceof SAKET_DragTextView) {
                            SAKET_DragTextView amountView =
                                    (SAKET_DragTextView) view;
                            if (amountView != selectview) {
                                amountView.HideBorderView();
                            }
                        }
                    }
                }
            }).run();
        }
    }

    @Override
    public void onSingleTapOnTextView() {
        if (selectview != null) {
            // The selected text is kept so copyText and editText work on it.
            SAKET_CnstntValues.SelectedTextTemp = selectview.getTextString();
            selectview.HideBorderView();
            // Hiding first and then showing resets the border to border_textview.
            selectview.ShowBorderView(R.drawable.border_textview);
        }
        // The editing panel and the lower bar are shown one at a time; the delete paths swap them
        // back.
        fragmentLayout.setVisibility(View.VISIBLE);
        lowerBG.setVisibility(View.GONE);
    }

    @Override
    public void onTextDeleteTapListener() {
        if (selectview != null) {
            certificateLayout.removeView(selectview);
            selectview = null;
        }
        fragmentLayout.setVisibility(View.GONE);
        lowerBG.setVisibility(View.VISIBLE);
    }
}
