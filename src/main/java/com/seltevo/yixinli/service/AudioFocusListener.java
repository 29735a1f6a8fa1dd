/*
 * Reacts to audio focus changes for the player service. It changes the player's volume, pauses or
 * resumes it, and registers or drops media button handling. The service's pausedByFocus flag ties
 * each loss to the later gain.
 */
package com.seltevo.yixinli.service;

import android.media.AudioManager;

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

	final PlayerService service;
	AudioFocusListener(PlayerService service) {
		this.service = service;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		switch (focusChange) {

		case AudioManager.AUDIOFOCUS_GAIN:
			service.mediaPlayer.setVolume(1.0f);
			// Only playback paused by a focus loss resumes here.
			if (service.pausedByFocus) {
				service.pausedByFocus = false;
				service.mediaPlayer.start();
			}
			service.registerMediaButtonReceiver();
			break;

		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			// Ducking keeps playback running at 0.2 volume until the next gain restores 1.0.
			service.mediaPlayer.setVolume(0.2f);
			break;

		case AudioManager.AUDIOFOCUS_LOSS:
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			if (service.isPreparing() || service.isPlaying()) {
				service.pausedByFocus = true;
				service.mediaPlayer.pause();
			}
			service.unregisterMediaButtonReceiver();
			
			break;

		default:
			break;

		}
	}
}
