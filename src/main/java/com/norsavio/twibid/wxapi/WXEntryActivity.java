/*
 * Adds nothing to Umeng's WXCallbackActivity; it only provides a concrete class in the wxapi
 * package.
 */
package com.norsavio.twibid.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
