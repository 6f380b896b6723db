/*
 * Gives a touched view focus when the finger lifts, if the view does not already have it. It
 * returns false, so the view still handles the touch itself.
 */
package com.norsavio.twibid.activity;

import android.view.MotionEvent;
import android.view.View;

class FocusOnTouchListener implements View.OnTouchListener {

    final WebviewBaseActivity activity;

    FocusOnTouchListener(WebviewBaseActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if (v.hasFocus())
                    break;
                v.requestFocusFromTouch();
                break;
        }

        return false;
    }
}
