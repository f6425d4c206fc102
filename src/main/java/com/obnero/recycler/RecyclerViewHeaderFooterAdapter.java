package com.obnero.recycler;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that shows header views, then the items of an
 * {@link IRecyclerViewIntermediary}, then footer views. The intermediary sees item positions
 * without the headers, i.e. position 0 is its first item.
 * <p>
 * Headers and footers take the full width of a grid: in a StaggeredGridLayoutManager they are
 * full-span, and in a GridLayoutManager they take every column while an item takes
 * {@link IGridItem#getGridSpan()} columns when it is an IGridItem, else one.
 */
public class RecyclerViewHeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types below these bases are headers and footers; header i is HEADER_TYPE - i. */
    private static final int HEADER_TYPE = Integer.MIN_VALUE / 2;
    private static final int FOOTER_TYPE = Integer.MIN_VALUE;

    private final RecyclerView.LayoutManager layoutManager;
    private final IRecyclerViewIntermediary intermediary;
    private final List<View> headers = new ArrayList<View>();
    private final List<View> footers = new ArrayList<View>();

    public RecyclerViewHeaderFooterAdapter(RecyclerView.LayoutManager manager,
            IRecyclerViewIntermediary intermediary) {
        this.layoutManager = manager;
        this.intermediary = intermediary;
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return grid.getSpanCount();
                    }
                    Object item = RecyclerViewHeaderFooterAdapter.this.intermediary.getItem(position - headers.size());
                    return item instanceof IGridItem ? ((IGridItem) item).getGridSpan() : 1;
                }
            });
        }
    }

    /** Adds a view after the headers already added and refreshes the list. */
    public void addHeader(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    /** Adds a view after the footers already added and refreshes the list. */
    public void addFooter(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + intermediary.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return HEADER_TYPE - position;
        }
        if (isFooter(position)) {
            return FOOTER_TYPE + (position - headers.size() - intermediary.getItemCount());
        }
        return intermediary.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= HEADER_TYPE) {
            // Header and footer views are put into their holder's frame when bound, so a view
            // that moves to a new holder is first taken out of the old one.
            FrameLayout frame = new FrameLayout(parent.getContext());
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setFullSpan(true);
                frame.setLayoutParams(params);
            } else {
                frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        return intermediary.getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position) || isFooter(position)) {
            View view = isHeader(position) ? headers.get(position)
                    : footers.get(position - headers.size() - intermediary.getItemCount());
            FrameLayout frame = (FrameLayout) holder.itemView;
            if (view.getParent() != frame) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                frame.removeAllViews();
                frame.addView(view);
            }
            return;
        }
        intermediary.populateViewHolder(holder, position - headers.size());
    }

    private boolean isHeader(int position) {
        return position < headers.size();
    }

    private boolean isFooter(int position) {
        return position >= headers.size() + intermediary.getItemCount();
    }
}
