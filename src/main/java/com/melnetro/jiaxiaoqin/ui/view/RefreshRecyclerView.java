package com.melnetro.jiaxiaoqin.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.melnetro.jiaxiaoqin.R;

/**
 * A RecyclerView that asks for more data when the user scrolls to its last item. While that load
 * runs, a "loading" footer is shown below the last item; hideFooter() ends the load. Only a new
 * scroll or drag at the end starts the next one.
 */
public class RefreshRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void loadMoreListener();
    }

    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;
    private int footerHeight;
    private Paint footerPaint;
    private String footerText;

    public RefreshRecyclerView(Context context) {
        this(context, null);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        footerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        footerPaint.setColor(Color.GRAY);
        footerPaint.setTextAlign(Paint.Align.CENTER);
        footerPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        footerText = context.getString(R.string.loading);
        addItemDecoration(new FooterDecoration());
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        hideFooter();
    }

    /**
     * Redraws every row from the adapter's data and ends a running load.
     */
    public void notifyAllData() {
        hideFooter();
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Ends the running load and hides the footer. Does nothing when none is running.
     */
    public void hideFooter() {
        if (!loading) {
            return;
        }
        loading = false;
        invalidateItemDecorations();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy > 0) {
            loadMoreAtEnd();
        }
    }

    /**
     * A drag that ends with the last item on screen also asks for more, even when the list had
     * nothing left to scroll (it already showed its end, or is shorter than the screen).
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            loadMoreAtEnd();
        }
    }

    private void loadMoreAtEnd() {
        if (!loading && onLoadMoreListener != null && isLastItemVisible()) {
            loading = true;
            invalidateItemDecorations();
            scrollToPosition(getAdapter().getItemCount() - 1);
            onLoadMoreListener.loadMoreListener();
        }
    }

    private boolean isLastItemVisible() {
        Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return false;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        return manager.findLastVisibleItemPosition() == adapter.getItemCount() - 1;
    }

    /**
     * Leaves room below the last item while loading and draws the footer text there.
     */
    private class FooterDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (loading && parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                outRect.set(0, 0, 0, footerHeight);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
            if (!loading) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                    float baseline = child.getBottom() + footerHeight / 2f
                            - (footerPaint.descent() + footerPaint.ascent()) / 2f;
                    c.drawText(footerText, parent.getWidth() / 2f, baseline, footerPaint);
                }
            }
        }
    }
}
