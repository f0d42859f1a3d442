/*
 * Sends a feedback message and an optional contact entry for the current member. The views are
 * bound from field annotations, and the submit button's click reaches onViewClicked, which checks
 * the message and sends it. On success the screen shows the server's reply as a toast and closes.
 */
package com.torrato.mamisdiary.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.PointRulesModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.system.DatasStore;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import org.apache.commons.lang3.StringUtils;

/**
 * 投诉建议
 */
public class MessageFeedbackActivity extends BaseActivity {


    /**
     * Holds the message text, which must be non-empty before anything is sent.
     */
    @BindView(R.id.message_et)
    EditText messageEt;

    /**
     * Optional contact entry, sent as typed, even when empty, with no format check.
     */
    @BindView(R.id.phone_num_et)
    EditText phoneNumEt;

    @BindView(R.id.submit_message_btn)
    ImageView submitMessageBtn;

    @Override
    protected View onCreateContentView() {

        return inflateContentView(R.layout.activity_message_feedback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("留言反馈");
        registerBack();
    }

    public static void into(Context context) {
        Intent intent=new Intent(context,MessageFeedbackActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.submit_message_btn)
    public void onViewClicked(View view) {

        // The switch has one case, matching the single id in the OnClick annotation.
        switch (view.getId()) {
            case R.id.submit_message_btn:
                String content = messageEt.getText().toString();
                // isEmpty treats null and "" as empty but not whitespace, so a message of only
                // spaces is still sent.
                if (StringUtils.isEmpty(content)) {
                    ToastUtil.showToast("请输入您的留言");
                    return;
                }
                String contact_way = phoneNumEt.getText().toString();
                // The feedback goes out through PointRulesModel with the member key, the message
                // and the contact entry.
                new PointRulesModel().member_feedback(DatasStore.getCurMember().key, content, contact_way, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object resultBeanData) {
                        hideLoading();
                        // Shows the text of the returned object before closing.
                        ToastUtil.showToast(resultBeanData.toString());
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading();
                        // On failure the screen stays open with the typed text kept, so the user
                        // can send it again.
                        ToastUtil.showToast(resultsModel.getErrorMsg());
                    }
                });
                break;
        }
    }
}
