/*
 * Checks three helper rules: the download notification's text, channel and history target; the
 * session's defaults, its clear and its need for init; and the fetcher's result for a page without
 * media and for a page it can't read.
 */
package com.fennolor.instasaver.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.fennolor.instasaver.helper.util.MediaFetcher;
import com.fennolor.instasaver.helper.util.SessionManager;
import com.fennolor.instasaver.ui.history.HistoryActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelperRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void notificationOpensHistory() {
        AppUtils.NotificationHelper.showNotification(context, "Saved", "b.mp4 is in InstaSave");
        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Saved", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("b.mp4 is in InstaSave", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The notification is expected on the channel whose id is "1.0".
        assertEquals("1.0", notification.getChannelId());
        assertEquals(HistoryActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void sessionDefaultsClearsAndNeedsInit() throws ReflectiveOperationException {
        SessionManager session = SessionManager.getInstance();
        assertEquals("fallback", session.getString("missing", "fallback"));
        session.putString("FIRST_TIME", "OK");
        session.clear();
        assertEquals("", session.getString("FIRST_TIME", ""));

        // Nulls both static fields to put the class back in its state before init, so getInstance
        // must fail; the finally re-inits it so later code in this run still has a session.
        for (String name : new String[]{"instance", "preferences"}) {
            Field field = SessionManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        try {
            assertThrows(RuntimeException.class, SessionManager::getInstance);
        } finally {
            SessionManager.init(context);
        }
    }

    @Test
    public void pageWithNeitherImageNorVideoHasNoMediaAndAFailedReadThrows() throws IOException {
        // Port 0 lets the system pick a free port on the loopback address, and the real port is
        // read back from the server.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The page has only a meta tag named medium and no image or video, so the fetcher must
        // report no media while still reading the type "news" from that tag.
        byte[] page = "<html><head><meta name=\"medium\" content=\"news\"></head></html>".getBytes();
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        // The path keeps the shape of a post link, /p/ followed by an id.
        String link = "http://localhost:" + server.getAddress().getPort() + "/p/x/";
        MediaFetcher fetcher = new MediaFetcher();
        try {
            assertEquals("No media file found.", fetcher.scrape(context, link));
            assertEquals("news", fetcher.getMediaType());
        } finally {
            // The server is stopped here, so the second scrape of the same link finds nothing
            // listening.
            server.stop(0);
        }
        // the last page read must not stand in for one that can't be read
        assertThrows(RuntimeException.class, () -> fetcher.scrape(context, link));
    }
}
