/*
 * Builds a photo-decoration screen: a base photo is placed into a template frame whose photo areas
 * come from an SVG mask, and the user adds stickers, filters, brush strokes, cut-out images and
 * styled text before the composite is saved to the gallery. Work is chained through
 * PhotoZaoHandler messages: LOAD_PHOTOS decodes, resizes and filters each path in mPathPhotos into
 * mBitmapPhotos and can then send LOAD_DRESSUP, which fetches or reuses template data; loadTplSvg
 * then gets the mask file and sends RENDER_POSTER, and renderPoster builds one poster layer per
 * area. All six tabs share one fragment callback, whose bundles update fields such as mTplPath,
 * mEntityFilter, mFilterAttrEntity and the brush bitmaps and then queue a reload. The brush and
 * text tabs swap the bottom panel for a child menu, and confirming turns the drawing or the text
 * into a sticker on the square StickerView. onCreate must build the layout and measure
 * stickerViewWidth before initData starts the first load.
 */
package com.dorvetix.fengs.txdashi.act;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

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
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanDressup;
import com.dorvetix.fengs.global.api.entity.EntityFilter;
import com.dorvetix.fengs.global.api.entity.EntityTemplate;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.fragment.NothingFragment;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.global.object.DrawableMoreSticker;
import com.dorvetix.fengs.global.utils.OnCommonDealingListener;
import com.dorvetix.fengs.global.utils.pictureselector.GlideEngine;
import com.dorvetix.fengs.global.utils.pictureselector.ImageFileCropWithArEngine;
import com.dorvetix.fengs.global.utils.svgparser.SvgData;
import com.dorvetix.fengs.global.utils.svgparser.SvgParser;
import com.dorvetix.fengs.global.utils.tool.ViewUtil;
import com.dorvetix.fengs.pintu.FilterUtils;
import com.dorvetix.fengs.pintu.PuzzleUtils;
import com.dorvetix.fengs.pintu.fragment.PuzzleFilterFragment;
import com.dorvetix.fengs.ppword.fragment.TextColorsFragment;
import com.dorvetix.fengs.txdashi.fragment.PhotoBrushFragment;
import com.dorvetix.fengs.txdashi.fragment.PhotoDsFramesFragment;
import com.dorvetix.fengs.txdashi.object.BaseTabEntity;
import com.dorvetix.fengs.txdashi.object.BrushAttrEntity;
import com.dorvetix.fengs.txdashi.object.FilterAttrEntity;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.DeviceUtils;
import com.dorvetix.fengs.util.DownloadUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.ScannerUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.dorvetix.fengs.util.compresshelper.MathUtil;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.dorvetix.fengs.widget.dialog.ChooseDialog;
import com.dorvetix.fengs.widget.dialog.TextMoreDialog;
import com.lltvcn.freefont.core.data.DrawData;
import com.lltvcn.freefont.core.data.LayerData;
import com.lltvcn.freefont.core.layer.FontStyle;
import com.lltvcn.freefont.core.view.STextView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.martin.poster.Layer;
import com.martin.poster.Model;
import com.martin.poster.OnLayerSelectListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 改造我的QQ头像秀 垫图
 */
public class PhotoZaoActivity extends BaseActivity {
    /**
     * QQPLAY_TYPE_CUT is also the gallery request code for the cut-out tab.
     */
    private static final int QQPLAY_TYPE_TEXT = 206;//文字
    private static final int QQPLAY_TYPE_CUT = 208;//抠图

    @BindView(R.id.tv_STview)
    STextView tvSTView;
    @BindView(R.id.frame_tablayout)
    CommonTabLayoutHS mTablayout;
    @BindView(R.id.fl_change)
    FrameLayout flChange;
    @BindView(R.id.ll_panel)
    LinearLayout llPannel;
    /**
     * Square canvas that holds the base photo, the template model and every added sticker; save
     * writes out its createBitmap() result.
     */
    @BindView(R.id.sticker_view)
    StickerView stickerView;
    @BindView(R.id.ll_opacity)
    LinearLayout llOpacity;
    @BindView(R.id.sb_opacity)
    SeekBar sbOpacity;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.rl_top_menu)
    RelativeLayout rlTopmenu;
    @BindView(R.id.rl_child_menu)
    RelativeLayout rlChildmenu;
    @BindView(R.id.tv_menu_title)
    TextView tvMenutitle;
    /**
     * Square brush canvas shown over the sticker view while the brush tab is open; confirming
     * turns a snapshot of it into a locked sticker.
     */
    @BindView(R.id.drawingView)
    DrawingView drawingView;
    @BindView(R.id.ll_none)
    LinearLayout mLlNone;
    @BindView(R.id.main)
    LinearLayout main;

    /**
     * Last gallery result; only a selection of exactly one image replaces a photo.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Created in initData; photo loading, template loading and poster rendering are all sent
     * through it as messages.
     */
    private PhotoZaoHandler photoZaoHandler;
    /**
     * Index i supplies the photo for template area i, and entry 0 is the base photo passed in the
     * intent.
     */
    private final List<String> mPathPhotos = new ArrayList<>();//图片列表
    /**
     * Rebuilt from mPathPhotos on every loadPhotos call: one square, filtered bitmap per path, in
     * the same order as the paths.
     */
    private final List<Bitmap> mBitmapPhotos = new ArrayList<>();//图片列表
    /**
     * Set when a poster layer is double-tapped, then used by the gallery result to choose which
     * path to replace.
     */
    private int selectedIndex = 0;//编辑图列表索引，默认为0
    private String filter;//滤镜的Gson数据结构
    /**
     * Adjustable GPU filter set by the 502 callback; loadPhotos applies it after mEntityFilter.
     */
    private FilterAttrEntity mFilterAttrEntity;//viewpager滤镜参数
    /**
     * Downloaded filter set by the 7 callback; its local image and curve paths are filled in
     * before the photos are reloaded.
     */
    private EntityFilter mEntityFilter;//activity滤镜实体

    private final ArrayList<BaseTabEntity> mTabEntities = new ArrayList<>();
    private final ArrayList<BasemoreFragment> fragments = new ArrayList<>();
    /**
     * Template id; loadPhotos passes it on when it chains into LOAD_DRESSUP.
     */
    private String mId;
    private String mTplPath, mPathSvg, mLinkSvg;//模板素材、mask图svg路径、网络svg路径
    /**
     * Number of photo areas in the template, with 0 stored as 1; the value 1 together with no SVG
     * link means one rectangular area covering the whole template.
     */
    private int mAreaMax;
    /**
     * Created in initLayout around progressDialog; loadDressup, loadTplSvg and renderPoster report
     * through it, so it has to exist before the first load is queued.
     */
    private OnCommonDealingListener mOnCommonDealingListener;
    /**
     * Background colour from the template data, white when the server sends none; renderPoster
     * applies it to the sticker view.
     */
    private int mBgColor;
    private List<String> brushPaths;//画笔图片的地址数组
    /**
     * Side length in pixels of the square sticker and drawing views, set in measurePanelView;
     * photos, the template image and the brush mask are all resized to it.
     */
    private int stickerViewWidth;
    /**
     * Brush images decoded at full size; the resize and transparency operations scale from these,
     * so each change starts from the original pixels rather than from an earlier scaled copy.
     */
    private Bitmap[] orgBrushBitmaps;
    /**
     * Text layer style from the text fragment; it is cleared when the text tab opens, and a
     * one-layer instance is created when only spacing is set.
     */
    private DrawData mDrawData;
    private String filePathTemp;
    /**
     * Id of the last template requested; asking again for the same id skips the network fetch, and
     * a failed fetch clears it so the next attempt fetches again.
     */
    private String preMId;
    /**
     * Picasso keeps its Target only through a weak reference, so this field holds the filter-image
     * callback strongly until it runs.
     */
    private Target filterTarget;

    /**
     * The current typeface and style for the text view; both are reset when the text tab opens and
     * are always applied together as setTypeface(mTypeface, mFontStyle.ordinal()).
     */
    private Typeface mTypeface;
    private FontStyle mFontStyle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_zao);
        ButterKnife.bind(this);
        // Keeps the window from resizing when the keyboard opens for text entry, so the measured
        // square canvas stays where it is.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setStatus(titleRl);
        setStatusBarLight(this);
        //初始化布局
        initLayout();

        //测定会影响画面的值
        measurePanelView();

        //读入数据
        initData();
    }

    /**
     * Called last in onCreate: the handler it sends to needs mOnCommonDealingListener from
     * initLayout, and loadPhotos needs stickerViewWidth from measurePanelView.
     */
    private void initData() {
        mPathPhotos.clear();
        mBitmapPhotos.clear();
        photoZaoHandler = new PhotoZaoHandler(this);

        //获取入参
        String photoPath = "", framePath = "", id = "";
        // getExtras() is used without a null check, so the activity has to be started with an
        // extras bundle.
        if (getIntent().getExtras().containsKey("photoPath")) {
            photoPath = getIntent().getExtras().getString("photoPath");
        }
        if (getIntent().getExtras().containsKey("framePath")) {
            framePath = getIntent().getExtras().getString("framePath");
        }
        if (getIntent().getExtras().containsKey("id")) {
            id = getIntent().getExtras().getString("id");
        }

        // With no base photo nothing is loaded, and the actions that check mPathPhotos show the
        // choose-photo toast instead.
        if (!Utils.isEmptyString(photoPath)) {//底图不为空
            mPathPhotos.add(photoPath);//添加底图
            boolean isLoadDressUp = false;
            // The frame path and the id must both be present to go straight on to template
            // loading; otherwise only the photo is shown.
            if (!Utils.isEmptyString(framePath) && !Utils.isEmptyString(id)) {
                mTplPath = framePath;
                mId = id;
                isLoadDressUp = true;
            }
            //读入底图
            Message msg = new Message();
            Bundle bundle = new Bundle();
            // Commands travel as the enum ordinal in msg.what, which is what
            // PhotoZaoHandler.handleMessage compares against.
            msg.what = HandlerCommand.LOAD_PHOTOS.ordinal();
            bundle.putBoolean("loadDressup", isLoadDressUp);
            msg.setData(bundle);
            photoZaoHandler.sendMessage(msg);
        }
    }

    /**
     * Pads mPathPhotos by repeating its last path until the size equals index; an empty list, or
     * an index already inside the list, changes nothing. Example: one path and index 3 adds two
     * copies, giving three; index 1 returns at once, and index equal to the size adds nothing
     * because the loop starts at the size.
     */
    private void initPathPhotos(int index) {
        if (mPathPhotos.size() == 0) return;
        if (index < mPathPhotos.size()) {
            return;
        }
        for (int i = mPathPhotos.size(); i < index; i++) {
            mPathPhotos.add(mPathPhotos.get(mPathPhotos.size() - 1));
        }
    }

    /**
     * Builds six tabs from four parallel arrays plus the fragments list, all matched by position,
     * so titles, icons, play types and fragments must stay in the same order.
     */
    protected void initLayout() {
        String[] mTitles = {"挂件", "贴纸", "滤镜", "画笔", "抠图", "文字"};
        int[] mIconUnselectIds = {
                R.drawable.icon_tab_gj_def_v2, R.drawable.icon_tab_tz_def_v2,
                R.drawable.icon_tab_lv_def_v2, R.drawable.icon_tab_hb_def_v2,
                R.drawable.icon_tab_add_def_v2, R.drawable.icon_tab_wz_def_v2};
        int[] mIconSelectIds = {
                R.drawable.icon_tab_gj_sel_v2, R.drawable.icon_tab_tz_sel_v2,
                R.drawable.icon_tab_lv_sel_v2, R.drawable.icon_tab_hb_sel_v2,
                R.drawable.icon_tab_add_sel_v2, R.drawable.icon_tab_wz_sel_v2};

        // The listener and the callbacks branch on these play types rather than on tab positions;
        // only the scroll for the brush tab uses a raw index.
        int[] mPlayType = new int[]{Const.QQPLAY_TYPE_FRAME, Const.QQPLAY_TYPE_STICKER,
                Const.QQPLAY_TYPE_FILTER, Const.QQPLAY_TYPE_BRUSH,
                QQPLAY_TYPE_CUT, QQPLAY_TYPE_TEXT};
        for (int i = 0; i < mTitles.length; i++) {
            BaseTabEntity entity = new BaseTabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]);
            entity.setPlayType(mPlayType[i]);
            mTabEntities.add(entity);
        }
        //fragment和selecttab联动
        fragments.add(PhotoDsFramesFragment.getInstance(Const.QQPLAY_TYPE_FRAME, true).setSpanCount(4));
        fragments.add(PhotoDsFramesFragment.getInstance(Const.QQPLAY_TYPE_STICKER, false).setShowHot(false));
        fragments.add(PuzzleFilterFragment.getInstance(Const.QQPLAY_TYPE_FILTER, 0, 0, false));
        fragments.add(PhotoBrushFragment.getInstance(Const.QQPLAY_TYPE_BRUSH, 0, 0, false));
        // The cut-out tab gets an empty fragment because selecting it opens the gallery instead of
        // showing a panel.
        fragments.add(NothingFragment.getInstance());
        fragments.add(TextColorsFragment.getInstance(new boolean[]{true, false, true, true, true}));
        mTablayout.setTabData(mTabEntities, this, R.id.fl_change, fragments);

        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                //是否需要自动加载(第一次进入才加载）
                if (!fragments.get(position).autoload) {
                    fragments.get(position).autoload = true;
                    fragments.get(position).refreshData();
                }
                if (position == 3) {//画笔，页面滑到底部
                    mTablayout.smoothScrollTo(mTablayout.getWidth(), mTablayout.getHeight());
                }
                if (mTabEntities.get(position).getPlayType() == Const.QQPLAY_TYPE_BRUSH) {
                    // Opening the brush tab reinitialises the drawing canvas through initDrawView
                    // every time.
                    initDrawView();
                } else if (mTabEntities.get(position).getPlayType() == QQPLAY_TYPE_TEXT) {
                    // Text state is reset on each visit, so new text starts from the default
                    // typeface, the Normal style and an empty DrawData.
                    mDrawData = null;
                    mTypeface = Utils.createTypefaceFromFile(context, "");
                    mFontStyle = FontStyle.Normal;
                    tvSTView.setData(new DrawData());
                    if (mPathPhotos.size() == 0) {
                        Toast.makeText(PhotoZaoActivity.this, R.string.dressup_to_choose_tips,
                                Toast.LENGTH_SHORT).show();
                        // Returning here skips initViewVisibility, so the previous tab's panel
                        // stays on screen.
                        mTablayout.setCurrentTab(mTablayout.getmLastTab());
                        return;
                    }
                } else if (mTabEntities.get(position).getPlayType() == QQPLAY_TYPE_CUT) {
                    // The cut-out tab is left at once and only opens the gallery; a single pick
                    // comes back with request code QQPLAY_TYPE_CUT, and the initViewVisibility
                    // call below falls to the regular-layout branch for this play type.
                    mTablayout.setCurrentTab(mTablayout.getmLastTab());
                    if (mPathPhotos.size() == 0) {
                        Toast.makeText(PhotoZaoActivity.this, R.string.dressup_to_choose_tips,
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    PictureSelector.create(PhotoZaoActivity.this)
                            .openGallery(SelectMimeType.ofImage())
                            .isDisplayCamera(false)
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .isPreviewImage(false)
                            .forResult(QQPLAY_TYPE_CUT);
                }
                //自动loadbody时处理相关视图
                initViewVisibility(mTabEntities.get(position).getPlayType());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                // Deleting or deselecting a sticker hides the opacity slider and sets it to zero,
                // so the next sticker starts from zero.
                llOpacity.setVisibility(View.GONE);
                sbOpacity.setProgress(0);
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                // Touching a sticker makes the opacity slider available for it.
                llOpacity.setVisibility(View.VISIBLE);
            }

            @Override
            public void onMoreStickerLBClicked(Sticker sticker) {
            }

            @Override
            public void onStickerLBClicked(Sticker sticker) {
                // Duplicates the sticker by wrapping the drawable returned by getDrawable in a new
                // DrawableSticker; a sticker without a drawable is ignored.
                if (sticker == null || sticker.getDrawable() == null) return;
                Sticker cSticker = new DrawableSticker(sticker.getDrawable());
                stickerView.addSticker(cSticker);
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerUnselected() {
                llOpacity.setVisibility(View.GONE);
                sbOpacity.setProgress(0);
            }

        });

        //调整透明度
        sbOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //反掉，最终要的是透明值
                if (progress == 0 || progress % 2 != 0 || progress > 95) return;
                // Only even progress values from 2 to 94 reach this point. The handled sticker is
                // cast to DrawableSticker, so it has to be of that type.
                DrawableSticker sticker = (DrawableSticker) stickerView.getHandlingSticker();
                if (sticker == null) {
                    return;
                }
                // The slider measures transparency, so it is inverted into opacity. Example:
                // progress 40 becomes 60, and 255 × 60 / 100 gives alpha 153.
                progress = 100 - progress;
                sticker = (DrawableSticker) sticker.setAlpha((int) MathUtil.mul(255, (float) MathUtil.div(progress, 100, 100)));
                // replace puts the sticker returned by setAlpha back into the view in place of the
                // handled one.
                stickerView.replace(sticker, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //返回值
        doFragmentCallBack();

        mOnCommonDealingListener = new OnCommonDealingListener() {

            @Override
            public void onDealing() {
                progressDialog.show();
            }

            @Override
            public void onCompleted() {
                progressDialog.dismiss();
            }

            @Override
            public void onFail() {
                progressDialog.dismiss();
            }
        };
    }

    /**
     * Gives every fragment the same callback. The single-bundle form handles text styling; the
     * (bundle, from) form dispatches on the source code: 301 for frames and stickers, 7 for a
     * downloaded filter, 5 for a background, 502 for an adjustable filter, and the brush play
     * type.
     */
    protected void doFragmentCallBack() {
        for (BasemoreFragment mf : fragments) {
            mf.setCallback(new FragmentCallback() {
                @Override
                public void successCallback(Bundle data) {
                    //文字
                    if (data.containsKey("lType") && data.getInt("lType") == QQPLAY_TYPE_TEXT) {
                        if (mPathPhotos.size() == 0) {
                            Toast.makeText(PhotoZaoActivity.this, R.string.dressup_to_choose_tips,
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Empty text is refused unless the bundle asks for the keyboard, so the
                        // user can still start typing.
                        if (Utils.isEmptyString(tvSTView.getText().toString()) && !data.containsKey("openKeyboard")) {
                            Toast.makeText(PhotoZaoActivity.this, R.string.text_null_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (data.containsKey("openKeyboard") && data.getBoolean("openKeyboard")) {
                            callTextMoreDialog();
                        }
                        if (data.containsKey("tcolor")) {
                            String tColor = data.getString("tcolor");
                            // Color.parseColor throws IllegalArgumentException for a string it
                            // cannot parse, so tcolor has to be a valid colour string.
                            tvSTView.setTextColor(Color.parseColor(tColor));
                        }
                        if (data.containsKey("fontFile") && !Utils.isEmptyString(data.getString("fontFile"))) {
                            String fontFile = data.getString("fontFile");
                            mTypeface = Utils.createTypefaceFromFile(context, fontFile);
                            // A font file on its own keeps the current style, falling back to
                            // Normal when no style has been chosen.
                            mFontStyle = mFontStyle == null ? FontStyle.Normal : mFontStyle;
                            tvSTView.setTypeface(mTypeface, mFontStyle.ordinal());
                        }
                        if (data.containsKey("drawData") && !Utils.isEmptyString(data.getString("drawData"))) {
                            String drawData = data.getString("drawData");
                            // Image names found in the style JSON are looked up in the cache
                            // directory, the same directory that initViewVisibility gives the text
                            // view as its local source path.
                            ArrayList<String> imgNames = StringUtil.matchImg(drawData);
                            mDrawData = new Gson().fromJson(drawData, DrawData.class);
                            if (imgNames.size() > 0) {
                                String dirPath = FileUtil.getCacheFileDir(context);
                                for (String imgName : imgNames) {
                                    filePathTemp = dirPath + "/" + imgName;
                                    // The loop reassigns filePathTemp, so each download callback
                                    // captures its own final copy of the path.
                                    final String savePath = filePathTemp;
                                    // When the image is already cached the style is applied at
                                    // once; otherwise it is applied again after the downloaded
                                    // bitmap has been saved.
                                    if (FileUtil.isFileExists(filePathTemp)) {
                                        tvSTView.setData(mDrawData);
                                        continue;
                                    }
                                    //本地没有素材时先下载
                                    String imgUrl = Const.Url.APP_SERVER_URL + "uploads/qplay_dressup/gj/" + imgName;
                                    // A missing image is fetched from the server's gj folder and
                                    // saved as PNG under the same name; a failed fetch does
                                    // nothing.
                                    XGlideUtils.glideBitmap(context, imgUrl, new XGlideUtils.Callback() {
                                        @Override
                                        public void success(Bitmap bitmap) {
                                            FileUtil.saveImage(savePath, bitmap, Bitmap.CompressFormat.PNG);
                                            tvSTView.setData(mDrawData);
                                        }

                                        @Override
                                        public void onFailed() {

                                        }

                                        @Override
                                        public void onStart() {

                                        }
                                    });
                                }
                            } else {
                                tvSTView.setData(mDrawData);
                            }
                        }
                        // getInt returns 0 for a missing key, so size and alignment are applied
                        // only when positive; the size arrives in pixels and is converted to sp
                        // because setTextSize(float) takes sp.
                        if (data.getInt("tsize") > 0) {
                            tvSTView.setTextSize(XDensityUtils.px2sp(data.getInt("tsize")));
                        }
                        // View.setTextAlignment exists only from API 17 onwards.
                        if (data.getInt("talign") > 0 && Build.VERSION.SDK_INT >= 17) {
                            tvSTView.setTextAlignment(data.getInt("talign"));
                        }
                        if (!Utils.isEmptyString(data.getString("fontStyle"))) {
                            // FontStyle.valueOf throws IllegalArgumentException for a name that is
                            // not one of its constants; the style's ordinal is what setTypeface
                            // receives.
                            mFontStyle = FontStyle.valueOf(data.getString("fontStyle"));
                            mTypeface = mTypeface == null ? Utils.createTypefaceFromFile(context, "") : mTypeface;
                            tvSTView.setTypeface(mTypeface, mFontStyle.ordinal());
                        }
                        // After a style change the font file's typeface is applied once more
                        // together with the updated mFontStyle.
                        if (data.containsKey("fontFile") && !Utils.isEmptyString(data.getString("fontFile"))) {
                            String fontFile = data.getString("fontFile");
                            mTypeface = Utils.createTypefaceFromFile(context, fontFile);
                            mFontStyle = mFontStyle == null ? FontStyle.Normal : mFontStyle;
                            tvSTView.setTypeface(mTypeface, mFontStyle.ordinal());
                        }
                        //删除线
                        if (data.containsKey("thruline")) {
                            // Strike-through and underline are switched by OR-ing in or masking
                            // out their own Paint flag bit, leaving the other flags untouched.
                            if (data.getBoolean("thruline")) {
                                tvSTView.getPaint().setFlags(tvSTView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvSTView.getPaint().setAntiAlias(true);
                            } else {
                                tvSTView.setPaintFlags(tvSTView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                            }
                        }
                        //下划线
                        if (data.containsKey("underline")) {
                            if (data.getBoolean("underline")) {
                                tvSTView.getPaint().setFlags(tvSTView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                                tvSTView.getPaint().setAntiAlias(true);
                            } else {
                                tvSTView.setPaintFlags(tvSTView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                            }
                        }
                        //行距
                        if (data.containsKey("rSpace")) {
                            // Spacing needs a DrawData, so when there is none a minimal one with a
                            // single type-0 layer is built before the value is stored.
                            if (mDrawData == null) {
                                mDrawData = new DrawData();
                                LayerData layerData = new LayerData();
                                layerData.type = 0;
                                ArrayList<LayerData> layers = new ArrayList<>();
                                layers.add(layerData);
                                mDrawData.layers = layers;
                            }
                            mDrawData.height = data.getFloat("rSpace");
                            tvSTView.setData(mDrawData);
                        }
                        //字距
                        if (data.containsKey("wSpace")) {
                            if (mDrawData == null) {
                                mDrawData = new DrawData();
                                LayerData layerData = new LayerData();
                                layerData.type = 0;
                                ArrayList<LayerData> layers = new ArrayList<>();
                                layers.add(layerData);
                                mDrawData.layers = layers;
                            }
                            mDrawData.width = data.getFloat("wSpace");
                            tvSTView.setData(mDrawData);
                        }
                        //竖排
                        if (data.containsKey("vertical")) {
                            // setEms(1) makes the view exactly one em wide, which puts each
                            // character on its own line; value 2 sets ems to 0, and any other
                            // value changes nothing.
                            if (data.getInt("vertical") == 1) {
                                tvSTView.setEms(1);
                            } else if (data.getInt("vertical") == 2) {
                                tvSTView.setEms(0);
                            }
                        }
                        //行宽，最小为屏宽的10%
                        if (data.containsKey("rowWidth")) {
                            // The width percentage has a floor of 10. Example: on a 1080-pixel
                            // screen, rowWidth 50 gives 540 pixels, and rowWidth 5 is raised to
                            // 10, giving 108 pixels.
                            double percent = MathUtil.div(data.getInt("rowWidth") >= 10 ? data.getInt("rowWidth") : 10, 100.0);
                            int rowWidth = (int) MathUtil.mul(XDensityUtils.getScreenWidth(), percent);
                            ViewGroup.LayoutParams params = tvSTView.getLayoutParams();
                            params.width = rowWidth;
                            tvSTView.setLayoutParams(params);
                        }
                        tvSTView.setText(tvSTView.getText().toString());
                    }
                }

                @Override
                public void successCallback(Bundle data, int from) {
                    // Frame, sticker, filter and brush results all need a base photo first.
                    if (mPathPhotos.size() == 0) {
                        Toast.makeText(PhotoZaoActivity.this, R.string.dressup_to_choose_tips,
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String framePath = "";
                    int type = 0;
                    if (from == 301) {//贴图
                        // A 301 result with no frame path counts as a failure unless it is the
                        // function icon, which carries no path.
                        if (Utils.isEmptyString(data.getString("framePath")) && !data.containsKey("isFuncIcon")) {
                            Toast.makeText(PhotoZaoActivity.this, R.string.fetch_fail_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        type = data.getInt("type");
                        if (data.containsKey("framePath")) {
                            framePath = data.getString("framePath");
                        }

                        //1、贴图；2、贴纸，
                        if (type == Const.QQPLAY_TYPE_FRAME) {
                            mTplPath = framePath;

                            // Choosing a frame stores its image in mTplPath and queues the
                            // template load for its id; picking the same id again renders without
                            // a second network fetch.
                            if (data.containsKey("id")) {//挂件选择
                                mId = data.getString("id");
                                Message msg = new Message();
                                Bundle bundle = new Bundle();
                                msg.what = HandlerCommand.LOAD_DRESSUP.ordinal();
                                bundle.putString("id", mId);
                                msg.setData(bundle);
                                photoZaoHandler.sendMessage(msg);
                            } else if (data.containsKey("isFuncIcon") &&
                                    data.getBoolean("isFuncIcon")) {//功能图标
                                // The function icon hides the template model and shows the first
                                // processed photo on its own.
                                if (mBitmapPhotos == null || mBitmapPhotos.size() == 0) return;
                                //切换视图
                                stickerView.setmModelViewVisible(false);
                                stickerView.setmBitmapVisible(true);
                                stickerView.setMBitmap(mBitmapPhotos.get(0));
                            }
                        } else if (type == Const.QQPLAY_TYPE_STICKER) {
                            //第一步：转为bitmap
                            Drawable addingDrawable = Drawable.createFromPath(framePath);
                            Sticker sticker = new DrawableSticker(addingDrawable);
                            stickerView.addSticker(sticker);
                        }
                    } else if (from == 7) {//滤镜
                        // A malformed filter string makes fromJson throw, and the callback returns
                        // without reloading; a null result also stops before any reload.
                        String gsonFilter = data.getString("filter");
                        try {
                            mEntityFilter = new Gson().fromJson(gsonFilter, EntityFilter.class);
                        } catch (Exception e) {
                            return;
                        }
                        if (mEntityFilter == null) return;
                        // The filter image is cached under the file name taken from its URL; once
                        // it is saved or found, its local path is set on the entity and the photos
                        // are reloaded together with the template.
                        if (!StringUtil.isEmpty(mEntityFilter.getFilter_image())) {
                            String fileName = FileUtil.splitForFileName(mEntityFilter.getFilter_image());
                            String localFilterImage = FileUtil.getCacheFileDir(context) + File.separator + fileName;
                            if (!FileUtil.isFileExists(localFilterImage)) {
                                Picasso.get().load(mEntityFilter.getFilter_image()).noFade().into(filterTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        FileUtil.saveImage(localFilterImage, bitmap, Bitmap.CompressFormat.PNG);
                                        mEntityFilter.setFilter_image_local(localFilterImage);
                                        Message msg = new Message();
                                        Bundle bundle = new Bundle();
                                        msg.what = HandlerCommand.LOAD_PHOTOS.ordinal();
                                        bundle.putBoolean("loadDressup", true);
                                        msg.setData(bundle);
                                        photoZaoHandler.sendMessage(msg);
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable drawable) {

                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable drawable) {

                                    }
                                });
                            } else {
                                mEntityFilter.setFilter_image_local(localFilterImage);
                                Message msg = new Message();
                                Bundle bundle = new Bundle();
                                msg.what = HandlerCommand.LOAD_PHOTOS.ordinal();
                                bundle.putBoolean("loadDressup", true);
                                msg.setData(bundle);
                                photoZaoHandler.sendMessage(msg);
                            }
                        }

                        // The curve file goes through DownloadUtil the same way and queues its own
                        // reload; when an image and a curve are both present and both succeed, the
                        // photos are rebuilt once per finished resource, and the later run sees
                        // both local paths.
                        if (!StringUtil.isEmpty(mEntityFilter.getFilter_acv())) {
                            String fileName = FileUtil.splitForFileName(mEntityFilter.getFilter_acv());
                            String dirPath = FileUtil.getCacheFileDir(context);
                            String localFilterAcv = dirPath + File.separator + fileName;
                            //下载acv文件
                            if (!FileUtil.isFileExists(localFilterAcv)) {
                                DownloadUtil.get().download(mEntityFilter.getFilter_acv(),
                                        dirPath, fileName, new DownloadUtil.OnDownloadListener() {
                                            @Override
                                            public void onDownloadSuccess(File file) {
                                                mEntityFilter.setFilter_acv_local(localFilterAcv);
                                                Message msg = new Message();
                                                Bundle bundle = new Bundle();
                                                msg.what = HandlerCommand.LOAD_PHOTOS.ordinal();
                                                bundle.putBoolean("loadDressup", true);
                                                msg.setData(bundle);
                                                photoZaoHandler.sendMessage(msg);
                                            }

                                            @Override
                                            public void onDownloading(int progress) {
                                                // Download progress is shown in progressDialog, and
                                                // a failed download only dismisses it.
                                                progressDialog.setProgress(progress);
                                            }

                                            @Override
                                            public void onDownloadFailed(Exception e) {
                                                //下载失败
                                                progressDialog.dismiss();
                                            }
                                        });
                            } else {
                                mEntityFilter.setFilter_acv_local(localFilterAcv);
                                Message msg = new Message();
                                Bundle bundle = new Bundle();
                                msg.what = HandlerCommand.LOAD_PHOTOS.ordinal();
                                bundle.putBoolean("loadDressup", true);
                                msg.setData(bundle);
                                photoZaoHandler.sendMessage(msg);
                            }
                        } else {
                            // With no curve file the reload is queued straight away.
                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            msg.what = HandlerCommand.LOAD_PHOTOS.ordinal();
                            bundle.putBoolean("loadDressup", true);
                            msg.setData(bundle);
                            photoZaoHandler.sendMessage(msg);
                        }
                    } else if (from == 5) {//背景
                        String bgPath = "", bgColor = "";
                        bgPath = data.getString("bgPath");
                        bgColor = data.getString("bgColor");
                        if (Utils.isEmptyString(bgPath) && Utils.isEmptyString(bgColor)) return;
                    } else if (from == 502) {
                        // The adjustable filter is kept only when the bundle carries a non-null
                        // entity, but the reload runs either way.
                        if (!data.containsKey("filterEntity")) return;

                        FilterAttrEntity entity = (FilterAttrEntity) data.getSerializable("filterEntity");
                        if (entity != null) {
                            mFilterAttrEntity = entity;
                        }

                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        msg.what = HandlerCommand.LOAD_PHOTOS.ordinal();
                        bundle.putBoolean("loadDressup", true);
                        msg.setData(bundle);
                        photoZaoHandler.sendMessage(msg);
                    } else if (from == Const.QQPLAY_TYPE_BRUSH) {//画笔
                        // Clearing reinitialises the canvas instead of changing the brush.
                        if (data.containsKey("isClear") && data.getBoolean("isClear")) {
                            initDrawView();
                        } else {
                            // The PEN status needs at least one brush image path; the ERASER
                            // status uses the built-in eraser image instead.
                            if (!data.containsKey("brushEntity")) return;
                            BrushAttrEntity entity = (BrushAttrEntity) data.getSerializable("brushEntity");
                            if (entity.getBrushStatus() == BrushAttrEntity.BRUSH_STATUS.PEN) {
                                if (entity.getBrushPaths() == null || entity.getBrushPaths().size() == 0) {
                                    Toast.makeText(PhotoZaoActivity.this, R.string.brush_null_error, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            //选择画笔形状
                            if (entity.brushStatus == BrushAttrEntity.BRUSH_STATUS.PEN) {
                                Bitmap[] bitmaps = new Bitmap[entity.getBrushPaths().size()];
                                // The transparency and resize operations read brushPaths and
                                // orgBrushBitmaps stored by an earlier callback without either
                                // operation, and bitmaps has one slot per path of the new entity,
                                // so the two counts have to match. Example: transparent 70 gives
                                // 0.7, which goes to the opacity filter.
                                if (entity.getOpType() == BrushAttrEntity.opAjustTrans) {
                                    float percent = (float) MathUtil.mul(1, (float) MathUtil.div(entity.getTransparent(), 100, 100));
                                    GPUImageFilter filter = FilterUtils.match4Filter(context, "GPUImageOpacityFilter", percent);
                                    GPUImage gPUImage = new GPUImage(context);
                                    gPUImage.setFilter(filter);
                                    for (int i = 0; i < brushPaths.size(); i++) {
                                        bitmaps[i] = PuzzleUtils.resizeImage(orgBrushBitmaps[i],
                                                entity.getCurrentWidth(), entity.getCurrentWidth());
                                        bitmaps[i] = gPUImage.getBitmapWithFilterApplied(bitmaps[i]);
                                    }
                                } else if (entity.getOpType() == BrushAttrEntity.opResize) {
                                    for (int i = 0; i < brushPaths.size(); i++) {
                                        bitmaps[i] = PuzzleUtils.resizeImage(orgBrushBitmaps[i],
                                                entity.getCurrentWidth(), entity.getCurrentWidth());
                                    }
                                } else {
                                    // Any other operation loads new brush images: the originals
                                    // are decoded from the paths and kept, and working copies are
                                    // resized with width and height both set to the current width.
                                    brushPaths = entity.getBrushPaths();
                                    orgBrushBitmaps = new Bitmap[brushPaths.size()];
                                    for (int i = 0; i < brushPaths.size(); i++) {
                                        orgBrushBitmaps[i] = BitmapFactory.decodeFile(brushPaths.get(i));
                                        bitmaps[i] = PuzzleUtils.resizeImage(orgBrushBitmaps[i],
                                                entity.getCurrentWidth(), entity.getCurrentWidth());
                                    }
                                }

                                // The brush type, stamp distance and auto-rotation come from the
                                // entity, while the colour passed to setBrushBitmap is fixed to
                                // black.
                                drawingView.setMyBrushType(entity.getType());
                                drawingView.setMyBrushDistance(entity.getCurrentDistance());
                                drawingView.setAutoRotate(entity.getAutoRotate());
                                drawingView.setBrushBitmap(DrawAttribute.DrawStatus.PEN_CRAYON, bitmaps, Color.parseColor("#000000"));
                            } else if (entity.brushStatus == BrushAttrEntity.BRUSH_STATUS.ERASER) {
                                Bitmap[] bitmaps = new Bitmap[]{
                                        BitmapFactory.decodeResource(PhotoZaoActivity.this.getResources(), R.mipmap.brush_eraser)};
                                // A resize operation only swaps in a scaled eraser image; any
                                // other operation also switches the drawing view to brush type 2
                                // with distance 0.
                                if (entity.getOpType() == BrushAttrEntity.opResize) {
                                    for (int i = 0; i < bitmaps.length; i++) {
                                        bitmaps[i] = PuzzleUtils.resizeImage(bitmaps[i],
                                                entity.getCurrentWidth(), entity.getCurrentWidth());
                                    }
                                    drawingView.setBrushBitmap(DrawAttribute.DrawStatus.PEN_ERASER, bitmaps, Color.parseColor("#000000"));
                                } else {
                                    drawingView.setMyBrushType(2);//真实橡皮擦状态
                                    drawingView.setMyBrushDistance(0);
                                    drawingView.setBrushBitmap(DrawAttribute.DrawStatus.PEN_ERASER, bitmaps, Color.parseColor("#000000"));
                                }
                            }
                        }
                    }
                }

                @Override
                public void successCallback2(Bundle data) {

                }

                @Override
                public void failCallback(String message) {
                    // Failures reported by any fragment are shown as a toast.
                    toast(message);
                }
            });
        }
    }

    /**
     * Shows progress, then either reuses cached template data for a repeated id or fetches it by
     * id, and in both cases continues with loadTplSvg. An empty id reports a failure at once.
     */
    public void loadDressup(String mId) {
        if (StringUtil.isEmpty(mId)) {
            mOnCommonDealingListener.onFail();
            return;
        }
        mOnCommonDealingListener.onDealing();

        // For the same id as last time, the cached mLinkSvg, mAreaMax and mBgColor are reused.
        if (!StringUtil.isEmpty(preMId) && preMId.equals(mId)) {
            loadTplSvg(mId);
            preMId = mId;
        } else {
            preMId = mId;

            //获得模板数据
            Map<String, String> requestMap = RequestMap.getRequestMap(context);
            requestMap.put("id", mId);
            ModelDressup.getDressup(context, requestMap, new ModelBase.OnRespV2Listener<BeanDressup>() {

                @Override
                public void onResponse(BeanDressup beanDressup) {
                    // 获取svg
                    EntityTemplate entityTemplate = new Gson().fromJson(beanDressup.getData().getOrg_generalattr2(), EntityTemplate.class);
                    mLinkSvg = entityTemplate != null ? entityTemplate.getPath_svg() : "";
                    mAreaMax = beanDressup.getData().getArea_max();
                    // An area count of 0 is treated as a single area.
                    mAreaMax = mAreaMax == 0 ? 1 : mAreaMax;
                    String orgColor = beanDressup.getData().getOrg_color();
                    orgColor = StringUtil.isEmpty(orgColor) ? "#ffffff" : orgColor;
                    mBgColor = Color.parseColor(orgColor);
                    //render poster
                    loadTplSvg(mId);
                }

                @Override
                public void onFail() {
                    // Clearing preMId makes the next request for this id fetch again instead of
                    // reusing data that never arrived.
                    preMId = null;
                    mOnCommonDealingListener.onFail();
                }
            });
        }
    }

    /**
     * Chooses the SVG path passed to renderPoster: a cached or freshly downloaded file when the
     * template has a mask link, or an empty string for a single-area template without one. A
     * multi-area template with no link fails with an error toast.
     */
    private void loadTplSvg(String newmId) {
        //下载svg
        if (StringUtil.isEmpty(mTplPath)) {
            mOnCommonDealingListener.onFail();
            return;
        }

        if (mAreaMax != 1 && StringUtil.isEmpty(mLinkSvg)) {
            toast(getString(R.string.error_fail));
            mOnCommonDealingListener.onFail();
            return;
        }

        // msg and bundle are final because the download callback fills and sends them later;
        // either path sends this Message only once.
        final Message msg = new Message();
        final Bundle bundle = new Bundle();
        msg.what = HandlerCommand.RENDER_POSTER.ordinal();
        if (!StringUtil.isEmpty(mLinkSvg)) {
            String fileName = FileUtil.splitForFileName(mLinkSvg);
            String dirPath = FileUtil.getCacheFileDir(context);
            final String filePath = dirPath + File.separator + fileName;
            //下载svg文件
            if (!FileUtil.isFileExists(filePath)) {
                DownloadUtil.get().download(mLinkSvg, dirPath, fileName, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        bundle.putString("pathSvg", filePath);
                        msg.setData(bundle);
                        photoZaoHandler.sendMessage(msg);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        // Each progress tick calls onDealing, which shows progressDialog again.
                        mOnCommonDealingListener.onDealing();
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        //下载失败
                        mOnCommonDealingListener.onFail();
                    }
                });
            } else {
                bundle.putString("pathSvg", filePath);
                msg.setData(bundle);
                photoZaoHandler.sendMessage(msg);
            }
        } else {
            bundle.putString("pathSvg", "");
            msg.setData(bundle);
            photoZaoHandler.sendMessage(msg);
        }
    }

    /**
     * Builds the poster: the template image is resized to the square canvas, and each photo area
     * becomes a Layer holding the matching photo. mTplPath must point to a decodable image,
     * because its size is read without a null check.
     */
    private void renderPoster(String pathSvg) {
        mPathSvg = pathSvg;
        if (Utils.isEmptyString(mTplPath)) {
            mOnCommonDealingListener.onFail();
            return;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(mTplPath);
        int oRawWidth = bitmap.getWidth();
        int oRawHeight = bitmap.getHeight();
        Bitmap bitmapNew = PuzzleUtils.resizeImage(bitmap, stickerViewWidth, stickerViewWidth);

        stickerView.setBGColor(mBgColor, false);
        // The scale factors map template pixel coordinates onto the square canvas. Example: a
        // 500×400 template on a 1000-pixel canvas gives pScaleX 2.0 and pScaleY 2.5.
        float pScaleX = (float) MathUtil.div(stickerViewWidth, oRawWidth);
        float pScaleY = (float) MathUtil.div(stickerViewWidth, oRawHeight);
        stickerView.initModelView();

        List<Layer> layers = new ArrayList<>();
        // A single-area template without an SVG gets one layer covering the whole template, with
        // its four corners marked one pixel inside the raw edges and scaled by the same factors.
        if (mAreaMax == 1 && StringUtil.isEmpty(pathSvg)) {
            Bitmap photoBitmap = getPrePhotoBitmap(0);
            Layer layer = new Layer(photoBitmap, 0);
            layer.markPoint(1, 1, pScaleX, pScaleY);
            layer.markPoint(oRawWidth - 1, 1, pScaleX, pScaleY);
            layer.markPoint(oRawWidth - 1, oRawHeight - 1, pScaleX, pScaleY);
            layer.markPoint(1, oRawHeight - 1, pScaleX, pScaleY);
            layer.build();
            layers.add(layer);
        } else {
            // Otherwise each SVG path becomes one layer, indexed by its position so a double tap
            // can map back to a photo index; area i takes photo i, or the last photo when there
            // are fewer photos than areas.
            List<SvgData> svgDatas = SvgParser.svg4Paths(pathSvg);
            // An SVG with no paths fails the render and leaves progress dismissed.
            if (svgDatas == null || svgDatas.size() == 0) {
                mOnCommonDealingListener.onFail();
                return;
            }
            Matrix matrix = new Matrix();
            // SVG coordinates are in template pixels, so every path is scaled by the same matrix
            // as the template image.
            matrix.postScale(pScaleX, pScaleY);
            for (int i = 0; i < svgDatas.size(); i++) {
                Path path = new Path();
                path.addPath(svgDatas.get(i).getmPath(), matrix);
                Bitmap photoBitmap = getPrePhotoBitmap(i);
                Layer layer = new Layer(photoBitmap, 0);
                layer.setIndex(i);
                layer.build(path);
                layers.add(layer);
            }
        }

        // The resized template image and the photo layers together form the Model that the sticker
        // view draws.
        Model model = new Model(bitmapNew, layers);
        stickerView.setModel(model);
        stickerView.setOnLayerSelectListener(new OnLayerSelectListener() {
            @Override
            public void onSelected(Layer layer) {
                // Selecting or dismissing a layer drops the current sticker selection and hides
                // and resets the opacity slider.
                stickerView.resetHandlingSticker();
                llOpacity.setVisibility(View.GONE);
                sbOpacity.setProgress(0);
            }

            @Override
            public void onDoubleClick(Layer layer) {
                // Double-tapping a layer remembers its index and opens the cropping gallery;
                // onActivityResult then replaces the photo at that index.
                selectedIndex = layer.getIndex();
                selPhotoFromGallery();
            }

            @Override
            public void dismiss(Layer layer) {
                stickerView.resetHandlingSticker();
                llOpacity.setVisibility(View.GONE);
                sbOpacity.setProgress(0);
            }
        });

        // Reached only on success, so progress is dismissed after the model is in place.
        mOnCommonDealingListener.onCompleted();
    }

    @OnClick({R.id.iv_back, R.id.iv_save,
            R.id.tv_STview, R.id.btn_select_photo,
            R.id.btn_menu_cancel, R.id.btn_menu_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                AnimUtil.animImageView(findViewById(R.id.iv_back), false);
                // With no photo there is nothing to lose, so back closes at once; otherwise the
                // exit dialog asks first.
                if (mPathPhotos.size() == 0) {//空白返回
                    finish();
                } else {
                    callExitDialog();
                }
                break;
            case R.id.iv_save:
                AnimUtil.animImageView(findViewById(R.id.iv_save), false);
                if (mPathPhotos.size() == 0) {
                    Toast.makeText(
                            PhotoZaoActivity.this, R.string.dressup_to_choose_tips,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断写权限
                if (!DeviceUtils.permissionGranted
                        (context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // Without write-storage permission the request dialog is shown and saving
                    // stops; the user has to tap save again after granting.
                    LogicUtils.permissionDialog(context, this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }
                // The saved image is the sticker view's own rendering of photo, template and
                // stickers; its gallery path goes to PhotoResultActivity with from set to 1.
                Bitmap stickerBitmap = stickerView.createBitmap();
                String savedPath = ScannerUtils.saveImageToGallery(
                        context, this, stickerBitmap, ScannerUtils.ScannerType.RECEIVER);
                //转到结果页
                Bundle bundle = new Bundle();
                bundle.putString("camera_path", savedPath);
                bundle.putInt("from", 1);//从图片功能结果页
                startActivity(new Intent(this, PhotoResultActivity.class).putExtras(bundle));
                break;
            case R.id.btn_select_photo:
                //判断写权限
                if (!DeviceUtils.permissionGranted
                        (context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    LogicUtils.permissionDialog(context, this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return;
                }
                // Picking a photo needs the same write permission as saving.
                selPhotoFromGallery();
                break;
            case R.id.btn_menu_sure://确定
                // Confirming the brush tab adds a snapshot of the drawing canvas as a locked
                // sticker with setInitScale(false), but only while the canvas is visible and a
                // photo is loaded.
                if (mTabEntities.get(mTablayout.getCurrentTab()).getPlayType() == Const.QQPLAY_TYPE_BRUSH) {
                    if (drawingView.getVisibility() == View.VISIBLE && mPathPhotos.size() > 0) {
                        Bitmap drawBitmap = ViewUtil.getBitmapByView(drawingView);
                        Drawable addingDrawable = new BitmapDrawable(context.getResources(), drawBitmap);
                        DrawableSticker sticker = new DrawableSticker(addingDrawable);
                        sticker.setInitScale(false);
                        sticker.setLocked(true);
                        stickerView.addSticker(sticker);
                    }
                } else if (mTabEntities.get(mTablayout.getCurrentTab()).getPlayType() == QQPLAY_TYPE_TEXT
                        && !Utils.isEmptyString(tvSTView.getText().toString())) {
                    // The background is set to transparent before the snapshot, so the text
                    // sticker carries no background fill.
                    tvSTView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    Bitmap drawBitmap = ViewUtil.getBitmapByView(tvSTView);
                    Drawable addingDrawable = new BitmapDrawable(context.getResources(), drawBitmap);
                    Sticker sticker = new DrawableSticker(addingDrawable);
                    stickerView.addSticker(sticker);
                }
                // 确定后同样退出子菜单
            case R.id.btn_menu_cancel://取消
                // btn_menu_sure has no break and falls through to cancel: both restore the layout
                // of the tab that was open before the child menu and switch back to it, which
                // hides the drawing and text views when that tab is a regular one.
                initViewVisibility(mTabEntities.get(mTablayout.getmLastTab()).getPlayType());
                mTablayout.setCurrentTab(mTablayout.getmLastTab());
                break;
            case R.id.tv_STview:
                // Tapping the text preview opens the text dialog.
                callTextMoreDialog();
                break;
        }
    }

    /**
     * Single-image pick with cropping; the result comes back under PictureConfig.CHOOSE_REQUEST,
     * where the cropped file is read through getCutPath.
     */
    private void selPhotoFromGallery() {
        PictureSelector.create(PhotoZaoActivity.this)
                .openGallery(SelectMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频
                .isDisplayCamera(false)//是否显示拍照按钮
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(false)//是否可预览图片
                .setCropEngine(new ImageFileCropWithArEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回传onActivityResult
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 119 is the request code given to PhotoCutoutActivity below; the cut-out image
                // path returns as the imgPath extra and is added as a DrawableMoreSticker.
                case 119://抠图
                    String cutoutPath = data.getStringExtra("imgPath");
                    Drawable addingDrawable = BitmapDrawable.createFromPath(cutoutPath);
                    DrawableMoreSticker sticker = new DrawableMoreSticker(addingDrawable);
                    stickerView.addSticker(sticker);
                    break;
                case PictureConfig.CHOOSE_REQUEST://选择图片
                    selectList = PictureSelector.obtainSelectorList(data);// 图片选择
                    // Any result other than exactly one image switches back to the empty
                    // placeholder.
                    if (selectList.size() != 1) {//本地相册页显示插图
                        mLlNone.setVisibility(View.VISIBLE);
                        rlPhoto.setVisibility(View.GONE);
                    } else {//替换图片，索引位置的图片
                        // Replaces the path at selectedIndex in place. Example: paths [a, b] with
                        // selectedIndex 1 become [a, new]; then the photos are reloaded and the
                        // template is rendered again.
                        if (selectedIndex < mPathPhotos.size()) {
                            mPathPhotos.remove(selectedIndex);
                        }
                        mPathPhotos.add(selectedIndex, selectList.get(0).getCutPath());
                        //更新
                        Message msg = new Message();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("loadDressup", true);
                        msg.what = HandlerCommand.LOAD_PHOTOS.ordinal();
                        msg.setData(bundle);
                        photoZaoHandler.sendMessage(msg);
                    }
                    break;
                // A single pick from the cut-out tab is handed to PhotoCutoutActivity, whose
                // result comes back as request 119.
                case QQPLAY_TYPE_CUT://抠图
                    List<LocalMedia> selected = PictureSelector.obtainSelectorList(data);
                    if (selected.size() == 1) {
                        //抠图页
                        String imgPath = selected.get(0).getRealPath();
                        Intent intent = new Intent(this, PhotoCutoutActivity.class);
                        intent.putExtra("imgPath", imgPath);
                        startActivityForResult(intent, 119);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //view测定，以便动态调整布局
    protected void measurePanelView() {
        // The bottom panel takes 38% of the screen height and the tab content gets that minus
        // 41dp. Example: a 2000-pixel screen gives a 760-pixel panel.
        int screenHeight = XDensityUtils.getScreenHeight();
        int baopaneHeight = (int) MathUtil.mul(screenHeight, 0.38);
        ViewGroup.LayoutParams lParams = llPannel.getLayoutParams();
        lParams.height = baopaneHeight;
        lParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        llPannel.setLayoutParams(lParams);
        //调整区域
        lParams = flChange.getLayoutParams();
        lParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lParams.height = baopaneHeight - XDensityUtils.dp2px(41);
        flChange.setLayoutParams(lParams);

        //先取屏幕宽度，然后根据此重新设置padding值
        stickerViewWidth = XDensityUtils.getScreenWidth()
                - 2 * getResources().getDimensionPixelSize(R.dimen.padding_middle_15);
        // Centres the square canvas in the height left above the panel and a 35dp strip. Example:
        // 2000 − 760 − 105 − 1000 = 135, halved to a 67-pixel top margin; a negative result keeps
        // the layout's own margins.
        int marginTop = (screenHeight - baopaneHeight - XDensityUtils.dp2px(35) - stickerViewWidth) / 2;
        if (marginTop > 0) {
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) rlPhoto.getLayoutParams();
            rlParams.topMargin = marginTop;
            rlPhoto.setLayoutParams(rlParams);
            rlParams = (RelativeLayout.LayoutParams) llOpacity.getLayoutParams();
            rlParams.topMargin = marginTop / 2;
            llOpacity.setLayoutParams(rlParams);
        }
        lParams = stickerView.getLayoutParams();
        lParams.width = stickerViewWidth;
        lParams.height = stickerViewWidth;
        stickerView.setLayoutParams(lParams);
        lParams = drawingView.getLayoutParams();
        lParams.width = stickerViewWidth;
        lParams.height = stickerViewWidth;
        drawingView.setLayoutParams(lParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LogicUtils.isLogin(this)) {
            // On every resume, a logged-in user triggers a BuyVipEvent on the default EventBus.
            EventBus.getDefault().post(new BuyVipEvent());
        }
    }

    /**
     * Setting GONE and then VISIBLE leaves the canvas visible in every case; its background is the
     * trans_bg_100 drawable scaled to the square canvas.
     */
    private void initDrawView() {
        if (drawingView.getVisibility() == View.VISIBLE) {
            drawingView.setVisibility(View.GONE);
        }
        drawingView.setVisibility(View.VISIBLE);
        Bitmap bitmapMask = BitmapFactory.decodeResource(getResources(), R.drawable.trans_bg_100);
        Bitmap bitmapMaskNew = PuzzleUtils.resizeImage(bitmapMask, stickerViewWidth, stickerViewWidth);
        drawingView.setBackgroundBitmap(bitmapMaskNew);
    }

    /**
     * Switches between three layouts: brush mode locks the stickers and shows the child menu over
     * the drawing canvas; text mode hides the sticker view and shows the text preview; every other
     * type restores the tabs and the sticker view.
     */
    private void initViewVisibility(int playType) {
        if (playType == Const.QQPLAY_TYPE_BRUSH) {
            stickerView.setLocked(true);
            rlTopmenu.setVisibility(View.GONE);
            mTablayout.setVisibility(View.GONE);
            tvSTView.setVisibility(View.GONE);
            tvMenutitle.setText("画笔");
            rlChildmenu.setVisibility(View.VISIBLE);
            llOpacity.setVisibility(View.GONE);
            main.setBackgroundColor(getResources().getColor(R.color.color_000000));
        } else if (playType == QQPLAY_TYPE_TEXT) {
            // Text mode hides the sticker view entirely and clears the text each time it opens.
            stickerView.setVisibility(View.GONE);
            llOpacity.setVisibility(View.GONE);
            stickerView.setLocked(true);
            rlTopmenu.setVisibility(View.GONE);
            mTablayout.setVisibility(View.GONE);
            drawingView.setVisibility(View.GONE);
            tvMenutitle.setText("文字");
            rlChildmenu.setVisibility(View.VISIBLE);
            tvSTView.setVisibility(View.VISIBLE);
            String dirPath = FileUtil.getCacheFileDir(context);
            tvSTView.setLocalSourcePath(dirPath);
            tvSTView.setText("");
            main.setBackgroundColor(getResources().getColor(R.color.color_4a363e));
        } else {
            stickerView.setVisibility(View.VISIBLE);
            stickerView.setLocked(false);
            // The top menu appears only once a photo exists.
            if (mPathPhotos.size() == 0) {
                rlTopmenu.setVisibility(View.GONE);
            } else {
                rlTopmenu.setVisibility(View.VISIBLE);
            }
            mTablayout.setVisibility(View.VISIBLE);
            rlChildmenu.setVisibility(View.GONE);
            drawingView.setVisibility(View.GONE);
            tvSTView.setVisibility(View.GONE);

            main.setBackgroundColor(getResources().getColor(R.color.color_000000));
        }
    }

    /**
     * Rebuilds mBitmapPhotos from mPathPhotos, shows the first bitmap as the base photo, and can
     * queue a template reload; an empty path list returns at once.
     */
    private void loadPhotos(boolean reloadDressup) {
        if (mPathPhotos.size() == 0) return;
        if (mBitmapPhotos.size() > 0) {
            mBitmapPhotos.clear();
        }
        mLlNone.setVisibility(View.GONE);
        rlPhoto.setVisibility(View.VISIBLE);
        rlTopmenu.setVisibility(View.VISIBLE);
        //滤镜处理
        GPUImage gPUImage = new GPUImage(context);
        if (mFilterAttrEntity != null) {
            GPUImageFilter filter = FilterUtils.match4Filter(context,
                    mFilterAttrEntity.getFilter(), mFilterAttrEntity.getRangeCurrent());
            gPUImage.setFilter(filter);
        }
        //图像处理
        for (int i = 0; i < mPathPhotos.size(); i++) {
            // A file that cannot be decoded is replaced by the all_tidai placeholder, so every
            // path still yields a bitmap.
            Bitmap tempBitmap = BitmapFactory.decodeFile(mPathPhotos.get(i));
            if (tempBitmap == null) {
                tempBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.all_tidai);
            }
            Bitmap tempBitmapNew = PuzzleUtils.resizeImage(tempBitmap, stickerViewWidth, stickerViewWidth);
            // The downloaded filter is applied first and the adjustable GPU filter second, so both
            // can be active on the same photo.
            if (mEntityFilter != null) {
                tempBitmapNew = FilterUtils.transform(context, tempBitmapNew, mEntityFilter);
            }

            if (mFilterAttrEntity != null) {
                tempBitmapNew = gPUImage.getBitmapWithFilterApplied(tempBitmapNew);
            }
            mBitmapPhotos.add(tempBitmapNew);
        }

        //默认写入stickerview
        stickerView.setMBitmap(mBitmapPhotos.get(0));
        //加载素材
        if (reloadDressup) {
            Message msg = new Message();
            Bundle bundle = new Bundle();
            msg.what = HandlerCommand.LOAD_DRESSUP.ordinal();
            bundle.putString("id", mId);
            msg.setData(bundle);
            photoZaoHandler.sendMessage(msg);
        }
        //显示文字模块
        if (mTabEntities.get(mTablayout.getCurrentTab()).getPlayType() == QQPLAY_TYPE_TEXT) {
            tvSTView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ordinals serve as Message.what values, so the order of the constants defines the command
     * codes.
     */
    private enum HandlerCommand {
        LOAD_DRESSUP, LOAD_TEMPLATE, RENDER_POSTER, LOAD_PHOTOS, AD_VIDIE_PLAY
    }

    /**
     * Holds the activity only weakly, so a queued message does not keep a closed screen alive;
     * messages that arrive after it has been collected are dropped. It runs on the looper of the
     * thread that created it in initData.
     */
    private static class PhotoZaoHandler extends Handler {
        private final WeakReference<PhotoZaoActivity> mReference;

        PhotoZaoHandler(PhotoZaoActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PhotoZaoActivity activity = mReference.get();
            if (activity == null) return;
            if (msg.what == HandlerCommand.LOAD_PHOTOS.ordinal()) {
                boolean loadDressup = false;
                // A missing loadDressup flag counts as false, so only the photos are reloaded.
                if (msg.getData() != null && msg.getData().containsKey("loadDressup")) {
                    loadDressup = msg.getData().getBoolean("loadDressup");
                }
                activity.loadPhotos(loadDressup);
            } else if (msg.what == HandlerCommand.LOAD_DRESSUP.ordinal()) {
                if (msg.getData() != null && msg.getData().containsKey("id")) {
                    activity.loadDressup(msg.getData().getString("id"));
                }
            } else if (msg.what == HandlerCommand.RENDER_POSTER.ordinal()) {
                if (msg.getData() != null && msg.getData().containsKey("pathSvg")) {
                    activity.renderPoster(msg.getData().getString("pathSvg"));
                }
            }
        }
    }

    /**
     * Text typed in the dialog appears live in the preview; cancelling only dismisses the dialog,
     * so those live edits stay.
     */
    public void callTextMoreDialog() {
        String inputText = StringUtil.isEmpty(tvSTView.getText()) ? "" : tvSTView.getText().toString();
        final TextMoreDialog textMoreDialog = new TextMoreDialog(context, inputText);
        textMoreDialog.setDoLinstener(new TextMoreDialog.OnLinstener() {

            @Override
            public void OnTextChange(String sText) {
                tvSTView.setText(sText);
            }

            @Override
            public void OnSuccess(String sText) {
                tvSTView.setText(sText);
                textMoreDialog.dismiss();
            }

            @Override
            public void OnCancel() {
                textMoreDialog.dismiss();
            }

        });
        textMoreDialog.show();
    }

    /**
     * Confirm means keep editing and only closes the dialog; cancel, labelled give up, closes the
     * dialog and finishes the screen.
     */
    private void callExitDialog() {
        final ChooseDialog chooseDialog = new ChooseDialog(context);
        chooseDialog.setMessage(getResources().getString(R.string.dressup_give_up_edit));
        chooseDialog.setTitle("提示");
        chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
            @Override
            public void onConfirm() {
                chooseDialog.dismiss();
            }

            @Override
            public void onCancel() {
                chooseDialog.dismiss();
                finish();
            }
        });

        chooseDialog.setCancel(getResources().getString(R.string.give_up_edit));
        chooseDialog.setConfirm(getResources().getString(R.string.continue_edit));
        chooseDialog.show();
    }

    /**
     * Returns the photo for template area i: the icon_func_11 placeholder when no bitmaps exist,
     * the last bitmap when i is past the end, and bitmap i otherwise. Paths padded by
     * initPathPhotos show up only after the next loadPhotos.
     */
    private Bitmap getPrePhotoBitmap(int i) {
        if (mBitmapPhotos.size() == 0) {
            return BitmapFactory.decodeResource(getResources(), R.mipmap.icon_func_11);
        }
        initPathPhotos(i);
        if (i >= mBitmapPhotos.size()) {
            return mBitmapPhotos.get(mBitmapPhotos.size() - 1);
        }
        return mBitmapPhotos.get(i);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the back button: finish when empty,
        // otherwise ask first.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mPathPhotos.size() == 0) {//空白返回
                finish();
            } else {
                callExitDialog();
            }
        }
        return false;
    }

    /**权限申请回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the permission is refused, a dialog points the user to the system settings.
        if (requestCode == DeviceUtils.PERMISSION_REQUEST_CODE) {
            if (!DeviceUtils.permissionsGranted(grantResults)) {// 用户授权拒绝之后，友情提示一下就OK了
                LogicUtils.permissionSettingDialog(context);
            }
        }
    }
}
