/*
 * Shows the point rules for posting, taken from the PointRulesModel in the "bean" extra. Two
 * buttons open DiaryAddNewActivity for a photo or a video post. bean is read in onCreate before
 * initView, because initView uses it to fill the points, today's count and the maximum.
 */
package com.torrato.mamisdiary.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.PointRulesModel;
import com.torrato.mamisdiary.ui.firstPage.DiaryAddNewActivity;

import foundation.base.activity.BaseActivity;

public class RulesPostingActivity extends BaseActivity {

    @BindView(R.id.mine_rules_posting_onescores)
    TextView onescores;
    @BindView(R.id.mine_rules_posting_hasscores)
    TextView hasscores;
    @BindView(R.id.mine_rules_posting_allscores)
    TextView allscores;
    @BindView(R.id.mine_rules_posting_sendpic)
    Button sendpic;
    @BindView(R.id.mine_rules_posting_sendvideo)
    Button sendvideo;
    private PointRulesModel bean;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_rulesposting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or mismatched "bean" extra leaves bean null or fails the cast, and initView
        // then cannot fill the views.
        bean = (PointRulesModel) getIntent().getSerializableExtra("bean");
        initView();
    }

    private void initView() {
        setTitle("发帖");
        registerBack();
        // Points per action, today's count and "/max" are shown side by side, for example "+5积分",
        // "3" and "/10".
        onescores.setText("+" + bean.rule_single_point + "积分");
        hasscores.setText("" + bean.today_times);
        allscores.setText("/" + bean.rule_max_num);
    }

    /**
     * Handles both buttons. The view id chooses PHOTO or VIDEO, and no voucher id is passed here.
     */
    @OnClick({R.id.mine_rules_posting_sendpic, R.id.mine_rules_posting_sendvideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_rules_posting_sendpic:
                DiaryAddNewActivity.into(this, DiaryAddNewActivity.DiaryType.PHOTO);
                break;
            case R.id.mine_rules_posting_sendvideo:
                DiaryAddNewActivity.into(this, DiaryAddNewActivity.DiaryType.VIDEO);
                break;
        }
    }
}
