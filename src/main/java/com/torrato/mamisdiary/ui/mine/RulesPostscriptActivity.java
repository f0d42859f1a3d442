/*
 * Shows the point rules for writing a publication postscript, taken from the serializable
 * PointRulesModel in the "bean" extra. The screen shows points per action, today's count and the
 * maximum. onCreate must read bean before initView, because initView uses it to fill the three
 * text views.
 */
package com.torrato.mamisdiary.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.PointRulesModel;

import foundation.base.activity.BaseActivity;

public class RulesPostscriptActivity extends BaseActivity {

    @BindView(R.id.mine_rules_postscript_onescores)
    TextView onescores;
    @BindView(R.id.mine_rules_postscript_hasscores)
    TextView hasscores;
    @BindView(R.id.mine_rules_postscript_allscores)
    TextView allscores;
    private PointRulesModel bean;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_rulespostscript);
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
        setTitle("写出版后记");
        registerBack();
        // With values 10, 0 and 1 the views show "+10积分", "0" and "/1", so the last two read as a
        // 0/1 count.
        onescores.setText("+" + bean.rule_single_point + "积分");
        hasscores.setText("" + bean.today_times);
        allscores.setText("/" + bean.rule_max_num);

    }

}
