/*
 * Shows the current member's favorited circle posts and diaries as a paged list. Each row shows
 * either an image strip or a video cover, plus a follow button. update resets to page 1 and calls
 * loadListData, which fetches one page of favorites by the member key and passes the list to the
 * inherited loadDataFinish. BindViewHolder hides the optional media views on every bind and shows
 * only those the post needs. The follow button changes is_focus on every row by the same author. A
 * long press stores the row in currentmodel and opens a confirm dialog; confirming runs delete,
 * which removes that favorite and reloads from page 1.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import foundation.util.DpUtil;
import foundation.util.ScreenUtils;
import foundation.util.StringUtil;
import foundation.widget.ImagePagerActivity;

import java.util.ArrayList;

public class CircleFavFragment extends BaseRecyclerViewFragment<SnsFavModel> {

    FragmentDiaryBinding binding;
    /**
     * Row picked by the last long press. The dialog's confirm action reads it through delete, so
     * it holds whichever row was pressed most recently.
     */
    SnsFavModel currentmodel;
    /**
     * Built lazily on first use and then reused for every later long press.
     */
    ListDialog deletedialog;

    public CircleFavFragment() {
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected View onCreateContentView() {
        // The binding is inflated without attaching. The inherited _refreshLayout and
        // mRecyclerView fields are then pointed at this layout's views.
        binding = FragmentDiaryBinding.inflate(getLayoutInflater(), _containerLayout, false);
        _refreshLayout = binding.refresh;
        mRecyclerView = _refreshLayout.getRecyclerView();
        return binding.getRoot();
    }

    @Override
    protected String getEmptyString() {
        return "亲，您目前还没有收藏任何帖子和日记哦！";
    }

    @Override
    public void update() {


        // Page is reset before loading, so a refresh starts again from the first page.
        kPage = 1;
        showLoading();
        loadListData();
    }


    @Override
    public void loadListData() {

        // Requests page kPage of the current member's favorites. On success the result is cast to
        // ArrayList<SnsFavModel>; on failure the server's message goes to hideLoading.
        new SnsDiaryTraceModel().favorites_list(DatasStore.getCurMember().key, kPage, 0, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object info) {
                CircleFavFragment.this.hideLoading();
                loadDataFinish((ArrayList<SnsFavModel>) info);

            }

            @Override
            public void failed(ResultsModel info) {
                CircleFavFragment.this.hideLoading(info.getErrorMsg());
            }
        });
    }

    HorizontalSpaceItemDecoration horizontals = new HorizontalSpaceItemDecoration(DpUtil.dip2px(8));


    @Override
    public RecyclerView.ViewHolder getViewHolder(int type) {

        // The row binding is stored in the holder so BindViewHolder can reach the row's views
        // through getBinding.
        ItemFavcirclediquBinding itembinding = ItemFavcirclediquBinding.bind(inflateContentView(R.layout.item_favcirclediqu));
        ObjectViewHolder<ItemFavcirclediquBinding> objectViewHolder = new ObjectViewHolder<ItemFavcirclediquBinding>(itembinding.getRoot());
        objectViewHolder.setBinding(itembinding);

        return objectViewHolder;
    }

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder rholder, int type, final int pos, Object object) {

        final ObjectViewHolder<ItemFavcirclediquBinding> objectViewHolder = (ObjectViewHolder<ItemFavcirclediquBinding>) rholder;
        final SnsFavModel ptrace = (SnsFavModel) object;
        final SnsDiaryTraceModel trace = ptrace.sns_trace_detail;

        // Rows are recycled, so the image, video and time views are hidden first. Only the branch
        // matching this post makes them visible again.
        objectViewHolder.getBinding().setIsfocus(ptrace.is_focus);
        objectViewHolder.getBinding().imgone.setVisibility(View.GONE);
        objectViewHolder.getBinding().imgcell.setVisibility(View.GONE);
        objectViewHolder.getBinding().player.setVisibility(View.GONE);
        objectViewHolder.getBinding().videotime.setVisibility(View.GONE);

        // The follow button is hidden on posts written by the current member, since following
        // oneself is not offered.
        objectViewHolder.getBinding().focus.setVisibility(trace.trace_memberid == DatasStore.getCurMember().member_id ? View.GONE : View.VISIBLE);

        // Posts of genre 2 that have images show up to three square thumbnails in one row.
        if (trace.trace_genre == 2 && !StringUtil.isEmpty(trace.image_list)) {
            objectViewHolder.getBinding().imgcell.setVisibility(View.VISIBLE);

            int size = 0;
            if (trace.image_list.length > 3) {
                size = 3;
            } else
                size = trace.image_list.length;

            // The available width, minus 8dp gaps, is split evenly. At density 3 on a 1080 px
            // screen with three images: (1080 - 60 - 2 * 24) / 3 = 324 px per thumbnail.
            int width = (ScreenUtils.getScreenWidth(getActivity()) - DpUtil.dip2px(20) - (size - 1) * DpUtil.dip2px(8)) / size;

            // Cleared because a recycled row may still hold the thumbnails of a previous post.
            objectViewHolder.getBinding().imgcell.removeAllViews();
            LinearLayout.LayoutParams pl;
            final int count = trace.image_list.length;
            for (int i = 0; i < size; i++) {

                ItemCimgBinding cellBinding = ItemCimgBinding.inflate(getLayoutInflater(), _containerLayout, false);
                // Index and post are tagged on the cell so the single shared onphotoClick can open
                // the pager at the tapped image.
                cellBinding.getRoot().setTag(R.id.tag_position, i);
                cellBinding.getRoot().setTag(R.id.tag_object, trace);
                cellBinding.getRoot().setOnClickListener(onphotoClick);
                ProbjectUtil.loadImage(cellBinding.image, trace.image_list[i]);

                // Only the third cell shows the overflow count, and only when there are more than
                // three images. For example, five images show "+2".
                cellBinding.sum.setVisibility(count > 3 && i == 2 ? View.VISIBLE : View.GONE);
                cellBinding.sum.setText("+" + (count - 3));

                // The -1 (match parent) sizes are overwritten at once with the square width. Every
                // cell after the first gets an 8dp left gap.
                pl = new LinearLayout.LayoutParams(-1, -1);
                pl.width = width;
                pl.height = width;
                pl.leftMargin = 0;
                if (i != 0)
                    pl.leftMargin = DpUtil.dip2px(8);

                objectViewHolder.getBinding().imgcell.addView(cellBinding.getRoot(), pl);
            }
        } else if (StringUtil.isNotEmpty(trace.trace_video)) {
            FrameLayout.LayoutParams pl = new FrameLayout.LayoutParams(-1, -1);
            int width = ScreenUtils.getScreenWidth(getActivity()) - DpUtil.dip2px(20);
            pl.width = width;
            pl.height = (int) (width / 16f * 9f);
            objectViewHolder.getBinding().imgone.setLayoutParams(pl);
            ProbjectUtil.loadImage(objectViewHolder.getBinding().imgone, trace.trace_video_img);

            objectViewHolder.getBinding().imgone.setVisibility(View.VISIBLE);
            objectViewHolder.getBinding().player.setVisibility(View.VISIBLE);
            objectViewHolder.getBinding().videotime.setVisibility(View.VISIBLE);
            objectViewHolder.getBinding().videotime.setText("" + trace.trace_video_time);
        }

        objectViewHolder.getBinding().setTrace(trace);

        objectViewHolder.getBinding().mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleDetailActivity.into(getActivity(), trace);
            }
        });

        objectViewHolder.getBinding().headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberHomeActivity.into(getActivity(), trace.trace_memberid);
            }
        });

        objectViewHolder.getBinding().focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request sends 2 when is_focus is 2, and 1 for any other value.
                int state = ptrace.is_focus != 2 ? 1 : 2;

                new MemberModel().change_concern_state(DatasStore.getCurMember().key, state, trace.trace_memberid, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        CircleFavFragment.this.showLoading();
                    }

                    @Override
                    public void successful(Object info) {
                        CircleFavFragment.this.hideLoading();
                        CircleFavFragment.this.showToast(info + "");

                        // On success the local flag is toggled: 2 becomes 1, and anything else
                        // becomes 2.
                        ptrace.is_focus = ptrace.is_focus == 2 ? 1 : 2;
                        // The new state is copied to every row by the same author so all their
                        // follow buttons agree. Null entries are skipped.
                        for (int i = 0; i < _adapter.getData().size(); i++) {
                            if (_adapter.getData().get(i) != null && _adapter.getData().get(i).sns_trace_detail.trace_memberid == trace.trace_memberid) {
                                _adapter.getItem(i).is_focus = ptrace.is_focus;
                            }
                        }

                        // Every row is rebound, because the changed rows may be anywhere in the
                        // list.
                        _adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void failed(ResultsModel info) {
                        CircleFavFragment.this.hideLoading(info.getErrorMsg());
                    }
                });

            }
        });

        objectViewHolder.getBinding().mainlayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Stored rather than passed along, because the cached dialog's confirm listener
                // has no access to the row.
                currentmodel = ptrace;
                showDeletedialog();
                // Returning true consumes the long press, so the tap listener does not also fire
                // when the finger lifts.
                return true;
            }
        });
    }

    View.OnClickListener onphotoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Reads the tags set in BindViewHolder and opens the pager at the tapped index. The
            // pager gets the full image list, including images beyond the three shown.
            ImagePagerActivity.startActivity(CircleFavFragment.this.getActivity(), (int) v.getTag(R.id.tag_position), ((SnsDiaryTraceModel) v.getTag(R.id.tag_object)).image_list, 0);
        }
    };

    void delete() {
        // Removes the favorite by the fav_id of the last long-pressed row. On success the list is
        // reloaded from page 1 instead of removing the row locally.
        new SnsDiaryTraceModel().favorites_del(DatasStore.getCurMember().key, currentmodel.fav_id, 0, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                CircleFavFragment.this.showLoading();
            }

            @Override
            public void successful(Object info) {
                CircleFavFragment.this.hideLoading();
                kPage = 1;
                loadListData();
            }

            @Override
            public void failed(ResultsModel info) {
                CircleFavFragment.this.hideLoading(info.getErrorMsg());
            }
        });
    }

    void showDeletedialog() {
        // The dialog is created only once. Its confirm listener calls delete, which reads
        // currentmodel when clicked, so reusing the dialog still acts on the latest long-pressed
        // row.
        if (deletedialog == null) {
            deletedialog = new ListDialog.Builder(getActivity()).setMessage("确定要移除收藏").setConfirmClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    delete();
                }
            }).create();

        }
        deletedialog.show();
    }

}
