/*
 * TypeToken subclass that captures HomeResultBean, so SubscribeListResponseHandler can pass its
 * Type to Gson.fromJson.
 */
package com.norsavio.twibid.activity;

import com.norsavio.twibid.model.HomeResultBean;

class HomeResultTypeToken extends com.google.gson.reflect.TypeToken<HomeResultBean> {
    final SubscribeListResponseHandler parent;

    HomeResultTypeToken(SubscribeListResponseHandler parent) {
        this.parent = parent;
    }
}
