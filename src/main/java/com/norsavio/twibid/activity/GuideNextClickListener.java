/*
 * Steps through the guide on each tap by raising guideIndex and showing the matching guideImages
 * entry. Once the index is 4, the next tap opens MainActivity and closes the guide.
 */
package com.norsavio.twibid.activity;

import android.content.Intent;
import android.view.View;

import com.norsavio.twibid.MainActivity;

class GuideNextClickListener implements View.OnClickListener {

    final YdActivity activity;

    GuideNextClickListener(YdActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.guideIndex == 4) {
            this.activity.startActivity(new Intent(this.activity.mContext, MainActivity.class));
            this.activity.finish();

        } else {
            // The highest index reached here is 4, so guideImages must hold an entry at index 4.
            this.activity.guideIndex = (1 + this.activity.guideIndex);
            this.activity.guideView.setImageResource(this.activity.guideImages[this.activity.guideIndex]);

        }
    }
}
