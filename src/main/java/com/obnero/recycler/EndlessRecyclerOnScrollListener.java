package com.obnero.recycler;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Scroll listener for paged lists on a StaggeredGridLayoutManager: when the user scrolls to within
 * a few items of the end, it asks for the next page through {@link #onLoadMore(int)}, once per
 * page. It waits until the adapter has grown again before it asks for another page.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    /** How many items may still lie below the visible ones when the next page is asked for. */
    private static final int VISIBLE_THRESHOLD = 5;

    private final StaggeredGridLayoutManager layoutManager;
    private int previousTotal = 0;
    private boolean loading = true;
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Called with the number of the page to load, 2 for the first call, 3 for the next and so on.
     */
    public abstract void onLoadMore(int current_page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        // One position per span; the first span's topmost visible item is taken.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPositions(null)[0];

        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + VISIBLE_THRESHOLD) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }
}
