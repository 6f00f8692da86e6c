/*
 * Lets the user compose an image on a StickerView canvas sized from the launching intent, and then
 * save it to the gallery. A seven-tab bar hosts one fragment per tool. Each fragment reports the
 * user's choice through a shared FragmentCallback, and the activity then changes the canvas
 * background, adds stickers, styles the text view or configures the drawing view. The brush, text
 * and tag tools switch the screen into a modal layout through initViewVisibility. The confirm
 * button turns the edited view into a bitmap sticker and returns to the previous tab. Saving
 * renders the StickerView to a bitmap, rescales it to the requested pixel size where one is known,
 * stores it and opens the result screen.
 */
package com.dorvetix.fengs.fengs.act;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayoutHS;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.js.photosdk.scrawl.DrawAttribute;
import com.js.photosdk.scrawl.DrawingView;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.PhotoResultActivity;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.fengs.fragment.FengsBgFragment;
import com.dorvetix.fengs.fengs.object.EntityTag;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.api.entity.EntityGradient;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.config.GlobalConfig;
import com.dorvetix.fengs.global.fragment.NothingFragment;
import com.dorvetix.fengs.global.object.DrawableMoreSticker;
import com.dorvetix.fengs.global.utils.ninepatch.NinePatchChunk;
import com.dorvetix.fengs.global.utils.pictureselector.GlideEngine;
import com.dorvetix.fengs.global.utils.tool.ViewUtil;
import com.dorvetix.fengs.pintu.FilterUtils;
import com.dorvetix.fengs.pintu.PuzzleUtils;
import com.dorvetix.fengs.ppword.fragment.TextColorsFragment;
import com.dorvetix.fengs.txdashi.fragment.PhotoBrushFragment;
import com.dorvetix.fengs.txdashi.fragment.PhotoDsFramesFragment;
import com.dorvetix.fengs.txdashi.object.BaseTabEntity;
import com.dorvetix.fengs.txdashi.object.BrushAttrEntity;
import com.dorvetix.fengs.txdashi.object.FilterAttrEntity;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.DeviceUtils;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.ScannerUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.dorvetix.fengs.util.compresshelper.MathUtil;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.dorvetix.fengs.widget.dialog.TextMoreDialog;
import com.lltvcn.freefont.core.data.DrawData;
import com.lltvcn.freefont.core.layer.FontStyle;
import com.lltvcn.freefont.core.view.STextView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.greenrobot.eventbus.EventBus;

/**
 * Canvas editor screen. onCreate needs the intent extra "csizeType", plus "photoPath", "cRatio" or
 * "cWidth"/"cHeight" depending on that type, because measureViews reads them to size the canvas
 * layers.
 */
public class FengsZaoActivity extends BaseActivity {
    @BindView(R.id.iv_bg_frame)
    ImageView ivBgframe;
    @BindView(R.id.frame_tablayout)
    CommonTabLayoutHS mTablayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.fl_change)
    FrameLayout flChange;
    @BindView(R.id.rl_child_menu)
    RelativeLayout rlChildmenu;
    @BindView(R.id.tv_menu_title)
    TextView tvMenutitle;
    @BindView(R.id.main)
    LinearLayout main;
    @BindView(R.id.tv_STview)
    STextView tvSTView;
    @BindView(R.id.rl_top_menu)
    RelativeLayout rlTopmenu;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.drawingView)
    DrawingView drawingView;
    @BindView(R.id.ll_panel)
    LinearLayout llPanel;
    @BindView(R.id.sticker_view)
    StickerView stickerView;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    private final List<LocalMedia> selectList = new ArrayList<>();
    private final ArrayList<BaseTabEntity> mTabEntities = new ArrayList<>();
    private final ArrayList<BasemoreFragment> fragments = new ArrayList<>();
    /**
     * Filter name from the flag 7 callback, stored as an empty string when the fragment reports
     * FilterUtils.FILTER_NONE.
     */
    private String filter;
    /**
     * Frame file path kept from the flag 301 callback for frame type QQPLAY_TYPE_FRAME.
     */
    private String framePath;
    /**
     * Play type that initViewVisibility treats as tag-editing mode; the tag long-press handler
     * passes the same value 100 as a literal.
     */
    private final int editTagType = 100;
    /**
     * Holds the cache path of the last image name handled while applying a drawData style; each
     * loop pass overwrites it.
     */
    private String filePathTemp;
    /**
     * Canvas size mode read from the intent; it selects which sizing branch measureViews and the
     * save step take.
     */
    private int mCsizeType;
    /**
     * Decoded source photo in SIZE_PHOTO mode; measureViews uses it to fit the canvas to the
     * photo's aspect.
     */
    private Bitmap photoBitmap;
    /**
     * Path of the photo used as canvas background; it is set from the intent in SIZE_PHOTO mode
     * and replaced by the background gallery result.
     */
    private String photoPath;
    private PhotoZaoHandler photoZaoHandler;
    /**
     * Canvas bounds in pixels, computed once by measureViews(init=true); the "enlarge" height
     * ignores the bottom panel, the other height leaves room for it.
     */
    private int stViewEnlargeMaxHeight, stViewMaxHeight, stViewMaxWidth;
    /**
     * Current on-screen canvas size shared by the sticker, drawing and frame layers, and used as
     * the crop aspect ratio and the brush background size.
     */
    private int stickerViewCurrWidth, stickerViewCurrtHeight;
    /**
     * Requested output width and height (for SIZE_PHOTO and SIZE_CUSTOM) or ratio code (for
     * SIZE_COMMON). These are boxed, and the save step unboxes width and height only in the two
     * modes that set them.
     */
    private Integer mCWidth, mCHeight, mCRatio;
    /**
     * Typeface and style remembered across text callbacks, so a later style-only bundle keeps the
     * chosen font and a later font-only bundle keeps the chosen style.
     */
    private Typeface mTypeface;
    private FontStyle mFontStyle;
    /**
     * Brush image paths and their full-size decoded bitmaps, index-aligned. The opacity and resize
     * brush operations rebuild the brush from these, so a fresh brush selection must have filled
     * them first.
     */
    private List<String> brushPaths;
    private Bitmap[] orgBrushBitmaps;
    private DrawData mDrawData;
    /**
     * Picasso keeps only a weak reference to a Target, so these fields hold strong references
     * until the bitmap arrives.
     */
    private Target tagTarget;
    private Target bgFrameTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initLayout and measureViews, because both dereference
        // the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fengs_zao);
        ButterKnife.bind(this);
        // Keeps the window from resizing when the soft keyboard opens during text editing, so the
        // measured canvas layout does not shift.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setStatus(titleRl);
        setStatusBarLight(this);
        initLayout();
        photoZaoHandler = new PhotoZaoHandler(this);
        // The size mode must be read before measureViews, which branches on it; a missing key
        // yields 0 from getInt.
        mCsizeType = getIntent().getExtras().getInt("csizeType");
        // Called with init=true to read the size extras and compute the bounds, and with
        // hasTitle=true so the canvas may use the taller enlarge height.
        measureViews(true, true);
    }

    /**
     * Delivers posted work back to the activity through a WeakReference, so a queued message does
     * not keep a finished activity reachable.
     */
    private static class PhotoZaoHandler extends Handler {
        private final WeakReference<FengsZaoActivity> mReference;

        PhotoZaoHandler(FengsZaoActivity fengsZaoActivity) {
            mReference = new WeakReference<>(fengsZaoActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 309:
                    // Message 309 reloads the background photo into the canvas through
                    // loadPhoto2View.
                    mReference.get().loadPhoto2View();
                    break;
                case 310:
                default:
                    break;
            }
        }
    }

    protected void initLayout() {
        // Icon arrays, play types and the fragments list below are parallel by index: tab i uses
        // the icons at i, play type pType[i] and fragment fragments.get(i).
        String[] mTitles = {"背景", "贴图", "加图", "文字", "画笔", "标签", "边框"};
        int[] mIconUnselectIds = {R.drawable.icon_tab_bg_gw_def, R.drawable.icon_tab_st_gw_def, R.drawable.icon_tab_pic_gw_def, R.drawable.icon_tab_font_gw_def, R.drawable.icon_tab_pen_gw_def, R.drawable.icon_tab_tag_gw_def, R.drawable.icon_tab_frame_gw_def};
        int[] mIconSelectIds = {R.drawable.icon_tab_bg_gw_sel, R.drawable.icon_tab_st_gw_sel, R.drawable.icon_tab_pic_gw_sel, R.drawable.icon_tab_font_gw_sel, R.drawable.icon_tab_pen_gw_sel, R.drawable.icon_tab_tag_gw_sel, R.drawable.icon_tab_frame_gw_sel};
        // Play type per tab. The tab listener compares these values to choose the behaviour:
        // brush, 206 for text, 208 for adding a picture, and the rest only switch panels.
        int[] pType = new int[]{Const.QQPLAY_TYPE_FRAME, Const.QQPLAY_TYPE_STICKER, 208, 206, Const.QQPLAY_TYPE_BRUSH, Const.QQPLAY_TYPE_TAG_BG, Const.QQPLAY_TYPE_BG_FRAME};
        // Seven entries, matching the length of every parallel array above.
        for (int i = 0; i < 7; i++) {
            BaseTabEntity item = new BaseTabEntity("", mIconSelectIds[i], mIconUnselectIds[i]);
            item.setPlayType(pType[i]);
            mTabEntities.add(item);
        }
        // Fragments are added in the same order as the tabs, because setTabData pairs entity i
        // with fragment i inside fl_change.
        fragments.add(FengsBgFragment.getInstance());
        fragments.add(PhotoDsFramesFragment.getInstance(Const.QQPLAY_TYPE_STICKER, false));
        fragments.add(NothingFragment.getInstance());
        fragments.add(TextColorsFragment.getInstance(new boolean[]{true, true, true, true, true}));
        fragments.add(PhotoBrushFragment.getInstance(Const.QQPLAY_TYPE_BRUSH, 0, 0, false));
        fragments.add(PhotoDsFramesFragment.getInstance(Const.QQPLAY_TYPE_TAG_BG, false).setShowHot(false).setSpanCount(4));
        fragments.add(PhotoDsFramesFragment.getInstance(Const.QQPLAY_TYPE_BG_FRAME, false).setShowHot(false).setSpanCount(4));
        mTablayout.setTabData(mTabEntities, this, R.id.fl_change, fragments);
        // Opens on index 6, the QQPLAY_TYPE_BG_FRAME tab.
        mTablayout.setCurrentTab(6);
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Loads each fragment's data lazily, once, the first time its tab is selected;
                // later selections skip refreshData because autoload stays true.
                if (!fragments.get(position).autoload) {
                    fragments.get(position).autoload = true;
                    fragments.get(position).refreshData();
                }
                if (mTabEntities.get(position).getPlayType() == Const.QQPLAY_TYPE_BRUSH) {
                    // Resets the drawing layer to a blank transparent bitmap of the current canvas
                    // size before brush mode is shown.
                    initDrawView();
                } else if (mTabEntities.get(position).getPlayType() == 206) {
                    // Starts the text tool from an empty DrawData and then opens the input dialog
                    // with no text.
                    tvSTView.setData(new DrawData());
                    tvSTView.setHint(getString(R.string.edittext_single_hint_text));
                    callTextMoreDialog("");
                } else if (mTabEntities.get(position).getPlayType() == 208) {
                    // Tab 208 only launches the single-image gallery picker. The result arrives in
                    // onActivityResult under CHOOSE_REQUEST, which later switches back to the
                    // previous tab.
                    PictureSelector.create(FengsZaoActivity.this)
                            .openGallery(SelectMimeType.ofImage())
                            .isDisplayCamera(false)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .isPreviewImage(false)
                            .forResult(PictureConfig.CHOOSE_REQUEST);
                }
                // Runs for every selection; play types other than brush, 206 and 100 fall to the
                // default branch, which restores the normal canvas layout.
                initViewVisibility(mTabEntities.get(position).getPlayType());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Must run after the fragments list is filled, because it attaches a callback to each
        // fragment already in the list.
        doFragmentCallBack();

        rlPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the canvas area toggles the bottom tool panel between visible and gone.
                int visible = flChange.getVisibility();
                visible = flChange.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
                flChange.setVisibility(visible);
            }
        });
        // Default font loaded from assets for the text view before any font file is chosen.
        Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.default_font));
        tvSTView.setTypeface(typeface);
        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener<DrawableMoreSticker>() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull DrawableMoreSticker sticker) {

            }

            @Override
            public void onStickerLBClicked(@NonNull Sticker sticker) {
                // Duplicates a plain sticker by wrapping the same Drawable instance in a new
                // DrawableSticker.
                if (null != sticker && null != sticker.getDrawable()) {
                    DrawableSticker drawableSticker = new DrawableSticker(sticker.getDrawable());
                    stickerView.addSticker(drawableSticker);
                }
            }

            @Override
            public void onMoreStickerLBClicked(@NonNull DrawableMoreSticker sticker) {
                // Only tag stickers that carry an entity with a non-empty org_cover URL can be
                // edited; the cover is downloaded again so the tag preview can be rebuilt at full
                // quality.
                if (null != sticker && null != sticker.getmEntityTagBg() && !StringUtil.isEmpty(sticker.getmEntityTagBg().getOrg_cover())) {
                    Picasso.get().load(sticker.getmEntityTagBg().getOrg_cover()).noFade().into(tagTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // Switches to tag-editing mode and styles the preview TextView from
                            // the tag entity; Color.parseColor throws IllegalArgumentException if
                            // the stored color string is malformed.
                            initViewVisibility(100);
                            tvTag.setText(sticker.getmEntityTagBg().getText());
                            tvTag.setTextColor(Color.parseColor(sticker.getmEntityTagBg().getTextColor()));
                            tvTag.setTextSize(sticker.getmEntityTagBg().getTextSize());
                            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                            // getNinePatchChunk returns null for a plain bitmap, so a stretchable
                            // background is used only when the downloaded image carries nine-patch
                            // data.
                            byte[] chunk = bitmap.getNinePatchChunk();
                            if (NinePatch.isNinePatchChunk(chunk)) {
                                NinePatchChunk patchChunk = NinePatchChunk.deserialize(chunk);
                                // Uses the paddings decoded from the chunk, so the tag text sits
                                // inside the nine-patch content area.
                                NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(tvTag.getResources(), bitmap, chunk, patchChunk.getmPaddings(), null);
                                tvTag.setBackground(ninePatchDrawable);
                            } else {
                                tvTag.setBackground(drawable);
                            }
                            // Opens the edit dialog prefilled with the tag's current text and
                            // limited to the entity's maxLength.
                            TextMoreDialog textMoreDialog = new TextMoreDialog(context, sticker.getmEntityTagBg().getText(), false, sticker.getmEntityTagBg().getMaxLength());
                            textMoreDialog.setDoLinstener(new TextMoreDialog.OnLinstener() {
                                @Override
                                public void OnSuccess(String text) {
                                    // Builds the replacement sticker from the preview view as it
                                    // stands after the live text updates.
                                    Bitmap bitmap = ViewUtil.getBitmapByView(tvTag, 30);
                                    Drawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                                    DrawableMoreSticker sticker2 = new DrawableMoreSticker(bitmapDrawable);
                                    sticker2.setEditable(true);
                                    // The new sticker shares the original entity object, so
                                    // setting the text here also changes the entity seen through
                                    // the old sticker.
                                    sticker2.setmEntityTagBg(sticker.getmEntityTagBg());
                                    sticker2.getmEntityTagBg().setText(text);
                                    stickerView.replace(sticker2, true);
                                    textMoreDialog.dismiss();
                                    // Play type 0 falls to the default branch, restoring the
                                    // normal canvas after the dialog closes.
                                    initViewVisibility(0);
                                }

                                @Override
                                public void OnTextChange(String text) {
                                    // Mirrors each keystroke into the preview so the rasterized
                                    // sticker matches the final text.
                                    tvTag.setText(text);
                                }

                                @Override
                                public void OnCancel() {
                                    textMoreDialog.dismiss();
                                    initViewVisibility(0);
                                }
                            });
                            textMoreDialog.show();
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                        }
                    });
                }
            }

            @Override
            public void onStickerUnselected() {

            }
        });
    }

    protected void doFragmentCallBack() {
        // Every fragment gets its own callback instance with identical behaviour; the flag and
        // bundle keys, not the sender, decide what happens.
        for (BasemoreFragment f : fragments) {
            f.setCallback(new FragmentCallback() {
                @Override
                public void successCallback(Bundle bundle) {
                    // Only bundles whose lType equals TEXT_PLAY_TYPE are handled here; any other
                    // bundle is ignored.
                    if (bundle.containsKey("lType")) {
                        if (bundle.getInt("lType") == TextColorsFragment.TEXT_PLAY_TYPE) {
                            //文字
                            if (Utils.isEmptyString(tvSTView.getText().toString()) && !bundle.containsKey("openKeyboard")) {
                                Toast.makeText(FengsZaoActivity.this, R.string.text_null_error, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (bundle.containsKey("openKeyboard") && bundle.getBoolean("openKeyboard")) {
                                // The keyboard dialog starts from the current text, or from the
                                // default placeholder string when the view is empty.
                                String text = StringUtil.isEmpty(tvSTView.getText()) ? getString(R.string.default_photo_text) : tvSTView.getText().toString();
                                callTextMoreDialog(text);
                            }
                            if (bundle.containsKey("tcolor")) {
                                String tcolor = bundle.getString("tcolor");
                                tvSTView.setTextColor(Color.parseColor(tcolor));
                            }
                            // Applies a chosen font file with Normal style; the block at 444 then
                            // reapplies the same file with the remembered style, so the final
                            // typeface combines the font and mFontStyle.
                            if (bundle.containsKey("fontFile") && !Utils.isEmptyString(bundle.getString("fontFile"))) {
                                String fontPay = bundle.getString("fontFile");
                                Typeface typeface = Utils.createTypefaceFromFile(context, fontPay);
                                tvSTView.setTypeface(typeface, FontStyle.Normal.ordinal());
                            }
                            // A drawData value is a JSON style. The images it references are
                            // looked up in the cache dir and, when missing, downloaded from the
                            // app server's fixed folder and saved as PNG before the style is
                            // applied.
                            if (bundle.containsKey("drawData") && !Utils.isEmptyString(bundle.getString("drawData"))) {
                                String drawData = bundle.getString("drawData");
                                ArrayList<String> listImgSrc = StringUtil.matchImg(drawData);
                                final DrawData mDrawData = new Gson().fromJson(drawData, DrawData.class);
                                // setData runs once per referenced image. For example, with two
                                // images where only one is cached, it runs at once for the cached
                                // one and again when the other download succeeds; a failed
                                // download leaves that call out.
                                if (listImgSrc.size() > 0) {
                                    String dirPath = FileUtil.getCacheFileDir(context);
                                    final String imgUrl = Const.Url.APP_SERVER_URL;
                                    for (String imgName : listImgSrc) {
                                        final String imgPath = dirPath + "/" + imgName;
                                        filePathTemp = imgPath;
                                        if (!FileUtil.isFileExists(imgPath)) {
                                            String url = imgUrl + "uploads/qplay_dressup/gj/" + imgName;
                                            XGlideUtils.glideBitmap(context, url, new XGlideUtils.Callback() {
                                                @Override
                                                public void onStart() {
                                                }

                                                @Override
                                                public void onFailed() {
                                                }

                                                @Override
                                                public void success(Bitmap resource) {
                                                    FileUtil.saveImage(imgPath, resource, Bitmap.CompressFormat.PNG);
                                                    tvSTView.setData(mDrawData);
                                                }
                                            });
                                        } else {
                                            tvSTView.setData(mDrawData);
                                        }
                                    }
                                } else {
                                    tvSTView.setData(mDrawData);
                                }
                            }
                            // Size arrives in pixels and is converted to sp for setTextSize; 0 or
                            // a missing key (getInt returns 0) leaves the size unchanged.
                            if (bundle.getInt("tsize") > 0) {
                                tvSTView.setTextSize(XDensityUtils.px2sp(bundle.getInt("tsize")));
                            }
                            // setTextAlignment exists from API 17 (JELLY_BEAN_MR1), hence the
                            // version check; 0 or a missing value is skipped.
                            if (bundle.getInt("talign") > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                                tvSTView.setTextAlignment(bundle.getInt("talign"));
                            }
                            if (!Utils.isEmptyString(bundle.getString("fontStyle"))) {
                                // FontStyle.valueOf throws IllegalArgumentException if the name is
                                // not an enum constant.
                                mFontStyle = FontStyle.valueOf(bundle.getString("fontStyle"));

                                // When no font file has been chosen yet, a typeface is built from
                                // an empty path so the style can still be applied.
                                mTypeface = mTypeface == null ? Utils.createTypefaceFromFile(context, "") : mTypeface;
                                tvSTView.setTypeface(mTypeface, mFontStyle.ordinal());
                            }
                            if (bundle.containsKey("fontFile") && !Utils.isEmptyString(bundle.getString("fontFile"))) {
                                String fontPay = bundle.getString("fontFile");
                                mTypeface = Utils.createTypefaceFromFile(context, fontPay);
                                mFontStyle = mFontStyle == null ? FontStyle.Normal : mFontStyle;
                                tvSTView.setTypeface(mTypeface, mFontStyle.ordinal());
                            }
                            if (bundle.containsKey("thruline")) {
                                if (bundle.getBoolean("thruline")) {
                                    // Sets or clears a single paint flag bit. With
                                    // STRIKE_THRU_TEXT_FLAG = 16 and current flags 1, setting
                                    // gives 1 | 16 = 17 and clearing gives 17 & ~16 = 1.
                                    tvSTView.getPaint().setFlags(tvSTView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                    tvSTView.getPaint().setAntiAlias(true);
                                } else {
                                    tvSTView.setPaintFlags(tvSTView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                                }
                            }
                            if (bundle.containsKey("underline")) {
                                if (bundle.getBoolean("underline")) {
                                    // Same bit handling for UNDERLINE_TEXT_FLAG (8): flags 1
                                    // become 9 when set and return to 1 when cleared.
                                    tvSTView.getPaint().setFlags(tvSTView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                    tvSTView.getPaint().setAntiAlias(true);
                                } else {
                                    tvSTView.setPaintFlags(tvSTView.getPaintFlags() & (~Paint.UNDERLINE_TEXT_FLAG));
                                }
                            }

                            // Setting the same text again makes the TextView lay out and redraw
                            // with the paint, size and alignment changes made above.
                            tvSTView.setText(tvSTView.getText().toString());
                        }
                    }
                }

                @Override
                public void successCallback(Bundle data, int flag) {
                    // Opens the background gallery; its result comes back in onActivityResult
                    // under the same request code and is then cropped to the canvas aspect.
                    if (flag == GlobalConfig.QQPLAY_TYPE_TO_BG_GALLERY) {
                        Intent intent = new Intent(context, FengsBgGalleryActivity.class);
                        intent.putExtra("fromAct", 112);
                        startActivityForResult(intent, GlobalConfig.QQPLAY_TYPE_TO_BG_GALLERY);
                    } else if (flag == 301) {
                        // Every flag 301 payload must carry a non-empty framePath; otherwise a
                        // fetch error toast is shown and nothing is applied.
                        if (Utils.isEmptyString(data.getString("framePath"))) {
                            Toast.makeText(FengsZaoActivity.this, R.string.fetch_fail_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        int type = data.getInt("type");
                        String framePath = data.getString("framePath");

                        if (type == Const.QQPLAY_TYPE_BG_FRAME) {
                            String ojPath = data.getString("org_cover");
                            // Background frames are loaded from the remote org_cover into the
                            // frame layer. Nine-patch covers stretch with zero padding; other
                            // covers are drawn as a plain bitmap.
                            Picasso.get().load(ojPath).noFade().into(bgFrameTarget = new Target() {
                                @Override
                                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                    byte[] chunk = bitmap.getNinePatchChunk();
                                    if (NinePatch.isNinePatchChunk(chunk)) {
                                        NinePatchDrawable ninePatchDrawable = new NinePatchDrawable(stickerView.getResources(),
                                                bitmap, chunk, new Rect(), null);
                                        ivBgframe.setBackground(ninePatchDrawable);
                                    } else {
                                        ivBgframe.setBackground(new BitmapDrawable(getResources(), bitmap));
                                    }
                                }

                                @Override
                                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                }

                                @Override
                                public void onPrepareLoad(Drawable placeHolderDrawable) {

                                }
                            });
                        } else if (type == Const.QQPLAY_TYPE_FRAME) {
                            FengsZaoActivity.this.framePath = framePath;
                            // Stores the frame path and posts message 310 to the handler.
                            photoZaoHandler.sendEmptyMessage(310);
                        } else if (type == Const.QQPLAY_TYPE_STICKER) {
                            // A sticker resource is decoded from the local file and added as a
                            // new, non-editable sticker.
                            Drawable img = BitmapDrawable.createFromPath(framePath);
                            DrawableMoreSticker sticker = new DrawableMoreSticker(img);
                            stickerView.addSticker(sticker);

                        } else if (type == Const.QQPLAY_TYPE_TAG_BG) {
                            // Tag stickers are editable and carry an EntityTag parsed from the
                            // org_generalattr JSON. The local cover path and remote URL are added,
                            // so the long-press handler can later reload the cover and rebuild the
                            // tag.
                            Drawable img = BitmapDrawable.createFromPath(framePath);
                            DrawableMoreSticker sticker = new DrawableMoreSticker(img);
                            sticker.setEditable(true);
                            EntityTag entityTagBg = new Gson().fromJson(data.getString("org_generalattr"), EntityTag.class);
                            entityTagBg.setCoverPath(framePath);
                            entityTagBg.setOrg_cover(data.getString("org_cover"));
                            sticker.setmEntityTagBg(entityTagBg);
                            stickerView.addSticker(sticker);
                        }
                    } else if (flag == 7) {
                        String filter = data.getString("filter");
                        // FILTER_NONE is stored as an empty string, so "no filter" has one
                        // representation.
                        if (FilterUtils.FILTER_NONE.equals(filter)) {
                            FengsZaoActivity.this.filter = "";
                        } else {
                            FengsZaoActivity.this.filter = filter;
                        }
                    } else if (flag == 5) {
                        // A background is applied only when bgPath is empty. The order of
                        // precedence is a solid color, then a gradient, then a photo.
                        if (Utils.isEmptyString(data.getString("bgPath"))) {
                            if (!Utils.isEmptyString(data.getString("bgColor"))) {
                                String bgColor = data.getString("bgColor");
                                stickerView.setBackgroundColor(Color.parseColor(bgColor));
                            } else if (!Utils.isEmptyString(data.getString("gradInfo"))) {
                                String grad = data.getString("gradInfo");
                                EntityGradient entityGrad = new Gson().fromJson(grad, EntityGradient.class);
                                // The gradient JSON supplies a color list and a direction code,
                                // which are converted into a GradientDrawable used as the canvas
                                // background.
                                int[] colors = entityGrad.toColors(entityGrad.getColors());
                                GradientDrawable.Orientation orientation = entityGrad.gradType2Orientation(entityGrad.getGradType());
                                GradientDrawable gd = new GradientDrawable(orientation, colors);
                                stickerView.setBackground(gd);
                            } else if (!Utils.isEmptyString(data.getString("bgPhoto"))) {
                                String bgPhotoPath = data.getString("bgPhoto");
                                String destinationPath = FileUtil.getCacheFileDir(FengsZaoActivity.this.context) + File.separator + FileUtil.getNewFilename(FileUtil.FileType.PNG);
                                // The chosen photo is cropped to the canvas aspect and capped at
                                // the canvas size. The result is applied in onActivityResult under
                                // UCrop.REQUEST_CROP.
                                UCrop.of(Uri.fromFile(new File(bgPhotoPath)), Uri.fromFile(new File(destinationPath)))
                                        .withAspectRatio(stickerViewCurrWidth, stickerViewCurrtHeight)
                                        .withMaxResultSize(stickerViewCurrWidth, stickerViewCurrtHeight)
                                        .start(FengsZaoActivity.this);
                            }
                        }
                    } else if (flag == 502) {
                        if (!data.containsKey("filterEntity")) {
                            return;
                        }
                        FilterAttrEntity filterAttr = (FilterAttrEntity) data.getSerializable("filterEntity");
                    } else if (flag == Const.QQPLAY_TYPE_BRUSH) {
                        // A clear request resets the drawing layer to a blank canvas-sized bitmap
                        // and skips any brush settings in the bundle.
                        if (data.containsKey("isClear") && data.getBoolean("isClear")) {
                            initDrawView();
                            return;
                        }
                        if (data.containsKey("brushEntity")) {
                            BrushAttrEntity brushAttr = (BrushAttrEntity) data.getSerializable("brushEntity");
                            // A pen with no brush images cannot draw, so it is rejected with a
                            // toast.
                            if (brushAttr.getBrushStatus() == BrushAttrEntity.BRUSH_STATUS.PEN && (brushAttr.getBrushPaths() == null || brushAttr.getBrushPaths().size() == 0)) {
                                Toast.makeText(FengsZaoActivity.this, R.string.brush_null_error, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (brushAttr.getBrushStatus() == BrushAttrEntity.BRUSH_STATUS.PEN) {
                                // pictures is sized from this entity's path list but filled by
                                // looping over brushPaths. The opacity and resize branches
                                // therefore rely on an earlier fresh selection with the same
                                // number of paths.
                                Bitmap[] pictures = new Bitmap[brushAttr.getBrushPaths().size()];
                                //调整透明度
                                if (brushAttr.getOpType() == BrushAttrEntity.opAjustTrans) {
                                    // Opacity is the transparent percentage divided by 100: a
                                    // value of 40 gives 0.4, and multiplying by 1.0 keeps 0.4,
                                    // which is passed to the opacity filter.
                                    float trans = (float) MathUtil.mul(1.0, (float) MathUtil.div(brushAttr.getTransparent(), 100.0, 100));
                                    GPUImageFilter mFilter = FilterUtils.match4Filter(FengsZaoActivity.this.context, "GPUImageOpacityFilter", trans);
                                    GPUImage mGPUImage = new GPUImage(FengsZaoActivity.this.context);
                                    mGPUImage.setFilter(mFilter);
                                    for (int i = 0; i < brushPaths.size(); i++) {
                                        // Each brush image is first scaled to a square of
                                        // currentWidth from the stored original, then given the
                                        // opacity.
                                        pictures[i] = PuzzleUtils.resizeImage(orgBrushBitmaps[i], brushAttr.getCurrentWidth(), brushAttr.getCurrentWidth());
                                        pictures[i] = mGPUImage.getBitmapWithFilterApplied(pictures[i]);
                                    }
                                } else if (brushAttr.getOpType() == BrushAttrEntity.opResize) {//重新调整大小
                                    for (int i = 0; i < brushPaths.size(); i++) {
                                        // Resizing always starts from the full-size originals, so
                                        // repeated size changes do not compound scaling loss.
                                        pictures[i] = PuzzleUtils.resizeImage(orgBrushBitmaps[i], brushAttr.getCurrentWidth(), brushAttr.getCurrentWidth());
                                    }
                                } else {
                                    // A fresh brush selection decodes and keeps the originals,
                                    // which later opacity and resize operations reuse.
                                    brushPaths = brushAttr.getBrushPaths();
                                    orgBrushBitmaps = new Bitmap[brushPaths.size()];
                                    for (int i = 0; i < brushPaths.size(); i++) {
                                        orgBrushBitmaps[i] = BitmapFactory.decodeFile(brushPaths.get(i));
                                        pictures[i] = PuzzleUtils.resizeImage(orgBrushBitmaps[i], brushAttr.getCurrentWidth(), brushAttr.getCurrentWidth());
                                    }
                                }
                                // Brush type, stamp spacing and auto-rotation come from the
                                // entity; pen bitmaps are always passed with a black color.
                                drawingView.setMyBrushType(brushAttr.getType());
                                drawingView.setMyBrushDistance(brushAttr.getCurrentDistance());
                                drawingView.setAutoRotate(brushAttr.getAutoRotate());
                                drawingView.setBrushBitmap(DrawAttribute.DrawStatus.PEN_CRAYON, pictures, Color.parseColor("#000000"));
                            } else if (brushAttr.getBrushStatus() == BrushAttrEntity.BRUSH_STATUS.ERASER) {
                                // The eraser uses one bundled bitmap. Because orgBitmaps and
                                // pictures are the same array, resizing replaces that entry in
                                // place.
                                Bitmap[] orgBitmaps = {BitmapFactory.decodeResource(FengsZaoActivity.this.getResources(), R.mipmap.brush_eraser)};
                                Bitmap[] pictures = orgBitmaps;
                                // A resize operation only changes the eraser size; any other
                                // eraser operation also resets the brush type to 2 and the spacing
                                // to 0.
                                if (brushAttr.getOpType() == BrushAttrEntity.opResize) {
                                    for (int i = 0; i < pictures.length; i++) {
                                        pictures[i] = PuzzleUtils.resizeImage(pictures[i], brushAttr.getCurrentWidth(), brushAttr.getCurrentWidth());
                                    }
                                    drawingView.setBrushBitmap(DrawAttribute.DrawStatus.PEN_ERASER, pictures, Color.parseColor("#000000"));
                                } else {
                                    drawingView.setMyBrushType(2);
                                    drawingView.setMyBrushDistance(0);
                                    drawingView.setBrushBitmap(DrawAttribute.DrawStatus.PEN_ERASER, pictures, Color.parseColor("#000000"));
                                }
                            }
                        }
                    }
                }

                @Override
                public void successCallback2(Bundle args) {

                }

                @Override
                public void failCallback(String msg) {
                    // Fragment failures are shown to the user as a toast.
                    toast(msg);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Successful results are dispatched by request code; a cancelled picker or shape editor
        // only restores the previous tab.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    // The cropped file becomes the canvas background; both the background-photo
                    // flow and the gallery flow end here.
                    final Uri resultUri = UCrop.getOutput(data);
                    Drawable drawable = BitmapDrawable.createFromPath(resultUri.getPath());
                    stickerView.setBackground(drawable);
                    break;
                case GlobalConfig.QQPLAY_TYPE_TO_BG_GALLERY:
                    // The gallery photo replaces photoPath, and the photo is cropped to the canvas
                    // aspect before it becomes the background.
                    photoPath = data.getStringExtra("photoPath");
                    String destinationPath = FileUtil.getCacheFileDir(FengsZaoActivity.this.context) + File.separator + FileUtil.getNewFilename(FileUtil.FileType.PNG);
                    UCrop.of(Uri.fromFile(new File(photoPath)), Uri.fromFile(new File(destinationPath)))
                            .withAspectRatio(stickerViewCurrWidth, stickerViewCurrtHeight)
                            .start(FengsZaoActivity.this);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> pictures = PictureSelector.obtainSelectorList(data);
                    // Only a single picked image continues, into PhotoCreateActivity under request
                    // 119.
                    if (pictures.size() == 1) {
                        String picturePath = pictures.get(0).getRealPath();
                        Intent intent = new Intent(this, PhotoCreateActivity.class);
                        intent.putExtra("imgPath", picturePath);
                        startActivityForResult(intent, 119);
                    }
                    break;
                case 119:
                    // The image returned under 119 becomes a new sticker, and the tab bar leaves
                    // the add-picture tab, which only served as a launcher.
                    String shapePath = data.getStringExtra("imgPath");
                    Drawable drawable2 = BitmapDrawable.createFromPath(shapePath);
                    DrawableMoreSticker sticker = new DrawableMoreSticker(drawable2);
                    stickerView.addSticker(sticker);
                    mTablayout.setCurrentTab(mTablayout.getmLastTab());
                    break;
                case 302:
                    // Replaces the text view's content only when the returned text is non-empty.
                    String text = data.getStringExtra("text");
                    if (!Utils.isEmptyString(text)) {
                        tvSTView.setText(text);
                    }
                    break;
            }
        } else {
            // Cancelling the picker or the shape editor returns to the previous tab, so the
            // add-picture tab does not stay selected.
            if (requestCode == 119 || requestCode == PictureConfig.CHOOSE_REQUEST) {
                mTablayout.setCurrentTab(mTablayout.getmLastTab());
            }
        }
    }

    protected void measureViews(boolean init, boolean hasTitle) {
        int stInitWH;
        // The bottom panel takes 28% of the screen height. For a 2000 px screen, half = 560.
        final int half = (int) MathUtil.mul(XDensityUtils.getScreenHeight(), 0.28);//底工具部分占高度的28%
        if (init) {
            // In SIZE_PHOTO mode the output size is the photo's own pixel size; in SIZE_CUSTOM
            // mode it comes from the extras; SIZE_COMMON stores only a ratio code.
            if (mCsizeType == GlobalConfig.FengsCSize.SIZE_PHOTO) {
                photoPath = getIntent().getExtras().getString("photoPath");
                photoBitmap = BitmapFactory.decodeFile(photoPath);
                mCWidth = photoBitmap.getWidth();
                mCHeight = photoBitmap.getHeight();

            } else if (mCsizeType == GlobalConfig.FengsCSize.SIZE_COMMON) {
                mCRatio = getIntent().getExtras().getInt("cRatio");
            } else if (mCsizeType == GlobalConfig.FengsCSize.SIZE_CUSTOM) {
                mCWidth = getIntent().getExtras().getInt("cWidth");
                mCHeight = getIntent().getExtras().getInt("cHeight");
            }
            // Screen height minus 42 dp. On a 2000 px screen at density 3 this is 2000 - 126 =
            // 1874, which gives stViewMaxHeight = (1874 - 560) * 0.95 = 1248 and
            // stViewEnlargeMaxHeight = 1874 * 0.95 = 1780.
            int statusBarHeight = XDensityUtils.getScreenHeight() - XDensityUtils.dp2px(42f);
            stViewMaxHeight = (int) MathUtil.mul(statusBarHeight - half, 0.95);
            stViewEnlargeMaxHeight = (int) MathUtil.mul(statusBarHeight, 0.95);
            stViewMaxWidth = XDensityUtils.getScreenWidth();
        }
        // hasTitle picks the taller bound that ignores the bottom panel. The width bound is always
        // the full screen width.
        stInitWH = hasTitle ? stViewEnlargeMaxHeight : stViewMaxHeight;
        if (mCsizeType == GlobalConfig.FengsCSize.SIZE_PHOTO) {
            // The canvas is fitted inside the width and height bounds while keeping the source
            // aspect: the photo's own for SIZE_PHOTO, the ratio code's for SIZE_COMMON, the custom
            // pixel size for SIZE_CUSTOM. For any other mode the current size is left unchanged,
            // which is 0 on the first call.
            List<Float> stWH = PuzzleUtils.getCenterIntoScale(photoBitmap, stViewMaxWidth, stInitWH, true);
            stickerViewCurrWidth = stWH.get(0).intValue();
            stickerViewCurrtHeight = stWH.get(1).intValue();
        } else if (mCsizeType == GlobalConfig.FengsCSize.SIZE_COMMON) {
            float ratio = (float) PuzzleUtils.getRatio(mCRatio);
            List<Float> stWH = PuzzleUtils.getMaxWhScale(stViewMaxWidth, stInitWH, ratio);
            stickerViewCurrWidth = stWH.get(0).intValue();
            stickerViewCurrtHeight = stWH.get(1).intValue();
        } else if (mCsizeType == GlobalConfig.FengsCSize.SIZE_CUSTOM) {
            List<Float> stWH = PuzzleUtils.getCenterIntoScale(mCWidth, mCHeight, stViewMaxWidth, stInitWH, true);
            stickerViewCurrWidth = stWH.get(0).intValue();
            stickerViewCurrtHeight = stWH.get(1).intValue();
        }
        if (init) {
            // Vertically centres the canvas in the space above the panel. With enlarge 1780,
            // canvas height 1000 and half 560, hd = 220 and the top margin is 110; gaps of 5 px or
            // less are left alone.
            final int hd = stViewEnlargeMaxHeight - stickerViewCurrtHeight - half;
            if (hd > 5) {
                int margin = (int) MathUtil.mul(hd, 0.5);
                RelativeLayout.LayoutParams mlp = (RelativeLayout.LayoutParams) rlPhoto.getLayoutParams();
                mlp.topMargin = margin;
                rlPhoto.setLayoutParams(mlp);
            }

        }
        // The bottom panel gets the reserved 28% height. The sticker, drawing and frame layers get
        // the same canvas size, so drawings and frames line up with the stickers.
        ViewGroup.LayoutParams lp = flChange.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = half;
        flChange.setLayoutParams(lp);
        ViewGroup.LayoutParams lp2 = stickerView.getLayoutParams();
        lp2.width = stickerViewCurrWidth;
        lp2.height = stickerViewCurrtHeight;
        stickerView.setLayoutParams(lp2);

        ViewGroup.LayoutParams lp3 = drawingView.getLayoutParams();
        lp3.width = stickerViewCurrWidth;
        lp3.height = stickerViewCurrtHeight;
        drawingView.setLayoutParams(lp3);

        ViewGroup.LayoutParams lp4 = ivBgframe.getLayoutParams();
        lp4.width = stickerViewCurrWidth;
        lp4.height = stickerViewCurrtHeight;
        ivBgframe.setLayoutParams(lp4);
        // In photo mode the source photo file is the initial canvas background.
        if (mCsizeType == GlobalConfig.FengsCSize.SIZE_PHOTO) {
            Drawable drawable = BitmapDrawable.createFromPath(photoPath);
            stickerView.setBackground(drawable);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts a BuyVipEvent to EventBus subscribers on every resume while the user is logged in.
        if (LogicUtils.isLogin(this)) {
            EventBus.getDefault().post(new BuyVipEvent());
        }
    }

    private void initDrawView() {
        if (drawingView.getVisibility() == View.VISIBLE) {
            drawingView.setVisibility(View.GONE);
        }
        drawingView.setVisibility(View.VISIBLE);
        // The drawing surface starts from a transparent bitmap scaled to the current canvas size,
        // so strokes map 1:1 onto the sticker canvas.
        Bitmap bitmap = PuzzleUtils.resizeImage(BitmapFactory.decodeResource(getResources(), R.drawable.trans_bg_100), stickerViewCurrWidth, stickerViewCurrtHeight);
        drawingView.setBackgroundBitmap(bitmap);
    }

    @OnClick({R.id.tv_STview, R.id.btn_menu_cancel, R.id.btn_menu_sure, R.id.iv_back, R.id.iv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_STview:
                // Tapping the text preview reopens the input dialog with its current text.
                callTextMoreDialog(tvSTView.getText().toString());
                break;
            case R.id.btn_menu_cancel:
                // Cancel discards the tool's work, restores the layout for the tab recorded by
                // getmLastTab and switches back to it.
                initViewVisibility(mTabEntities.get(mTablayout.getmLastTab()).getPlayType());
                mTablayout.setCurrentTab(mTablayout.getmLastTab());
                break;
            case R.id.btn_menu_sure:
                // Confirm in brush mode turns the drawing layer into a bitmap and adds it as a
                // locked sticker without initial scaling, so it stays aligned over the canvas it
                // was drawn on.
                if (mTabEntities.get(mTablayout.getCurrentTab()).getPlayType() == Const.QQPLAY_TYPE_BRUSH) {
                    if (drawingView.getVisibility() == View.VISIBLE) {
                        Bitmap editDrawBitmap = ViewUtil.getBitmapByView(drawingView);
                        Drawable drawableDraw = new BitmapDrawable(context.getResources(), editDrawBitmap);
                        DrawableMoreSticker sticker1 = new DrawableMoreSticker(drawableDraw);
                        sticker1.setInitScale(false);
                        sticker1.setLocked(true);
                        stickerView.addSticker(sticker1);
                    }
                } else if (mTabEntities.get(mTablayout.getCurrentTab()).getPlayType() == 206) {
                    if (!Utils.isEmptyString(tvSTView.getText().toString())) {
                        // The text preview's background is cleared before capture, so only the
                        // styled text ends up in the sticker; empty text adds nothing.
                        tvSTView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        Bitmap bitmap = ViewUtil.getBitmapByView(tvSTView, 10);
                        Drawable drawblea = new BitmapDrawable(context.getResources(), bitmap);
                        DrawableMoreSticker sticker1 = new DrawableMoreSticker(drawblea);
                        stickerView.addSticker(sticker1);
                    }
                }
                // After any confirm, the layout and selection return to the tab recorded by
                // getmLastTab.
                initViewVisibility(mTabEntities.get(mTablayout.getmLastTab()).getPlayType());
                mTablayout.setCurrentTab(mTablayout.getmLastTab());
                break;
            case R.id.iv_save:
                AnimUtil.animImageView((ImageView) findViewById(R.id.iv_save), false);
                // 申请权限
                if (!DeviceUtils.permissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    LogicUtils.permissionDialog(context, this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    // The panel is hidden and the save button disabled, so a second tap cannot
                    // start another save while the capture waits.
                    flChange.setVisibility(View.GONE);
                    findViewById(R.id.iv_save).setClickable(false);
                    // Capture runs 200 ms later on a new Handler, after the panel hide has been
                    // processed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap = stickerView.createBitmap();
                            // Custom and photo modes are rescaled from the on-screen size back to
                            // the requested pixel size. For example, a 1080x1200 canvas for a
                            // 2160x2400 photo is saved at 2160x2400; SIZE_COMMON keeps the
                            // on-screen size.
                            if (mCsizeType == GlobalConfig.FengsCSize.SIZE_CUSTOM || mCsizeType == GlobalConfig.FengsCSize.SIZE_PHOTO) {
                                bitmap = PuzzleUtils.resizeImage(bitmap, mCWidth, mCHeight);
                            }
                            String path = ScannerUtils.saveImageToGallery(context, FengsZaoActivity.this, bitmap, ScannerUtils.ScannerType.RECEIVER);
                            Bundle bundle = new Bundle();
                            bundle.putString("camera_path", path);
                            bundle.putInt("from", 1);
                            startActivity(new Intent(FengsZaoActivity.this, PhotoResultActivity.class).putExtras(bundle));
                            // The save button is re-enabled only after the result screen has been
                            // launched.
                            findViewById(R.id.iv_save).setClickable(true);
                        }
                    }, 200);
                }
                break;
            case R.id.iv_back:
                AnimUtil.animImageView((ImageView) findViewById(R.id.iv_back), false);
                backAndExit();
                break;
        }
    }

    protected void backAndExit() {
        // Leaving asks for confirmation: the positive button finishes the activity, and the
        // negative one only closes the dialog so editing continues.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dressup_give_up_edit);
        builder.setPositiveButton(R.string.give_up_edit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FengsZaoActivity.this.finish();
            }
        });
        builder.setNegativeButton(R.string.continue_edit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Switches the screen between four modes: brush, text (206), tag editing (editTagType) and
     * normal. Each mode hides or shows the canvas layers, the top menu, the tab bar and the child
     * menu, and sets the root background color.
     */
    private void initViewVisibility(int playType) {
        if (playType == Const.QQPLAY_TYPE_BRUSH) {
            // In brush mode the sticker canvas stays visible but locked, so touches reach the
            // drawing layer on top of it.
            stickerView.setLocked(true);
            rlTopmenu.setVisibility(View.GONE);
            mTablayout.setVisibility(View.GONE);
            tvSTView.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);
            tvMenutitle.setText("画笔");
            rlChildmenu.setVisibility(View.VISIBLE);
            main.setBackgroundColor(getResources().getColor(R.color.color_000000));
        } else if (playType == 206) {
            // Text mode hides the sticker canvas and shows an emptied text preview. The cache dir
            // is set as the local source path because drawData images are stored there.
            stickerView.setVisibility(View.GONE);
            stickerView.setLocked(true);
            rlTopmenu.setVisibility(View.GONE);
            mTablayout.setVisibility(View.GONE);
            drawingView.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);
            tvMenutitle.setText("文字");
            rlChildmenu.setVisibility(View.VISIBLE);
            tvSTView.setVisibility(View.VISIBLE);
            String dirPath = FileUtil.getCacheFileDir(context);
            tvSTView.setLocalSourcePath(dirPath);
            tvSTView.setText("");
            main.setBackgroundColor(getResources().getColor(R.color.color_4a363e));
        } else if (playType == editTagType) {
            // Tag mode shows only the tag preview; neither the child confirm menu nor the tab bar
            // is shown, because the tag dialog commits or cancels on its own.
            stickerView.setVisibility(View.GONE);
            stickerView.setLocked(true);
            rlTopmenu.setVisibility(View.GONE);
            mTablayout.setVisibility(View.GONE);
            tvSTView.setVisibility(View.GONE);
            tvMenutitle.setText("标签");
            tvTag.setVisibility(View.VISIBLE);
            rlChildmenu.setVisibility(View.GONE);
            flChange.setVisibility(View.GONE);
            main.setBackgroundColor(getResources().getColor(R.color.color_4a363e));
        } else {
            // Normal mode unlocks and shows the sticker canvas and hides every editing overlay.
            stickerView.setVisibility(View.VISIBLE);
            stickerView.setLocked(false);
            rlTopmenu.setVisibility(View.VISIBLE);
            mTablayout.setVisibility(View.VISIBLE);
            rlChildmenu.setVisibility(View.GONE);
            drawingView.setVisibility(View.GONE);
            tvSTView.setVisibility(View.GONE);
            tvTag.setVisibility(View.GONE);
            main.setBackgroundColor(getResources().getColor(R.color.color_000000));
        }
        // Runs for every mode, so the bottom panel always ends visible.
        flChange.setVisibility(View.VISIBLE);
    }

    private void loadPhoto2View() {
        // Does nothing when no photo path is set.
        if (Utils.isEmptyString(photoPath)) {
            return;
        }
        rlPhoto.setVisibility(View.VISIBLE);
        // Keeps a canvas-sized copy of the photo in photoBitmap, while the background itself is
        // drawn from the original file.
        photoBitmap = BitmapFactory.decodeFile(photoPath);
        photoBitmap = PuzzleUtils.resizeImage(photoBitmap, stickerViewCurrWidth, stickerViewCurrtHeight);
        Drawable drawable = BitmapDrawable.createFromPath(photoPath);
        stickerView.setBackground(drawable);
        // If the text tool is active, the text preview is shown again over the reloaded photo.
        if (mTabEntities.get(mTablayout.getCurrentTab()).getPlayType() == 206) {
            tvSTView.setVisibility(View.VISIBLE);
        }
    }

    protected void callTextMoreDialog(String text) {
        // Text input dialog whose live edits are mirrored into the text preview. Success keeps the
        // text mode open for styling; cancel leaves text mode through the default layout.
        TextMoreDialog textMoreDialog = new TextMoreDialog(context, text, true, 0);
        textMoreDialog.setDoLinstener(new TextMoreDialog.OnLinstener() {
            @Override
            public void OnSuccess(String text) {
                tvSTView.setText(text);
                textMoreDialog.dismiss();
            }

            @Override
            public void OnTextChange(String text) {
                tvSTView.setText(text);
            }

            @Override
            public void OnCancel() {
                initViewVisibility(0);
                textMoreDialog.dismiss();
            }
        });
        textMoreDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        // Only the permission request code is handled here. If the permission is denied, a dialog pointing
        // to settings is shown.
        if (requestCode == DeviceUtils.PERMISSION_REQUEST_CODE) {
            // 失败
            if (!DeviceUtils.permissionsGranted(grantResult)) {
                // 解释
                LogicUtils.permissionSettingDialog(context);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the same confirmation dialog instead of finishing directly; false is returned
        // for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            backAndExit();
        }
        return false;
    }

}
