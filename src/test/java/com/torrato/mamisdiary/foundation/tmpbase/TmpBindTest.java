package com.torrato.mamisdiary.foundation.tmpbase;

import static org.junit.Assert.*;
import android.view.View;
import android.widget.TextView;
import com.torrato.mamisdiary.AppTest;
import com.torrato.mamisdiary.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import foundation.base.activity.BaseActivity;

public class TmpBindTest extends AppTest {
    public static class Screen extends BaseActivity {
        TextView title;
        boolean seenInPost;
        @Override protected View onCreateContentView() { TextView t = new TextView(this); t.setId(R.id.base_webview); return t; }
        @Override protected void onPostInject() { seenInPost = title != null; setRightTitle("完成"); }
        int next;
        @Override protected void goNext() { next++; }
    }
    @Test public void binds() {
        Screen s = Robolectric.buildActivity(Screen.class).setup().get();
        assertTrue(s.seenInPost);
        s.findViewById(R.id.base_right_title).performClick();
        assertEquals(1, s.next);
        assertEquals(View.VISIBLE, s.findViewById(R.id.base_title_bar).getVisibility());
    }
}
