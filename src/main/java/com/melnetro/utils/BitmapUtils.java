/*
 * Static helpers that move images between forms. Files, content URIs and byte arrays are decoded
 * into Bitmaps, and Bitmaps are rotated, written to JPEG files or turned into Base64 text at
 * quality 90. createScaledBitmap reads only the bounds first, picks a power-of-two sample size,
 * then scales exactly, so a large photo is not decoded at full size.
 */
package com.melnetro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /**
     * The bitmap as Base64 JPEG text without line breaks; null for no bitmap.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps no alpha channel, so transparent areas come out opaque.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // NO_WRAP keeps the whole text on one line, with no embedded newlines.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * The image behind uri, or null when it cannot be read.
     */
    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                // decodeStream returns null rather than throwing for data that is not an image,
                // and also when the resolver gave a null stream.
                return BitmapFactory.decodeStream(in);
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap byteToBitmap(byte[] data) {
        // A null array throws here; bytes that do not decode give null.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // With filter true the result is smoothed; for angles that are not multiples of 90 the new
        // bitmap grows to hold the turned corners.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Writes the bitmap as JPEG to path, replacing what is there.
     */
    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        File file = new File(path);
        // A bare file name has no parent, so no directory is made; the result of mkdirs is
        // ignored, and a missing folder then shows up as the FileOutputStream exception.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * The image file at path, scaled so that its longer side is at most size pixels; null when it
     * cannot be read.
     */
    public static Bitmap createScaledBitmap(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only width and height and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longer = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        // Doubles the sample while halving once more would still leave at least size pixels: a
        // 4000 px side with size 1000 goes 1, 2, 4 and stops, because 4000 / 8 = 500 is below
        // 1000.
        while (longer / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= size) {
            return bitmap;
        }
        // The sampled image can still be too big: 3000 px with size 1000 is sampled by 2 to 1500,
        // then scaled by 1000 / 1500 down to 1000.
        float scale = (float) size / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
