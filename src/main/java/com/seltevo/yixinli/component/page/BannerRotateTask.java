package com.seltevo.yixinli.component.page;

import android.os.Message;

import com.seltevo.yixinli.model.MessageRecord;

class BannerRotateTask implements Runnable {

    final HomeView view;

    BannerRotateTask(HomeView view) {
        this.view = view;
    }

    @Override
    public void run() {
        // A null or empty list ends the task at once.
        if (this.view.messageList != null && this.view.messageList.size() > 0) {
            int i = 0;
            // Cycles through the messages every 5 s. With 3 messages it sends items 0, 1, 2, 0,
            // and so on. The loop ends on an interrupt, when i reaches Integer.MAX_VALUE, or once a
            // refresh has left the list null or empty.
            while (i < Integer.MAX_VALUE) {
                // The lock is held while reading the list and posting the message.
                synchronized (this.view.lock) {
                    if (this.view.messageList == null || this.view.messageList.isEmpty()) {
                        return;
                    }
                    MessageRecord risk = (MessageRecord) this.view.messageList.get(i % this.view.messageList.size());
                    Message msgHandler = this.view.handler.obtainMessage();
                    // The code 205 is handled by this view's own handler.
                    msgHandler.what = 205;
                    msgHandler.obj = risk;
                    this.view.handler.sendMessage(msgHandler);
                }
                try {
                    Thread.sleep(5000);
                    i++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }
}
