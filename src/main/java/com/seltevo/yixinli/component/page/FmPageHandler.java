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
                // Skipped while there is no current item, because its id keys the request.
                if (fmPage.currentItem != null) {
                    fmPage.loadFms(true, fmPage.currentItem.id);
                }
                break;
            case 205: // load more
                if (fmPage.currentItem != null) {
                    fmPage.loadFms(false, fmPage.currentItem.id);
                }
                break;
        }

        super.handleMessage(msg);
    }
}
