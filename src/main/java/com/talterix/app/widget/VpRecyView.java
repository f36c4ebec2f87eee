/*
 * Turns a RecyclerView into a horizontal pager: the constructor installs a horizontal linear
 * layout and a snap helper that settles on one item after each fling. The single listener hears of
 * a page in two ways: setOnPagerPosition jumps straight to a page and reports it, and
 * onScrollStateChanged reports the first fully visible item once scrolling stops.
 */
package com.talterix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list that moves one whole page at a time, like a pager, and tells its listener
 * which page it rests on.
 */
public class VpRecyView extends RecyclerView {

    public interface OnPagerChangeListener {
        void onPageChanged(int position);
    }

    private OnPagerChangeListener listener;

    public VpRecyView(@NonNull Context context) {
        this(context, null);
    }

    public VpRecyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VpRecyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setOnPagerChageListener(OnPagerChangeListener listener) {
        this.listener = listener;
    }

    /** Moves to the page at position, when there is one, and reports it. */
    public void setOnPagerPosition(int position) {
        // A list with no adapter, or a position out of range, is ignored and nothing is reported;
        // with 5 items, position 5 is rejected and 4 is accepted.
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        scrollToPosition(position);
        notifyPage(position);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getLayoutManager() instanceof LinearLayoutManager) {
            // Only an item shown whole counts as the page; while two items share the screen this
            // gives NO_POSITION, and nothing is reported.
            int position = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            if (position != NO_POSITION) {
                notifyPage(position);
            }
        }
    }

    private void notifyPage(int position) {
        if (listener != null) {
            listener.onPageChanged(position);
        }
    }
}
