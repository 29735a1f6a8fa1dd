package com.seltevo.yixinli.component.page;

import android.os.Handler;
import android.os.Message;

/**
 * Maps the refresh and load-more messages to broadcast requests.
 */
class FmPageHandler extends Handler {
    final PageCollectionFm fmPage;

    FmPageHandler(PageCollectionFm fmPage) {
        this.fmPage = fmPage;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 204: // refresh
                // Skipped while the page has no user, because the user's id keys the request.
                if (fmPage.user != null) {
                    fmPage.loadCollections(true, fmPage.user.id);
                }
                break;
            case 205: // load more
                if (fmPage.user != null) {
                    fmPage.loadCollections(false, fmPage.user.id);
                }
                break;
        }

        super.handleMessage(msg);
    }
}
