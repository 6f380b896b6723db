package com.norsavio.twibid.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Response handler whose callbacks both do nothing, so a request sent with it ends with no change
 * to the UI or state.
 */
class HomeEmptyResponseHandler extends AsyncHttpResponseHandler
{
  final HomeFragment fragment;

  HomeEmptyResponseHandler(HomeFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
  {
  }

  public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)
  {
  }
}
