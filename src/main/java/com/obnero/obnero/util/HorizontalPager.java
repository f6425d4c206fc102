package com.obnero.obnero.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Shows its children side by side, one screen (the pager's width) each, and pages between them
 * with a horizontal swipe or fling. A released drag snaps to the nearest screen.
 * <p>
 * The pager sits inside the header of a RecyclerView. Once a drag is taken as horizontal, that
 * RecyclerView is told not to intercept the rest of the gesture, so it does not scroll the list
 * vertically while the pictures are swiped.
 */
public class HorizontalPager extends ViewGroup {

    /**
     * Told when paging has settled on a screen different from the one before.
     */
    public interface OnScreenSwitchListener {
        void onScreenSwitched(int screen);
    }

    private final RecyclerView recyclerView;
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private OnScreenSwitchListener onScreenSwitchListener;
    private int currentScreen;
    /** The screen a running snap heads for, or -1 when no snap is running. */
    private int nextScreen = -1;
    private float lastMotionX;
    private float lastMotionY;
    private boolean dragging;

    public HorizontalPager(Context context, RecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Returns the index of the screen shown, starting at 0. During a snap it is still the screen
     * the snap started from.
     */
    public int getCurrentScreen() {
        return currentScreen;
    }

    public void setOnScreenSwitchListener(OnScreenSwitchListener listener) {
        onScreenSwitchListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                    ? heightMeasureSpec
                    : getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height);
            child.measure(childWidthSpec, childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(i * width, 0, (i + 1) * width, child.getMeasuredHeight());
        }
        // After a size change (e.g. rotation) the shown screen is lined up again.
        if (scroller.isFinished() && !dragging) {
            scrollTo(currentScreen * width, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = event.getX();
                lastMotionY = event.getY();
                // A touch during a snap catches the pages where they are.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    nextScreen = -1;
                }
                lastMotionX = event.getX();
                lastMotionY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(event);
                }
                if (dragging) {
                    int maxScroll = Math.max(0, (getChildCount() - 1) * getWidth());
                    int target = getScrollX() + (int) (lastMotionX - event.getX());
                    scrollTo(Math.max(0, Math.min(target, maxScroll)), 0);
                    lastMotionX = event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    if (velocityX > minFlingVelocity * 4 && currentScreen > 0) {
                        snapToScreen(currentScreen - 1);
                    } else if (velocityX < -minFlingVelocity * 4 && currentScreen < getChildCount() - 1) {
                        snapToScreen(currentScreen + 1);
                    } else {
                        snapToScreen(getWidth() == 0 ? currentScreen : (getScrollX() + getWidth() / 2) / getWidth());
                    }
                }
                endTouch();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    snapToScreen(currentScreen);
                }
                endTouch();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (nextScreen != -1) {
            int previous = currentScreen;
            currentScreen = nextScreen;
            nextScreen = -1;
            if (onScreenSwitchListener != null && currentScreen != previous) {
                onScreenSwitchListener.onScreenSwitched(currentScreen);
            }
        }
    }

    /**
     * Starts a drag once the finger has moved past the touch slop, more sideways than up or down.
     */
    private void checkStartDrag(MotionEvent event) {
        float dx = Math.abs(event.getX() - lastMotionX);
        float dy = Math.abs(event.getY() - lastMotionY);
        if (dx > touchSlop && dx > dy) {
            dragging = true;
            lastMotionX = event.getX();
            if (recyclerView != null) {
                recyclerView.requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    private void endTouch() {
        dragging = false;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void snapToScreen(int screen) {
        int whichScreen = Math.max(0, Math.min(screen, getChildCount() - 1));
        nextScreen = whichScreen;
        int dx = whichScreen * getWidth() - getScrollX();
        scroller.startScroll(getScrollX(), 0, dx, 0, Math.min(Math.abs(dx) * 2, 500));
        invalidate();
    }
}
