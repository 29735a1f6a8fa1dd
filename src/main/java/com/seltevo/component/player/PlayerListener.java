/*
 * Callbacks through which AudioPlayer reports state changes, buffering and once-a-second progress;
 * AudioPlayer ignores the boolean that onError returns.
 */
package com.seltevo.component.player;

public interface PlayerListener {
    void onStart(AudioPlayer player);
    void onStop(AudioPlayer player);
    void onPause(AudioPlayer player);
    void onBuffering(AudioPlayer player, int percent);
    void onCompletion(AudioPlayer player);
    boolean onError(AudioPlayer player, int errorCode);
    void onPrepared(AudioPlayer player);
    void onPreparing(AudioPlayer player);
    void onPlaying(AudioPlayer player, int progress);
}
