/*
 * Robolectric tests that start the preview activity with a link, title, media type and image URL
 * as intent extras, then check what it shows and does. They cover the title and type text, a play
 * button shown only for a video, and a not-found toast with no download for an empty link. They
 * also cover a download request queued into the InstaSave folder that then closes the activity,
 * and a dialog whose video plays the link. Only the download test swaps in the legacy-storage
 * shadow below.
 */
package com.fennolor.instasaver.ui.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.fennolor.instasaver.R;
import com.fennolor.instasaver.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ProcessActivityTest {

    /**
     * Android's own branch of setDestinationInExternalPublicDir for an app that targets 28 (make the
     * folder under external storage, then set the destination there); Robolectric's shadow takes
     * the branch of apps that target 29 or more whatever the target.
     */
    @Implements(DownloadManager.Request.class)
    public static class LegacyStorageRequest extends ShadowDownloadManager.ShadowRequest {
        /**
         * The request this shadow stands for, so the destination is set on that very object.
         */
        @RealObject
        private DownloadManager.Request request;

        @Implementation
        protected DownloadManager.Request setDestinationInExternalPublicDir(String dirType, String subPath) {
            File folder = new File(Environment.getExternalStorageDirectory(), dirType);
            // A false result, as when the folder already exists, is ignored, and the destination
            // is set either way.
            folder.mkdirs();
            // For dirType InstaSave and subPath InstaSave-b.mp4 this gives <external
            // storage>/InstaSave/InstaSave-b.mp4, the path downloadQueuesTheFileIntoInstaSave
            // expects.
            return request.setDestinationUri(Uri.fromFile(new File(folder, subPath)));
        }
    }

    /**
     * Each call builds a new activity, and imageUrl is fixed, so the link and the type are the
     * only extras that differ between tests.
     */
    private ProcessActivity open(String link, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProcessActivity.class)
                .putExtra("instaLink", link).putExtra("title", "A post").putExtra("tipe", type)
                .putExtra("imageUrl", "http://localhost:1/media/a.jpg");
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before any assertion.
        return Robolectric.buildActivity(ProcessActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePostAndPlayOnlyForVideos() {
        ProcessActivity image = open("http://localhost:1/media/a.jpg", "image");
        assertEquals("A post", ((TextView) image.findViewById(R.id.title)).getText().toString());
        // The type text is the type extra with TYPE : in front of it.
        assertEquals("TYPE : image", ((TextView) image.findViewById(R.id.tipe)).getText().toString());
        assertEquals(View.GONE, image.findViewById(R.id.btn_play).getVisibility());

        ProcessActivity video = open("http://localhost:1/media/b.mp4", "video");
        assertEquals(View.VISIBLE, video.findViewById(R.id.btn_play).getVisibility());
    }

    @Test
    public void emptyLinkShowsNotFoundAndDownloadsNothing() {
        ProcessActivity activity = open("", "image");
        // An empty link is reported with a toast as soon as the activity is set up.
        assertEquals(activity.getString(R.string.not_found), ShadowToast.getTextOfLatestToast());
        ImageView preview = activity.findViewById(R.id.media_preview);
        // Waits, through the project's Wait helper, until the preview holds a drawable, so the
        // click below comes after the preview has an image.
        Wait.until(() -> preview.getDrawable() != null);

        activity.findViewById(R.id.btn_download).performClick();
        assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
        // With nothing to download, the activity stays open, unlike after a download.
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(shadows = LegacyStorageRequest.class)
    public void downloadQueuesTheFileIntoInstaSave() {
        ProcessActivity activity = open("http://localhost:1/media/b.mp4", "video");
        activity.findViewById(R.id.btn_download).performClick();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // The title is InstaSave- followed by the link's file name, here b.mp4.
        assertEquals("InstaSave-b.mp4", request.getTitle().toString());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "InstaSave/InstaSave-b.mp4").getPath(),
                request.getDestination().getPath());
        assertEquals(activity.getString(R.string.dl_started), ShadowToast.getTextOfLatestToast());
        // Once the download is queued, the activity finishes itself.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void playShowsTheVideoDialog() {
        ProcessActivity activity = open("http://localhost:1/media/b.mp4", "video");
        activity.findViewById(R.id.btn_play).performClick();
        VideoView video = ShadowDialog.getLatestDialog().findViewById(R.id.vid1);
        assertNotNull(video);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog plays the link itself, not the imageUrl extra.
        assertEquals("http://localhost:1/media/b.mp4", shadowOf(video).getVideoURIString());
    }
}
