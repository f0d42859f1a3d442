/*
 * Shows a paged feed of diary posts whose kind is set by thetype, which also picks the ad banner
 * slot (advtype) and which row actions apply. loadListData is the single entry for loading. For
 * type 2 it first fetches the member's babies and builds a picker, and for types 1 to 3 it first
 * fetches the banner ads. Only when those are in place does it request a page of posts. Page 1 of
 * types 1 to 3 gets a null at index 0, which the holder methods turn into the banner header. Row
 * buttons call the model classes and then patch the trace in place, while a deletion or a baby
 * switch reloads from page 1.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.FragmentCircleBinding;
import com.torrato.mamisdiary.databinding.ItemCimgBinding;
import com.torrato.mamisdiary.databinding.ItemCircleDiquheadBinding;
import com.torrato.mamisdiary.databinding.ItemCirclediquBinding;
import com.torrato.mamisdiary.databinding.ItemTonglinBinding;
import com.torrato.mamisdiary.model.AdvModel;
import com.torrato.mamisdiary.model.BabyModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BaseModel.BaseModelIB;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.UmengShareUtils;
import com.torrato.mamisdiary.ui.firstPage.util.HorizontalSpaceItemDecoration;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.firstPage.util.ObjectViewHolder;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;
import com.torrato.mamisdiary.ui.photobook.BookTplDetialActivity;

import foundation.base.activity.BaseActivity;
import foundation.base.activity.BaseWebViewActivity;
import foundation.base.fragment.BaseRecyclerViewFragment;
import foundation.util.DpUtil;
import foundation.util.ScreenUtils;
import foundation.util.StringUtil;
import foundation.widget.ImagePagerActivity;
import foundation.widget.convenientbanner.CBViewHolderCreator;
import foundation.widget.convenientbanner.ConvenientBanner;
import foundation.widget.convenientbanner.Holder;
import foundation.widget.convenientbanner.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class CircleFragment extends BaseRecyclerViewFragment<SnsDiaryTraceModel> implements RadioGroup.OnCheckedChangeListener, OnItemClickListener {

    /**
     * Set in onCreateContentView; addBBView later fills its tonglinlayout with the baby picker.
     */
    FragmentCircleBinding binding;

    /**
     * Banner ads for the current advtype; stays null until getBanner succeeds, and while it is
     * null loadListData keeps asking for it for types 1 to 3.
     */
    List<AdvModel> advModels;
    /**
     * 1-3 带顶部广告
     * 2 晒宝宝（带宝宝选择器）
     * 3 发现-商品圈
     * 4-6 长按可删除
     * 7 相册模板
     */
    int thetype = 1;
    /**
     * Null means the babies have not been fetched yet: loadListData calls addBaobao for type 2
     * while it is null, and update clears it to force a refetch.
     */
    public ArrayList<BabyModel> babyModels;
    /**
     * Banner image addresses, built once from advModels in the same order, so a banner position
     * also indexes advModels.
     */
    ArrayList<String> imgurl;
    /**
     * Sent with every post_list call; for type 2 it follows the checked baby.
     */
    int babyId;

    //头部图片
    class ImageHolderView implements Holder<String> {
        /**
         * Each holder owns one ImageView, created in createView and reused by every UpdateUI call
         * on that holder.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // Glide loads the address into the holder's view and shows the gray color when loading
            // fails.
            Glide.with(context).load(data).error(R.color.gray_f6f6f6).into(imageView);
        }
    }

    /**
     * Built on the first long-press delete and reused; its confirm button deletes whatever
     * currentmodel holds at that moment.
     */
    ListDialog deleteDilog;

    HorizontalSpaceItemDecoration horizontals = new HorizontalSpaceItemDecoration(DpUtil.dip2px(8));

    RadioGroup radioGroup;

    /**
     * Used when the system recreates the fragment; onActivityCreated then takes thetype and babyId
     * from the saved state.
     */
    public CircleFragment() {
    }

    /**
     * Maps the feed type to the ad slot: types 1, 2 and 3 use advtype 3, 4 and 5; any other type
     * leaves advtype at 0 and never requests a banner.
     */
    public CircleFragment(int type) {
        this.thetype = type;
        switch (thetype) {
            case 1:
                advtype = 3;
                break;
            case 2:
                advtype = 4;
                break;
            case 3:
                advtype = 5;
                break;
        }
    }

    /**
     * This babyId is sent with every list request. Type 2 checks its baby in the picker once the
     * babies arrive, or the first baby when the id is none of them.
     */
    public CircleFragment(int type, int babyId) {
        // Same type-to-advtype mapping as the single-argument constructor.
        this.thetype = type;
        switch (thetype) {
            case 1:
                advtype = 3;
                break;
            case 2:
                advtype = 4;
                break;
            case 3:
                advtype = 5;
                break;
        }
        this.babyId = babyId;
        System.out.println("babyId:" + babyId);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Read back before super, which loads the first page.
        if (savedInstanceState != null) {
            thetype = savedInstanceState.getInt("thetype");
            babyId = savedInstanceState.getInt("babyId");
        }
        super.onActivityCreated(savedInstanceState);
        // The mapping is repeated here because the no-argument constructor used on recreation
        // leaves advtype at 0; types 1 to 3 then start the banner request, whose success runs
        // loadListData.
        switch (thetype) {
            case 1:
                advtype = 3;
                getBanner();
                break;
            case 2:
                advtype = 4;
                getBanner();
                break;
            case 3:
                advtype = 5;
                getBanner();
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are read back in onActivityCreated; advtype is not saved since it is rebuilt
        // from thetype.
        outState.putInt("thetype", thetype);
        outState.putInt("babyId", babyId);
    }

    /**
     * Ad slot number sent to get_adv_info; set from thetype in the constructors and in
     * onActivityCreated.
     */
    int advtype;

    private void getBanner() {
        new AdvModel().get_adv_info(DatasStore.getCurMember().key, advtype, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                // Storing the ads first matters: loadListData skips the banner step only once
                // advModels is non-null, and then goes on to post_list.
                advModels = (ArrayList<AdvModel>) object;
                loadListData();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure advModels stays null, so the next loadListData for types 1 to 3 tries
                // the banner again instead of loading posts.
                hideLoading();
            }
        });
    }

    //顶部广告
    void initBanner(final ConvenientBanner banner) {
        // Built only once; later binds of the header reuse the same list even if advModels has
        // changed.
        if (imgurl == null) {
            imgurl = new ArrayList<>();
            for (int i = 0; i < advModels.size(); i++) {
                imgurl.add(advModels.get(i).adv_img_url);
            }
        }
        // Pages and auto-turning are set up only while the banner is not turning, so a header
        // bound again does not restart it.
        if (!banner.isRun()) {
            banner.setPages(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new ImageHolderView();
                        }
                    }, imgurl)
                    //设置指示器是否可见
                    .setPointViewVisible(true)
                    //设置自动切换（同时设置了切换时间间隔）
                    .startTurning(3000)
                    //设置指示器的图标
                    .setPageIndicator(new int[]{R.drawable.icon_banner2, R.drawable.icon_banner1})
                    //设置指示器的位置（左、中、右）
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                    .setOnItemClickListener(this).setManualPageable(true);
        }
    }

    //点击banner的跳转
    @Override
    public void onItemClick(int position) {
        // The position is a banner index, which matches advModels because imgurl was built from it
        // in order.
        BaseWebViewActivity.loadUrl(getActivity(), advModels.get(position).adv_url, false);
    }

    /**
     * 添加通灵宝宝选择器
     */
    void addBBView() {
        // Does nothing until addBaobao has filled babyModels.
        if (babyModels != null) {
            radioGroup = new RadioGroup(getContext());//创建RadioGroup

            radioGroup.setOrientation(RadioGroup.HORIZONTAL);//水平显示
            radioGroup.setPadding(DpUtil.dip2px(10), DpUtil.dip2px(10), DpUtil.dip2px(10), DpUtil.dip2px(10));
            binding.tonglinlayout.setVisibility(View.VISIBLE);
            // Removing old views first keeps a rebuild after update from stacking a second picker.
            binding.tonglinlayout.removeAllViews();
            for (int i = 0; i < babyModels.size(); i++) {
                ItemTonglinBinding itembing = ItemTonglinBinding.inflate(getLayoutInflater(), null, false);
                itembing.setBaby(babyModels.get(i));
                // Each row's id is its index in babyModels, so radioGroup.check and
                // onCheckedChanged can map between a row and its baby.
                itembing.m1.setId(i);
                //创建单选按钮的布局参数
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                        RadioGroup.LayoutParams.WRAP_CONTENT,
                        RadioGroup.LayoutParams.WRAP_CONTENT);
                // This margin is in raw pixels, not dp.
                layoutParams.rightMargin = 25;
                radioGroup.addView(itembing.getRoot(), layoutParams);

            }
            binding.tonglinlayout.addView(radioGroup);
            // check runs before the listener is attached, so the first selection does not fire
            // onCheckedChanged and reload. loadListData below makes the only request. With no
            // babies, babyId keeps its earlier value.
            if (babyModels.size() > 0) {
                int checked = 0;
                // Picks the last baby whose id equals babyId, else index 0; with ids 11 and 12,
                // babyId 12 gives index 1, while babyId 0 gives index 0 and babyId then becomes
                // 11.
                for (int i = 0; i < babyModels.size(); i++) if (babyModels.get(i).baby_id == babyId) checked = i;
                radioGroup.check(checked);
                babyId = babyModels.get(checked).baby_id;
            }
            // A single baby leaves nothing to choose, so the picker is hidden, but babyId has
            // still been set from it.
            if (babyModels.size() == 1) {
                binding.tonglinlayout.setVisibility(View.GONE);
            }
            radioGroup.setOnCheckedChangeListener(this);
            loadListData();
        }
    }


    void addBaobao() {
        // Fetches the member's babies; on success addBBView builds the picker and then loads the
        // posts.
        new BabyModel().get_baby_info(DatasStore.getCurMember().key, null, null, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                hideLoading();
                babyModels = (ArrayList<BabyModel>) object;
                addBBView();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // babyModels stays null, so a later loadListData for type 2 asks for the babies
                // again.
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    protected View onCreateContentView() {
        // Inflated without attaching; the base class is handed the refresh layout and its
        // RecyclerView through _refreshLayout and mRecyclerView.
        binding = FragmentCircleBinding.inflate(getLayoutInflater(), _containerLayout, false);
        _refreshLayout = binding.refresh;
        mRecyclerView = _refreshLayout.getRecyclerView();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A hosting CircleActivity gets showTop(true) for any offset other than 0 and
                // showTop(false) at 0; other hosts get no call.
                int scolly = getScollYDistance(recyclerView);
                if (getActivity() instanceof CircleActivity) {
                    (((CircleActivity) getActivity())).showTop(scolly == 0 ? false : true);
                }
            }
        });
        return binding.getRoot();
    }

    public void Top() {
        _refreshLayout.scrollToTop();
    }

    @Override
    public void update() {
        // Resets to page 1 and drops babyModels so type 2 fetches the babies again; advModels and
        // imgurl are kept, so no new banner request is made.
        super.update();
        kPage = 1;
        showLoading();
        babyModels = null;
        loadListData();
    }

    /**
     * Estimates the offset as the first visible position times that row's height, minus its top:
     * position 2, height 300 px and top -50 give 650. Rows of other heights make this only an
     * estimate, and no visible row gives 0.
     */
    public int getScollYDistance(RecyclerView recyclerView) { //测量recycleriew的移动距离
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = 0;
        if (firstVisiableChildView == null)
            return 0;
        itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public void loadListData() {
        // Each earlier branch ends by calling loadListData again once its data is in: babies first
        // for type 2, then banner ads for types 1 to 3, and only then the page of posts. Types 4
        // and up go straight to post_list.
        if (thetype == 2 && babyModels == null) {
            addBaobao();
        } else if (advModels == null && thetype <= 3) {
            getBanner();
        } else {
            // Sends the member key, babyId, thetype and the member id, with kPage picking the
            // page.
            new SnsDiaryTraceModel().post_list(DatasStore.getCurMember().key, babyId, thetype, DatasStore.getCurMember().member_id, kPage, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {

                }

                @Override
                public void successful(Object object) {
                    hideLoading();
                    ArrayList<SnsDiaryTraceModel> data = (ArrayList<SnsDiaryTraceModel>) object;
                    // A null result is treated as an empty page, so loadDataFinish always gets a
                    // list.
                    if (data == null) {
                        data = new ArrayList<>();
                    }
                    // 第一页的首位留给广告头部
                    if (kPage == 1 && thetype <= 3)
                        data.add(0, null);
                    // On page 1 of types 1 to 3 the null header slot shifts every post down by
                    // one.
                    loadDataFinish(data);
                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg());
                }
            });
        }
    }

    @Override
    public int getListItemViewType(int position) {
        // Each position gets its own view type, so getViewHolder sees viewType 0 only for the
        // first row, where the header goes.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        // Header only for types 1 to 3, matching the null added to page 1 in loadListData.
        if (viewType == 0 && thetype <= 3) {
            ItemCircleDiquheadBinding itemheadbing = ItemCircleDiquheadBinding.bind(inflateContentView(R.layout.item_circle_diquhead));
            ObjectViewHolder<ItemCircleDiquheadBinding> objectViewHeadHolder = new ObjectViewHolder<>(itemheadbing.getRoot());
            objectViewHeadHolder.setBinding(itemheadbing);
            return objectViewHeadHolder;
        } else {
            ItemCirclediquBinding itembinding = ItemCirclediquBinding.bind(inflateContentView(R.layout.item_circlediqu));
            ObjectViewHolder<ItemCirclediquBinding> objectViewHolder = new ObjectViewHolder<>(itembinding.getRoot());
            objectViewHolder.setBinding(itembinding);
            return objectViewHolder;
        }
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int viewType, final int position, Object data) {
        // Position 0 holds the null header slot for types 1 to 3, so data is not read here.
        if (position == 0 && thetype <= 3) {
            ObjectViewHolder<ItemCircleDiquheadBinding> objectViewHeadHolder = (ObjectViewHolder<ItemCircleDiquheadBinding>) holder;
            initBanner(objectViewHeadHolder.getBinding().banner);
        } else {
            ObjectViewHolder<ItemCirclediquBinding> objectViewHolder = (ObjectViewHolder<ItemCirclediquBinding>) holder;
            final SnsDiaryTraceModel trace = (SnsDiaryTraceModel) data;
            if (thetype == 3) {
                // Type 3 rows hide the right-hand view.
                objectViewHolder.getBinding().right.setVisibility(View.GONE);
            }
            // All media views are reset first, so a row bound again shows only what the current
            // trace has.
            objectViewHolder.getBinding().imgone.setVisibility(View.GONE);
            objectViewHolder.getBinding().imgcell.setVisibility(View.GONE);
            objectViewHolder.getBinding().player.setVisibility(View.GONE);
            objectViewHolder.getBinding().videotime.setVisibility(View.GONE);
            objectViewHolder.getBinding().mubanname.setText("" + trace.trace_tplname);
            // The template button shows only for type 7, and its click opens the template that
            // trace.tpl_info describes.
            objectViewHolder.getBinding().muban.setVisibility(thetype == 7 ? View.VISIBLE : View.GONE);
            objectViewHolder.getBinding().muban.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BookTplDetialActivity.into(getActivity(), trace.tpl_info.tpl_id, trace.tpl_info.tpl_class_id, trace.tpl_info.tpl_name, trace.tpl_info.parent_class_id, 0);
                }
            });
            // The follow button is hidden on the member's own posts.
            objectViewHolder.getBinding().focus.setVisibility(trace.trace_memberid == DatasStore.getCurMember().member_id ? View.GONE : View.VISIBLE);
            //图片样式
            if (!StringUtil.isEmpty(trace.image_list)) {
                objectViewHolder.getBinding().imgcell.setVisibility(View.VISIBLE);
                int size = 0;
                // At most three thumbnails are shown, whatever the image count.
                if (trace.image_list.length > 3) {
                    size = 3;
                } else {
                    size = trace.image_list.length;
                }
                // Screen width less 20dp, and 8dp for each gap, split evenly: at 1080 px and 3 px
                // per dp, three images give (1080 - 60 - 48) / 3 = 324 px each.
                int width = (ScreenUtils.getScreenWidth(getActivity()) - DpUtil.dip2px(20) - (size - 1) * DpUtil.dip2px(8)) / size;
                // Clears thumbnails left from an earlier bind before adding new ones.
                objectViewHolder.getBinding().imgcell.removeAllViews();
                int count = trace.image_list.length;
                for (int i = 0; i < size; i++) {
                    ItemCimgBinding bb = ItemCimgBinding.inflate(getLayoutInflater(), _containerLayout, false);
                    // The tags carry the index and the trace for onphotoClick.
                    bb.getRoot().setTag(R.id.tag_position, i);
                    bb.getRoot().setTag(R.id.tag_object, trace);
                    bb.getRoot().setOnClickListener(onphotoClick);
                    ProbjectUtil.loadImage(bb.image, trace.image_list[i]);
                    // Only the third thumbnail shows the overflow count; a post with five images
                    // shows +2 on it.
                    bb.sum.setVisibility(count > 3 && i == 2 ? View.VISIBLE : View.GONE);
                    bb.sum.setText("+" + (count - 3));
                    LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(-1, -1);
                    l.width = width;
                    l.height = width;
                    l.leftMargin = 0;
                    // Spacing goes only between thumbnails, matching the (size - 1) gaps counted
                    // in the width.
                    if (i != 0) {
                        l.leftMargin = DpUtil.dip2px(8);
                    }
                    objectViewHolder.getBinding().imgcell.addView(bb.getRoot(), l);
                }
            }
            //视频样式
            if (StringUtil.isNotEmpty(trace.trace_video)) {
                FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(-1, -1);
                int width = ScreenUtils.getScreenWidth(getActivity()) - DpUtil.dip2px(20);
                l.width = width;
                // 16:9 frame: a 1020 px width gives 1020 / 16 * 9 = 573.75, cut to 573.
                l.height = (int) (width / 16f * 9);
                objectViewHolder.getBinding().imgone.setLayoutParams(l);
                ProbjectUtil.loadImage(objectViewHolder.getBinding().imgone, trace.trace_video_img);
                objectViewHolder.getBinding().imgone.setVisibility(View.VISIBLE);
                objectViewHolder.getBinding().player.setVisibility(View.VISIBLE);
                objectViewHolder.getBinding().videotime.setVisibility(View.VISIBLE);
                objectViewHolder.getBinding().videotime.setText("" + trace.trace_video_time);
            }
            objectViewHolder.getBinding().setTrace(trace);

            objectViewHolder.getBinding().mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 6 taps open the editor for the trace; other types open the detail
                    // screen, with a sale variant for type 3 and a template variant for type 7.
                    if (thetype != 6) {
                        if (thetype == 3) {
                            CircleDetailActivity.intoFromSale(getActivity(), trace);
                        } else if (thetype == 7) {
                            CircleDetailActivity.intoFromTpl(getActivity(), trace);
                        } else {
                            CircleDetailActivity.into(getActivity(), trace);
                        }
                    } else {
                        CircleAddNewActivity.into(getActivity(), trace);
                    }
                }
            });

            objectViewHolder.getBinding().share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new UmengShareUtils((BaseActivity) getActivity()).shareTrace(trace);
                }
            });

            objectViewHolder.getBinding().headimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Types other than 3 open the poster's home page; type 3 ignores the tap.
                    if (thetype != 3)
                        MemberHomeActivity.into(getActivity(), trace.trace_memberid);
                }
            });

            objectViewHolder.getBinding().focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends 2 to unfollow when is_focus is 1, otherwise 1 to follow.
                    new MemberModel().change_concern_state(DatasStore.getCurMember().key, trace.is_focus == 1 ? 2 : 1, trace.trace_memberid, new BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object object) {
                            hideLoading();
                            showToast("" + object);
                            // The flag flips and is copied to every loaded post by the same
                            // member, skipping the null header slot, so all of that member's rows
                            // agree after the refresh.
                            trace.is_focus = trace.is_focus == 1 ? 0 : 1;
                            for (int i = 0; i < _adapter.getData().size(); i++) {
                                if (_adapter.getData().get(i) != null && _adapter.getData().get(i).trace_memberid == trace.trace_memberid) {
                                    _adapter.getItem(i).is_focus = trace.is_focus;
                                }
                            }
                            _adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading(resultsModel.getErrorMsg());
                        }
                    });
                }
            });


            objectViewHolder.getBinding().zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the target state: 0 to unlike when is_like is 1, else 1.
                    new SnsDiaryTraceModel().post_like(DatasStore.getCurMember().key, trace.trace_id, 0, trace.is_like == 1 ? 0 : 1, new BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object object) {
                            hideLoading();
                            // The count changes before is_like flips because it reads the old
                            // state: a liked post with 5 likes goes to 4 and becomes unliked.
                            trace.trace_likecount = (trace.is_like == 1 ? trace.trace_likecount - 1 : trace.trace_likecount + 1);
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
            // The listener is chosen from is_favorite at bind time: favorited posts get the remove
            // call, others the add call.
            if (trace.is_favorite == 1) {
                objectViewHolder.getBinding().fav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new SnsDiaryTraceModel().favorites_del(DatasStore.getCurMember().key, trace.trace_id, 0, new BaseModelIB() {
                            @Override
                            public void StartOp() {
                                showLoading();
                            }

                            @Override
                            public void successful(Object object) {
                                hideLoading();
                                showToast("" + object);
                                trace.is_favorite = 0;
                                trace.trace_favoritescount = trace.trace_favoritescount - 1;
                                // The updated trace is handed back to the adapter at this row's
                                // position.
                                replaceItem(position, trace);
                            }

                            @Override
                            public void failed(ResultsModel resultsModel) {
                                hideLoading(resultsModel.getErrorMsg());
                            }
                        });
                    }
                });
            } else {
                objectViewHolder.getBinding().fav.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new SnsDiaryTraceModel().post_fav(DatasStore.getCurMember().key, trace.trace_id, 2, new BaseModelIB() {
                            @Override
                            public void StartOp() {
                                showLoading();
                            }

                            @Override
                            public void successful(Object object) {
                                hideLoading();
                                showToast("" + object);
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
            objectViewHolder.getBinding().getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Only types 4 to 6 allow deletion; the trace is kept in currentmodel for the
                    // dialog's confirm.
                    if (thetype >= 4 && thetype <= 6) {
                        currentmodel = trace;
                        showDeleteDialog();
                        // The long press is consumed when the dialog opens, so the tap listener
                        // does not also fire when the finger lifts.
                        return true;
                    }
                    // Returning false leaves the long press unconsumed for other types.
                    return false;
                }
            });
        }
    }

    /**
     * Restarts from page 1 through loadListData; used after a delete and after a baby switch.
     */
    void reloadItem() {
        kPage = 1;
        loadListData();
    }

    void deleteTrace() {
        // Deletes whichever trace was last long-pressed.
        new SnsDiaryTraceModel().post_delete(DatasStore.getCurMember().key, currentmodel.trace_id, new BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                // Shows the server's message, then reloads the list from page 1.
                hideLoading(object + "");
                reloadItem();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Trace chosen by the last long press; read by deleteTrace.
     */
    SnsDiaryTraceModel currentmodel;

    void showDeleteDialog() {
        // The dialog is built once and kept for later long presses.
        if (deleteDilog == null) {
            deleteDilog = new ListDialog.Builder(getActivity()).setMessage("是否要删除帖子?").setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteTrace();
                }
            }).create();
        }
        deleteDilog.show();
    }

    /**
     * 图片点击放大
     */
    View.OnClickListener onphotoClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the pager at the tapped thumbnail with the trace's full image_list, so the
            // third thumbnail of a five-image post starts at index 2 of all five.
            ImagePagerActivity.startActivity(getActivity(), (int) view.getTag(R.id.tag_position), ((SnsDiaryTraceModel) view.getTag(R.id.tag_object)).image_list, 0);
        }
    };


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // 单选按钮的id即宝宝在列表中的下标
        babyId = babyModels.get(i).baby_id;
        // Old rows are cleared at once, so the previous baby's posts do not stay visible while
        // page 1 for the new babyId loads.
        _adapter.clearDatas();
        _adapter.notifyDataSetChanged();
        reloadItem();
    }


}
