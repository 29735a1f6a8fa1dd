package com.seltevo.yixinli.app.event;

import com.seltevo.yixinli.app.service.fm.IFMPlayer;

/**
 * A change of the FM player's state. The code is read under three names (type, state, stateCode),
 * which always hold the same value; the codes are the ones FMPlayerService and FMPlayerActivity
 * compare (406, 289, 999, 835, 989, 140, 525, 757).
 */
public class PlayerStateEvent {
    public final int type;
    public final int state;
    public final int stateCode;
    public final IFMPlayer player;

    public PlayerStateEvent(int code, IFMPlayer player) {
        this.type = code;
        this.state = code;
        this.stateCode = code;
        this.player = player;
    }
}
