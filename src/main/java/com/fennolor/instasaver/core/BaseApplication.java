/*
 * Sets up app-wide services when the process starts. onCreate stores the application object for
 * getInstance, initialises SessionManager and starts the clipboard-watching ClipService. It then
 * initialises ads and configures push notifications.
 */
package com.fennolor.instasaver.core;

import android.content.Intent;
import android.support.multidex.MultiDexApplication;

import com.fennolor.instasaver.R;
import com.fennolor.instasaver.helper.util.SessionManager;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

/**
 * Application entry point; getInstance returns the application object, which onCreate stores.
 */
public class BaseApplication extends MultiDexApplication {

    /**
     * Stays null until onCreate runs, so getInstance returns null before that.
     */
    private static BaseApplication instance;

    public static synchronized BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so getInstance is already non-null for anything the later calls reach.
        instance = this;
        SessionManager.init(this);
        startService(new Intent(BaseApplication.this, ClipService.class));
        MobileAds.initialize(this, getResources().getString(R.string.ads_app_id));
        // OneSignal Initialization
        OneSignal.Builder oneSignalBuilder = OneSignal.startInit(this);
        // Pushes that arrive while the app is in the foreground are shown as system notifications.
        oneSignalBuilder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
        // The push subscription is dropped when the user turns notifications off.
        oneSignalBuilder.unsubscribeWhenNotificationsAreDisabled(true);
        oneSignalBuilder.init();
    }
}
