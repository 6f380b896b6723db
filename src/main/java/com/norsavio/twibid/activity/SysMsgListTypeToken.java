/*
 * Captures BaseBean<List<SysMsgBean>> for Gson, the same type as SysMsgListReplyTypeToken, but
 * keeps a SysMsgListActivity reference instead of a handler.
 */
package com.norsavio.twibid.activity;

import com.google.gson.reflect.TypeToken;
import com.norsavio.twibid.model.BaseBean;
import com.norsavio.twibid.model.SysMsgBean;

import java.util.List;

class SysMsgListTypeToken extends TypeToken<BaseBean<List<SysMsgBean>>> {
	final SysMsgListActivity activity;

	SysMsgListTypeToken(SysMsgListActivity sysMsgListActivity) {
		this.activity = sysMsgListActivity;
	}
}
