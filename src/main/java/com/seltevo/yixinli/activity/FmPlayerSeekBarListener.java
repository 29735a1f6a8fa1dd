/*
 * Sends a seek command to the player service when the user drags the seek bar. isPlaying acts as a
 * drag flag here: starting a touch sets it. The next progress change broadcasts control 2105 with
 * that percent and clears the flag.
 */
package com.seltevo.yixinli.activity;

import android.content.Intent;
import android.widget.SeekBar;

class FmPlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FmPlayerActivity activity;

    FmPlayerSeekBarListener(FmPlayerActivity fmPlayerActivity) {
        activity = fmPlayerActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
        boolean fromUser) {
        // Only the first change per touch is sent. Dragging from 20 to 60 broadcasts the first
        // value reported, for example 21, and later values are skipped. Progress set from code
        // outside a touch is ignored because the flag is off.
        if (activity.isPlaying) {
            Intent intent = new Intent("com.seltevo.fm.PlayerService.PLAYER_CONTROL");
            intent.putExtra("control", 2105);
            intent.putExtra("percent", progress);
            activity.sendBroadcast(intent);
            activity.isPlaying = false;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.isPlaying = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
