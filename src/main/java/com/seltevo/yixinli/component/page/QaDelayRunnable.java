package com.seltevo.yixinli.component.page;

/** The runnable to send a message to the view after a short delay */
class QaDelayRunnable implements Runnable {
    /**
     * Posts message 210 to the QAView handler after a 500 ms delay.
     */
    final QAView qaView;
    QaDelayRunnable(QAView view){
        qaView = view;
    }
    @Override
    public void run() {
        try {
            // This blocks the calling thread, so it must run off the main thread.
            Thread.sleep(500);
            // The message is handled on the handler's own looper. If the thread is interrupted, it
            // is never sent.
            qaView.handler.sendEmptyMessage(210);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
