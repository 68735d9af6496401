/*
 * Displays one audio homework item with its creation time, a play/pause button, elapsed time and a
 * background bar whose width tracks playback. setAudioWork must run before the view is attached.
 * onAttachedToWindow builds a fresh AudioPlayerManager, gives it the item's URL and this view as
 * progress listener, and only then makes the button clickable. The manager's onStart, onProgress
 * and onStop callbacks drive the button text, bar and time, and detaching resets them and destroys
 * the manager. A tap elsewhere on the view goes to the external click listener.
 */
package com.melnetro.jiaxiaoqin.ui.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnetro.jiaxiaoqin.R;
import com.melnetro.jiaxiaoqin.model.homework.BaseHomeWork;
import com.melnetro.utils.AudioPlayerManager;
import com.melnetro.utils.LogUtils;
import com.melnetro.utils.TimeUtils;

import java.text.SimpleDateFormat;

public class AudioPlayerView extends FrameLayout implements AudioPlayerManager.OnProgressChangedListener
        , View.OnClickListener {

    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.view_audio_bg)
    View viewAudioBg;
    @BindView(R.id.tv_audio)
    TextView tvAudio;
    @BindView(R.id.tv_audio_play)
    TextView tvAudioPlay;
    @BindView(R.id.tv_homework_time)
    TextView tvHomeworkTime;
    /**
     * Last ACTION_UP coordinates in view pixels, read by seekTo.
     */
    Point point = new Point();   // 抬起的位置
    /**
     * Measured width cached in onMeasure; 0 until the first measure.
     */
    int width;      // 控件的宽度
    AudioPlayerManager playerManager;
    private AudioPlayerOnClickListener audioPlayerOnClickListener;
    private BaseHomeWork homeWork;

    public void setOnAudioPlayerClickListener(AudioPlayerOnClickListener audioPlayerOnClickListener) {
        this.audioPlayerOnClickListener = audioPlayerOnClickListener;
    }

    public void setAudioWork(BaseHomeWork homeWork) {
        this.homeWork = homeWork;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Formatted with the default locale and time zone of the device.
        tvHomeworkTime.setText(sdf.format(homeWork.getCreateTime()));
    }

    public AudioPlayerView(Context context) {
        this(context, null);
    }

    public AudioPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_audio_player, this, true));

        setOnClickListener(this);

        // Stays disabled until onAttachedToWindow has a homework source to play.
        tvAudioPlay.setClickable(false);
    }

    @OnClick(R.id.tv_audio_play)
    void playAudio() {
        // Needs a manager that reports itself initialised; otherwise it only logs.
        if (playerManager == null || !playerManager.isInited()) {
            LogUtils.e(getContext().getString(R.string.player_init_failed));
            return;
        }

        if (!playerManager.isPlaying()) {
            // The label switches to pause later, in the onStart callback, not here.
            playerManager.play();
        } else {
            playerManager.pause();
            tvAudioPlay.setText(R.string.play_audio);
        }
    }

    @Override
    public void onStart() {
        tvAudioPlay.setText(R.string.pause);
    }

    @Override
    public void onProgress(int percent) {
        changeBgWidth(percent);
        changeTime(percent);
    }

    private void changeTime(int percent) {
        // Elapsed time is the percent share of getDuration; for example, 50 with a duration of
        // 120000 gives 60000.
        long time = (long) (percent / 100f * playerManager.getDuration());
        setDuration(TimeUtils.format(time));
    }

    private void setDuration(String time) {
        tvDuration.setText(time);
    }

    // 改变当前背景View的宽度
    private void changeBgWidth(final int percent) {
        // Posted so the layout change runs on the view's UI queue; width 400 at 25 percent gives a
        // 100-pixel bar.
        post(new Runnable() {
            @Override
            public void run() {
                int w = (int) (width * (percent / 100f));
                LayoutParams params = (LayoutParams) viewAudioBg.getLayoutParams();
                params.width = w;
                viewAudioBg.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Covers taps anywhere on the view; the play button has its own handler from the binding.
        if (audioPlayerOnClickListener != null) {
            audioPlayerOnClickListener.onAudioPlayerClick();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            point.x = (int) event.getX();
            point.y = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    private void seekTo(Point point) {
        // 求出百分比
        float percent = (float) point.x / width;
        int progress = (int) (percent * 100);
        playerManager.seekTo(progress);
    }

    @Override
    public void onStop() {
        LogUtils.e("播放完成。。。");
        changeBgWidth(0);   // 复原
        tvAudioPlay.setText(R.string.play_audio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
    }

    @Override
    protected void onAttachedToWindow() {
        // A new manager on each attach, because detaching destroys the previous one.
        playerManager = new AudioPlayerManager(getContext());

        if (homeWork != null) {
            playerManager.setSource(homeWork.getUrl());
            playerManager.setOnProgressChanged(this);
            playerManager.init();   // 初始化播放器

            setDuration(TimeUtils.format(homeWork.getPlayTime() * 1000));
            tvAudioPlay.setText(R.string.play_audio);

            tvAudioPlay.setClickable(true);
        }

        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (playerManager != null) {
            // Resets the bar and time to zero and shows the loading label until the next attach
            // prepares playback.
            onProgress(0);
            tvAudioPlay.setText(R.string.loading);
            playerManager.onDestroy();
        }

        super.onDetachedFromWindow();
    }

    public interface AudioPlayerOnClickListener {
        void onAudioPlayerClick();
    }
}
