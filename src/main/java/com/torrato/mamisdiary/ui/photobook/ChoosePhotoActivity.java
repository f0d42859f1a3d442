/*
 * Lets the user fill a photo book's template slots with photos from the device gallery, then
 * uploads the filled slots and opens the book preview. getTopModel loads the slot list into
 * choosePhotoAdapter, and the TrackPhotoLayout callbacks deliver the gallery buckets and each pick
 * or un-pick. A pick goes through joinList, which finds the first empty slot and scrolls to it;
 * after a short delay a thumbnail flies from the tapped point to that slot, and the slot is
 * assigned only when the animation ends. The fields complete, lastitem, lastcancel and mindex
 * carry state across these steps, while count and bookcomplete drive the completion label, the
 * confirm dialog and UploadImageTask.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityChoosephotobBinding;
import com.torrato.mamisdiary.databinding.DialogProgressBinding;
import com.torrato.mamisdiary.databinding.ItemDirBinding;
import com.torrato.mamisdiary.databinding.ItemSimgBinding;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.BookTplModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.oss.Ossutil;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.util.HorizontalSpaceItemDecoration;
import com.torrato.mamisdiary.ui.firstPage.util.IViewDataRecyclerAdapter;
import com.torrato.mamisdiary.ui.firstPage.util.ListDialog;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;
import com.torrato.mamisdiary.ui.photobook.trackview.TrackPhotoLayout;
import com.torrato.mamisdiary.ui.photobook.trackview.util.PhotoUpImageBucket;
import com.torrato.mamisdiary.ui.photobook.trackview.util.PhotoUpImageItem;

import foundation.base.activity.BaseActivity;
import foundation.util.DpUtil;
import foundation.util.ScreenUtils;
import foundation.widget.recyclerView.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhotoActivity extends BaseActivity implements View.OnClickListener {
    ActivityChoosephotobBinding binding;

    /**
     * book_id, tpl_id, tpl_class_id, isshow and url come from the launching intent built by into;
     * the int extras fall back to -1 when absent.
     */
    public int book_id;
    /**
     * Number of slots counted as filled: joinList raises it, and outList and a slot deselect lower
     * it. It is shown as 完成(count/total) and also sets the upload progress bar's maximum.
     */
    int count;
    public String url;
    public int tpl_id;
    public int tpl_class_id;
    public int isshow;
    /**
     * Index of the bucket the gallery currently shows; it is passed to trackphoto.unselectItem
     * together with the photo being removed from a slot.
     */
    int showindex = 0;

    Dialog progressDialog;
    DialogProgressBinding dialogProgressBinding;

    LinearLayoutManager mLayoutManager;
    /**
     * from is the tap point and to is the target slot, both as window x/y with the status bar
     * height subtracted, so they can be used directly as the overlay's translation.
     */
    int[] to = new int[2];
    int[] from = new int[2];


    @Override
    protected View onCreateContentView() {
        binding = ActivityChoosephotobBinding.inflate(getLayoutInflater(), _containerLayout,
                false);
        return binding.getRoot();
    }

    /**
     * False from the moment joinList starts until onAnimationEnd; while false, onSelectItem
     * refuses new picks.
     */
    boolean complete = true;
    PhotoUpImageItem lastitem;
    /**
     * Set when the photo still flying in is un-picked, so onAnimationEnd skips placing it in its
     * slot.
     */
    boolean lastcancel;
    int mindex;
    /**
     * True once a pick found no empty slot; the complete button then uploads without asking for
     * confirmation.
     */
    boolean bookcomplete;

    /**
     * Handles a gallery pick: it finds the first slot with no photo, stores it in mindex,
     * schedules the fly-in animation and scrolls that slot to 90dp from the start edge. Setting i
     * past getCount ends the loop after the first match. Example: with count 1 and slots [filled,
     * empty, empty], slot 1 is chosen and the label goes from 1/3 to 2/3. With no empty slot it
     * shows a toast, sets bookcomplete and returns false, and that result is what onSelectItem
     * returns.
     */
    boolean joinList(PhotoUpImageItem photoUpImageItem) {
        complete = false;
        boolean isjoin = false;
        lastitem = photoUpImageItem;
        for (int i = 0; i < choosePhotoAdapter.getCount(); i++) {
            if (choosePhotoAdapter.getItem(i).photoUpImageItem == null) {
                System.out.println("i:" + i);
                mindex = i;
                // The 100 ms delay in waitAnimation gives the scroll below time to lay out the
                // target slot before its position is measured.
                waitAnimation();
                mLayoutManager.scrollToPositionWithOffset(i, DpUtil.dip2px(90));
                mLayoutManager.setStackFromEnd(true);
                i = choosePhotoAdapter.getCount() + 1;
                isjoin = true;
            }
        }
        if (isjoin == true) {
            bookcomplete = false;
            count++;
            binding.complete.setText("完成(" + count + "/" +
                    choosePhotoAdapter.getCount() + ")");
            return true;
        } else {
            showToast("已完成模板图片的选择");
            bookcomplete = true;
            return false;
        }
    }

    @Override
    protected void goNext() {
        super.goNext();
    }

    /**
     * Sleeps 100 ms on a background thread, then, on the UI thread, reads slot mindex's window
     * position into to and starts the animation for lastitem. It relies on joinList having already
     * set mindex and lastitem.
     */
    void waitAnimation() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mLayoutManager.findViewByPosition(mindex).getLocationInWindow(to);
                            // Matches the status bar correction applied to from, so that both ends
                            // of the animation use the same origin.
                            to[1] = to[1] - ScreenUtils.getStatusBarHeight(ChoosePhotoActivity.this);
                            animation(lastitem);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Clears the slot holding a photo with the same image id and scrolls to it. Then it lowers
     * count, clears bookcomplete and re-enables picking unless that photo is still flying in.
     */
    void outList(PhotoUpImageItem photoUpImageItem) {
        boolean cleared = false;
        for (int i = 0; i < choosePhotoAdapter.getCount(); i++) {
            if (choosePhotoAdapter.getItem(i).photoUpImageItem != null)
                if (choosePhotoAdapter.getItem(i).photoUpImageItem.getImageId().equals(photoUpImageItem.getImageId())) {
                    BookTplModel tplModel = choosePhotoAdapter.getItem(i);
                    tplModel.photoUpImageItem = null;
                    choosePhotoAdapter.replaceItem(i, tplModel);
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                    mLayoutManager.setStackFromEnd(true);
                    cleared = true;
                    i = choosePhotoAdapter.getCount() + 1;
                }
        }
        // If no slot holds the photo but it is the one still animating, lastcancel makes
        // onAnimationEnd drop it instead of filling the slot.
        if (!cleared && !complete && lastitem.getImageId().equals(photoUpImageItem.getImageId())) {
            lastcancel = true;
        }
        count--;
        binding.complete.setText("完成(" + count + "/" +
                choosePhotoAdapter.getCount() + ")");
        bookcomplete = false;
        complete = !lastcancel;
    }

    /**
     * choosePhotoAdapter holds the template slots as BookTplModel items; chooseDirPhotoAdapter
     * holds the gallery buckets for the folder list.
     */
    ChoosePhotoAdapter choosePhotoAdapter;
    ChooseDirPhotoAdapter chooseDirPhotoAdapter;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        showLoading();
        book_id = getIntent().getIntExtra("book_id", -1);
        tpl_id = getIntent().getIntExtra("tpl_id", -1);
        tpl_class_id = getIntent().getIntExtra("tpl_class_id", -1);
        isshow = getIntent().getIntExtra("isshow", -1);
        url = getIntent().getStringExtra("url");

        binding.setOnClickListener(this);
        choosePhotoAdapter = new ChoosePhotoAdapter();
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.recycler.setLayoutManager(mLayoutManager);
        binding.recycler.addItemDecoration(new HorizontalSpaceItemDecoration(DpUtil.dip2px(15)));
        binding.recycler.setAdapter(choosePhotoAdapter);
        // Must run after the extras are read, because the request sends tpl_id, tpl_class_id and
        // book_id.
        getTopModel();

        binding.dir.setLayoutManager(new LinearLayoutManager(this));
        binding.dir.addItemDecoration(new SpaceItemDecoration(1));
        chooseDirPhotoAdapter = new ChooseDirPhotoAdapter();
        binding.dir.setAdapter(chooseDirPhotoAdapter);

        binding.trackphoto.setTrackPhotoAction(new TrackPhotoLayout.TrackPhotoAction() {
            @Override
            public void start() {
            }

            @Override
            public void complete(List<PhotoUpImageBucket> dir) {
                hideLoading();
                chooseDirPhotoAdapter.addInfos(dir);
                chooseDirPhotoAdapter.notifyDataSetChanged();
            }

            @Override
            public void refreshComplete() {
            }

            @Override
            public boolean onSelectItem(PhotoUpImageItem photoUpImageItem, View clickview, int x, int y) {
                from[0] = x;
                from[1] = y - ScreenUtils.getStatusBarHeight(ChoosePhotoActivity.this);
                if (complete) {
                    return joinList(photoUpImageItem);
                }
                return false;
            }

            @Override
            public boolean onCancelItem(PhotoUpImageItem photoUpImageItem) {
                outList(photoUpImageItem);
                return true;
            }
        });
/*        注册一个监听器接口当RecyclerView的滚动状态发生变化的时候。*/
        binding.recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second step of smoothMoveToPosition: after a scroll toward an off-screen target
                // changes state, the method runs once more so the now laid-out target can be
                // aligned.
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                System.out.println("x:" + dx);
            }
        });
    }

    /**
     * Loads the photo into the animlayout overlay and moves it from from to to on both axes over
     * 300 ms with deceleration. On end it hides the overlay and, unless lastcancel was set
     * meanwhile, writes lastitem into slot mindex. It then resets lastcancel and sets complete, so
     * the next pick is accepted.
     */
    void animation(PhotoUpImageItem photoUpImageItem) {
        ProbjectUtil.loadImage(binding.animlayout, photoUpImageItem.getImagePath());
        ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(binding.animlayout, "translationX",
                from[0], to[0]);
        translateXAnimator.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(binding.animlayout, "translationY",
                from[1], to[1]);
        translateYAnimator.setInterpolator(new DecelerateInterpolator());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.play(translateXAnimator).with(translateYAnimator);

        binding.animlayout.setVisibility(View.VISIBLE);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                binding.animlayout.setVisibility(View.GONE);
                if (!lastcancel) {
                    BookTplModel bookTplModel = choosePhotoAdapter.getItem(mindex);
                    bookTplModel.photoUpImageItem = lastitem;
                    choosePhotoAdapter.replaceItem(mindex, bookTplModel);
                }
                lastcancel = false;
                complete = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }

    ListDialog sumdialog;

    /**
     * Asks for confirmation before uploading while bookcomplete is false. The dialog is built once
     * and reused; its message is rewritten on every call, so with 8 slots and 5 filled it reads 8
     * and 5. Confirming runs the shared UploadImageTask.
     */
    void showSumdialog() {
        if (sumdialog == null) {
            sumdialog = new ListDialog.Builder(this)
                    .setDialog(ListDialog.DialogStyle.ALERT)
                    .setMessage("照片书需要显示xx图片，你已填充xx张，确定要制作吗?")
                    .setConfirmClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (uploadImageTask == null) {
                                uploadImageTask = new UploadImageTask();
                            }
                            uploadImageTask.execute();
                        }
                    })
                    .create();
        }
        // Replaces the placeholder message set at build time with the current slot total and
        // filled count.
        sumdialog.setMessage("照片书需要显示" + choosePhotoAdapter.getCount() + "张图片，你已填充" +
                count + "张，确定要制作吗?");
        sumdialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_bar_back:
                finish();
                break;
            case R.id.down:
                // The down button toggles the folder list open and closed.
                if (binding.dir.getVisibility() == View.VISIBLE) {
                    binding.dir.setVisibility(View.GONE);
                } else {
                    binding.dir.setVisibility(View.VISIBLE);
                }
                break;
            // With nothing chosen it only shows a toast; while bookcomplete is false it asks first
            // through showSumdialog; once bookcomplete is set it uploads straight away.
            case R.id.complete:
                if (count == 0) {
                    showToast("请选择图片");
                } else if (!bookcomplete) {
                    showSumdialog();
                } else {
                    if (uploadImageTask == null) {
                        uploadImageTask = new UploadImageTask();
                    }
                    uploadImageTask.execute();
                }
                break;
        }
    }

    /**
     * Lists gallery buckets with photo count, name and cover image. Tapping one hides the list,
     * stores its index in showindex, has the gallery show that bucket and puts its name on the
     * down toggle.
     */
    class ChooseDirPhotoAdapter extends IViewDataRecyclerAdapter<PhotoUpImageBucket, ItemDirBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_dir;
        }

        @Override
        protected void bindData(ItemDirBinding itemTimgBinding, final PhotoUpImageBucket info, final int position) {
            itemTimgBinding.sum.setText(info.getCount() + "");
            itemTimgBinding.dirname.setText(info.getBucketName());
            ProbjectUtil.loadImage(itemTimgBinding.img, info.coverPhotoItem.getImagePath());
            itemTimgBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.dir.setVisibility(View.GONE);
                    showindex = position;
                    binding.trackphoto.refresh(position);
                    binding.down.setText(info.getBucketName());
                }
            });
        }
    }

    /**
     * Position of the highlighted slot, or -1 when no slot is highlighted; at most one slot is
     * highlighted at a time.
     */
    int selectindex = -1;

    /**
     * Shows each template slot: a filled slot shows only the chosen photo, and an empty one shows
     * the template background with its img_desc text. Tapping another slot moves the highlight to
     * it. Tapping the highlighted slot again, when it holds a photo, empties it, un-marks the
     * photo in the gallery, clears the highlight and lowers count.
     */
    class ChoosePhotoAdapter extends IViewDataRecyclerAdapter<BookTplModel, ItemSimgBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_simg;
        }

        @Override
        protected void bindData(ItemSimgBinding itemTimgBinding, final BookTplModel info, final int position) {
            // All three views are hidden first because recycled item views keep the visibility
            // left by the previous binding.
            itemTimgBinding.setSelect(position == selectindex);
            itemTimgBinding.text.setVisibility(View.GONE);
            itemTimgBinding.image.setVisibility(View.GONE);
            itemTimgBinding.bg.setVisibility(View.GONE);
            if (info.photoUpImageItem != null) {
                itemTimgBinding.image.setVisibility(View.VISIBLE);
                ProbjectUtil.loadImage(itemTimgBinding.image, info.photoUpImageItem.getImagePath());
            } else {
                itemTimgBinding.text.setVisibility(View.VISIBLE);
                itemTimgBinding.bg.setVisibility(View.VISIBLE);
                itemTimgBinding.text.setText(info.img_desc + "");
                ProbjectUtil.loadImage(itemTimgBinding.bg, info.image_path);
            }
            itemTimgBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (info != null) {
                        if (selectindex == position) {
                            if (info.photoUpImageItem != null) {
                                binding.trackphoto.unselectItem(showindex, info.photoUpImageItem);
                                selectindex = -1;
                                info.photoUpImageItem = null;
                                replaceItem(position, info);
                                count--;
                                bookcomplete = false;
                                binding.complete.setText("完成(" + count + "/" +
                                        choosePhotoAdapter.getCount() + ")");
                            }
                        } else {
                            int lastIndex = -1;
                            if (selectindex != -1) {
                                lastIndex = selectindex;
                            }
                            selectindex = position;
                            // The previously highlighted slot is redrawn as well, so its highlight
                            // is removed.
                            if (lastIndex != -1) {
                                notifyItemChanged(lastIndex);
                            }
                            notifyItemChanged(position);
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts this screen; the extra keys must match the ones read in onPostInject.
     */
    public static void into(Activity activity, String url, int book_id, int tpl_id, int tpl_class_id, int isshow) {
        Intent intent = new Intent(activity, ChoosePhotoActivity.class);
        intent.putExtra("book_id", book_id);
        intent.putExtra("tpl_id", tpl_id);
        intent.putExtra("tpl_class_id", tpl_class_id);
        intent.putExtra("isshow", isshow);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.trackphoto.clear();
    }

    /**
     * Requests the template's image slots for the current member. On success the slots fill
     * choosePhotoAdapter, the gallery's setMax receives the slot count and the label shows
     * count/total. On failure the loading indicator is hidden with the server's error message.
     */
    void getTopModel() {
        new BookModel().book_image_blocks(DatasStore.getCurMember().key,
                tpl_id,
                tpl_class_id,
                book_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {

                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        // The callback delivers the result as Object, so it is cast to the slot
                        // list here.
                        choosePhotoAdapter.addInfos((ArrayList<BookTplModel>) object);
                        binding.trackphoto.setMax(choosePhotoAdapter.getCount());
                        choosePhotoAdapter.notifyDataSetChanged();
                        binding.complete.setText("完成(" + count + "/" +
                                choosePhotoAdapter.getCount() + ")");
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading(resultsModel.getErrorMsg());
                    }
                });
    }

    UploadImageTask uploadImageTask;

    /**
     * Uploads each filled slot's photo in slot order and reports progress in a dialog that cannot
     * be cancelled. When it finishes, it closes this screen and opens the preview with url, isshow
     * and book_id.
     */
    class UploadImageTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog();
            dialogProgressBinding.progress.setProgress(0);
            // The maximum is count, so the bar reaches full after one upload per filled slot.
            dialogProgressBinding.progress.setMax(count);
            dialogProgressBinding.ptext.setText("正在上传图片 0/" + count);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            dialogProgressBinding.progress.setProgress(values[0]);
            dialogProgressBinding.ptext.setText("正在上传图片 " + values[0] + "/" + count);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            finish();
            BookPreviewActivity.into(ChoosePhotoActivity.this, url, isshow, book_id);
        }

        @Override
        protected String doInBackground(Integer... integers) {
            // Counts only uploaded slots, not slot positions, so progress runs from 1 to count
            // even when empty slots are skipped.
            int done = 0;
            for (int i = 0; i < choosePhotoAdapter.getCount(); i++) {
                if (choosePhotoAdapter.getItem(i).photoUpImageItem != null) {
                    // The object key is book/<book_id>/<page_id>_<img_mark>.jpg; for example, book
                    // 12, page 3, mark 2 gives book/12/3_2.jpg.
                    new Ossutil().getOssUrlBook(choosePhotoAdapter.getItem(i).photoUpImageItem.getImagePath(),
                            "book/" + book_id + "/" + choosePhotoAdapter.getItem(i).page_id + "_"+
                            choosePhotoAdapter.getItem(i).img_mark + ".jpg");
                    // Reports the uploaded count, which drives both the progress bar and the
                    // "x/count" text.
                    publishProgress(++done);
                }
            }
            return "成功";
        }
    }

    /**
     * Creates the dialog and inflates its layout on first use only, then shows it.
     * dialogProgressBinding stays null until this runs, which is why onPreExecute calls it before
     * touching the bar.
     */
    void showDialog() {
        if (progressDialog == null) {
            progressDialog = ProbjectUtil.getDialog(this, Gravity.CENTER);
            dialogProgressBinding = DialogProgressBinding.inflate(getLayoutInflater(), _containerLayout,
                    false);
            progressDialog.setContentView(dialogProgressBinding.getRoot());
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * A target that was still off-screen when scrolling began; the scroll listener finishes the
     * move to it.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    /**
     * Scrolls by one of three cases. A target before the first visible item uses
     * smoothScrollToPosition. A visible target is scrolled by its child's top offset; for example,
     * target 5 with first visible 3 uses child 2's top. A target past the last visible item is
     * scrolled toward, and mToPosition and mShouldScroll are recorded for the listener's second
     * pass.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.dir.getVisibility() == View.VISIBLE) {
            binding.dir.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
