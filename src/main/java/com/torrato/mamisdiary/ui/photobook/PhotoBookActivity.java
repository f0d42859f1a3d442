/*
 * Lists book templates for one template class. onCreate checks the intent extras and then calls
 * initData, which asks BookModel.get_book_class for that class's sub-classes. On success initView
 * builds one tabbed BookFragment per sub-class. When the list is null, including after a failed
 * request, it instead places a single BookFragment in a plain container titled with the class
 * name.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.BookTplClassModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.TopPagerAdapter;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;
import foundation.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

public class PhotoBookActivity extends BaseActivity {
    private static final String ID="tpClassId";
    private static final String NAME="name";
    private static final String BOOKTYPE="booktype";
    private int tpClassId = 0;
    private String name = "";
    private ArrayList<BookTplClassModel> bookModels;
    private ArrayList<BaseFragment> baseFragments;
    private int bookType;

    @BindView(R.id.exit)
    ImageView exit;
    @BindView(R.id.topview)
    TabPageIndicator topview;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.viewpagerLL)
    LinearLayout viewpagerLL;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_photo_book);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three-argument into does not set this extra, so bookType defaults to 0 there.
        bookType= getIntent().getIntExtra(BOOKTYPE,0);
        tpClassId = getIntent().getIntExtra(ID, -1);
        name = getIntent().getStringExtra(NAME);
        // Closes only when the id is missing (-1) and the name is also empty; either value alone
        // lets the screen load.
        if (tpClassId == -1 && name.isEmpty()) {
            ToastUtil.showToast("信息错误，请重试");
            finish();
            return;
        }
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initData();
    }


    public static void into(Context context, int id,String name) {
        Intent intent = new Intent(context, PhotoBookActivity.class);
        intent.putExtra(ID,id);
        intent.putExtra(NAME,name);
        context.startActivity(intent);
    }

    public static void into(Context context, int id,String name,int book_type) {
        Intent intent = new Intent(context, PhotoBookActivity.class);
        intent.putExtra(ID,id);
        intent.putExtra(NAME,name);
        intent.putExtra(BOOKTYPE,book_type);
        context.startActivity(intent);
    }

    /**
     * The layout depends on whether bookModels is null. A successful but empty list takes the
     * tabbed branch and produces zero pages.
     */
    private void initView() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        baseFragments = new ArrayList<>();
        if (bookModels == null) {
            String titles[] = {name};
            viewpagerLL.setVisibility(View.GONE);
            fragmentContainer.setVisibility(View.VISIBLE);
            // The back button and title are set only in this single-fragment mode; the tabbed mode
            // sets neither here.
            registerBack();
            setTitle(name);
            // This single page is given the class id and book type, whereas tabbed pages below
            // also receive their own sub-class id.
            BookFragment bookFragment = new BookFragment(tpClassId,bookType);

            transaction.add(R.id.fragment_container, bookFragment);
            transaction.commit();
        } else {
            String[] titles = new String[bookModels.size()];
            for (int i = 0; i < bookModels.size(); i++) {
                titles[i]=bookModels.get(i).tpl_name;
                // Each page gets its sub-class id, the parent class id and the book type; titles
                // share the same index order.
                baseFragments.add(new BookFragment(bookModels.get(i).tpl_class_id, tpClassId,bookType));
            }
            viewpager.setAdapter(new TopPagerAdapter(getSupportFragmentManager(), baseFragments, titles));
            topview.setViewPager(viewpager);
            topview.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
        }
    }

    private void initData() {
        new BookModel().get_book_class(DatasStore.getCurMember().key, tpClassId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                bookModels = (ArrayList<BookTplClassModel>) o;
                initView();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // A failed request does not show its error message. It falls back to the
                // single-fragment view built from the intent's id and name.
                hideLoading();
                initView();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
