/*
 * Lets the user pick diary entries from one baby's pages and turns them into book content.
 * onCreate reads the book's url, id and name from the intent. addBaobao then loads the member's
 * babies, and initBaby builds one tabbed BabyItemFragment page per baby. Each page reports its
 * selection through onChange, which overwrites diaryIds, size and babyNameNow, so only the latest
 * report counts. Tapping the right title runs goNext, which asks for confirmation; makeDiary then
 * sends the selection to BookModel.add_content and opens BookPreviewActivity with the returned
 * value.
 */
package com.torrato.mamisdiary.ui.photobook;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BabyModel;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.BookModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.TopPagerAdapter;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.toast.ToastUtil;
import foundation.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class DiaryBookActivity extends BaseActivity implements BabyItemFragment.OnChangeLitener {
    ArrayList<BaseFragment> baseFragments;
    @BindView(R.id.diary_select_topview)
    TabPageIndicator diarySelectTopview;
    @BindView(R.id.baby_diary_viewpager)
    ViewPager babyDiaryViewpager;
    private String url = "";
    private int bookId = 0;
    private String bookName = "";
    ArrayList<BabyModel> babyModels;
    String diaryIds = "";
    int size = 0;
    private String babyNameNow;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_diary_book);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        // A missing "bookid" extra reads as -1, the sentinel checked below.
        bookId = getIntent().getIntExtra("bookid", -1);
        bookName = getIntent().getStringExtra("bookName");
        // The screen closes only when both the url is empty and the id is -1; either one alone is
        // enough to continue. The return keeps the rest of onCreate from running after finish.
        if (url.isEmpty() && bookId == -1) {
            ToastUtil.showToast("模板出错，请重试");
            finish();
            return;
        }
        registerBack();
        setTitle("选择日记");
        setRightTitle("确定",R.color.colorAccent);
        // The baby list arrives asynchronously, so the pager is built later in the success
        // callback, not here.
        addBaobao();
        initData();
    }

    /**
     * The extra keys must match the ones onCreate reads: "url", "bookid" and "bookName".
     */
    public static void into(Context context, String url, int bookid, String bookName) {
        Intent intent = new Intent(context, DiaryBookActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("bookid",bookid);
        intent.putExtra("bookName",bookName);
        context.startActivity(intent);
    }

    private void initData() {
    }


    private void initBaby() {
        baseFragments = new ArrayList<>();
        // With a single baby the tab strip is hidden, and the pager shows that baby's page alone.
        if (babyModels.size() == 1) {
            diarySelectTopview.setVisibility(View.GONE);
        }
        String titles[] = new String[babyModels.size()];
        for (int i = 0; i < babyModels.size(); i++) {
            // Fragments and titles are filled at the same index, so tab i is labelled with baby
            // i's name.
            BabyItemFragment babyItemFragment = new BabyItemFragment(babyModels.get(i).baby_id, babyModels.get(i).baby_name);
            babyItemFragment.setOnItemClickLitener(this);
            baseFragments.add(babyItemFragment);
            titles[i] = babyModels.get(i).baby_name + "的日记";
        }
        babyDiaryViewpager.setAdapter(new TopPagerAdapter(getSupportFragmentManager(), baseFragments, titles));
        diarySelectTopview.setViewPager(babyDiaryViewpager);
        diarySelectTopview.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
    }


    /**
     * A baby's page reports its chosen diaries. A page restored after the screen was recreated
     * reaches this screen through BabyItemFragment.onAttach.
     */
    @Override
    public void onChange(String ids, int size1,String babyName) {
       // Each call replaces the previous selection rather than merging it. If one page reports 3
       // diaries and then another reports 2, the title shows 2 and only the second page's ids are
       // sent.
       diaryIds="";
        diaryIds = ids;
        size = size1;
        setRightTitle("确定("+size+")",R.color.colorAccent);
       babyNameNow=babyName;
    }

    @Override
    protected void goNext() {
        super.goNext();
        // Both the text "[]" and an empty string mean nothing is selected. Because diaryIds is
        // only filled by onChange, passing this check also means babyNameNow has been set.
        if (diaryIds.equals("[]") || StringUtils.isEmpty(diaryIds)) {
            ToastUtil.showToast("请选择一个宝宝的日记");
        } else {
            // Only the positive button goes on to makeDiary; cancelling just closes the dialog and
            // keeps the selection.
            new AlertDialog.Builder(this).setTitle("提示").setMessage("你供选择了" + size + "条日记").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    makeDiary();
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
        }
    }

    void makeDiary() {
        // Sends the member key together with the book id and name, the selected ids and the name
        // of the baby whose page reported last.
        new BookModel().add_content(DatasStore.getCurMember().key, bookId, bookName, diaryIds, babyNameNow, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // The success payload is turned into a string and passed to the preview along with
                // -1 and the book id. finish removes this picker, so going back from the preview
                // skips it.
                BookPreviewActivity.into(DiaryBookActivity.this, o.toString(), -1, bookId);
                finish();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    void addBaobao() {
        // StartOp does nothing here, so no loading indicator is shown while the babies load.
        new BabyModel().get_baby_info(DatasStore.getCurMember().key, null, null, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                // This cast assumes the callback delivers an ArrayList of BabyModel.
                babyModels = (ArrayList<BabyModel>) o;
                initBaby();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                // On failure babyModels stays null and initBaby never runs, so the pager has no
                // pages.
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }
}
