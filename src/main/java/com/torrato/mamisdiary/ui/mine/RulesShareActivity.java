/*
 * Shows the points rule for sharing a post or diary, using the values passed in through the
 * launching intent: points per share, today's count and the daily maximum.
 */
package com.torrato.mamisdiary.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.PointRulesModel;

import foundation.base.activity.BaseActivity;

public class RulesShareActivity extends BaseActivity {
	@BindView(R.id.mine_rules_share_onescores)
	TextView			onescores;
	@BindView(R.id.mine_rules_share_hasscores)
	TextView			hasscores;
	@BindView(R.id.mine_rules_share_allscores)
	TextView			allscores;

	private PointRulesModel	bean;

	@Override
	protected View onCreateContentView() {
		return inflateContentView(R.layout.activity_rulesshare);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry a PointRulesModel under "bean", because initView reads its fields
		// without a null check.
		bean = (PointRulesModel) getIntent().getSerializableExtra("bean");
		initView();
	}

	private void initView() {
		setTitle("分享帖子/日记");
		registerBack();
		// For example, rule_single_point 5, today_times 2 and rule_max_num 10 display as "+5积分",
		// "2" and "/10".
		onescores.setText("+" + bean.rule_single_point + "积分");
		hasscores.setText("" + bean.today_times);
		allscores.setText("/" + bean.rule_max_num);
	}

}
