/*
 * Feeds a ZBannerAdapter from a list of VIP-right beans. getCount reports the list size, or 0 for
 * a null list, and getItem builds a new DetailFragment for each position. That fragment carries
 * the bean's brief and description in its argument Bundle, and onCreateView reads them back onto
 * its two text views. The adapter keeps the list reference it was given rather than a copy, so the
 * caller's later edits to that list show up on the next getCount or getItem.
 */
package com.dorvetix.fengs.global.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.global.api.bean.BeanVipDetail;
import com.zhuang.zbannerlibrary.ZBannerAdapter;

import java.util.List;

/**
 * Pages of the "VIP rights" banner on the VIP screens: one page per right, showing its short
 * line and its explanation.
 */
public class VipDetailAdapter extends ZBannerAdapter {

    private final List<BeanVipDetail.Bean> mList;

    public VipDetailAdapter(FragmentManager fm, List<BeanVipDetail.Bean> list) {
        super(fm);
        mList = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // mList.get throws for a position outside 0..size-1, so positions must stay below what
        // getCount returned for the same list.
        BeanVipDetail.Bean bean = mList.get(position);
        return DetailFragment.newInstance(bean.getBrief(), bean.getDescription());
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    /** One banner page; the texts travel as arguments so the page can be recreated. */
    public static class DetailFragment extends Fragment {

        /**
         * The keys "brief" and "description" must match the ones onCreateView reads, or the page
         * shows the layout's default texts.
         */
        static DetailFragment newInstance(String brief, String description) {
            DetailFragment fragment = new DetailFragment();
            Bundle args = new Bundle();
            args.putString("brief", brief);
            args.putString("description", description);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View view = inflater.inflate(R.layout.item_vip_detail, container, false);
            Bundle args = getArguments();
            // Without arguments the inflated layout is returned unchanged, with whatever texts the
            // layout defines.
            if (args != null) {
                ((TextView) view.findViewById(R.id.tv_brief)).setText(args.getString("brief"));
                ((TextView) view.findViewById(R.id.tv_description)).setText(args.getString("description"));
            }
            return view;
        }
    }
}
