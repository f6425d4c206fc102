/*
 * Stand-in for the Etsy AndroidStaggeredGrid library's StaggeredGridView: a ListView that lays
 * the adapter's items out in columns, row by row (cells of a row line up at the top and the row
 * is as tall as its tallest cell, so it is not staggered). Only the members this app calls are
 * given. Headers, footers, item clicks and scroll callbacks use item positions as the library
 * does (headers count first); getFirstVisiblePosition and getLastVisiblePosition stay those of
 * the ListView, i.e. row positions past the headers.
 *
 * Column counts: 2 in portrait and 3 in landscape, unless the XML sets the library's attributes
 * column_count, column_count_portrait or column_count_landscape (read by name, any namespace).
 */
package com.etsy.android.grid;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

public class StaggeredGridView extends ListView {

    private int columnCountPortrait = 2;
    private int columnCountLandscape = 3;
    private ListAdapter items;
    private RowAdapter rows;
    private float lastTouchX;

    private final DataSetObserver itemsObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rows.notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            rows.notifyDataSetInvalidated();
        }
    };

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setDividerHeight(0);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            if ("column_count".equals(name)) {
                columnCountPortrait = columnCountLandscape = attrs.getAttributeIntValue(i, 2);
            } else if ("column_count_portrait".equals(name)) {
                columnCountPortrait = attrs.getAttributeIntValue(i, 2);
            } else if ("column_count_landscape".equals(name)) {
                columnCountLandscape = attrs.getAttributeIntValue(i, 3);
            }
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (items != null) {
            items.unregisterDataSetObserver(itemsObserver);
        }
        items = adapter;
        rows = null;
        if (adapter != null) {
            rows = new RowAdapter();
            adapter.registerDataSetObserver(itemsObserver);
        }
        super.setAdapter(rows);
    }

    /** Like the library, takes a header or footer with any layout params (ListView casts them). */
    @Override
    public void addHeaderView(View v, Object data, boolean isSelectable) {
        super.addHeaderView(asListChild(v), data, isSelectable);
    }

    @Override
    public void addFooterView(View v, Object data, boolean isSelectable) {
        super.addFooterView(asListChild(v), data, isSelectable);
    }

    private static View asListChild(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp != null && !(lp instanceof AbsListView.LayoutParams)) {
            v.setLayoutParams(new AbsListView.LayoutParams(lp));
        }
        return v;
    }

    /** Sets the column count for both orientations. */
    public void setColumnCount(int columnCount) {
        columnCountPortrait = columnCount;
        columnCountLandscape = columnCount;
        relayoutRows();
    }

    public void setColumnCountPortrait(int columnCount) {
        columnCountPortrait = columnCount;
        relayoutRows();
    }

    /** Width of one column, from the current width (or, before the first layout, the screen's). */
    public int getColumnWidth() {
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        if (width <= 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        return Math.max(1, (width - getPaddingLeft() - getPaddingRight()) / getColumnCount());
    }

    /** Scrolls back to the first header or item. */
    public void resetToTop() {
        setSelection(0);
    }

    /** Scrolls to the row that holds the given item position (headers counted first). */
    public void resetToPrevious(int position) {
        setSelection(toListPosition(position));
    }

    @Override
    public void setOnScrollListener(final OnScrollListener listener) {
        if (listener == null) {
            super.setOnScrollListener(null);
            return;
        }
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                listener.onScrollStateChanged(view, scrollState);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {
                if (visibleItemCount == 0 || items == null) {
                    listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    return;
                }
                int first = toItemPosition(firstVisibleItem, false);
                int last = toItemPosition(firstVisibleItem + visibleItemCount - 1, true);
                listener.onScroll(view, first, last - first + 1,
                        totalItemCount - rows.getCount() + items.getCount());
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        lastTouchX = ev.getX();
        return super.dispatchTouchEvent(ev);
    }

    /** Turns a click on a row into a click on the cell under the last touch. */
    @Override
    public boolean performItemClick(View view, int position, long id) {
        int headers = getHeaderViewsCount();
        if (view instanceof Row && items != null) {
            Row row = (Row) view;
            int column = 0;
            float x = lastTouchX - row.getLeft();
            while (column < row.getChildCount() - 1 && x >= row.getChildAt(column).getRight()) {
                column++;
            }
            int index = (position - headers) * row.getChildCount() + column;
            if (index >= items.getCount()) {
                return false;
            }
            View cell = ((ViewGroup) row.getChildAt(column)).getChildAt(0);
            return super.performItemClick(cell, headers + index, items.getItemId(index));
        }
        return super.performItemClick(view, toItemPosition(position, false), id);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        relayoutRows();
    }

    private int getColumnCount() {
        int orientation = getResources().getConfiguration().orientation;
        int count = orientation == Configuration.ORIENTATION_LANDSCAPE
                ? columnCountLandscape : columnCountPortrait;
        return Math.max(1, count);
    }

    private void relayoutRows() {
        if (rows != null) {
            rows.notifyDataSetChanged();
        }
    }

    /**
     * List position (header, row or footer) to item position: a row gives its first item, or its
     * last when last is true.
     */
    private int toItemPosition(int listPosition, boolean last) {
        int headers = getHeaderViewsCount();
        if (items == null || listPosition < headers) {
            return listPosition;
        }
        int row = listPosition - headers;
        int rowCount = rows.getCount();
        if (row >= rowCount) {
            return headers + items.getCount() + row - rowCount;
        }
        int columns = getColumnCount();
        return headers + (last ? Math.min((row + 1) * columns, items.getCount()) - 1 : row * columns);
    }

    /** Item position (headers counted first) to the list position of its row. */
    private int toListPosition(int itemPosition) {
        int headers = getHeaderViewsCount();
        if (items == null || itemPosition < headers) {
            return itemPosition;
        }
        int index = itemPosition - headers;
        if (index >= items.getCount()) {
            return headers + rows.getCount() + index - items.getCount();
        }
        return headers + index / getColumnCount();
    }

    /** One row: a cell holder per column, each taking an equal share of the width. */
    private static class Row extends LinearLayout {
        Row(Context context, int columns) {
            super(context);
            setOrientation(HORIZONTAL);
            setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < columns; i++) {
                addView(new Cell(context), new LinearLayout.LayoutParams(0,
                        LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
    }

    /** Holds one item view and remembers its view type, so it is only reused for the same type. */
    private static class Cell extends FrameLayout {
        int viewType;

        Cell(Context context) {
            super(context);
        }
    }

    /** Presents the items as rows of getColumnCount() cells. */
    private class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            int columns = getColumnCount();
            return (items.getCount() + columns - 1) / columns;
        }

        @Override
        public Object getItem(int position) {
            return items.getItem(position * getColumnCount());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int columns = getColumnCount();
            Row row = convertView instanceof Row && ((Row) convertView).getChildCount() == columns
                    ? (Row) convertView : new Row(getContext(), columns);
            for (int i = 0; i < columns; i++) {
                Cell cell = (Cell) row.getChildAt(i);
                int index = position * columns + i;
                if (index >= items.getCount()) {
                    cell.setVisibility(INVISIBLE);
                    continue;
                }
                int type = items.getItemViewType(index);
                View old = cell.getChildCount() > 0 && cell.viewType == type ? cell.getChildAt(0) : null;
                View view = items.getView(index, old, cell);
                if (view != old) {
                    cell.removeAllViews();
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    if (view.getLayoutParams() == null) {
                        view.setLayoutParams(new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT));
                    }
                    cell.addView(view);
                }
                cell.viewType = type;
                cell.setVisibility(VISIBLE);
            }
            return row;
        }
    }
}
