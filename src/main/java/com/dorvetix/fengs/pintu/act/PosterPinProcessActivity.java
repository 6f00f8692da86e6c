/*
 * Builds a poster collage by placing the chosen photo files into the areas of a template inside a
 * PuzzleView. The presenter delivers the template to loadDressupOneResult, which loads its cover
 * and posts message 121; the handler then calls refreshPuzzleView(true) to size the view, scale
 * the area points and load the photos. Three tab fragments report style, filter and background
 * choices through one shared callback, which either updates the view directly or rebuilds it. A
 * filter choice reloads the photos from disk (message 120), filters them (message 119) and
 * rebuilds the layout from the cached filtered bitmaps.
 */
package com.dorvetix.fengs.pintu.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorvetix.fengs.Const;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.act.PhotoTextResultActivity;
import com.dorvetix.fengs.adapter.MyPagerAdapter;
import com.dorvetix.fengs.event.BuyVipEvent;
import com.dorvetix.fengs.fragment.FragmentCallback;
import com.dorvetix.fengs.global.base.BaseActivity;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.mvp.data.DressupData;
import com.dorvetix.fengs.mvp.presenter.impl.GetDressupOnePresenterImpl;
import com.dorvetix.fengs.mvp.view.DressupOneView;
import com.dorvetix.fengs.pintu.Callback;
import com.dorvetix.fengs.pintu.FileUtils;
import com.dorvetix.fengs.pintu.FilterUtils;
import com.dorvetix.fengs.pintu.PuzzleUtils;
import com.dorvetix.fengs.pintu.fragment.PuzzleBackgroundFragment;
import com.dorvetix.fengs.pintu.fragment.PuzzleBgMyFragment;
import com.dorvetix.fengs.pintu.fragment.PuzzleFilterFragment;
import com.dorvetix.fengs.util.LogicUtils;
import com.dorvetix.fengs.util.Utils;
import com.dorvetix.fengs.util.XDensityUtils;
import com.dorvetix.fengs.util.XGlideUtils;
import com.dorvetix.fengs.util.compresshelper.FileUtil;
import com.dorvetix.fengs.util.compresshelper.MathUtil;
import com.dorvetix.fengs.widget.dialog.ChooseDialog;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.greenrobot.eventbus.EventBus;

/**
 * 抠图拼接模板加载
 *
 */
public class PosterPinProcessActivity extends BaseActivity implements DressupOneView {
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.rl_top_menu)
    RelativeLayout rlTopbar;
    @BindView(R.id.ll_tablayout)
    LinearLayout llTabLayout;
    @BindView(R.id.a_tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.a_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.v_line)
    View vLine;

    @BindView(R.id.puzzle_view)
    PuzzleView puzzleView;

    /**
     * Rebuilt on every refreshPuzzleView call; its area count caps how many photos are loaded.
     */
    private PuzzleLayout puzzleLayout;
    //布局样式
    private int puzzleLayoutRatioType = 1;
    private GetDressupOnePresenterImpl getDressupOnePresenter;
    private MyPagerAdapter myAdapter;
    /**
     * Kept so every rebuild in refreshPuzzleView reapplies the last radius and padding chosen in
     * the style tab.
     */
    private int radius = 0;
    private int padding = 0;
    /**
     * Template cover drawn as the view's foreground; after the first sized refresh it holds the
     * resized copy, not the downloaded original.
     */
    private Bitmap orgCoversBitmap;
    /**
     * bgColor is a colour string handed to Color.parseColor; it starts as the template's colour
     * and is replaced by background-tab choices.
     */
    private String gpuFilter, bgColor;
    /**
     * Absolute file paths of the chosen photos, in selection order.
     */
    private List<String> bitmapPaint;
    /**
     * Filtered copies of the photos; when empty, loadPhoto falls back to loading the original
     * files.
     */
    private final List<Bitmap> bitmapPaintPicaso = new ArrayList<>();
    /**
     * Holds strong references to pending Picasso targets, since Picasso keeps only a weak
     * reference to a Target; each removes itself when it finishes.
     */
    private final List<Target> targets = new ArrayList<>();
    private PuzzlePinHandler puzzleHandler;
    /**
     * Area points of the template variant for the current photo count, in the cover's own pixel
     * coordinates.
     */
    private List<DressupData.Area_points> areaPointsList;
    /**
     * Factors from cover pixels to view pixels, set only by refreshPuzzleView(true) and reused by
     * later rebuilds.
     */
    private float scaleX, scaleY;
    private int barHeight;
    private int id;
    private int pieceSize;
    private int deviceWidth = 0;
    //更多拼图 Fragment
    private final ArrayList<String> titleList = new ArrayList<>();
    private final ArrayList<BasemoreFragment> fragments = new ArrayList<>();
    /**
     * Photo count; it selects template variant count - 1 and is handed to the style tab as a
     * string.
     */
    private Integer selectedCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posterpin_process);
        ButterKnife.bind(this);
        setStatus(titleRl);
        setStatusBarLight(this);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlTopbar.getLayoutParams();
        // Places the top menu below the status bar plus an 80 dp title area.
        barHeight = XDensityUtils.getStatusBarHeight() + XDensityUtils.dp2px(80);
        params.topMargin = barHeight;
        rlTopbar.setLayoutParams(params);

        // Created on the main thread, so the work behind messages 119 to 121 always runs on the UI
        // thread.
        puzzleHandler = new PuzzlePinHandler(this);
        deviceWidth = this.getResources().getDisplayMetrics().widthPixels;

        Intent intent = getIntent();
        pieceSize = intent.getIntExtra("piece_size", 0);
        bitmapPaint = intent.getStringArrayListExtra("photo_path");
        // Throws if the caller did not supply "photo_path", since the list is read without a null
        // check.
        selectedCount = bitmapPaint.size();
        id = intent.getIntExtra("id", 0);
        getDressupOnePresenter = new GetDressupOnePresenterImpl(this);
        // The result arrives later in loadDressupOneResult; nothing is drawn until then.
        getDressupOnePresenter.getDressup(id);

        initTablayout();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (LogicUtils.isLogin(this)) {
            EventBus.getDefault().post(new BuyVipEvent());
        }
    }

    /**
     * Adds one piece per layout area, either from the cached filtered bitmaps or by loading the
     * files asynchronously.
     */
    private void loadPhoto() {
        if (bitmapPaint == null) {
            return;
        }
        if (bitmapPaintPicaso.size() > 0) {
            // For example, with 2 photos and 3 areas, size is 2 and the pieces are photos 0, 1, 0;
            // with 5 photos and 4 areas, all cached bitmaps go to addPieces.
            int size = bitmapPaint.size() > puzzleLayout.getAreaCount() ? puzzleLayout.getAreaCount() : bitmapPaint.size();
            // 如果布局格子大于图片的话，就把选择的图片分散
            if (bitmapPaint.size() < puzzleLayout.getAreaCount()) {
                for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                    puzzleView.addPiece(bitmapPaintPicaso.get(i % size));
                }
            } else {
                puzzleView.addPieces(bitmapPaintPicaso);
            }
            return;
        }

        // Pre-filled with nulls so each callback can write its own slot and a null marks a load
        // still pending.
        final List<Bitmap> pieces = new ArrayList<>();
        final int count = bitmapPaint.size() > puzzleLayout.getAreaCount() ? puzzleLayout.getAreaCount() : bitmapPaint.size();
        pieces.addAll(Collections.nCopies(count, (Bitmap) null));
        for (int i = 0; i < count; i++) {
            final int index = i;
            Target target = new Target() {

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    pieces.set(index, bitmap);

                    // Pieces are added only after all count bitmaps have arrived, each in its
                    // photo's place.
                    if (!pieces.contains(null)) {
                        // 如果布局格子大于图片的话，就把选择的图片分散
                        if (bitmapPaint.size() < puzzleLayout.getAreaCount()) {
                            for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                                puzzleView.addPiece(pieces.get(i % count));
                            }
                        } else {
                            puzzleView.addPieces(pieces);
                        }
                    }
                    // Dropping the reference only after use lets the target be collected once
                    // Picasso is done with it.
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

            // Scales each photo to fit inside a square of screen width, keeping its aspect ratio;
            // RGB_565 stores 2 bytes per pixel and has no alpha.
            RequestCreator creator = Picasso.get().load("file:///" + bitmapPaint.get(i));
            creator.resize(deviceWidth, deviceWidth)
                    .centerInside()
                    .config(Bitmap.Config.RGB_565)
                    .into(target);
            targets.add(target);
        }
    }

    @OnClick({R.id.iv_save, R.id.iv_back, R.id.rl_parent})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ChooseDialog chooseDialog = new ChooseDialog(PosterPinProcessActivity.this);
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
                        // Confirming leaves the editor without saving.
                        onBackPressed();
                    }
                });
                chooseDialog.show();
                break;

            case R.id.iv_save:
                // Saves at quality 100 to a fresh path, then opens the result screen with that
                // path under "imgPath".
                String outputImage = FileUtil.getNewFilePath(context);
                File file = new File(outputImage);
                FileUtils.savePuzzle(puzzleView, file, 100, new Callback() {
                    @Override
                    public void onSuccess() {
                        Toast.makeText(context, "已保存到手机相册", Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        bundle.putString("imgPath", file.getAbsolutePath());
                        startActivity(new Intent(context, PhotoTextResultActivity.class).putExtras(bundle));
                    }

                    @Override
                    public void onFailed() {
                        toast(getResources().getString(R.string.prompt_save_failed));
                    }
                });
                break;

            case R.id.rl_parent:
                // Tapping the background hides the separator lines shown while the margin setting
                // is active.
                puzzleView.setNeedDrawLine(false);
                break;

        }
    }

    public void initTablayout() {
        titleList.add("样式");
        titleList.add("滤镜");
        titleList.add("背景");

        // Tab order follows titleList: style, filter, background.
        fragments.add(PuzzleBgMyFragment.getInstance(Const.QQPLAY_TYPE_PUZZLE_POSTER_BACKGROUND, selectedCount.toString(), true));
        fragments.add(PuzzleFilterFragment.getInstance(Const.QQPLAY_TYPE_FILTER, 0, 0, true));
        fragments.add(PuzzleBackgroundFragment.getInstance(Const.QQPLAY_TYPE_PUZZLE_BACKGROUND, 0, Const.QQPLAY_TYPE_TEXT_COLOR, 0, 0, true));

        // Callbacks are attached before the adapter is created so every fragment has one when it
        // first reports.
        doFragmentCallBack();

        myAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        // Keeping every page alive preserves each tab's state while switching tabs.
        mViewpager.setOffscreenPageLimit(fragments.size());
        mViewpager.setAdapter(myAdapter);
        mTablayout.setViewPager(mViewpager);
    }

    protected void doFragmentCallBack() {
        for (BasemoreFragment basemoreFragment : fragments) {
            basemoreFragment.setCallback(new FragmentCallback() {
                @Override
                public void successCallback(Bundle bundle, int nextType) {
                    // nextType codes: 2 radius, 4 padding, 3 margin with lines shown, 5 background
                    // image, 6 background colour, 7 filter, 8 layout ratio, 9 a different
                    // template.
                    if (nextType == 2) {
                        radius = bundle.getInt("radius");
                        puzzleView.setPieceRadian(radius);
                        puzzleView.setNeedDrawLine(false);
                    } else if (nextType == 4) {
                        padding = bundle.getInt("padding");
                        puzzleView.setPiecePadding(padding);
                        puzzleView.setNeedDrawLine(false);
                    } else if (nextType == 3) {
                        int margin = bundle.getInt("margin");
                        puzzleView.setNeedDrawLine(true);
                        puzzleView.setLineSize(margin);
                    } else if (nextType == 5) {
                        String bgPath = bundle.getString("bgPath");
                        bgColor = bundle.getString("bgColor");
                        if (!Utils.isEmptyString(bgColor)) {
                            puzzleView.setCanvasBgColor(Color.parseColor(bgColor));
                        }
                        // The background image is set even when a colour was also given, so it is
                        // applied after the colour.
                        Bitmap mBitmap = BitmapFactory.decodeFile(bgPath);
                        puzzleView.setCanvasBg(mBitmap);
                        puzzleView.setNeedDrawLine(false);
                    } else if (nextType == 6) {
                        bgColor = bundle.getString("bgColor");
                        puzzleView.setCanvasBgColor(Color.parseColor(bgColor));
                        puzzleView.setNeedDrawLine(false);
                    } else if (nextType == 7) {
                        gpuFilter = bundle.getString("filter");
                        // Clearing the cache makes every filter start from freshly loaded
                        // originals, so filters never stack.
                        bitmapPaintPicaso.clear();
                        // Choosing no filter rebuilds directly; loadPhoto then loads the
                        // unfiltered files because the cache is empty.
                        if (FilterUtils.FILTER_NONE.endsWith(gpuFilter)) {
                            refreshPuzzleView(false);
                        } else {
                            // Message 120 runs fetchAllBitmap, which posts 119 once every photo is
                            // in, and that applies the filter.
                            puzzleHandler.sendEmptyMessage(120);
                        }
                    } else if (nextType == 8) {
                        puzzleLayoutRatioType = bundle.getInt("puzzleLayoutRatioType");
                        refreshPuzzleView(false);
                    } else if (nextType == 9) {
                        id = bundle.getInt("id");
                        // Loading a new template ends in loadDressupOneResult and a full
                        // refreshPuzzleView(true), resizing the view for the new cover.
                        getDressupOnePresenter.getDressup(id);
                    }
                }

                @Override
                public void successCallback2(Bundle bundle) {

                }

                @Override
                public void failCallback(String msg) {
                    toast(msg);
                }

                @Override
                public void successCallback(Bundle bundle) {

                }
            });
        }
    }

    /**
     * With true, sizes the view to fit the cover and recomputes scaleX and scaleY; with false,
     * reuses the last scale and cover. In both cases it rebuilds the layout and reloads the
     * pieces.
     */
    private void refreshPuzzleView(boolean isRecoverCoordinate) {
        if (isRecoverCoordinate) {
            int canvasWidth = XDensityUtils.getScreenWidth();
            // The free height is the screen height minus the tab pager, tab bar and divider, so
            // the poster fits above the tabs.
            int canvasHeight = XDensityUtils.getScreenHeight() - mViewpager.getHeight() - llTabLayout.getHeight() - vLine.getHeight();
            ArrayList list = PuzzleUtils.getCenterIntoScale(orgCoversBitmap, canvasWidth, canvasHeight, false);
            // The helper's list holds width then height; each is parsed as a float string and
            // truncated to an int.
            int width = (int) Float.parseFloat(list.get(0).toString());
            int height = (int) Float.parseFloat(list.get(1).toString());
            ViewGroup.LayoutParams layoutParams = puzzleView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            puzzleView.setLayoutParams(layoutParams);

            float orgWidth = orgCoversBitmap.getWidth();
            float orgHeight = orgCoversBitmap.getHeight();

            //根据比例坐标适配
            scaleX = (float) MathUtil.div(width, orgWidth);
            scaleY = (float) MathUtil.div(height, orgHeight);

            // For example, a 1080×1920 cover shown at 540×960 gives scaleX = scaleY = 0.5 and is
            // resized to 540×960.
            orgCoversBitmap = PuzzleUtils.resizeImage(orgCoversBitmap, width, height);
            puzzleView.setFgBitmap(orgCoversBitmap);
        }

        if (!Utils.isEmptyString(bgColor)) {
            puzzleView.setCanvasBgColor(Color.parseColor(bgColor));
        }

        // Needs areaPointsList and the scale factors from an earlier sized refresh.
        puzzleLayout = PuzzleUtils.getCoordinateLayout(areaPointsList, scaleX, scaleY);

        puzzleView.setPuzzleLayout(puzzleLayout);
        puzzleView.setTouchEnable(true);
        // Line size 0 hides the separator lines; only the margin option turns them back on.
        puzzleView.setLineSize(0);
        puzzleView.setLineColor(getResources().getColor(R.color.color_selected_line));
        puzzleView.setSelectedLineColor(getResources().getColor(R.color.color_selected_line));
        puzzleView.setHandleBarColor(getResources().getColor(R.color.color_selected_line));
        puzzleView.setAnimateDuration(300);
        puzzleView.setPieceRadian(radius);
        puzzleView.setPiecePadding(padding);

        // load the pieces once the view has processed the new layout
        puzzleView.post(new Runnable() {
            @Override
            public void run() {
                loadPhoto();
            }
        });

    }

    public void fetchAllBitmap() {
        // Loads each photo into its own slot; they go to bitmapPaintPicaso in photo order and
        // message 119 is sent only when all count have arrived.
        final int count = bitmapPaint.size() > puzzleLayout.getAreaCount() ? puzzleLayout.getAreaCount() : bitmapPaint.size();
        final List<Bitmap> loaded = new ArrayList<>(Collections.nCopies(count, (Bitmap) null));
        for (int i = 0; i < count; i++) {
            final int index = i;
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    loaded.set(index, bitmap);
                    targets.remove(this);
                    // The cache is filled in photo order in one step, so addGPUFilter never sees a
                    // partial list.
                    if (!loaded.contains(null)) {
                        bitmapPaintPicaso.addAll(loaded);
                        puzzleHandler.sendEmptyMessage(119);
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // A failed load leaves its slot null, so no 119 message is sent in that round.
                    targets.remove(this);
                    Toast.makeText(context, "获取数据失败，重新试试哦", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };

            RequestCreator creator = Picasso.get().load("file:///" + bitmapPaint.get(i));
            creator.resize(deviceWidth, deviceWidth)
                    .centerInside()
                    .config(Bitmap.Config.RGB_565)
                    .into(target);
            targets.add(target);
        }
    }

    /**
     * Runs on the UI thread through the handler, filtering each cached bitmap in place before
     * rebuilding the view.
     */
    private void addGPUFilter() {
        GPUImage mGPUImage = new GPUImage(context);
        // gpuFilter is the name last sent by the filter tab.
        mGPUImage.setFilter(FilterUtils.match4Filter(context, gpuFilter));

        for (int i = 0; i < bitmapPaintPicaso.size(); i++) {
            Bitmap bitmap = mGPUImage.getBitmapWithFilterApplied(bitmapPaintPicaso.get(i));
            bitmapPaintPicaso.set(i, bitmap);
        }

        // Rebuilds with the current scale; loadPhoto then uses the filtered cache.
        refreshPuzzleView(false);
    }

    @Override
    public void loadDressupOneResult(DressupData.ResultBean dressupData) {
        // Template lists are indexed by photo count minus one, so the template must offer a
        // variant for that many photos.
        String orgCover = dressupData.getOrg_covers().get(selectedCount - 1);
        areaPointsList = dressupData.getArea_points().get(selectedCount - 1);
        bgColor = dressupData.getOrg_color();

        XGlideUtils.glideBitmap(context, Utils.setUri(orgCover), new XGlideUtils.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void success(Bitmap result) {
                orgCoversBitmap = result;
                // Posts to the handler so the sized refresh runs on the main thread.
                puzzleHandler.sendEmptyMessage(121);
            }

            @Override
            public void onFailed() {
                Toast.makeText(context, "获取数据失败，重新试试哦", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Holds the activity weakly so a queued message does not keep a closed screen alive; such
     * messages are dropped.
     */
    private static class PuzzlePinHandler extends Handler {
        private final WeakReference<PosterPinProcessActivity> mReference;

        PuzzlePinHandler(PosterPinProcessActivity activity) {
            mReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PosterPinProcessActivity activity = mReference.get();
            if (activity == null) return;
            if (msg.what == 119) {
                activity.addGPUFilter();
            } else if (msg.what == 120) {
                activity.fetchAllBitmap();
            } else if (msg.what == 121) {
                activity.refreshPuzzleView(true);
            }
        }
    }
}
