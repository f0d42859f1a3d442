/*
 * Tests the avatar viewer changing the member's avatar, plus the publication screen and the test
 * fragment. The avatar flow runs album pick, then crop screen, then upload, with each hand-off
 * delivered as an activity result. The test then waits for the member row to hold a new avatar URL
 * and fetches that URL. The other two tests start their screen directly and check only what a
 * single click starts.
 */
package com.torrato.mamisdiary.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.torrato.mamisdiary.R;
import com.torrato.mamisdiary.model.MemberModel;
import com.torrato.mamisdiary.ui.MainActivity;
import com.torrato.mamisdiary.ui.firstPage.IllustrateActivity;
import com.torrato.mamisdiary.ui.firstPage.PublicationActivity;
import com.torrato.mamisdiary.ui.firstPage.TestFragment;
import com.torrato.mamisdiary.ui.firstPage.util.AvatarImagePagerActivity;
import com.torrato.mamisdiary.ui.firstPage.util.GetAvatarImagePagerActivity;
import com.yanzhenjie.album.Album;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The avatar viewer changing the member's avatar, and the parts nothing in the app starts: the
 * free application with its explanation, and the test fragment in the tab host.
 */
public class AvatarAndOtherScreensTest extends DiaryAppTest {

    @Test
    public void aNewAvatarIsPickedCroppedAndUploaded() throws Exception {
        MemberModel me = member("换头像的妈妈", true, true);
        Activity myInfo = Robolectric.buildActivity(Activity.class).setup().get();
        // The starting URL only gives the viewer an image to show; the test checks the avatar that
        // gets uploaded.
        AvatarImagePagerActivity.startActivity(myInfo, "http://127.0.0.1:1/avatar.png");
        AvatarImagePagerActivity avatar = screen(myInfo, AvatarImagePagerActivity.class);

        avatar.findViewById(R.id.base_right_title).performClick();
        // Choosing the album starts the picker for a result; the test answers it with a real 8x8
        // PNG written to the cache.
        click(dialog(), "相册");
        Intent album = shadowOf(avatar).getNextStartedActivityForResult().intent;
        File picture = new File(avatar.getCacheDir(), "new_avatar.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getAbsolutePath());
        shadowOf(avatar).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Album.KEY_OUTPUT_IMAGE_PATH_LIST, chosen));

        // A picked image is passed on to the crop screen, whose result path is what gets uploaded.
        Intent crop = shadowOf(avatar).getNextStartedActivityForResult().intent;
        assertEquals(GetAvatarImagePagerActivity.class.getName(), crop.getComponent().getClassName());
        shadowOf(avatar).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("path", picture.getAbsolutePath()));
        // The upload finishes in the background, so the test polls the member row until its avatar
        // field is no longer empty.
        waitFor(() -> !rows("member", "member_id", me.member_id).get(0).get("member_avatar").getAsString().isEmpty());
        String url = rows("member", "member_id", me.member_id).get(0).get("member_avatar").getAsString();
        // A 200 response shows the stored URL points to a file the server serves.
        assertEquals(url, 200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void thePublicationLeadsToItsExplanation() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivity(new Intent(host, PublicationActivity.class));
        PublicationActivity publication = screen(host, PublicationActivity.class);
        publication.findViewById(R.id.base_right_title).performClick();
        // screen throws if the publication did not start IllustrateActivity, which makes that call
        // the assertion.
        screen(publication, IllustrateActivity.class);
    }

    @Test
    public void theTestFragmentOpensInTheTabHost() {
        member("看测试页的妈妈", true, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found and clicked on the
        // next frame.
        main.getSupportFragmentManager().beginTransaction().add(R.id.main_container, new TestFragment()).commitNow();
        frame();
        main.findViewById(R.id.oss2).performClick();
        // A support fragment's request code reaches the activity with the fragment's index in its
        // upper 16 bits, so only the low 16 bits are compared with 666.
        assertEquals(666, shadowOf(main).getNextStartedActivityForResult().requestCode & 0xffff);
    }
}
