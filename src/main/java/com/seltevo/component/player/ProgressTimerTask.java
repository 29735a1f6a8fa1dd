/*
 * Runs on its Timer's background thread each second, passing every tick to the owner's onPlaying.
 */
package com.seltevo.component.player;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final AudioPlayer owner;

    ProgressTimerTask(AudioPlayer player) {
        this.owner = player;
    }
    @Override
    public void run() {
        this.owner.onPlaying();
    }
}
