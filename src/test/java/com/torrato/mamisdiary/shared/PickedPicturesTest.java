/*
 * Edits a stored diary with three pictures, deletes two of them from the grid and saves on
 * leaving. The trace is inserted into the server store under its lock, and a matching
 * SnsDiaryTraceModel carrying the new trace_id goes to DiaryAddNewActivity in photo mode. Two
 * deletes at position 0 should remove a and then b. Backing out, confirming the dialog and waiting
 * for the screen to finish lets the save reach the store. The final check reads the same
 * JsonObject that insert was given, which also received the trace_id.
 */
package com.torrato.mamisdiary.shared;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torrato.mamisdiary.AppTest;
import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.model.SnsDiaryTraceModel;
import com.torrato.mamisdiary.ui.firstPage.DiaryAddNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The picture grid of the diary editor: after a picture is deleted, each remaining row's delete
 * removes that row's picture, so the draft saved on leaving keeps exactly the pictures left.
 */
public class PickedPicturesTest extends AppTest {

    @Test
    public void deletingTwoPicturesInARowKeepsTheThird() throws Exception {
        JsonObject member = new JsonObject();
        member.addProperty("member_nick", "删图的妈妈");
        member.addProperty("is_perfected", 1);
        JsonObject trace = new JsonObject();
        MemberModel m = member(member, true);
        // The store is locked because server threads read and write it too.
        synchronized (server.store) {
            trace.addProperty("trace_from", 1);
            trace.addProperty("trace_memberid", m.member_id);
            trace.addProperty("trace_title", "三张图");
            trace.addProperty("trace_genre", 3);
            JsonArray images = new JsonArray();
            images.add("pic/a.jpg");
            images.add("pic/b.jpg");
            images.add("pic/c.jpg");
            trace.add("image_list", images);
            server.store.insert("trace", "trace_id", trace);
        }
        SnsDiaryTraceModel model = new SnsDiaryTraceModel();
        // insert put the new trace_id on this object, and the model has to carry that id so the
        // save updates this trace.
        model.trace_id = trace.get("trace_id").getAsInt();
        model.trace_title = "三张图";
        model.trace_genre = 3;
        model.image_list = new String[]{"pic/a.jpg", "pic/b.jpg", "pic/c.jpg"};
        Intent intent = new Intent().putExtra("type", DiaryAddNewActivity.DiaryType.PHOTO.name()).putExtra("model", model);
        DiaryAddNewActivity edit = Robolectric.buildActivity(DiaryAddNewActivity.class, intent).setup().get();
        RecyclerView grid = edit.findViewById(R.id.recyclerview);

        deleteRow(grid, 0);
        // After a is removed, b moves to position 0, so the same position removes a different
        // picture.
        deleteRow(grid, 0);
        edit.onBackPressed();
        // Idling lets the save dialog show before its confirm button is fetched.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(edit::isFinishing);
        // Only the third picture is left in the stored list.
        assertEquals("[\"pic/c.jpg\"]", trace.get("image_list").toString());
    }

    private static void deleteRow(RecyclerView grid, int position) {
        // Idling first lets the grid rebind after the last delete, so the holder found belongs to
        // the current picture at that position.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.delete).performClick();
    }
}
