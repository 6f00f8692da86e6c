/*
 * Runs a collage editor that fills a PuzzleView layout with photos, keeps a StickerView text
 * overlay on top of it, and saves both to the gallery. Photo paths, layout type, piece size and
 * theme come from the intent, and refreshPuzzleView rebuilds the view at a ratio-bounded size,
 * then posts loadPhoto to fill the areas. Five tab fragments share one callback style that reports
 * edits as numbered codes: layout, radius, line size, padding, background image, background
 * colour, filter and ratio. A filter choice first makes its files local, then message 120 reloads
 * the photos into bitmapPaintPicaso, and message 119 filters them and rebuilds the view.
 */
package com.dorvetix.fengs.pintu.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.api.entity.EntityFilter;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.utils.tool.ViewUtil;
import com.dorvetix.fengs.pintu.FilterUtils;
import com.dorvetix.fengs.pintu.PuzzleUtils;
import com.dorvetix.fengs.pintu.fragment.PuzzleBackgroundFragment;
import com.dorvetix.fengs.pintu.fragment.PuzzleFilterFragment;
import com.dorvetix.fengs.pintu.fragment.PuzzleFrameFragment;
import com.dorvetix.fengs.pintu.fragment.PuzzleLayoutFragment;
import com.dorvetix.fengs.ppword.fragment.TextColorsFragment;
import com.dorvetix.fengs.txdashi.object.BaseTabEntity;
import com.dorvetix.fengs.util.DownloadUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.ScannerUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.dorvetix.fengs.util.compresshelper.MathUtil;
import com.dorvetix.fengs.util.compresshelper.StringUtil;
import com.dorvetix.fengs.widget.dialog.ChooseDialog;
import com.dorvetix.fengs.widget.dialog.TextMoreDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;

/**
 * 自由拼图编辑部分
 */
public class FreePinProcessActivity extends BaseActivity {

    //deviceWidth:屏幕宽;
    private int deviceWidth = 0;
    /**
     * 一页数量
     */
    private int pieceSize;
    /**
     * 路径集合
     */
    private List<String> bitmapPaint;
    /**
     * 拼图数量
     */
    private int puzzleLayoutType;
    /**
     * 拼图布局
     */
    private PuzzleLayout puzzleLayout;
    /**
     * 拼图比例类型
     */
    private int puzzleLayoutRatioType = 1;
    /**
     * 弧度
     */
    private int radius = 0;
    /**
     * padding
     */
    private int padding = 10;
    /**
     * 主题id
     */
    private int themeId;

    /**
     * Filter parsed from a code 7 bundle; its local image and curve paths are filled in as the
     * files become local, and addGPUFilter reads it once message 119 arrives.
     */
    private EntityFilter mEntityFilter;
    /**
     * Created in onCreate; it carries messages 119 and 120 between the filter steps.
     */
    private PuzzlePinHandler puzzleHandler;
    /**
     * Filter files (image, curve) still to be made local; the last one to arrive sends 120.
     */
    private final AtomicInteger mFilterPending = new AtomicInteger();
    /**
     * Decoded photos in photo order; while not empty, loadPhoto takes pieces from here instead of
     * disk, so filtered bitmaps survive later layout rebuilds.
     */
    private final List<Bitmap> bitmapPaintPicaso = new ArrayList<>();

    /**
     * Box the puzzle must fit in, set in onCreate: 95% of the screen width, and the screen height
     * minus 206dp; for a 1080 px wide screen maxWidth is 1026.
     */
    private int maxWidth;
    private int maxHeight;

    /**
     * Picasso holds its targets only weakly, so each pending target is kept here and removes
     * itself once its load finishes or fails.
     */
    private final List<Target> targets = new ArrayList<>();

    /**
     * Views are filled by ButterKnife.bind in onCreate, which is why these fields are not private.
     */
    @BindView(R.id.puzzle_view)
    PuzzleView puzzleView;
    @BindView(R.id.ll_viewpager)
    LinearLayout llViewpaper;
    @BindView(R.id.stv_sticker)
    StickerView stickerView;
    @BindView(R.id.ll_tablayout)
    LinearLayout llTabLayout;
    @BindView(R.id.frame_tablayout)
    CommonTabLayout mTablayout;
    @BindView(R.id.rl_top_menu)
    RelativeLayout rlTopbar;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.tv_text)
    TextView tvText;

    /**
     * Two parallel lists indexed by tab position; tab i shows fragments.get(i).
     */
    private final ArrayList<BaseTabEntity> mTabEntities = new ArrayList<>();
    private final ArrayList<BasemoreFragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_freepin_process);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);//软件盘
        // Binding must run before any bound view is touched just below.
        ButterKnife.bind(this);
        //沉浸式处理
        setStatus(titleRl);
        setStatusBarLight(this);
        // The top menu sits 80dp below the status bar, whatever the status bar height is.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopbar.getLayoutParams();
        layoutParams.topMargin = XDensityUtils.getStatusBarHeight() + XDensityUtils.dp2px(80);
        rlTopbar.setLayoutParams(layoutParams);
        puzzleHandler = new PuzzlePinHandler(this);
        deviceWidth = getResources().getDisplayMetrics().widthPixels;
        //页面拼图数量
        puzzleLayoutType = getIntent().getIntExtra("type", 0);
        //拼图大小
        pieceSize = getIntent().getIntExtra("piece_size", 0);
        //拼图模板
        themeId = getIntent().getIntExtra("theme_id", 0);
        //拼图图片
        bitmapPaint = getIntent().getStringArrayListExtra("photo_path");
        // MathUtil.mul scales the width by 0.95 before the cast drops the fraction.
        maxWidth = (int) MathUtil.mul(XDensityUtils.getScreenWidth(), 0.95);
        maxHeight = XDensityUtils.getScreenHeight() - XDensityUtils.dp2px(206);
        // initTabLayout needs bitmapPaint, which goes to the layout fragment, and
        // refreshPuzzleView needs maxWidth and maxHeight, so both run last.
        initTabLayout();
        refreshPuzzleView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume while logged in posts a new BuyVipEvent on the default EventBus.
        if (LogicUtils.isLogin(this)) {
            EventBus.getDefault().post(new BuyVipEvent());
        }
    }

    /**
     * Fills the areas of the current puzzleLayout; refreshPuzzleView posts it after each rebuild.
     * It takes the cached bitmaps when there are any, else it loads the first photos from disk.
     */
    private void loadPhoto() {
        if (bitmapPaint == null) {
            return;
        }
        if (bitmapPaintPicaso.size() > 0) {
            // count is the smaller of the photo count and the area count, so no more photos are
            // used than there are areas.
            int count = bitmapPaint.size() > puzzleLayout.getAreaCount() ? puzzleLayout.getAreaCount() : bitmapPaint.size();
            // With fewer photos than areas the photos repeat in turn: 2 photos and 5 areas give
            // indices 0, 1, 0, 1, 0.
            if (bitmapPaint.size() < puzzleLayout.getAreaCount()) {
                for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                    puzzleView.addPiece(bitmapPaintPicaso.get(i % count));
                }
            } else {
                // Otherwise the whole cached list is handed over in one call.
                puzzleView.addPieces(bitmapPaintPicaso);
            }
        } else {
            // No cache yet: each of the first count photos is loaded from its file.
            final List<Bitmap> pieces = new ArrayList<>();
            final int count;
            if (bitmapPaint.size() > puzzleLayout.getAreaCount()) {
                count = puzzleLayout.getAreaCount();
            } else {
                count = bitmapPaint.size();
            }
            // Every place starts as null, so set(index) can fill it and a remaining null marks a
            // load still outstanding.
            pieces.addAll(Collections.nCopies(count, (Bitmap) null));
            for (int i = 0; i < count; i++) {
                final int index = i;
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Each piece takes its photo's place, whatever order the loads finish in. If
                        // any load fails, its place stays empty and no piece is added.
                        pieces.set(index, bitmap);
                        if (!pieces.contains(null)) {
                            if (bitmapPaint.size() < puzzleLayout.getAreaCount()) {
                                for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                                    puzzleView.addPiece(pieces.get(i % count));
                                }
                            } else {
                                puzzleView.addPieces(pieces);
                            }
                        }
                        targets.remove(this);
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        targets.remove(this);
                        Toast.makeText(context, "获取数据失败，重新试试哦", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };
                // The file URI is decoded to fit inside a deviceWidth square while keeping its
                // aspect ratio, and RGB_565 stores two bytes per pixel instead of the four used by
                // ARGB_8888.
                Picasso.get().load("file:///" + bitmapPaint.get(i)).resize(deviceWidth, deviceWidth).centerInside().config(Bitmap.Config.RGB_565).into(target);
                targets.add(target);
            }
        }
    }

    /**
     * The same handler serves back, save, a tap on the puzzle area and a tap on the parent layout.
     */
    @OnClick({R.id.iv_back, R.id.ll_puzzleView, R.id.rl_parent, R.id.iv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back asks first; only onConfirm leaves the screen, through onBackPressed.
                final ChooseDialog chooseDialog = new ChooseDialog(this);
                chooseDialog.setTitle(getResources().getString(R.string.note_exist_title));
                chooseDialog.setMessage(getResources().getString(R.string.note_exist_tips));
                chooseDialog.setChooseListener(new ChooseDialog.OnChooseListener() {
                    @Override
                    public void onCancel() {
                        chooseDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        chooseDialog.dismiss();
                        onBackPressed();
                    }
                });
                chooseDialog.show();

                break;
            case R.id.iv_save:
                // Both views drop their current selection before the capture, so the saved bitmap
                // shows them unselected.
                puzzleView.clearHandling();
                stickerView.resetHandlingSticker();

                Bitmap bp = ViewUtil.getBitmapByView(stickerView);

                // The gallery path goes to PhotoTextResultActivity under the key "imgPath".
                String savePath = ScannerUtils.saveImageToGallery(context, this, bp, ScannerUtils.ScannerType.RECEIVER);

                Bundle bundle = new Bundle();
                bundle.putString("imgPath", savePath);
                startActivity(new Intent(context, PhotoTextResultActivity.class).putExtras(bundle));
                break;
            case R.id.ll_puzzleView:
                stickerView.resetHandlingSticker();
                break;
            case R.id.rl_parent:
                // A tap outside the puzzle hides its dividing lines.
                puzzleView.setNeedDrawLine(false);
                break;
            default:
                break;
        }
    }

    protected void initTabLayout() {
        // Titles only set the tab count here; each BaseTabEntity is built with an empty title.
        String[] mTitles = {"模板", "滤镜", "背景", "文字", "边距"
        };
        int[] mIconUnselectIds = {
                R.drawable.icon_tab_gj_def, R.drawable.icon_tab_lv_def,
                R.drawable.icon_tab_bj_def, R.drawable.icon_tab_wz_def,
                R.drawable.icon_tab_scale_def};
        int[] mIconSelectIds = {
                R.drawable.icon_tab_gj_sel, R.drawable.icon_tab_lv_sel,
                R.drawable.icon_tab_bj_sel, R.drawable.icon_tab_wz_sel,
                R.drawable.icon_tab_scale_sel};
        // Play types are read by tab position, and the loop reads only the first five. Position 3
        // holds 206, which onTabSelect treats as the text tab.
        int[] mplayTypes = new int[]{0, Const.QQPLAY_TYPE_FILTER, Const.QQPLAY_TYPE_PUZZLE_BACKGROUND, 206, Const.QQPLAY_TYPE_PUZZLE_BACKGROUND, 0};
        for (int i = 0; i < mTitles.length; i++) {
            BaseTabEntity tabEntity = new BaseTabEntity("", mIconSelectIds[i], mIconUnselectIds[i]);
            tabEntity.setPlayType(mplayTypes[i]);
            mTabEntities.add(tabEntity);
        }
        // Fragment order must match the icon order: layout, filter, background, text, then the
        // frame tab. The layout fragment gets the photo paths.
        fragments.add(PuzzleLayoutFragment.getInstance(bitmapPaint, true));
        fragments.add(PuzzleFilterFragment.getInstance(Const.QQPLAY_TYPE_FILTER, 0, 0, false));
        fragments.add(PuzzleBackgroundFragment.getInstance(Const.QQPLAY_TYPE_PUZZLE_BACKGROUND, 0, Const.QQPLAY_TYPE_TEXT_COLOR, 0, 0, false));
        fragments.add(TextColorsFragment.getInstance(new boolean[]{true, false, true, false, false}));
        fragments.add(PuzzleFrameFragment.getInstance());
        // The tab layout shows the selected fragment inside R.id.fl_change.
        mTablayout.setTabData(mTabEntities, this, R.id.fl_change, fragments);
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Loads data lazily: refreshData runs only on the first selection of a tab, and
                // the autoload flag stops it from running again.
                if (!fragments.get(position).autoload) {
                    fragments.get(position).autoload = true;
                    fragments.get(position).refreshData();
                }
                //改变弹出按钮界面
                if (mTabEntities.get(position).getPlayType() == 206) {
                    // Opening the text tab shows the default text as a preview, locks the sticker
                    // view, and opens the input dialog, which swaps the empty text for the
                    // default.
                    tvText.setText(getString(R.string.default_photo_text));
                    tvText.setVisibility(View.VISIBLE);
                    stickerView.setLocked(true);
                    callTextMoreDialog("");
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Callbacks can only be attached once the fragments above exist.
        doFragmentCallBack();
    }

    protected void doFragmentCallBack() {
        // Each fragment gets its own callback with the same behaviour, so a code is handled the
        // same whichever fragment sends it.
        for (final BasemoreFragment fragment : fragments) {
            fragment.setCallback(new FragmentCallback() {
                @Override
                public void successCallback(Bundle b) {

                    // TEXT_PLAY_TYPE marks callbacks from the text tab. The cast assumes the current sticker
                    // is a TextSticker, and this class only ever adds TextStickers.
                    if (b.containsKey("lType") && b.getInt("lType") == TextColorsFragment.TEXT_PLAY_TYPE) {
                        TextSticker currentTextSticker = (TextSticker) stickerView.getCurrentSticker();
                        // With no current sticker, only a bundle that carries "openKeyboard" gets
                        // past this check; any other text edit shows a toast and stops.
                        if (currentTextSticker == null && !b.containsKey("openKeyboard")) {
                            Toast.makeText(FreePinProcessActivity.this, R.string.text_null_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //弹出文字编辑
                        if (b.containsKey("openKeyboard") && b.getBoolean("openKeyboard")) {
                            // The dialog starts from the sticker's text, or from the default text
                            // when there is no sticker yet.
                            String orginText = currentTextSticker == null ?
                                    getString(R.string.default_photo_text) : currentTextSticker.getText();
                            callTextMoreDialog(orginText);
                        }

                        // Color.parseColor takes strings such as "#RRGGBB" and throws
                        // IllegalArgumentException on text it can't parse; replace puts the
                        // changed sticker back into the view.
                        if (b.containsKey("tcolor")) {
                            currentTextSticker.setTextColor(Color.parseColor(b.getString("tcolor")));
                            stickerView.replace(currentTextSticker);
                        }
                        //修改字体
                        if (b.containsKey("fontFile")) {
                            String fontFile = b.getString("fontFile");
                            // An empty font path is skipped; otherwise the typeface is built from
                            // the file, with Typeface.DEFAULT passed as the fallback argument.
                            if (!Utils.isEmptyString(fontFile)) {
                                currentTextSticker.setTypeface(Utils.createTypefaceFromFile(fontFile, Typeface.DEFAULT));
                                stickerView.replace(currentTextSticker);
                            }
                        }
                    }
                }

                @Override
                public void successCallback2(Bundle b) {
                }

                @Override
                public void successCallback(Bundle b, int code) {
                    // Code 1 changes the layout: all stickers are removed, the new layout type and
                    // theme are stored, and the view is rebuilt. pieceSize keeps its value from
                    // the intent.
                    if (code == 1) {
                        stickerView.removeAllStickers();
                        puzzleLayoutType = b.getInt("puzzleLayoutType");
                        themeId = b.getInt("themeId");
                        refreshPuzzleView();
                    } else if (code == 2) {
                        // Radius and padding live in fields, so refreshPuzzleView can reapply them
                        // after each rebuild.
                        radius = b.getInt("radius");
                        puzzleView.setPieceRadian(radius);
                        puzzleView.setNeedDrawLine(false);
                    } else if (code == 4) {
                        padding = b.getInt("padding");
                        puzzleView.setPiecePadding(padding);
                        puzzleView.setNeedDrawLine(false);
                    } else if (code == 3) {
                        // The line size is not stored; the next refreshPuzzleView sets it back to
                        // 8 and hides the lines.
                        int margin = b.getInt("margin");
                        puzzleView.setNeedDrawLine(true);
                        puzzleView.setLineSize(margin);
                    } else if (code == 5) {
                        //背景图片
                        String bgp = b.getString("bgPath");
                        String bgColor = b.getString("bgColor");
                        // A background colour is applied only when one is given; the image is then
                        // decoded from bgPath. BitmapFactory.decodeFile returns null when it can't
                        // decode the file.
                        if (!Utils.isEmptyString(bgColor)) {
                            puzzleView.setCanvasBgColor(Color.parseColor(bgColor));
                        }
                        Bitmap btg = BitmapFactory.decodeFile(bgp);
                        puzzleView.setCanvasBg(btg);
                        puzzleView.setNeedDrawLine(false);
                    } else if (code == 6) {
                        //背景颜色
                        String bgColor = b.getString("bgColor");
                        // Code 6 sets the background colour alone, with no emptiness check on it.
                        puzzleView.setCanvasBgColor(Color.parseColor(bgColor));
                        puzzleView.setNeedDrawLine(false);
                    } else if (code == 7) {
                        //滤镜
                        String actionMessage = b.getString("filter");
                        try {
                            // If the filter JSON can't be parsed, the view is rebuilt with
                            // whatever photos it had and no filter step runs.
                            mEntityFilter = new Gson().fromJson(actionMessage, EntityFilter.class);
                        } catch (Exception e) {
                            refreshPuzzleView();
                            return;
                        }
                        // Filter pipeline: clear the cache, make the filter image and acv file
                        // local, then message 120 reloads every photo. When all are loaded,
                        // message 119 applies the filter and rebuilds the view. Message 120 is
                        // sent once, after both files are local.
                        if (mEntityFilter != null) {
                            // Emptying the cache means any rebuild before message 119 loads the
                            // unfiltered photos from disk again.
                            bitmapPaintPicaso.clear();
                            // One part is always counted for the curve file, because that branch
                            // calls filterPartDone once on each path that completes. A second part
                            // is counted when there is a filter image: with both present the count
                            // starts at 2, with no image at 1.
                            mFilterPending.set(StringUtil.isEmpty(mEntityFilter.getFilter_image()) ? 1 : 2);
                            if (!StringUtil.isEmpty(mEntityFilter.getFilter_image())) {
                                // Filter files are cached in the app cache directory under the
                                // file name taken from their URL, and a file already there is
                                // reused without a download.
                                final String filterName = FileUtil.splitForFileName(mEntityFilter.getFilter_image());
                                final String localFilterImage = FileUtil.getCacheFileDir(context) + File.separator + filterName;
                                if (!FileUtil.isFileExists(localFilterImage)) {
                                    Target filterTarget = new Target() {
                                        @Override
                                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                            // The remote image is saved as a PNG, and its path is
                                            // recorded before this part counts as done.
                                            targets.remove(this);
                                            FileUtil.saveImage(localFilterImage, bitmap, Bitmap.CompressFormat.PNG);
                                            mEntityFilter.setFilter_image_local(localFilterImage);
                                            filterPartDone();
                                        }

                                        @Override
                                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                                        }

                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {

                                        }
                                    };
                                    targets.add(filterTarget);
                                    // noFade loads the bitmap with no fade-in transition.
                                    Picasso.get().load(mEntityFilter.getFilter_image()).noFade().into(filterTarget);
                                } else {
                                    mEntityFilter.setFilter_image_local(localFilterImage);
                                    filterPartDone();
                                }
                            }

                            if (!StringUtil.isEmpty(mEntityFilter.getFilter_acv())) {
                                final String filterName = FileUtil.splitForFileName(mEntityFilter.getFilter_acv());
                                final String filterFileDir = FileUtil.getCacheFileDir(context);
                                final String localFilterAcv = filterFileDir + File.separator + filterName;
                                if (!FileUtil.isFileExists(localFilterAcv)) {
                                    // DownloadUtil writes the curve file into the cache directory
                                    // under filterName; on success the same path is recorded as
                                    // local.
                                    DownloadUtil.get().download(mEntityFilter.getFilter_acv(), filterFileDir, filterName, new DownloadUtil.OnDownloadListener() {
                                        @Override
                                        public void onDownloadSuccess(File file) {
                                            mEntityFilter.setFilter_acv_local(localFilterAcv);
                                            filterPartDone();
                                        }

                                        @Override
                                        public void onDownloading(int progress) {
                                            progressDialog.setProgress(progress);
                                        }

                                        @Override
                                        public void onDownloadFailed(Exception e) {
                                            progressDialog.dismiss();
                                        }
                                    });
                                } else {
                                    mEntityFilter.setFilter_acv_local(localFilterAcv);
                                    filterPartDone();
                                }
                            } else {
                                // No curve file: its part is counted as done at once.
                                filterPartDone();
                            }
                        } else {
                            // Gson returns null for input such as an empty string; with no filter,
                            // the view is just rebuilt.
                            refreshPuzzleView();
                        }
                    } else if (code == 8) {
                        //比例
                        puzzleLayoutRatioType = b.getInt("puzzleLayoutRatioType");
                        // A ratio change resizes both views through refreshPuzzleView.
                        refreshPuzzleView();
                    }
                }

                @Override
                public void failCallback(String msg) {
                    // Fragment errors are shown as a toast.
                    FreePinProcessActivity.this.toast(msg);
                }
            });
        }
    }

    private void refreshPuzzleView() {
        // As used here, the third argument picks the direction: 0 gives the height for maxWidth,
        // and 1 below gives the width for maxHeight.
        int height = PuzzleUtils.getHeightByRatio(puzzleLayoutRatioType, maxWidth, 0);
        int width = maxWidth;
        // A layout too tall for the box is capped at maxHeight, and its width is worked out from
        // that height instead.
        if (height > maxHeight) {
            height = maxHeight;
            width = PuzzleUtils.getHeightByRatio(puzzleLayoutRatioType, maxHeight, 1);
        }

        // The sticker view is given the same size as the puzzle, so the text overlay covers
        // exactly the puzzle area.
        ViewGroup.LayoutParams stickerlp = stickerView.getLayoutParams();
        stickerlp.width = width;
        stickerlp.height = height;
        stickerView.setLayoutParams(stickerlp);

        ViewGroup.LayoutParams lp = puzzleView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        puzzleView.setLayoutParams(lp);
        // The layout is rebuilt from the current type, piece size and theme, replacing the view's
        // old layout.
        puzzleLayout = PuzzleUtils.getPuzzleLayout(puzzleLayoutType, pieceSize, themeId);
        puzzleView.setPuzzleLayout(puzzleLayout);
        puzzleView.setTouchEnable(true);
        puzzleView.setNeedDrawLine(false);
        puzzleView.setNeedDrawOuterLine(false);
        puzzleView.setLineSize(8);
        puzzleView.setLineColor(getResources().getColor(R.color.color_selected_line));
        puzzleView.setSelectedLineColor(getResources().getColor(R.color.color_selected_line));
        puzzleView.setHandleBarColor(getResources().getColor(R.color.color_selected_line));
        puzzleView.setAnimateDuration(300);
        // Radius and padding are reapplied from the fields, so they survive a layout or ratio
        // change.
        puzzleView.setPieceRadian(radius);
        puzzleView.setPiecePadding(padding);
        // loadPhoto is queued on the UI thread, so it runs after this method returns and the new
        // layout and size are set.
        puzzleView.post(new Runnable() {
            @Override
            public void run() {
                loadPhoto();
            }
        });
    }


    /**
     * Only the call that brings the count to zero sends message 120: with 2 parts, the first call
     * leaves 1 and the second sends it.
     */
    private void filterPartDone() {
        if (mFilterPending.decrementAndGet() == 0) {
            puzzleHandler.sendEmptyMessage(120);
        }
    }

    /**
     * Reloads the first count photos from disk into bitmapPaintPicaso for the filter step, where
     * count is the smaller of the photo and area counts.
     */
    public void fetchAllBitmap() {
        final int count;
        if (bitmapPaint.size() > puzzleLayout.getAreaCount()) {
            count = puzzleLayout.getAreaCount();
        } else {
            count = bitmapPaint.size();
        }
        // null marks a place whose load hasn't finished, as in loadPhoto.
        final List<Bitmap> pieces = new ArrayList<>(Collections.nCopies(count, (Bitmap) null));
        for (int i = 0; i < count; i++) {
            final int index = i;
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    pieces.set(index, bitmap);
                    targets.remove(this);
                    // Message 119 is sent only once every requested photo is in the cache, in
                    // photo order. A failed load leaves a place empty, and the filter step never runs.
                    if (!pieces.contains(null)) {
                        // addAll appends, so this relies on the cache having been cleared when the
                        // filter was chosen.
                        bitmapPaintPicaso.addAll(pieces);
                        puzzleHandler.sendEmptyMessage(119);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    targets.remove(this);
                    Toast.makeText(context, "获取数据失败，重新试试哦", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            // The load options match loadPhoto, so filtered and unfiltered pieces come out the
            // same size.
            Picasso.get().load("file:///" + bitmapPaint.get(i)).resize(deviceWidth, deviceWidth).centerInside().config(Bitmap.Config.RGB_565).into(target);
            targets.add(target);
        }
    }

    /**
     * Replaces each cached bitmap in place with its filtered version, keeping photo order, then
     * rebuilds the view; the posted loadPhoto then takes the filtered cache.
     */
    private void addGPUFilter() {
        for (int i = 0; i < bitmapPaintPicaso.size(); i++) {
            if (mEntityFilter != null) {
                Bitmap bitmap = FilterUtils.transform(context, bitmapPaintPicaso.get(i), mEntityFilter);
                bitmapPaintPicaso.set(i, bitmap);
            }
        }
        refreshPuzzleView();
    }


    /**
     * Static, and it holds the activity only through a WeakReference, so queued messages don't
     * keep a closed activity alive. Built in onCreate, it runs on the main thread's looper.
     */
    private static class PuzzlePinHandler extends Handler {
        private final WeakReference<FreePinProcessActivity> mReference;

        PuzzlePinHandler(FreePinProcessActivity mActivity) {
            mReference = new WeakReference<>(mActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FreePinProcessActivity activity = mReference.get();
            // Once the activity has been collected, messages are dropped.
            if (activity == null) {
                return;
            }
            // 119 means every photo is cached and the filter can be applied; 120 means the filter
            // files are local and the photos should be reloaded.
            if (msg.what == 119) {
                activity.addGPUFilter();
            } else if (msg.what == 120) {
                activity.fetchAllBitmap();
            }
        }
    }


    /**
     * 弹出输入对话框
     */
    private void callTextMoreDialog(String text) {
        // An empty or null text is swapped for the default, so the dialog never opens blank.
        if (StringUtil.isEmpty(text)) {
            text = getString(R.string.default_photo_text);
        }
        final String orginText = text;
        final TextMoreDialog stextMdialog = new TextMoreDialog(context, orginText);
        stextMdialog.setDoLinstener(new TextMoreDialog.OnLinstener() {
            @Override
            public void OnSuccess(String text) {
                // tvText is the preview; it is hidden again once the text is confirmed.
                tvText.setText(text);
                tvText.setVisibility(View.GONE);
                //增加文字
                TextSticker newbut = (TextSticker) stickerView.getCurrentSticker();
                TextSticker sticker = new TextSticker(context);
                sticker.setText(text);
                sticker.resizeText();
                Typeface typeface = Typeface.createFromAsset(getAssets(), getString(R.string.default_font));
                if (typeface != null) {
                    sticker.setTypeface(typeface);
                }
                if (newbut == null) {
                    stickerView.addSticker(sticker);
                } else {
                    stickerView.replace(sticker);
                }
                // Unlocks the sticker view that onTabSelect locked when the text tab opened.
                stickerView.setLocked(false);
                stextMdialog.dismiss();
            }

            @Override
            public void OnTextChange(String text) {
                // Each edit updates the preview as the user types.
                tvText.setText(text);
            }

            @Override
            public void OnCancel() {
                // Cancel only closes the dialog; the preview text and the lock state are left as
                // they were.
                stextMdialog.dismiss();
            }
        });
        stextMdialog.show();
    }
}
