package com.fennolor.instasaver.ui;

import android.content.Context;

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
        adBuilder.b("");
        AdRequest adRequest = adBuilder.build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new InterstitialListener(UiHelper.this, context));
    }

    public void loadBanner(AdView adView) {
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        adBuilder.b("");
        adView.loadAd(adBuilder.build());
    }

}
