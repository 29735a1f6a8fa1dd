package com.seltevo.yixinli.activity;

import com.seltevo.yixinli.service.PlayerService;

/**
 * Opens the player page again on what the player service is playing; with nothing playing
 * nothing opens. The caller's flag and index (-1, no particular episode) are not needed for that.
 */
final class MusicPlayerActivity {

    private MusicPlayerActivity() {
    }

    static void start(BaseActivity activity, String flag, int index) {
        PlayerService service = PlayerService.instance;
        if (service != null && service.currentBroadcast != null) {
            activity.gotoFmPlayerPage(service.flag, service.category, service.currentBroadcast,
                    service.fmList, service.currentIndex);
        }
    }
}
