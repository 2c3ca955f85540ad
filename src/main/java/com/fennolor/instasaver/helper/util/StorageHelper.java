/*
 * Creates the InstaSave folder at the root of external storage when it does not exist yet; mkdir
 * creates only that last level.
 */
package com.fennolor.instasaver.helper.util;

import android.os.Environment;

import java.io.File;

public class StorageHelper {

    public static void createAppDirectory() {
        File f = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/InstaSave");
        if (!f.exists()) {
            File appDirectory = new File(Environment.getExternalStorageDirectory(), "InstaSave");
            appDirectory.mkdir();
        }
    }

}
