/*
 * Opens the diary writing screen for a logged-in member and works the app's dialog from it.
 * writePhotoDiary stores and logs in a member, then builds DiaryAddNewActivity in photo mode.
 * shownDialog idles the main looper so that the latest dialog has bound and laid out its rows, and
 * checks that it is showing. One test picks rows of the privacy list and reads the label on the
 * screen. The other backs out of a titled draft, declines, and checks that the screen finishes and
 * that no trace with that title was stored.
 */
package com.torrato.mamisdiary.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrato.mamisdiary.AppTest;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.ui.firstPage.DiaryAddNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's dialog as the diary screen uses it: a row chosen in the list form reaches the screen
 * with its index, and declining the alert closes it and runs the screen's cancel.
 */
public class ListDialogTest extends AppTest {

    /**
     * setup takes the activity through create, start and resume, so its views can be clicked right
     * away.
     */
    private static DiaryAddNewActivity writePhotoDiary(String nick) {
        JsonObject row = new JsonObject();
        row.addProperty("member_nick", nick);
        row.addProperty("is_perfected", 1);
        member(row, true);
        Intent intent = new Intent().putExtra("type", DiaryAddNewActivity.DiaryType.PHOTO.name());
        return Robolectric.buildActivity(DiaryAddNewActivity.class, intent).setup().get();
    }

    /** The dialog shown last, after its bindings and rows were laid out. */
    private static Dialog shownDialog() {
        // Idling for 100 ms lets posted work run, so the dialog is shown and its rows exist.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void theChosenPrivacyRowReachesTheScreen() {
        DiaryAddNewActivity write = writePhotoDiary("选隐私的妈妈");
        write.findViewById(R.id.yinsilayout).performClick();
        Dialog dialog = shownDialog();
        assertEquals("请选择隐私设置", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        RecyclerView rows = dialog.findViewById(R.id.recycler);
        // The privacy list holds two rows.
        assertEquals(2, rows.getChildCount());

        // Index 1 gives the private label and index 0 the public one; a second pick still works,
        // so the chosen row's index reaches the screen each time.
        rows.getChildAt(1).performClick();
        assertEquals("私密", ((TextView) write.findViewById(R.id.yinsiinfo)).getText().toString());
        rows.getChildAt(0).performClick();
        assertEquals("公开", ((TextView) write.findViewById(R.id.yinsiinfo)).getText().toString());
    }

    @Test
    public void decliningTheDraftClosesTheScreenWithoutSaving() {
        DiaryAddNewActivity write = writePhotoDiary("不存草稿的妈妈");
        ((EditText) write.findViewById(R.id.title)).setText("不要了");
        // Backing out with a title typed asks whether to keep the draft.
        write.onBackPressed();
        Dialog dialog = shownDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_text).getVisibility());

        dialog.findViewById(R.id.cancel_text).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(write.isFinishing());
        // The store is read under its lock, as server threads use it too.
        synchronized (server.store) {
            assertTrue(server.store.where("trace", r -> r.has("trace_title") && "不要了".equals(r.get("trace_title").getAsString())).isEmpty());
        }
    }
}
