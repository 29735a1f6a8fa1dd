/*
 * Waits 500 ms on whatever thread runs it, then posts message 210 to PageExpert's handler, where
 * ExpertPageHandler preselects the city and price filters.
 */
package com.seltevo.yixinli.component.page;

class DelayedCityLocateTask implements Runnable {

    final PageExpert expert;

    DelayedCityLocateTask(PageExpert expert) {
        this.expert = expert;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            this.expert.handler.sendEmptyMessage(210);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
