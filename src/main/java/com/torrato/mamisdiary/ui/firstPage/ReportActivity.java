/*
 * Lets the user report an item. It loads complaint reasons from the server into a three-column
 * grid of toggleable cells. On click it sends the selected reason ids, the typed text, the item id
 * and its type. The item id and type arrive as string extras written by into. The adapter's model
 * objects hold the selection state, which getLiyou folds into a comma-separated id list for
 * post_complain. Submitting works only after the reason list has loaded; until then each click
 * retries the load.
 */
package com.torrato.mamisdiary.ui.firstPage;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.databinding.ActivityReportBinding;
import com.torrato.mamisdiary.databinding.ItemReportBinding;
import com.torrato.mamisdiary.model.BaseModel;
import com.torrato.mamisdiary.model.ComplainReasonsModel;
import com.torrato.mamisdiary.model.ResultsModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.system.DatasStore;
import com.torrato.mamisdiary.ui.firstPage.util.IViewDataRecyclerAdapter;

import foundation.base.activity.BaseActivity;
import foundation.util.StringUtil;

import java.util.List;

public class ReportActivity extends BaseActivity implements View.OnClickListener {
    ActivityReportBinding binding;
    String item_id;
    String type;
    ReoirtAdapter reoirtAdapter;
    List<ComplainReasonsModel> reportModels;
    /**
     * Set true only after the reason list arrives; onClick uses it to choose between submitting
     * and reloading.
     */
    boolean isload;
    /**
     * Rebuilt by getLiyou on each submit attempt and sent as the reasons parameter.
     */
    StringBuffer liyou;

    @Override
    protected View onCreateContentView() {
        binding = ActivityReportBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }

    void getReportList() {
        SnsDiaryTraceModel model = new SnsDiaryTraceModel();
        // On success the server returns the reason list, which is appended to the adapter. On
        // failure the error message is shown and isload stays false, so a later click tries again.
        model.get_complain_reasons(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                ReportActivity.this.showLoading();
            }

            @Override
            public void successful(Object message) {
                ReportActivity.this.hideLoading();
                reportModels = (List<ComplainReasonsModel>) message;
                reoirtAdapter.addInfos(reportModels);
                reoirtAdapter.notifyDataSetChanged();
                isload=true;
            }

            @Override
            public void failed(ResultsModel results) {

                ReportActivity.this.hideLoading(results.getErrorMsg());
            }
        });


    }

    public static void into(Context context, int item_id, int type) {
        Intent intent = new Intent(context, ReportActivity.class);
        // Both numbers are stored as strings (42 becomes "42") because onPostInject reads them
        // with getStringExtra, which returns null for an int extra.
        intent.putExtra("item_id", item_id + "");
        intent.putExtra("type", type + "");

        context.startActivity(intent);

    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("举报");
        registerBack();
        binding.setOnClickListener(this);
        binding.recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter must exist before getReportList runs, since its success callback adds the
        // loaded reasons to it.
        reoirtAdapter = new ReoirtAdapter();
        binding.recyclerview.setAdapter(reoirtAdapter);
        getReportList();
        item_id = getIntent().getStringExtra("item_id");
        type = getIntent().getStringExtra("type");
    }

    void getLiyou() {
        liyou = new StringBuffer();
        // Appends the reasons_id of every selected item, with a comma before each one except the
        // first. Selecting ids 3 and 7 gives "3,7"; selecting none leaves the buffer empty, and
        // onClick then asks for a reason.
        for (int i = 0; i < reoirtAdapter.getInfos().size(); i++) {
            ComplainReasonsModel info = reoirtAdapter.getInfos().get(i);
            if (info.isselect) {
                if (!liyou.toString().equals("") && !liyou.toString().endsWith(","))
                    liyou.append(",");
                liyou.append(info.reasons_id);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (isload) {
            if (StringUtil.isEmpty(binding.content.getText().toString()))
                showToast("请输入举报内容");
            else {getLiyou();
                if (StringUtil.isEmpty(liyou)) showToast("请选择举报理由");
                else {
                    SnsDiaryTraceModel model = new SnsDiaryTraceModel();
                    // Sends the current member's key with the report. On success the server
                    // message is shown and the screen closes; on failure the error message is
                    // shown and the user can try again.
                    model.post_complain(DatasStore.getCurMember().key, item_id, liyou.toString(), binding.content.getText().toString(), type, new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            ReportActivity.this.showLoading();
                        }

                        @Override
                        public void successful(Object message) {

                            ReportActivity.this.hideLoading(message + "");


                            finish();
                        }

                        @Override
                        public void failed(ResultsModel results) {

                            ReportActivity.this.hideLoading(results.getErrorMsg());
                        }
                    });
                }
            }
        } else {
            getReportList();
        }
    }

    class ReoirtAdapter extends IViewDataRecyclerAdapter<ComplainReasonsModel, ItemReportBinding> {
        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_report;
        }

        @Override
        protected void bindData(ItemReportBinding reportItemBinding, ComplainReasonsModel info, int position) {
            reportItemBinding.setInfo(info);
            reportItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    info.isselect = !info.isselect;
                    reoirtAdapter.replaceItem(position, info);

                }
            });
        }
    }
}
