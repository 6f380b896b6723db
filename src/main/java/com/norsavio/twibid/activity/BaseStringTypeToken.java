/*
 * TypeToken subclass that captures the generic type BaseBean<String>, so Gson can parse a response
 * body into it.
 */
package com.norsavio.twibid.activity;

import com.norsavio.twibid.model.BaseBean;

class BaseStringTypeToken extends com.google.gson.reflect.TypeToken<BaseBean<String>> {
    final MessageResponseHandler parent;

    BaseStringTypeToken(MessageResponseHandler parent) {
        this.parent = parent;
    }
}
