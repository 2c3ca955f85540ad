/*
 * Ad callbacks for interstitials loaded by UiHelper: a failed load shows a short toast, and
 * closing an ad asks UiHelper to load a fresh one.
 */
package com.fennolor.instasaver.ui;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
    final UiHelper adManager;
    final Context context;

    InterstitialListener(UiHelper adManager, Context context) {
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(context, "failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdClosed() {
        adManager.loadInterstitial(context);
    }
}
