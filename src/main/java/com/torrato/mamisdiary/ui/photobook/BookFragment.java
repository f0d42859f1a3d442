/*
 * Shows a paged, pull-to-refresh list of book templates for one category and opens a template's
 * detail screen on tap. getdata requests a page for cplid; on success page 1 becomes the backing
 * list and later pages are appended through the adapter, and on failure the page counter steps
 * back. Pulling down reloads page 1, pulling up asks for the next page, and the adapter's onChange
 * callback also restarts from page 1. The category ids and book type are kept across recreation
 * through the saved state.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.BookTplModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.photobook.adapter.BookTplListAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.recyclerView.SpaceItemDecoration;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class BookFragment extends BaseFragment {
    @BindView(R.id.photo_book_list)
    EmptyRecyclerView photoBookList;
    @BindView(R.id.swipe_layout)
    SuperSwipeRefreshLayout swipeLayout;

    Unbinder unbinder;
    BookTplListAdapter listAdapter;
    private ArrayList<BookTplModel> bookTplModels;

    /**
     * The category whose templates are requested.
     */
    private int cplid = 0;//分类id
    /**
     * The category id handed to the detail screen; it equals cplid unless the three-argument
     * constructor sets them apart.
     */
    private int cplidBig = 0;//分类id
    private int curpage = 1;
    /**
     * Passed through to the detail screen together with cplidBig.
     */
    private int bookType = 0;

    public BookFragment() {
    }

    /**
     * One id serves both as the requested category and as the one handed to the detail screen.
     */
    public BookFragment(int tclid, int book_type) {
        this.cplid = tclid;
        this.bookType = book_type;
        this.cplidBig = tclid;

    }

    /**
     * BookFragment(7, 3, t) lists category 7's templates but opens their details with category 3.
     */
    public BookFragment(int id, int tclid, int book_type) {
        this.cplid = id;
        this.cplidBig = tclid;
        this.bookType = book_type;

    }

    @Override
    public void onAttach(Activity activity) {
        // The host must be a PhotoBookActivity; any other activity makes this cast throw before
        // super.onAttach runs.
        mActivity = (PhotoBookActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.book_fragment);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs first so listAdapter already exists when page 1's result comes back, and
        // the callback takes the upDate branch.
        initView();
        getdata(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cplid = savedInstanceState.getInt("cplid");
            cplidBig = savedInstanceState.getInt("cplidBig");
            bookType = savedInstanceState.getInt("bookType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("cplid", cplid);
        outState.putInt("cplidBig", cplidBig);
        outState.putInt("bookType", bookType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView; this nulls the bound views, which getdata's callback
        // checks for.
        unbinder.unbind();
    }


    void initView() {
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        photoBookList.addItemDecoration(new SpaceItemDecoration(3));
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        photoBookList.setLayoutManager(linearLayoutManager);

        listAdapter = new BookTplListAdapter(getActivity(), bookTplModels);
        listAdapter.setOnItemClickLitener(new BookTplListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the tapped row from bookTplModels and passes its template id, class id and
                // name along with cplidBig and bookType.
                BookTplDetialActivity.into(getActivity(), bookTplModels.get(position).tpl_id, bookTplModels.get(position).tpl_class_id, bookTplModels.get(position).tpl_name, cplidBig, bookType);
            }

            @Override
            public void onChange(int catid) {
                // Restarts paging from 1 for the current cplid.
                curpage = 1;
                getdata(curpage);
            }
        });
        photoBookList.setAdapter(listAdapter);
        photoBookList.setEmptyView(inflateContentView(R.layout.empty_cart));

    }

    void getdata(int curpage) {
        // The loading indicator is shown in StartOp and hidden in both outcomes; the curpage
        // parameter shadows the field, so the callbacks see the requested page.
        new BookModel().get_book_tpl_list(DatasStore.getCurMember().key, cplid, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // A result arriving after onDestroyView finds the views unbound and stops here.
                if (photoBookList == null) return;
                // Page 1 becomes the list the clicks index; later pages are appended into it
                // through the adapter, which holds that same list.
                ArrayList<BookTplModel> page = (ArrayList<BookTplModel>) o;
                if (curpage == 1) {
                    bookTplModels = page;
                }

                // A null or empty page restores the empty layout and stops the spinner, then still
                // goes through the adapter update below.
                if (page == null || page.isEmpty()) {
                    photoBookList.setEmptyView(inflateContentView(R.layout.empty_cart));
                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(false);
                    }
                }
                if (listAdapter == null) {
                    listAdapter = new BookTplListAdapter(getActivity(), bookTplModels);
                    photoBookList.setAdapter(listAdapter);
                } else {

                    if (curpage == 1) {
                        listAdapter.upDate(page);
                    } else {
                        listAdapter.addDate(page);
                    }


                }

                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                // A failed page 4 moves curpage from 4 back to 3 only if no pull-down has reset it
                // meanwhile; a failed page 1 changes nothing.
                if (curpage > 1 && BookFragment.this.curpage == curpage) {
                    BookFragment.this.curpage = curpage - 1;
                }
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }


            }
        });

    }

}
