package com.melnetro.jiaxiaoqin.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.melnetro.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of pictures taken or picked in the app.
 */
public class FileUtil {

    /**
     * The folder of the app's pictures in its disk cache.
     */
    static File cacheDir(Context context) {
        File dir = FileUtils.getDiskCacheDir(context, "img");
        dir.mkdirs();
        return dir;
    }

    /**
     * A Uri other apps may use for the file: a FileProvider content Uri from Android N on.
     */
    public static Uri getImageUriFromFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }

    /**
     * A file path holding the picked image: the file itself for a file Uri, else a copy of the
     * content in the cache directory. Null when it cannot be read.
     */
    public static String getRealPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File copy = new File(cacheDir(context), "album_pick.jpg");
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(copy);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return copy.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deletes the file if there is one.
     */
    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * A new empty .jpg file in the cache directory.
     */
    public static File createFile(Context context) throws IOException {
        File file = new File(cacheDir(context), "IMG_" + System.currentTimeMillis() + ".jpg");
        file.createNewFile();
        return file;
    }
}
