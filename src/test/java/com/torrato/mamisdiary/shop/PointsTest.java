/*
 * Checks the points flow against the member row. Posting a diary and a comment through the models
 * raises the stored points, and the score screen and its task list show them. A task opens its
 * rules screen, and the redeem screen trades points for a voucher. The second test starts with
 * fewer points than the voucher costs and checks that neither points nor vouchers change.
 */
package com.torrato.mamisdiary.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.DiaryAddNewActivity;
import com.torrato.mamisdiary.ui.mine.MyScoresActivity;
import com.torrato.mamisdiary.ui.mine.RedeemActivity;
import com.torrato.mamisdiary.ui.mine.RulesDiaryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Points: earned by writing and commenting, the score and today's tasks, a task's rules screen, and redeeming points for a voucher. */
public class PointsTest extends ShopSteps {

    private static MyScoresActivity myScores(MainActivity main) {
        click(main, R.id.center_my_integral);
        return next(main, MyScoresActivity.class);
    }

    @Test
    public void writingAndCommentingEarnPointsShownInTodaysTasksThatCanBeRedeemed() throws Exception {
        // Starting at 88, a diary at +10 (as the rules screen shows) and a comment at +2 reach the
        // 100 awaited on the score screen. That is exactly the cost of the first voucher.
        MemberModel m = login("积分", 88);
        MainActivity main = mineTab();
        await(cb -> new SnsDiaryTraceModel().diary_add(main, m.key, 1, 0, null, null, "攒积分的日记", "今天也写了", null, null, null, 2, "", cb));
        // The diary's id is read from the store's trace row because the comment call needs it.
        int diary = find("trace", "trace_title", "攒积分的日记").get("trace_id").getAsInt();
        await(cb -> new SnsDiaryTraceModel().post_comment(m.key, null, diary, 2, "写得真好", cb));

        MyScoresActivity scores = myScores(main);
        waitFor(() -> "100".equals(text(scores, R.id.myscores_scores)));
        RecyclerView tasks = (RecyclerView) scores.findViewById(R.id.myscores_recyclerview);
        // The task list has seven rows: writing is row 0 and commenting row 1, each done once.
        View commentTask = item(tasks, 7, 1);
        assertEquals("评论日记", text(commentTask, R.id.item_mine_scores_name));
        assertEquals("1", text(commentTask, R.id.item_mine_scores_hasscores));
        View diaryTask = item(tasks, 7, 0);
        assertEquals("写日记", text(diaryTask, R.id.item_mine_scores_name));
        assertEquals("1", text(diaryTask, R.id.item_mine_scores_hasscores));
        // The diary task shows its count beside a total of 3.
        assertEquals("/3", text(diaryTask, R.id.item_mine_scores_allscores));

        diaryTask.findViewById(R.id.item_mine_scores_item).performClick();
        RulesDiaryActivity rules = next(scores, RulesDiaryActivity.class);
        assertEquals("+10积分", text(rules, R.id.mine_rules_diary_onescores));
        // The rules screen's write button opens the diary editor.
        click(rules, R.id.mine_rules_diary_writediary);
        assertEquals(DiaryAddNewActivity.class.getName(), shadowOf(rules).getNextStartedActivity().getComponent().getClassName());

        View tenOff = redeemable(scores);
        assertEquals("-100积分", text(tenOff, R.id.item_mine_redeem_scores));
        // The voucher picture loads asynchronously, so it is awaited before redeeming.
        waitFor(() -> ((ImageView) tenOff.findViewById(R.id.item_mine_redeem_img)).getDrawable() != null);
        tenOff.findViewById(R.id.item_mine_redeem_submit).performClick();
        confirm();
        waitFor(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // Redeeming 100 of 100 points leaves 0 and gives the member exactly one voucher.
        assertEquals(0, num(find("member", "member_id", m.member_id), "member_points"));
        assertEquals(1, where("voucher", v -> num(v, "voucher_owner_id") == m.member_id).size());
    }

    @Test
    public void redeemingIsRefusedWhenThePointsDoNotSuffice() throws Exception {
        // 50 points are below the 100 the first voucher costs.
        MemberModel m = login("兑换", 50);
        View tenOff = redeemable(myScores(mineTab()));
        tenOff.findViewById(R.id.item_mine_redeem_submit).performClick();
        confirm();
        // The refusal comes back after the confirm as a toast.
        waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, num(find("member", "member_id", m.member_id), "member_points"));
        assertEquals(0, where("voucher", v -> num(v, "voucher_owner_id") == m.member_id).size());
    }

    /** The first voucher that 兑换礼品 offers for points. */
    private static View redeemable(MyScoresActivity scores) throws Exception {
        click(scores, R.id.myscores_redeem);
        RedeemActivity redeem = next(scores, RedeemActivity.class);
        // The redeem list is expected to hold two vouchers; row 0 is the one checked as costing
        // 100.
        return item((RecyclerView) redeem.findViewById(R.id.activity_redeem_recyclerview), 2, 0);
    }
}
