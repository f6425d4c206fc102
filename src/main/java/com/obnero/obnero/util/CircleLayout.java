/*
 * Measures its children at the given specs and takes the size the parent offers; onLayout then
 * spreads the visible children round a circle from the measured sizes it finds.
 */
package com.obnero.obnero.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places its children evenly on a circle, the first at the top and the rest clockwise. The circle
 * is centred in the layout and sized so the largest child still fits inside. Hidden (GONE)
 * children take no place.
 */
public class CircleLayout extends ViewGroup {

    public CircleLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured only so onLayout can read their sizes; this view's own size
        // ignores them.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = 0;
        int largest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                count++;
                largest = Math.max(largest, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
            }
        }
        // With no visible child there is nothing to place, and count would be a zero divisor
        // below.
        if (count == 0) {
            return;
        }
        int width = r - l;
        int height = b - t;
        // For a 400x300 layout whose largest child is 100 px, the radius is (300-100)/2 = 100; a
        // child larger than the short side gives 0.
        float radius = Math.max(0, (Math.min(width, height) - largest) / 2f);
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Angles start at the top; screen y grows downward, so rising angles go clockwise:
            // with four children, index 1 sits at angle 0, on the right.
            double angle = -Math.PI / 2 + 2 * Math.PI * index / count;
            int centerX = width / 2 + (int) Math.round(radius * Math.cos(angle));
            int centerY = height / 2 + (int) Math.round(radius * Math.sin(angle));
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Right and bottom are left plus width, so odd sizes keep their exact pixels.
            child.layout(centerX - childWidth / 2, centerY - childHeight / 2,
                    centerX - childWidth / 2 + childWidth, centerY - childHeight / 2 + childHeight);
            index++;
        }
    }
}
