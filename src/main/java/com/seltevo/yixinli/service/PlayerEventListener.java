/*
 * Translates AudioPlayer callbacks into service state changes and broadcasts for other components.
 * Preparing, prepared, start, pause, stop and fatal errors send ACTION_PLAYER_STATE with a state
 * code. Progress and buffering send their own actions with a percent. A finished track moves on
 * through nextPlay, and an error retries through playIndex. Start and pause swap the
 * notification's play button icon.
 */
package com.seltevo.yixinli.service;

import static com.seltevo.yixinli.service.PlayerService.ACTION_PLAYER_BUFFERING;
import static com.seltevo.yixinli.service.PlayerService.ACTION_PLAYER_PLAYING;
import static com.seltevo.yixinli.service.PlayerService.ACTION_PLAYER_STATE;
import static com.seltevo.yixinli.service.PlayerService.EXTRA_PERCENT;
import static com.seltevo.yixinli.service.PlayerService.EXTRA_PLAY_TIME;
import static com.seltevo.yixinli.service.PlayerService.EXTRA_STATE;
import static com.seltevo.yixinli.service.PlayerService.EXTRA_TOTAL_TIME;
import static com.seltevo.yixinli.service.PlayerService.STATE_ERROR;
import static com.seltevo.yixinli.service.PlayerService.STATE_PAUSED;
import static com.seltevo.yixinli.service.PlayerService.STATE_PREPARED;
import static com.seltevo.yixinli.service.PlayerService.STATE_PREPARING;
import static com.seltevo.yixinli.service.PlayerService.STATE_STARTED;
import static com.seltevo.yixinli.service.PlayerService.STATE_STOPPED;

import android.content.Intent;

import com.seltevo.component.player.AudioPlayer;
import com.seltevo.component.player.PlayerListener;
import com.seltevo.yixinli.R;

import java.io.Serializable;

class PlayerEventListener implements PlayerListener {
	
	final PlayerService service;
	
	PlayerEventListener(PlayerService s) {
		this.service = s;
	}

	@Override
	public void onPrepared(AudioPlayer player) {
		// A successful prepare resets the streak, so onError's limit counts only failures in a
		// row.
		service.errorCount = 0;
		service.pushNotification();
		Intent i = new Intent(ACTION_PLAYER_STATE);
		i.putExtra(EXTRA_STATE, STATE_PREPARED);
		putPlayerExtras(i);
		service.sendBroadcast(i);
		
		// After a focus loss the track is prepared but left unstarted; the next focus gain starts
		// it.
		if (!service.pausedByFocus) {
			service.startPlay();
		}
	}

	@Override
	public void onPlaying(AudioPlayer player, int progress) {
		// 发送播放进度广播
		Intent i = new Intent(ACTION_PLAYER_PLAYING);
		i.putExtra(EXTRA_PERCENT, progress);
		// Integer division drops the remainder, so a position of 125000 or 125999 both reach
		// timeFormat as 125.
		i.putExtra(EXTRA_PLAY_TIME, player.timeFormat(player.getCurrentPosition()/1000));

		i.putExtra(EXTRA_TOTAL_TIME, player.timeFormat(player.getDuration()/1000));
		putPlayerExtras(i);
		service.sendBroadcast(i);
	}

	/**
	 * Adds the whole list context (flag, current broadcast, category, list and index) so a
	 * receiver can rebuild the player screen from one intent. The list is put in as Serializable,
	 * so it must be a serializable List.
	 */
	private void putPlayerExtras(Intent intent) {
		if (intent != null) {
			intent.putExtra("flag", service.flag);
			intent.putExtra("fmModel", service.currentBroadcast);
			intent.putExtra("category", service.category);
			intent.putExtra("fmList", (Serializable) service.fmList);
			intent.putExtra("playIndex", service.currentIndex);
		}
	}

	@Override
	public boolean onError(AudioPlayer player, int error) {
		//如果超过3次失败停止播放
		service.errorCount++;
		// The first three failures in a row replay the current index. The fourth broadcasts
		// STATE_ERROR and stops the player. For example, errorCount goes 1, 2, 3 with retries,
		// then reaches 4 and stops.
		if (service.errorCount > 3) {
			Intent i =  new Intent(ACTION_PLAYER_STATE);
			i.putExtra(EXTRA_STATE, STATE_ERROR);
			service.sendBroadcast(i);
			service.stopPlay();
		}else {
			service.playIndex();
			
		}
		return false;
	}

	@Override
	public void onCompletion(AudioPlayer player) {
		// At the end of the list, nextPlay's index is wrapped to 0 by playIndex.
		service.nextPlay();
	}

	@Override
	public void onBuffering(AudioPlayer player, int percent) {
		// 发送缓冲通知广播
		Intent i = new Intent(ACTION_PLAYER_BUFFERING);
		i.putExtra(EXTRA_PERCENT, percent);
		service.sendBroadcast(i);
	}

	@Override
	public void onPreparing(AudioPlayer player) {
		Intent i = new Intent(ACTION_PLAYER_STATE);
		i.putExtra(EXTRA_STATE, STATE_PREPARING);
		// The track goes under the key "broadcast" here, while other intents use "fmModel".
		i.putExtra("broadcast", service.currentBroadcast);
		service.sendBroadcast(i);
		
	}

	@Override
	public void onStart(AudioPlayer player) {
		service.notificationView.setImageViewResource(R.id.np_play_btn,
				R.drawable.notice_player_pause_icon);
		service.pushNotification();

		Intent i = new Intent(ACTION_PLAYER_STATE);
		i.putExtra(EXTRA_STATE, STATE_STARTED);
		service.sendBroadcast(i);
	}

	@Override
	public void onPause(AudioPlayer player) {
		service.notificationView.setImageViewResource(R.id.np_play_btn,
				R.drawable.notice_player_play_icon);
		service.pushNotification();

		Intent i = new Intent(ACTION_PLAYER_STATE);
		i.putExtra(EXTRA_STATE, STATE_PAUSED);
		service.sendBroadcast(i);
	}

	@Override
	public void onStop(AudioPlayer player) {
		Intent i = new Intent(ACTION_PLAYER_STATE);
		i.putExtra(EXTRA_STATE, STATE_STOPPED);
		service.sendBroadcast(i);
	}

}
