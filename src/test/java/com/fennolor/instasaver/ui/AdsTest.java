/*
 * Checks that UiHelper gives its interstitial an InterstitialListener. The listener toasts
 * "failed" when the ad can't load in the test host, and it makes and loads a fresh ad when the
 * shown one is closed.
 */
package com.fennolor.instasaver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void interstitialListenerToastsFailuresAndReloadsWhenClosed() throws ReflectiveOperationException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UiHelper uiHelper = new UiHelper();
        // The ad object is private, so it is read through reflection before and after the close.
        Field field = UiHelper.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);

        uiHelper.loadInterstitial(activity);
        InterstitialAd first = (InterstitialAd) field.get(uiHelper);
        assertTrue(first.getAdListener() instanceof InterstitialListener);
        // The load failure arrives through the main looper, so the toast shows only once the
        // looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("failed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        first.getAdListener().onAdClosed();
        // Closing must replace the ad, and the new ad's load fails too, which gives the second
        // toast.
        assertNotSame(first, field.get(uiHelper));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
