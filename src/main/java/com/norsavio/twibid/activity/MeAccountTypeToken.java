/*
 * Subclassing TypeToken fixes the generic argument, so getType gives Gson BaseBean<UserinfoBean>
 * at runtime; the handler is only stored.
 */
package com.norsavio.twibid.activity;

import com.google.gson.reflect.TypeToken;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.UserinfoBean;

class MeAccountTypeToken extends TypeToken<BaseBean<UserinfoBean>> {

    final MeAccountResponseHandler handler;

    MeAccountTypeToken(MeAccountResponseHandler handler) {
        this.handler = handler;
    }

}
