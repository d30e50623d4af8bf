/*
 * Grid of OpenBox144View cells whose height is capped in onMeasure to the screen room left by the
 * top and bottom views. The parent's height limit is tightened to that room, which lets the inner
 * list wrap short content and scroll longer content. The top and bottom views are read at measure
 * time, not at construction.
 */
package com.telvito.qyyz.widget.openBoxView;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvito.qyyz.entity.CxmOpenBoxEntity;

import java.util.List;

/**
 * Result grid for counts without a fixed layout: three OpenBox144View cells per row in a list
 * that scrolls when it is taller than the room left on screen. That room is the screen height
 * minus the dialog's top and bottom parts and, when the re-draw button is shown (isWan), the
 * height of that button's row.
 */
public class OpenBoxMoreView extends FrameLayout {

    /**
     * Number of columns in the grid.
     */
    private static final int SPAN_COUNT = 3;
    /**
     * Height, in dp, subtracted when isWan is true.
     */
    private static final int REDRAW_ROW_DP = 60;

    /**
     * Measured on every pass; null or GONE counts as zero height.
     */
    private final View top;
    private final View bottom;
    private final boolean isWan;

    public OpenBoxMoreView(Context context, List<CxmOpenBoxEntity.GoodsListDTO> data, boolean isWan, View bottom, View top) {
        super(context);
        this.isWan = isWan;
        this.bottom = bottom;
        this.top = top;
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        // Removes the overscroll glow at the list's ends.
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        recyclerView.setAdapter(new CellAdapter(data));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 2000 px screen, a 400 px top, a 300 px bottom and isWan at density 3 (180 px)
        // leave 1120 px.
        int available = getResources().getDisplayMetrics().heightPixels
                - heightOf(top) - heightOf(bottom)
                - (isWan ? dp(REDRAW_ROW_DP) : 0);
        // When the other parts already fill the screen, the parent's spec is passed on unchanged.
        if (available > 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            // UNSPECIFIED carries no usable size, so only the available room limits the height;
            // otherwise the smaller limit wins, so 1500 offered against 1120 available gives 1120.
            int max = mode == MeasureSpec.UNSPECIFIED ? available : Math.min(size, available);
            // AT_MOST lets few rows stay short, while taller content is cut to max and scrolls.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static int heightOf(View view) {
        if (view == null || view.getVisibility() == GONE) {
            return 0;
        }
        // Before layout getHeight() is 0, so the measured height stands in; after layout the
        // larger of the two is used.
        return Math.max(view.getHeight(), view.getMeasuredHeight());
    }

    private int dp(int value) {
        // The result is truncated to whole pixels, so 60 dp at density 3 gives 180.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * One OpenBox144View per item; an item with index 1 is the reselect card.
     */
    private static class CellAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * May be null, in which case the grid is empty.
         */
        private final List<CxmOpenBoxEntity.GoodsListDTO> data;

        CellAdapter(List<CxmOpenBoxEntity.GoodsListDTO> data) {
            this.data = data;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            OpenBox144View cell = new OpenBox144View(parent.getContext());
            // Each cell fills the width of its grid column.
            cell.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // ViewHolder is abstract, so an empty anonymous subclass is needed.
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((OpenBox144View) holder.itemView).setData(data.get(position));
        }

        @Override
        public int getItemCount() {
            return data == null ? 0 : data.size();
        }
    }
}
