/*
 * Wraps one MediaPlayer behind a small state machine and forwards its callbacks to a
 * PDPlayerListener. A single URL is set with setUrl and prepared with prepare(). A list set with
 * setUrls starts preparing at once and falls back to the next entry whenever an error arrives. The
 * state field gates play, seek, prepare and stop. While playing, a Timer reports percent progress
 * once a second.
 */
package com.seltevo.component.playdownplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class PDPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    public static final int ERROR_PREPARE = 1002;
    /**
     * Passed to onError when setDataSource or prepareAsync throws. In list mode the next URL is
     * tried instead of the error being reported.
     */
    private static final int ERROR_PREPARE_SETSOURCE = 1003;
    public static final int ERROR_START = 1004;
    public static final int ERROR_SEEK = 1006;


    /**
     * INITIAL after construction or reset, PREPARING once prepareAsync is issued, PREPARED on
     * onPrepared or after completion, PLAYING after play, PAUSE after pause, and STOP after stop
     * or an error that is reported.
     */
    public static enum PDPlayerState {
        PD_INITIAL,
        PD_PREPARING,
        PD_PREPARED,
        PD_PLAYING,
        PD_PAUSE,
        PD_STOP
    }
    private PDPlayerState state;


    private MediaPlayer  mediaPlayer;
    private String       url;
    /**
     * Non-null only in list mode, where onError moves urlIndex forward instead of reporting.
     */
    private String[]     urls;
    private PDPlayerListener listener;
    private Context      context;
    private int          urlIndex;
    /**
     * Non-null only between startProgressTimer and stopProgressTimer.
     */
    private Timer        progressTimer;

    public PDPlayer(Context context, PDPlayerListener listener) {
        super();
        this.context = context;
        this.listener = listener;

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);

        mediaPlayer.setOnErrorListener(this);

        mediaPlayer.setOnCompletionListener(this);

        mediaPlayer.setVolume(1.f, 1.f);
        state = PDPlayerState.PD_INITIAL;
    }

    /**
     * Resets first so the previous source is stopped. Clearing urls switches off list fallback.
     * Nothing is prepared until prepare() is called.
     */
    public void setUrl(String url) {
        this.reset();
        this.url = url;
        urls = null;
    }

    /**
     * Starts preparing the first URL right away. An empty array prepares nothing, because urlIndex
     * already equals the length.
     */
    public void setUrls(String[] urls) {
        this.urls = urls;
        urlIndex = 0;
        this.reset();
        prepareCurrentUrl();
    }

    protected void prepareCurrentUrl() {
        if (urlIndex != urls.length) {
            try {
                // The MediaPlayer is reset before each setDataSource, which needs the idle state.
                // This matters when onError advances to the next URL.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(urls[urlIndex]);
                mediaPlayer.prepareAsync();
                state = PDPlayerState.PD_PREPARING;
                listener.onPreparing(this);
            } catch (Exception e) {
                this.onError(mediaPlayer, ERROR_PREPARE_SETSOURCE, 0);
                e.printStackTrace();
            }
        }
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Does not reset the MediaPlayer. It relies on prepare() being allowed only in INITIAL, where
     * the MediaPlayer is idle.
     */
    protected void prepareUrl() {
        try {
            mediaPlayer.setDataSource(this.url);
            mediaPlayer.prepareAsync();
            state = PDPlayerState.PD_PREPARING;
            listener.onPreparing(this);
        } catch (Exception e) {
            this.onError(mediaPlayer, ERROR_PREPARE_SETSOURCE, 0);
            e.printStackTrace();
        }
    }

    public void prepare() {
        if (state == PDPlayerState.PD_INITIAL) {
            prepareUrl();
        }
    }
    public void play() {
        // Ignored while preparing or already playing, and before prepare or after stop, where
        // MediaPlayer.start is not valid.
        if (state != PDPlayerState.PD_PLAYING && state != PDPlayerState.PD_PREPARING
                && state != PDPlayerState.PD_INITIAL && state != PDPlayerState.PD_STOP) {
            mediaPlayer.start();
            state = PDPlayerState.PD_PLAYING;
            startProgressTimer();
            listener.onPlay(this);
        }
    }

    /**
     * Example: duration 200000 ms and percent 25 seek to 50000 ms.
     */
    public void seekToPercent(int percent) {
        if (state != PDPlayerState.PD_INITIAL && state != PDPlayerState.PD_PREPARING) {
            int milseconds = getDuration() * percent / 100;
            mediaPlayer.seekTo(milseconds);
        }
    }

    public void reset() {
        // stop runs first, so listener.onStop fires even if nothing was playing.
        this.stop();
        mediaPlayer.reset();
        state = PDPlayerState.PD_INITIAL;
    }
    public void release() {
        this.reset();
        mediaPlayer.release();
    }

    public void pause() {
        // Checks the MediaPlayer itself rather than state, so pausing while not playing does
        // nothing.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            state = PDPlayerState.PD_PAUSE;
            stopProgressTimer();
            listener.onPause(this);
        }
    }

    public void stop() {
        // MediaPlayer.stop is skipped in INITIAL, where the MediaPlayer is idle. State still
        // becomes STOP and the listener is notified.
        if (state != PDPlayerState.PD_INITIAL) {
            mediaPlayer.stop();
        }
        state = PDPlayerState.PD_STOP;
        stopProgressTimer();
        listener.onStop(this);
    }

    public void setVolume(float f) {
        mediaPlayer.setVolume(f, f);
    }

    public PDPlayerState getState() {
        return state;
    }

    /**
     * Example: duration 185000 ms and position 60000 ms give 125 s, which is "02:05".
     */
    public String getRemainingTimeText() {
        int seconds = (getDuration() - getCurrentPosition()) / 1000;
        if (seconds <= 0) {
            return "-00:00";
        } else
            return formatTime(seconds);
    }

    /**
     * Minutes are not wrapped into hours: 3725 seconds gives "62:05".
     */
    public String formatTime(int seconds) {
        String timeStr = String.format("%s:%s", String.format("%02d", seconds / 60), String
                .format("%02d", seconds % 60));
        return timeStr;
    }

    public int getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mediaPlayer.getDuration();
    }

    /**
     * The null check stops a second timer from starting. The task runs at once and then every 1000
     * ms on the Timer's own thread, so onProgress is not called on the main thread.
     */
    protected void startProgressTimer() {
        if (progressTimer == null) {
            TimerTask task = new TimerTask() {
                public void run() {
                    reportProgress();
                }
            };

            progressTimer = new Timer();
            progressTimer.schedule(task, 0, 1000);
        }
    }

    protected void stopProgressTimer() {
        if (progressTimer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared and the next
            // start creates a new one.
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopProgressTimer();
        // Setting PREPARED lets play() start again from the beginning.
        state = PDPlayerState.PD_PREPARED;
        listener.onCompletion(this);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (this.urls != null && urlIndex < urls.length - 1) {
            urlIndex++;
            prepareCurrentUrl();
        } else {
            stopProgressTimer();
            listener.onError(this, what);
            state = PDPlayerState.PD_STOP;
        }

        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    public void reportProgress() {
        // A zero duration is skipped to avoid dividing by zero. Example: 30000 of 120000 ms
        // reports 25.
        if (this.getDuration() == 0) {
            return;
        }

        int percent = (100 * this.getCurrentPosition()) / this.getDuration();
        listener.onProgress(this, percent);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        listener.onBufferingUpdate(this, percent);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // State only moves on from PREPARING, so a late callback after stop does not bring the
        // state back. The listener is still notified.
        if(state == PDPlayerState.PD_PREPARING) {
            state = PDPlayerState.PD_PREPARED;
        }
        listener.onPrepared(this);
    }

}
