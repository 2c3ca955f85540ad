/*
 * Holds the Uri of one saved file shown in the history grid.
 */
package com.fennolor.instasaver.ui.history;

import android.net.Uri;

public class HistoryItem {

    private Uri uri;


    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
