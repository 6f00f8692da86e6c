/*
 * Stand-in for the vlayout API used by this app: DelegateAdapter, one RecyclerView adapter
 * made of a list of section adapters (DelegateAdapter.Adapter) shown one after another. Each
 * section's LayoutHelper decides its columns on the VirtualLayoutManager grid, and a section
 * background colour is painted behind its items. With hasConsistItemType, sections share view
 * types as they are (same type = same layout); otherwise each section's types are kept apart.
 */
package com.alibaba.android.vlayout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A section: an ordinary adapter that also names its LayoutHelper. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public abstract LayoutHelper onCreateLayoutHelper();
    }

    private final VirtualLayoutManager layoutManager;
    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    private final List<LayoutHelper> helpers = new ArrayList<>();
    private final Map<Integer, Adapter> typeOwner = new HashMap<>();
    private final Map<Integer, Integer> typeOriginal = new HashMap<>();
    private final SectionBackground background = new SectionBackground();

    /**
     * Each change a section reports, even a single inserted or removed item, is passed on as
     * notifyDataSetChanged, so the whole list rebinds. The vlayout DelegateAdapter instead
     * forwards each range shifted by the section's start position.
     */
    private final RecyclerView.AdapterDataObserver relay = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        this.layoutManager = layoutManager;
        this.hasConsistItemType = hasConsistItemType;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int index = findSection(position);
                if (index < 0) return DelegateAdapter.this.layoutManager.getSpanCount();
                int offset = position - sectionStart(index);
                return helpers.get(index).getItemSpanSize(offset, adapters.get(index).getItemCount(),
                        DelegateAdapter.this.layoutManager.getSpanCount());
            }
        });
    }

    public DelegateAdapter(VirtualLayoutManager layoutManager) {
        this(layoutManager, true);
    }

    /** Replaces all sections. */
    public void setAdapters(List<Adapter> list) {
        for (Adapter a : adapters) {
            a.unregisterAdapterDataObserver(relay);
        }
        adapters.clear();
        helpers.clear();
        typeOwner.clear();
        typeOriginal.clear();
        addAdapters(list);
    }

    /** Appends sections after the present ones. */
    public void addAdapters(List<Adapter> list) {
        for (Adapter a : list) {
            adapters.add(a);
            helpers.add(a.onCreateLayoutHelper());
            a.registerAdapterDataObserver(relay);
        }
        int spans = 1;
        for (LayoutHelper h : helpers) {
            spans = lcm(spans, Math.max(1, h.getSpanCount()));
        }
        layoutManager.setSpanCount(spans);
        layoutManager.getSpanSizeLookup().invalidateSpanIndexCache();
        notifyDataSetChanged();
    }

    public int getAdaptersCount() {
        return adapters.size();
    }

    private static int lcm(int a, int b) {
        int x = a, y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        return a / x * b;
    }

    private int sectionStart(int index) {
        int start = 0;
        for (int i = 0; i < index; i++) {
            start += adapters.get(i).getItemCount();
        }
        return start;
    }

    private int findSection(int position) {
        int start = 0;
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < start + count) return i;
            start += count;
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return sectionStart(adapters.size());
    }

    @Override
    public int getItemViewType(int position) {
        int index = findSection(position);
        Adapter adapter = adapters.get(index);
        int type = adapter.getItemViewType(position - sectionStart(index));
        int key = hasConsistItemType ? type : (index << 16) | (type & 0xFFFF);
        if (!typeOwner.containsKey(key)) {
            typeOwner.put(key, adapter);
            typeOriginal.put(key, type);
        }
        return key;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Adapter adapter = typeOwner.get(viewType);
        return adapter.onCreateViewHolder(parent, typeOriginal.get(viewType));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int index = findSection(position);
        adapters.get(index).onBindViewHolder(holder, position - sectionStart(index));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.removeItemDecoration(background);
        recyclerView.addItemDecoration(background);
    }

    /** Paints each section's background colour behind the rows its visible items occupy. */
    private class SectionBackground extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int section = -1;
            float top = 0, bottom = 0;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position == RecyclerView.NO_POSITION) continue;
                int index = findSection(position);
                if (index != section) {
                    paintSection(c, parent, section, top, bottom);
                    section = index;
                    top = child.getTop();
                    bottom = child.getBottom();
                } else {
                    top = Math.min(top, child.getTop());
                    bottom = Math.max(bottom, child.getBottom());
                }
            }
            paintSection(c, parent, section, top, bottom);
        }

        private void paintSection(Canvas c, RecyclerView parent, int section, float top, float bottom) {
            if (section < 0 || section >= helpers.size()) return;
            int color = helpers.get(section).getBgColor();
            if (color == 0) return;
            paint.setColor(color);
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
        }
    }
}
