package com.seltevo.yixinli.app.event;

/**
 * A play-list load of FMPlayerService: 362 started, 660 loaded, 773 ended.
 */
public class LoadingEvent {
    public final int type;

    public LoadingEvent(int type) {
        this.type = type;
    }
}
