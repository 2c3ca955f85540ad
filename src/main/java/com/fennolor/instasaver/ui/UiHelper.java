/*
 * Groups ad loading and keyboard hiding for activities. Each loadInterstitial call builds a new
 * interstitial that replaces the stored one and attaches an InterstitialListener. That listener
 * calls back into this helper when the ad closes, so another ad gets loaded.
 */
package com.fennolor.instasaver.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fennolor.instasaver.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class UiHelper {
    private InterstitialAd interstitialAd;

    public void loadInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.ads_interstitial1));
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.addTestDevice("");
        AdRequest adRequest = adBuilder.build();
        interstitialAd.loadAd(adRequest);
        // The listener carries this helper so onAdClosed can reload through the same object.
        interstitialAd.setAdListener(new InterstitialListener(UiHelper.this, context));
    }

    public void loadBanner(AdView adView) {
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.addTestDevice("");
        adView.loadAd(adBuilder.build());
    }

    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Nothing is hidden when no view has focus, since there is then no window token to pass.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
