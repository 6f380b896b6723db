/*
 * Captures HomeResultBean as a Type so the home list handler can pass it to Gson.
 */
package com.norsavio.twibid.fragment;

import com.google.gson.reflect.TypeToken;
import com.norsavio.twibid.model.HomeResultBean;

// Carries the response type for Gson
class HomeResultTypeToken extends TypeToken<HomeResultBean>
{
  /**
   * Reference to the handler that created this token.
   */
  final HomeListResponseHandler handler;

  HomeResultTypeToken(HomeListResponseHandler handler)
  {
    this.handler = handler;
  }
}
