/*
 * Callback receiving a ScrollViewExt's new and previous scroll positions.
 */
package com.lorvimex.obnero;

public interface ScrollViewListener {

    void onScrollChanged(ScrollViewExt scrollView,
            int x, int y, int oldx, int oldy);
}
