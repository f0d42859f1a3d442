package com.torrato.mamisdiary.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.DiaryAddNewActivity;
import com.torrato.mamisdiary.ui.mine.MyScoresActivity;
import com.torrato.mamisdiary.ui.mine.RedeemActivity;
import com.torrato.mamisdiary.ui.mine.RulesDiaryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Points: the score and today's tasks, a task's rules screen, and redeeming points for a voucher. */
public class PointsTest extends ShopSteps {

    private static MyScoresActivity myScores() {
        MainActivity main = mineTab();
        click(main, R.id.center_my_integral);
        return next(main, MyScoresActivity.class);
    }

    @Test
    public void scoresShowTodaysTasksAndATaskOpensItsRules() throws Exception {
        MemberModel m = login("积分", 35);
        JsonObject log = new JsonObject();
        log.addProperty("pl_memberid", m.member_id);
        log.addProperty("pl_points", 10);
        log.addProperty("pl_stage", "1");
        log.addProperty("pl_addtime", System.currentTimeMillis() / 1000);
        insert("points_log", "pl_id", log);

        MyScoresActivity scores = myScores();
        waitFor(() -> "35".equals(text(scores, R.id.myscores_scores)));
        View diaryTask = item((RecyclerView) scores.findViewById(R.id.myscores_recyclerview), 7, 0);
        assertEquals("写日记", text(diaryTask, R.id.item_mine_scores_name));
        assertEquals("1", text(diaryTask, R.id.item_mine_scores_hasscores));
        assertEquals("/3", text(diaryTask, R.id.item_mine_scores_allscores));

        diaryTask.findViewById(R.id.item_mine_scores_item).performClick();
        RulesDiaryActivity rules = next(scores, RulesDiaryActivity.class);
        assertEquals("+10积分", text(rules, R.id.mine_rules_diary_onescores));
        click(rules, R.id.mine_rules_diary_writediary);
        assertEquals(DiaryAddNewActivity.class.getName(), shadowOf(rules).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void redeemingTakesPointsAndIsRefusedWhenTheyDoNotSuffice() throws Exception {
        MemberModel m = login("兑换", 150);
        MyScoresActivity scores = myScores();
        click(scores, R.id.myscores_redeem);
        RedeemActivity redeem = next(scores, RedeemActivity.class);
        RecyclerView list = (RecyclerView) redeem.findViewById(R.id.activity_redeem_recyclerview);
        View tenOff = item(list, 2, 0);
        assertEquals("-100积分", text(tenOff, R.id.item_mine_redeem_scores));

        tenOff.findViewById(R.id.item_mine_redeem_submit).performClick();
        confirm();
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, num(find("member", "member_id", m.member_id), "member_points"));
        assertEquals(1, where("voucher", v -> num(v, "voucher_owner_id") == m.member_id).size());

        tenOff.findViewById(R.id.item_mine_redeem_submit).performClick();
        confirm();
        waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, num(find("member", "member_id", m.member_id), "member_points"));
    }
}
