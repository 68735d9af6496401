/*
 * Starts a barcode scan through the ZXing IntentIntegrator once camera permission is granted,
 * otherwise shows a toast. Below API 23, checkCameraPermission also tries to open the camera
 * before the scan is started.
 */
package com.melnetro.utils;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Build;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class Zxing {
    public static void scan(final Activity activity) {
        RxPermissions.getInstance(activity.getApplication())
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted && checkCameraPermission()) {
                            IntentIntegrator integrator = new IntentIntegrator(activity);
                            // Locks orientation, turns off the beep and uses the library's
                            // CaptureActivity; the scan result comes back to the activity's
                            // onActivityResult.
                            integrator.setOrientationLocked(true);
                            integrator.setBeepEnabled(false);
                            integrator.setCaptureActivity(CaptureActivity.class);
                            integrator.initiateScan();
                        } else {
                            ToastUtils.show(activity.getString(R.string.permission_camera));
                        }
                    }
                });
    }


    // Below API 23, probe camera access by actually opening the camera
    public static boolean checkCameraPermission() {
        boolean canOpen = true;
        // From M onward the runtime permission result is taken as enough, so the camera is not
        // probed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        Camera camera = null;
        try {
            camera = Camera.open(0);
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            canOpen = false;
        }
        // The probe releases any camera it opened, even if setDisplayOrientation threw, so the
        // scanner can open it next.
        if (camera != null) {
            camera.release();
            camera = null;
        }

        return canOpen;
    }
}
