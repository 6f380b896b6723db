/*
 * Captures BaseBean<List<TackBean>> as a runtime Type so the collect-list handler can have Gson
 * build typed beans.
 */
package com.norsavio.twibid.fragment;

import com.google.gson.reflect.TypeToken;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.TackBean;

import java.util.List;

// Carries the generic response type for Gson
class CollectListTypeToken extends TypeToken<BaseBean<List<TackBean>>>
{
  /**
   * Reference to the handler that created this token.
   */
  final CollectListResponseHandler handler;

  CollectListTypeToken(CollectListResponseHandler handler)
  {
    this.handler = handler;
  }
}
