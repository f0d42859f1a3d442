/*
 * Shows one baby's diary entries in a pull-to-refresh list and reports the entries a user selects
 * to a listener. Page 1 is requested when the fragment becomes visible or the list is pulled down,
 * and the next page when it is pulled up. Both go through LoadData, whose callback replaces or
 * appends the adapter's rows and stops the spinner. The views are bound in onCreateView and set up
 * in onActivityCreated, so callbacks that arrive after onDestroyView find them null and return
 * early. Selection changes from the adapter become a bracketed id string, sent on with their count
 * and the baby's name.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.content.Context;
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
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.photobook.adapter.BabyDiaryAdapter;

import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;
import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class BabyItemFragment extends BaseFragment {


    Unbinder unbinder;

    @BindView(R.id.baby_diary_list)
    EmptyRecyclerView babyDiaryList;
    @BindView(R.id.swipe_layout_book)
    SuperSwipeRefreshLayout swipeLayout;

    BabyDiaryAdapter babyDiaryAdapter;

    ArrayList<SnsDiaryTraceModel> snsDiaryTraceModels;

    /**
     * Set from the host in onAttach when it implements the interface, or through
     * setOnItemClickLitener; whichever assignment runs last wins.
     */
    private OnChangeLitener mOnChangeLitener;          //需要实现的接口

    /**
     * Stays -1 and "" when the no-argument constructor is used without a saved state, and that -1
     * is what gets sent as the baby id. A recreated fragment takes both back from its saved state.
     */
    private int babyId = -1;
    private String babyName= "";
    /**
     * The page the list has reached: pulling up advances it before the request, and a failed
     * request can move it back.
     */
    private int curpage = 1;
    private String ids = "";
    private ArrayList<String> idsList = new ArrayList<>();

    public BabyItemFragment() {
    }

    /**
     * Sets the baby whose diary is requested and whose name goes out with selection changes.
     */
    public BabyItemFragment(int babyid, String babyName) {
        this.babyName = babyName;
        this.babyId = babyid;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_item_list);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, which initView uses without null checks.
        initView();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has a state here; a fresh one keeps the constructor values.
        if (savedInstanceState != null) {
            babyId = savedInstanceState.getInt("babyId");
            babyName = savedInstanceState.getString("babyName");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("babyId", babyId);
        outState.putString("babyName", babyName);
    }

    /**
     * Each time the page becomes visible, page 1 is requested again and the page counter is reset.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            curpage = 1;
            LoadData(curpage);
        }

    }

    /**
     * The parameter shadows the field, so the callbacks below see the page this request asked for,
     * not whatever curpage has become since.
     */
    void LoadData(int curpage) {
        // The member key and member id are read from DatasStore at the moment the request is made.
        new SnsDiaryTraceModel().diary_list(DatasStore.getCurMember().key, babyId, 4, DatasStore.getCurMember().member_id, curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object o) {
                snsDiaryTraceModels = (ArrayList<SnsDiaryTraceModel>) o;
                // The result is stored first, then not displayed if the view has been destroyed
                // since the request started.
                if (babyDiaryList == null) return;

                // A null or empty page restores the empty layout and stops the spinner, then still
                // reaches the adapter update below.
                if (snsDiaryTraceModels == null || snsDiaryTraceModels.isEmpty()) {
                    babyDiaryList.setEmptyView(inflateContentView(R.layout.empty_cart));
                    if (swipeLayout != null) {
                        swipeLayout.setRefreshing(false);
                    }
                }

                // initView already creates an adapter, so normally the else branch runs: page 1
                // replaces the rows and any later page is appended.
                if (babyDiaryAdapter == null) {
                    babyDiaryAdapter = new BabyDiaryAdapter(getActivity(), snsDiaryTraceModels);
                    babyDiaryList.setAdapter(babyDiaryAdapter);
                } else {
                    if (curpage == 1) {
                        babyDiaryAdapter.upDate(snsDiaryTraceModels);
                    } else {
                        babyDiaryAdapter.addDate(snsDiaryTraceModels);
                    }
                }
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // Pulling up on page 2 sets curpage to 3; if page 3 fails while curpage is still
                // 3, it drops back to 2 and the next pull asks for 3 again. If a pull-down has
                // reset curpage to 1 in the meantime, the failure leaves it alone.
                if (curpage > 1 && BabyItemFragment.this.curpage == curpage) {
                    BabyItemFragment.this.curpage = curpage - 1;
                }
                if (swipeLayout != null) {
                    swipeLayout.setRefreshing(false);
                }
                // The message comes from the result model and is shown for a failed first page as
                // well as a later one.
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });

    }

    void initView() {
        // BOTH makes the layout report pulls at the top and at the bottom, which onRefresh tells
        // apart by direction.
        swipeLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipeLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {
                    curpage = 1;
                    LoadData(curpage);
                    babyDiaryAdapter.notifyDataSetChanged();
                } else if (SuperSwipeRefreshLayout.Direction.BOTTOM == direction) {
                    curpage++;
                    LoadData(curpage);
                    babyDiaryAdapter.notifyDataSetChanged();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        babyDiaryList.setLayoutManager(linearLayoutManager);
        // Built before any page has arrived, so it starts with whatever snsDiaryTraceModels holds,
        // which is null on first creation.
        babyDiaryAdapter = new BabyDiaryAdapter(getActivity(), snsDiaryTraceModels);
        babyDiaryAdapter.setOnItemClickLitener(new BabyDiaryAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onChange(ArrayList<String> ids) {
                // ids ["12","30"] builds "12,30,", the last comma is cut, giving "[12,30]" with
                // count 2; an empty list gives "[]" and 0.
                String idsNum = "";
                for (int i = 0; i < ids.size(); i++) {
                    idsNum =idsNum +ids.get(i)+",";
                }
                idsNum = "["+ StringUtils.substringBeforeLast(idsNum, ",")+"]";
                mOnChangeLitener.onChange(idsNum, ids.size(),babyName);
            }
        });
        babyDiaryList.setAdapter(babyDiaryAdapter);
        babyDiaryList.setEmptyView(inflateContentView(R.layout.empty_cart));
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that implements the interface is picked up here; any other host needs
        // setOnItemClickLitener.
        if (context instanceof OnChangeLitener) {
            mOnChangeLitener = (OnChangeLitener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so that onDestroyView can null the bound views again.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, which the load callbacks check for.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 接口回调的目的是获取fragment中点击的事件（在activity中触发fragment中的点击事件）
     */
    public interface OnChangeLitener {
        void onChange( String ids, int num, String name);
    }

    /**
     * This replaces a listener taken in onAttach, and a later onAttach on an implementing host
     * replaces this one.
     */
    public void setOnItemClickLitener(OnChangeLitener mOnItemClickLitener) {
        this.mOnChangeLitener = mOnItemClickLitener;
    }
}
