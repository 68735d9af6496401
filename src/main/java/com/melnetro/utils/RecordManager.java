/*
 * Records AAC audio into a time-named file in the app's external cache, after asking for audio and
 * storage permissions. The public init starts the permission request; only when it is granted and
 * DeviceUtils.hasSdCard() is true does the private init build the recorder, set initSuccess and
 * pass the recorder to the listener. start and stop are gated on initSuccess, isRecording tracks
 * whether stop may reach the recorder, cancel deletes the output file, and onDestroy stops and
 * releases it.
 */
package com.melnetro.utils;

import android.Manifest;
import android.content.Context;
import android.media.MediaRecorder;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class RecordManager {
    MediaRecorder myRecorder;
    private File cacheDir;
    private File cacheFile;
    /**
     * Set to true only by the permission callback; until then start and stop just show a toast.
     */
    private boolean initSuccess = false;

    private Context mContext;
    OnRecordListener listener;

    private boolean isRecording = false;

    /**
     * The permission result can arrive after this returns, so wait for onInitCompleted before
     * calling start.
     */
    public void init(Context context, OnRecordListener onRecordListener) {
        this.listener = onRecordListener;
        this.mContext = context;

        RxPermissions.getInstance(mContext)
                .request(Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted && DeviceUtils.hasSdCard()) {
                            init();
                        } else {
                            ToastUtils.show(mContext.getString(R.string.request_audio_sd_permission));
                            initSuccess = false;
                        }
                    }
                });
    }

    private void init() {
        cacheDir = mContext.getExternalCacheDir();
        // Names have one-second resolution, so two inits in the same second target the same file.
        String audioFileName = new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis());
        cacheFile = new File(cacheDir, audioFileName + ".aac");
        // A recorder of an earlier init is released before it is replaced.
        if (myRecorder != null) {
            myRecorder.release();
        }
        myRecorder = new MediaRecorder();
        myRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
        //设置所录制的声音文件的格式。
        myRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
        //设置编码格式
        myRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        //设置audio Path,输出的音频文件
        LogUtils.e("set Audio Path:" + getRecordAbsolutePath());
        myRecorder.setOutputFile(getRecordAbsolutePath());
        initSuccess = true;
        LogUtils.e("RecordManager init success...");
        listener.onInitCompleted(myRecorder);
    }


    public String getRecordAbsolutePath() {
        return cacheFile != null ? cacheFile.getAbsolutePath() : "";
    }

    /**
     * Returns the output path once recording begins, or an empty string if init failed or prepare
     * threw.
     */
    public String start() {
        if (!initSuccess) {
            ToastUtils.show("record init failed.");
            return "";
        }
        try {
            myRecorder.prepare();
            myRecorder.start();
            isRecording = true;
            return getRecordAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("record prepare failed..");
            return "";
        }
    }

    public void stop() {
        if (!initSuccess) {
            ToastUtils.show("record init failed.");
            return;
        }
        // Keeps a second stop, or a stop before start, from reaching MediaRecorder.stop.
        if (isRecording) {
            myRecorder.stop();
            isRecording = false;
        }
    }

    public void cancel() {
        if (cacheFile != null && cacheFile.exists()) {
            cacheFile.delete();
        }
    }

    public MediaRecorder getMyRecorder() {
        return myRecorder;
    }

    public void onDestroy() {
        if (myRecorder != null && isRecording) {
            // An IllegalStateException from stop is ignored so the release below still runs.
            try {
                myRecorder.stop();
            } catch (IllegalStateException e) {
            }
        }
        if (myRecorder != null) {
            myRecorder.release();
        }
        myRecorder = null;
    }

    public interface OnRecordListener {
        void onInitCompleted(MediaRecorder recorder);
    }
}
