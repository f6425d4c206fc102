package com.obnero.recycler;

/**
 * Interface for items in a grid that may occupy multiple columns.
 */
public interface IGridItem {

    /**
     * Gets the grid span of a particular item. This will be the number of columns this item takes up in
     * the grid.
     *
     * @return Number of columns that this item should occupy.
     */
    public int getGridSpan();

}
