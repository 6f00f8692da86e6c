/*
 * Builds a poster from the user's chosen photos on a downloaded template. The photos are decoded
 * and optionally filtered, the template record is fetched, and its cover image and photo areas
 * (point outlines or SVG paths) are loaded. A StickerView then shows the cover with photo layers
 * plus editable text stickers. Each stage runs through PhotoZaoHandler messages in the order 310
 * (decode photos), 312 (fetch template), 309 (area SVG), 311 (cover), then initModelView. Fragment
 * callbacks re-enter this chain: once its files are ready a filter restarts at 310 reusing the
 * template, while a new template id restarts at 312 with the same photos. Background and text
 * choices edit the StickerView directly.
 */
package com.dorvetix.fengs.pintu.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.PhotoTextResultActivity;
import com.dorvetix.fengs.chicps.fragment.FilterCategorysFragment;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanDressup;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.api.entity.EntityFilter;
import com.dorvetix.fengs.global.api.entity.EntityPoster;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.global.object.DrawableMoreSticker;
import com.dorvetix.fengs.global.utils.OnCommonDealingListener;
import com.dorvetix.fengs.global.utils.svgparser.SvgData;
import com.dorvetix.fengs.global.utils.svgparser.SvgParser;
import com.dorvetix.fengs.global.utils.tool.ViewUtil;
import com.dorvetix.fengs.pintu.FilterUtils;
import com.dorvetix.fengs.pintu.PuzzleUtils;
import com.dorvetix.fengs.pintu.fragment.PuzzleBackgroundFragment;
import com.dorvetix.fengs.pintu.fragment.PuzzleBgMyFragment;
import com.dorvetix.fengs.ppword.fragment.TextColorsFragment;
import com.dorvetix.fengs.txdashi.object.BaseTabEntity;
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
import com.martin.poster.Layer;
import com.martin.poster.Model;
import com.martin.poster.OnLayerSelectListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the pipeline state in fields shared between handler stages and fragment callbacks. Each
 * stage reads what the stage before it wrote: coverIndex, mEntityPoster, shapes and degrees must
 * be set by loadDressupBase before loadDressupAreaSvg and initModelView run.
 */
public class PosterProcessActivity extends BaseActivity {

    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.fl_change)
    FrameLayout flChange;
    @BindView(R.id.frame_tablayout)
    CommonTabLayout mTablayout;
    @BindView(R.id.ll_panel)
    LinearLayout llPanel;
    @BindView(R.id.sticker_view)
    StickerView stickerView;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.rl_top_menu)
    RelativeLayout rlTopmenu;

    /**
     * Maps pipeline progress onto the inherited progressDialog: onDealing shows it, while
     * onCompleted and onFail dismiss it. It is created in initTabLayout, which finishes inside
     * onCreate before any queued handler message is processed.
     */
    private OnCommonDealingListener mOnCommonDealingListener;

    /**
     * Parallel to fragments: tab i here shows fragments.get(i), and onTabSelect looks both up by
     * the same position.
     */
    private final ArrayList<BaseTabEntity> mTabEntities = new ArrayList<>();
    private final ArrayList<BasemoreFragment> fragments = new ArrayList<>();

    private Integer mCWidth;//原始width
    private Integer mCHeight;//原始height
    private int stViewMaxHeight;//最大wh
    private int stViewMaxWidth;//最大wh
    private int stickerViewCurrWidth;//当前width
    private int stickerViewCurrtHeight;//当前height
    /**
     * Ratio of the displayed cover size to the cover's pixel size, used to place template points
     * and SVG paths. For example, a 2000 px wide cover shown at 950 px gives scaleX 0.475.
     */
    private float scaleX;//比例
    private float scaleY;//比例

    /**
     * Outline points of each photo area for the current cover, in cover pixel coordinates;
     * assigned only for XY-type templates.
     */
    private List<List<BeanDressups.PointXY>> shapes;
    /**
     * Rotation per area for the current cover; in SVG mode a path without an entry gets 0.
     */
    private List<Integer> degrees;
    /**
     * Template background colour parsed from org_color, white when that is empty.
     */
    private int bgColor;
    private List<String> selectedPaths;
    /**
     * Photos in selection order, filtered when a filter class is set; cleared and refilled on each
     * 310 message. A photo whose FilterUtils.transform result is null is skipped, so this list can
     * be shorter than selectedPaths.
     */
    private final List<Bitmap> selectedBitmaps = new ArrayList<>();
    /**
     * Cover image; measureViews replaces it with its resized copy.
     */
    private Bitmap orgCoversBitmap;
    /**
     * Number of chosen photos, set from the intent before the tabs are built so the template
     * fragment receives the real count.
     */
    private Integer selectedCount = 1;
    /**
     * Local cache path of the area SVG for SVG-type templates; set only once the file is on disk.
     */
    private String mAreaSvg;
    List<Layer> layers = new ArrayList<>();
    /**
     * 1-based: the cover URL, shapes and degrees are read at coverIndex - 1. In XY mode it is also
     * the number of layers built.
     */
    private int coverIndex;
    private String orgCoversUrl;
    private int id;

    /**
     * Runs the load stages on the looper of the thread that created it, here the thread running
     * onCreate. The weak reference lets the activity be collected while messages are still queued.
     */
    private static class PhotoZaoHandler extends Handler {

        private final WeakReference<PosterProcessActivity> mReference;

        PhotoZaoHandler(PosterProcessActivity puzzleActivity) {
            mReference = new WeakReference<>(puzzleActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PosterProcessActivity activity = mReference.get();
            // A message may be handled after the activity has been collected; nothing is done
            // then.
            if (activity == null) return;
            if (msg.what == 309) {
                activity.loadDressupAreaSvg();
            } else if (msg.what == 310) {
                // A 310 sent without data, as filterPartDone does, reads as false, so the template
                // is not fetched again.
                boolean reloadDressup = msg.getData().containsKey("reloadDressup") ? msg.getData().getBoolean("reloadDressup") : false;
                activity.loadPhotoWithFilter(activity.mEntityFilter, reloadDressup);
            } else if (msg.what == 311) {
                activity.loadDressupOrgCover();
            } else if (msg.what == 312) {
                // Message.getData creates an empty Bundle when none was set, so a missing key
                // reads as false here.
                boolean reloadDressup = msg.getData().getBoolean("reloadDressup");
                activity.loadDressupBase(String.valueOf(activity.id), reloadDressup);
            }
        }

    }

    private PhotoZaoHandler photoZaoHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poster_process);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        ButterKnife.bind(this);

        setStatus(titleRl);
        setStatusBarLight(this);


        // Must run before initTabLayout because it sets selectedCount for the template fragment.
        // Its 310 message is handled only after onCreate returns, by which point
        // mOnCommonDealingListener exists.
        this.initDataLoad();

        this.initTabLayout();
    }

    private void initDataLoad() {
        photoZaoHandler = new PhotoZaoHandler(this);

        // The intent must carry the "photo_path" list; its size becomes selectedCount.
        selectedPaths = getIntent().getStringArrayListExtra("photo_path");
        selectedCount = selectedPaths.size();

        // Template id, 0 when the extra is absent.
        id = getIntent().getIntExtra("id", 0);


        // Starts the pipeline: decode the photos (310), then fetch the template (312), because
        // reloadDressup is true.
        Bundle bundle = new Bundle();
        bundle.putBoolean("reloadDressup", true);
        sendHandlerMessage(310, bundle);
    }


    protected void initTabLayout() {
        // Only the length of mTitles is used, to size the loop. Each entity gets an empty title,
        // its two icons and a play type, where 206 marks the text tab.
        final String[] mTitles = new String[]{"最近模板", "滤镜", "背景", "文字"};
        final int[] mIconUnselectIds = new int[]{
                R.drawable.icon_tab_gj_def, R.drawable.icon_tab_lv_def, R.drawable.icon_tab_bj_def, R.drawable.icon_tab_wz_def};
        final int[] mIconSelectIds = new int[]{
                R.drawable.icon_tab_gj_sel, R.drawable.icon_tab_lv_sel, R.drawable.icon_tab_bj_sel, R.drawable.icon_tab_wz_sel};
        int[] playTypes = new int[]{Const.QQPLAY_TYPE_PUZZLE_POSTER_BACKGROUND, Const.QQPLAY_TYPE_FILTER, Const.QQPLAY_TYPE_PUZZLE_BACKGROUND, 206};
        for (int i = 0; i < mTitles.length; i++) {
            BaseTabEntity baseTabEntity = new BaseTabEntity("", mIconSelectIds[i], mIconUnselectIds[i]);
            baseTabEntity.setPlayType(playTypes[i]);
            this.mTabEntities.add(baseTabEntity);
        }

        // Fragment order must match the tab arrays above: recent templates, filters, backgrounds,
        // text.
        this.fragments.add(PuzzleBgMyFragment.getInstance(Const.QQPLAY_TYPE_PUZZLE_POSTER_BACKGROUND, selectedCount.toString(), true));
        this.fragments.add(FilterCategorysFragment.getInstance(Const.QQPLAY_TYPE_FILTER, false, false));
        this.fragments.add(PuzzleBackgroundFragment.getInstance(Const.QQPLAY_TYPE_PUZZLE_BACKGROUND, 0, Const.QQPLAY_TYPE_TEXT_COLOR, 0, 0, true));
        this.fragments.add(TextColorsFragment.getInstance(new boolean[]{true, false, true, false, false}));
        // Binds entities and fragments by position, with fragments placed in the fl_change
        // container.
        mTablayout.setTabData(mTabEntities, this, R.id.fl_change, fragments);
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Fragments load lazily: the first selection of a tab sets autoload and calls
                // refreshData once, and later selections skip it.
                if (!fragments.get(position).autoload) {
                    fragments.get(position).autoload = true;
                    fragments.get(position).refreshData();
                }
                // Selecting the text tab locks the sticker view and opens the text dialog with the
                // default text. Only a confirmed dialog unlocks it again.
                if (mTabEntities.get(position).getPlayType() == 206) {
                    stickerView.setLocked(true);
                    PosterProcessActivity.this.callTextMoreDialog("");
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener<DrawableMoreSticker>() {
            @Override
            public void onStickerAdded(Sticker sticker) {

            }

            @Override
            public void onStickerClicked(Sticker sticker) {

            }

            @Override
            public void onStickerLBClicked(Sticker sticker) {
                //复制贴纸
                if (sticker != null && sticker.getDrawable() != null) {
                    // A copied text sticker gets only the text, re-measured by resizeText, not the
                    // colour or typeface. Other stickers are copied as a new DrawableSticker built
                    // from the same Drawable object.
                    if (sticker.getSTtype() == Sticker.STtype.TEXT) {
                        TextSticker textSticker = (TextSticker) sticker;
                        TextSticker sticker2 = new TextSticker(context);
                        sticker2.setText(textSticker.getText());
                        sticker2.resizeText();
                        stickerView.addSticker(sticker2);
                    } else {
                        DrawableSticker sticker2 = new DrawableSticker(sticker.getDrawable());
                        stickerView.addSticker(sticker2);
                    }
                }

            }

            @Override
            public void onMoreStickerLBClicked(DrawableMoreSticker sticker) {

            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(DrawableMoreSticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {

            }

            @Override
            public void onStickerUnselected() {

            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {

            }
        });

        this.mOnCommonDealingListener = new OnCommonDealingListener() {
            @Override
            public void onCompleted() {
                progressDialog.dismiss();
            }

            @Override
            public void onDealing() {
                progressDialog.show();
            }

            @Override
            public void onFail() {
                progressDialog.dismiss();
            }
        };

        // Attaches one callback to each fragment, so it must come after the fragments list is
        // filled.
        this.doFragmentCallBack();
    }

    /**
     * With reloadDressup false, skips the request and goes straight to the cover stage (311) using
     * the template data already held. Otherwise it fetches the template by id and continues at
     * 309.
     */
    public void loadDressupBase(String id, boolean reloadDressup) {
        // Progress stays shown until initModelView calls onCompleted or a stage calls onFail.
        this.mOnCommonDealingListener.onDealing();

        if (!reloadDressup) {
            photoZaoHandler.sendEmptyMessage(311);
        } else {
            Map<String, String> params = RequestMap.getRequestMap(context);
            params.put("id", id);

            ModelDressup.getDressup(context, params, new ModelBase.OnRespV2Listener<BeanDressup>() {

                @Override
                public void onResponse(BeanDressup bean) {
                    if (bean == null) {
                        mOnCommonDealingListener.onFail();
                    } else {
                        mRatio = bean.getData().getRatio();
                        // Picks which cover fits this photo count. The result is 1-based, hence
                        // the coverIndex - 1 indexing below.
                        coverIndex = PuzzleUtils.getNextCoverIndex(bean, selectedCount);

                        orgCoversUrl = bean.getData().getOrg_covers().get(coverIndex - 1);

                        // The area type and SVG URLs come from this JSON string, which decides
                        // between point outlines and SVG paths later on.
                        mEntityPoster = new Gson().fromJson(bean.getData().getOrg_generalattr2(), EntityPoster.class);

                        // Shapes are replaced only for XY templates; SVG templates read their
                        // areas from the downloaded file instead.
                        if (EntityPoster.AREA_TYPE.XY.ordinal() == mEntityPoster.getArea_type()) {
                            shapes = bean.getData().getShapes().get(coverIndex - 1);
                        }
                        degrees = bean.getData().getDegrees().get(coverIndex - 1);

                        String strOrgColor;
                        if (StringUtil.isEmpty(bean.getData().getOrg_color())) {
                            strOrgColor = "#ffffff";

                        } else {
                            strOrgColor = bean.getData().getOrg_color();
                        }
                        bgColor = Color.parseColor(strOrgColor);
                        // Moves on to the area stage.
                        photoZaoHandler.sendEmptyMessage(309);
                    }
                }

                @Override
                public void onFail() {
                    mOnCommonDealingListener.onFail();
                }
            });
        }
    }

    private void loadDressupAreaSvg() {
        // Point-outline templates need no file, so they go straight to the cover.
        if (mEntityPoster.getArea_type() == EntityPoster.AREA_TYPE.XY.ordinal()) {//点行

            photoZaoHandler.sendEmptyMessage(311);

        } else { //SVG 路径

            // The cache file name comes from the SVG URL, so a file already downloaded under that
            // name is reused without a request.
            String strName = FileUtil.splitForFileName(mEntityPoster.getArea_svgs().get(coverIndex - 1));
            String strImageFoulder = FileUtil.getCacheFileDir(context);
            String strAreaSvg = strImageFoulder + File.separator + strName;

            if (!FileUtil.isFileExists(strAreaSvg)) {
                DownloadUtil.get().download(mEntityPoster.getArea_svgs().get(coverIndex - 1), strImageFoulder, strName, new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // mAreaSvg is set before 311 so that initModelView parses the new file.
                        mAreaSvg = strAreaSvg;
                        photoZaoHandler.sendEmptyMessage(311);
                    }

                    @Override
                    public void onDownloading(int progress) {
                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        // Ends the chain here: progress is dismissed and 311 is never sent.
                        mOnCommonDealingListener.onFail();
                    }

                });
            } else {
                mAreaSvg = strAreaSvg;
                photoZaoHandler.sendEmptyMessage(311);
            }
        }

    }

    private void loadDressupOrgCover() {
        // Without a cover URL the pipeline stops and progress is dismissed.
        if (StringUtil.isEmpty(orgCoversUrl)) {
            mOnCommonDealingListener.onFail();
        } else {
            XGlideUtils.glideBitmap(context, Utils.setUri(orgCoversUrl), new XGlideUtils.Callback() {

                @Override
                public void success(Bitmap resource) {
                    orgCoversBitmap = resource;
                    // measureViews must come before initModelView, because it resizes the cover
                    // and sets scaleX and scaleY, which the layers use.
                    measureViews();
                    initModelView();
                }

                @Override
                public void onFailed() {
                    mOnCommonDealingListener.onFail();
                }

                @Override
                public void onStart() {

                }

            });
        }

    }

    private void initModelView() {
        mOnCommonDealingListener.onDealing();

        // Layers from an earlier build are dropped so that a reload does not stack areas.
        layers.clear();

        stickerView.setBGColor(bgColor, false);
        stickerView.initModelView();

        if (mEntityPoster.getArea_type() == EntityPoster.AREA_TYPE.XY.ordinal()) {//点行

            int idx = 0;
            // Runs coverIndex times. Slots beyond the photo count reuse photos in a cycle from the
            // first: with 2 photos and coverIndex 5, slots 0 to 4 get photos 0, 1, 0, 1, 0.
            for (int i = 0; i < coverIndex; i++) {

                int degree = degrees.get(i);

                Layer layer;
                if (i < selectedBitmaps.size()) {
                    layer = new Layer(selectedBitmaps.get(i), degree);
                } else {
                    layer = new Layer(selectedBitmaps.get(idx), degree);
                    idx++;
                    if (idx >= selectedBitmaps.size()) {
                        idx = 0;
                    }
                }

                for (int j = 0; j < shapes.get(i).size(); j++) {
                    // Each outline point is passed with scaleX and scaleY so that the area follows
                    // the resized cover.
                    layer.markPoint(shapes.get(i).get(j).getX(), shapes.get(i).get(j).getY(), scaleX, scaleY);
                }

                // Built only after all points of this area are marked.
                layer.build();
                layers.add(layer);
            }

        } else {//SVG 路径

            // An unreadable or empty SVG stops the build before setModel and dismisses progress.
            List<SvgData> list = SvgParser.svg4Paths(mAreaSvg);
            if (list == null || list.size() == 0) {
                mOnCommonDealingListener.onFail();
                return;
            }

            // One matrix scales every path from SVG coordinates to the resized cover. addPath
            // applies it to the new Path, leaving the parsed path unchanged.
            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);

            for (int i = 0; i < list.size(); i++) {

                Path path = new Path();

                int degree = degrees.size() > i ? degrees.get(i) : 0;
                path.addPath(list.get(i).getmPath(), matrix);

                // Needs at least as many photos as SVG paths; unlike XY mode, photos are not
                // cycled here.
                Bitmap bitmap1 = selectedBitmaps.get(i);

                Layer layer = new Layer(bitmap1, degree);
                layer.setIndex(i);
                layer.build(path);

                layers.add(layer);
            }
        }

        // The resized cover and the layers form the model that the sticker view draws.
        stickerView.setModel(new Model(orgCoversBitmap, layers));

        // Selecting or dismissing a photo layer clears the current sticker selection.
        stickerView.setOnLayerSelectListener(new OnLayerSelectListener() {
            @Override
            public void onSelected(Layer selected) {
                stickerView.resetHandlingSticker();
            }

            @Override
            public void dismiss(Layer layer) {
                stickerView.resetHandlingSticker();
            }

            @Override
            public void onDoubleClick(Layer layer) {

            }
        });

        // The only success exit of the pipeline; it dismisses the progress shown since
        // loadDressupBase.
        mOnCommonDealingListener.onCompleted();
    }

    private void loadPhotoWithFilter(EntityFilter entityFilter, boolean reloadDressup) {
        // With no photos nothing is posted, so the template stages never run.
        if (selectedPaths.size() == 0) {
            return;
        }

        // Cleared first so that applying a new filter replaces the bitmaps instead of appending to
        // them.
        this.selectedBitmaps.clear();

        for (int i = 0; i < selectedPaths.size(); i++) {

            Bitmap temp = BitmapFactory.decodeFile(selectedPaths.get(i));

            // An empty filter_class keeps the raw decode; otherwise FilterUtils.transform makes
            // the filtered bitmap, which is skipped when null.
            if (StringUtil.isEmpty(entityFilter.getFilter_class()) && temp != null) {
                selectedBitmaps.add(temp);
            } else {
                Bitmap bitmap1 = FilterUtils.transform(context, temp, entityFilter);
                if (bitmap1 != null)
                    selectedBitmaps.add(bitmap1);
            }

        }

        // Forwards reloadDressup to 312: true fetches the template again, false only rebuilds from
        // the stored template.
        Message msg = new Message();
        msg.what = 312;
        Bundle data = new Bundle();
        data.putBoolean("reloadDressup", reloadDressup);
        msg.setData(data);
        photoZaoHandler.sendMessage(msg);
    }

    /**
     * Template ratio from the API; value 1 shrinks the fitted view by a further 5% in
     * measureViews.
     */
    private int mRatio;//0，1：1

    /***
     * Uses to measure somethings that relate to stickerViews
     */
    protected void measureViews() {
        int screenH = XDensityUtils.getScreenHeight();
        int screenW = XDensityUtils.getScreenWidth();
        // The tab panel takes 22% of the screen height; on a 2340 px screen that is 514 px.
        int tabHeight = (int) MathUtil.mul((double) screenH, 0.22);

        // The maximum view box and the panel height are computed only on the first cover load;
        // later reloads reuse them.
        if (this.mFirstInit) {
            this.mFirstInit = false;
            // Example at density 3 on a 2340 px screen: 126 + 514 = 640 px are reserved, so the
            // maximum height is 0.95 × 1700 = 1615.
            int unUseHeight = com.dorvetix.fengs.util.XDensityUtils.dp2px(42) + tabHeight;
            stViewMaxHeight = (int) MathUtil.mul((double) (screenH - unUseHeight), 0.95);
            // Leaves 10 dp of horizontal room.
            stViewMaxWidth = screenW - XDensityUtils.dp2px(10);
            ViewGroup.LayoutParams lp = flChange.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = tabHeight;
            flChange.setLayoutParams(lp);
        }

        // Fits the cover inside the maximum box. Entries 0 and 1 hold the fitted width and height
        // and are read through toString and parsed as floats.
        ArrayList list = PuzzleUtils.getCenterIntoScale(orgCoversBitmap, stViewMaxWidth, stViewMaxHeight, false);

        // The original size is read before the cover is resized below; reading it afterwards would
        // make both scales 1.
        mCWidth = orgCoversBitmap.getWidth();
        mCHeight = orgCoversBitmap.getHeight();
        stickerViewCurrWidth = (int) (Float.parseFloat(list.get(0).toString()));
        stickerViewCurrtHeight = (int) (Float.parseFloat(list.get(1).toString()));

        //拼图比例为：1：1
        if (mRatio == 1) {
            // Ratio 1 shrinks both sides by 5%, so 1000 × 1000 becomes 950 × 950.
            stickerViewCurrWidth = (int) MathUtil.mul((double) stickerViewCurrWidth, 0.95);
            stickerViewCurrtHeight = (int) MathUtil.mul((double) stickerViewCurrtHeight, 0.95);
        }

        orgCoversBitmap = PuzzleUtils.resizeImage(orgCoversBitmap, stickerViewCurrWidth, stickerViewCurrtHeight);

        // View size over original size. A cover 2000 × 1000 shown at 950 × 475 gives 0.475 on both
        // axes.
        scaleX = (float) MathUtil.div(stickerViewCurrWidth, mCWidth);
        scaleY = (float) MathUtil.div(stickerViewCurrtHeight, mCHeight);

        // The top margin is 70% of the unused height; a maximum of 1615 with a view height of 1200
        // gives 415 × 0.7, truncated to 290.
        int h = (int) MathUtil.mul((double) (stViewMaxHeight - stickerViewCurrtHeight), 0.7f);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlPhoto.getLayoutParams();
        lp.topMargin = h;
        rlPhoto.setLayoutParams(lp);

        // The sticker view is sized exactly to the resized cover.
        ViewGroup.LayoutParams lp2 = stickerView.getLayoutParams();
        lp2.width = stickerViewCurrWidth;
        lp2.height = stickerViewCurrtHeight;
        stickerView.setLayoutParams(lp2);
    }

    private void callTextMoreDialog(String sContent) {

        // An empty request falls back to the default photo text.
        if (StringUtil.isEmpty(sContent)) {
            sContent = getString(R.string.default_photo_text);
        }

        final TextMoreDialog dialog = new TextMoreDialog(context, sContent);

        dialog.setDoLinstener(new TextMoreDialog.OnLinstener() {
            @Override
            public void OnSuccess(String text) {
                // The sticker selected when the dialog is confirmed decides the outcome: with none
                // selected the new sticker is added, otherwise it replaces the selected one.
                TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();

                TextSticker sticker = new TextSticker(context);
                sticker.setText(text);
                sticker.resizeText();

                // Font file named by the default_font string, loaded from assets.
                Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.default_font));
                if (typeface != null) {
                    sticker.setTypeface(typeface);
                }

                if (textSticker == null) {
                    stickerView.addSticker(sticker);
                } else {
                    stickerView.replace(sticker);
                }

                // Undoes the lock set when the text tab is selected.
                stickerView.setLocked(false);
                dialog.dismiss();
            }

            @Override
            public void OnCancel() {
                // Cancel only closes the dialog; a lock set by the text tab stays in place.
                dialog.dismiss();
            }

            @Override
            public void OnTextChange(String text) {
            }

        });

        dialog.show();
    }

    @OnClick({R.id.iv_back, R.id.iv_save})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back:

                // Asks for confirmation before leaving the editor.
                final ChooseDialog dialog = new ChooseDialog(this);
                dialog.setTitle(getResources().getString(R.string.note_exist_title));
                dialog.setMessage(getResources().getString(R.string.note_exist_tips));
                dialog.setChooseListener(new ChooseDialog.OnChooseListener() {
                    @Override
                    public void onCancel() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                        onBackPressed();
                    }
                });
                dialog.show();

                break;
            case R.id.iv_save:
                // Clears the sticker selection before the view is rendered to a bitmap.
                stickerView.resetHandlingSticker();
                Bitmap bitmap = ViewUtil.getBitmapByView(stickerView);
                // Saves the rendered poster to the gallery; the returned path is handed to the
                // result screen.
                String path = ScannerUtils.saveImageToGallery(context, this, bitmap, ScannerUtils.ScannerType.RECEIVER);

                Bundle bundle = new Bundle();
                bundle.putString("imgPath", path);
                startActivity(new Intent(this.context, PhotoTextResultActivity.class).putExtras(bundle));

                break;
        }
    }

    protected void doFragmentCallBack() {
        for (BasemoreFragment fragment : this.fragments) {
            fragment.setCallback(new FragmentCallback() {

                @Override
                public void failCallback(String message) {
                    PosterProcessActivity.this.toast(message);
                }

                @Override
                public void successCallback(Bundle bundle) {
                    // Only bundles carrying lType of the text play type are handled here.
                    if (bundle.containsKey("lType")) {
                        int lType = bundle.getInt("lType");
                        if (lType == TextColorsFragment.TEXT_PLAY_TYPE) {
                            TextSticker textSticker = (TextSticker) stickerView.getCurrentSticker();
                            // With no text sticker selected, only an openKeyboard request goes on;
                            // colour and font changes need a selection.
                            if (textSticker == null && !bundle.containsKey("openKeyboard")) {
                                //Text ELEMENT was not selected.
                                Toast.makeText(PosterProcessActivity.this, R.string.text_null_error, Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Opens the text dialog prefilled with the selected sticker's text, or
                            // with the default text when none is selected.
                            if (bundle.containsKey("openKeyboard") && bundle.getBoolean("openKeyboard")) {

                                String sContent;
                                if (textSticker == null) {
                                    sContent = getString(R.string.default_photo_text);
                                } else {
                                    sContent = textSticker.getText();
                                }

                                PosterProcessActivity.this.callTextMoreDialog(sContent);
                            }
                            if (bundle.containsKey("tcolor")) {
                                // The colour is set on the selected sticker, which is then passed
                                // to replace so the view takes the change.
                                textSticker.setTextColor(Color.parseColor(bundle.getString("tcolor")));
                                stickerView.replace(textSticker);
                            }

                            if (bundle.containsKey("fontFile")) {
                                // An empty font path is ignored; Typeface.DEFAULT is passed to the
                                // helper as the fallback.
                                if (!Utils.isEmptyString(bundle.getString("fontFile"))) {
                                    textSticker.setTypeface(Utils.createTypefaceFromFile(bundle.getString("fontFile"), Typeface.DEFAULT));
                                    stickerView.replace(textSticker);
                                }
                            }

                        }
                    }
                }

                @Override
                public void successCallback(Bundle bundle, int callbackType) {
                    //Fragment返回数据处理
                    if (callbackType == 5) {
                        // Type 5 is a background image with a colour. A missing file ends quietly,
                        // with progress dismissed.
                        mOnCommonDealingListener.onDealing();
                        String bgPath = bundle.getString("bgPath");
                        String bgColor = bundle.getString("bgColor");
                        if (!FileUtil.isFileExists(bgPath)) {
                            mOnCommonDealingListener.onCompleted();
                            return;
                        }
                        Bitmap bitmap = BitmapFactory.decodeFile(bgPath);
                        stickerView.setBGColor(bgColor);
                        stickerView.setBGBitmap(bitmap, false, true, true);
                        mOnCommonDealingListener.onCompleted();

                    } else if (callbackType == 6) {
                        // Type 6 is a background colour only, white when empty.
                        mOnCommonDealingListener.onDealing();

                        String strBgColor;
                        if (StringUtil.isEmpty(bundle.getString("bgColor"))) {
                            strBgColor = "#ffffff";
                        } else {
                            strBgColor = bundle.getString("bgColor");
                        }

                        stickerView.setBGColor(strBgColor, false, true);

                        mOnCommonDealingListener.onCompleted();
                    } else if (callbackType == 7) {
                        // Type 7 is a filter given as JSON. Its files are fetched first, and the
                        // photos are then re-decoded with the template kept.
                        mOnCommonDealingListener.onDealing();

                        String strFilter = bundle.getString("filter");

                        // Unparsable or null JSON ends with onFail and leaves mEntityFilter null.
                        mEntityFilter = null;
                        try {
                            mEntityFilter = new Gson().fromJson(strFilter, EntityFilter.class);
                        } catch (Exception e) {

                            mOnCommonDealingListener.onFail();
                            return;
                        }

                        if (mEntityFilter == null) {
                            mOnCommonDealingListener.onFail();
                            return;
                        }

                        // Counts the branches to wait for; each finished branch below calls
                        // filterPartDone. Image and ACV: 2, then 1, then 0. Image only: 2, the
                        // image branch and the no-ACV else each take one. ACV only, or neither: 1,
                        // then 0.
                        mFilterPending.set(StringUtil.isEmpty(mEntityFilter.getFilter_image()) ? 1 : 2);
                        //获取滤镜图片
                        if (!StringUtil.isEmpty(mEntityFilter.getFilter_image())) {
                            String strName = FileUtil.splitForFileName(mEntityFilter.getFilter_image());
                            String strImageFoulder = FileUtil.getCacheFileDir(context);
                            final String strFilterImage = strImageFoulder + File.separator + strName;

                            // An uncached image is fetched by Picasso. The Target is kept in
                            // mFilterTarget because Picasso holds targets weakly and could drop it
                            // before it fires.
                            if (!FileUtil.isFileExists(strFilterImage)) {

                                //下载滤镜图片
                                Picasso.get().load(mEntityFilter.getFilter_image()).noFade().into(mFilterTarget = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                        // Saved as PNG to the cache path, so the next selection of
                                        // this filter finds the file and skips the download.
                                        FileUtil.saveImage(strFilterImage, bitmap, Bitmap.CompressFormat.PNG);
                                        mEntityFilter.setFilter_image_local(strFilterImage);
                                        filterPartDone();
                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                        // A failed image download dismisses progress without
                                        // calling filterPartDone, so no 310 follows.
                                        mOnCommonDealingListener.onFail();
                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                                    }
                                });
                            } else {
                                mEntityFilter.setFilter_image_local(strFilterImage);
                                filterPartDone();
                            }
                        }

                        //获取ACV
                        if (!StringUtil.isEmpty(mEntityFilter.getFilter_acv())) {
                            String strName = FileUtil.splitForFileName(mEntityFilter.getFilter_acv());
                            String strImageFoulder = FileUtil.getCacheFileDir(context);
                            final String strFilterAcv = strImageFoulder + File.separator + strName;

                            if (!FileUtil.isFileExists(strFilterAcv)) {

                                // The ACV download reports progress into the progress dialog.
                                DownloadUtil.get().download(mEntityFilter.getFilter_acv(), strImageFoulder, strName, new DownloadUtil.OnDownloadListener() {
                                    @Override
                                    public void onDownloadSuccess(File file) {
                                        mEntityFilter.setFilter_acv_local(strFilterAcv);
                                        filterPartDone();
                                    }

                                    @Override
                                    public void onDownloading(int progress) {
                                        progressDialog.setProgress(progress);
                                    }

                                    @Override
                                    public void onDownloadFailed(Exception e) {
                                        // A failed ACV download only dismisses progress;
                                        // filterPartDone is not called, so the photos are not
                                        // re-decoded.
                                        progressDialog.dismiss();
                                    }

                                });
                            } else {
                                mEntityFilter.setFilter_acv_local(strFilterAcv);
                                filterPartDone();
                            }

                        } else {
                            // Without an ACV file the photos are re-filtered once the filter image is ready.
                            filterPartDone();
                        }

                    } else if (callbackType == 9) {
                        // Type 9 selects a new template id. The current photos are kept and the
                        // template is fetched again from 312.
                        id = bundle.getInt("id");
                        Bundle data = new Bundle();
                        data.putBoolean("reloadDressup", true);
                        sendHandlerMessage(312, data);
                    }

                }

                @Override
                public void successCallback2(Bundle bundle) {

                }

            });
        }
    }

    /**
     * Replaced by the template's parsed org_generalattr2 in loadDressupBase.
     */
    private EntityPoster mEntityPoster = new EntityPoster();
    /**
     * Non-null from the start, because the first 310 message passes it to loadPhotoWithFilter
     * before any filter is chosen.
     */
    private EntityFilter mEntityFilter = new EntityFilter();
    /**
     * Strong reference that keeps the Picasso Target alive until its callback runs.
     */
    private Target mFilterTarget;
    /**
     * Branches of the current filter selection still outstanding; set in callback type 7.
     */
    private final AtomicInteger mFilterPending = new AtomicInteger();
    /**
     * True until the first measureViews call.
     */
    private boolean mFirstInit = true;

    private void filterPartDone() {
        // Only the call that takes the count to 0 posts 310. It carries no data, so the stored
        // template is reused.
        if (mFilterPending.decrementAndGet() == 0) {
            sendHandlerMessage(310, null);
        }
    }

    /**
     * data may be null; the handler then reads an empty Bundle.
     */
    private void sendHandlerMessage(int id, Bundle data) {
        Message msg = new Message();
        msg.what = id;
        if (data != null) msg.setData(data);
        photoZaoHandler.sendMessage(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts a BuyVipEvent on the default EventBus on every resume while logged in.
        if (LogicUtils.isLogin(this)) {
            EventBus.getDefault().post(new BuyVipEvent());
        }
    }
}
