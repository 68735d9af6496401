/*
 * Shows short toasts through one static Context that register must set first; both show methods
 * throw NullPointerException until then.
 */
package com.melnetro.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Also read directly by SelectPictureUtils to find the external cache directory.
     */
    public static Context mContext;

    public static void register(Context context) {
        mContext = context;
    }

    public static void show(int resId) {
        if (mContext == null) {
            throw new NullPointerException("please register context firstly.");
        } else {
            Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void show(String text) {
        if (mContext == null) {
            throw new NullPointerException("please register context firstly.");
        } else {
            Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        }
    }

}
