/*
 * Combines a PagerSnapHelper, which settles every scroll on one item, with a scroll-state check.
 * That check compares the settled item with currentPosition and tells each listener about the
 * move.
 */
package com.android.utility.recyclePagerUtil;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView that moves page by page (its rows fill it; the layout manager gives the
 * direction, vertical here): a fling or drag settles on one row, and each settled page change is
 * told to the onPageChangedListeners.
 */
public class RecyclerViewPager extends RecyclerView {

    public interface OnPageChangedListener {
        void onPageChanged(int oldPosition, int newPosition);
    }

    /**
     * Set by the caller; while it is null, nobody is told of page changes.
     */
    public List<OnPageChangedListener> onPageChangedListeners;
    /**
     * Starts at 0, so settling on the first page before any move reports nothing.
     */
    public int currentPosition = 0;

    public RecyclerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            // Needs a LinearLayoutManager. NO_POSITION, given when no item is fully visible, is
            // ignored.
            int position = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            // For example, a swipe from page 2 to page 3 calls onPageChanged(2, 3), while a swipe
            // that snaps back to page 2 calls nothing.
            if (position != NO_POSITION && position != currentPosition) {
                int oldPosition = currentPosition;
                currentPosition = position;
                if (onPageChangedListeners != null) {
                    for (OnPageChangedListener listener : onPageChangedListeners) {
                        listener.onPageChanged(oldPosition, position);
                    }
                }
            }
        }
    }
}
