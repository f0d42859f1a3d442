/*
 * Drives the diary hub screen under Robolectric. Each test first seeds members and diaries through
 * the shared helpers. It then builds a fresh DiaryActivity with hub() and waits for the
 * asynchronous replies to fill the streak counter. After that it clicks through and checks which
 * dialog appears or which screen the hub starts, reading started screens from the activity's
 * shadow.
 */
package com.torrato.mamisdiary.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.firstPage.DescriptionActivity;
import com.torrato.mamisdiary.ui.firstPage.DiaryActivity;
import com.torrato.mamisdiary.ui.firstPage.PublishingActivity;
import com.torrato.mamisdiary.ui.mine.MyTicketActivity;
import com.torrato.mamisdiary.ui.photobook.BookListActivity;
import com.torrato.mamisdiary.ui.photobook.BookTplDetialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The diary hub: the streak of days in a row, the profile gate before writing, the prompt after
 * missed days, and the free books.
 */
public class DiaryHubTest extends DiaryAppTest {

    /**
     * Builds a new hub on each call and runs it through create, start and resume, so each hub sees
     * whatever was seeded before the call.
     */
    private static DiaryActivity hub() {
        return Robolectric.buildActivity(DiaryActivity.class).setup().get();
    }

    @Test
    public void hubCountsDaysInARowAndSendsAnIncompleteProfileToFillItIn() throws Exception {
        // Unlike the other tests, the second flag here is false. The test expects the hub to show
        // the profile prompt instead of opening the editor.
        MemberModel me = member("还没完善的妈妈", false, true);
        diary(me, "昨天", 1, 0, 2, "");
        diary(me, "今天", 0, 0, 2, "");
        DiaryActivity hub = hub();
        TextView days = hub.findViewById(R.id.progress);
        // Diaries from yesterday and today count as 2 days in a row. Waiting on the text keeps the
        // clicks below from racing the hub's reply.
        waitFor(() -> "2".contentEquals(days.getText()));

        hub.findViewById(R.id.write).performClick();
        hub.findViewById(R.id.photo).performClick();
        assertTrue(texts(dialog()).contains("请完善信息"));
        // No intent at all was started, so the prompt stopped the photo editor from opening rather
        // than only showing over it.
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void afterMissedDaysWritingOffersTheRevivalVouchers() throws Exception {
        MemberModel me = member("断了三天的妈妈", true, true);
        diary(me, "三天前", 3, 0, 2, "");
        DiaryActivity hub = hub();
        TextView days = hub.findViewById(R.id.progress);
        // With only a diary from three days back, the counter reads 1, while the prompt below
        // names the 3 missed days.
        waitFor(() -> "1".contentEquals(days.getText()));

        hub.findViewById(R.id.write).performClick();
        assertTrue(texts(dialog()).contains("您已经3天没有写日记了"));
        // The dialog's cancel text does not just close it; it leads on to the voucher list.
        dialog().findViewById(R.id.cancel_text).performClick();
        started(hub, MyTicketActivity.class);
    }

    @Test
    public void theFreeBooksOpenTheirTemplateAndTheExplanation() throws Exception {
        member("想要免费书的妈妈", true, true);
        DiaryActivity hub = hub();
        hub.findViewById(R.id.chuban).performClick();
        PublishingActivity free = screen(hub, PublishingActivity.class);
        RecyclerView books = free.findViewById(R.id.publishing_recyclerview);
        waitFor(() -> books.getChildCount() > 0);
        assertEquals("免费申请", ((TextView) free.findViewById(R.id.base_title)).getText().toString());

        books.getChildAt(0).findViewById(R.id.item_publishing_submit).performClick();
        started(free, BookTplDetialActivity.class);
        free.findViewById(R.id.base_right_title).performClick();
        DescriptionActivity about = screen(free, DescriptionActivity.class);
        about.findViewById(R.id.description_tobuy).performClick();
        started(about, BookListActivity.class);
    }
}
