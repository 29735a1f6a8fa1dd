/*
 * Wraps an AudioPlayer that reports back to this object through its callbacks. Those callbacks set
 * state, which play, togglePlayPause, stopPlayback and the position getters read to decide what to
 * do. playAt picks an item from playList, posts the change and starts preparing. onPrepared then
 * starts playback, so one playAt call leads through preparing, prepared and playing.
 */
package com.seltevo.yixinli.app.service.fm;

import android.content.Context;

import com.seltevo.component.player.AudioPlayer;
import com.seltevo.component.player.PlayerListener;
import com.seltevo.yixinli.app.event.EventBusHelper;
import com.seltevo.yixinli.app.event.PlayerStateEvent;
import com.seltevo.yixinli.app.event.ProgressEvent;
import com.seltevo.yixinli.model.FmModel;

import java.util.ArrayList;

/**
 * Plays a list of FMs with the main program's {@link AudioPlayer} and posts what happens:
 * PlayerStateEvent 757 when another item becomes current, 406 preparing, 289 prepared (playback
 * then starts by itself), 835 playing, 989 paused, 140 stopped or failed, 525 finished; and
 * ProgressEvent 188 with the played percent each second, 218 with the buffered percent.
 */
public class FMPlayerImpl implements IFMPlayer, PlayerListener {

    private final AudioPlayer audioPlayer;
    private ArrayList<FmModel> playList = new ArrayList<>();
    /**
     * Index of the current item in playList; only playAt changes it, and only after its bounds
     * check.
     */
    private int currentIndex;
    /**
     * Last buffered percent reported by onBuffering.
     */
    private int bufferProgress;
    private PlayerState state = PlayerState.INITIAL;

    public FMPlayerImpl(Context context) {
        audioPlayer = new AudioPlayer(context, this);
    }

    @Override
    public void setVolume(float volume) {
        audioPlayer.setVolume(volume);
    }

    /**
     * Makes the item at index current and starts it; an index outside the list does nothing.
     */
    @Override
    public void playAt(int index) {
        if (index < 0 || index >= playList.size()) {
            return;
        }
        currentIndex = index;
        // Cleared so the previous item's buffer percent is not reported for the new item.
        bufferProgress = 0;
        // Posted before the source changes, so listeners see the new currentIndex first.
        post(757);
        audioPlayer.setDataSource(playList.get(index).url);
        audioPlayer.prepare();
    }

    /**
     * Keeps the current index, so a list grown at its end plays on from the same item.
     */
    @Override
    public void setPlayList(ArrayList<FmModel> playList) {
        // If the new list is shorter than currentIndex + 1, play from a stopped state does
        // nothing, because playAt rejects the index.
        this.playList = playList;
    }

    @Override
    public ArrayList<FmModel> getPlayList() {
        return playList;
    }

    /**
     * @param value the percent of the duration to go to
     */
    @Override
    public void seekTo(int value) {
        audioPlayer.seekTo(value);
    }

    @Override
    public void play() {
        // From PAUSE or PREPARED the loaded source resumes. While PLAYING or PREPARING nothing
        // happens. From any other state, such as INITIAL or STOP, the current item is loaded again
        // from its start.
        if (state == PlayerState.PAUSE || state == PlayerState.PREPARED) {
            audioPlayer.start();
        } else if (state != PlayerState.PLAYING && state != PlayerState.PREPARING) {
            playAt(currentIndex);
        }
    }

    @Override
    public void pause() {
        audioPlayer.pause();
    }

    @Override
    public void togglePlayPause() {
        if (state == PlayerState.PLAYING) {
            pause();
        } else {
            play();
        }
    }

    @Override
    public void stopPlayback() {
        // In INITIAL or STOP there is nothing to reset.
        if (state != PlayerState.INITIAL && state != PlayerState.STOP) {
            audioPlayer.reset();
        }
    }

    @Override
    public void playNext() {
        // At the last item, for example index 4 of 5, this asks for 5 and playAt ignores it;
        // playPrevious at index 0 is ignored the same way.
        playAt(currentIndex + 1);
    }

    @Override
    public void playPrevious() {
        playAt(currentIndex - 1);
    }

    @Override
    public int getCurrentPosition() {
        return hasSource() ? audioPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return hasSource() ? audioPlayer.getDuration() : 0;
    }

    private boolean hasSource() {
        // Position and duration are read only while a source is loaded; otherwise the getters
        // report 0.
        return state == PlayerState.PREPARED || state == PlayerState.PLAYING || state == PlayerState.PAUSE;
    }

    @Override
    public int getBufferProgress() {
        return bufferProgress;
    }

    @Override
    public int getPlayListSize() {
        return playList.size();
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void release() {
        audioPlayer.release();
        // Back to INITIAL, so the next play goes through playAt again.
        state = PlayerState.INITIAL;
    }

    @Override
    public PlayerState getState() {
        return state;
    }

    private void post(int code) {
        EventBusHelper.post(new PlayerStateEvent(code, this));
    }

    // ---- AudioPlayer callbacks ----

    @Override
    public void onPreparing(AudioPlayer player) {
        state = PlayerState.PREPARING;
        post(406);
    }

    @Override
    public void onPrepared(AudioPlayer player) {
        state = PlayerState.PREPARED;
        post(289);
        // Playback starts as soon as the source is ready, so callers need not call play after
        // playAt.
        audioPlayer.start();
    }

    @Override
    public void onStart(AudioPlayer player) {
        state = PlayerState.PLAYING;
        post(835);
    }

    @Override
    public void onPause(AudioPlayer player) {
        state = PlayerState.PAUSE;
        post(989);
    }

    @Override
    public void onStop(AudioPlayer player) {
        state = PlayerState.STOP;
        post(140);
    }

    @Override
    public boolean onError(AudioPlayer player, int errorCode) {
        // An error leaves the same STOP state and posts the same event as a stop, so the next play
        // reloads the item.
        state = PlayerState.STOP;
        post(140);
        return true;
    }

    @Override
    public void onCompletion(AudioPlayer player) {
        // A finished item stays current, so the next play starts it again instead of moving on.
        state = PlayerState.STOP;
        post(525);
    }

    @Override
    public void onBuffering(AudioPlayer player, int percent) {
        bufferProgress = percent;
        EventBusHelper.post(new ProgressEvent(218, percent, this));
    }

    @Override
    public void onPlaying(AudioPlayer player, int progress) {
        EventBusHelper.post(new ProgressEvent(188, progress, this));
    }
}
