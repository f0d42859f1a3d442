/*
 * Favorites tab: a paged, pull-to-refresh list of the member's saved diary posts. loadListData
 * requests each page and hands it to the base fragment through loadDataFinish. Each row shows a
 * follow button for the author, plus up to three image cells or a 16:9 video cover, depending on
 * the post genre. Tapping a row opens the post, the author's home page or an image pager. A
 * successful follow toggles is_focus on every row by the same author. A long press asks to remove
 * the favorite, and on success the list reloads from page one. kPage, _adapter, _refreshLayout and
 * mRecyclerView belong to the base class and are shared with it.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.FragmentDiaryBinding;
import com.torrato.mamisdiary.databinding.ItemCimgBinding;
import com.torrato.mamisdiary.databinding.ItemFavcirclediquBinding;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.model.SnsFavModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.util.HorizontalSpaceItemDecoration;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.firstPage.util.ObjectViewHolder;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;

import foundation.base.fragment.BaseRecyclerViewFragment;
import foundation.util.ArrayUtils;
import foundation.util.DpUtil;
import foundation.util.ScreenUtils;
import foundation.util.StringUtil;
import foundation.widget.ImagePagerActivity;

import java.util.ArrayList;

public class DiaryFavFragment extends BaseRecyclerViewFragment<SnsFavModel> {
    FragmentDiaryBinding binding;

    HorizontalSpaceItemDecoration horizontals = new HorizontalSpaceItemDecoration(DpUtil.dip2px(8));
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    protected View onCreateContentView() {
        // The base class scrolls, refreshes and pages through _refreshLayout and mRecyclerView, so
        // both must be taken from this binding before the view is returned.
        binding = FragmentDiaryBinding.inflate(getLayoutInflater(), _containerLayout, false);
        _refreshLayout = binding.refresh;
        mRecyclerView = _refreshLayout.getRecyclerView();
        return binding.getRoot();
    }

    @Override
    protected String getEmptyString() {
        // Text shown when the favorites list comes back empty.
        return "亲，您目前还没有收藏任何帖子和日记哦！";
    }

    public void Top() {
        _refreshLayout.scrollToTop();
    }

    @Override
    public void update() {
        // Resets to the first page, so the next loadDataFinish call works on page one.
        kPage = 1;
        showLoading();
        loadListData();
    }

    /**
     * Estimates the scroll offset as the first visible position times that item's height, minus
     * its top. For example, position 3 with 200 px items and top -50 gives 3*200+50 = 650 px. The
     * estimate assumes all items are equally tall, and the cast requires a LinearLayoutManager.
     */
    public int getScollYDistance(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        // Before any child is laid out there is no view to measure, so the offset counts as 0.
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public void loadListData() {
        // Requests page kPage, with 1 as the type argument that delete also passes. The loading
        // indicator is hidden on both outcomes.
        new SnsDiaryTraceModel().favorites_list(DatasStore.getCurMember().key, kPage, 1, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object object) {
                hideLoading();
                loadDataFinish((ArrayList) object);
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading(error.getErrorMsg());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        ItemFavcirclediquBinding itembinding = ItemFavcirclediquBinding.bind(inflateContentView(R.layout.item_favcirclediqu));
        ObjectViewHolder<ItemFavcirclediquBinding> objectViewHolder = new ObjectViewHolder<>(itembinding.getRoot());
        objectViewHolder.setBinding(itembinding);
        return objectViewHolder;
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holders, int viewType, int position, Object data) {
        ObjectViewHolder<ItemFavcirclediquBinding> objectViewHolder = (ObjectViewHolder<ItemFavcirclediquBinding>) holders;
        SnsFavModel ptrace = (SnsFavModel) data;
        SnsDiaryTraceModel trace = ptrace.sns_trace_detail;
        objectViewHolder.getBinding().setIsfocus(ptrace.is_focus);
        objectViewHolder.getBinding().imgone.setVisibility(View.GONE);
        objectViewHolder.getBinding().imgcell.setVisibility(View.GONE);
        objectViewHolder.getBinding().player.setVisibility(View.GONE);
        objectViewHolder.getBinding().videotime.setVisibility(View.GONE);
        // The follow button is hidden on the member's own posts.
        objectViewHolder.getBinding().focus.setVisibility(trace.trace_memberid == DatasStore.getCurMember().member_id ? View.GONE : View.VISIBLE);
        // Genres 2 and 3 use the image grid. Any other genre shows only a video cover, and only
        // when trace_video is set.
        if (trace.trace_genre == 2 || trace.trace_genre == 3) {

            objectViewHolder.getBinding().imgcell.setVisibility(View.VISIBLE);
            ArrayList<String> newImage;
            if (trace.image_list == null) {
                newImage = new ArrayList<>();
            } else {
                // The list is rebuilt for each bind, so inserting the cover at index 0 never grows
                // the model's own image_list.
                newImage = ArrayUtils.getStringLists(trace.image_list);
            }
            if (StringUtil.isNotEmpty(trace.trace_diaryimg)) {
                newImage.add(0, trace.trace_diaryimg);
            }
            // At most three cells are shown, and the remaining count appears on the third cell.
            int size = newImage.size() > 3 ? 3 : newImage.size();
            objectViewHolder.getBinding().imgcell.removeAllViews();
            if (size > 0) {
                // Cells share the screen width minus 20 dp of padding and the 8 dp gaps between
                // them. For example, at 3 px per dp on a 1080 px screen with three cells: (1080 -
                // 60 - 2*24) / 3 = 324 px each, drawn square.
                int width = (ScreenUtils.getScreenWidth(getActivity()) - DpUtil.dip2px(20) - (size - 1) * (DpUtil.dip2px(8))) / size;
                int count = newImage.size();
                for (int i = 0; i < size; i++) {
                    ItemCimgBinding itemBinding = ItemCimgBinding.inflate(getLayoutInflater(), _containerLayout, false);
                    // The position and post tags let the one shared onphotoClick listener know
                    // which image and which post were tapped.
                    itemBinding.getRoot().setTag(R.id.tag_position, i);
                    itemBinding.getRoot().setTag(R.id.tag_object, trace);
                    itemBinding.getRoot().setOnClickListener(onphotoClick);
                    ProbjectUtil.loadImage(itemBinding.image, newImage.get(i));
                    // The sum label shows only on the third cell when there are more than three
                    // images. For example, 5 images give "+2" there. On other cells the text is
                    // set but stays hidden.
                    itemBinding.sum.setVisibility((count > 3 && i == 2) ? View.VISIBLE : View.GONE);
                    itemBinding.sum.setText("+" + (count - 3));
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ll.width = width;
                    ll.height = width;
                    ll.leftMargin = 0;
                    if (i != 0) {
                        // Every cell except the first gets the 8 dp gap on its left.
                        ll.leftMargin = DpUtil.dip2px(8);
                    }
                    objectViewHolder.getBinding().imgcell.addView(itemBinding.getRoot(), ll);
                }
            }
        } else {
            if (StringUtil.isNotEmpty(trace.trace_video)) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                int width = ScreenUtils.getScreenWidth(getActivity()) - DpUtil.dip2px(20);
                layoutParams.width = width;
                // 16:9 cover. For example, a width of 1020 px gives 1020/16*9 = 573.75, truncated
                // to 573 px.
                layoutParams.height = (int) (width / 16.0f * 9.0f);
                objectViewHolder.getBinding().imgone.setLayoutParams(layoutParams);
                objectViewHolder.getBinding().imgone.setVisibility(View.VISIBLE);
                ProbjectUtil.loadImage(objectViewHolder.getBinding().imgone, trace.trace_video_img);
                objectViewHolder.getBinding().player.setVisibility(View.VISIBLE);
                objectViewHolder.getBinding().videotime.setVisibility(View.VISIBLE);
                objectViewHolder.getBinding().videotime.setText(trace.trace_video_time + "");
            }
        }
        objectViewHolder.getBinding().setTrace(trace);
        objectViewHolder.getBinding().mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiaryDetailActivity.into(getActivity(), trace);
            }
        });
        objectViewHolder.getBinding().headimg.setOnClickListener(new View.OnClickListener() {//头像
            @Override
            public void onClick(View v) {
                MemberHomeActivity.into(getActivity(), trace.trace_memberid);
            }
        });
        objectViewHolder.getBinding().focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A current is_focus of 2 sends state 2, and any other value sends state 1.
                int state = ptrace.is_focus != 2 ? 1 : 2;
                new MemberModel().change_concern_state(DatasStore.getCurMember().key, state, trace.trace_memberid, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        showToast(object + "");
                        // Flips between 1 and 2, so any value other than 2 becomes 2.
                        ptrace.is_focus = (ptrace.is_focus == 2 ? 1 : 2);
                        // The same author can appear in several favorites, so every row with that
                        // member id gets the new value before the whole list redraws.
                        for (int i = 0; i < _adapter.getData().size(); i++) {
                            if (_adapter.getData().get(i) != null && _adapter.getData().get(i).sns_trace_detail.trace_memberid == trace.trace_memberid) {
                                _adapter.getItem(i).is_focus = ptrace.is_focus;
                            }
                        }
                        _adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void failed(ResultsModel error) {
                        hideLoading(error.getErrorMsg());
                    }
                });
            }
        });
        objectViewHolder.getBinding().mainlayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog is shared by all rows, so the pressed item is kept here for delete to
                // read when the user confirms.
                currentmodel = ptrace;
                showDeletedialog();
                // Returning true consumes the press, so the row's normal click does not also open
                // the post.
                return true;
            }
        });
    }
    View.OnClickListener onphotoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The pager opens the trace's images with the cover first, as the cells show them,
            // starting at the tapped cell's position.
            ImagePagerActivity.startActivity(getActivity(), (Integer) v.getTag(R.id.tag_position), ((SnsDiaryTraceModel) v.getTag(R.id.tag_object)).getImage_list(), 0);
        }
    };
    ListDialog deletedialog;
    SnsFavModel currentmodel;
    /**
     * Removes the favorite last long-pressed, by its fav_id, with the same type argument 1 used
     * for the list. On success the list reloads from page one, so the removed row disappears.
     */
    void delete() {
        new SnsDiaryTraceModel().favorites_del(DatasStore.getCurMember().key, currentmodel.fav_id, 1, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                hideLoading();
                kPage = 1;
                loadListData();
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading(error.getErrorMsg());
            }
        });
    }
    /**
     * The dialog is built once and reused. Because delete reads currentmodel on confirm, it always
     * acts on the latest long-pressed row.
     */
    void showDeletedialog() {
        if (deletedialog == null) {
            deletedialog = new ListDialog.Builder(getActivity())
                    .setDialog(ListDialog.DialogStyle.ALERT)
                    .setMessage("确定要移除收藏?")
                    .setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            delete();
                        }
                    })
                    .create();
        }
        deletedialog.show();
    }
}
