/*
 * A paged list of the member's cloud album classes. Pulling down reloads page 1 and pulling up
 * requests the next page. Results either replace the adapter contents for page 1 or are appended
 * for later pages, and a failed page rolls curpage back. Tapping an item opens AlbumListActivity
 * with that album's name, id and the select flag. In select mode this screen then closes, so
 * selection continues from the album list.
 */
package com.torrato.mamisdiary.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsAlbumclassModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.mine.adapter.AlbumAdapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

public class CloudAlbumActivity extends BaseActivity {


    @BindView(R.id.my_album_list)
    EmptyRecyclerView myAlbumList;
    @BindView(R.id.swipe_layout_albun)
    SuperSwipeRefreshLayout swipeLayoutAlbun;

    private ArrayList<SnsAlbumclassModel> snsAlbumModel;
    AlbumAdapter listAdapter;
    private int curpage = 1;
    private boolean isSelect;

    /**
     * Static launcher that puts the "isselect" extra read in onCreate.
     */
    public static void into(Context activity, boolean isselect) {
        Intent intent = new Intent(activity, CloudAlbumActivity.class);
        intent.putExtra("isselect", isselect);
        activity.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_cloud_album);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSelect = getIntent().getBooleanExtra("isselect", false);
        registerBack();
        setTitle("我的云相册");
        initView();
        getdata(1);
    }

    void initView() {

        // BOTH enables pull-down (TOP) and pull-up (BOTTOM), which onRefresh maps to reload and
        // next page.
        swipeLayoutAlbun.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayoutAlbun.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                if (direction == SuperSwipeRefreshLayout.Direction.TOP) {
                    curpage = 1;
                    getdata(curpage);
                    listAdapter.notifyDataSetChanged();
                } else if (direction == SuperSwipeRefreshLayout.Direction.BOTTOM) {
                    // The page counter moves forward before the request. failed rolls it back if
                    // that page does not load.
                    curpage++;
                    getdata(curpage);
                    listAdapter.notifyDataSetChanged();
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myAlbumList.setLayoutManager(linearLayoutManager);
        // snsAlbumModel is still null here, and the adapter is not attached to the RecyclerView
        // yet. getdata attaches it once data arrives.
        listAdapter = new AlbumAdapter(this, snsAlbumModel);
        listAdapter.setOnItemClickLitener(new AlbumAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Lookups use snsAlbumModel, which holds every page loaded so far.
                AlbumListActivity.into(CloudAlbumActivity.this, snsAlbumModel.get(position).ac_name, snsAlbumModel.get(position).ac_id,isSelect);
                if (isSelect) {
                    finish();
                }
            }
        });
    }

    /**
     * The parameter curpage shadows the field. Inside the callbacks, curpage means the requested
     * page, and the field must be written as CloudAlbumActivity.this.curpage.
     */
    void getdata(int curpage) {
        new MemberModel().get_picture_class(DatasStore.getCurMember().key, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // The list held before this response. It is restored when the response is null,
                // and also after appending a later page.
                ArrayList<SnsAlbumclassModel> shown = snsAlbumModel;
                snsAlbumModel = (ArrayList<SnsAlbumclassModel>) o;
                // A null result keeps the previous list and just stops the refresh spinner.
                if (snsAlbumModel == null) {
                    snsAlbumModel = shown;
                    swipeLayoutAlbun.setRefreshing(false);
                } else {
                    if (listAdapter == null) {
                        listAdapter = new AlbumAdapter(CloudAlbumActivity.this, snsAlbumModel);
                        myAlbumList.setAdapter(listAdapter);
                    } else {
                        // Page 1 replaces the adapter's data with the fresh list. Any other page
                        // is passed to addDate.
                        if (curpage == 1) {
                            listAdapter.upDate(snsAlbumModel);
                            myAlbumList.setAdapter(listAdapter);
                            listAdapter.notifyDataSetChanged();
                        } else {
                            listAdapter.addDate(snsAlbumModel);
                            // Restoring the earlier list keeps snsAlbumModel from pointing at just
                            // the page that was fetched. The click handler reads positions from
                            // snsAlbumModel.
                            snsAlbumModel = shown;
                            myAlbumList.setAdapter(listAdapter);
                            listAdapter.notifyDataSetChanged();
                        }
                    }
                    swipeLayoutAlbun.setRefreshing(false);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                // Rolls back only if no later refresh has changed the field. For example, if page
                // 3 fails while the field is still 3, the field returns to 2 and the next pull-up
                // asks for page 3 again. A page-1 failure leaves the counter alone.
                if (curpage > 1 && CloudAlbumActivity.this.curpage == curpage) {
                    CloudAlbumActivity.this.curpage = curpage - 1;
                }
                swipeLayoutAlbun.setRefreshing(false);
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });

    }

}
