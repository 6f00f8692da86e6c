/*
 * Supplies a classic list or grid view with one item_privilege row per Privilege, showing its icon
 * resource, title and description. A null list counts as empty. Rows are recycled through a
 * ViewHolder kept in each view's tag, so child views are looked up once per inflated row.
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
import com.dorvetix.fengs.mvp.bean.Privilege;

import java.util.List;

public class VipPrivilegeAdapter extends BaseAdapter {

    private final Context context;

    private final List<Privilege> privileges;

    public VipPrivilegeAdapter(Context context, List<Privilege> privileges) {
        this.context = context;
        this.privileges = privileges;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows rather than throwing.
        return privileges == null ? 0 : privileges.size();
    }

    @Override
    public Object getItem(int position) {
        // A position outside the list throws from List.get.
        return privileges == null ? null : privileges.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated and its child views are cached in the tag; recycled rows reuse
        // that holder instead of calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_privilege, null);
            viewHolder = new ViewHolder();
            viewHolder.ivRes = (ImageView) convertView.findViewById(R.id.iv_res);
            viewHolder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Adapter views ask only for positions below getCount, so the list is non-null whenever
        // this runs.
        Privilege privilege = privileges.get(position);
        viewHolder.ivRes.setImageResource(privilege.getRes());
        viewHolder.tvDesc.setText(privilege.getDesc());
        viewHolder.tvTitle.setText(privilege.getTitle());
        return convertView;
    }


    /**
     * Caches one row's child views, stored in and read back from the row's tag.
     */
    class ViewHolder {
        ImageView ivRes;
        TextView tvTitle;
        TextView tvDesc;
    }
}
