package com.melnetro.utils;

import java.io.UnsupportedEncodingException;

public class FileEncoder {

    /**
     * URL-encodes s as UTF-8, e.g. Base64 text for a request body.
     */
    public static String URLEncoder(String s) throws UnsupportedEncodingException {
        return java.net.URLEncoder.encode(s, "UTF-8");
    }
}
