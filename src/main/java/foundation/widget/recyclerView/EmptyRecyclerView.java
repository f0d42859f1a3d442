/*
 * Draws a separate empty view over a RecyclerView whose adapter is missing or has no items. The
 * empty view is never added as a child: onLayout sizes it to the list and draw paints it after the
 * list's own content. An observer on the current adapter invalidates the list when items change,
 * so the next draw checks for emptiness again.
 */
package foundation.widget.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that shows an empty view in its own bounds while its adapter has no items. The
 * empty view is a detached view (callers inflate it without a parent); the list lays it out and
 * draws it itself.
 */
public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;

    /**
     * Only full changes, insertions and removals trigger a redraw here.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            invalidate();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            invalidate();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is unregistered first, so its changes stop redrawing this list.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        invalidate();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // The layout request makes onLayout measure and place the new empty view.
        requestLayout();
        invalidate();
    }

    private boolean isEmpty() {
        // Without an empty view nothing extra is drawn, whatever the item count.
        return emptyView != null && (getAdapter() == null || getAdapter().getItemCount() == 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (emptyView != null) {
            // Measured exactly to the list's width and height, and placed at 0,0 because it is
            // drawn on the list's own canvas.
            emptyView.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
            emptyView.layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (isEmpty()) {
            emptyView.draw(c);
        }
    }
}
