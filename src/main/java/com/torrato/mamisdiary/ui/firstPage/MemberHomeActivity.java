/*
 * Shows one member's home page: a header row with the member's counts and a tab group, then a list
 * of that member's diaries, posts or babies, chosen by the tab. Loading starts in getMember, which
 * fetches the member and rebuilds the adapter so it holds only the header. Next, getData requests
 * page kPage for the current thetype, and each success callback appends rows and advances kPage.
 * The fields thetype, kPage, memberModel and homeAdapter link pull-to-refresh, tab switches and
 * reloads, and the nested HomeAdapter reads thetype and memberModel when it picks layouts and
 * binds rows. Row actions call the models, then either patch one row in place or reload the whole
 * page through getMember.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.annotation.IdRes;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityMemberhomeBinding;
import com.torrato.mamisdiary.databinding.ItemCimgBinding;
import com.torrato.mamisdiary.databinding.ItemCirclediquhomeBinding;
import com.torrato.mamisdiary.databinding.ItemHomebabyBinding;
import com.torrato.mamisdiary.databinding.ItemMemberhomeheadBinding;
import com.torrato.mamisdiary.model.BabyModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.UmengShareUtils;
import com.torrato.mamisdiary.ui.firstPage.util.HorizontalSpaceItemDecoration;
import com.torrato.mamisdiary.ui.firstPage.util.IViewDataRecyclerAdapter;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;
import com.torrato.mamisdiary.ui.login.BabyInfoActivity;
import com.torrato.mamisdiary.ui.message.ChatDetailsActivity;
import com.torrato.mamisdiary.ui.mine.MyFansActivity;
import com.torrato.mamisdiary.ui.mine.MyFoucsActivity;
import com.torrato.mamisdiary.ui.mine.MyFriendActivity;
import com.torrato.mamisdiary.ui.mine.MyInfoActivity;
import com.torrato.mamisdiary.ui.mine.MyVisitorsActivity;

import foundation.base.activity.BaseActivity;
import foundation.util.ArrayUtils;
import foundation.util.DpUtil;
import foundation.util.ScreenUtils;
import foundation.util.StringUtil;
import foundation.widget.ImagePagerActivity;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * The activity is its own click, tab-change and refresh listener: the binding, the header's radio
 * group and the refresh layout are all pointed at this instance.
 */
public class MemberHomeActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, SuperSwipeRefreshLayout.OnRefreshListener {
    ActivityMemberhomeBinding binding;
    MemberModel memberModel;
    HorizontalSpaceItemDecoration horizontals = new HorizontalSpaceItemDecoration(DpUtil.dip2px(8));
    /**
     * Id of the member whose page is shown, read from the "memberId" extra. -1 means the extra was
     * absent, and onPostInject then closes the screen.
     */
    int memberId;
    ArrayList<Object> datas;
    HomeAdapter homeAdapter;
    /**
     * Selected tab: 1 for diaries, 2 for posts, 3 for babies. It picks both the request getData
     * sends and the row layout HomeAdapter inflates, so it must be set before rows for a new tab
     * are bound.
     */
    int thetype = 1;
    /**
     * Next page to request for diaries and posts. It goes back to 1 whenever the list is rebuilt
     * and rises by one after every successful page response.
     */
    int kPage = 1;

    /**
     * One listener serves every thumbnail tile. Each tile carries its index and its trace in view
     * tags, so this listener opens the image pager at that index over the trace's image list.
     */
    View.OnClickListener onphotoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The cast relies on bindData having stored an Integer under tag_position when it
            // built the tile.
            int position = (int) v.getTag(R.id.tag_position);
            ImagePagerActivity.startActivity(MemberHomeActivity.this, position, ((SnsDiaryTraceModel) v.getTag(R.id.tag_object)).getImage_list(), 0);
        }
    };

    @Override
    protected View onCreateContentView() {
        // Inflated against _containerLayout with attach set to false, so the layout params come
        // from that parent while the returned root is attached elsewhere.
        binding = ActivityMemberhomeBinding.inflate(getLayoutInflater(), _containerLayout, false);
        // BOTH enables pull-down to reload and pull-up to load the next page. The list callbacks
        // narrow this to TOP when there is nothing more to page.
        binding.refresh.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        binding.refresh.setOnRefreshListener(this);
        // Every scroll offset of the page is passed to setStatusBarColor, so the top bars become
        // opaque as the header scrolls away.
        binding.scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                setStatusBarColor(scrollY);
            }
        });
        return binding.getRoot();
    }

    /**
     * Fetches the member's counts and, on success, rebuilds the list: the adapter is cleared,
     * kPage returns to 1, the header goes in as item 0, and getData loads the first page of the
     * current tab. A null result only hides the loading indicator and leaves the list as it was.
     */
    void getMember() {
        // Sends the logged-in member's key together with the id of the member being viewed.
        new MemberModel().member_counts(DatasStore.getCurMember().key, memberId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object Data) {
                hideLoading();
                memberModel = (MemberModel) Data;
                if (memberModel != null) {
                    // Clearing before adding the header keeps the header at position 0, which
                    // getItemLayoutId uses to choose the header layout.
                    homeAdapter.clear();
                    kPage = 1;
                    binding.setMember(memberModel);
                    homeAdapter.addInfo(memberModel);
                    // is_type 1 shows the follow label, and any other value shows the followed
                    // label. onClick applies the same rule after a toggle.
                    binding.focus.setText(memberModel.is_type == 1 ? "关注" : "已关注");
                    getData();
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    boolean isreload;

    @Override
    protected void onRestart() {
        // Runs when the page returns after being stopped, for example after the diary or baby
        // editor opened from a row, and rebuilds everything from the member request so those edits
        // appear.
        super.onRestart();
        isreload = true;
        reloadTheData();
    }

    /**
     * Alpha is the scroll divided by 180 dp, scaled to 0–255 and capped at 255. For example, if
     * 180 dp is 540 px, a scroll of 270 px gives 0.5 × 255 = 127, and 600 px gives 255. The color
     * channels stay at 255, 111, 141.
     */
    void setStatusBarColor(int scolly) {
        int height = DpUtil.dip2px(180) - 0;
        binding.statusbar.setBackgroundColor(Color.argb(((float) scolly / height) > 1 ? 255 : (int) (((float) scolly / height) * 255), 255, 111, 141));
        binding.navbar.setBackgroundColor(Color.argb(((float) scolly / height) > 1 ? 255 : (int) (((float) scolly / height) * 255), 255, 111, 141));
    }

    /**
     * Estimates the scroll of a linear list as the first visible position times that child's
     * height, minus the child's top. This assumes every row is as tall as that one. Example:
     * position 3, height 200 and top -50 give 3 × 200 + 50 = 650.
     */
    public int getScollYDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        int distance;
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        // No view for that position, as in an empty list, counts as no scroll.
        if (firstVisiableChildView == null) {
            distance = 0;
        } else {
            int itemHeight = firstVisiableChildView.getHeight();
            distance = (position) * itemHeight - firstVisiableChildView.getTop();
        }
        return distance;
    }

    /**
     * Entry point for opening a member's page. The id travels in the "memberId" extra that
     * onPostInject reads.
     */
    public static void into(Context context, int memberId) {
        Intent intent = new Intent(context, MemberHomeActivity.class);
        intent.putExtra("memberId", memberId);
        context.startActivity(intent);
    }

    /**
     * Reads the member id, configures the list and starts the first load. When the page belongs to
     * someone else both the follow and message buttons are shown; on the user's own page both are
     * hidden.
     */
    @Override
    protected void onPostInject() {
        super.onPostInject();
        binding.setOnClickListener(this);
        memberId = getIntent().getIntExtra("memberId", -1);
        // -1 is the default returned when the extra is missing; the screen then finishes without
        // loading anything.
        if (memberId == -1) {
            finish();
        } else {
            binding.focus.setVisibility(memberId == DatasStore.getCurMember().member_id ? View.GONE : View.VISIBLE);
            binding.qme.setVisibility(memberId != DatasStore.getCurMember().member_id ? View.VISIBLE : View.GONE);
            // The layout manager refuses vertical scrolling, so the list cannot scroll by itself.
            // The offsets that drive the bar colors come from the NestedScrollView listener
            // instead.
            binding.recycler.setLayoutManager(new LinearLayoutManager(mContext) {

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            homeAdapter = new HomeAdapter();
            binding.recycler.setItemAnimator(new DefaultItemAnimator());
            // A zero change duration, plus turning off change animations just below, makes rows
            // replaced after a like, follow or favorite redraw at once instead of cross-fading.
            binding.recycler.getItemAnimator().setChangeDuration(0);
            // Each scroll-state change records the top row and its offset in lastPosition and
            // lastOffset, which scrollToPosition can restore.
            binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (recyclerView.getLayoutManager() != null) {
                        getPositionAndOffset();
                    }
                }
            });
            ((SimpleItemAnimator) binding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
            binding.recycler.setAdapter(homeAdapter);
            // First load; the rows for the default tab follow once the member has arrived.
            getMember();
        }
    }

    @Override
    public boolean LoadingCancelable() {
        return false;
    }

    /**
     * Handles the views wired through binding.setOnClickListener: closing the page, toggling
     * follow on the viewed member, and opening a chat.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.focus:
                // The toggle needs is_type from the loaded member, so clicks before getMember
                // succeeds are ignored.
                if (memberModel == null) {
                    break;
                }
                // is_type 1 sends 1 and any other value sends 2. On success is_type is flipped
                // locally, 1 to 2 and anything else to 1, instead of fetching the member again.
                new MemberModel().change_concern_state(DatasStore.getCurMember().key, memberModel.is_type != 1 ? 2 : 1, memberId, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object Data) {
                        // The server's reply is shown as the message when the loading indicator
                        // closes.
                        hideLoading(Data + "");
                        memberModel.is_type = memberModel.is_type == 1 ? 2 : 1;
                        binding.focus.setText(memberModel.is_type == 1 ? "关注" : "已关注");
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg());
                    }
                });
                break;
            case R.id.qme:
                if (memberModel != null) {
                    // The chat screen gets the member's nickname as its title and the member's id.
                    intent = new Intent(this, ChatDetailsActivity.class);
                    intent.putExtra("title", memberModel.member_nick);
                    intent.putExtra("id", memberModel.member_id);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Switching tabs resets kPage to 1, sets thetype, and installs a new adapter holding only the
     * header before loading the first page for the new tab.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        kPage = 1;
        switch (checkedId) {
            case R.id.m1:
                thetype = 1;
                break;
            case R.id.m2:
                thetype = 2;
                break;
            case R.id.m3:
                thetype = 3;
                break;
        }
        // A fresh adapter is used instead of clearing the old one. View types are positions, and
        // the layout for a position depends on thetype, so rows built for the previous tab go away
        // with the old adapter.
        homeAdapter = new HomeAdapter();
        // The header has to be added first so it sits at position 0.
        homeAdapter.addInfo(memberModel);
        binding.recycler.setAdapter(homeAdapter);
        getData();
    }

    /**
     * Hides the loading indicator 800 ms after getData shows it, from a background thread that
     * posts back to the UI thread. It does not wait for the request. The list success callbacks
     * never hide the indicator themselves, so on success this timer is what clears it.
     */
    void onNextS() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the thread is interrupted during the sleep, the hide is skipped and only
                    // the stack trace is printed.
                    Thread.sleep(800);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Shows the indicator, starts the hide timer and sends the request for the current thetype. A
     * thetype other than 1, 2 or 3 sends nothing.
     */
    void getData() {
        showLoading();
        onNextS();
        switch (thetype) {
            case 1:
                getDiary_List();
                break;
            case 2:
                getPost_List();
                break;
            case 3:
                getBaby_List();
                break;
        }
    }

    /**
     * Requests page kPage of the member's posts and hands the result to the adapter. A null result
     * leaves only pull-down active, so the next page cannot be pulled up; any list result enables
     * both directions again.
     */
    void getPost_List() {
        new SnsDiaryTraceModel().post_list(DatasStore.getCurMember().key, 0, 4, memberId, kPage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object Data) {
                ArrayList<Object> dates = (ArrayList<Object>) Data;
                binding.refresh.setRefreshing(false);
                if (dates == null) {
                    binding.refresh.setDirection(SuperSwipeRefreshLayout.Direction.TOP);
                } else {
                    binding.refresh.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
                }
                // An empty first page becomes one null entry, which bindData shows as the
                // empty-state row. Example: the first request returns nothing, the list becomes
                // [header, null], pull-up is turned off and kPage becomes 2.
                if (kPage == 1 && (dates == null || dates.size() == 0)) {
                    dates = new ArrayList<>();
                    dates.add(null);
                    binding.refresh.setDirection(SuperSwipeRefreshLayout.Direction.TOP);
                }
                homeAdapter.addInfos(dates);
                homeAdapter.notifyDataSetChanged();
                // kPage advances after every successful response, including empty ones.
                kPage++;
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
                binding.refresh.setRefreshing(false);
            }
        });
    }

    /**
     * Set to true when the baby request fails and back to false after each successful one. On the
     * user's own page it makes the null baby row show the placeholder state instead of the
     * add-baby entry.
     */
    boolean isplaceholder;

    /**
     * Loads all of the member's babies in one request; there is no paging, so pull-up is always
     * turned off.
     */
    void getBaby_List() {
        new BabyModel().get_baby_info(DatasStore.getCurMember().key, null, memberId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object Data) {
                binding.refresh.setRefreshing(false);
                ArrayList<Object> babys = (ArrayList<Object>) Data;
                // On someone else's page a null row is added only when there are no babies, giving
                // an empty-state row. Example: no babies gives [header, null].
                if (memberId != DatasStore.getCurMember().member_id) {
                    if (babys == null) {
                        babys = new ArrayList<>();
                    }
                    if (babys.size() == 0) {
                        babys.add(null);
                    }
                    homeAdapter.addInfos(babys);
                } else {
                    if (babys == null) {
                        babys = new ArrayList<>();
                    }
                    // On the user's own page a null row is always appended and bound as the
                    // add-baby entry. Example: two babies give [header, baby, baby, null].
                    babys.add(null);
                    homeAdapter.addInfos(babys);
                }
                isplaceholder = false;
                homeAdapter.notifyDataSetChanged();
                binding.refresh.setDirection(SuperSwipeRefreshLayout.Direction.TOP);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
                binding.refresh.setRefreshing(false);
                // A failure still adds one null row, with isplaceholder set, so the tab shows its
                // placeholder state instead of nothing.
                ArrayList<Object> babys = new ArrayList<>();
                babys.add(null);
                isplaceholder = true;
                homeAdapter.addInfos(babys);
                homeAdapter.notifyDataSetChanged();
                binding.refresh.setRefreshing(false);
                binding.refresh.setDirection(SuperSwipeRefreshLayout.Direction.TOP);
            }
        });
    }

    /**
     * Restores the position and offset saved by getPositionAndOffset. A negative lastPosition
     * skips the restore.
     */
    private void scrollToPosition() {
        if (binding.recycler.getLayoutManager() != null && lastPosition >= 0) {
            ((LinearLayoutManager) binding.recycler.getLayoutManager()).scrollToPositionWithOffset(lastPosition, lastOffset);
        }
    }

    int lastOffset;//滚动到position位置后再偏移一定的距离
    int lastPosition;//保存position
    /**
     * 获取滚动的位置和偏移
     */
    private void getPositionAndOffset() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recycler.getLayoutManager();
        //获取可视的第一个view
        View topView = layoutManager.getChildAt(0);
        // The list has no child while it is empty; the values saved earlier are then kept.
        if (topView != null) {
            //获取与该view的顶部的偏移量
            lastOffset = topView.getTop();
            //得到该View的数组位置
            lastPosition = layoutManager.getPosition(topView);
        }
    }

    /**
     * Follows the same steps as getPost_List but for diaries; here setRefreshing(false) runs after
     * the rows are handed over instead of before.
     */
    void getDiary_List() {
        new SnsDiaryTraceModel().diary_list(DatasStore.getCurMember().key, 0, 4, memberId, kPage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object Data) {
                ArrayList<Object> dates = (ArrayList<Object>) Data;
                if (dates == null) {
                    binding.refresh.setDirection(SuperSwipeRefreshLayout.Direction.TOP);
                } else {
                    binding.refresh.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
                }
                if (kPage == 1 && (dates == null || dates.size() == 0)) {
                    dates = new ArrayList<>();
                    dates.add(null);
                    binding.refresh.setDirection(SuperSwipeRefreshLayout.Direction.TOP);
                }
                homeAdapter.addInfos(dates);
                homeAdapter.notifyDataSetChanged();
                kPage++;
                binding.refresh.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
                binding.refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh(SuperSwipeRefreshLayout.Direction Direction) {
        // A top refresh starts over from page 1 behind a fresh header. A bottom refresh fetches
        // page kPage and appends it. Before the member has loaded there is no header: the member
        // is asked for again, and page 1 follows it.
        if (memberModel == null) {
            binding.refresh.setRefreshing(false);
            getMember();
            return;
        }
        if (Direction == SuperSwipeRefreshLayout.Direction.TOP) {
            kPage = 1;
            // Same tab, so the existing adapter is reused: it is emptied and the header is put
            // back at position 0 before page 1 loads.
            homeAdapter.clear();
            homeAdapter.addInfo(memberModel);
            homeAdapter.notifyDataSetChanged();
            getData();
        } else {
            // kPage already holds the page after the last successful one, so a pull-up requests
            // exactly that page.
            getData();
        }
    }

    /**
     * Holds the header, which is the MemberModel at position 0, followed by rows for the current
     * tab. A null row stands for an empty, add-baby or placeholder state. thetype and memberModel
     * are read from the activity on every call.
     */
    class HomeAdapter extends IViewDataRecyclerAdapter<Object, ViewDataBinding> {
        @Override
        public int getItemViewType(int position) {
            // Only position 0 has view type 0; every other position gets its own type, and its
            // layout is decided by thetype at inflation.
            return position;
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            // Type 0 gets the header layout. Other types get the baby layout on tab 3 and the
            // shared trace layout for diaries and posts.
            return viewType == 0 ? R.layout.item_memberhomehead : thetype == 3 ? R.layout.item_homebaby : R.layout.item_circlediquhome;
        }

        /**
         * Branches on the binding class for the header, then on thetype for rows. Row listeners
         * capture their model and position; after a successful action the model is changed in
         * place and passed back to the adapter at that position.
         */
        @Override
        protected void bindData(ViewDataBinding viewDataBinding, Object info, int position) {
            //header
            if (viewDataBinding instanceof ItemMemberhomeheadBinding) {
                ItemMemberhomeheadBinding memberhomeheadBinding = (ItemMemberhomeheadBinding) viewDataBinding;
                memberhomeheadBinding.setMember(memberModel);
                // On a newly inflated header the listener is attached only after this check, so
                // restoring the selected tab does not fire onCheckedChanged and start another
                // reload.
                memberhomeheadBinding.radiogroup.check(thetype == 1 ? R.id.m1 : thetype == 2 ? R.id.m2 : R.id.m3);
                memberhomeheadBinding.radiogroup.setOnCheckedChangeListener(MemberHomeActivity.this);
                // Glide loads the member's background cropped to fill, showing the bundled
                // background while it loads or if it fails, with a half-size thumbnail drawn
                // first.
                Glide.with(MemberHomeActivity.this).load(memberModel.index_background_img).placeholder(R.drawable.ic_home_bg).error(R.drawable.ic_home_bg).centerCrop().thumbnail(0.5f).dontAnimate().into(memberhomeheadBinding.bg);
                // On the user's own page the avatar opens the profile editor; on anyone else's
                // page it opens the avatar full-size in the image viewer.
                memberhomeheadBinding.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (memberId == DatasStore.getCurMember().member_id) {
                            startActivity(new Intent(MemberHomeActivity.this, MyInfoActivity.class));
                        } else {
                            ImagePagerActivity.startActivity(MemberHomeActivity.this, memberModel.member_avatar);
                        }
                    }
                });
                // The friends, visitors, follows and fans counts open their lists only on the
                // user's own page; on other pages these taps do nothing.
                memberhomeheadBinding.friend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (memberId == DatasStore.getCurMember().member_id) {
                            MyFriendActivity.into(MemberHomeActivity.this);
                        }
                    }
                });
                memberhomeheadBinding.visitors.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (memberId == DatasStore.getCurMember().member_id) {
                            MyVisitorsActivity.into(MemberHomeActivity.this);
                        }
                    }
                });
                memberhomeheadBinding.foucs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (memberId == DatasStore.getCurMember().member_id) {
                            MyFoucsActivity.into(MemberHomeActivity.this);
                        }
                    }
                });
                memberhomeheadBinding.fans.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (memberId == DatasStore.getCurMember().member_id) {
                            MyFansActivity.into(MemberHomeActivity.this);
                        }
                    }
                });
            }
            else {
                switch (thetype) {
                    case 1:
                        // Diaries tab.
                        ItemCirclediquhomeBinding itemdiaryuBinding = (ItemCirclediquhomeBinding) viewDataBinding;
                        final SnsDiaryTraceModel dtrace = (SnsDiaryTraceModel) info;
                        // A null entry is the empty-state row added by getDiary_List.
                        if (dtrace == null) {
                            itemdiaryuBinding.setIsnull(true);
                        } else {
                            itemdiaryuBinding.setIsnull(false);
                            // All media views are hidden first because a holder can be bound again
                            // with another trace; each branch below shows only what this trace
                            // needs.
                            itemdiaryuBinding.imgone.setVisibility(View.GONE);
                            itemdiaryuBinding.imgcell.setVisibility(View.GONE);
                            itemdiaryuBinding.player.setVisibility(View.GONE);
                            itemdiaryuBinding.videotime.setVisibility(View.GONE);
                            // The follow button is hidden on the user's own traces.
                            itemdiaryuBinding.focus.setVisibility(dtrace.trace_memberid == DatasStore.getCurMember().member_id ? View.GONE : View.VISIBLE);
                            // Genre 2 or 3 shows an image row built from image_list, with
                            // trace_diaryimg placed first when it is not empty.
                            if (dtrace.trace_genre == 2 || dtrace.trace_genre == 3) {
                                itemdiaryuBinding.imgcell.setVisibility(View.VISIBLE);
                                ArrayList<String> newImage;
                                if (dtrace.image_list == null) {
                                    newImage = new ArrayList<>();
                                } else {
                                    newImage = ArrayUtils.getStringLists(dtrace.image_list);
                                }
                                if (StringUtil.isNotEmpty(dtrace.trace_diaryimg)) {
                                    newImage.add(0, dtrace.trace_diaryimg);
                                }
                                // At most three tiles are shown. Example: five images give size 3
                                // and count 5, and the third tile carries "+2".
                                int size;
                                if (newImage.size() > 3) {
                                    size = 3;
                                } else {
                                    size = newImage.size();
                                }
                                // Old tiles are removed first, so rebinding the same holder
                                // does not stack a second row of tiles or keep another entry's.
                                itemdiaryuBinding.imgcell.removeAllViews();
                                if (size > 0) {
                                    // Square tiles share the screen width minus 20 dp and the 8 dp
                                    // gaps between them. Example at 3 px per dp on a 1080 px
                                    // screen with three tiles: (1080 − 60 − 2 × 24) / 3 = 324 px.
                                    int width = (ScreenUtils.getScreenWidth(MemberHomeActivity.this) - DpUtil.dip2px(20) - (size - 1) * DpUtil.dip2px(8)) / size;
                                    // count is the full image total, so the "+N" badge reflects
                                    // the images that have no tile.
                                    int count = newImage.size();
                                    for (int i = 0; i < size; i++) {
                                        final ItemCimgBinding bb = ItemCimgBinding.inflate(getLayoutInflater(), _containerLayout, false);
                                        // These tags are what onphotoClick reads to open the pager
                                        // at this tile.
                                        bb.getRoot().setTag(R.id.tag_position, i);
                                        bb.getRoot().setTag(R.id.tag_object, dtrace);
                                        bb.getRoot().setOnClickListener(onphotoClick);
                                        ProbjectUtil.loadImage(bb.image, newImage.get(i));
                                        // The text is set on every tile, but the badge is visible
                                        // only on the third tile and only when there are more than
                                        // three images.
                                        bb.sum.setVisibility(count > 3 && i == 2 ? View.VISIBLE : View.GONE);
                                        bb.sum.setText("+" + (count - 3));
                                        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                        l.width = width;
                                        l.height = width;
                                        l.leftMargin = 0;
                                        // The first tile has no left margin; the others get the 8
                                        // dp gap already subtracted in the width.
                                        if (i != 0) {
                                            l.leftMargin = DpUtil.dip2px(8);
                                        }
                                        itemdiaryuBinding.imgcell.addView(bb.getRoot(), l);
                                    }
                                }
                            } else if (StringUtil.isNotEmpty(dtrace.trace_video)) {
                                // A video shows its cover at full content width with a 16:9
                                // height. Example: width 1020 px gives (1020 / 16) × 9 = 573.75,
                                // stored as 573.
                                FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                int width = ScreenUtils.getScreenWidth(MemberHomeActivity.this) - DpUtil.dip2px(20);
                                l.width = width;
                                l.height = (int) ((width / 16f) * 9);
                                itemdiaryuBinding.imgone.setLayoutParams(l);
                                itemdiaryuBinding.imgone.setVisibility(View.VISIBLE);
                                ProbjectUtil.loadImage(itemdiaryuBinding.imgone, dtrace.trace_video_img);
                                itemdiaryuBinding.player.setVisibility(View.VISIBLE);
                                itemdiaryuBinding.videotime.setVisibility(View.VISIBLE);
                                itemdiaryuBinding.videotime.setText(dtrace.trace_video_time + "");
                            }
                            itemdiaryuBinding.setTrace(dtrace);
                            itemdiaryuBinding.mainlayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DiaryDetailActivity.into(MemberHomeActivity.this, dtrace);
                                }
                            });
                            itemdiaryuBinding.headimg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the author opens their page unless it is the page
                                    // already shown.
                                    if (dtrace.trace_memberid != memberId) {
                                        into(MemberHomeActivity.this, dtrace.trace_memberid);
                                    }
                                }
                            });
                            itemdiaryuBinding.focus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Follow toggle for the trace's author: is_focus 1 sends 2 and
                                    // any other value sends 1. On success is_focus flips between 1
                                    // and 0.
                                    new MemberModel().change_concern_state(DatasStore.getCurMember().key, dtrace.is_focus == 1 ? 2 : 1, dtrace.trace_memberid, new BaseModel.BaseModelIB() {
                                        @Override
                                        public void StartOp() {
                                            showLoading();
                                        }

                                        @Override
                                        public void successful(Object Data) {
                                            hideLoading();
                                            showToast(Data + "");
                                            dtrace.is_focus = dtrace.is_focus == 1 ? 0 : 1;
                                            // The changed model goes back to the adapter at the
                                            // position captured at bind time, so the row shows the
                                            // new follow state.
                                            replaceItem(position, dtrace);

                                        }

                                        @Override
                                        public void failed(ResultsModel resultsModel) {
                                            hideLoading(resultsModel.getErrorMsg());
                                        }
                                    });
                                }
                            });
                            itemdiaryuBinding.zan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sends 0 to unlike when is_like is 1, and 1 to like
                                    // otherwise.
                                    new SnsDiaryTraceModel().post_like(DatasStore.getCurMember().key, dtrace.trace_id, 1, dtrace.is_like == 1 ? 0 : 1, new BaseModel.BaseModelIB() {
                                        @Override
                                        public void StartOp() {
                                            showLoading();
                                        }

                                        @Override
                                        public void successful(Object Data) {
                                            hideLoading();
                                            // The count is adjusted from the old is_like, so it
                                            // must change before the flip. Example: is_like 0 and
                                            // count 4 become count 5 and is_like 1, with the liked
                                            // toast.
                                            dtrace.trace_likecount = dtrace.is_like == 1 ? dtrace.trace_likecount - 1 : dtrace.trace_likecount + 1;
                                            dtrace.is_like = dtrace.is_like == 1 ? 0 : 1;
                                            showToast(dtrace.is_like == 1 ? "点赞成功" : "取消点赞");
                                            replaceItem(position, dtrace);
                                        }

                                        @Override
                                        public void failed(ResultsModel resultsModel) {
                                            hideLoading(resultsModel.getErrorMsg());
                                        }
                                    });
                                }
                            });
                            // The favorite listener is chosen at bind time: is_favorite 1 removes
                            // the favorite, anything else adds one. Each success changes the model
                            // and rebinds the row, which installs the opposite listener.
                            if (dtrace.is_favorite == 1) {
                                itemdiaryuBinding.fav.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new SnsDiaryTraceModel().favorites_del(DatasStore.getCurMember().key, dtrace.trace_id, 1, new BaseModel.BaseModelIB() {
                                            @Override
                                            public void StartOp() {
                                                showLoading();
                                            }

                                            @Override
                                            public void successful(Object Data) {
                                                hideLoading();
                                                showToast(Data + "");
                                                dtrace.is_favorite = 0;
                                                dtrace.trace_favoritescount = dtrace.trace_favoritescount - 1;
                                                homeAdapter.replaceItem(position, dtrace);
                                            }

                                            @Override
                                            public void failed(ResultsModel resultsModel) {
                                                hideLoading(resultsModel.getErrorMsg());
                                            }
                                        });
                                    }
                                });
                            } else {
                                itemdiaryuBinding.fav.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new SnsDiaryTraceModel().post_fav(DatasStore.getCurMember().key, dtrace.trace_id, 1, new BaseModel.BaseModelIB() {
                                            @Override
                                            public void StartOp() {
                                                showLoading();
                                            }

                                            @Override
                                            public void successful(Object Data) {
                                                hideLoading();
                                                showToast(Data + "");
                                                dtrace.is_favorite = 1;
                                                dtrace.trace_favoritescount = dtrace.trace_favoritescount + 1;
                                                replaceItem(position, dtrace);
                                            }

                                            @Override
                                            public void failed(ResultsModel resultsModel) {
                                                hideLoading(resultsModel.getErrorMsg());
                                            }
                                        });
                                    }
                                });
                            }
                            // A long press on the user's own page remembers this diary in
                            // currentmodel and opens the options dialog. Returning false leaves
                            // the event unconsumed.
                            itemdiaryuBinding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    if (memberId == DatasStore.getCurMember().member_id) {
                                        currentmodel = dtrace;
                                        showOption();
                                    }
                                    return false;
                                }
                            });
                            itemdiaryuBinding.share.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new UmengShareUtils(MemberHomeActivity.this).shareDiary(dtrace);
                                }
                            });
                        }
                        break;
                    // Posts tab: the same row layout and actions as diaries. Tiles appear only for
                    // genre 2 with a non-empty image_list and no separate cover, taps open the
                    // post detail, and a long press goes straight to the delete dialog with type
                    // 2.
                    case 2:
                        ItemCirclediquhomeBinding itemCirclediquBinding = (ItemCirclediquhomeBinding) viewDataBinding;
                        final SnsDiaryTraceModel trace = (SnsDiaryTraceModel) info;
                        if (trace == null) {
                            itemCirclediquBinding.setIsnull(true);
                        } else {
                            itemCirclediquBinding.setIsnull(false);
                            itemCirclediquBinding.imgone.setVisibility(View.GONE);
                            itemCirclediquBinding.imgcell.setVisibility(View.GONE);
                            itemCirclediquBinding.player.setVisibility(View.GONE);
                            itemCirclediquBinding.videotime.setVisibility(View.GONE);
                            itemCirclediquBinding.focus.setVisibility(trace.trace_memberid == DatasStore.getCurMember().member_id ? View.GONE : View.VISIBLE);
                            if (trace.trace_genre == 2 && !StringUtil.isEmpty(trace.image_list)) {
                                itemCirclediquBinding.imgcell.setVisibility(View.VISIBLE);
                                int size;
                                if (trace.image_list.length > 3) {
                                    size = 3;
                                } else {
                                    size = trace.image_list.length;
                                }
                                int width = (ScreenUtils.getScreenWidth(MemberHomeActivity.this) - DpUtil.dip2px(20) - (size - 1) * DpUtil.dip2px(8)) / size;
                                itemCirclediquBinding.imgcell.removeAllViews();
                                // As with diaries, count drives the "+N" badge on the third tile
                                // when there are more than three images.
                                int count = trace.image_list.length;
                                for (int i = 0; i < size; i++) {
                                    final ItemCimgBinding bb = ItemCimgBinding.inflate(getLayoutInflater(), _containerLayout, false);
                                    bb.getRoot().setTag(R.id.tag_position, i);
                                    bb.getRoot().setTag(R.id.tag_object, trace);
                                    bb.getRoot().setOnClickListener(onphotoClick);
                                    ProbjectUtil.loadImage(bb.image, trace.image_list[i]);
                                    bb.sum.setVisibility(count > 3 && i == 2 ? View.VISIBLE : View.GONE);
                                    bb.sum.setText("+" + (count - 3));
                                    LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    l.width = width;
                                    l.height = width;
                                    l.leftMargin = 0;
                                    if (i != 0) {
                                        l.leftMargin = DpUtil.dip2px(8);
                                    }
                                    itemCirclediquBinding.imgcell.addView(bb.getRoot(), l);
                                }
                            } else if (StringUtil.isNotEmpty(trace.trace_video)) {
                                FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                int width = ScreenUtils.getScreenWidth(MemberHomeActivity.this) - DpUtil.dip2px(20);
                                l.width = width;
                                l.height = (int) ((width / 16f) * 9);
                                itemCirclediquBinding.imgone.setLayoutParams(l);
                                ProbjectUtil.loadImage(itemCirclediquBinding.imgone, trace.trace_video_img);
                                itemCirclediquBinding.imgone.setVisibility(View.VISIBLE);
                                itemCirclediquBinding.player.setVisibility(View.VISIBLE);
                                itemCirclediquBinding.videotime.setVisibility(View.VISIBLE);
                                itemCirclediquBinding.videotime.setText(trace.trace_video_time + "");
                            }
                            itemCirclediquBinding.setTrace(trace);
                            itemCirclediquBinding.share.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new UmengShareUtils(MemberHomeActivity.this).shareTrace(trace);
                                }
                            });
                            itemCirclediquBinding.mainlayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    CircleDetailActivity.into(MemberHomeActivity.this, trace);
                                }
                            });
                            itemCirclediquBinding.headimg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (trace.trace_memberid != memberId) {
                                        into(MemberHomeActivity.this, trace.trace_memberid);
                                    }
                                }
                            });
                            itemCirclediquBinding.focus.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Same follow toggle as the diary row: is_focus 1 sends 2,
                                    // anything else sends 1, and success flips is_focus between 1
                                    // and 0.
                                    new MemberModel().change_concern_state(DatasStore.getCurMember().key, trace.is_focus == 1 ? 2 : 1, trace.trace_memberid, new BaseModel.BaseModelIB() {
                                        @Override
                                        public void StartOp() {
                                            showLoading();
                                        }

                                        @Override
                                        public void successful(Object Data) {
                                            hideLoading();
                                            showToast(Data + "");
                                            trace.is_focus = trace.is_focus == 1 ? 0 : 1;
                                            replaceItem(position, trace);

                                        }

                                        @Override
                                        public void failed(ResultsModel resultsModel) {
                                            hideLoading(resultsModel.getErrorMsg());
                                        }
                                    });
                                }
                            });
                            itemCirclediquBinding.zan.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same like toggle as the diary row; the count is changed from
                                    // the old is_like before it flips.
                                    new SnsDiaryTraceModel().post_like(DatasStore.getCurMember().key, trace.trace_id, 0, trace.is_like == 1 ? 0 : 1, new BaseModel.BaseModelIB() {
                                        @Override
                                        public void StartOp() {
                                            showLoading();
                                        }

                                        @Override
                                        public void successful(Object Data) {
                                            hideLoading();
                                            trace.trace_likecount = trace.is_like == 1 ? trace.trace_likecount - 1 : trace.trace_likecount + 1;
                                            trace.is_like = trace.is_like == 1 ? 0 : 1;
                                            showToast(trace.is_like == 1 ? "点赞成功" : "取消点赞");
                                            replaceItem(position, trace);
                                        }

                                        @Override
                                        public void failed(ResultsModel resultsModel) {
                                            hideLoading(resultsModel.getErrorMsg());
                                        }
                                    });
                                }
                            });
                            // As with diaries, is_favorite at bind time decides whether the button
                            // removes or adds, and the rebind after success swaps the listener.
                            if (trace.is_favorite == 1) {
                                itemCirclediquBinding.fav.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new SnsDiaryTraceModel().favorites_del(DatasStore.getCurMember().key, trace.trace_id, 0, new BaseModel.BaseModelIB() {
                                            @Override
                                            public void StartOp() {
                                                showLoading();
                                            }

                                            @Override
                                            public void successful(Object Data) {
                                                hideLoading();
                                                showToast(Data + "");
                                                trace.is_favorite = 0;
                                                trace.trace_favoritescount = trace.trace_favoritescount - 1;
                                                homeAdapter.replaceItem(position, trace);
                                            }

                                            @Override
                                            public void failed(ResultsModel resultsModel) {
                                                hideLoading(resultsModel.getErrorMsg());
                                            }
                                        });
                                    }
                                });
                            } else {
                                itemCirclediquBinding.fav.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new SnsDiaryTraceModel().post_fav(DatasStore.getCurMember().key, trace.trace_id, 2, new BaseModel.BaseModelIB() {
                                            @Override
                                            public void StartOp() {
                                                showLoading();
                                            }

                                            @Override
                                            public void successful(Object Data) {
                                                hideLoading();
                                                showToast(Data + "");
                                                trace.is_favorite = 1;
                                                trace.trace_favoritescount = trace.trace_favoritescount + 1;
                                                replaceItem(position, trace);
                                            }

                                            @Override
                                            public void failed(ResultsModel resultsModel) {
                                                hideLoading(resultsModel.getErrorMsg());
                                            }
                                        });
                                    }
                                });
                            }
                            // The long press on the user's own page remembers the post and opens
                            // the delete dialog with type 2; the event is not consumed.
                            itemCirclediquBinding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    if (memberId == DatasStore.getCurMember().member_id) {
                                        currentmodel = trace;
                                        showDeleteDialog(2);
                                    }
                                    return false;
                                }
                            });
                        }
                        break;
                    case 3:
                        // Babies tab.
                        final ItemHomebabyBinding homebabyBinding = (ItemHomebabyBinding) viewDataBinding;
                        final BabyModel babyModel = (BabyModel) info;
                        // On someone else's page a null row is the empty state. On the user's own
                        // page it is the add-baby entry, unless the last load failed, in which
                        // case it shows the placeholder state.
                        if (memberId != DatasStore.getCurMember().member_id) {
                            homebabyBinding.setIsnull(babyModel == null);
                        } else {
                            homebabyBinding.setIsadd(isplaceholder ? false : babyModel == null);
                            homebabyBinding.setIsplaceholder(isplaceholder);
                        }
                        // A real baby binds its data and whether the viewer owns the page.
                        if (babyModel != null) {
                            homebabyBinding.setBaby(babyModel);
                            homebabyBinding.setMe(memberId == DatasStore.getCurMember().member_id);
                        }
                        // The delete button stores the baby and its position in fields that the
                        // shared confirmation dialog and deleteBaby read later.
                        homebabyBinding.delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                currentbaby = babyModel;
                                pposition = position;
                                showDeleteBaby();
                            }
                        });
                        // Both add buttons open the baby editor with no baby, to create one;
                        // onRestart reloads the page on return.
                        homebabyBinding.addbaby.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BabyInfoActivity.into(MemberHomeActivity.this, null);
                            }
                        });
                        homebabyBinding.addbaby1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BabyInfoActivity.into(MemberHomeActivity.this, null);
                            }
                        });
                        homebabyBinding.edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BabyInfoActivity.into(MemberHomeActivity.this, babyModel);
                            }
                        });
                        homebabyBinding.secret.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // is_secret 0 sends 1 and any other value sends 0. On success the
                                // value flips the same way locally and the row is rebound.
                                new BabyModel().edit_baby(DatasStore.getCurMember().key, babyModel.baby_id, babyModel.is_secret == 0 ? 1 : 0, new BaseModel.BaseModelIB() {
                                    @Override
                                    public void StartOp() {
                                        showLoading();
                                    }

                                    @Override
                                    public void successful(Object Data) {
                                        hideLoading(Data + "");
                                        babyModel.is_secret = babyModel.is_secret == 0 ? 1 : 0;
                                        replaceItem(position, babyModel);
                                    }

                                    @Override
                                    public void failed(ResultsModel resultsModel) {
                                        hideLoading(resultsModel.getErrorMsg());
                                    }
                                });
                            }
                        });
                        break;
                }
            }
        }
    }


    /**
     * Baby chosen by the last delete tap; deleteBaby reads it when the dialog is confirmed.
     */
    BabyModel currentbaby;
    ListDialog deletedialog;

    /**
     * Deletes currentbaby on the server and, on success, removes the row at pposition with an
     * animation, without reloading the page.
     */
    void deleteBaby() {
        new BabyModel().delete_baby(DatasStore.getCurMember().key, currentbaby.baby_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object Data) {
                hideLoading(Data + "");
                homeAdapter.removeIndexAnim(pposition);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Trace chosen by the last long press; the option and delete dialogs act on it when clicked.
     */
    SnsDiaryTraceModel currentmodel;

    /**
     * Switches currentmodel between private and public on the server, then rebuilds the whole page
     * through getMember so the list reflects the change.
     */
    void changeTrace() {
        new SnsDiaryTraceModel().change_diary_chown(DatasStore.getCurMember().key, currentmodel.trace_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object Data) {
                hideLoading(Data + "");
                reloadTheData();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    ListDialog optionDilog;
    /**
     * Adapter position of the baby waiting for deletion, stored together with currentbaby.
     */
    int pposition;

    /**
     * Built once on first use and then reused. Its actions read currentmodel only when clicked, so
     * they act on the diary most recently long-pressed.
     */
    void showOption() {
        if (optionDilog == null) {
            optionDilog = new ListDialog.Builder(this).addAction(new ListDialog.ListDialogAction("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DiaryAddNewActivity.into(MemberHomeActivity.this, currentmodel);
                }
            })).addAction(new ListDialog.ListDialogAction("删除", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 makes the delete dialog ask about and delete a diary.
                    showDeleteDialog(1);
                }
            })).addAction(new ListDialog.ListDialogAction("转为私密/公开发布", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changeTrace();
                }
            })).addAction(new ListDialog.ListDialogAction("出版预览", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            })).create();
        }
        optionDilog.show();
    }

    ListDialog deleteDilog;
    // the dialog is reused, so the type of the latest request is kept here
    int deleteType;

    /**
     * Type 1 deletes currentmodel as a diary and any other value deletes it as a post. Either
     * success reloads the whole page.
     */
    void deleteTrace(final int type) {
        if (type == 1) {
            new SnsDiaryTraceModel().diary_delete(DatasStore.getCurMember().key, currentmodel.trace_id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object Data) {
                    hideLoading(Data + "");
                    reloadTheData();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg());
                }
            });
        } else {
            new SnsDiaryTraceModel().post_delete(DatasStore.getCurMember().key, currentmodel.trace_id, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {
                    showLoading();
                }

                @Override
                public void successful(Object Data) {
                    hideLoading(Data + "");
                    reloadTheData();
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg());
                }
            });
        }
    }

    /**
     * The confirm listener reads deleteType at click time instead of the captured parameter,
     * because the dialog is created only on the first call. The message is set again on every call
     * so it matches the type.
     */
    void showDeleteDialog(final int type) {
        deleteType = type;
        if (deleteDilog == null) {
            deleteDilog = new ListDialog.Builder(this).setMessage("").setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTrace(deleteType);
                }
            }).create();
        }
        deleteDilog.setMessage(type == 1 ? "是否要删除日记?" : "是否要删除帖子?");
        deleteDilog.show();
    }

    /**
     * A full reload goes through getMember, which resets kPage, the adapter and the header before
     * loading the current tab again.
     */
    void reloadTheData() {
        getMember();
    }

    /**
     * An alert-style confirmation built once and reused; confirming deletes whatever baby is in
     * currentbaby at that moment.
     */
    void showDeleteBaby() {
        if (deletedialog == null) {
            deletedialog = new ListDialog.Builder(this).setDialog(ListDialog.DialogStyle.ALERT).setMessage("确定要删除宝宝?").setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteBaby();
                }
            }).create();
        }
        deletedialog.show();
    }
}
