package com.seltevo.yixinli.app.event;

import com.seltevo.yixinli.app.service.fm.IFMPlayer;

/**
 * Playback progress (type 188) or buffering progress (type 218) of the FM player, in percent.
 */
public class ProgressEvent {
    public final int type;
    public final int progress;
    public final IFMPlayer player;

    public ProgressEvent(int type, int progress, IFMPlayer player) {
        this.type = type;
        this.progress = progress;
        this.player = player;
    }
}
