/*
 * Shows the point rules for writing a diary, taken from the PointRulesModel in the "bean" extra.
 * Two buttons open DiaryAddNewActivity, one for a photo diary and one for a video diary. bean must
 * be read in onCreate before initView, because initView uses it to fill the points, today's count
 * and the maximum.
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

public class RulesDiaryActivity extends BaseActivity {

    @BindView(R.id.mine_rules_diary_onescores)
    TextView onescores;
    @BindView(R.id.mine_rules_diary_hasscores)
    TextView hasscores;
    @BindView(R.id.mine_rules_diary_allscores)
    TextView allscores;
    @BindView(R.id.mine_rules_diary_writediary)
    Button writediary;
    @BindView(R.id.mine_rules_diary_writevideo)
    Button writevideo;
    private PointRulesModel bean;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_rulesdiary);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or mismatched "bean" extra leaves bean null or fails the cast.
        bean = (PointRulesModel) getIntent().getSerializableExtra("bean");
        initView();
    }

    private void initView() {
        setTitle("写日记");
        registerBack();
        // Points per action, today's count and "/max" are shown side by side, for example "+5积分",
        // "3" and "/10".
        onescores.setText("+" + bean.rule_single_point + "积分");
        hasscores.setText("" + bean.today_times);
        allscores.setText("/" + bean.rule_max_num);
    }

    /**
     * Wired to both buttons. The view id chooses the diary type, and this entry point passes no
     * voucher id.
     */
    @OnClick({R.id.mine_rules_diary_writediary, R.id.mine_rules_diary_writevideo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_rules_diary_writediary:
                DiaryAddNewActivity.into(this, DiaryAddNewActivity.DiaryType.PHOTO);
                break;
            case R.id.mine_rules_diary_writevideo:
                DiaryAddNewActivity.into(this, DiaryAddNewActivity.DiaryType.VIDEO);
                break;
        }
    }

}
