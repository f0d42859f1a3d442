package foundation.base.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.torrato.mamisdiary.R;

import java.util.List;

import foundation.widget.refresh.RefreshRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

/**
 * A screen showing a paged list. The subclass's onCreateContentView sets _refreshLayout and
 * mRecyclerView; after onCreate the first page loads. Pulling down loads page 1 again, pulling up
 * loads the next page: loadListData fetches page kPage and hands it to loadDataFinish, where page
 * 1 replaces the rows and a later page is appended.
 */
public abstract class BaseRecyclerViewActivity<T> extends BaseActivity implements RefreshRecyclerView.ItemBinder {

    protected int kPage = 1;
    protected RefreshRecyclerView _refreshLayout;
    protected RecyclerView mRecyclerView;
    protected RefreshRecyclerView.ListAdapter<T> _adapter;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        _adapter = _refreshLayout.bind(this, getString(R.string.widgets_empty), getSpacingInPixels());
        _refreshLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                kPage = direction == SuperSwipeRefreshLayout.Direction.TOP ? 1 : kPage + 1;
                loadListData();
            }
        });
    }

    /**
     * The first page is asked for once the subclass's onPostInject has read its extras.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        loadListData();
    }

    /**
     * Fetches page kPage and passes it to loadDataFinish.
     */
    public abstract void loadListData();

    @Override
    public abstract RecyclerView.ViewHolder getViewHolder(int viewType);

    @Override
    public abstract void BindViewHolder(RecyclerView.ViewHolder holder, int viewType, int position, Object data);

    @Override
    public int getListItemViewType(int position) {
        return 0;
    }

    protected int getSpacingInPixels() {
        return (int) (8 * getResources().getDisplayMetrics().density);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Page 1 replaces the rows, a later page is appended; an empty later page leaves kPage at the
     * last page that had rows.
     */
    public void loadDataFinish(List<T> list) {
        _refreshLayout.setRefreshing(false);
        if (kPage == 1) {
            _adapter.clearDatas();
        } else if (list.isEmpty()) {
            kPage--;
        }
        _adapter.getData().addAll(list);
        _adapter.notifyDataSetChanged();
    }

    public void replaceItem(int position, T item) {
        _adapter.getData().set(position, item);
        _adapter.notifyDataSetChanged();
    }

    public void remove(int position) {
        _adapter.getData().remove(position);
        _adapter.notifyDataSetChanged();
    }

    /**
     * Empties the list.
     */
    public void setNull() {
        _adapter.clearDatas();
        _adapter.notifyDataSetChanged();
    }

    /**
     * A finished request also closes an open pull.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        _refreshLayout.setRefreshing(false);
    }
}
