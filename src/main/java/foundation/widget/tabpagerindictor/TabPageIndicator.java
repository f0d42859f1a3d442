/*
 * Shows one tab per ViewPager page in a horizontally scrolling row, built from the adapter's count
 * and titles. Tab clicks move the pager, and the pager's onPageSelected calls select, which
 * recolours the tabs, scrolls the chosen one toward the centre and triggers a redraw. onDraw then
 * paints the underline under the selected tab's text, using the selected index that select stores.
 * setViewPager needs a pager that already has an adapter; setIndicatorMode called earlier only
 * stores the mode for the later build.
 */
package foundation.widget.tabpagerindictor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.mamisdiary.R;

/**
 * A row of tabs, one per page of a ViewPager, titled by the adapter's page titles. Clicking a tab
 * shows its page; the current page's tab is coloured and underlined as wide as its title.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * WEIGHT: the tabs share the width equally; NOWEIGHT: each tab is as wide as its title.
     * NOEXPAND_SAME: the underline is as wide as the title.
     */
    public enum IndicatorMode {
        MODE_WEIGHT_NOEXPAND_SAME,
        MODE_NOWEIGHT_NOEXPAND_SAME
    }

    private final LinearLayout tabs;
    private final Paint linePaint = new Paint();
    private final int lineHeight;
    private ViewPager viewPager;
    private IndicatorMode mode = IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME;
    private int selected;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Stretches the tab row to at least the scroll view's width, so in weight mode the
        // zero-width, weight-1 tabs share the visible width instead of collapsing.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and without this call the underline would never be
        // painted.
        setWillNotDraw(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linePaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        // Two density-independent pixels truncated to whole pixels: density 3 gives 6 px, density
        // 1.5 gives 3.
        lineHeight = (int) (2 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        buildTabs();
    }

    public void setIndicatorMode(IndicatorMode mode) {
        this.mode = mode;
        if (viewPager != null) {
            buildTabs();
        }
    }

    private void buildTabs() {
        // Clears the old tabs so a rebuild from setIndicatorMode replaces the row instead of
        // appending a second set.
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copies the loop index into a final local, so each tab's click listener keeps its own
            // page number.
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            // In weight mode each tab gets width 0 and weight 1, so four pages on 1080 px get 270
            // px each; otherwise each tab wraps its title plus the 16dp padding on each side.
            tabs.addView(tab, mode == IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Syncs the highlight with the page already shown, which produces no page-selected event.
        select(viewPager.getCurrentItem());
    }

    private void select(int page) {
        selected = page;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            tab.setSelected(i == page);
            tab.setTextColor(ContextCompat.getColor(getContext(), i == page ? R.color.colorAccent : R.color.primary_text));
        }
        // getChildAt returns null for an index with no tab, for example an empty adapter, and the
        // scroll is then skipped.
        View tab = tabs.getChildAt(page);
        if (tab != null) {
            // Centres the tab: left 600, width 200 in a 720 px view gives 600 - 260 = 340; a
            // negative target near the start is clamped by the scroll view.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        // onDraw reads selected, so the underline moves only after this redraw request.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        TextView tab = (TextView) tabs.getChildAt(selected);
        // No tab exists at the stored index before setViewPager runs or when the adapter is empty.
        if (tab == null) {
            return;
        }
        float textWidth = tab.getPaint().measureText(tab.getText().toString());
        // Centres the text width inside the tab: left 270, width 270, text 90 gives a line from
        // 360 to 450.
        float left = tab.getLeft() + (tab.getWidth() - textWidth) / 2;
        canvas.drawRect(left, getHeight() - lineHeight, left + textWidth, getHeight(), linePaint);
    }

    /**
     * Left empty, so the underline jumps when a page is selected rather than following a swipe.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
