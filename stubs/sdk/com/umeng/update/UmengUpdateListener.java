// Stand-in for the Umeng update SDK's UmengUpdateListener: status 0 = update, 1 = none.
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int status, UpdateResponse response);
}
