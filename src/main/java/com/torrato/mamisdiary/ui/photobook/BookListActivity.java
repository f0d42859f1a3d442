/*
 * Shows the book categories in two lists built from one request: a horizontal strip through
 * Book1Adapter and a vertical list through Book2Adapter. onCreate starts initData, and its success
 * callback stores the categories before building both lists, so neither list is set up until data
 * arrives. A failed request shows a toast instead. Two inner decorations space the items in each
 * list.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.BookTplClassModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.photobook.adapter.Book1Adapter;
import com.torrato.mamisdiary.ui.photobook.adapter.Book2Adapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class BookListActivity extends BaseActivity {
    @BindView(R.id.photo_title_image_list)
    RecyclerView photoTitleImageList;
    @BindView(R.id.photo_title_list)
    RecyclerView photoTitleList;
    ArrayList<BookTplClassModel> bookModels;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_book);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBack();
        setTitle("印品");
        initData();
    }

    /**
     * Starts this screen from any context without extras.
     */
    public static void into(Context context) {
        Intent intent = new Intent(context, BookListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each call adds another decoration, so running it twice would double the spacing; it runs
     * once per successful load.
     */
    void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // 35 pixels on both sides of each item gives 70 between neighbours and 35 at the ends.
        photoTitleList.addItemDecoration(new SpacesItemHorizontalDecoration(35));
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoTitleList.setLayoutManager(linearLayoutManager);
        Book1Adapter book1Adapter = new Book1Adapter(mContext, bookModels);
        book1Adapter.setOnItemClickLitener(new Book1Adapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
            }


        });

        photoTitleList.setAdapter(book1Adapter);

    }
    public  void setAdapter1(){
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        // 10 pixels on the sides and below each item, plus 10 above the first one only, so
        // neighbouring items end up 10 apart, not 20.
        photoTitleImageList.addItemDecoration(new SpacesItemVerticalDecoration(10));
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        photoTitleImageList.setLayoutManager(linearLayoutManager1);
        Book2Adapter book2Adapter = new Book2Adapter(mContext, bookModels);
        book2Adapter.setOnItemClickLitener(new Book2Adapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
            }


        });
        photoTitleImageList.setAdapter(book2Adapter);


    }

    void initData() {
        new BookModel().get_book_class(DatasStore.getCurMember().key, 0, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // Both adapters are given this same list.
                bookModels = (ArrayList<BookTplClassModel>) o;
                initView();
                setAdapter1();

            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }


    public class SpacesItemVerticalDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemVerticalDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Only position 0 gets a top gap, so the top edge matches the gaps between items.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    public class SpacesItemHorizontalDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemHorizontalDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only left and right offsets, so adjacent items sit two spaces apart.
            outRect.left = space;
            outRect.right = space;
        }
    }


}
