// Stand-in for the Umeng push SDK's UTrack: message clicks are kept in memory instead of being reported.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.a;

import java.util.ArrayList;
import java.util.List;

public class UTrack {
    private static UTrack instance;
    /** The messages reported as clicked, oldest first. */
    public final List<a> clicked = new ArrayList<a>();

    public static UTrack getInstance(Context context) {
        if (instance == null) instance = new UTrack();
        return instance;
    }

    public void trackMsgClick(a msg) {
        clicked.add(msg);
    }
}
