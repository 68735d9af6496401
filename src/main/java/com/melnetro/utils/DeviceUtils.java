/*
 * Static helpers for screen width, the soft keyboard, camera preview rotation and external storage
 * state. Each one reads live system state from the Context or Activity it is given and keeps
 * nothing.
 */
package com.melnetro.utils;

import android.app.Activity;
import android.content.Context;
import android.hardware.Camera;
import android.os.Environment;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class DeviceUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void hideKeyBoard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void openKeyBoard(Context context, View view) {
        // Focus comes first, because the keyboard is shown for the view that holds focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Degrees the camera preview must turn to stand upright on the current display.
     */
    public static int getPreviewDegree(Activity activity, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = 0;
        // Display rotation as degrees; ROTATION_0 falls through and leaves 0.
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The front camera is mirrored, so the sum is negated: orientation 270 on a display
            // turned 90 gives (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0.
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        // Back camera: orientation 90 gives 90 with the display at rotation 0, and (90 - 90 + 360)
        // % 360 = 0 at rotation 90.
        return (info.orientation - degrees + 360) % 360;
    }

    public static boolean hasSdCard() {
        // Only MEDIA_MOUNTED counts, so a read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
