package com.fennolor.instasaver.core;

import a.b.f.b_2;

import android.content.Intent;

import com.fennolor.instasaver.R;
import com.fennolor.instasaver.helper.common.SessionManager;
import com.google.android.gms.ads.i;
import com.onesignal.Xa;

/**
 * Application entry point; getInstance returns the static instance field, which onCreate never
 * assigns in this file, so callers may get null.
 */
public class BaseApplication extends b_2 {

    private static BaseApplication instance;

    public static synchronized BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // SessionManager is initialised first so later code in this process can call
        // SessionManager.getInstance().
        SessionManager.init(this);
        // Starts the clipboard-watching service once per process start.
        startService(new Intent(BaseApplication.this, ClipService.class));
        i.a(this, getResources().getString(R.string.ads_app_id));
        // OneSignal Initialization
        Xa.a_2 oneSignalBuilder = Xa.f(this);
        oneSignalBuilder.a(Xa.m.Notification);
        oneSignalBuilder.a(true);
        oneSignalBuilder.a();
    }
}
