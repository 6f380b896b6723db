/*
 * Handles the user-info reply. Gson parses the body into BaseBean<UserinfoBean>, and on result "1"
 * the reply is stored in the fragment: avatar, name and phone are shown, and name, account,
 * company and email are saved through spUtil. Any other result shows the server message as a
 * toast. A second step shows me_account_count only when the reply's surplus count is above zero.
 */
package com.norsavio.twibid.fragment;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.UserinfoBean;
import com.norsavio.twibid.util.RequestUtils;

import org.apache.http.Header;

class MeUserInfoResponseHandler extends AsyncHttpResponseHandler {

	private final MeFragment fragment;

	MeUserInfoResponseHandler(MeFragment meFragment) {
		fragment = meFragment;
	}

	@Override
	public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
		try {
			String data = new String(arg2);
			
			Log.i("result", data);
			// MeUserInfoTypeToken carries the full generic type, so Gson builds a UserinfoBean
			// inside BaseBean instead of a plain map.
			BaseBean<UserinfoBean> reply = new Gson().fromJson(data,new MeUserInfoTypeToken(this).getType());
			if ("1".equalsIgnoreCase(reply.getResult())) {
				fragment.datas = reply;
				UserinfoBean bean = fragment.datas.getDatas();
				// A reply with no payload stops here: datas is already stored, but the widgets and
				// the count badge stay as they were.
				if(bean==null){
					return;
				}
				fragment.imageLoader.displayImage(bean.getHeadImage(),
						fragment.me_usericon);
				fragment.me_name.setText(bean.getRealName());
				fragment.me_userphone.setText(bean.getTel());
				fragment.spUtil.saveUserInfo(bean.getRealName(), bean.getName(),bean.getCompanyName(),bean.getEmail());
				
			} else {
				RequestUtils.showToast(fragment.mContext, reply.getMessage());
				return;
			}
		
		} catch (Exception e) {
			// Any parse or view error returns here, so the count step below runs only after a
			// successful reply with a payload.
			e.printStackTrace();
			return;
		}
		try {
			// The badge is hidden first; any exception while reading or parsing the count is
			// swallowed, leaving it hidden.
			fragment.me_account_count.setVisibility(View.GONE);
			if (Integer.valueOf(fragment.datas.getSuplusCount()) > 0) {
				fragment.me_account_count.setVisibility(View.VISIBLE);
				fragment.me_account_count.setText(fragment.datas.getSuplusCount());
			}

		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
		// String.valueOf turns a null throwable message into the text "null" before logging.
		Log.e("", String.valueOf(arg3.getMessage()));
	}

}
