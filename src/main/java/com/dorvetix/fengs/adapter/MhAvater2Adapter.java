package com.dorvetix.fengs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.bean.GetAvatarsData;
import com.dorvetix.fengs.util.XDensityUtils;

import java.util.List;

/**
 * Home feed section: the pictures of a set of any other category, three square cells in a row.
 * Tapping a picture opens the paged preview of the set.
 */
public class MhAvater2Adapter extends DelegateAdapter.Adapter<MhAvater2Adapter.ViewHolder> {
    private final Context mContext;
    private final LayoutHelper mLayoutHelper;
    private final int mCount;
    private final int mViewType;
    private final List<String> imgs;
    private final GetAvatarsData.ResultBean datas;

    public MhAvater2Adapter(Context context, LayoutHelper layoutHelper, int count, int viewType,
                              List<String> imgs, GetAvatarsData.ResultBean datas) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mCount = count;
        this.mViewType = viewType;
        this.imgs = imgs;
        this.datas = datas;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mh_avater2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 3 cells side by side with 10dp gaps and 15dp page margins.
        int width = (XDensityUtils.getScreenWidth() - XDensityUtils.dp2px(30) - XDensityUtils.dp2px(10) * (3 - 1)) / 3;
        MhImages.bind(mContext, holder.cells, imgs, width, width);
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView[] cells;

        ViewHolder(View itemView) {
            super(itemView);
            cells = new ImageView[]{
                    (ImageView) itemView.findViewById(R.id.iv_mh_img_1),
                    (ImageView) itemView.findViewById(R.id.iv_mh_img_2),
                    (ImageView) itemView.findViewById(R.id.iv_mh_img_3)
            };
        }
    }
}
