/*
 * Lets the user cut a photo, passed in as the "imgPath" extra, to a vector shape and then outline
 * the cut image; in the shape flow the final image path is returned as the activity result. Shapes
 * come from a paged server list. Picking one may first go through a VIP or rewarded-ad dialog; its
 * SVG is then read from the cache or downloaded, parsed, and its first path is handed to the
 * cutout view. When a shape is set, the first confirm saves the cut image and swaps to a stroke
 * stage. There the shared type field switches from shape to colour, so list setup, listeners and
 * load-more all target the colour list, and the second confirm saves the stroked bitmap as the
 * result. The paging fields PAGE, isErr and mCurrentCounter are shared by whichever list is
 * active.
 */
package com.dorvetix.fengs.txdashi.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayoutHS;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.GridSpacingItemDecoration;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.global.utils.OnAdVideoDealingListener;
import com.dorvetix.fengs.global.utils.svgparser.SvgData;
import com.dorvetix.fengs.global.utils.svgparser.SvgParser;
import com.dorvetix.fengs.global.utils.toutiao.TTAdManagerHolder;
import com.dorvetix.fengs.global.view.CTView.CutoutView;
import com.dorvetix.fengs.global.view.CTView.StrokeView;
import com.dorvetix.fengs.pintu.PuzzleUtils;
import com.dorvetix.fengs.txdashi.adapter.ColorAdapter;
import com.dorvetix.fengs.txdashi.adapter.PhotoBrushAdapter;
import com.dorvetix.fengs.txdashi.object.CutoutStrokeTabEntity;
import com.dorvetix.fengs.util.AnimUtil;
import com.dorvetix.fengs.util.DownloadUtil;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.ScannerUtils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.dorvetix.fengs.widget.dialog.ChooseDialog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 照片抠图
 */
public class PhotoCutoutActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Source photo path from the launching intent; it is also returned unchanged as the result
     * when the user confirms without picking a shape.
     */
    private String imgPath;
    /**
     * Decoded source bitmap, used only to work out the fitted view size in initLayout.
     */
    private Bitmap shapedBitmap;

    /**
     * Page number of the active list, starting at 1; it is incremented by onLoadMoreRequested and
     * reset to 1 when the colour list is built.
     */
    private int PAGE = 1;
    /**
     * Gates onLoadMoreRequested: true lets it fetch the next page, while false makes it report a
     * load failure and set the flag back to true.
     */
    private boolean isErr;
    /**
     * Item count of the last non-empty page received, or 0 after an empty page; a value below
     * COUNT tells load-more that the list has ended.
     */
    private int mCurrentCounter;
    /**
     * Page size sent as "count"; a first page with exactly this many items turns on load-more.
     */
    private final int COUNT = 15;
    /**
     * Selects which list initRecyclerview, initListener, setLoadMoreListener and
     * onLoadMoreRequested work on; it starts at the shape type and is switched to the text-colour
     * type once, in initStrokeViewLayout.
     */
    private int type = Const.QQPLAY_TYPE_KT_SHAPE;
    /**
     * Cached SVG file of the chosen shape; it must be set before svg4Paths runs.
     */
    private String svgPath;

    @BindView(R.id.ll_cutout_panel)
    LinearLayout llCutoutPanel;
    @BindView(R.id.ll_stroke_panel)
    LinearLayout llStrokePanel;
    @BindView(R.id.shape_recyclerview)
    RecyclerView mShapeRecyclerView;
    @BindView(R.id.color_recyclerview)
    RecyclerView mColorRecyclerView;
    @BindView(R.id.v_cutout)
    CutoutView vCutout;
    @BindView(R.id.v_cutout_stroke)
    StrokeView vStroke;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.tv_menu_title)
    TextView tvTitle;
    @BindView(R.id.tab_stroke)
    CommonTabLayoutHS tabStroke;
    @BindView(R.id.sb_stroke_width)
    SeekBar sbStrokeWidth;

    private PhotoBrushAdapter mAdapter;   // 笔刷
    private ColorAdapter mColorAdapter;

    /**
     * Bounding box that both editing views are fitted into; it is computed only on the initLayout
     * call with isInit true.
     */
    private int stViewMaxWidth;
    private int stViewMaxHeight;
    /**
     * Fitted size shared by the cutout and stroke views, so the stroke layer has the same size as
     * the cut image area.
     */
    private int stickerViewCurrWidth;
    private int stickerViewCurrtHeight;

    /**
     * Adapter data and index from the last shape click, read later by callBack to mark the
     * selected shape.
     */
    private List<BeanDressups.Bean> mSList;
    private Integer mCurrPosition;

    /**
     * Cut image, its shape path and its saved file, carried from the cutout stage into the stroke
     * stage.
     */
    private Bitmap mCutedBitmap;
    private Path mCutedPath;
    private String mCutedFile;

    /**
     * True once the stroke stage is shown; it makes the confirm button save the stroked image
     * instead of cutting again.
     */
    private boolean isStroke = false;
    /**
     * Carries the download-finished message so that SVG parsing and the view update run on the
     * thread that built the handler.
     */
    private PhotoZaoHandler photoZaoHandler;
    private TTAdNative mTTAdNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_cutout);
        ButterKnife.bind(this);
        setStatus(titleRl);
        setStatusBarLight(this);
        // Built on the UI thread here, so its messages are handled on the main looper.
        photoZaoHandler = new PhotoCutoutActivity.PhotoZaoHandler(PhotoCutoutActivity.this);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        imgPath = getIntent().getStringExtra("imgPath");

        // The save step branches on this mark type; shape mode leads into the cut-then-stroke
        // flow.
        vCutout.setMarkType(CutoutView.MarkType.SHAPE);
        // true computes the bounding box before the views are sized.
        initLayout(true);
        initRecyclerview();
        initListener();
    }

    /**
     * Wires listeners for the list named by type; it runs once for shapes at start and again after
     * type switches to colour, when it wires the width slider and the colour list instead.
     */
    private void initListener() {
        if (type == Const.QQPLAY_TYPE_KT_SHAPE) {
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Kept in fields so callBack, which may run later from an ad callback, can
                    // read them.
                    mSList = adapter.getData();
                    mCurrPosition = position;
                    // Shown before the VIP check. Every outcome dismisses it: onFail, an ad closed
                    // early, a null item, a failed download, or the end of svg4Paths.
                    progressDialog.show();
                    // VIP shapes go through the ad or VIP dialog, and the shape is applied only on
                    // a rewarded close or on onCompleted.
                    if (mSList.get(position).isNeed_vip()) {
                        LogicUtils.isVipAdDialog(context, PhotoCutoutActivity.this, mTTAdNative, 1, new OnAdVideoDealingListener() {
                            @Override
                            public void onDealing() {
                            }

                            @Override
                            public void onAdClose(boolean isReward) {
                                // A close without reward leaves the previous shape in place.
                                if (isReward) {
                                    callBack(mSList.get(position));
                                } else {
                                    progressDialog.dismiss();
                                }
                            }

                            @Override
                            public void onVideoComplete() {
                                // Finishing the video resets the stored VIP access time through
                                // LogicUtils.
                                LogicUtils.resetAccessVipTime(context);
                            }

                            @Override
                            public void onCompleted() {
                                callBack(mSList.get(position));
                            }

                            @Override
                            public void onFail() {
                                progressDialog.dismiss();
                            }
                        });
                    } else {
                        // Free shapes are applied at once.
                        callBack(mSList.get(position));
                    }
                }
            });
        } else {
            sbStrokeWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Slider progress is passed straight through as the stroke width.
                    vStroke.setmStrokeWidth(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            mColorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    List<BeanDressups.Bean> sList = adapter.getData();
                    // A VIP colour stops here when isVipDialog returns false, so the current
                    // colour stays selected.
                    if (sList.get(position).isNeed_vip() && !LogicUtils.isVipDialog(context)) {
                        return;
                    }
                    // Tapping the colour that is already selected does nothing, which avoids a
                    // needless refresh.
                    if (sList.get(position).isSelected()) {
                        return;
                    }
                    // Single selection: tapping index 2 of 5 items marks only item 2 as selected
                    // and clears the other four.
                    for (int i = 0; i < sList.size(); i++) {
                        sList.get(i).setSelected(i == position ? true : false);
                    }
                    // Setting the same list again makes the adapter redraw the new selection
                    // state.
                    mColorAdapter.setNewData(sList);
                    String colorS = sList.get(position).getOrg_color();
                    // The item's colour string becomes the stroke colour.
                    vStroke.setmStrokeColor(colorS);
                }
            });
        }
    }

    /**
     * Applies a shape item: it marks the clicked entry as selected, then gets the SVG from the
     * cache directory or by download before parsing it.
     */
    private void callBack(BeanDressups.Bean item) {
        if (item == null) {
            progressDialog.dismiss();
            return;
        }
        // The cache file name is split from the cover URL, so the same cover maps to the same
        // cached file and is downloaded only once.
        String cacheDir = FileUtil.getCacheFileDir(context);
        String name = FileUtil.splitForFileName(item.getOrg_cover());
        final String shapePath = cacheDir + File.separator + name;
        // The selected entry is chosen by mCurrPosition from the last click, not by the item
        // argument.
        for (int i = 0; i < mSList.size(); i++) {
            mSList.get(i).setSelected(i == mCurrPosition);        // 更新当前选中的图标
        }
        mAdapter.setNewData(mSList);
        if (FileUtil.isFileExists(shapePath)) {
            svgPath = shapePath;
            // A file already in the cache is parsed synchronously on this thread.
            svg4Paths();
            progressDialog.dismiss();
        } else {
            DownloadUtil.get().download(item.getOrg_cover(), cacheDir, name, new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    // svgPath is set before the message is sent, so the handler's svg4Paths call
                    // reads the new file.
                    svgPath = shapePath;
                    photoZaoHandler.sendEmptyMessage(100);
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed(Exception e) {
                    // A failed download only closes the dialog, and the previous shape stays.
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Parses the SVG at svgPath and gives its first path to the cutout view; any further paths in
     * the file are ignored.
     */
    private void svg4Paths() {
        List<SvgData> svgDataList = SvgParser.svg4Paths(svgPath);
        // An SVG with no paths leaves the current shape unchanged.
        if (svgDataList.size() == 0) {
            progressDialog.dismiss();
            return;
        }
        progressDialog.dismiss();
        vCutout.setmShapePath(svgDataList.get(0).getmPath());
    }

    /**
     * Switches from cutting to stroking, but only when the cut image was saved to mCutedFile;
     * otherwise the screen stays in the cutout stage.
     */
    private void initStrokeViewLayout() {
        if (!FileUtil.isFileExists(mCutedFile)) {
            return;
        }
        isStroke = true;
        tvTitle.setText("描边");
        // type must change before initRecyclerview and initListener, since both branch on it to
        // build and wire the colour list.
        type = Const.QQPLAY_TYPE_TEXT_COLOR;
        initRecyclerview();
        initListener();

        // The cutout view and its panel are hidden, and the stroke view and its panel are shown in
        // their place.
        vCutout.setVisibility(View.GONE);
        vStroke.setVisibility(View.VISIBLE);
        llCutoutPanel.setVisibility(View.GONE);
        llStrokePanel.setVisibility(View.VISIBLE);

        // The stroke view receives the saved cut image and the shape path taken from the cutout
        // view.
        mCutedBitmap = BitmapFactory.decodeFile(mCutedFile);
        vStroke.setmBitmap(mCutedBitmap);
        mCutedPath = vCutout.getmShapePath(true);
        vStroke.setmStrokePath(mCutedPath);

        initStrokesMenu();
    }

    /**
     * Fits the source photo into the bounding box and gives both editing views that size; with
     * isInit false it reuses the box from an earlier call.
     */
    private void initLayout(boolean isInit) {
        if (isInit) {
            stViewMaxWidth = XDensityUtils.getScreenWidth();
            stViewMaxHeight = XDensityUtils.getScreenHeight() - XDensityUtils.dp2px(215);
        }
        shapedBitmap = BitmapFactory.decodeFile(imgPath);
        // The fitted width and height come back at indices 0 and 1.
        List<Float> list = PuzzleUtils.getCenterIntoScale(shapedBitmap, stViewMaxWidth, stViewMaxHeight, true);
        stickerViewCurrWidth = list.get(0).intValue();
        stickerViewCurrtHeight = list.get(1).intValue();
        ViewGroup.LayoutParams layoutParams = vCutout.getLayoutParams();
        layoutParams.width = stickerViewCurrWidth;
        layoutParams.height = stickerViewCurrtHeight;
        vCutout.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams2 = vStroke.getLayoutParams();
        layoutParams2.width = stickerViewCurrWidth;
        layoutParams2.height = stickerViewCurrtHeight;
        vStroke.setLayoutParams(layoutParams2);

        // The original photo is drawn as the cutout view's background.
        vCutout.setBackground(BitmapDrawable.createFromPath(imgPath));
    }

    /**
     * 描边设置
     */
    private void initStrokesMenu() {
        // Builds five stroke-style tabs from three parallel arrays read by the same index, so the
        // types, normal icons and selected icons must keep the same length and order.
        ArrayList mTabEntities = new ArrayList<>();
        CutoutStrokeTabEntity.StrokeType[] types = new CutoutStrokeTabEntity.StrokeType[]{
                CutoutStrokeTabEntity.StrokeType.DEFAULT,
                CutoutStrokeTabEntity.StrokeType.SOLID,
                CutoutStrokeTabEntity.StrokeType.DOT,
                CutoutStrokeTabEntity.StrokeType.SOLID_PADDING,
                CutoutStrokeTabEntity.StrokeType.DOT_PADDING};
        int[] normalIcons = {R.mipmap.icon_stroke_default_def, R.mipmap.icon_stroke_solid_def, R.mipmap.icon_stroke_dot_def, R.mipmap.icon_stroke_solidpadding_def, R.mipmap.icon_stroke_dotpadding_def};
        int[] selectedIcons = {R.mipmap.icon_stroke_default_sel, R.mipmap.icon_stroke_solid_sel, R.mipmap.icon_stroke_dot_sel, R.mipmap.icon_stroke_solidpadding_sel, R.mipmap.icon_stroke_dotpadding_sel};
        for (int i = 0; i < types.length; i++) {
            CutoutStrokeTabEntity entity = new CutoutStrokeTabEntity("", selectedIcons[i], normalIcons[i], types[i]);
            // Only the dotted-with-padding style is marked VIP.
            if (types[i] == CutoutStrokeTabEntity.StrokeType.DOT_PADDING) {
                entity.setNeed_vip(true);
            }
            mTabEntities.add(entity);
        }
        tabStroke.setTabData(mTabEntities);
        // Index 1, the solid style, starts selected; the select listener is attached after this
        // call, so it is not run for the initial tab.
        tabStroke.setCurrentTab(1);
        tabStroke.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A VIP tab chosen without VIP access snaps back to the previous tab and keeps the
                // current stroke type.
                if (((CutoutStrokeTabEntity) mTabEntities.get(position)).isNeed_vip() && !LogicUtils.isVipDialog(context)) {
                    tabStroke.setCurrentTab(tabStroke.getmLastTab());
                    return;
                }
                CutoutStrokeTabEntity.StrokeType type = ((CutoutStrokeTabEntity) mTabEntities.get(position)).getmStrokeType();
                vStroke.setmStrokeType(type);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick({R.id.btn_menu_sure, R.id.btn_menu_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_menu_sure:
                AnimUtil.animImageView((ImageView) findViewById(R.id.btn_menu_sure), false);
                saveCutedOrStroked();
                break;
            case R.id.btn_menu_cancel:
                AnimUtil.animImageView((ImageView) findViewById(R.id.btn_menu_cancel), false);
                // In this dialog the cancel button, labelled as giving up the edit, finishes the
                // activity, while the confirm button, labelled as continuing, only closes the
                // dialog.
                final ChooseDialog chooseDialog = new ChooseDialog(this.context);
                chooseDialog.setMessage(getResources().getString(R.string.note_exist_cutout_tips));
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
                break;
        }
    }

    /**
     * Chooses the save action by stage and mark type. A stroked image becomes the result and the
     * activity finishes. A shape cut leads into the stroke stage. Scrawl and rect cuts finish
     * after saving without setting a result.
     */
    private void saveCutedOrStroked() {
        if (isStroke) {
            // The result is the stroked image's path; a failed save shows an error toast and
            // finishes with no result.
            vStroke.saveStrokedBitmap(new ScannerUtils.OnSaveLinstener() {
                @Override
                public void onSuccess(String path) {
                    Intent intent = new Intent();
                    intent.putExtra("imgPath", path);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFail() {
                    toast(getString(R.string.error_fail));
                    finish();
                }

                @Override
                public void onFail(String path) {

                }
            });
        } else if (vCutout.getmMarkType() == CutoutView.MarkType.SHAPE) {    // 形状抠图
            // With no shape chosen, the original photo is returned as the result without any
            // cutting.
            if (vCutout.getmShapePath(false) == null || vCutout.getmShapePath(false).isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("imgPath", imgPath);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            progressDialog.show();
            vCutout.saveCutedBitmap(new ScannerUtils.OnSaveLinstener() {
                @Override
                public void onSuccess(String path) {
                    progressDialog.dismiss();
                    // On success the cut image is not returned yet; its file feeds the stroke
                    // stage instead.
                    mCutedFile = path;
                    initStrokeViewLayout();
                }

                @Override
                public void onFail() {
                    progressDialog.dismiss();
                    finish();
                }

                @Override
                public void onFail(String path) {
                    // onFail with a path still returns that path as the result.
                    Intent intent = new Intent();
                    intent.putExtra("imgPath", path);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        } else if (vCutout.getmMarkType() == CutoutView.MarkType.SCRAWL) {
            // A scrawl with no drawn path does nothing and keeps the screen open.
            if (vCutout.getmGraphicPath().size() == 0) {
                return;
            }
            progressDialog.show();
            vCutout.saveCutedBitmap(new ScannerUtils.OnSaveLinstener() {
                @Override
                public void onSuccess(String path) {
                    progressDialog.dismiss();
                    finish();
                }

                @Override
                public void onFail() {
                    progressDialog.dismiss();
                    finish();
                }

                @Override
                public void onFail(String path) {

                }
            });
        } else if (vCutout.getmMarkType() == CutoutView.MarkType.RECT) {
            // The rect cut is saved without any precondition check.
            progressDialog.show();
            vCutout.saveCutedBitmap(new ScannerUtils.OnSaveLinstener() {
                @Override
                public void onSuccess(String path) {
                    progressDialog.dismiss();
                    finish();
                }

                @Override
                public void onFail() {
                    progressDialog.dismiss();
                    finish();
                }

                @Override
                public void onFail(String path) {

                }
            });
        }
    }

    /**
     * Builds the list for the current type, either a five-column grid of shapes or a horizontal
     * colour strip, and requests its first page.
     */
    private void initRecyclerview() {
        if (type == Const.QQPLAY_TYPE_KT_SHAPE) {
            // 形状
            final int spanCount = 5;
            // Grid with even item spacing that includes the outer edges; change animations are
            // turned off so selection refreshes redraw items without a cross-fade.
            GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
            GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(spanCount, this.getResources().getDimensionPixelSize(R.dimen.photo_lr_margin), true);
            mShapeRecyclerView.setLayoutManager(layoutManager);
            mShapeRecyclerView.addItemDecoration(decoration);
            mShapeRecyclerView.setHasFixedSize(true);
            ((DefaultItemAnimator) mShapeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            mAdapter = new PhotoBrushAdapter(new ArrayList<>(), spanCount);
            mShapeRecyclerView.setAdapter(mAdapter);

            // This branch runs only from onCreate, so PAGE is still 1 here.
            setData(Const.QQPLAY_TYPE_KT_SHAPE, PAGE);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mColorRecyclerView.setLayoutManager(layoutManager);
            mColorRecyclerView.setHasFixedSize(true);
            ((DefaultItemAnimator) mColorRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            mColorAdapter = new ColorAdapter(new ArrayList<>());
            mColorRecyclerView.setAdapter(mColorAdapter);

            // Colour paging restarts at page 1 because PAGE may have advanced while loading
            // shapes.
            PAGE = 1;
            setData(Const.QQPLAY_TYPE_TEXT_COLOR, PAGE);
        }
    }

    /**
     * Requests one page of items of the given type, with category 0 and COUNT items per page; the
     * response replaces the list on page 1 and is appended on later pages.
     */
    private void setData(final int flag, final int page) {
        Map<String, String> map = RequestMap.getRequestMap(context);
        map.put("type", String.valueOf(flag));
        map.put("cateid", String.valueOf(0));
        map.put("page", String.valueOf(page));
        map.put("count", String.valueOf(COUNT));
        ModelDressup.getDressups(context, map, new ModelBase.OnRespV2Listener<BeanDressups>() {
            @Override
            public void onFail() {
            }

            @Override
            public void onResponse(BeanDressups beanBase) {
                // An empty page leaves the lists unchanged; its zero count ends load-more.
                if (beanBase.getData().getList().size() == 0) {
                    mCurrentCounter = 0;
                    return;
                }
                // The flag passed at call time, not the current type, decides which adapter
                // receives the items.
                if (flag == Const.QQPLAY_TYPE_KT_SHAPE) {
                    // Reads the PAGE field, not the page parameter.
                    if (PAGE == 1) {
                        mAdapter.setNewData(beanBase.getData().getList());
                    } else {
                        mAdapter.addData(beanBase.getData().getList());
                    }
                } else {
                    if (PAGE == 1) {
                        mColorAdapter.setNewData(beanBase.getData().getList());
                    } else {
                        mColorAdapter.addData(beanBase.getData().getList());
                    }
                }
                // A successful page allows the next load-more fetch.
                isErr = true;
                mCurrentCounter = beanBase.getData().getList().size();
                // Load-more is wired only after a full first page: 15 items register the listener,
                // while 9 items mean the whole list has already arrived.
                if (PAGE == 1 && mCurrentCounter == COUNT) {
                    setLoadMoreListener();
                }
            }
        });
    }

    // 第一步：给View设置一个监听器，比如RecycleView、ListView或GridView
    private void setLoadMoreListener() {
        // Registers this activity as the load-more listener on the adapter of the current type.
        if (type == Const.QQPLAY_TYPE_KT_SHAPE) {
            mAdapter.setOnLoadMoreListener(PhotoCutoutActivity.this, mShapeRecyclerView);
        } else {
            mColorAdapter.setOnLoadMoreListener(PhotoCutoutActivity.this, mColorRecyclerView);
        }
    }

    // 第二步：实现OnLoadMoreListener接口中的onLoadMoreRequested()方法
    @Override
    public void onLoadMoreRequested() {
        // After a one-second delay, ends load-more if the last page was short, otherwise fetches
        // the next page. With pages of 15, 15 and then 4 items, mCurrentCounter is 4 after page 3,
        // so the next request calls loadMoreEnd.
        if (type == Const.QQPLAY_TYPE_KT_SHAPE) {
            mShapeRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentCounter < COUNT) {
                        mAdapter.loadMoreEnd();
                    } else {
                        if (isErr) {
                            ++PAGE;
                            setData(Const.QQPLAY_TYPE_KT_SHAPE, PAGE);
                            // loadMoreComplete runs right after the request is sent, before its
                            // response arrives.
                            mAdapter.loadMoreComplete();
                        } else {
                            isErr = true;
                            // A false isErr reports one failure and sets the flag to true, so the
                            // next request fetches again.
                            mAdapter.loadMoreFail();
                        }
                    }
                }
            }, 1000);
        } else {
            // Same paging logic, applied to the colour list.
            mColorRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCurrentCounter < COUNT) {
                        mColorAdapter.loadMoreEnd();
                    } else {
                        if (isErr) {
                            ++PAGE;
                            setData(Const.QQPLAY_TYPE_TEXT_COLOR, PAGE);
                            mColorAdapter.loadMoreComplete();
                        } else {
                            isErr = true;
                            mColorAdapter.loadMoreFail();
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * The back key shows an exit dialog; here confirm finishes and cancel stays, the reverse of
     * the cancel-button dialog in onViewClicked.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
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
                    finish();
                }
            });
            chooseDialog.show();
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume while logged in posts a BuyVipEvent to the default EventBus for its
        // subscribers.
        if (LogicUtils.isLogin(this)) {
            EventBus.getDefault().post(new BuyVipEvent());
        }
    }

    /**
     * Static, with a weak reference to the activity, so a pending message does not keep the
     * activity alive; message code 100 is sent when the SVG download finishes.
     */
    private static class PhotoZaoHandler extends Handler {
        private final WeakReference<PhotoCutoutActivity> mReference;

        PhotoZaoHandler(PhotoCutoutActivity activity) {
            this.mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                PhotoCutoutActivity activity = mReference.get();
                // the activity may already be gone when a download finishes
                if (activity != null) {
                    activity.svg4Paths();
                }
            }
        }
    }
}
