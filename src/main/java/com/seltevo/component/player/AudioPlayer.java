/*
 * Wraps a MediaPlayer in a PlayState machine and forwards its callbacks to a PlayerListener. For a
 * single source, call setDataSource, then prepare, and call start once onPrepared has fired.
 * setDataSourceList instead prepares the first source at once and moves to the next source on each
 * error until the last one fails. While playing, a Timer fires every second and reports progress
 * as a percentage through onPlaying. Those progress calls run on the Timer's thread, not the main
 * thread.
 */
package com.seltevo.component.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.Timer;

public class AudioPlayer implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    public enum PlayState {
        PD_INITIAL,
        PD_PREPARING,
        PD_PREPARED,
        PD_PLAYING,
        PD_PAUSE,
        PD_STOP,
    }

    private MediaPlayer player;
    private PlayState state;
    private PlayerListener listener;
    private Context context;
    private Timer progressTimer;
    private String dataSource;
    private String[] dataSources;
    /**
     * Index into dataSources of the source being prepared or played.
     */
    private int currentIndex;

    public static final int ERROR_STATE = 1002;
    public static final int ERROR_SEEK = 1004;
    public static final int ERROR_BUFFER = 1006;

    public AudioPlayer(Context context, PlayerListener listener) {
        this.context = context;
        this.listener = listener;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setVolume(1,1);
        state = PlayState.PD_INITIAL;
    }

    public void setDataSource(String src) {
        reset();
        dataSource = src;
        dataSources = null;
    }

    public void setDataSourceList(String[] sources) {
        this.dataSources = sources;
        // The index is set before reset so the preparation below starts from the first entry.
        this.currentIndex = 0;
        reset();
        prepareListSource();
    }

    protected void prepareListSource() {
        // Does nothing when the index has reached the end, e.g. with an empty array of length 0.
        if (currentIndex != dataSources.length) {
           try {
               // MediaPlayer accepts setDataSource only in its idle state, so each list entry
               // resets the player first.
               player.reset();
               player.setDataSource(dataSources[currentIndex]);
               player.prepareAsync();
               state = PlayState.PD_PREPARING;
               listener.onPreparing(this);
           } catch (Exception ex) {
               // Routed through onError so that a failing list entry advances to the next one.
               onError(player, 1003, 0);
               ex.printStackTrace();
           }
        }
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    protected void prepareSource() {
        try {
            // No reset here: prepare only calls this from PD_INITIAL, which reset sets right after
            // player.reset.
            player.setDataSource(dataSource);
            player.prepareAsync();
            state = PlayState.PD_PREPARING;
            listener.onPreparing(this);
        } catch (Exception ex) {
            onError(player, 1003, 0);
            ex.printStackTrace();
        }
    }

    public void prepare() {
        if (state == PlayState.PD_INITIAL) {
            prepareSource();
        }

    }

    public void start() {
        // MediaPlayer.start is not valid before onPrepared or after stop, so PD_INITIAL,
        // PD_PREPARING and PD_STOP are skipped.
        if (state != PlayState.PD_PLAYING && state != PlayState.PD_PREPARING
                && state != PlayState.PD_INITIAL && state != PlayState.PD_STOP) {
            player.start();
            state = PlayState.PD_PLAYING;
            startProgressTimer();
            listener.onStart(this);
        }
    }

    public void seekTo(int progress) {
        if (state != PlayState.PD_INITIAL && state != PlayState.PD_PREPARING) {

            // Progress is a percentage, e.g. duration 200000 ms at 25 gives 50000 ms. The
            // multiplication comes first in int arithmetic, so a duration above 21474836 ms at 100
            // overflows.
            int ms = getDuration() * progress / 100;
            player.seekTo(ms);
        }
    }

    public void reset() {
        // stop always notifies listener.onStop, so setDataSource and setDataSourceList fire onStop
        // even when nothing was playing.
        stop();
        player.reset();
        state = PlayState.PD_INITIAL;
    }

    public void release() {
        reset();
        player.release();
    }

    public void pause() {
        // Checks the player itself rather than state, so pausing is a no-op unless audio is
        // actually running.
        if (player.isPlaying()) {
            player.pause();
            state = PlayState.PD_PAUSE;
            stopProgressTimer();
            listener.onPause(this);
        }
    }

    public void stop() {
        if (state != PlayState.PD_INITIAL) {
            // Skipped in PD_INITIAL because MediaPlayer.stop is invalid in the idle state.
            player.stop();
        }
        state = PlayState.PD_STOP;
        stopProgressTimer();
        listener.onStop(this);
    }

    public void setVolume(float volume) {
        player.setVolume(volume, volume);
    }

    public PlayState getState() {
        return this.state;
    }

    public String getPlayTime() {
        // Remaining time, e.g. duration 185000 ms at position 60000 ms leaves 125 s, shown as
        // 02:05. The minus prefix is only added in the zero case, which returns -00:00.
        int progress = getDuration() - getCurrentPosition();
        progress = progress / 1000;
        String str = "-";
        if (progress <= 0) {
            return str + "00:00";
        } else {
            return timeFormat(progress);
        }
    }

    public String timeFormat(int progress) {
        // Minutes are not capped at 60, so 3725 seconds formats as 62:05.
        int f = progress / 60;
        String format = String.format("%s:%s", String.format("%02d", f), String.format("%02d", progress % 60));
        return format;
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }
    public int getDuration() {
        return player.getDuration();
    }
    protected void startProgressTimer() {
        // Keeps at most one timer. A cancelled Timer cannot be rescheduled, so stopProgressTimer
        // drops it and a new one is built on the next start.
        if (progressTimer == null) {
            ProgressTimerTask timerTask = new ProgressTimerTask(AudioPlayer.this);
            progressTimer = new Timer();
            progressTimer.schedule(timerTask, 0, 1000);
        }
    }

    protected void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Going back to PD_PREPARED lets start replay the track from the beginning.
        state = PlayState.PD_PREPARED;
        stopProgressTimer();
        listener.onCompletion(this);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
         // For a list, e.g. of 3 sources, an error at index 1 prepares index 2; an error at index
         // 2 reaches the listener and sets PD_STOP.
         if (dataSources != null && currentIndex < dataSources.length - 1) {
             currentIndex++;
             prepareListSource();
        } else {
             stopProgressTimer();
             listener.onError(this, what);
             this.state = PlayState.PD_STOP;
         }
        // Returning true marks the error handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    public void onPlaying() {
        // The zero check avoids dividing by zero before the duration is known; e.g. 30000 * 100 /
        // 120000 reports 25.
        if (getDuration() != 0) {
            int progress = getCurrentPosition() * 100 / getDuration();
            listener.onPlaying(this, progress);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        listener.onBuffering(this, percent);
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Only moves from PD_PREPARING, but the listener is told in every case. Nothing starts
        // automatically, so the listener decides whether to call start.
        if (state == PlayState.PD_PREPARING) {
        state = PlayState.PD_PREPARED;

        }
        listener.onPrepared(this);
    }
}
