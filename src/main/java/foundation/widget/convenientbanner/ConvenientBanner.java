/*
 * Shows a paged banner: a BannerPager fed by an inner adapter that asks the holder creator for one
 * view per page, with a row of indicator points laid over its bottom. When looping with more than
 * one datum, the adapter reports LOOP_ROUNDS copies of the data, and realPosition folds each pager
 * position back to a data index. Holders, click and page listeners and the points see only that
 * data index. setPages has to come before the pager builds pages, since instantiateItem uses the
 * creator and list it stores. Auto turning is a posted Runnable that reposts itself; touch, attach
 * and detach cancel or repost it.
 */
package foundation.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pages built by a {@link CBViewHolderCreator}, with optional indicator points.
 * By default it loops (the page after the last is the first); startTurning moves to the next page
 * at a fixed interval, paused while a finger is down. Positions given to holders and listeners
 * are data positions.
 */
public class ConvenientBanner<T> extends RelativeLayout {

    /**
     * Where the indicator row sits; rule is the RelativeLayout rule that setPageIndicatorAlign
     * adds to the row's layout params.
     */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT);

        final int rule;

        PageIndicatorAlign(int rule) {
            this.rule = rule;
        }
    }

    /** Rounds of the data a looping banner offers, so it can be paged either way for long. */
    private static final int LOOP_ROUNDS = 200;

    /**
     * Its item positions run over every round of the data, so they must pass through realPosition
     * before reaching callers.
     */
    private final BannerPager pager;
    private final LinearLayout points;
    /**
     * Raw type; instantiateItem casts each holder it creates to Holder<T>.
     */
    private CBViewHolderCreator holderCreator;
    /**
     * setPages stores the caller's list itself, and indices into it come from realPosition.
     */
    private List<T> datas = new ArrayList<>();
    /**
     * With null, buildPoints adds no points, so selectPoint has nothing to mark.
     */
    private int[] indicatorIds;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean canLoop = true;
    /**
     * Set by startTurning; turn, dispatchTouchEvent and onAttachedToWindow check it before
     * reposting.
     */
    private boolean turning;
    /**
     * Delay in milliseconds between turns, passed to postDelayed.
     */
    private long turningTime;

    /**
     * Moves one pager item on and reposts itself. For example, 3 items looping give 600 pages, and
     * from item 599 the next is (599 + 1) % 600 = 0.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            // With no pages it neither moves nor reposts, so turning waits until startTurning, a
            // touch release or an attach posts it again.
            if (turning && adapter.getCount() > 0) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
                postDelayed(this, turningTime);
            }
        }
    };

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // 3 items looping give 3 * 200 = 600 pages; a single item or canLoop false gives just
            // datas.size().
            return canLoop && datas.size() > 1 ? datas.size() * LOOP_ROUNDS : datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every live page, so new
            // data or a new loop mode replaces views the pager already holds.
            return POSITION_NONE;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Computed once and captured by the click listener: with 5 items, pager position 503
            // reports item 3.
            final int real = realPosition(position);
            // Each instantiated page gets a new holder from the creator.
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), real, datas.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(real);
                    }
                }
            });
            // The view is both the child and the key object, which isViewFromObject compares and
            // destroyItem removes.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new BannerPager(context);
        pager.setAdapter(adapter);
        // Translates pager positions to data positions before forwarding, and moves the
        // highlighted point on each selection.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectPoint(realPosition(position));
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(realPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // The pager is added before the points, so the points draw on top of it.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        points = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        // 8dp of padding converted to pixels for the current screen density.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        points.setPadding(pad, pad, pad, pad);
        addView(points, lp);
    }

    /**
     * With no data the position is returned unchanged, which avoids a modulo by zero.
     */
    private int realPosition(int position) {
        return datas.isEmpty() ? position : position % datas.size();
    }

    /** The first page, placed in the middle of the rounds when looping. */
    private int startItem() {
        // Looping 5 items gives 1000 pages, so the start is 5 * 100 = 500, which is data index 0
        // with 500 pages on each side. Without looping, or with no data, the count is not larger
        // and the start is 0.
        return adapter.getCount() > datas.size() ? datas.size() * (LOOP_ROUNDS / 2) : 0;
    }

    /**
     * notifyDataSetChanged runs first so the new count holds before setCurrentItem, and
     * buildPoints runs last so it marks the new current item.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.datas = datas;
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(startItem(), false);
        buildPoints();
        return this;
    }

    /**
     * Either order with setPages works, since buildPoints uses whatever data is stored at that
     * moment.
     */
    public ConvenientBanner<T> setPageIndicator(int[] indicatorIds) {
        this.indicatorIds = indicatorIds;
        buildPoints();
        return this;
    }

    /** indicatorIds[0] marks the other pages, indicatorIds[1] the current one. */
    private void buildPoints() {
        // One point per datum, rebuilt from scratch each time the data or ids change.
        points.removeAllViews();
        if (indicatorIds == null) {
            return;
        }
        int pad = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(pad, 0, pad, 0);
            points.addView(point);
        }
        selectPoint(getCurrentItem());
    }

    /**
     * current is a data index; indicatorIds needs at least two entries whenever points exist.
     */
    private void selectPoint(int current) {
        for (int i = 0; i < points.getChildCount(); i++) {
            ((ImageView) points.getChildAt(i)).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        // Passing 0 for CENTER_HORIZONTAL removes that rule, while ALIGN_PARENT_BOTTOM from the
        // constructor stays.
        LayoutParams lp = (LayoutParams) points.getLayoutParams();
        lp.addRule(CENTER_HORIZONTAL, 0);
        lp.addRule(align.rule);
        points.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        points.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner<T> startTurning(long turningTime) {
        this.turningTime = turningTime;
        turning = true;
        // Removing first keeps repeated calls from queuing more than one pending turn.
        removeCallbacks(turn);
        postDelayed(turn, turningTime);
        return this;
    }

    public boolean isRun() {
        return turning;
    }

    public ConvenientBanner<T> setManualPageable(boolean manualPageable) {
        // false makes the pager refuse touch events, so swipes stop paging while setCurrentItem
        // calls still move it.
        pager.manualPageable = manualPageable;
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        // The adapter rebuilds its pages and the pager returns to the start item; the points stay
        // as they are because their count follows the data, not the pages.
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(startItem(), false);
        return this;
    }

    /** Sets how long, in milliseconds, one page turn takes. */
    public void setScrollDuration(final int duration) {
        // Replaces ViewPager's private mScroller by reflection with a Scroller whose startScroll
        // swaps in the given duration; if that fails the trace is printed and the default scroller
        // stays.
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(pager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getCurrentItem() {
        // Data index of the current page, not the pager position.
        return realPosition(pager.getCurrentItem());
    }

    public void setcurrentitem(int position) {
        // Stays within the current round: pager at 503 with 5 items is data 3, so position 1 gives
        // 503 - 3 + 1 = 501.
        pager.setCurrentItem(pager.getCurrentItem() - getCurrentItem() + position);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before the children see the touch: a press cancels the pending turn, and a release
        // or cancel waits a full interval before the next one.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(turn);
        } else if (turning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            postDelayed(turn, turningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            // Removing first avoids a second pending turn if one was already posted.
            removeCallbacks(turn);
            postDelayed(turn, turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the turn from running while the banner is off the window.
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    /** A ViewPager that can be kept from following the finger. */
    private static class BannerPager extends ViewPager {
        boolean manualPageable = true;

        BannerPager(Context context) {
            super(context);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // With manualPageable false, the pager neither steals nor handles touch events.
            return manualPageable && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return manualPageable && super.onTouchEvent(ev);
        }
    }
}
