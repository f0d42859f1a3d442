/*
 * Shows the point rules for commenting on a diary, taken from the serializable PointRulesModel
 * passed in the "bean" extra. The screen shows points per action, today's count and the maximum.
 * onCreate reads bean before initView, and initView uses it to fill the three text views.
 */
package com.torrato.mamisdiary.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.PointRulesModel;

import foundation.base.activity.BaseActivity;

public class RulesCommentActivity extends BaseActivity {

    @BindView(R.id.mine_rules_comment_onescores)
    TextView onescores;
    @BindView(R.id.mine_rules_comment_hasscores)
    TextView hasscores;
    @BindView(R.id.mine_rules_comment_allscores)
    TextView allscores;
    private PointRulesModel bean;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_rulescomment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bean = (PointRulesModel) getIntent().getSerializableExtra("bean");
        initView();
    }

    private void initView() {
        setTitle("评论日记");
        registerBack();
        // With values 5, 3 and 10 the views show "+5积分", "3" and "/10", so hasscores and allscores
        // read together as 3/10.
        onescores.setText("+" + bean.rule_single_point + "积分");
        hasscores.setText("" + bean.today_times);
        allscores.setText("/" + bean.rule_max_num);
    }

}
