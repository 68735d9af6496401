package com.melnetro.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * Directory uniqueName in the app's external cache, or in the internal cache when there is
     * no external one.
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        return new File(cacheDir, uniqueName);
    }
}
