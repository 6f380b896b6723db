/*
 * Login screen: initView binds the inputs, initData creates the ApiClient and shows the installed
 * version, and setListener wires the clear, login, register and forgot-password actions to
 * listeners that receive this activity. login shows a loading view and posts parameters built from
 * the phone and password fields. LoginResponseHandler parses the JSON reply. On result 1 it saves
 * the credentials and invitation code, records the sign-in for analytics, and opens the guide or
 * main screen before finishing; any other result shows the server message.
 */
package com.norsavio.twibid.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.norsavio.twibid.MainActivity;
import com.norsavio.twibid.R;
import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.util.ApiClient;
import com.norsavio.twibid.util.RequestUtils;
import com.syvolio.android.utils.EncryptUtils;
import com.syvolio.android.utils.StringUtils;

import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends YebBaseActivity {
	EditText nameEdit; // 用户名编辑框
	EditText passwordEdit; // 密码编辑框
	private Button loginButton;// 登录按钮
	private TextView registerButton;
	private TextView findPasswordButton;// 忘记密码
	private ImageView usernameClearView;
	private TextView versionNameView;// 当前版本
	ApiClient requestHelper;

	@Override
	public void initView() {
		nameEdit = (EditText) findViewById(R.id.edtName);
		passwordEdit = (EditText) findViewById(R.id.edtPassword);
		loginButton = (Button) findViewById(R.id.btnLogin);
		registerButton = (TextView) findViewById(R.id.btnRegister);
		findPasswordButton = (TextView) findViewById(R.id.btnFindPassword);
		usernameClearView = (ImageView) findViewById(R.id.login_username_clear);
		versionNameView = (TextView) findViewById(R.id.txtVersionName);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_login;
	}

	@Override
	public void initData() {
		requestHelper = new ApiClient(this);
		// 获得当前版本号信息
		try {
			versionNameView.setText("电力行业版本V"
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setListener() {
		usernameClearView
				.setOnClickListener(new LoginClearPasswordClickListener(this));
		loginButton.setOnClickListener(new LoginSubmitClickListener(this));
		registerButton.setOnClickListener(new LoginRegisterClickListener(this));
		findPasswordButton
				.setOnClickListener(new LoginForgetPasswordClickListener(this));
	}

	/**
	 * 执行登录的方法
	 */
	final void login() {
		showPostLoading();
		requestHelper.login(buildLoginParams(), new LoginResponseHandler(
				mContext));
	}

	/**
	 * 构造用户登录的参数
	 */
	private RequestParams buildLoginParams() {
		ParamsBean paramsBean = RequestUtils.createParams(mContext);
		// 登录参数
		paramsBean.getUser().put("tel", nameEdit.getText().toString());
		paramsBean.getUser().put(
				"sign",
				EncryptUtils
						.buildSign(nameEdit.getText().toString()
								+ "YOUR_SIGN_KEY"));
		paramsBean.getUser().put("password",
				EncryptUtils.encodePassword(passwordEdit.getText().toString()));
		// 配置参数
		Map<String, String> initParam = RequestUtils.getInitParams(mContext);
		paramsBean.getInitParam().putAll(initParam);
		return RequestUtils.buildRequest(paramsBean);
	}

	/**
	 * 登录请求线程块
	 */
	public class LoginResponseHandler extends AsyncHttpResponseHandler {
		Context context;

		public LoginResponseHandler(Context con) {
			this.context = con;
		}

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			try {
				String response = new String(responseBody);
				Log.e(LoginActivity.this.tag, response);
				try {
					if (StringUtils.isNotEmpty(response)) {
						JSONObject respJsonObject = new JSONObject(response);
						// Only a result string equal to "1" counts as success. A missing key
						// throws JSONException, which is printed and leaves the user on this
						// screen.
						if ("1".equalsIgnoreCase(respJsonObject
								.getString("result"))) {
							// The stored password is in its encoded form, the same form sent to
							// the server.
							spUtil.saveLoginInfo(nameEdit.getText().toString(),
									EncryptUtils.encodePassword(passwordEdit
											.getText().toString()));
							// 保存邀请码
							spUtil.saveInvitationCode(respJsonObject
									.getJSONObject("datas").getString(
											"invitationCode"));
							com.umeng.analytics.MobclickAgent.onProfileSignIn(passwordEdit
									.getText().toString());

							// 如果登录成功
							// 如果是新版本,就先进入引导页面
							PackageInfo packageInfo = getPackageManager()
									.getPackageInfo(getPackageName(), 0);

							// isNewVersion gets the installed versionCode. When it returns true
							// the guide screen opens, and otherwise the main screen opens.
							if (spUtil.isNewVersion(packageInfo.versionCode)) {
								// 进入引导页面
								startActivity(new Intent(context,
										YdActivity.class));
							} else {
								startActivity(new Intent(context,
										MainActivity.class));
							}
							finish();
						} else {
							Toast.makeText(context,
									respJsonObject.getString("message"),
									Toast.LENGTH_SHORT).show();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached after every caught exception as well as after success, so the loading view
			// is dismissed even when parsing fails.
			hideLoadingView();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			// Any request failure hides the loading view and shows the no-network toast, whatever
			// the status code.
			hideLoadingView();
			showNoNetToast();
		}

	}

}
