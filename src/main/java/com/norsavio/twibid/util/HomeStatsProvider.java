package com.norsavio.twibid.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norsavio.twibid.model.SystemZlBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;

/**
 * The app's stored state in the default shared preferences: login, invitation code, first open,
 * guide version, system data, profile, home counters, search history and the message cache.
 */
public class HomeStatsProvider {

	/**
	 * Public, so callers can read keys directly. All writes here use commit(), which writes
	 * synchronously.
	 */
	public SharedPreferences preferences;

	public HomeStatsProvider(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean isFirstOpen() {
		// Default true: a fresh install reads as a first open until setFirstOpen(false) is stored.
		return preferences.getBoolean("firstOpen", true);
	}

	public void setFirstOpen(boolean firstOpen) {
		preferences.edit().putBoolean("firstOpen", firstOpen).commit();
	}

	public void saveLoginInfo(String tel, String password) {
		preferences.edit().putString("tel", tel).putString("password", password).commit();
	}

	public String getTel() {
		// "" when nobody has logged in. createParams then sends an empty user.tel.
		return preferences.getString("tel", "");
	}

	/** The pushed alias and analytics id of the user: the stored phone. */
	public String getUserId() {
		return getTel();
	}

	public String getPassword() {
		return preferences.getString("password", "");
	}

	public void saveInvitationCode(String invitationCode) {
		preferences.edit().putString("invitationCode", invitationCode).commit();
	}

	public String getInvitationCode() {
		return preferences.getString("invitationCode", "");
	}

	/** True once for each versionCode above the one last seen, which it then records. */
	public boolean isNewVersion(int versionCode) {
		// Nothing stored reads 0, so any positive code counts as new the first time. Example: with
		// 3 stored, 3 returns false, while 4 returns true and stores 4.
		if (versionCode <= preferences.getInt("versionCode", 0)) {
			return false;
		}
		preferences.edit().putInt("versionCode", versionCode).commit();
		return true;
	}

	/** Keeps the raw getSystemZL reply. */
	public void saveSystemInfo(String json) {
		preferences.edit().putString("systemInfo", json).commit();
	}

	/** The "datas" of the stored getSystemZL reply; an empty bean when none is stored. */
	public SystemZlBean getSystemConfig() {
		try {
			// The "{}" default has no "datas". optJSONObject also gives null when "datas" is not
			// an object, so both cases fall through to an empty bean.
			JSONObject datas = new JSONObject(preferences.getString("systemInfo", "{}")).optJSONObject("datas");
			if (datas != null) {
				return new Gson().fromJson(datas.toString(), SystemZlBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// An empty bean's getters return null, so callers must check each list before using it.
		return new SystemZlBean();
	}

	public void saveUserInfo(String realName, String nickname, String companyName, String email) {
		preferences.edit().putString("realName", realName).putString("nickname", nickname)
				.putString("companyName", companyName).putString("email", email).commit();
	}

	public String getRealName() {
		return preferences.getString("realName", "");
	}

	public String getNickname() {
		return preferences.getString("nickname", "");
	}

	public String getCompanyName() {
		return preferences.getString("companyName", "");
	}

	public String getEmail() {
		return preferences.getString("email", "");
	}

	public void saveCounts(String postCount, String messageCount, String subCount, String publicity) {
		// The keys differ from the parameter names (msg_count, publics_count). loadStats reads
		// exactly these four keys.
		preferences.edit().putString("post_count", postCount).putString("msg_count", messageCount)
				.putString("sub_count", subCount).putString("publics_count", publicity).commit();
	}

	/** The home header's counters, as saveCounts stored them. */
	public HashMap<String, String> loadStats() {
		HashMap<String, String> stats = new HashMap<String, String>();
		for (String key : new String[] { "post_count", "msg_count", "sub_count", "publics_count" }) {
			// Each missing counter reads "0", never null.
			stats.put(key, preferences.getString(key, "0"));
		}
		return stats;
	}

	public List<String> getSearchHistory() {
		// The "[]" default makes a missing history an empty list.
		return new Gson().fromJson(preferences.getString("searchHistory", "[]"),
				new TypeToken<List<String>>() {}.getType());
	}

	public void saveSearchHistory(List<String> history) {
		preferences.edit().putString("searchHistory", new Gson().toJson(history)).commit();
	}

	public void saveSysMsg(String json) {
		preferences.edit().putString("sysMsg", json).commit();
	}

	public String getSysMsgJson() {
		// Null by default, unlike the other getters, so "nothing cached" stays distinct from an
		// empty cache.
		return preferences.getString("sysMsg", null);
	}
}
