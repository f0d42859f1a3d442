package foundation.widget.refresh;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.mamisdiary.R;

import java.util.ArrayList;
import java.util.List;

import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.recyclerView.SpaceItemDecoration;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

/**
 * A vertical list that can be pulled down and up (both directions allowed), with an optional
 * header view above its rows. The rows come from a {@link ListAdapter} whose holders an
 * {@link ItemBinder} builds and binds; row positions given to the binder leave the header out.
 */
public class RefreshRecyclerView extends SuperSwipeRefreshLayout {

    public interface ItemBinder {
        RecyclerView.ViewHolder getViewHolder(int viewType);

        void BindViewHolder(RecyclerView.ViewHolder holder, int viewType, int position, Object data);

        int getListItemViewType(int position);
    }

    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private final EmptyRecyclerView recyclerView;
    private View headerView;

    public RefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new EmptyRecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setDirection(Direction.BOTH);
    }

    public EmptyRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Shows the view as the list's first row, scrolling with the rows.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * Gives the list a new adapter for the binder, the text shown while it has no rows and the
     * space in pixels below each row.
     */
    public <T> ListAdapter<T> bind(ItemBinder binder, String emptyText, int spacing) {
        TextView empty = new TextView(getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        empty.setText(emptyText);
        recyclerView.setEmptyView(empty);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacing));
        ListAdapter<T> adapter = new ListAdapter<>(binder);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * The rows of the list, after the header when there is one.
     */
    public class ListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<T> data = new ArrayList<>();
        private final ItemBinder binder;

        ListAdapter(ItemBinder binder) {
            this.binder = binder;
        }

        public List<T> getData() {
            return data;
        }

        public T getItem(int position) {
            return data.get(position);
        }

        /**
         * Empties the rows; the caller notifies the change.
         */
        public void clearDatas() {
            data.clear();
        }

        private int headerCount() {
            return headerView == null ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return headerCount() + data.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position < headerCount() ? TYPE_HEADER : binder.getListItemViewType(position - headerCount());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEADER) {
                return new RecyclerView.ViewHolder(headerView) {
                };
            }
            return binder.getViewHolder(viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position >= headerCount()) {
                int row = position - headerCount();
                binder.BindViewHolder(holder, getItemViewType(position), row, data.get(row));
            }
        }
    }
}
