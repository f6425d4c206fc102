package com.obnero.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Interface for a class that takes items and dumps them into a RecyclerView, one at a time. Since Recycler Views
 * allow for different view types through their adapter, we define this class so that we can customize what
 * view types come back and have data bound to them.
 */
public interface IRecyclerViewIntermediary {

    /**
     * For any given position, return the type of view that is created.
     * @param position Position in a Recycler View's adapter.
     * @return An integer representing the type of view that needs to be created for the given position.
     */
    public int getItemViewType(int position);

    /**
     * Create a ViewHolder for the given view type.
     * @param parent Parent view that will hold the view.
     * @param viewType View type integer that was returned by a call to {@link #getItemViewType}
     * @return A ViewHolder associated with the given view type, binding all necessary views to the holder
     * members to be used later for displaying data.
     */
    public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType);

    /**
     * Bind data from an object at the index to a ViewHolder.
     * @param holder ViewHolder we're populating data into.
     * @param position Index of the piece of data we want to grab.
     */
    public void populateViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Gets the total number of items in the list
     * @return Total items.
     */
    public int getItemCount();

    /**
     * Gets the object at the specified position.
     * @param position Index of the item we want to get
     * @return Object that was in the list at the given index.
     */
    public Object getItem(int position);
}
