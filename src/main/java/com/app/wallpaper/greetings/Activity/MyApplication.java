package com.app.wallpaper.greetings.Activity;

import android.app.Application;

import java.io.File;

/** The application: the ad consent switch and the sizes of the app's data and cache. */
public class MyApplication extends Application {
    public static boolean canShowAds;

    public long getDataSize() {
        return sizeOf(new File(getApplicationInfo().dataDir));
    }

    public long getCacheSize() {
        return sizeOf(getCacheDir()) + sizeOf(getExternalCacheDir());
    }

    public static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
