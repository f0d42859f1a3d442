/*
 * Shows a paged, refreshable list of diary entries for the current member, filtered by a list type
 * that is fixed when the fragment is created. newInstance stores the type in the arguments, and
 * onCreateContentView reads it back and hands the refresh layout's RecyclerView to the base class.
 * loadListData either fetches the member's babies first (type 3), which builds a radio row whose
 * selection sets babyId, or requests page kPage of entries. BindViewHolder fills each row with
 * images or a video cover and wires share, like, favorite, follow and detail actions. For type 4,
 * a long press opens an edit, delete and privacy menu that acts on currentmodel and then reloads
 * from page 1.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.FragmentDiaryBinding;
import com.torrato.mamisdiary.databinding.ItemCimgBinding;
import com.torrato.mamisdiary.databinding.ItemCirclediquBinding;
import com.torrato.mamisdiary.databinding.ItemTonglinBinding;
import com.torrato.mamisdiary.model.BabyModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.UmengShareUtils;
import com.torrato.mamisdiary.ui.firstPage.util.HorizontalSpaceItemDecoration;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.firstPage.util.ObjectViewHolder;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseRecyclerViewFragment;
import foundation.log.LogUtil;
import foundation.util.ArrayUtils;
import foundation.util.DpUtil;
import foundation.util.ScreenUtils;
import foundation.util.StringUtil;
import foundation.widget.ImagePagerActivity;

import java.util.ArrayList;

public class DiaryFragment extends BaseRecyclerViewFragment<SnsDiaryTraceModel> implements RadioGroup.OnCheckedChangeListener {

    /**
     * Defaults to 1 but is overwritten from the arguments in onCreateContentView. It is sent as
     * the server list type and also decides row behaviour: mimi is shown for 4 and 5, the
     * long-press menu works only for 4, and a tap opens the editor instead of the detail page for
     * 5.
     */
    int thetype = 1;
    ListDialog deleteDilog;
    FragmentDiaryBinding binding;

    /**
     * The type travels in the arguments bundle under "thetype", so it is still there when Android
     * recreates the fragment; onCreateContentView reads it back.
     */
    public static DiaryFragment newInstance(int type) {
        DiaryFragment diaryFragment = new DiaryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("thetype", type);
        diaryFragment.setArguments(bundle);
        return diaryFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        switch (thetype) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                break;
        }
    }

    /**
     * A null babyModels means the babies have not been fetched yet, and loadListData uses that
     * null to decide whether type 3 must fetch them first. babyId is sent with every list request
     * and stays 0 until a baby is selected.
     */
    ArrayList<BabyModel> babyModels;
    int babyId;

    /**
     * Adds one radio button per baby, using its index in babyModels as the view id so
     * onCheckedChanged can map the checked id straight back to a list entry. Index 0 is checked
     * before the listener is attached, so that preselection does not trigger a second load. The
     * final loadListData now takes the list branch because babyModels is no longer null.
     */
    void addBBView() {
        if (babyModels != null) {
            binding.tonglinlayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < babyModels.size(); i++) {
                ItemTonglinBinding itembing = ItemTonglinBinding.inflate(getLayoutInflater(), null, false);
                itembing.setBaby(babyModels.get(i));
                itembing.m1.setId(i);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                params.rightMargin = 25;
                binding.tonglinlayout.addView(itembing.getRoot(), params);
            }
            // With an empty list the row is still shown, nothing is checked, babyId keeps its old
            // value (0 at first), and the list is still loaded.
            if (babyModels.size() > 0) {
                binding.tonglinlayout.check(0);
                babyId = babyModels.get(0).baby_id;
            }
            binding.tonglinlayout.setOnCheckedChangeListener(this);
            loadListData();
        }
    }

    void addBaobao() {
        // Fetches the babies for the current member's key and builds the radio row on success,
        // which then loads the diary list. On failure babyModels stays null, so the next
        // loadListData tries the baby fetch again.
        new BabyModel().get_baby_info(DatasStore.getCurMember().key, null, null, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                hideLoading();
                babyModels = (ArrayList<BabyModel>) o;
                addBBView();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    @Override
    protected View onCreateContentView() {
        // thetype is read here, before onActivityCreated or any load runs, so every request and
        // bind sees the final value.
        binding = FragmentDiaryBinding.inflate(getLayoutInflater(), _containerLayout, false);
        _refreshLayout = binding.refresh;
        mRecyclerView = _refreshLayout.getRecyclerView();
        thetype = getArguments().getInt("thetype");
        return binding.getRoot();
    }

    public void Top() {
        _refreshLayout.scrollToTop();
    }

    /**
     * Resets to the first page and shows the loading indicator before reloading; DiaryListActivity
     * calls this when it restarts.
     */
    @Override
    public void update() {
        super.update();
        kPage = 1;
        showLoading();
        loadListData();
    }

    /**
     * Estimates the scroll offset by assuming every row is as tall as the first visible one:
     * position times height, minus that view's top. Example: first visible position 3, height 200
     * and top -50 give 600 + 50 = 650. The method returns 0 when no view exists for that position,
     * and the cast needs a LinearLayoutManager.
     */
    public int getScollYDistance(RecyclerView rv) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        if (firstVisiableChildView == null) {
            return 0;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    public void loadListData() {
        // For type 3 with no babies fetched yet, this diverts to addBaobao, which comes back here
        // through addBBView once babyModels is set.
        if (thetype == 3 && babyModels == null) {
            addBaobao();
        } else {
            // Requests page kPage filtered by babyId, thetype and member id; loadDataFinish hands
            // the page to the base class.
            new SnsDiaryTraceModel().diary_list(DatasStore.getCurMember().key, babyId, thetype, DatasStore.getCurMember().member_id, kPage, new BaseModel.BaseModelIB() {
                @Override
                public void StartOp() {

                }

                @Override
                public void successful(Object o) {
                    hideLoading();
                    loadDataFinish((ArrayList<SnsDiaryTraceModel>) o);

                }

                @Override
                public void failed(ResultsModel resultsModel) {
                    hideLoading(resultsModel.getErrorMsg());
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewTyp) {
        // The binding is kept on the holder so BindViewHolder can reach the row's views without
        // looking them up.
        ItemCirclediquBinding itembinding = ItemCirclediquBinding.bind(inflateContentView(R.layout.item_circlediqu));
        ObjectViewHolder<ItemCirclediquBinding> objectViewHolder = new ObjectViewHolder<>(itembinding.getRoot());
        objectViewHolder.setBinding(itembinding);
        return objectViewHolder;
    }

    HorizontalSpaceItemDecoration horizontals = new HorizontalSpaceItemDecoration(DpUtil.dip2px(8));
    ArrayList<String> newImage;

    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int viewType, final int position, Object item) {
        ObjectViewHolder<ItemCirclediquBinding> objectViewHolder = (ObjectViewHolder<ItemCirclediquBinding>) holder;
        final SnsDiaryTraceModel trace = (SnsDiaryTraceModel) item;

        // Rows are recycled, so each optional view is hidden first and only shown again by the
        // branch that applies. Without this, images or a video badge from an earlier entry would
        // leak into this row. The follow button is hidden on the member's own entries.
        objectViewHolder.getBinding().imgone.setVisibility(View.GONE);
        objectViewHolder.getBinding().imgcell.setVisibility(View.GONE);
        objectViewHolder.getBinding().player.setVisibility(View.GONE);
        objectViewHolder.getBinding().videotime.setVisibility(View.GONE);
        objectViewHolder.getBinding().focus.setVisibility(trace.trace_memberid == DatasStore.getCurMember().member_id ? View.GONE : View.VISIBLE);
        objectViewHolder.getBinding().mimi.setVisibility(thetype == 4 || thetype == 5 ? View.VISIBLE : View.GONE);

        // Genre 2 or 3 shows an image grid; any other entry with a non-empty trace_video shows a
        // video cover; all remaining entries show neither.
        if (trace.trace_genre == 2 || trace.trace_genre == 3) {
            objectViewHolder.getBinding().imgcell.setVisibility(View.VISIBLE);
            if (trace.image_list == null) {
                newImage = new ArrayList<>();
            } else {
                // newImage is a field rebuilt on every bind; the click listeners capture trace
                // rather than this list.
                newImage = ArrayUtils.getStringLists(trace.image_list);
                for(int i=0;i<newImage.size();i++){
                    LogUtil.e("日记图片"+newImage.get(i));
                }
            }
            // A diary image is put at index 0, so it is the first thumbnail shown.
            if (StringUtil.isNotEmpty(trace.trace_diaryimg)) {
                newImage.add(0, trace.trace_diaryimg);
            }

            // At most three thumbnails are shown; when there are more, the third carries a "+N"
            // badge.
            int temCount = newImage.size() > 3 ? 3 : newImage.size();

            if (temCount > 0) {
                // Splits the screen width minus 20dp and minus the gaps between thumbnails.
                // Example: 1080px at 3x density (20dp = 60px, 8dp = 24px) with three images gives
                // (1080 - 60 - 2*24) / 3 = 324px per square thumbnail.
                int width = (ScreenUtils.getScreenWidth(getActivity()) - DpUtil.dip2px(20) - (temCount - 1) * DpUtil.dip2px(8)) / temCount;
                // Cleared before adding because a recycled row may still hold thumbnails from
                // another entry.
                objectViewHolder.getBinding().imgcell.removeAllViews();
                final int count = newImage.size();
                for (int i = 0; i < temCount; i++) {
                    ItemCimgBinding bb = ItemCimgBinding.inflate(getLayoutInflater(), _containerLayout, false);
                    // The tag carries the thumbnail index i, which the click handler passes as the
                    // start position to ImagePagerActivity together with trace.getImage_list().
                    bb.getRoot().setTag(R.id.tag_position, i);
                    bb.getRoot().setTag(R.id.tag_object, trace);
                    bb.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImagePagerActivity.startActivity(getActivity(), (Integer)v.getTag(R.id.tag_position), trace.getImage_list(), 0);
                        }
                    });
                    ProbjectUtil.loadImage(bb.image, newImage.get(i));

                    // Example: 5 images give a visible "+2" on the third thumbnail only; the text
                    // is set on every thumbnail but shown only there.
                    bb.sum.setVisibility(count > 3 && i == 2 ? View.VISIBLE : View.GONE);
                    bb.sum.setText("+" + (count - 3));

                    LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(-1, -1);
                    l.width = width;
                    l.height = width;
                    l.leftMargin = 0;
                    // Only thumbnails after the first get the 8dp left margin, which matches the
                    // (temCount - 1) gaps taken out of the width above.
                    if (i != 0) {
                        l.leftMargin = DpUtil.dip2px(8);
                    }
                    objectViewHolder.getBinding().imgcell.addView(bb.getRoot(), l);
                }
            } else {
                objectViewHolder.getBinding().imgcell.removeAllViews();
            }
        } else if (StringUtil.isNotEmpty(trace.trace_video)) {//视频
            // The video cover spans the content width at 16:9. Example: a width of 1020px gives a
            // height of (int)(1020 / 16f * 9) = 573.
            FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(-1, -1);
            int width = ScreenUtils.getScreenWidth(getActivity()) - DpUtil.dip2px(20);
            l.width = width;
            l.height = (int) (width / 16f * 9);
            objectViewHolder.getBinding().imgone.setLayoutParams(l);
            objectViewHolder.getBinding().imgone.setVisibility(View.VISIBLE);
            ProbjectUtil.loadImage(objectViewHolder.getBinding().imgone, trace.trace_video_img);
            objectViewHolder.getBinding().player.setVisibility(View.VISIBLE);
            objectViewHolder.getBinding().videotime.setVisibility(View.VISIBLE);
            objectViewHolder.getBinding().videotime.setText("" + trace.trace_video_time);
        }
        objectViewHolder.getBinding().setTrace(trace);
        // Listeners are set again on every bind so they capture this row's trace and position
        // rather than those of a previously bound entry.
        objectViewHolder.getBinding().share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UmengShareUtils((BaseActivity) getActivity()).shareDiary(trace);
            }
        });
        objectViewHolder.getBinding().mainlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (thetype != 5) {
                    DiaryDetailActivity.into(getActivity(), trace);
                } else {
                    DiaryAddNewActivity.into(getActivity(), DiaryAddNewActivity.DiaryType.PHOTO, trace);
                }

            }
        });
        objectViewHolder.getBinding().headimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberHomeActivity.into(getActivity(), trace.trace_memberid);
            }
        });
        objectViewHolder.getBinding().focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends 2 when the member is already followed and 1 otherwise. On success is_focus
                // flips between 1 and 0 and is copied to every loaded entry by the same member. A
                // full redraw follows because several rows can change at once.
                new MemberModel().change_concern_state(DatasStore.getCurMember().key, (trace.is_focus == 1) ? 2 : 1, trace.trace_memberid, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
                        hideLoading();
                        showToast("" + o);
                        trace.is_focus = trace.is_focus == 1 ? 0 : 1;
                        for (int i = 0; i < _adapter.getData().size(); i++) {
                            if (_adapter.getData().get(i) != null && ((SnsDiaryTraceModel) _adapter.getData().get(i)).trace_memberid == trace.trace_memberid) {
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
                // Sends 0 to unlike when is_like is 1, and 1 otherwise. On success the count is
                // adjusted before the flag flips, because the direction depends on the old value.
                // Example: is_like 1 with count 10 becomes count 9 with is_like 0, and the toast
                // shows "取消点赞". replaceItem then redraws only the row at the bound position.
                new SnsDiaryTraceModel().post_like(DatasStore.getCurMember().key, trace.trace_id, 1, (trace.is_like == 1 ? 0 : 1), new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object o) {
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

        // The favorite listener is chosen at bind time from is_favorite. After a toggle,
        // replaceItem rebinds the row, so the opposite listener is attached for the next tap.
        if (trace.is_favorite == 1) {
            objectViewHolder.getBinding().fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new SnsDiaryTraceModel().favorites_del(DatasStore.getCurMember().key, trace.trace_id, 1, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object o) {
                            hideLoading();
                            showToast("" + o);
                            trace.is_favorite = 0;
                            trace.trace_favoritescount = trace.trace_favoritescount - 1;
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
                    new SnsDiaryTraceModel().post_fav(DatasStore.getCurMember().key, trace.trace_id, 1, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading();
                        }

                        @Override
                        public void successful(Object o) {
                            hideLoading();
                            showToast("" + o);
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


        // The menu only opens for type 4, and then the long press is consumed, so the tap
        // listener does not also fire when the finger lifts.
        objectViewHolder.getBinding().getRoot().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (thetype == 4) {
                    // The pressed entry is kept so the menu actions still know which entry to act
                    // on after the dialog closes.
                    currentmodel = trace;
                    showOption();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Set only by the type-4 long press; the edit action, deleteTrace and changeTrace read it when
     * they run.
     */
    SnsDiaryTraceModel currentmodel;

    /**
     * Reloads the whole list from page 1 instead of patching one row, so the list reflects the
     * server's state after a delete or a privacy change.
     */
    void reloadItem() {
        kPage = 1;
        loadListData();
    }

    void deleteTrace() {
        new SnsDiaryTraceModel().diary_delete(DatasStore.getCurMember().key, currentmodel.trace_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                // On success the server's message is passed to hideLoading.
                hideLoading("" + o);

                reloadItem();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    void changeTrace() {
        new SnsDiaryTraceModel().change_diary_chown(DatasStore.getCurMember().key, currentmodel.trace_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading("" + o);
                reloadItem();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Both dialogs are built once and reused. Their listeners read currentmodel only when clicked,
     * so a reused dialog acts on the most recently pressed entry.
     */
    void showDeleteDialog() {
        if (deleteDilog == null) {
            deleteDilog = new ListDialog.Builder(getActivity()).setDialog(ListDialog.DialogStyle.ALERT)
                    .setMessage("删除当前日记会使您的日记累计天数中断哦，您确定要删除么?")
                    .setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteTrace();
                        }
                    }).create();
        }
        deleteDilog.show();
    }

    ListDialog optionDilog;

    void showOption() {
        if (optionDilog == null) {
            // Menu order: edit, delete (through the confirmation dialog), and toggle between
            // private and public.
            optionDilog = new ListDialog.Builder(getActivity())
                    .addAction(new ListDialog.ListDialogAction("编辑", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            DiaryAddNewActivity.into(getActivity(), currentmodel);
                        }
                    })).addAction(new ListDialog.ListDialogAction("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showDeleteDialog();
                        }
                    })).addAction(new ListDialog.ListDialogAction("转为私密/公开发布", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            changeTrace();
                        }
                    })).create();
        }
        optionDilog.show();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // The checked id i is the index into babyModels, because addBBView gave the buttons ids 0
        // to n-1. Switching baby restarts at page 1.
        babyId = babyModels.get(i).baby_id;
        kPage = 1;
        loadListData();
    }

    int secondtype;
}
