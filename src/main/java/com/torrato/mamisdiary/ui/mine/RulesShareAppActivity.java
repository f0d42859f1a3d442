/*
 * Shows the points rule for sharing the app and offers a button to share it. onCreate reads the
 * PointRulesModel extra and fills the three score texts. The generated binding routes the button's
 * clicks to onViewClicked, which hands off to UmengShareUtils.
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
import com.torrato.mamisdiary.ui.UmengShareUtils;

import foundation.base.activity.BaseActivity;

public class RulesShareAppActivity extends BaseActivity {
	@BindView(R.id.mine_rules_shareapp_onescores)
	TextView			onescores;
	@BindView(R.id.mine_rules_shareapp_hasscores)
	TextView			hasscores;
	@BindView(R.id.mine_rules_shareapp_allscores)
	TextView			allscores;
	@BindView(R.id.mine_rules_shareapp_shareapp)
	Button				shareapp;

	private PointRulesModel	bean;

	@Override
	protected View onCreateContentView() {
		return inflateContentView(R.layout.activity_rulesshareapp);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This needs the same "bean" extra as the other rule screens, because initView uses it
		// right away.
		bean = (PointRulesModel) getIntent().getSerializableExtra("bean");
		initView();
	}

	private void initView() {
		setTitle("分享APP");
		registerBack();
		onescores.setText("+" + bean.rule_single_point + "积分");
		hasscores.setText("" + bean.today_times);
		allscores.setText("/" + bean.rule_max_num);
	}

	@OnClick(R.id.mine_rules_shareapp_shareapp)
	public void onViewClicked() {
		// A new helper is built on each click, with this activity as its context.
		new UmengShareUtils(this).shareApp();
	}
}
