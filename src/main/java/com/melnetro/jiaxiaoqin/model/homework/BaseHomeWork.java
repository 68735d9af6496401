package com.melnetro.jiaxiaoqin.model.homework;

import android.graphics.Bitmap;
import android.util.Base64;

import com.melnetro.netcore.model.response.BaseResult;
import com.melnetro.utils.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * One homework item. mediaType: 1 text, 2 image, 3 audio. A new item carries its creation time;
 * one from the server carries the server's. The bitmap of a photo taken here is not serialized.
 */
public class BaseHomeWork extends BaseResult {
    private int id;
    private String clbumId;
    private String courseId;
    private int mediaType;
    private String content;
    private String url;
    private int playSeconds;
    private Date creationTime = new Date();
    private transient Bitmap bitmap;

    public int getId() {
        return id;
    }

    public int getType() {
        return mediaType;
    }

    public void setType(int type) {
        this.mediaType = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public int getPlayTime() {
        return playSeconds;
    }

    public void setPlayTime(int playTime) {
        this.playSeconds = playTime;
    }

    public Date getCreateTime() {
        return creationTime;
    }

    public String getClassId() {
        return clbumId;
    }

    public void setClassId(String classId) {
        this.clbumId = classId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * What is uploaded as Content: the text (type 1), the photo as Base64 (type 2) or the
     * recorded file at content as Base64 (type 3).
     */
    public String getData() throws IOException {
        switch (mediaType) {
            case 2:
                return BitmapUtils.bitmapToBase64(bitmap);
            case 3:
                InputStream in = new FileInputStream(content);
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
                } finally {
                    in.close();
                }
            default:
                return content;
        }
    }
}
