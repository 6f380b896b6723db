/*
 * Sleeps one second per step and posts each number from 120 down to 0 to uiHandler, which is 121
 * messages in all. The button therefore unlocks after about 121 seconds.
 */
package com.norsavio.twibid.activity;

class CountdownRunnable implements Runnable {
    final ForgetPasswordStepOneActivity activity;

    CountdownRunnable(ForgetPasswordStepOneActivity activity) {
        this.activity = activity;
    }

    public void run() {
        for (int i = 120; i > -1; i--) {
            try {
                Thread.sleep(1000L);
                this.activity.uiHandler.sendEmptyMessage(i);

            } catch (InterruptedException e) {
                e.printStackTrace();

            }

        }
    }
}
