/*
 * Turns broadcasts into player service calls. Intents with the service's control action are
 * dispatched on their integer control extra to stop the service, play, skip, pause, seek or
 * refresh the notification. The second action the service registers for stops playback. The
 * notification's buttons send these control broadcasts, so each tap arrives here.
 */
package com.seltevo.yixinli.service;

import static com.seltevo.yixinli.service.PlayerService.ACTION_PLAYER_CONTROL;
import static com.seltevo.yixinli.service.PlayerService.CONTROL_CLOSE;
import static com.seltevo.yixinli.service.PlayerService.CONTROL_NEXT;
import static com.seltevo.yixinli.service.PlayerService.CONTROL_NEXT_BUTTON;
import static com.seltevo.yixinli.service.PlayerService.CONTROL_PLAY_INDEX;
import static com.seltevo.yixinli.service.PlayerService.CONTROL_PLAY_PAUSE;
import static com.seltevo.yixinli.service.PlayerService.CONTROL_PREV;
import static com.seltevo.yixinli.service.PlayerService.CONTROL_PREV_BUTTON;
import static com.seltevo.yixinli.service.PlayerService.CONTROL_REFRESH;
import static com.seltevo.yixinli.service.PlayerService.CONTROL_SEEK;
import static com.seltevo.yixinli.service.PlayerService.EXTRA_CONTROL;
import static com.seltevo.yixinli.service.PlayerService.EXTRA_PERCENT;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class ControlReceiver extends BroadcastReceiver {
	final PlayerService service;
	ControlReceiver(PlayerService s) {
		this.service = s;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_PLAYER_CONTROL.equals(intent.getAction())) {
			// A missing extra reads as 0, which matches no control constant and falls through to
			// default.
			int control = intent.getIntExtra(EXTRA_CONTROL, 0);
			Log.d("PlayerService", "ControlReceiver: " + String.valueOf(control));

			switch (control) {
			case CONTROL_CLOSE:
				// stopSelf ends the service; its onDestroy releases the player and unregisters
				// this receiver.
				service.stopSelf();
				break;
			case CONTROL_PLAY_INDEX:
				// Replays the current index through playIndex, which drops a call made within a
				// second of the last accepted one.
				service.playIndex();
				break;
			case CONTROL_NEXT:
				service.nextPlay();
				break;
			case CONTROL_PREV:
				service.prevPlay();
				break;
			case CONTROL_PLAY_PAUSE:
				service.playOrPause();
				break;
			// The notification's next and previous buttons send these separate codes but take the
			// same path as CONTROL_NEXT and CONTROL_PREV.
			case CONTROL_NEXT_BUTTON:
				service.nextPlay();
				break;
			case CONTROL_PREV_BUTTON:
				service.prevPlay();
				break;
			case CONTROL_SEEK:
				// A percentage of the track, which seekTo turns into a position.
				int percent = intent.getIntExtra(EXTRA_PERCENT, 0);
				service.seekTo(percent);
				break;
			case CONTROL_REFRESH:
				service.refreshNotification();
				break;
			default:
				break;
			}
		}
		//如果是定时退出，停止播放
		if ("com.seltevo.yixinli.dingshi_complete".equals(intent.getAction())){
			// Only the player stops; the service and its notification stay up.
			service.stopPlay();
		}
	}
}
