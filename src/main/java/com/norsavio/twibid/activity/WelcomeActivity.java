/*
 * Launch screen. On the very first open it shows the image pager and clears the first-open flag.
 * On later opens it shows the splash image and then either runs GoLoginRunnable after 1.5 seconds
 * when no phone number is stored, or logs in with the stored phone and password through ApiClient.
 * The login reply goes to WelcomeResponseHandler.
 */
package com.norsavio.twibid.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.norsavio.twibid.R;
import com.norsavio.twibid.adapter.ImagesPagerAdapter;
import com.norsavio.twibid.model.ParamsBean;
import com.norsavio.twibid.util.ApiClient;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 欢迎界面
 *
 */
public class WelcomeActivity extends YebBaseActivity {

	private ViewPager viewPager;
	private ImagesPagerAdapter pagerAdapter;
	private ImageView splashView;

	@Override
	public void initView() {
		viewPager = (ViewPager) findViewById(R.id.welcome_vp);
		splashView = (ImageView) findViewById(R.id.welcome_iv);
		pagerAdapter = new ImagesPagerAdapter(mContext);
		viewPager.setAdapter(pagerAdapter);
	}

	@Override
	public void setListener() {
	}

	@Override
	public void initData() {
		// The splash image is decoded even on first open, when it is hidden.
		splashView.setImageBitmap(loadRawBitmap(mContext,R.drawable.bg_splash));
		
		if (spUtil.isFirstOpen()) {
			viewPager.setVisibility(View.VISIBLE);
			splashView.setVisibility(View.GONE);
			// The flag is cleared right away, so the pager appears only once and the next launch
			// takes the splash path.
			spUtil.setFirstOpen(false);
		} else {
			viewPager.setVisibility(View.GONE);
			splashView.setVisibility(View.VISIBLE);
			
			if(StringUtil.isEmptyOrNull(spUtil.getTel())){
				//未登录状态
				new Handler().postDelayed(new GoLoginRunnable(this), 1500);
			} else {
				//已经登录
				//1. 请求的参数
				ParamsBean params = RequestUtils.createParams(mContext);
				params.getUser().put("tel", spUtil.getTel());
				params.getUser().put("password", spUtil.getPassword());
				
				// Device and app parameters from RequestUtils are merged into initParam alongside
				// the credentials.
				Map<String, String> map = RequestUtils.getInitParams(mContext);
				params.getInitParam().putAll(map);

				//2. 请求网络
				ApiClient apiClient = new ApiClient(mContext);
				apiClient.login(RequestUtils.buildRequest(params), new WelcomeResponseHandler(this));
			}
		}
	}

	@Override
	public int getLayout() {
		return R.layout.activity_welcome;
	}
	
	public static Bitmap loadRawBitmap(Context context,int res){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel with no alpha, instead of 4 for ARGB_8888; a 1080×1920
        // image takes 4,147,200 bytes instead of 8,294,400.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        
        InputStream is = context.getResources().openRawResource(res);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt); 
        // The stream is closed after decoding; a close failure is only printed, and the bitmap,
        // which is null if decoding failed, is still returned.
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
