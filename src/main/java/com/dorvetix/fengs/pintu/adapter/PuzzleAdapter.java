/*
 * Builds a RecyclerView list of puzzle layout previews. The host hands in layouts and photos
 * through refreshData(layouts, bitmaps), and onBindViewHolder draws each layout into a PuzzleView
 * that ignores touch, filling its areas with the photos. A tap reports the layout at the tapped
 * row to the OnItemClickListener. Selection is not tracked here: each row's selected look is read
 * from PuzzleLayout.getSelected(), so the host flips those flags and calls refreshData() to
 * redraw. Subclasses such as PuzzleMinAdapter choose only the item layout, which must hold a
 * PuzzleView with id puzzle.
 */
package com.dorvetix.fengs.pintu.adapter;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvetix.fengs.R;
import com.dorvetix.fengs.pintu.PuzzleUtils;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Puzzle layout picker: each item previews one layout filled with the chosen photos (repeated
 * when there are fewer photos than areas); the selected layout shows the selected frame.
 */
public class PuzzleAdapter extends RecyclerView.Adapter<PuzzleAdapter.PuzzleViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(PuzzleLayout puzzleLayout, int theme, int position);
    }

    private final int itemLayoutRes;
    private List<PuzzleLayout> layoutData = new ArrayList<>();
    private List<Bitmap> bitmapData = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    /**
     * Protected, so only subclasses build it; they pass the item layout that is inflated for every
     * row.
     */
    protected PuzzleAdapter(int itemLayoutRes) {
        this.itemLayoutRes = itemLayoutRes;
    }

    public List<PuzzleLayout> getLayoutData() {
        return layoutData;
    }

    /**
     * Swaps the list without notifying RecyclerView, so call refreshData() afterwards. A null list
     * becomes empty, so getItemCount() returns 0 instead of throwing.
     */
    public void setLayoutData(List<PuzzleLayout> layoutData) {
        this.layoutData = layoutData == null ? new ArrayList<PuzzleLayout>() : layoutData;
    }

    /** Redraws all items from the current data. */
    public void refreshData() {
        notifyDataSetChanged();
    }

    /** Shows these layouts with these photos. */
    public void refreshData(List<PuzzleLayout> layoutData, List<Bitmap> bitmapData) {
        setLayoutData(layoutData);
        this.bitmapData = bitmapData == null ? new ArrayList<Bitmap>() : bitmapData;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public PuzzleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
        return new PuzzleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PuzzleViewHolder holder, int position) {
        final PuzzleLayout puzzleLayout = layoutData.get(position);
        holder.itemView.setSelected(puzzleLayout.getSelected());
        holder.puzzleView.setTouchEnable(false);
        holder.puzzleView.setNeedDrawLine(false);
        holder.puzzleView.setNeedDrawOuterLine(false);
        holder.puzzleView.setPiecePadding(2);
        holder.puzzleView.setPuzzleLayout(puzzleLayout);
        // With no photos the preview shows the bare layout. Otherwise the photos repeat in order:
        // 3 photos in 5 areas gives photos 0, 1, 2, 0, 1.
        if (!bitmapData.isEmpty()) {
            int count = puzzleLayout.getAreaCount();
            for (int i = 0; i < count; i++) {
                holder.puzzleView.addPiece(bitmapData.get(i % bitmapData.size()));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the one bound earlier. It skips
                // NO_POSITION, which RecyclerView returns when the row has no known adapter
                // position.
                int p = holder.getAdapterPosition();
                if (onItemClickListener != null && p != RecyclerView.NO_POSITION) {
                    PuzzleLayout layout = layoutData.get(p);
                    onItemClickListener.onItemClick(layout, PuzzleUtils.getTheme(layout), p);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return layoutData.size();
    }

    public static class PuzzleViewHolder extends RecyclerView.ViewHolder {
        final PuzzleView puzzleView;

        PuzzleViewHolder(View itemView) {
            super(itemView);
            puzzleView = itemView.findViewById(R.id.puzzle);
        }
    }
}
