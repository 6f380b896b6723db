/*
 * Shows the about screen: it binds four text views, fills the version view with the installed
 * package's version name prefixed by V plus a fixed status message, and opens the agreement flow
 * when the agreement text is tapped. initData and setListener use the fields set in initView, so
 * they depend on it running first.
 */
package com.norsavio.twibid.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.norsavio.twibid.R;

public class AboutActivity extends YebBaseActivity {
	TextView agreementView;
	TextView versionDescView;
	TextView versionView;
	TextView versionMsgView;

	@Override
	public void initView() {
		agreementView = (TextView) findViewById(R.id.about_agreement);
		versionDescView = (TextView) findViewById(R.id.about_version_desc);
		versionView = (TextView) findViewById(R.id.about_version);
		versionMsgView = (TextView) findViewById(R.id.about_version_msg);
	}

	@Override
	public void initData() {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo;
		try {
			// Flag 0 asks for no extra package details, since only versionName is read. If the
			// lookup fails, the stack trace is printed and both version views keep their layout
			// text.
			packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
			String version = packInfo.versionName;
			versionView.setText("V" + version);
			versionMsgView.setText("已经为最新版本");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getLayout() {
		return R.layout.activity_about;
	}

	@Override
	public void setListener() {
		agreementView.setOnClickListener(new AgreementClickListener(this));
	}

}
