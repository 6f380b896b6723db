/*
 * Background timer for MainActivity's double-press exit. It sets finishable to true, sleeps 3000
 * ms, then clears it. If the sleep is interrupted, the flag stays true.
 */
package com.norsavio.twibid;

class BackPressResetTask implements Runnable {
    final MainActivity activity;

    BackPressResetTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishable = true;
        try {
            Thread.sleep(3000);
            activity.finishable = false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
