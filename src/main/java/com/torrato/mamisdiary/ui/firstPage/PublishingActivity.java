/*
 * Lists the current member's free books in a pull-to-refresh list, or shows an empty panel with a
 * fetched picture when there are none. onCreate sets up the swipe layout and adapter before the
 * first initDataNew, because its callback uses both. A top pull clears modellist and calls
 * initDataNew again. A non-empty result goes to the adapter with curpage and sets the titles,
 * while an empty one shows the nothing panel and calls getShu. The buy button opens
 * BookListActivity and goNext opens DescriptionActivity.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.firstAdapter.PublishingAdapter;
import com.torrato.mamisdiary.ui.photobook.BookListActivity;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.util.ArrayUtils;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

public class PublishingActivity extends BaseActivity {

    @BindView(R.id.publishing_swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;
    @BindView(R.id.publishing_recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.publishing_tobuy)
    Button tobuy;

    @BindView(R.id.publishing_nothing)
    LinearLayout nothing;

    @BindView(R.id.newshu)
    ImageView newimageView;

    private PublishingAdapter adapter;
    private ArrayList<BookModel> modellist = new ArrayList<>();
    /**
     * Never changed in this class, so every load reaches addData as page 1.
     */
    private int curpage = 1;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_publishing);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle();
        initView();

        initDataNew();
    }

    private void initTitle() {
        setTitle("");
        registerBack();
    }

    private void initView() {
        // Only a pull from the top triggers onRefresh.
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.TOP);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                // Emptied before the reload so stale entries are not kept alongside the new
                // result.
                modellist.clear();
                initDataNew();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView its size does not depend on the adapter's contents.
        recyclerview.setHasFixedSize(true);

        // The adapter receives the modellist object as it is at this point.
        adapter = new PublishingAdapter(this, modellist);
        recyclerview.setAdapter(adapter);

    }

    @Override
    protected void goNext() {
        super.goNext();
        startActivity(new Intent(this, DescriptionActivity.class));
    }

    /**
     * Fetches the picture for the empty state; string concatenation turns any returned object,
     * null included, into text, and a failed load shows ic_placeholder.
     */
    void getShu() {
        new MemberModel().free_apply_pic(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object data) {
                String imagestring = data +"";
                Glide.with(PublishingActivity.this)
                        .load(imagestring)
                        .error(R.drawable.ic_placeholder)
                        .into(newimageView);
            }

            // Failure is ignored; the image view keeps what it already showed.
            @Override
            public void failed(ResultsModel data) {

            }
        });
    }


    /**
     * Same display logic as initDataNew, but loads from get_book_list with "1" and passes the
     * given page to the adapter.
     */
    private void initData(final int page) {
        new BookModel().get_book_list(DatasStore.getCurMember().key, "1", new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                modellist = (ArrayList<BookModel>) data;
                // An empty result hides the list and shows the nothing panel, with the title
                // changed to the explanation text.
                if (ArrayUtils.isEmpty(modellist)) {
                    nothing.setVisibility(View.VISIBLE);
                    swipeLayout.setVisibility(View.GONE);
                    setTitle("说明");

                } else {
                    nothing.setVisibility(View.GONE);
                    swipeLayout.setVisibility(View.VISIBLE);
                    adapter.addData(modellist, page);
                    adapter.notifyDataSetChanged();
                    // Stops the pull spinner once the new data is shown.
                    swipeLayout.setRefreshing(false);
                    nothing.setVisibility(View.GONE);
                    swipeLayout.setVisibility(View.VISIBLE);
                    setTitle("免费申请");
                    setRightTitle("说明");
                }
            }

            @Override
            public void failed(ResultsModel data) {
                hideLoading();
                ToastUtil.showToast(data.getErrorMsg());
                // Stops the spinner on failure too, so a failed pull does not leave it running.
                swipeLayout.setRefreshing(false);
            }
        });
    }


    /**
     * Loads the free books for the current member's key; this is the loader used at start-up and
     * on each refresh.
     */
    private void initDataNew() {
        new BookModel().get_free_book(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                modellist = (ArrayList<BookModel>) data;
                if (ArrayUtils.isEmpty(modellist)) {
                    // The picture is fetched only when there are no books, since only the empty
                    // panel shows it.
                    getShu();
                    nothing.setVisibility(View.VISIBLE);
                    swipeLayout.setVisibility(View.GONE);
                    setTitle("说明");
                } else {
                    nothing.setVisibility(View.GONE);
                    swipeLayout.setVisibility(View.VISIBLE);
                    adapter.addData(modellist, curpage);
                    adapter.notifyDataSetChanged();
                    swipeLayout.setRefreshing(false);
                    nothing.setVisibility(View.GONE);
                    swipeLayout.setVisibility(View.VISIBLE);
                    setTitle("免费申请");
                    setRightTitle("说明");
                }
            }

            @Override
            public void failed(ResultsModel data) {
                hideLoading();
                ToastUtil.showToast(data.getErrorMsg());
                swipeLayout.setRefreshing(false);
            }
        });
    }


    @OnClick(R.id.publishing_tobuy)
    public void onViewClicked() {
        BookListActivity.into(this);
    }
}
