package com.dorvetix.fengs.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.dorvetix.fengs.R;
import com.dorvetix.fengs.fragment.BannerFragment;
import com.dorvetix.fengs.mvp.bean.Banner;
import com.dorvetix.fengs.mvp.data.BannersData;
import com.dorvetix.fengs.util.XDensityUtils;
import com.zhuang.zbannerlibrary.ZBanner;
import com.zhuang.zbannerlibrary.ZBannerAdapter;

import java.util.List;

/**
 * Home feed section: the banner carousel at the top, half as high as the screen is wide. Each
 * banner is a BannerFragment page (it opens its link when tapped); with three or more banners
 * the carousel turns by itself.
 */
public class MhBannerAdapter extends MhSectionAdapter<MhBannerAdapter.ViewHolder> {
    private final BannersData bannersData;
    private final FragmentManager fragmentManager;

    public MhBannerAdapter(Context context, LayoutHelper layoutHelper, int count, int viewType,
                           BannersData bannersData, FragmentManager fragmentManager) {
        super(context, layoutHelper, count, viewType);
        this.bannersData = bannersData;
        this.fragmentManager = fragmentManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflate(parent, R.layout.item_mh_banner));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ViewGroup.LayoutParams lp = holder.banner.getLayoutParams();
        lp.height = XDensityUtils.getScreenWidth() / 2;
        holder.banner.setLayoutParams(lp);
        // The pages are set once per holder; rebinding the same holder keeps the running carousel.
        if (holder.banner.getAdapter() != null) {
            return;
        }
        final List<Banner> banners = bannersData.getResult();
        holder.banner.setAdapter(new ZBannerAdapter(fragmentManager) {
            @NonNull
            @Override
            public Fragment getItem(int index) {
                return BannerFragment.newInstance(banners.get(index), index);
            }

            @Override
            public int getCount() {
                return banners.size();
            }
        });
        if (banners.size() > 2) {
            holder.banner.star(3000, 2000);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ZBanner banner;

        ViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.mh_banner);
        }
    }
}
