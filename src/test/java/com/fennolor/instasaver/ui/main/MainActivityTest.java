/*
 * Drives the main screen against a local page server built on a temporary media folder. A
 * submitted or copied link should open the preview with the media's URLs, and an unreadable post
 * should show a failure dialog. The screen's buttons, its permission request and its back handling
 * are each checked on their own.
 */
package com.fennolor.instasaver.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.widget.EditText;

import com.fennolor.instasaver.R;
import com.fennolor.instasaver.Wait;
import com.fennolor.instasaver.core.IntroApp;
import com.fennolor.instasaver.helper.util.SessionManager;
import com.fennolor.instasaver.ui.history.HistoryActivity;
import com.fennolor.instasaver.ui.preview.ProcessActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import postpages.PostPageServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new folder is made for each test and deleted after it, so no media carries over.
     */
    @Rule
    public TemporaryFolder media = new TemporaryFolder();
    private HttpServer pages;
    private String site;

    @Before
    public void startPages() throws IOException {
        // Each file's content is just its name, since the tests check only the URLs the app
        // reports, not what the media holds.
        for (String name : new String[]{"cat.png", "dog.mp4", "dog.jpg"}) {
            Files.write(new File(media.getRoot(), name).toPath(), name.getBytes());
        }
        // Port 0 lets the system choose a free port, and site is built from the one it picked.
        pages = PostPageServer.start(media.getRoot(), 0);
        // The permission is granted up front for every test; storagePermissionIsAskedFor denies it
        // again to see the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        site = "http://localhost:" + pages.getAddress().getPort();
    }

    @After
    public void stopPages() {
        // Stops with no delay, so each test's server is gone before the next test starts.
        pages.stop(0);
    }

    /**
     * Builds a fresh activity on each call, so two submits in one test use two separate screens.
     */
    private MainActivity submit(String link) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_url)).setText(link);
        activity.findViewById(R.id.btn_download).performClick();
        return activity;
    }

    private Intent preview(MainActivity activity) {
        // The post is read off the main thread, so the looper runs until a start is queued; peek
        // leaves that start in place and getNextStartedActivity then takes it.
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProcessActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void postLinksOpenThePreview() {
        // The links carry instagram.com in their path, which passes the app's link check while the
        // server stays local.
        Intent image = preview(submit(site + "/instagram.com/p/cat/"));
        assertEquals("cat", image.getStringExtra("title"));
        assertEquals("image", image.getStringExtra("tipe"));
        assertEquals(site + "/media/cat.png", image.getStringExtra("instaLink"));
        assertEquals(site + "/media/cat.png", image.getStringExtra("imageUrl"));

        // For a video, instaLink is expected to be the .mp4 and imageUrl the .jpg of the same
        // name; for the image, both were the .png.
        Intent video = preview(submit(site + "/instagram.com/p/dog/"));
        assertEquals("video", video.getStringExtra("tipe"));
        assertEquals(site + "/media/dog.mp4", video.getStringExtra("instaLink"));
        assertEquals(site + "/media/dog.jpg", video.getStringExtra("imageUrl"));
    }

    @Test
    public void unreadablePostShowsFailedAndNoPreview() {
        // The folder has no file named nobody, so the post can't be read and a dialog titled
        // Failed is expected instead of a preview.
        MainActivity activity = submit(site + "/instagram.com/p/nobody/");
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void linkWithoutInstagramIsRefused() {
        MainActivity activity = submit(site + "/example.com/p/cat/");
        assertEquals("INVALID URL", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // The enter key in the field is a second submit path, with its own message "URL not
        // valid." rather than the button's "INVALID URL".
        activity.findViewById(R.id.et_url).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("URL not valid.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void clipboardLinkOpensThePreview() {
        String link = site + "/instagram.com/p/cat/";
        Context context = RuntimeEnvironment.getApplication();
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", link));
        // A link already on the clipboard when the screen starts is expected to fill the field and
        // start the fetch without any click.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(link, ((EditText) activity.findViewById(R.id.et_url)).getText().toString());
        assertEquals(site + "/media/cat.png", preview(activity).getStringExtra("instaLink"));
    }

    @Test
    public void storagePermissionIsAskedFor() {
        // The permission is denied before the activity starts, so the activity must request
        // storage access itself.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void controlsOpenTheirScreens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_history).performClick();
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        EditText url = activity.findViewById(R.id.et_url);
        url.setText("some text");
        // The clipboard is empty in this test, so paste is expected to leave the field empty.
        activity.findViewById(R.id.btn_paste).performClick();
        assertEquals("", url.getText().toString());

        // With no Instagram app resolvable, the icon starts nothing and the screen stays open.
        activity.findViewById(R.id.iv_selfie).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Help clears the intro flag so the intro shows again, then moves to the intro and
        // finishes.
        SessionManager.getInstance().putString("FIRST_TIME", "OK");
        activity.findViewById(R.id.btn_help).performClick();
        assertEquals("", SessionManager.getInstance().getString("FIRST_TIME", ""));
        assertEquals(IntroApp.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void instagramIconOpensInstagramWhenInstalled() {
        // Registering a launcher activity for the Instagram package lets the package manager
        // resolve it, so the same icon now opens that app.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.instagram.android");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.instagram.android";
        info.activityInfo.name = "com.instagram.android.Home";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, info);

        activity.findViewById(R.id.iv_selfie).performClick();
        assertEquals("com.instagram.android", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both presses come at once, well inside the two-second window, and the first press only
        // warns with the exit_app toast.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
