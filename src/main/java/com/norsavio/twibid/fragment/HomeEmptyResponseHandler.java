package com.norsavio.twibid.fragment;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Reply handler that ignores both success and failure.
 */
class HomeEmptyResponseHandler extends AsyncHttpResponseHandler
{
  final HomeFragment fragment;

  HomeEmptyResponseHandler(HomeFragment paramHomeFragment)
  {
    this.fragment = paramHomeFragment;
  }

  public void onFailure(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte, Throwable paramThrowable)
  {
  }

  public void onSuccess(int paramInt, Header[] paramArrayOfHeader, byte[] paramArrayOfByte)
  {
  }
}
