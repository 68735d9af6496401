/*
 * Wraps one MediaPlayer for a single audio source. setSource and setOnProgressChanged come first,
 * then init() opens the source and prepares it in the background. The inited flag, set by the
 * prepared callback, gates play, pause, seekTo and getDuration. While playing, progressTask posts
 * itself again on the main-thread handler to report percent; pause, completion and error remove
 * it. onDestroy releases the player, and init() can then build a new one.
 */
package com.melnetro.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one audio source with MediaPlayer and reports start, progress (percent 0..100) and
 * completion on the main thread. Nothing is loaded before init().
 */
public class AudioPlayerManager {

    /**
     * onStart follows each play() that gets past the inited check, and onProgress gets the percent
     * computed by progressTask. onStop comes only from natural completion, never from pause() or
     * an error.
     */
    public interface OnProgressChangedListener {
        void onStart();

        void onProgress(int percent);

        void onStop();
    }

    /**
     * Milliseconds between progress reports; a smaller value means more callbacks on the main
     * thread.
     */
    private static final long PROGRESS_INTERVAL = 300;

    private Context context;
    private String source;
    private OnProgressChangedListener listener;
    private MediaPlayer player;
    /**
     * Set true only by the prepared callback; the error callback, a failed setDataSource and
     * onDestroy set it false.
     */
    private boolean inited;
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posts itself again only while the player is playing, so the chain also ends on its own after
     * a pause or after completion.
     */
    private Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && inited && player.isPlaying()) {
                int duration = player.getDuration();
                if (listener != null && duration > 0) {
                    // The multiplication by 100L is done in long arithmetic, so large positions
                    // cannot overflow: at 90000 ms of 180000 ms this reports 90000 * 100 / 180000
                    // = 50.
                    listener.onProgress((int) (player.getCurrentPosition() * 100L / duration));
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public AudioPlayerManager(Context context) {
        this.context = context;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setOnProgressChanged(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Prepares the source in the background; isInited() turns true when it is ready. A source
     * that cannot be opened leaves it false.
     */
    public void init() {
        // Each call creates a fresh player; onDestroy releases the current one.
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                inited = true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stopping the progress chain here keeps onProgress from firing after onStop.
                handler.removeCallbacks(progressTask);
                if (listener != null) {
                    listener.onStop();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                inited = false;
                handler.removeCallbacks(progressTask);
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener and no onStop is sent.
                return true;
            }
        });
        try {
            // Any exception from here, such as a source that cannot be opened, leaves inited
            // false, so play() then does nothing.
            player.setDataSource(context, Uri.parse(source));
            player.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("AudioPlayerManager: " + e.getMessage());
            inited = false;
        }
    }

    public boolean isInited() {
        return inited;
    }

    public boolean isPlaying() {
        return player != null && inited && player.isPlaying();
    }

    public void play() {
        if (!inited) {
            return;
        }
        player.start();
        // Removing before posting keeps a repeated play() from running two progress chains at
        // once.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
        if (listener != null) {
            listener.onStart();
        }
    }

    public void pause() {
        if (!inited) {
            return;
        }
        player.pause();
        handler.removeCallbacks(progressTask);
    }

    /**
     * Duration in milliseconds; 0 before the source is ready.
     */
    public int getDuration() {
        return inited ? player.getDuration() : 0;
    }

    public void seekTo(int percent) {
        if (inited) {
            // Turns percent into milliseconds in long arithmetic: 25 percent of 200000 ms seeks to
            // 50000.
            player.seekTo((int) ((long) percent * player.getDuration() / 100));
        }
    }

    /**
     * The handler and the listener stay set, so init() may be called again after this.
     */
    public void onDestroy() {
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.release();
            player = null;
        }
        inited = false;
    }
}
