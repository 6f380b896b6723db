package com.norsavio.twibid.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Makes sure the touched view (for example a WebView input) gets focus on finger up, so the soft
 * keyboard can appear.
 */
class FocusOnTouchListener implements View.OnTouchListener {

    final WebviewBaseActivity activity;

    FocusOnTouchListener(WebviewBaseActivity paramWebviewBaseActivity) {
        this.activity = paramWebviewBaseActivity;
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        switch (paramMotionEvent.getAction()) {
            // 1 is MotionEvent.ACTION_UP.
            case 1:
                if (paramView.hasFocus())
                    break;
                paramView.requestFocusFromTouch();
                break;
        }

        // Returns false so the touch is not consumed and normal handling goes ahead.
        return false;
    }
}
