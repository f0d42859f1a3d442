/*
 * Lays out album photos as a vertical list of date groups, each holding a non-scrolling
 * four-column grid, and routes photo selection through a TrackPhotoAction callback. getPhoto asks
 * PhotoUpAlbumHelper for the album directories. When that list arrives it is stored in dirlist and
 * passed to complete, and refresh(0) groups the first directory's images by their time string into
 * timelist, sorted newest first. PhotoTimeAdapter binds each bucket to a row and builds a
 * PhotoAdapter for its images; a tap on a qualified photo asks the action whether to select or
 * cancel, and only an accepted answer changes the photo's flag and the count.
 */
package com.torrato.mamisdiary.ui.photobook.trackview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ItemTimgBinding;
import com.torrato.mamisdiary.databinding.PhotoHeadBinding;
import com.torrato.mamisdiary.databinding.TimeTrackphotoBinding;
import com.torrato.mamisdiary.ui.firstPage.util.IViewDataRecyclerAdapter;
import com.torrato.mamisdiary.ui.firstPage.util.ProbjectUtil;
import com.torrato.mamisdiary.ui.photobook.trackview.util.HeadViewHolder;
import com.torrato.mamisdiary.ui.photobook.trackview.util.ItemViewHolder;
import com.torrato.mamisdiary.ui.photobook.trackview.util.PhotoUpAlbumHelper;
import com.torrato.mamisdiary.ui.photobook.trackview.util.PhotoUpImageBucket;
import com.torrato.mamisdiary.ui.photobook.trackview.util.PhotoUpImageItem;

import foundation.toast.ToastUtil;
import foundation.util.DpUtil;
import foundation.util.ListUtils;
import foundation.util.ScreenUtils;
import foundation.widget.recyclerView.GridSpaceItemDecoration;
import foundation.widget.recyclerView.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TrackPhotoLayout extends LinearLayout {
    RecyclerView recyclerview;
    PhotoTimeAdapter timeAdapter;
    PhotoxAdapter po;
    GridLayoutManager gridLayoutManager;
    List<PhotoUpImageBucket> dirlist;
    List<PhotoUpImageBucket> timelist;
    LinearLayout tlayout;
    /**
     * Changed by each accepted select or cancel; it starts at 0 and refresh does not reset it.
     */
    int count;
    long lasttime;
    LinearLayout photoMainLayout;
    ScrollView scrollView;
    int max = Integer.MAX_VALUE;
    /**
     * One decoration instance is shared by every nested grid: four columns with 6 dp gaps.
     */
    GridSpaceItemDecoration gridSpaceItemDecoration = new GridSpaceItemDecoration(4, DpUtil.dip2px(6), false);
    PhotoUpAlbumHelper photoUpAlbumHelper;
    private TrackPhotoAction trackPhotoAction;
    /**
     * Output of cons: the bucket index of the last match, valid only right after cons returned
     * true.
     */
    int findindex;
    /**
     * The directory that refresh last showed; unselectItem compares its bucketName.
     */
    PhotoUpImageBucket currshowDir;
    /**
     * In single mode, the currently selected photo, or null when nothing is selected.
     */
    PhotoUpImageItem lastitem;
    /**
     * When true, selecting a photo deselects the previous one instead of adding to count.
     */
    boolean single;
    int itemheight;

    public TrackPhotoAction getTrackPhotoAction() {
        return trackPhotoAction;
    }

    public void setTrackPhotoAction(TrackPhotoAction trackPhotoAction) {
        this.trackPhotoAction = trackPhotoAction;
    }

    public TrackPhotoLayout(Context context) {
        super(context);
        init();
    }

    public int getMax() {
        return max;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public TrackPhotoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TrackPhotoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor. The outer list uses a LinearLayoutManager, while the
     * four-column grids are set per row in PhotoTimeAdapter.bindData. getPhoto is called at the
     * end, so loading starts as soon as the view is created.
     */
    void init() {
        setOrientation(LinearLayout.VERTICAL);
        recyclerview = new RecyclerView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(recyclerview, layoutParams);
        gridLayoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false) {
        };
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        if (trackPhotoAction != null) {
            trackPhotoAction.start();
        }
        getPhoto();
    }


    /**
     * Searches timelist linearly for a bucket whose time equals timec. On a match it stores the
     * index in findindex as a side effect, which refresh reads straight afterwards.
     */
    boolean cons(String timec) {
        for (int i = 0; i < timelist.size(); i++) {
            if (timelist.get(i).time.equals(timec)) {
                findindex = i;
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilds timelist from dirlist.get(index), so index must lie within dirlist. Only the first
     * currshowDir.count images of that directory are walked.
     */
    public void refresh(int index) {
        if (!ListUtils.isEmpty(dirlist)) {
            currshowDir = dirlist.get(index);
            int size = currshowDir.count;
            timelist = null;
            timelist = new ArrayList<>();
            // For example, images with times A, B, A give bucket A holding items 0 and 2 and
            // bucket B holding item 1, and the third image gets row 0, index 1. row and index are
            // taken from the positions before the sort below.
            for (int i = 0; i < size; i++) {
                PhotoUpImageItem item = currshowDir.getImageList().get(i);
                if (!cons(item.getTimec())) {
                    PhotoUpImageBucket p = new PhotoUpImageBucket();
                    p.time = item.getTimec();
                    ArrayList items = new ArrayList();
                    items.add(item);
                    item.row = timelist.size();
                    item.index = 0;
                    p.setImageList(items);
                    p.timelong = item.timelong;
                    timelist.add(p);
                } else {
                    item.row = findindex;
                    item.index = timelist.get(findindex).imageList.size();
                    timelist.get(findindex).imageList.add(item);
                }
            }
            // Sorts the buckets by timelong, newest first. Reading timelist.get(0) afterwards
            // needs at least one bucket, so the directory must hold at least one image.
            Comparator comp = new SortComparator();
            Collections.sort(timelist, comp);
            int g = timelist.get(0).getTimeimageHashMap().size();
            // A fresh PhotoTimeAdapter replaces the old one on each call, so every row and nested
            // grid is rebound from the new timelist.
            timeAdapter = new PhotoTimeAdapter();
            timeAdapter.addInfos(timelist);
            recyclerview.setAdapter(timeAdapter);
            if (trackPhotoAction != null) {
                trackPhotoAction.refreshComplete();
            }
        }
    }

    public void getPhoto() {

        // The callback is registered before execute so that the album list reaches it. complete
        // runs before refresh(0), so the action sees dirlist before refreshComplete.
        photoUpAlbumHelper = photoUpAlbumHelper.getHelper();
        photoUpAlbumHelper.init(getContext());
        photoUpAlbumHelper.setGetAlbumList(new PhotoUpAlbumHelper.GetAlbumList() {
            @Override
            public void getAlbumList(List<PhotoUpImageBucket> list) {
                dirlist = list;
                if (trackPhotoAction != null) {
                    trackPhotoAction.complete(dirlist);
                }
                refresh(0);
            }
        });
        photoUpAlbumHelper.execute(false);
    }

    /**
     * Only drops dirlist; timelist, currshowDir and the shown adapter stay as they are until
     * getPhoto loads the directories again.
     */
    public void clear() {
        dirlist = null;
    }

    public void getPhoto(String path) {


    }

    View getAnimtion(View view) {

        ImageView imageview = new ImageView(getContext());
        imageview.setImageResource(R.drawable.ic_addphoto);
        return imageview;
    }


    /**
     * Acts only when info belongs to the shown directory or the shown bucket name equals the
     * literal compared here. It clears the selected flag on every timelist image with the same
     * image id and keeps the row and position of the last match.
     */
    public void unselectItem(int dirindex, PhotoUpImageItem info) {
        int moveindex = 0;
        int moveparentindex = 0;

        if (info.parentname.equals(currshowDir.bucketName) || currshowDir.bucketName.equals("所有照片")) {
            for (int i = 0; i < timelist.size(); i++) {
                for (int j = 0; j < timelist.get(i).imageList.size(); j++) {
                    if (timelist.get(i).imageList.get(j).getImageId() == info.getImageId()) {
                        timelist.get(i).imageList.get(j).setSelected(false);
                        moveindex = i;
                        moveparentindex = j;
                    }
                }
            }
            // Only the cell on screen is redrawn. The row's child index is its adapter position
            // minus the first visible position; for example, row 5 with row 3 first visible is
            // child 2. An off-screen row gives a null child, and then only the model flag changes
            // until that row is bound again.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerview.getLayoutManager();
            //获取第一个可见view的位置
            int firstVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
            View view = linearLayoutManager.getChildAt(moveindex - firstVisibleItems);
            if (view != null) {
                // PhotoTimeAdapter.bindData sets this tag on each nested grid, so this finds that
                // row's PhotoAdapter and redraws just the matching cell.
                RecyclerView recyclerView = view.findViewWithTag("recycler");
                if (recyclerView != null) {
                    System.out.println("size:" + recyclerView.getLayoutManager().getChildCount());

                    recyclerView.getAdapter().notifyItemChanged(moveparentindex);
                }
            }
        }
    }


    class SortComparator implements Comparator<PhotoUpImageBucket> {
        @Override
        public int compare(PhotoUpImageBucket t1, PhotoUpImageBucket t2) {
            System.out.println("-->" + t1.timelong + "     " + t2.timelong);
            // Sorts in descending order: a smaller t1 returns 1, so of 100 and 200 the 200 bucket
            // comes first, and equal values return 0.
            return t1.timelong < t2.timelong ? 1 : (t1.timelong == t2.timelong ? 0 : -1);
        }
    }


    /**
     * A sectioned adapter over timelist: one header per bucket showing its time, the bucket's
     * images as items, and no footers.
     */
    public class PhotoxAdapter extends SectionedRecyclerViewAdapter<HeadViewHolder, ItemViewHolder, HeadViewHolder> {

        public PhotoxAdapter() {
        }

        @Override
        protected int getSectionCount() {
            return timelist.size();
        }

        @Override
        protected int getItemCountForSection(int section) {
            return timelist.get(section).getImageList().size();
        }

        @Override
        protected boolean hasFooterInSection(int section) {
            return false;
        }

        @Override
        protected HeadViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
            PhotoHeadBinding photoHeadBinding = PhotoHeadBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            HeadViewHolder headViewHolder = new HeadViewHolder(photoHeadBinding.getRoot());
            headViewHolder.setBinding(photoHeadBinding);
            return headViewHolder;
        }

        @Override
        protected HeadViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {

            return null;
        }

        @Override
        protected ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            ItemTimgBinding itemb = ItemTimgBinding.inflate(LayoutInflater.from(getContext()), parent, false);
            ItemViewHolder itemholder = new ItemViewHolder(itemb.getRoot());
            itemholder.setBinding(itemb);
            return itemholder;
        }

        @Override
        protected void onBindSectionHeaderViewHolder(HeadViewHolder holder, int section) {
            PhotoHeadBinding binding = (PhotoHeadBinding) holder.getBinding();
            binding.text.setText(timelist.get(section).time);
        }

        @Override
        protected void onBindSectionFooterViewHolder(HeadViewHolder holder, int section) {

        }

        @Override
        protected void onBindItemViewHolder(ItemViewHolder holder, final int section, final int position) {
            final PhotoUpImageItem theitem = timelist.get(section).getImageList().get(position);
            ItemTimgBinding bin = holder.getBinding();
            ProbjectUtil.loadPhoto(bin.img, theitem.getImagePath(), itemheight);
            holder.getBinding().setSelect(theitem.isSelected());
            // Unqualified photos only show a toast. Otherwise the action decides: the flag and
            // count change only when onSelectItem or onCancelItem returns true. onSelectItem gets
            // the tapped view's window coordinates and null for the view.
            holder.getBinding().getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("section:" + section + "   position:" + position);
                    if (!theitem.isQualified()) {
                        ToastUtil.showToast("该照片清晰度不符合出版条件");
                    } else if (trackPhotoAction != null) {
                        if (!theitem.isSelected()) {
                            int p[] = new int[2];
                            holder.getBinding().getRoot().getLocationInWindow(p);
                            if (trackPhotoAction.onSelectItem(theitem, null, p[0], p[1])) {
                                count++;
                                theitem.setSelected(true);
                                replaceItem(section, position, theitem);
                            }
                        } else {
                            if (trackPhotoAction.onCancelItem(theitem)) {
                                theitem.setSelected(false);
                                replaceItem(section, position, theitem);
                                count--;
                            }
                        }
                    }
                }
            });

        }

        /**
         * Writes the item back into its bucket and then rebinds every section with
         * notifyDataSetChanged.
         */
        public void replaceItem(int section, int position, PhotoUpImageItem item) {
            timelist.get(section).imageList.set(position, item);
            int size = 0;
            for (int i = 0; i <= section; i++) {
                size += getItemCountForSection(section);
            }
            notifyDataSetChanged();
        }

    }

    class PhotoTimeAdapter extends IViewDataRecyclerAdapter<PhotoUpImageBucket, TimeTrackphotoBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.time_trackphoto;
        }


        /**
         * One row per date bucket: the time label and a nested grid of that bucket's images.
         */
        @Override
        protected void bindData(TimeTrackphotoBinding itemTimgBinding, PhotoUpImageBucket theitem, int position) {
            itemTimgBinding.yeardd.setText("" + theitem.time);
            // The nested grid refuses scrolling in both directions, so the outer list handles all
            // scrolling.
            itemTimgBinding.recycler.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });
            itemTimgBinding.recycler.setTag("recycler");
            // The shared decoration is removed before it is added, so a recycled row never carries
            // it twice.
            itemTimgBinding.recycler.removeItemDecoration(gridSpaceItemDecoration);
            itemTimgBinding.recycler.addItemDecoration(gridSpaceItemDecoration);
            // A new PhotoAdapter is built on each bind, so a recycled row never shows the previous
            // bucket's images.
            PhotoAdapter p = new PhotoAdapter();
            // Square cell size: the screen width minus 20 dp and three 6 dp gaps, split over four
            // columns. If dip2px(20) is 60 and dip2px(6) is 18 on a 1080-pixel screen, the height
            // is (1080 - 60 - 54) / 4 = 241 after integer division.
            int height = (ScreenUtils.getScreenWidth(getContext()) - DpUtil.dip2px(20) - DpUtil.dip2px(6) * 3) / 4;
            p.setItemHeight(height);
            p.setItemWith(height);
            p.addInfos(theitem.getImageList());
            itemTimgBinding.recycler.setAdapter(p);
        }
    }

    class PhotoAdapter extends IViewDataRecyclerAdapter<PhotoUpImageItem, ItemTimgBinding> {

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_timg;
        }

        @Override
        protected void bindData(ItemTimgBinding itemTimgBinding, final PhotoUpImageItem theitem, final int position) {
            ProbjectUtil.loadPhoto(itemTimgBinding.img, theitem.getImagePath(), -1);
            itemTimgBinding.setSelect(theitem.isSelected());
            // The overlay marks photos that fail isQualified, and tapping them only shows a toast.
            itemTimgBinding.nohave.setVisibility(theitem.isQualified() ? View.GONE : View.VISIBLE);
            itemTimgBinding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!theitem.isQualified()) {
                        ToastUtil.showToast("该照片清晰度不符合出版条件");
                    } else if (trackPhotoAction != null) {
                        if (!theitem.isSelected()) {
                            int p[] = new int[2];
                            itemTimgBinding.getRoot().getLocationInWindow(p);
                            if (trackPhotoAction.onSelectItem(theitem, null, p[0], p[1])) {
                                theitem.setSelected(true);
                                // In single mode the earlier choice is cleared through
                                // unselectItem, which also redraws its cell if it is visible, and
                                // this photo is remembered; in multiple mode the count goes up
                                // instead.
                                if (single) {
                                    if (lastitem != null) {
                                        unselectItem(0, lastitem);
                                    }
                                    lastitem = theitem;
                                } else {
                                    count++;
                                }
                                replaceItem(position, theitem);
                            }
                        } else {
                            if (trackPhotoAction.onCancelItem(theitem)) {
                                theitem.setSelected(false);
                                // In single mode the cancel forgets lastitem, so the next
                                // selection has nothing to clear.
                                if (single) {
                                    lastitem = null;
                                }
                                replaceItem(position, theitem);
                                count--;
                            }
                        }
                    }
                }
            });
        }

    }


    /**
     * Callbacks from this layout to its host. complete receives the directory list before
     * refresh(0) runs, and refreshComplete follows each rebuild of the list. onSelectItem and
     * onCancelItem return true to accept the change; x and y are the tapped cell's window
     * position, and v is passed as null here.
     */
    public interface TrackPhotoAction {

        void start();

        void refreshComplete();

        void complete(List<PhotoUpImageBucket> dirlist);

        boolean onSelectItem(PhotoUpImageItem theitem, View v, int x, int y);

        boolean onCancelItem(PhotoUpImageItem theitem);

    }
}
