/*
 * Main tabbed screen. Four text-view tabs swap a single container between the home, collect, tack
 * and me fragments; each fragment is created on its first selection and reused afterwards. On
 * startup the activity records the screen size and loads the tab icons before applying the default
 * home tab. It also posts a system info request, whose reply SystemInfoResponseHandler stores, and
 * registers the push, feedback, analytics and update-check handlers. Results from launched screens
 * either refresh the tack or home fragment or send the user back to login. A back press first
 * closes home's history list; otherwise it needs a second press within three seconds, timed by
 * BackPressResetTask through the shared finishable flag.
 */
package com.norsavio.twibid;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMShareAPI;
import com.norsavio.twibid.activity.LoginActivity;
import com.norsavio.twibid.activity.YebBaseActivity;
import com.norsavio.twibid.config.TuibiaoApplication;
import com.norsavio.twibid.fragment.CollectFragment;
import com.norsavio.twibid.fragment.HomeFragment;
import com.norsavio.twibid.fragment.MeFragment;
import com.norsavio.twibid.fragment.TakeChannelFragment;
import com.norsavio.twibid.util.RequestUtils;
import com.norsavio.twibid.view.TbMakeSureDialog;

public class MainActivity extends YebBaseActivity implements View.OnClickListener {
    /**
     * Request code that onActivityResult answers by reloading the tack fragment.
     */
    public static final int TO_EDIT_TACK = 0x1;
    /**
     * Obtained once in initView. Each tab switch begins a new transaction from it and keeps it in
     * fmtransaction.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fmtransaction;
    /**
     * Tab bar container; onBackPressed makes it visible again when it closes home's history list.
     */
    public LinearLayout radioGroup;
    /**
     * Each fragment is created on its tab's first selection (home eagerly in setDefaultFragment)
     * and kept, so returning to a tab reuses the same instance.
     */
    public HomeFragment home;
    public CollectFragment collect;
    public TakeChannelFragment tack;
    public MeFragment me;
    /**
     * Assigned by UpdateCheckListener when an update is found and dismissed by
     * UpdateDownloadClickListener after the download starts.
     */
    public TbMakeSureDialog updateDialog;
    public TextView homeRb, collectRb, tackRb, meRb;
    /**
     * Icon pairs loaded and sized once by initDrawable. Every tab switch gives the selected tab
     * its checked icon and the other three their unchecked ones.
     */
    public Drawable homeChecked, homeUnChecked, collectChecked, collectUnChecked, takeChecked, takeUnChecked, meChecked, meUnChecked;
    /**
     * Set to true by BackPressResetTask when its thread starts and back to false after 3000 ms.
     * While it is true, the next back press finishes the activity.
     */
    public boolean finishable = false;

    @SuppressWarnings("unused")
    private RadioButton msgButton;

    @SuppressLint("NewApi")
    @Override
    public void initView() {
        // Screen size is copied into static TuibiaoApplication fields for other code to read.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        TuibiaoApplication.screenWidth = dm.widthPixels;
        TuibiaoApplication.screenHeight = dm.heightPixels;
        fragmentManager = getFragmentManager();
        fmtransaction = fragmentManager.beginTransaction();
        // setListener dereferences these views, so it has to run after they are found here.
        radioGroup = (LinearLayout) findViewById(R.id.main_radiogroup);
        homeRb = (TextView) findViewById(R.id.main_home_rb);
        collectRb = (TextView) findViewById(R.id.main_collect_rb);
        tackRb = (TextView) findViewById(R.id.main_tack_rb);
        meRb = (TextView) findViewById(R.id.main_me_rb);
        // initDrawable must come before setDefaultFragment, which passes the icon fields to
        // setCompoundDrawables. Until initDrawable runs those fields are null, and the tabs would
        // get no icons.
        initDrawable();
        setDefaultFragment();
    }

    @Override
    public void initData() {
        // RequestUtils.buildUrl adds the common parameters from createParams to this path, and the
        // POST body rp carries nothing.
        String url = "/projectService/getSystemZL";
        RequestParams rp = new RequestParams();
        // The reply goes to SystemInfoResponseHandler, which saves the body only when its result
        // field is "1".
        post(mContext, RequestUtils.buildUrl(url, RequestUtils.createParams(mContext)), rp, new SystemInfoResponseHandler(this));

    }

    @Override
    public void setListener() {
        // All four tabs share onClick, which tells them apart by view id.
        homeRb.setOnClickListener(this);
        collectRb.setOnClickListener(this);
        tackRb.setOnClickListener(this);
        meRb.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }


    @SuppressLint("NewApi")
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (home != null)
            fragmentTransaction.hide(home);
        if (collect != null)
            fragmentTransaction.hide(collect);
        if (tack != null)
            fragmentTransaction.hide(tack);
        if (me != null)
            fragmentTransaction.hide(me);
    }

    /**
     * 设置默认Fragment
     */
    @SuppressLint("NewApi")
    private void setDefaultFragment() {
        Drawable drawable = getResources().getDrawable(R.drawable.bt_msg_no);
        Drawable yesdrawable = getResources().getDrawable(R.drawable.bt_msg_yes);
        yesdrawable.setBounds(0, 0, yesdrawable.getMinimumWidth(), yesdrawable.getMinimumHeight());
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Home is the default tab, so it is created here and replaces whatever the container
        // holds, in a transaction committed at once.
        home = new HomeFragment(mContext);
        FragmentTransaction fmtransaction = fragmentManager
                .beginTransaction();
        fmtransaction.replace(R.id.main_framlayout, home).commit();
        // The selected tab gets the highlight colour and the rest the muted one. Each onClick
        // branch repeats this pattern for its own tab.
        homeRb.setTextColor(Color.parseColor("#09BB07"));
        collectRb.setTextColor(Color.parseColor("#9e9e9e"));
        tackRb.setTextColor(Color.parseColor("#9e9e9e"));
        meRb.setTextColor(Color.parseColor("#9e9e9e"));
        homeRb.setCompoundDrawables(null, homeChecked, null, null);
        collectRb.setCompoundDrawables(null, collectUnChecked, null, null);
        tackRb.setCompoundDrawables(null, takeUnChecked, null, null);
        meRb.setCompoundDrawables(null, meUnChecked, null, null);
        // The selected tab is made non-clickable, so tapping it again cannot re-run the
        // replacement. Every other tab stays clickable.
        homeRb.setClickable(false);
        collectRb.setClickable(true);
        tackRb.setClickable(true);
        meRb.setClickable(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results are forwarded to the UMeng share API before any local handling.
        UMShareAPI.get(MainActivity.this).onActivityResult(requestCode, resultCode, data);
        // Result code 100 opens login and ends this screen. The return keeps the request-code
        // branches below from touching fragments of an activity that is finishing.
        if (resultCode == 100) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        // Request codes are checked before result codes 14 and 13. So requestCode 66 with
        // resultCode 13 updates home and does not reload tack. These branches assume the fragment
        // they call was already created by setDefaultFragment or by a tap on its tab.
        if (requestCode == TO_EDIT_TACK) {
            tack.postData();
        } else if (requestCode == 66) {
            home.updateData();
        } else if (resultCode == 14 || resultCode == 13) {
            tack.postData();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Each branch does the same steps for its own tab: create the fragment on first use,
        // replace the container's content with it in a new committed transaction, recolour the
        // labels, swap the icons, then make only the chosen tab non-clickable.
        switch (v.getId()) {
            case R.id.main_home_rb:
                Drawable drawable = getResources().getDrawable(R.drawable.bt_msg_no);
                Drawable yesdrawable = getResources().getDrawable(R.drawable.bt_msg_yes);
                yesdrawable.setBounds(0, 0, yesdrawable.getMinimumWidth(), yesdrawable.getMinimumHeight());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Reusing the stored instance keeps the fragment object and its fields across
                // switches, although replace removes it from the container each time another tab
                // is chosen.
                if (home == null) {
                    home = new HomeFragment(MainActivity.this);
                }
                fmtransaction = fragmentManager.beginTransaction();
                fmtransaction.replace(R.id.main_framlayout, home).commit();
                homeRb.setTextColor(Color.parseColor("#09BB07"));
                collectRb.setTextColor(Color.parseColor("#9e9e9e"));
                tackRb.setTextColor(Color.parseColor("#9e9e9e"));
                meRb.setTextColor(Color.parseColor("#9e9e9e"));
                homeRb.setCompoundDrawables(null, homeChecked, null, null);
                collectRb.setCompoundDrawables(null, collectUnChecked, null, null);
                tackRb.setCompoundDrawables(null, takeUnChecked, null, null);
                meRb.setCompoundDrawables(null, meUnChecked, null, null);
                homeRb.setClickable(false);
                collectRb.setClickable(true);
                tackRb.setClickable(true);
                meRb.setClickable(true);
                break;
            case R.id.main_collect_rb:
                drawable = getResources().getDrawable(R.drawable.bt_collect_no);
                yesdrawable = getResources().getDrawable(R.drawable.bt_collect_yes);
                yesdrawable.setBounds(0, 0, yesdrawable.getMinimumWidth(), yesdrawable.getMinimumHeight());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Same lazy creation as home. The collect fragment is built once and reused on
                // later selections.
                if (collect == null) {
                    collect = new CollectFragment(MainActivity.this);
                }
                fmtransaction = fragmentManager.beginTransaction();
                fmtransaction.replace(R.id.main_framlayout, collect).commit();
                collectRb.setTextColor(Color.parseColor("#09BB07"));
                homeRb.setTextColor(Color.parseColor("#9e9e9e"));
                tackRb.setTextColor(Color.parseColor("#9e9e9e"));
                meRb.setTextColor(Color.parseColor("#9e9e9e"));
                homeRb.setCompoundDrawables(null, homeUnChecked, null, null);
                collectRb.setCompoundDrawables(null, collectChecked, null, null);
                tackRb.setCompoundDrawables(null, takeUnChecked, null, null);
                meRb.setCompoundDrawables(null, meUnChecked, null, null);
                homeRb.setClickable(true);
                collectRb.setClickable(false);
                tackRb.setClickable(true);
                meRb.setClickable(true);
                break;
            case R.id.main_tack_rb:
                drawable = getResources().getDrawable(R.drawable.bt_tack_no);
                yesdrawable = getResources().getDrawable(R.drawable.bt_tack_yes);
                yesdrawable.setBounds(0, 0, yesdrawable.getMinimumWidth(), yesdrawable.getMinimumHeight());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The tack instance created here is also the one onActivityResult reloads through
                // postData.
                if (tack == null) {
                    tack = new TakeChannelFragment(MainActivity.this);
                }
                fmtransaction = fragmentManager.beginTransaction();
                fmtransaction.replace(R.id.main_framlayout, tack).commit();
                tackRb.setTextColor(Color.parseColor("#09BB07"));
                collectRb.setTextColor(Color.parseColor("#9e9e9e"));
                homeRb.setTextColor(Color.parseColor("#9e9e9e"));
                meRb.setTextColor(Color.parseColor("#9e9e9e"));
                homeRb.setCompoundDrawables(null, homeUnChecked, null, null);
                collectRb.setCompoundDrawables(null, collectUnChecked, null, null);
                tackRb.setCompoundDrawables(null, takeChecked, null, null);
                meRb.setCompoundDrawables(null, meUnChecked, null, null);
                homeRb.setClickable(true);
                collectRb.setClickable(true);
                tackRb.setClickable(false);
                meRb.setClickable(true);
                break;
            case R.id.main_me_rb:
                drawable = getResources().getDrawable(R.drawable.bt_me_no);
                yesdrawable = getResources().getDrawable(R.drawable.bt_me_yes);
                yesdrawable.setBounds(0, 0, yesdrawable.getMinimumWidth(), yesdrawable.getMinimumHeight());
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The me fragment likewise is built once and reused on later selections.
                if (me == null) {
                    me = new MeFragment(MainActivity.this);
                }
                fmtransaction = fragmentManager.beginTransaction();
                fmtransaction.replace(R.id.main_framlayout, me).commit();
                meRb.setTextColor(Color.parseColor("#09BB07"));
                collectRb.setTextColor(Color.parseColor("#9e9e9e"));
                tackRb.setTextColor(Color.parseColor("#9e9e9e"));
                homeRb.setTextColor(Color.parseColor("#9e9e9e"));
                homeRb.setCompoundDrawables(null, homeUnChecked, null, null);
                collectRb.setCompoundDrawables(null, collectUnChecked, null, null);
                tackRb.setCompoundDrawables(null, takeUnChecked, null, null);
                meRb.setCompoundDrawables(null, meChecked, null, null);
                homeRb.setClickable(true);
                collectRb.setClickable(true);
                tackRb.setClickable(true);
                meRb.setClickable(false);
                break;
        }
    }

    /**
     * Loads each tab's checked and unchecked icon once and sets its bounds to its minimum size.
     * setCompoundDrawables draws a drawable at the bounds already set on it, so unbounded icons
     * would not appear.
     */
    private void initDrawable() {
        homeChecked = getResources().getDrawable(R.drawable.bt_msg_yes);
        homeUnChecked = getResources().getDrawable(R.drawable.bt_msg_no);
        collectChecked = getResources().getDrawable(R.drawable.bt_collect_yes);
        collectUnChecked = getResources().getDrawable(R.drawable.bt_collect_no);
        takeChecked = getResources().getDrawable(R.drawable.bt_tack_yes);
        takeUnChecked = getResources().getDrawable(R.drawable.bt_tack_no);
        meChecked = getResources().getDrawable(R.drawable.bt_me_yes);
        meUnChecked = getResources().getDrawable(R.drawable.bt_me_no);
        homeChecked.setBounds(0, 0, homeChecked.getMinimumWidth(), homeChecked.getMinimumHeight());
        homeUnChecked.setBounds(0, 0, homeUnChecked.getMinimumWidth(), homeUnChecked.getMinimumHeight());
        collectChecked.setBounds(0, 0, collectChecked.getMinimumWidth(), collectChecked.getMinimumHeight());
        collectUnChecked.setBounds(0, 0, collectUnChecked.getMinimumWidth(), collectUnChecked.getMinimumHeight());
        takeChecked.setBounds(0, 0, takeChecked.getMinimumWidth(), takeChecked.getMinimumHeight());
        takeUnChecked.setBounds(0, 0, takeUnChecked.getMinimumWidth(), takeUnChecked.getMinimumHeight());
        meChecked.setBounds(0, 0, meChecked.getMinimumWidth(), meChecked.getMinimumHeight());
        meUnChecked.setBounds(0, 0, meUnChecked.getMinimumWidth(), meUnChecked.getMinimumHeight());

    }

    @Override
    public void onBackPressed() {
        // Three cases, in order: inside the exit window the activity finishes; if home's history
        // list is open, it is closed and home's list, tab bar, title and hidden back button are
        // restored; otherwise the prompt is shown and the window starts. Example: a press at 0 s
        // shows the toast, a second press at 2 s finishes, but a second press at 4 s only shows
        // the toast again.
        if (finishable) {
            finish();
        } else if (home.historyList.getVisibility() == View.VISIBLE) {
            home.historyList.setVisibility(View.GONE);
            home.listView.setVisibility(View.VISIBLE);
            radioGroup.setVisibility(View.VISIBLE);
            home.viewTitle.setText("首页");
            home.viewBack.setVisibility(View.GONE);
        } else {
            showToast("再按一次退出应用");
            // The timer runs on its own thread, so its 3000 ms sleep does not block the UI thread.
            new Thread(new BackPressResetTask(this)).start();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Push messages go to UmmessageHandler, notification taps to CustomNotificationHandler,
        // and message delivery to MyPushIntentService, which posts the notification.
        PushAgent mPushAgent = PushAgent.getInstance(getApplicationContext());
        mPushAgent.setMessageHandler(new UmmessageHandler());
        mPushAgent.setNotificationClickHandler(new CustomNotificationHandler());
        mPushAgent.setPushIntentServiceClass(MyPushIntentService.class);
        // Registers the stored user id as this device's push alias of type "twibid".
        mPushAgent.setAlias(spUtil.getUserId(), "twibid");
        mPushAgent.enable();

        com.umeng.fb.FeedbackAgent agent = new com.umeng.fb.FeedbackAgent(this);
        agent.sync();
        // Analytics sessions are attributed to the same stored user id.
        MobclickAgent.onProfileSignIn(spUtil.getUserId());
        // Auto popup is off, so UpdateCheckListener shows the app's own TbMakeSureDialog instead
        // of the library's default dialog.
        com.umeng.update.UmengUpdateAgent.setUpdateAutoPopup(false);
        com.umeng.update.UmengUpdateAgent.setUpdateListener(new UpdateCheckListener(this));
        com.umeng.update.UmengUpdateAgent.update(this);
    }

}
