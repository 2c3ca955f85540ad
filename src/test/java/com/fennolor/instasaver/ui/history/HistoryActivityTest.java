/*
 * Tests the history screen against real files in the external storage folder InstaSave. It covers
 * newest-first order by last-modified time, a play icon on videos, the empty state, and the item
 * sheet's preview, share and delete. It also covers image loading through the app's Glide module
 * and the grid spacing offsets.
 */
package com.fennolor.instasaver.ui.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.fennolor.instasaver.R;
import com.fennolor.instasaver.Wait;
import com.fennolor.instasaver.helper.AppRequestBuilder;
import com.fennolor.instasaver.helper.AppRequestManager;
import com.fennolor.instasaver.helper.util.GridSpacingDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
    /**
     * This is the folder the screen is expected to list.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "InstaSave");

    /**
     * Writes a real 8 by 8 PNG whatever the extension, so thumbnails can be decoded even for .mp4
     * names, and sets the modified time to fix the list order.
     */
    private File save(String name, long modified) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        file.setLastModified(modified);
        return file;
    }

    /**
     * Robolectric does no layout pass of its own, so the list is measured and laid out at 480 by
     * 2000 pixels; before that, findViewHolderForAdapterPosition finds no holders.
     */
    private RecyclerView list(HistoryActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    private View item(RecyclerView list, int position) {
        // Throws a NullPointerException for a position that was not laid out.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsDownloadsNewestFirstWithPlayIconOnVideos() throws IOException {
        // new.mp4 is newer, so it comes first: position 0 shows the play icon, and the older image
        // at position 1 does not.
        save("old.jpg", 1_000_000L);
        save("new.mp4", 2_000_000L);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = list(activity);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, item(list, 0).findViewById(R.id.play_icon).getVisibility());
        assertEquals(View.GONE, item(list, 1).findViewById(R.id.play_icon).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lyt_no_item).getVisibility());

        // a recycled video row that binds an image hides its play icon
        HistoryAdapter.ThumbnailViewHolder video = (HistoryAdapter.ThumbnailViewHolder) list.findViewHolderForAdapterPosition(0);
        ((HistoryAdapter) list.getAdapter()).onBindViewHolder(video, 1);
        assertEquals(View.GONE, video.playIcon.getVisibility());
    }

    @Test
    public void emptyFolderShowsNoItem() {
        // The folder exists but holds no files, which must show the no-item block.
        folder.mkdirs();
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lyt_no_item).getVisibility());
    }

    @Test
    public void itemSheetPreviewsSharesAndDeletes() throws IOException {
        File image = save("a.jpg", 1_000_000L);
        save("b.mp4", 2_000_000L);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        RecyclerView list = list(activity);
        // The array is indexed by position: b.mp4 is newer, so it is row 0 and a video, while
        // a.jpg is row 1 and an image.
        String[] types = {"video/*", "image/*"};
        for (int position = 0; position < 2; position++) {
            item(list, position).findViewById(R.id.galleryImage).performClick();
            assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.lyt_preview).performClick();
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(types[position], view.getType());
            // Files are expected as content URIs under the app's provider authority, not as file
            // URIs.
            assertEquals("content", view.getData().getScheme());
            assertEquals("com.fennolor.instasaver.provider", view.getData().getAuthority());
        }

        // The latest sheet is the one opened for row 1, so share and delete act on a.jpg.
        ShadowDialog.getLatestDialog().findViewById(R.id.lyt_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals("com.fennolor.instasaver.provider", shared.getAuthority());
        // The read grant lets the receiving app open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        ShadowDialog.getLatestDialog().findViewById(R.id.lyt_delete).performClick();
        assertFalse(image.exists());
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void imagesLoadThroughTheAppsGlideSetUp() throws IOException {
        save("a.jpg", 1_000_000L);
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertTrue(Glide.with(activity) instanceof AppRequestManager);
        assertTrue(Glide.with(activity).load(new File(folder, "a.jpg")) instanceof AppRequestBuilder);
        // Exactly one loader for GlideUrl, and an OkHttp one, shows that the app's module replaced
        // Glide's default URL loader rather than adding one beside it.
        List<ModelLoader<GlideUrl, ?>> loaders = Glide.get(activity).getRegistry().getModelLoaders(new GlideUrl("http://localhost/a.jpg"));
        assertEquals(1, loaders.size());
        assertTrue(loaders.get(0) instanceof OkHttpUrlLoader);

        ImageView thumbnail = item(list(activity), 0).findViewById(R.id.galleryImage);
        // Glide decodes off the main thread and posts the result back, so the main looper is run
        // until the drawable is set or ten seconds pass.
        Wait.until(() -> thumbnail.getDrawable() != null);
    }

    @Test
    public void gridSpacingOffsetsWithAndWithoutEdges() throws IOException {
        // Modified times of 3, 2 and 1 million put 0.jpg, 1.jpg and 2.jpg at positions 0, 1 and 2.
        for (int i = 0; i < 3; i++) save(i + ".jpg", 1_000_000L * (3 - i));
        RecyclerView list = list(Robolectric.buildActivity(HistoryActivity.class).setup().get());
        // Each row holds left, top, right and bottom for span 2 and spacing 10. With edges,
        // position 0 gets the full 10 on its outer left side and 5 on its inner right side, and
        // only the first row gets a top offset.
        int[][] withEdges = {{10, 10, 5, 10}, {5, 10, 10, 10}, {10, 0, 5, 10}};
        // Without edges, only inner sides get 5 and outer sides get 0, and rows after the first
        // get a top of 10, as position 2 shows.
        int[][] withoutEdges = {{0, 0, 5, 0}, {5, 0, 0, 0}, {0, 10, 5, 0}};
        for (int position = 0; position < 3; position++) {
            for (boolean includeEdge : new boolean[]{true, false}) {
                Rect offsets = new Rect();
                new GridSpacingDecoration(2, 10, includeEdge).getItemOffsets(offsets, item(list, position), list, null);
                int[] expected = (includeEdge ? withEdges : withoutEdges)[position];
                assertEquals(new Rect(expected[0], expected[1], expected[2], expected[3]), offsets);
            }
        }
    }
}
