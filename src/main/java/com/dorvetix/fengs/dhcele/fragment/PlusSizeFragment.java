/*
 * Hosts one of two adjustment panels, chosen by adjustType. With 6021 it shows the size, corner
 * and shadow seek bars. With 6023 it shows the stroke seek bar and a horizontal list of colour
 * items, fetched page by page from ModelDressup. Every user change is packed into a Bundle and
 * passed to fragmentCallBack.successCallback with the code of its panel. Paging state (PAGE,
 * mCurrentCounter, isErr) is shared between setData's response handler and onLoadMoreRequested.
 * Any other adjustType makes no panel visible and registers no listeners.
 */
package com.dorvetix.fengs.dhcele.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.RequestMap;
import com.dorvetix.fengs.global.api.bean.BeanDressups;
import com.dorvetix.fengs.global.base.BasemoreFragment;
import com.dorvetix.fengs.global.model.ModelBase;
import com.dorvetix.fengs.global.model.ModelDressup;
import com.dorvetix.fengs.pintu.adapter.PuzzleBgColorAdapter;
import com.dorvetix.fengs.util.LogicUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlusSizeFragment extends BasemoreFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * ButterKnife assigns these fields in onCreateView, so they are null before it runs and after
     * unbind.
     */
    @BindView(R.id.ll_photo_size)
    LinearLayout llPhotoSize;
    @BindView(R.id.ll_photo_stroke)
    LinearLayout llPhotoStroke;
    @BindView(R.id.weather_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.sb_stroke)
    SeekBar sbStroke;
    @BindView(R.id.sb_size)
    SeekBar sbSize;
    @BindView(R.id.sb_corner)
    SeekBar sbCorner;
    @BindView(R.id.sb_shadow)
    SeekBar sbShadow;

    /**
     * Picks the panel in onCreateView and decides whether setData sends a request. It is set only
     * by the getInstance factories.
     */
    private int adjustType;

    private PuzzleBgColorAdapter bgColorAdapter;

    /**
     * Holds the adapter's own data list, captured on each item click and changed in place to move
     * the selection.
     */
    private List<BeanDressups.Bean> list;

    /**
     * These are sent as the "type", "cateid" and "ishot" request parameters. The one-argument
     * factory leaves them at 0.
     */
    private int type;
    private int cateid;
    private int ishot;

    /**
     * PAGE is the 1-based page that the response handler compares against: on page 1 it replaces
     * the list, on later pages it appends. mCurrentCounter is the size of the last response, or 0
     * after an empty one. isErr is set true after any non-empty response, and onLoadMoreRequested
     * fetches the next page only while it is true.
     */
    private int PAGE = 1;
    private final int COUNT = 20;
    private int mCurrentCounter;
    private boolean isErr;

    public static PlusSizeFragment getInstance(int type) {
        PlusSizeFragment sf = new PlusSizeFragment();
        sf.adjustType = type;
        return sf;
    }

    /**
     * The Integer arguments are unboxed into int fields, so passing null for type, cateid or ishot
     * throws NullPointerException.
     */
    public static PlusSizeFragment getInstance(int adjustType, Integer type, Integer cateid, Integer ishot, boolean autoload) {
        PlusSizeFragment sf = new PlusSizeFragment();
        sf.adjustType = adjustType;
        sf.type = type;
        sf.cateid = cateid;
        sf.ishot = ishot;
        sf.autoload = autoload;
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plussize, container, false);
        ButterKnife.bind(this, view);

        if (adjustType == 6021) {
            llPhotoSize.setVisibility(View.VISIBLE);
            initEvent2();
        } else if (adjustType == 6023) {
            llPhotoStroke.setVisibility(View.VISIBLE);
            // initRecyclerview must run before initEvent1, because initEvent1 sets a click
            // listener on the bgColorAdapter that initRecyclerview creates.
            initRecyclerview();
            initEvent1();
        }
        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initRecyclerview() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true); //使RecyclerView保持固定的大小
        ((DefaultItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        bgColorAdapter = new PuzzleBgColorAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(bgColorAdapter);

        // Sends the first request as soon as the empty adapter is attached.
        setData(PAGE);
    }

    private void setData(int page) {
        // When autoload is false no request is sent and the list stays empty.
        if (!autoload) return;

        if (adjustType == 6023) {
            Map<String, String> requestMap = RequestMap.getRequestMap(mContext);
            requestMap.put("type", String.valueOf(type));
            requestMap.put("cateid", String.valueOf(cateid));
            requestMap.put("ishot", String.valueOf(ishot));

            requestMap.put("page", String.valueOf(page));
            requestMap.put("count", String.valueOf(COUNT));
            ModelDressup.getDressups(mContext, requestMap, new ModelBase.OnRespListener<BeanDressups>() {
                @Override
                public void onResponse(BeanDressups t) {
                    // An empty page leaves the adapter unchanged. It zeroes the counter, so the
                    // next load-more check ends paging.
                    if (t.getData().getList().size() == 0) {
                        mCurrentCounter = 0;
                        return;
                    }
                    // This tests the PAGE field, not the page argument, so the branch follows the
                    // current paging state.
                    if (PAGE == 1) {
                        bgColorAdapter.setNewData(t.getData().getList());
                    } else {
                        bgColorAdapter.addData(t.getData().getList());
                    }
                    isErr = true;
                    mCurrentCounter = t.getData().getList().size();
                    // The load-more listener is attached only when page 1 comes back full. For
                    // example, 20 items enables paging, while 15 items never attaches it, so the
                    // list stops there.
                    if (PAGE == 1) {
                        if (mCurrentCounter == COUNT) {
                            setLoadMoreListener();
                        }
                    }
                }
            });
        }
    }

    private void setLoadMoreListener() {
        bgColorAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

    private void initEvent1() {
        sbStroke.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The listener sends every progress change, whether user-driven or set in code,
                // because fromUser is ignored.
                Bundle bundle = new Bundle();
                bundle.putInt("stroke", progress);
                fragmentCallBack.successCallback(bundle, 6023);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        bgColorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stops at the login dialog check. An unsuccessful check leaves the selection
                // unchanged.
                if (!LogicUtils.isLoginDialog(mContext)) return;
                list = adapter.getData();
                // Tapping the item that is already selected does nothing and sends no callback.
                if (list.get(position).isSelected()) return;
                // Items flagged need_vip continue only when isVipDialog returns true.
                if (list.get(position).isNeed_vip()) {
                    if (!LogicUtils.isVipDialog(mContext)) {
                        return;
                    }
                }

                // Leaves exactly one item selected. For example, a tap at position 2 of 5 sets
                // index 2 true and indices 0, 1, 3 and 4 false.
                for (int j = 0; j < list.size(); j++) {
                    if (j == position) {
                        list.get(j).setSelected(true);
                    } else {
                        list.get(j).setSelected(false);
                    }
                }
                // Handing the same list back through setNewData redraws the rows so the new
                // selection shows.
                bgColorAdapter.setNewData(list);
                Bundle bundle = new Bundle();
                // Reports the chosen item's org_color under "bgColor", with the same code 6023
                // that the stroke bar uses.
                bundle.putString("bgColor", list.get(position).getOrg_color());
                fragmentCallBack.successCallback(bundle, 6023);
            }
        });
    }

    protected void initEvent2() {
        // Each of the three bars reports its progress under its own key ("size", "corner",
        // "shadowWidth") with code 6021, so the receiver tells them apart by key.
        sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bundle bundle = new Bundle();
                bundle.putInt("size", progress);
                fragmentCallBack.successCallback(bundle, 6021);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbCorner.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bundle bundle = new Bundle();
                bundle.putInt("corner", progress);
                fragmentCallBack.successCallback(bundle, 6021);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbShadow.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Bundle bundle = new Bundle();
                bundle.putInt("shadowWidth", progress);
                fragmentCallBack.successCallback(bundle, 6021);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void refreshData() {
        // Requests the current PAGE again. Because PAGE is unchanged, page 1 replaces the list and
        // later pages append to it.
        setData(PAGE);
    }

    @Override
    public void onLoadMoreRequested() {
        // After 1000 ms, a last count below 20 ends paging. Otherwise, if isErr is true, the code
        // advances PAGE, requests that page and marks loading complete without waiting for the
        // response. If isErr is false, it reports failure and sets isErr, so the next request goes
        // ahead. For example, pages of 20, 20 and 7 items lead to loadMoreEnd on the next call
        // after page 3.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentCounter < COUNT) {
                    //数据全部加载完毕
                    bgColorAdapter.loadMoreEnd();
                } else {
                    if (isErr) {
                        //成功获取更多数据
                        PAGE++;
                        setData(PAGE);
                        bgColorAdapter.loadMoreComplete();
                    } else {
                        //获取更多数据失败
                        isErr = true;
                        bgColorAdapter.loadMoreFail();
                    }
                }
            }
        }, 1000);
    }
}
