package com.seltevo.yixinli.app.context;

import android.content.Context;

import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.app.event.EventBusHelper;
import com.seltevo.yixinli.app.event.PlayerStateEvent;
import com.seltevo.yixinli.app.service.fm.IFMPlayer;
import com.seltevo.yixinli.model.FmModel;

import org.greenrobot.eventbus.Subscribe;

/**
 * The application context, and the FM playback the app is in: the model FMPlayerService set and
 * the player of the last PlayerStateEvent.
 */
public class AppContextHolder {
    private static final AppContextHolder instance = new AppContextHolder();

    static {
        // Registered when the class is first used, which FMPlayerService.onCreate does before any
        // playback starts.
        EventBusHelper.register(instance);
    }

    private FmModel currentModel;
    private IFMPlayer player;

    public static Context getContext() {
        return MyApplication.getInstance();
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public void setCurrentModel(FmModel model) {
        currentModel = model;
    }

    /** The state of the player of the last PlayerStateEvent, or null before any. */
    public IFMPlayer.PlayerState getPlayerState() {
        return player == null ? null : player.getState();
    }

    @Subscribe
    public void onPlayerState(PlayerStateEvent event) {
        player = event.player;
    }
}
