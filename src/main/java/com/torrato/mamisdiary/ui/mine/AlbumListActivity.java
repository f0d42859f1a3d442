/*
 * Shows the pictures of one album, fetched page by page from the server for the album id passed
 * in. Pulling down reloads from page 1 and pulling up requests the next page. In select mode a
 * right-hand title is shown, the adapter reports the chosen images through onSelect, and goNext
 * passes them to BookPictureActivity and closes this screen. curpage follows the last page
 * requested and is moved back when a later page fails.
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
import com.torrato.mamisdiary.model.SnsAlbumpicModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.mine.adapter.AlbumListAdapter;
import com.torrato.mamisdiary.ui.photobook.BookPictureActivity;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * desc  图片列表
 */
public class AlbumListActivity extends BaseActivity {

    @BindView(R.id.album_list)
    EmptyRecyclerView albumList;
    @BindView(R.id.swipe_layout_albun_list)
    SuperSwipeRefreshLayout swipeLayoutAlbunList;
    /**
     * Page of the latest request: reset to 1 by pull-down and incremented by pull-up.
     */
    private int curpage = 1;
    private ArrayList<SnsAlbumpicModel> snsAlbumModel;
    private String albunName = "";
    int acid = 0;
    AlbumListAdapter listAdapter;
    private static final String ACID = "acid";
    private static final String ALUMNAME = "alumname";
    private static final String SELECT = "select";
    private boolean isSelect;

    /**
     * acid identifies the album to load; isSelect turns on picture selection and the finish
     * action.
     */
    public static void into(Context c, String albunName, int acid, boolean isSelect) {
        Intent intent = new Intent(c, AlbumListActivity.class);
        intent.putExtra(ALUMNAME, albunName);
        intent.putExtra(ACID, acid);
        intent.putExtra(SELECT, isSelect);
        c.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_albun_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSelect = getIntent().getBooleanExtra(SELECT, false);
        albunName = getIntent().getStringExtra(ALUMNAME);
        // -1 marks a missing album id.
        acid = getIntent().getIntExtra(ACID, -1);
        // The screen closes only when the id is missing and the name is also empty. This runs
        // before any view setup or loading.
        if (acid == -1 && albunName.isEmpty()) {
            ToastUtil.showToast("未获取到数据，请重新再试");
            finish();
            return;
        }
        registerBack();
        setTitle(albunName);
        // initView creates listAdapter before the first request, so getdata normally takes the
        // update path rather than building a new adapter.
        initView();
        getdata(1);
        if (isSelect) {
            setRightTitle("完成", R.color.colorAccent);
        }
    }

    @Override
    protected void goNext() {
        super.goNext();
        // At least one image must be selected before moving on; otherwise a toast is shown and the
        // screen stays open.
        if (callBackImages.size() == 0) {
            ToastUtil.showToast("您还没有选择照片");
        } else {
            BookPictureActivity.into(this, callBackImages);
            finish();
        }
    }

    void initView() {
        swipeLayoutAlbunList.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayoutAlbunList.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                // notifyDataSetChanged runs at once, before the asynchronous page arrives; the new
                // data reaches the adapter later through upDate or addDate.
                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {
                    curpage = 1;
                    getdata(curpage);
                    listAdapter.notifyDataSetChanged();
                } else if (SuperSwipeRefreshLayout.Direction.BOTTOM == direction) {
                    curpage++;
                    getdata(curpage);
                    listAdapter.notifyDataSetChanged();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        albumList.setLayoutManager(linearLayoutManager);
        View emptyView = inflateContentView(R.layout.empty_view_album);
        albumList.setEmptyView(emptyView);
        // snsAlbumModel has not been loaded yet at this point, so the adapter starts without data.
        listAdapter = new AlbumListAdapter(this, snsAlbumModel, isSelect);
        listAdapter.setOnItemClickLitener(new AlbumListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onSelect(ArrayList<String> callbackImgs) {
                ToastUtil.showToast(callbackImgs.size() + "");
                // The stored selection is replaced by the adapter's list on every change rather
                // than merged with it.
                callBackImages = null;
                callBackImages = callbackImgs;
            }
        });
        albumList.setAdapter(listAdapter);
        //设置空视图
        albumList.setEmptyView(inflateContentView(R.layout.empty_cart));
    }

    /**
     * Starts empty so that goNext's size check works before anything has been selected.
     */
    private ArrayList<String> callBackImages = new ArrayList<>();

    /**
     * Page 1 replaces the adapter's contents and any later page is appended. The adapter is only
     * created here if initView has not made one.
     */
    void getdata(final int page) {
        new MemberModel().get_picture_list(DatasStore.getCurMember().key, page, acid, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object obj) {
                hideLoading();
                snsAlbumModel = (ArrayList<SnsAlbumpicModel>) obj;
                if (snsAlbumModel == null || snsAlbumModel.isEmpty()) {
                    swipeLayoutAlbunList.setRefreshing(false);
                }
                if (listAdapter == null) {
                    listAdapter = new AlbumListAdapter(AlbumListActivity.this, snsAlbumModel, isSelect);
                    albumList.setAdapter(listAdapter);
                } else {
                    if (page == 1) {
                        listAdapter.upDate(snsAlbumModel);
                    } else {
                        listAdapter.addDate(snsAlbumModel);
                    }
                }
                swipeLayoutAlbunList.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                // Only a failed request for the current page past the first undoes the increment.
                // For example, a pull-up moves curpage from 2 to 3; if page 3 fails, curpage goes
                // back to 2, so the next pull-up asks for page 3 again.
                if (page > 1 && page == curpage) {
                    curpage--;
                }
                swipeLayoutAlbunList.setRefreshing(false);
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });

    }
}
