/*
 * Computes the MD5 digest of a string as lowercase hex, returning an empty string for empty input
 * or when MD5 is unavailable; the text is hashed in the platform default charset.
 */
package com.melnetro.utils;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    /**
     * md5摘要算法，返回小写16进制字符串，空输入或失败时返回空字符串
     */
    public static String md5(String text) {
        if (TextUtils.isEmpty(text)) return "";
        try {
            //实例化MD5摘要对象
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //调用digest方法，将字符串转成byte数组，并且计算摘要
            byte[] result = digest.digest(text.getBytes());

            String hex = "";
            //遍历result数组，获取每一个byte元素
            for (int i = 0; i < result.length; i++) {
                // Masking with 0xff turns a signed byte into 0–255, so -1 becomes 255 and prints
                // as ff, not ffffffff.
                int unsignedByte = result[i] & 0xff;
                //将每一个byte元素转化为16进制的字符串
                String byteHex = Integer.toHexString(unsignedByte);
                // One-digit values get a leading zero so each byte fills two characters, making a
                // successful digest 32 characters.
                if (byteHex.length() == 1) {
                    byteHex = "0" + byteHex;
                }
                //拼接字符串
                hex = hex + byteHex;
            }
            return hex;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
