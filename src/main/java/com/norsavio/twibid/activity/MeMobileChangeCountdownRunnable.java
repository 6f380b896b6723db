/*
 * Counts from 120 down to 0, sleeping one second before posting each value to the activity's
 * uiHandler. That makes 121 messages over about 121 seconds, ending with 0.
 */
package com.norsavio.twibid.activity;

class MeMobileChangeCountdownRunnable implements Runnable {

    final MeMobileChangeActivity activity;
    MeMobileChangeCountdownRunnable(MeMobileChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (int i = 120; i > -1; i--) {
            try {
                Thread.sleep(1000);
                activity.uiHandler.sendEmptyMessage(i);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
