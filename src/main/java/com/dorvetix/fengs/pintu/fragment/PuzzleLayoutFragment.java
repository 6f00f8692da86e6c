/*
 * Shows a horizontal strip of puzzle layouts sized to the chosen photos and reports the user's
 * choices to the host. Each selected path is loaded by Picasso as a small bitmap, and every
 * arrival rebuilds the strip for the current bitmap count. Tapping a layout makes it the only
 * selected one and sends its theme and whether it is slanted, with code 1. Tapping the ratio
 * control cycles through five aspect ratios and sends the new one, with code 8.
 */
package com.dorvetix.fengs.pintu.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.pintu.PuzzleUtils;
import com.dorvetix.fengs.pintu.adapter.PuzzleAdapter;
import com.dorvetix.fengs.pintu.adapter.PuzzleMinAdapter;
import com.dorvetix.fengs.util.AnimUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLayoutFragment extends BasemoreFragment {

    private int loyoutThemeId;
    private int puzzleLayoutType;

    /**
     * Picasso holds targets only weakly, so pending loads are kept here to stop them being
     * collected before they deliver. A load that fails is never removed from this list.
     */
    private final List<Target> targets = new ArrayList<>();
    /**
     * Bitmaps are appended in arrival order, which need not match the order of selectedPath.
     */
    private final List<Bitmap> bitmaps = new ArrayList<>();
    private List<String> selectedPath = new ArrayList<>();

    private PuzzleAdapter puzzleAdapter;
    @BindView(R.id.a_recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_layout)
    ImageView ivLayout;
    @BindView(R.id.tv_layout)
    TextView tvLayout;

    private int puzzleLayoutRatioType = 1;//1 1：1 2 3：4 3 4：3 4 9：16 5 16：9

    /**
     * The list is stored by reference, not copied, and may be null; initRecyclerviewData then
     * loads nothing.
     */
    public static PuzzleLayoutFragment getInstance(List<String> selectedPath, boolean autoload) {
        PuzzleLayoutFragment fragment = new PuzzleLayoutFragment();
        fragment.autoload = autoload;
        fragment.selectedPath = selectedPath;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_puzzlelayout, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initRecyclerview must run first because it creates puzzleAdapter, which initListener
        // dereferences.
        initRecyclerview();
        initListener();
    }

    @Override
    public void initData() {

    }

    private void initListener() {
        puzzleAdapter.setOnItemClickListener(new PuzzleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PuzzleLayout puzzleLayout, int theme, int position) {
                List<PuzzleLayout> puzzleLayouts = puzzleAdapter.getLayoutData();
                // Tapping the layout that is already selected does nothing: no refresh and no
                // callback.
                if (puzzleLayouts.get(position).getSelected()) {
                    return;
                }
                for (int i = 0; i < puzzleLayouts.size(); i++) {
                    // Exactly one layout ends up selected, the one at the tapped position.
                    puzzleLayouts.get(i).setSelected(i == position ? true : false);
                }
                puzzleAdapter.setLayoutData(puzzleLayouts);
                puzzleAdapter.refreshData();

                loyoutThemeId = theme;

                Bundle bundle = new Bundle();
                bundle.putInt("themeId", loyoutThemeId);
                // A slanted layout is reported as type 0, and any other layout as type 1.
                if (puzzleLayout instanceof SlantPuzzleLayout) {
                    //切换了斜向布局
                    puzzleLayoutType = 0;
                    bundle.putInt("puzzleLayoutType", puzzleLayoutType);
                } else {
                    puzzleLayoutType = 1;
                    bundle.putInt("puzzleLayoutType", puzzleLayoutType);
                }
                fragmentCallBack.successCallback(bundle, 1);
            }
        });
    }

    private void initRecyclerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The strip's size does not depend on its contents, so adapter changes skip a full
        // relayout.
        mRecyclerView.setHasFixedSize(true);
        PuzzleMinAdapter puzzleMinAdapter = new PuzzleMinAdapter();
        puzzleAdapter = puzzleMinAdapter;
        mRecyclerView.setAdapter(puzzleMinAdapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        initRecyclerviewData();
    }

    public void initRecyclerviewData() {
        // Clearing both lists restarts the bitmap count from zero before the new loads begin.
        bitmaps.clear();
        targets.clear();

        // A null or empty path list starts no loads, so the adapter is never given layouts.
        if (selectedPath != null && selectedPath.size() > 0) {
            for (int i = 0, size = selectedPath.size(); i < size; i++) {
                fetchBitmap(selectedPath.get(i));
            }
        }
    }

    public void fetchBitmap(String path) {
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Each loaded bitmap triggers a rebuild. With three paths the strip is rebuilt
                // three times, for 1, 2 and 3 bitmaps; failed loads add nothing, so the count can
                // stay below the number of paths.
                bitmaps.add(bitmap);
                refreshLayout();
                // Once the bitmap has arrived, this target no longer needs the strong reference
                // that keeps it alive.
                targets.remove(this);
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        // The path becomes a file URI by prefixing it. Each image is scaled to fit inside 300×300
        // with its aspect ratio kept, and decoded as RGB_565, which has no alpha and uses half the
        // memory of ARGB_8888.
        Picasso.get()
                .load("file:///" + path)
                .resize(300, 300)
                .centerInside()
                .config(Bitmap.Config.RGB_565)
                .into(target);
        targets.add(target);
    }

    private void refreshLayout() {
        // Posting defers the rebuild to the recycler view's message queue, so the adapter is
        // updated after the current work on the UI thread finishes.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Layouts are requested for the number of bitmaps loaded so far and passed
                // together with those bitmaps.
                puzzleAdapter.refreshData(PuzzleUtils.getPuzzleLayouts(bitmaps.size()), bitmaps);
            }
        });
    }

    @OnClick({R.id.ll_layout})
    public void onClick(View v) {
        // ll_layout is the only id bound to this handler.
        switch (v.getId()) {
            case R.id.ll_layout:
                AnimUtil.animImageView(ivLayout, false);
                // The ratio cycles 1→2→3→4→5→1. For example, from 1:1 a tap shows the 3:4 icon and
                // label and sends 2. A value outside 1–5 would match no branch and be sent
                // unchanged.
                if (puzzleLayoutRatioType == 1) {
                    puzzleLayoutRatioType = 2;
                    ivLayout.setImageResource(R.drawable.lt_3_4);
                    tvLayout.setText("3:4");
                } else if (puzzleLayoutRatioType == 2) {
                    puzzleLayoutRatioType = 3;
                    ivLayout.setImageResource(R.drawable.lt_4_3);
                    tvLayout.setText("4:3");
                } else if (puzzleLayoutRatioType == 3) {
                    puzzleLayoutRatioType = 4;
                    ivLayout.setImageResource(R.drawable.lt_9_16);
                    tvLayout.setText("9:16");
                } else if (puzzleLayoutRatioType == 4) {
                    puzzleLayoutRatioType = 5;
                    ivLayout.setImageResource(R.drawable.lt_16_9);
                    tvLayout.setText("16:9");
                } else if (puzzleLayoutRatioType == 5) {
                    puzzleLayoutRatioType = 1;
                    ivLayout.setImageResource(R.drawable.lt_1_1);
                    tvLayout.setText("1:1");
                }

                // Code 8 tells the host the ratio changed. The message is sent on every tap, after
                // the icon and label have been updated.
                Bundle bundle = new Bundle();
                bundle.putInt("puzzleLayoutRatioType", puzzleLayoutRatioType);
                fragmentCallBack.successCallback(bundle, 8);
                break;
        }
    }

}
