/*
 * Tests the friend, follow, fan and visitor lists. Follows are made by calling
 * change_concern_state as the follower, and visits by calling member_counts as the visitor. The
 * lists are opened from the mine tab or from the member's own home. shown() waits for an exact row
 * count before rows are read, tapped and checked against the follow rows in the store.
 */
package com.torrato.mamisdiary.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.MemberHomeActivity;
import com.torrato.mamisdiary.ui.mine.MyFansActivity;
import com.torrato.mamisdiary.ui.mine.MyFoucsActivity;
import com.torrato.mamisdiary.ui.mine.MyFriendActivity;
import com.torrato.mamisdiary.ui.mine.MyVisitorsActivity;

import org.junit.Test;

/** Friends and follows from the mine tab, fans and visitors from the member's own home. */
public class FriendListsTest extends MessageSteps {

    private static void follow(MemberModel who, MemberModel whom) throws Exception {
        // Called with is_type 1 as who; friend_tomid names the member followed.
        call(who, "MemberIndex", "change_concern_state", "is_type", 1, "friend_tomid", whom.member_id);
    }

    /**
     * Waits until the adapter is set and holds exactly rows items, then returns the list.
     */
    private static RecyclerView shown(Activity screen, int listId, int rows) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    @Test
    public void friendsFollowEachOtherAndUnfollowingEndsIt() throws Exception {
        MemberModel me = member("圆圆妈妈", true);
        MemberModel friend = member("方方妈妈", false);
        MemberModel fan = member("点点妈妈", false);
        follow(me, friend);
        follow(friend, me);
        // Only the mutual follow makes a friend, so the fan's one-way follow leaves the friend
        // list with a single row.
        follow(fan, me);
        MainActivity main = tab(R.id.main_tab_mine);
        main.findViewById(R.id.center_my_friend).performClick();
        MyFriendActivity friends = next(main, MyFriendActivity.class);
        RecyclerView list = shown(friends, R.id.my_friend_list, 1);
        // A row's texts are the nick, a caption shared by every list row here, and the follow
        // button's label.
        assertEquals("方方妈妈|一起长大|取消关注|", texts(row(list, 0)));
        row(list, 0).performClick();
        assertEquals(friend.member_id, started(friends, MemberHomeActivity.class).getIntExtra("memberId", 0));

        // Unfollowing ends the friendship: the row turns into the empty notice and my follow row
        // is deleted from the store.
        row(list, 0).findViewById(R.id.foucs_btn).performClick();
        waitFor(() -> texts(row(list, 0)).contains("您还没有朋友"));
        assertTrue(rows("follow", "member_id", me.member_id, "follow_id", friend.member_id).isEmpty());

        main.findViewById(R.id.center_my_foucs).performClick();
        shown(next(main, MyFoucsActivity.class), R.id.my_friend_list, 1);
    }

    @Test
    public void aFanIsFollowedBackAndAVisitorIsListed() throws Exception {
        MemberModel me = member("星星妈妈", true);
        MemberModel fan = member("月月妈妈", false);
        MemberModel visitor = member("阳阳妈妈", false);
        follow(fan, me);
        // Fetching my counts as the visitor records the visit that the visitors list shows below.
        call(visitor, "MemberIndex", "member_counts", "member_id", me.member_id);
        MainActivity main = tab(R.id.main_tab_mine);
        main.findViewById(R.id.go_my_center).performClick();
        MemberHomeActivity home = next(main, MemberHomeActivity.class);
        RecyclerView homeList = home.findViewById(R.id.recycler);
        // The home list must have its two items bound; row 0 carries the fans and visitors links.
        waitFor(() -> homeList.getAdapter().getItemCount() == 2);

        row(homeList, 0).findViewById(R.id.fans).performClick();
        MyFansActivity fans = next(home, MyFansActivity.class);
        RecyclerView list = shown(fans, R.id.my_friend_list, 1);
        assertEquals("月月妈妈|一起长大|关注|", texts(row(list, 0)));
        row(list, 0).findViewById(R.id.foucs_btn).performClick();
        // Following back flips the button label and stores my follow of the fan.
        waitFor(() -> texts(row(list, 0)).endsWith("|取消关注|"));
        assertEquals(1, rows("follow", "member_id", me.member_id, "follow_id", fan.member_id).size());

        row(homeList, 0).findViewById(R.id.visitors).performClick();
        RecyclerView visitors = shown(next(home, MyVisitorsActivity.class), R.id.my_visitors_list, 1);
        // The visitor row starts with the nick, the caption and a text beginning with 20, and it
        // offers no follow button.
        assertTrue(texts(row(visitors, 0)), texts(row(visitors, 0)).startsWith("阳阳妈妈|一起长大|20"));
        assertEquals(View.GONE, row(visitors, 0).findViewById(R.id.foucs_btn).getVisibility());
    }

    @Test
    public void aFollowsPageThatFailedComesOnTheNextPull() throws Exception {
        MemberModel me = member("追更的妈妈", true);
        // Twelve follows: the first page shows ten, and a pull must bring the other two.
        for (int i = 1; i <= 12; i++) follow(me, member("关注" + i, false));
        MainActivity main = tab(R.id.main_tab_mine);
        main.findViewById(R.id.center_my_foucs).performClick();
        MyFoucsActivity follows = next(main, MyFoucsActivity.class);
        RecyclerView list = shown(follows, R.id.my_friend_list, 10);
        // Lays out the screen so the pull-up gesture has a list to act on.
        layout(follows);
        synchronized (server.store) {
            // Removing the member's key from the store makes the next page request fail.
            server.store.keys.remove(me.key);
        }
        pullUp(follows.findViewById(R.id.swipe_layout));
        waitForReplies();
        // The failed page adds nothing to the list.
        assertEquals(10, list.getAdapter().getItemCount());
        synchronized (server.store) {
            // Restoring the key lets the same page be requested again; if the failed pull had
            // moved the page on, the list would not reach 12.
            server.store.keys.put(me.key, me.member_id);
        }
        pullUp(follows.findViewById(R.id.swipe_layout));
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }
}
