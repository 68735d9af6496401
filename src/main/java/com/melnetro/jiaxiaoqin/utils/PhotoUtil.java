package com.melnetro.jiaxiaoqin.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.ui.MyApplication;
import com.melnetro.utils.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Takes, picks and crops photos. Results come back to the activity with request code 100
 * (camera), 102 (album) or 103 (crop). The camera writes to getCameraCacheFile().
 */
public class PhotoUtil {

    public static boolean mIsKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * The one file the camera writes to; the same file on every call.
     */
    public static File getCameraCacheFile() {
        return new File(FileUtil.cacheDir(MyApplication.getInstance()), "camera_cache.jpg");
    }

    /**
     * Opens the camera once the CAMERA permission is granted.
     */
    public static void getPhotoFromCamera(final Activity activity) {
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtil.getImageUriFromFile(activity, getCameraCacheFile()));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            activity.startActivityForResult(intent, 100);
                        } else {
                            ToastUtils.show(R.string.permission_camera);
                        }
                    }
                });
    }

    public static void getPhotoFromAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 102);
    }

    /**
     * Crops src to a square written to out.
     */
    public static void cropSquareImage(Activity activity, Uri src, Uri out) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(src, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The grant flags cover the clip data, so the crop app may also write out.
        intent.setClipData(ClipData.newRawUri("", out));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 103);
    }
}
