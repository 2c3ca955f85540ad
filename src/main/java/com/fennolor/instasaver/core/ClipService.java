/*
 * Watches the system clipboard while the service runs and brings the app's launch activity forward
 * whenever copied text contains instagram.com. onCreate registers the listener and onDestroy
 * removes that same listener instance. onBind returns null, so the service runs only when started.
 */
package com.fennolor.instasaver.core;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.IBinder;

public class ClipService extends Service {

    /**
     * Fetched in onCreate; the listener checks it for null before using it.
     */
    ClipboardManager clipboardManager;

    // the same instance is registered and removed again
    private final PrimaryClipListener clipListener = new PrimaryClipListener();

    @Override
    public void onCreate() {
        super.onCreate();
        clipboardManager =
                (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(clipListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clipboardManager.removePrimaryClipChangedListener(clipListener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public class PrimaryClipListener implements
            ClipboardManager.OnPrimaryClipChangedListener {
        @Override
        public void onPrimaryClipChanged() {
            if (clipboardManager != null) {
                // Only the first item of the new primary clip is read, and coerceToText turns
                // non-text items into text.
                ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
                final String clip = item.coerceToText(ClipService.this).toString();
                String name = getApplicationContext().getPackageName();
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(name);
                // This is a substring match, so any text with instagram.com anywhere in it
                // triggers the launch. launchIntent is null when the package has no launcher
                // activity.
                if (clip.contains("instagram.com") && launchIntent != null) {
                    startActivity(launchIntent);
                }
            }
        }

    }
}
