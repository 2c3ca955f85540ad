/*
 * Performs the main screen's side effects through the activity and view binding it is given:
 * filling the link field from the clipboard, restarting the intro, launching the external app and
 * asking for storage permission. It keeps no state beyond those two references.
 */
package com.fennolor.instasaver.ui.main;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.fennolor.instasaver.R;
import com.fennolor.instasaver.core.IntroApp;
import com.fennolor.instasaver.databinding.ActivityAditBinding;
import com.fennolor.instasaver.helper.util.SessionManager;
import com.fennolor.instasaver.helper.util.StorageHelper;

public class MainActivityActions {

    private ActivityAditBinding binding;
    private MainActivity activity;

    public MainActivityActions(MainActivity activity, ActivityAditBinding binding) {
        this.activity = activity;
        this.binding = binding;
    }

    /**
     * Looks only at the first clip item; a clip without text makes getText return null, and any
     * exception this raises is caught and logged.
     */
    public void checkClipboard() {
        ClipboardManager cbManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = cbManager.getPrimaryClip();

        // If the clipboard data exists...
        if (clipData != null) {
            try {
                ClipData.Item item = clipData.getItemAt(0);

                if (item.getText().toString().contains("instagram.com")) {
                    binding.etUrl.setText(item.getText().toString());

                    // perform button click
                    binding.btnDownload.callOnClick();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the SessionManager singleton, then finishes this screen so back does not return to it
     * from the intro.
     */
    public void openIntro() {
        SessionManager.getInstance().clear();
        activity.startActivity(new Intent(activity, IntroApp.class));
        activity.finish();
    }

    /**
     * getLaunchIntentForPackage gives null when the package is not installed or has no launcher
     * entry, and then nothing happens; this screen is finished only after a successful start.
     */
    public void openInstagram() {
        PackageManager pm = activity.getPackageManager();
        Intent launchIntent = pm.getLaunchIntentForPackage("com.instagram.android");
        if (launchIntent != null) {
            try {
                activity.startActivity(launchIntent);
                activity.finish();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * If permission is missing and the system says a rationale should be shown, a dialog explains
     * it and asks on Yes; otherwise the system prompt opens at once. Request code 123 tags the
     * answer in the result callback.
     */
    public void requestStoragePermission() {
        // check storage permission
        int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                dialogBuilder.setCancelable(true);
                dialogBuilder.setTitle(R.string.permission_req);
                dialogBuilder.setMessage(R.string.write_permission_msg);
                dialogBuilder.setPositiveButton(R.string.yes, ((dialog, which) -> {
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                }));

                dialogBuilder.create();
                dialogBuilder.show();
            } else {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            }
        }

        // requestPermissions returns at once, so this runs before the user answers, whatever the
        // outcome.
        StorageHelper.createAppDirectory();
    }



}
