/*
 * Declares the playback operations a player offers over a list of FmModel tracks addressed by
 * index, with PlayerState naming its stages. FMPlayerService implements this interface and
 * delegates the calls to an inner implementation of it.
 */
package com.seltevo.yixinli.app.service.fm;

import com.seltevo.yixinli.model.FmModel;

import java.util.ArrayList;

public interface IFMPlayer {
    void setVolume(float volume);
    void playAt(int index);
    void setPlayList(ArrayList<FmModel> playList);
    ArrayList<FmModel> getPlayList();
    void seekTo(int value);
    void play();
    void pause();
    void togglePlayPause();
    void stopPlayback();
    void playNext();
    void playPrevious();
    int getCurrentPosition();
    int getDuration();
    int getBufferProgress();
    int getPlayListSize();
    int getCurrentIndex();
    void release();
    public static enum PlayerState {
        INITIAL,
        PREPARING,
        PREPARED,
        PLAYING,
        PAUSE,
        STOP
    }
    PlayerState getState();
}
