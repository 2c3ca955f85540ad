/*
 * Runs the start-up path in Robolectric and checks each step. It covers the application object
 * with its session and clipboard service, the launcher's routing to the intro or the main screen,
 * its no-network dialog, the intro's two exits, and the clipboard service reacting to a copied
 * link. Each test asserts on intents the shadows record, not on screens actually drawn.
 */
package com.fennolor.instasaver.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.fennolor.instasaver.R;
import com.fennolor.instasaver.helper.util.SessionManager;
import com.fennolor.instasaver.ui.MDVK;
import com.fennolor.instasaver.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application application = RuntimeEnvironment.getApplication();

    /**
     * Takes the next recorded start intent off the queue and returns its class name; with no start
     * recorded it throws a NullPointerException.
     */
    private static String nextScreen(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void applicationStartsSessionAndClipboardService() {
        assertTrue(application instanceof BaseApplication);
        assertSame(application, BaseApplication.getInstance());
        SessionManager.getInstance().putString("key", "value");
        assertEquals("value", SessionManager.getInstance().getString("key", ""));
        // The application is expected to have started ClipService while it was being created,
        // before any activity.
        assertEquals(ClipService.class.getName(), shadowOf(application).getNextStartedService().getComponent().getClassName());
    }

    /**
     * Relies on the session holding no FIRST_TIME value when the test begins; "OK" under that key
     * is what marks the intro as seen.
     */
    @Test
    public void launcherOpensIntroOnFirstRunThenMain() {
        MDVK first = Robolectric.buildActivity(MDVK.class).setup().get();
        assertEquals(IntroApp.class.getName(), nextScreen(first));
        assertTrue(first.isFinishing());

        SessionManager.getInstance().putString("FIRST_TIME", "OK");
        assertEquals(MainActivity.class.getName(), nextScreen(Robolectric.buildActivity(MDVK.class).setup().get()));
    }

    @Test
    public void launcherWithoutNetworkOffersToClose() {
        // A null active network makes the device look offline, so the launcher is expected to show
        // a dialog instead of starting a screen.
        shadowOf((ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MDVK activity = Robolectric.buildActivity(MDVK.class).setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.msg_no_connection_title), shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog button's click reaches its listener through a message on the main looper, so
        // the looper must run before the finish can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void introSkipAndDoneMarkItSeenAndOpenMain() {
        for (int button : new int[]{com.github.paolorotolo.appintro.R.id.skip, com.github.paolorotolo.appintro.R.id.done}) {
            // The session is cleared on each pass, so the skip button and the done button are both
            // tested from a first run.
            SessionManager.getInstance().clear();
            IntroApp intro = Robolectric.buildActivity(IntroApp.class).setup().get();
            assertEquals(5, intro.getSlides().size());
            assertEquals("STEP 1", ((TextView) intro.findViewById(com.github.paolorotolo.appintro.R.id.title)).getText().toString());
            intro.findViewById(button).performClick();
            assertEquals("OK", SessionManager.getInstance().getString("FIRST_TIME", ""));
            assertEquals(MainActivity.class.getName(), nextScreen(intro));
            assertTrue(intro.isFinishing());
        }
    }

    @Test
    public void clipboardLinkBringsTheAppForward() {
        // Only onCreate runs, and the test expects that alone to start listening: a plain phrase
        // starts nothing, while an instagram.com link starts the launcher.
        Robolectric.buildService(ClipService.class).create();
        ClipboardManager clipboard = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "just some words"));
        assertNull(shadowOf(application).getNextStartedActivity());
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/abc/"));
        assertEquals(MDVK.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
    }
}
