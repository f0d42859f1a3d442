/*
 * Lists point rules in a RecyclerView, one row per PointRulesModel. Each row shows the rule name,
 * the points per action, and today's count against the rule's maximum. Tapping a row picks a
 * detail screen by rule_id and passes the whole rule model to it as the "bean" extra. addData
 * swaps in a new list instead of appending.
 */
package com.torrato.mamisdiary.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.PointRulesModel;
import com.torrato.mamisdiary.ui.mine.RulesCommentActivity;
import com.torrato.mamisdiary.ui.mine.RulesDiaryActivity;
import com.torrato.mamisdiary.ui.mine.RulesLoginActivity;
import com.torrato.mamisdiary.ui.mine.RulesPostingActivity;
import com.torrato.mamisdiary.ui.mine.RulesPostscriptActivity;
import com.torrato.mamisdiary.ui.mine.RulesShareActivity;
import com.torrato.mamisdiary.ui.mine.RulesShareAppActivity;

import java.util.List;

public class MyScoresAdapter extends RecyclerView.Adapter<MyScoresAdapter.ViewHolder> {

    /**
     * Replaced wholesale by addData; the RecyclerView must be refreshed by the caller to show the
     * change.
     */
    private List<PointRulesModel> list;
    private Context context;

    public MyScoresAdapter(Context context, List<PointRulesModel> photolist) {
        this.context = context;
        this.list = photolist;
    }

    /**
     * A null argument keeps the current list, and any other list replaces it by reference.
     */
    public void addData(List<PointRulesModel> photolist) {
        if (photolist != null) {
            list = photolist;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mine_scores, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PointRulesModel bean = list.get(position);
        holder.name.setText(bean.rule_name);
        // The per-action reward, e.g. rule_single_point 5 shows as "+5" followed by the points
        // label.
        holder.onescores.setText("+" + bean.rule_single_point + "积分");
        // The empty-string concatenation turns the value into a String, so setText shows it as
        // text. Paired with the next line, a rule done twice today with a maximum of 5 reads as
        // "2" then "/5".
        holder.hasscores.setText("" + bean.today_times);
        holder.allscores.setText("/" + bean.rule_max_num);
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // Ids 1 through 7 each map to one rule screen, e.g. rule_id 3 opens
                // RulesShareActivity.
                if (bean.rule_id == 1) {
                    intent = new Intent(context, RulesDiaryActivity.class);
                } else if (bean.rule_id == 2) {
                    intent = new Intent(context, RulesCommentActivity.class);
                } else if (bean.rule_id == 3) {
                    intent = new Intent(context, RulesShareActivity.class);
                } else if (bean.rule_id == 4) {
                    intent = new Intent(context, RulesPostingActivity.class);
                } else if (bean.rule_id == 5) {
                    intent = new Intent(context, RulesShareAppActivity.class);
                } else if (bean.rule_id == 6) {
                    intent = new Intent(context, RulesLoginActivity.class);
                } else if (bean.rule_id == 7) {
                    intent = new Intent(context, RulesPostscriptActivity.class);
                }
                // Unknown rule ids have no detail page
                if (intent == null) {
                    return;
                }
                // putExtra takes an object like this only as Serializable or Parcelable, so
                // PointRulesModel must be one of those for this call to compile.
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner class rather than static, so each holder keeps an implicit reference to its
     * adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_mine_scores_name)
        TextView name;
        @BindView(R.id.item_mine_scores_onescores)
        TextView onescores;
        @BindView(R.id.item_mine_scores_hasscores)
        TextView hasscores;
        @BindView(R.id.item_mine_scores_allscores)
        TextView allscores;
        @BindView(R.id.item_mine_scores_item)
        LinearLayout item;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
