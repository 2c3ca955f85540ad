/*
 * Launch activity that routes on start. With a network connection it opens the intro on first run
 * and the main screen otherwise; without one it shows a dialog, and confirming that dialog exits.
 */
package com.fennolor.instasaver.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fennolor.instasaver.R;
import com.fennolor.instasaver.core.IntroApp;
import com.fennolor.instasaver.helper.AppUtils;
import com.fennolor.instasaver.helper.util.SessionManager;
import com.fennolor.instasaver.ui.main.MainActivity;

public class MDVK extends AppCompatActivity {

    protected void navigateTo(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
        // Finishing keeps this routing screen out of the back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.NetworkUtils.isNetworkAvailable(this)) {
            final SessionManager sessionManager = SessionManager.getInstance();
            String firstTime = sessionManager.getString("FIRST_TIME", "");
            // An empty FIRST_TIME value, including a missing key, counts as the first run.
            if (firstTime.isEmpty())
                navigateTo(IntroApp.class);
            else
                navigateTo(MainActivity.class);
        } else
            AppUtils.showConfirmDialog(this, getResources().getString(R.string.msg_no_connection_title), getResources().getString(R.string.msg_no_connection), false, new ExitCallback(this));
    }
}
