/*
 * Callback contract for player state changes; each method receives the player that fired it, so
 * one listener can serve several players.
 */
package com.seltevo.component.playdownplayer;

/**
 * Receives the state changes of a {@link PDPlayer}.
 */
public interface PDPlayerListener {

    void onPreparing(PDPlayer player);

    void onPrepared(PDPlayer player);

    void onPlay(PDPlayer player);

    void onPause(PDPlayer player);

    void onStop(PDPlayer player);

    void onCompletion(PDPlayer player);

    void onError(PDPlayer player, int what);

    /**
     * Playback progress and buffering are reported separately, each as a percent value.
     */
    void onProgress(PDPlayer player, int percent);

    void onBufferingUpdate(PDPlayer player, int percent);
}
