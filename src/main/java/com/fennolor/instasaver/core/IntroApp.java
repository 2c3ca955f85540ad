/*
 * Shows a five-slide onboarding walkthrough, built on the AppIntro library, that explains how to
 * copy an Instagram post link so the app can show and download it. Skip and Done both mark the
 * intro as seen by storing FIRST_TIME as OK in SessionManager. Both then open MainActivity and
 * finish this activity.
 */
package com.fennolor.instasaver.core;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fennolor.instasaver.R;
import com.fennolor.instasaver.helper.util.SessionManager;
import com.fennolor.instasaver.ui.main.MainActivity;
import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;

public class IntroApp extends AppIntro {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The slides appear in the order they are added, each with its own title, text, image and
        // background colour.
        addSlide(AppIntroFragment.newInstance(
                "STEP 1",
                "Tap icon to open Instagram.",
                R.drawable.intro01,
                Color.parseColor("#9c27b0")));

        addSlide(AppIntroFragment.newInstance(
                "STEP 2",
                "Tap on the three dots option icon on Instagram post.",
                R.drawable.intro02,
                Color.parseColor("#4caf50")));

        addSlide(AppIntroFragment.newInstance(
                "STEP 3",
                "Tap on 'Copy Link' option and wait.",
                R.drawable.intro03,
                Color.parseColor("#00bcd4")));

        addSlide(AppIntroFragment.newInstance(
                "STEP 4",
                "Tap on 'Show Content'.",
                R.drawable.intro04,
                Color.parseColor("#334FFF")));

        addSlide(AppIntroFragment.newInstance(
                "STEP 5",
                "Tap Download and the photo or video will be saved to your device.",
                R.drawable.intro05,
                Color.parseColor("#FFBD33")));

        // Lets the user leave before the last slide; that path goes through onSkipPressed.
        showSkipButton(true);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        // Stores the same key and value as onDonePressed, so both exits leave identical state.
        SessionManager.getInstance().putString("FIRST_TIME", "OK");
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the intro from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        SessionManager.getInstance().putString("FIRST_TIME", "OK");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * No per-slide work is needed.
     */
    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
    }
}
