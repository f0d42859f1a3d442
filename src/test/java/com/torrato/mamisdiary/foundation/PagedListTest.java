package com.torrato.mamisdiary.foundation;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torrato.mamisdiary.AppTest;
import com.torrato.mamisdiary.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import foundation.base.activity.BaseRecyclerViewActivity;
import foundation.widget.refresh.RefreshRecyclerView;

/**
 * A paged list pulled up appends the next page below the rows it has; pulled down it shows page 1
 * alone again.
 */
public class PagedListTest extends AppTest {

    /** A list screen whose pages come from a fixed table: page n is PAGES[n - 1]. */
    public static class ListScreen extends BaseRecyclerViewActivity<String> {
        static final List<List<String>> PAGES = Arrays.asList(
                Arrays.asList("a", "b"), Arrays.asList("c"), new ArrayList<String>());
        final List<Integer> asked = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected View onCreateContentView() {
            _refreshLayout = new RefreshRecyclerView(this, null);
            mRecyclerView = _refreshLayout.getRecyclerView();
            return _refreshLayout;
        }

        @Override
        public void loadListData() {
            asked.add(kPage);
            loadDataFinish(new ArrayList<>(PAGES.get(kPage - 1)));
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder(int viewType) {
            return new RecyclerView.ViewHolder(new TextView(this)) {
            };
        }

        @Override
        public void BindViewHolder(RecyclerView.ViewHolder holder, int viewType, int position, Object data) {
            ((TextView) holder.itemView).setText((String) data);
        }

        List<String> shown() {
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
                rows.add(((TextView) mRecyclerView.getChildAt(i)).getText().toString());
            }
            return rows;
        }
    }

    /** Drags a finger from fromY to toY on the view and lifts it. */
    static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 5; i++) {
            float y = fromY + (toY - fromY) * i / 5;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void pullUpAppendsTheNextPageAndPullDownReloadsPageOne() {
        ListScreen screen = Robolectric.buildActivity(ListScreen.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("a", "b"), screen.shown());
        View list = (View) screen.getRecyclerView().getParent();

        drag(list, 300, 50);
        assertEquals(Arrays.asList(1, 2), screen.asked);
        assertEquals(Arrays.asList("a", "b", "c"), screen.shown());

        // Page 3 is empty: the rows stay, and the next pull up asks for page 3 again.
        drag(list, 300, 50);
        drag(list, 300, 50);
        assertEquals(Arrays.asList(1, 2, 3, 3), screen.asked);
        assertEquals(Arrays.asList("a", "b", "c"), screen.shown());

        drag(list, 50, 300);
        assertEquals(Arrays.asList(1, 2, 3, 3, 1), screen.asked);
        assertEquals(Arrays.asList("a", "b"), screen.shown());
    }
}
