/*
 * Backs an AdapterView with the ranking list and reuses row views through a ViewHolder kept in
 * each row's tag. getView inflates item_invite_celebrity only when no convertView is passed. It
 * then rewrites all four child views from the ShareRanks at that position. The place number comes
 * from the position, so the list must already be in rank order.
 */
package com.dorvetix.fengs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.mvp.bean.ShareRanks;
import com.dorvetix.fengs.util.XGlideUtils;

import java.util.List;

/**
 * Rows of the invite ranking: place, avatar, nickname and number of invited users.
 */
public class InviteCelebrityAdapter extends BaseAdapter {
    private final Context context;
    private final List<ShareRanks> list;

    public InviteCelebrityAdapter(Context context, List<ShareRanks> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown instead of a crash.
        return list == null ? 0 : list.size();
    }

    @Override
    public ShareRanks getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, which holds only while the list keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused view already carries its ViewHolder in the tag, so the findViewById lookups run
        // once for each inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_invite_celebrity, parent, false);
            holder = new ViewHolder();
            holder.tvRank = convertView.findViewById(R.id.tv_rank);
            holder.ivAvatar = convertView.findViewById(R.id.iv_rank_avatar);
            holder.tvName = convertView.findViewById(R.id.tv_rank_name);
            holder.tvCount = convertView.findViewById(R.id.tv_rank_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShareRanks item = list.get(position);
        // Places start at 1: position 0 shows "1".
        holder.tvRank.setText(String.valueOf(position + 1));
        holder.tvName.setText(item.getNickname());
        // A null invite_count shows as "邀请0人"; any other value is joined as is, so 5 reads "邀请5人".
        holder.tvCount.setText("邀请" + (item.getInvite_count() == null ? "0" : item.getInvite_count()) + "人");
        XGlideUtils.glide(context, item.getAvatar(), holder.ivAvatar);
        return convertView;
    }

    private static class ViewHolder {
        TextView tvRank;
        ImageView ivAvatar;
        TextView tvName;
        TextView tvCount;
    }
}
