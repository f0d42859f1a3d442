package foundation.widget.swiperefresh;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.R;

/**
 * Holds one scrolling view. Pulling it down while it is at its top, or up while it is at its
 * bottom, drags it and reveals a hint; released far enough, the layout stays open and tells the
 * listener which way it was pulled, until setRefreshing(false) closes it. setDirection chooses
 * which pulls are allowed.
 */
public class SuperSwipeRefreshLayout extends FrameLayout {

    public enum Direction {
        TOP, BOTTOM, BOTH
    }

    public interface OnRefreshListener {
        void onRefresh(Direction direction);
    }

    private final TextView headView;
    private final TextView footView;
    private final int hintHeight;
    private final int touchSlop;
    private View target;
    private Direction direction = Direction.TOP;
    private OnRefreshListener onRefreshListener;
    /** TOP or BOTTOM while a pull is being dragged or is refreshing, null otherwise. */
    private Direction pulling;
    private boolean refreshing;
    private float downY;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        hintHeight = (int) (50 * getResources().getDisplayMetrics().density);
        headView = hint(context, Gravity.TOP);
        footView = hint(context, Gravity.BOTTOM);
    }

    private TextView hint(Context context, int gravity) {
        TextView hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(ContextCompat.getColor(context, R.color.gray));
        hint.setVisibility(INVISIBLE);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, hintHeight, gravity));
        return hint;
    }

    private View target() {
        if (target == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headView && child != footView) {
                    target = child;
                }
            }
        }
        return target;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * false closes an open pull; true shows the top hint as refreshing without telling the
     * listener.
     */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        pulling = refreshing ? Direction.TOP : null;
        moveTo(refreshing ? hintHeight : 0);
    }

    private boolean allows(Direction pull) {
        return direction == pull || direction == Direction.BOTH;
    }

    /** Starts a pull when the finger moved past the slop towards an end the target is at. */
    private boolean startPull(float y) {
        float dy = y - downY;
        if (dy > touchSlop && allows(Direction.TOP) && !target().canScrollVertically(-1)) {
            pulling = Direction.TOP;
        } else if (dy < -touchSlop && allows(Direction.BOTTOM) && !target().canScrollVertically(1)) {
            pulling = Direction.BOTTOM;
        }
        return pulling != null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = null;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = null;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling != null || startPull(ev.getY())) {
                    // The content follows the finger at half speed, and only away from its end.
                    float offset = (ev.getY() - downY) / 2;
                    moveTo(pulling == Direction.TOP ? Math.max(offset, 0) : Math.min(offset, 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling != null && Math.abs(target().getTranslationY()) >= hintHeight && onRefreshListener != null) {
                    refreshing = true;
                    moveTo(pulling == Direction.TOP ? hintHeight : -hintHeight);
                    onRefreshListener.onRefresh(pulling);
                } else {
                    pulling = null;
                    moveTo(0);
                }
                return true;
        }
        return true;
    }

    /** Moves the content by offset pixels and shows the hint for that state in the gap. */
    private void moveTo(float offset) {
        target().setTranslationY(offset);
        headView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        footView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        TextView hint = offset > 0 ? headView : footView;
        if (refreshing) {
            hint.setText(R.string.widgets_refreshing);
        } else if (Math.abs(offset) >= hintHeight) {
            hint.setText(R.string.widgets_release);
        } else {
            hint.setText(offset > 0 ? R.string.widgets_pull_down : R.string.widgets_pull_up);
        }
    }
}
