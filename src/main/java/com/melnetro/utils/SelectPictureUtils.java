/*
 * Launches the camera or a gallery picker after a runtime permission request, then shows the
 * chosen image in an ImageView. selectCamera stores the file the camera is told to write in the
 * static cachePath, which cameraResult reads back and loads through GlideUtils; every refused case
 * resets cachePath to empty, so cameraResult then does nothing. selectGallery opens a content
 * picker whose returned Intent galleryResult decodes. The two request codes let the calling
 * Activity tell the results apart in onActivityResult.
 */
package com.melnetro.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;

public class SelectPictureUtils {

    /**
     * Shared state between selectCamera and cameraResult: the last camera target path, or empty
     * when no capture was set up.
     */
    public static String cachePath = "";


    public static final int REQUEST_CODE_CAMERA = 0x110;
    public static final int REQUEST_CODE_GALLERY = 0x111;

    public static final String IMG_SUFFIX_JPG = ".jpg";
    public static final String IMG_SUFFIX_PNG = ".png";

    public static boolean COMPRESS = true;  //是否压缩

    public static void selectCamera(final Activity activity) {
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        //有相机权限和文件读写权限
                        if (granted) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            //保存图片地址
                            if (DeviceUtils.hasSdCard()) {
                                // Uses the Context kept by ToastUtils.register, so register must
                                // run before the camera is used.
                                File sdcardPath = ToastUtils.mContext.getExternalCacheDir();//path = "storage/emulated/0/Android/data/packName/cache"
                                String cameraFileName = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
                                File cameraFile = new File(sdcardPath, cameraFileName + IMG_SUFFIX_JPG);
                                // EXTRA_OUTPUT makes the camera write the full image to this file
                                // rather than return it in the Intent; Uri.fromFile gives a file
                                // URI.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                                cachePath = cameraFile.getAbsolutePath();
                                activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
                            } else {
                                ToastUtils.show(activity.getString(R.string.sdcard_not_found));
                                cachePath = "";
                            }
                        } else {
                            ToastUtils.show(R.string.permission_camera_file);
                            cachePath = "";
                        }
                    }
                });


    }

    public static void selectGallery(final Activity activity) {
        RxPermissions.getInstance(activity)
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        //有相机权限和文件读写权限
                        if (granted) {
                            Intent intent = new Intent();
                            intent.setType("image/*");
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
                        } else {
                            ToastUtils.show(R.string.permission_denied);
                        }
                    }
                });

    }

    public static void cameraResult(ImageView ivShow) {
        String path = cachePath;
        // An empty path means no capture was started, so nothing is loaded.
        if (!TextUtils.isEmpty(path)) {
            Uri uri = Uri.fromFile(new File(path));
            GlideUtils.load(ivShow.getContext(), uri, ivShow);
        }
    }

    public static void galleryResult(Intent data, final ImageView ivShow) {
        if (data != null) {
            // A content URI is decoded to a full Bitmap through the ContentResolver; any failure
            // is only printed and leaves the view unchanged.
            Uri imageUri = data.getData();
            if (imageUri != null) {
                Bitmap image;
                try {
                    ContentResolver resolver = ivShow.getContext().getContentResolver();
                    image = MediaStore.Images.Media.getBitmap(resolver, imageUri);
                    if (image != null) {
                        ivShow.setImageBitmap(image);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // With no URI, a bitmap returned in the extras under the key data is shown
                // instead.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap image = extras.getParcelable("data");
                    if (image != null) {
                        ivShow.setImageBitmap(image);
                    }
                }
            }
        }
    }
}
