/*
 * Caches beans in a local SQLite file across five tables: home_datas, collect_datas, tack_datas,
 * project_datas and project_detail_datas. The constructor opens one writable handle, and the other
 * methods share that database field, so nothing can run after closeDatabase. The to*Values methods
 * turn a bean into ContentValues, which the save (insert), update and replace methods write. The
 * load methods walk a Cursor and copy columns back into new beans. Home score and time, and
 * channel time, are written as text and parsed with Long.parseLong when read back.
 */
package com.norsavio.twibid.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.google.gson.Gson;
import com.norsavio.twibid.model.ProjectDetailBean;
import com.norsavio.twibid.model.SubscribeBean;
import com.norsavio.twibid.model.TackBean;
import com.norsavio.twibid.model.TakeChannelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作
 */
public class CardDatabase {
	/** 数据库名称 */
	public static String DB_NAME = "cardinfo.db";
	/** 数据库版本号 */
	public static int DB_VERSION = 3;
	/** 数据库帮助类 */
	private TwibidDatabaseHelper dbHelper;
	/** 数据库 */
	public SQLiteDatabase database;

	/**
	 * The database is opened once here and kept in the database field for all later calls; the
	 * helper receives DB_NAME and DB_VERSION as they stand when the object is built.
	 */
	public CardDatabase(Context context) {
		dbHelper = new TwibidDatabaseHelper(context, DB_NAME, null,DB_VERSION);
		database = dbHelper.getWritableDatabase();
	}

	/** 关闭数据库 */
	public void closeDatabase() {
		// The handle is closed before its helper; afterwards every method that touches database
		// fails, so a new CardDatabase is needed to read or write again.
		database.close();
		dbHelper.close();
	}

	/** 清空所有表格 */
	public void clearAllTables() {
		// A null where clause deletes every row, but the five tables themselves remain, so later
		// saves and loads work on them unchanged.
		database.delete("collect_datas", null, null);
		database.delete("project_detail_datas", null, null);
		database.delete("home_datas", null, null);
		database.delete("project_datas", null, null);
		database.delete("tack_datas", null, null);
	}

	/** 读取首页数据库信息 */
	public List<SubscribeBean> loadHomeDatas() {
		List<SubscribeBean> list = new ArrayList<SubscribeBean>();
		// Takes the rows ordered by the time column, largest first; "limit 0,60" means offset 0
		// and count 60, so at most 60 items are returned.
		Cursor cursor = database.rawQuery("select * from home_datas order by time desc limit 0,60", null);
		while (cursor.moveToNext()) {
			SubscribeBean cardModel = new SubscribeBean();
			cardModel.setCount(cursor.getInt(cursor.getColumnIndex("count")));
			cardModel.setId(cursor.getString(cursor.getColumnIndex("id")));
			cardModel.setName(cursor.getString(cursor.getColumnIndex("name")));
			cardModel.setProjectName(cursor.getString(cursor.getColumnIndex("projectName")));
			// score and time come back as text and go through Long.parseLong, so null or
			// non-numeric text in either column throws NumberFormatException and no list is
			// returned.
			cardModel.setScore(Long.parseLong(cursor.getString(cursor.getColumnIndex("score"))));
			cardModel.setProjectType(cursor.getString(cursor.getColumnIndex("projectType")));
			cardModel.setcTime(cursor.getString(cursor.getColumnIndex("cTime")));
			cardModel.setTime(Long.parseLong(cursor.getString(cursor.getColumnIndex("time"))));
			cardModel.setType(cursor.getString(cursor.getColumnIndex("type")));
			cardModel.setBidder(cursor.getString(cursor.getColumnIndex("bidder")));
			cardModel.setArea(cursor.getString(cursor.getColumnIndex("area")));
			// The word column holds the keyword, matching toHomeValues, which writes getKeyword
			// into word.
			cardModel.setKeyword(cursor.getString(cursor.getColumnIndex("word")));
			cardModel.setBidCompany(cursor.getString(cursor.getColumnIndex("bidCompany")));
			cardModel.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
			list.add(cardModel);
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	/** 读取收藏表数据库信息 */
	public List<TackBean> loadCollectDatas() {
		List<TackBean> list = new ArrayList<TackBean>();
		// Same largest-time-first order as loadHomeDatas, but capped at 15 rows; isHC is read back
		// as text through setIsHc.
		Cursor cursor = database.rawQuery("select * from collect_datas order by time desc limit 0,15", null);
		while (cursor != null && cursor.moveToNext()) {
			TackBean tackBean = new TackBean();
			tackBean.setBidder(cursor.getString(cursor.getColumnIndex("bidder")));
			tackBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			tackBean.setProjectId(cursor.getString(cursor.getColumnIndex("projectId")));
			tackBean.setProjectName(cursor.getString(cursor.getColumnIndex("projectName")));
			tackBean.setProjectType(cursor.getString(cursor.getColumnIndex("projectType")));
			tackBean.setTime(cursor.getString(cursor.getColumnIndex("time")));
			tackBean.setIsHc(cursor.getString(cursor.getColumnIndex("isHC")));
			tackBean.setSubId(cursor.getString(cursor.getColumnIndex("subtake")));
			tackBean.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
			list.add(tackBean);
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	/** 读取自定义渠道信息 */
	public List<TakeChannelBean> loadTackDatas() {
		List<TakeChannelBean> list = new ArrayList<TakeChannelBean>();
		// Reads every channel row, with no limit, largest time first.
		Cursor cursor = database.rawQuery("select * from tack_datas order by time desc",null);
		while (cursor.moveToNext()) {
			TakeChannelBean takeChannelBean = new TakeChannelBean();
			takeChannelBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			takeChannelBean.setName(cursor.getString(cursor.getColumnIndex("name")));
			takeChannelBean.setBidder(cursor.getString(cursor.getColumnIndex("bidder")));
			takeChannelBean.setArea(cursor.getString(cursor.getColumnIndex("area")));
			takeChannelBean.setBidCompany(cursor.getString(cursor.getColumnIndex("bidCompany")));
			// createDate has no guard, so null or non-numeric text here throws
			// NumberFormatException.
			takeChannelBean.setCreateDate(Long.parseLong(cursor.getString(cursor.getColumnIndex("createDate"))));
			takeChannelBean.setIsNotice(cursor.getString(cursor.getColumnIndex("isNotice")));
			takeChannelBean.setIsSenior(cursor.getString(cursor.getColumnIndex("isSenior")));
			takeChannelBean.setUserId(cursor.getString(cursor.getColumnIndex("userId")));
			takeChannelBean.setKeyword(cursor.getString(cursor.getColumnIndex("keyWord")));
			takeChannelBean.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
			// Unlike createDate, time is guarded: text that StringUtil.isEmptyOrNull accepts
			// becomes 0, otherwise it is parsed, so stored "1500" gives 1500.
			if(StringUtil.isEmptyOrNull(cursor.getString(cursor.getColumnIndex("time")))) {
				takeChannelBean.setTime(0l);
			}else {
				takeChannelBean.setTime(Long.parseLong(cursor.getString(cursor.getColumnIndex("time"))));
			}
			list.add(takeChannelBean);
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	/**
	 * 加载渠道项目表
	 * @param subId
	 * @return 返回项目列表
	 */
	public List<TackBean> loadProjectDatas(String subId) {
		List<TackBean> list = new ArrayList<TackBean>();
		// Returns only rows whose subtake equals subId, which toProjectValues fills from its subId
		// argument, largest time first and at most 15.
		Cursor cursor = database.rawQuery("select * from project_datas where +subtake=? order by time desc limit 0,15", new String[]{ subId });
		while (cursor.moveToNext()) {
			TackBean tackBean = new TackBean();
			tackBean.setBidder(cursor.getString(cursor.getColumnIndex("bidder")));
			tackBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			tackBean.setProjectId(cursor.getString(cursor.getColumnIndex("projectId")));
			tackBean.setProjectName(cursor.getString(cursor.getColumnIndex("projectName")));
			tackBean.setProjectType(cursor.getString(cursor.getColumnIndex("projectType")));
			tackBean.setTime(cursor.getString(cursor.getColumnIndex("time")));
			tackBean.setHc(cursor.getString(cursor.getColumnIndex("isHC")));
			tackBean.setSubId(cursor.getString(cursor.getColumnIndex("subtake")));
			tackBean.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
			list.add(tackBean);
		}
		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	/**
	 * 查询项目详情数据表
	 * @param projectId
	 * @return 返回项目对象
	 */
	public ProjectDetailBean loadProjectDetail(final String projectId) {
		ProjectDetailBean pd =new ProjectDetailBean();
		// Rows for the project come in ascending time order, and only the first, the one with the
		// smallest time value, is copied into the bean.
		Cursor cursor = database.rawQuery("select * from project_detail_datas where projectId=? order by time", new String[] { projectId });
		// moveToFirst is false on an empty result, which leads to the null return, so callers must
		// check for null.
		if(cursor.moveToFirst()) {
			pd.setId(cursor.getString(cursor.getColumnIndex("id")));
			pd.setProjectId(cursor.getString(cursor.getColumnIndex("projectId")));
			pd.setProjectName(cursor.getString(cursor.getColumnIndex("projectName")));
			pd.setProjectType(cursor.getString(cursor.getColumnIndex("projectType")));
			pd.setTime(cursor.getString(cursor.getColumnIndex("time")));
			pd.setBidder(cursor.getString(cursor.getColumnIndex("bidder")));
			pd.setOrgCompany(cursor.getString(cursor.getColumnIndex("orgCompany")));
			pd.setProjectNo(cursor.getString(cursor.getColumnIndex("projectNo")));
			pd.setBidProxyAddress(cursor.getString(cursor.getColumnIndex("bidProxyAddress")));
			pd.setLinkMan(cursor.getString(cursor.getColumnIndex("linkMan")));
			pd.setTelephone(cursor.getString(cursor.getColumnIndex("telephone")));
			pd.setFax(cursor.getString(cursor.getColumnIndex("fax")));
			pd.setEmail(cursor.getString(cursor.getColumnIndex("email")));
			pd.setFileBuyStartDate(cursor.getString(cursor.getColumnIndex("fileBuyStartDate")));
			pd.setFileBuyEndDate(cursor.getString(cursor.getColumnIndex("fileBuyEndDate")));
			pd.setProjectStatus(cursor.getString(cursor.getColumnIndex("projectStatus")));
			pd.setProjectOpenDate(cursor.getString(cursor.getColumnIndex("projectOpenDate")));
			pd.setProjectIntro(cursor.getString(cursor.getColumnIndex("projectIntro")));
			pd.setData(cursor.getString(cursor.getColumnIndex("data")));
			pd.setIsHC(cursor.getString(cursor.getColumnIndex("isHC")));
			pd.setLogo(cursor.getString(cursor.getColumnIndex("logo")));
			pd.setMainSiteName(cursor.getString(cursor.getColumnIndex("mainSiteName")));
			// relationProject holds the JSON that toProjectDetailValues wrote with Gson;
			// ProjectDetailListType gives Gson the List<ProjectDetailBean> type to rebuild, and
			// stored text "null" yields a null list.
			pd.setRelationProject(new Gson().fromJson(cursor.getString(cursor.getColumnIndex("relationProject")),
					new ProjectDetailListType(this).getType()));
			// The cursor is closed whether a row was found or not; when there is none null is
			// returned.
			if (cursor != null) {
				cursor.close();
			}
		}else {
			cursor.close();
			pd = null;
		}
		return pd;
	}


	//*************************************** 数据查询 ****************************************//

	/** 查询首页数据库中是否有对应id的条项 */
	public boolean isHomeDataExist(final String id) {
		// An id that StringUtil.isEmptyOrNull accepts returns false without querying.
		if (!StringUtil.isEmptyOrNull(id)) {
			Cursor cursor = database.rawQuery("select * from home_datas where id=?", new String[] { id });
			// moveToNext is true when at least one row matches; the cursor is closed on both
			// branches before the result is returned.
			if (cursor.moveToNext()) {
				if (cursor != null) {
					cursor.close();
				}
				return true;
			} else {
				if (cursor != null) {
					cursor.close();
				}
				return false;
			}
		}
		return false;
	}

	/** 查询收藏表数据库中是否有对应id的条项 */
	public boolean isCollectDataExist(final String id) {
		// Same check as isHomeDataExist, against the id column of collect_datas.
		if (!StringUtil.isEmptyOrNull(id)) {
			Cursor cursor = database.rawQuery("select * from collect_datas where id=?", new String[] { id });
			if (cursor.moveToNext()) {
				if (cursor != null) {
					cursor.close();
				}
				return true;
			} else {
				if (cursor != null) {
					cursor.close();
				}
				return false;
			}
		}
		return false;
	}

	/** 查询渠道表数据库中是否有对应id的条项 */
	public boolean isTackDataExist(final String id) {
		// Same check as isHomeDataExist, against the id column of tack_datas.
		if (!StringUtil.isEmptyOrNull(id)) {
			Cursor cursor = database.rawQuery("select * from tack_datas where id=?", new String[] { id });
			if (cursor.moveToNext()) {
				if (cursor != null) {
					cursor.close();
				}
				return true;
			} else {
				if (cursor != null) {
					cursor.close();
				}
				return false;
			}
		}
		return false;
	}

	/** 查询项目数据库中是否有对应id的条项 */
	public boolean isProjectDataExist(final String id) {
		// Same check as isHomeDataExist, against the id column of project_datas.
		if (!StringUtil.isEmptyOrNull(id)) {
			Cursor cursor = database.rawQuery("select * from project_datas where id=?", new String[] { id });
			if (cursor.moveToNext()) {
				if (cursor != null) {
					cursor.close();
				}
				return true;
			} else {
				if (cursor != null) {
					cursor.close();
				}
				return false;
			}
		}
		return false;
	}

	//*************************************** 数据插入 ****************************************//

	/**
	 * 保存首页数据库数据
	 * @param cardModels
	 */
	public void saveHomeDatas(final List<SubscribeBean> cardModels) {
		// Each bean goes through saveHomeData, so beans with a null type are skipped; a null list
		// throws NullPointerException.
		for (SubscribeBean subscribeBean : cardModels) {
			saveHomeData(subscribeBean);
		}
	}

	/**
	 * 保存首页数据库对应数据
	 * @param cardModel
	 */
	public void saveHomeData(final SubscribeBean cardModel) {
		// Beans without a type are not stored; the rest go through replace rather than insert, so
		// a clash on a unique key swaps out the old row instead of failing.
		if (cardModel.getType() != null) {
			replaceHomeRecord(cardModel);
		}
	}

	/**
	 * 保存收藏表数据库所有数据
	 * @param list
	 */
	public void saveCollectDatas(final List<TackBean> list) {
		// One row is inserted per bean in list order, each as its own statement with no
		// surrounding transaction.
		for (TackBean tackBean : list) {
			saveCollectData(tackBean);
		}
	}

	/**
	 * 保存收藏表数据库对应数据
	 * @param tackBean
	 */
	public void saveCollectData(final TackBean tackBean) {
		// SQLiteDatabase.insert returns -1 instead of throwing when the row breaks a constraint,
		// and that result is dropped, so a clashing collect row is not saved and the caller is not
		// told; replaceCollectRecord overwrites instead.
		database.insert("collect_datas", null, toCollectValues(tackBean));
	}

	/**
	 * 保存渠道列表
	 * @param list
	 */
	public void saveTackDatas(final List<TakeChannelBean> list) {
		for (TakeChannelBean takeChannelBean : list) {
			saveTackData(takeChannelBean);
		}
	}

	/**
	 * 保存渠道
	 * @param takeChannelBean
	 */
	public void saveTackData(final TakeChannelBean takeChannelBean) {
		// Plain insert, as in saveCollectData; replaceTackRecord is the variant that overwrites a
		// clashing row.
		database.insert("tack_datas", null, toTackValues(takeChannelBean));
	}

	/**
	 * 保存项目表数据
	 * @param list
	 * @param subId
	 */
	public void saveProjectDatas(final List<TackBean> list, final String subId) {
		// Every bean is stored under the same subId, the value loadProjectDatas filters on.
		for (TackBean tackBean : list) {
			saveProjectData(tackBean, subId);
		}
	}

	/**
	 * 保存项目表数据
	 * @param tackBean
	 * @param subId
	 */
	public void saveProjectData(TackBean tackBean,final String subId) {
		database.insert("project_datas", null, toProjectValues(tackBean, subId));
	}

	/**
	 * 保存项目详情数据
	 * @param list
	 */
	public void saveProjectDetails(final List<ProjectDetailBean> list) {
		// Each detail goes through toProjectDetailValues, so its relationProject list is stored as
		// JSON text.
		for (ProjectDetailBean projectDetailBean : list) {
			saveProjectDetail(projectDetailBean);
		}
	}
	/**
	 * 保存项目详情数据
	 * @param projectDetailBean
	 */
	public void saveProjectDetail(ProjectDetailBean projectDetailBean) {
		database.insert("project_detail_datas", null, toProjectDetailValues(projectDetailBean));
	}

	//*************************************** 数据更新 ****************************************//


	//批量更新数据


	/**
	 * 更新数据
	 * @param values 更新的内容
	 * @param key 条件语句
	 * @param value 条件参数的值
	 */
	public void updateHomeData(ContentValues values, String key, String value) {
		// key is a where clause that must hold exactly one ? placeholder, since value is bound as
		// the only argument; key "id=?" with value "42" updates the rows whose id is 42.
		database.update("home_datas", values, key, new String[] { value });
	}

	/**
	 * 更新数据
	 * @param values 更新的内容
	 * @param key 条件语句
	 * @param value 条件参数的值
	 */
	public void updateCollectData(ContentValues values, String key, String value) {
		// Same contract as updateHomeData, applied to collect_datas.
		database.update("collect_datas", values, key, new String[] { value });
	}

	/**
	 * 更新数据
	 * @param values 更新的内容
	 * @param key 条件语句
	 * @param value 条件参数的值
	 */
	public void updateTackData(ContentValues values, String key, String value) {
		// Same contract as updateHomeData, applied to tack_datas.
		database.update("tack_datas", values, key, new String[] { value });
	}

	/**
	 * 更新数据
	 * @param values 更新的内容
	 * @param key 条件语句
	 * @param value 条件参数的值
	 */
	public void updateProjectData(ContentValues values, String key, String value) {
		// Same contract as updateHomeData, applied to project_datas.
		database.update("project_datas", values, key, new String[] { value });
	}

	/**
	 * 更新数据
	 * @param values 更新的内容
	 * @param key 条件语句
	 * @param value 条件参数的值
	 */
	public void updateProjectDetail(ContentValues values, String key, String value) {
		// Same contract as updateHomeData, applied to project_detail_datas.
		database.update("project_detail_datas", values, key, new String[] { value });
	}

	//单条更新数据


	/**
	 * 更新一条记录
	 * @param subscribeBean
	 */
	public void updateHomeRecord(SubscribeBean subscribeBean) {
		ContentValues contentValues = toHomeValues(subscribeBean);
		// Every column is rewritten from the bean in the row whose id equals getId(); when no row
		// has that id, nothing changes.
		database.update("home_datas", contentValues, "id=?", new String[] { subscribeBean.getId() });
	}

	/**
	 * 更新一条记录
	 * @param tackBean
	 */
	public void updateCollectRecord(TackBean tackBean) {
		ContentValues contentValues = toCollectValues(tackBean);
		// This matches on projectId rather than id, so every collect row with that projectId
		// receives all of the bean's values, its id included.
		database.update("collect_datas", contentValues, "projectId=?", new String[] { tackBean.getProjectId() });
	}

	/**
	 * 更新一条记录
	 * @param takeChannelBean
	 */
	public void updateTackRecord(TakeChannelBean takeChannelBean) {
		ContentValues contentValues = toTackValues(takeChannelBean);
		database.update("tack_datas", contentValues, "id=?", new String[] { takeChannelBean.getId() });
	}

	/**
	 * 更新一条记录
	 * @param tackBean
	 * @param subId
	 */
	public void updateProjectRecord(TackBean tackBean, String subId) {
		ContentValues contentValues = toProjectValues(tackBean, subId);
		// The row's subtake is overwritten with subId, so this can move a project row into another
		// channel's list.
		database.update("project_datas", contentValues, "id=?", new String[] { tackBean.getId() });
	}

	/**
	 * 更新一条记录
	 * @param projectDetailBean
	 */
	public void updateProjectDetailRecord(ProjectDetailBean projectDetailBean) {
		ContentValues contentValues = toProjectDetailValues(projectDetailBean);
		database.update("project_detail_datas", contentValues, "id=?", new String[] { projectDetailBean.getId() });
	}


	//**************************************** 数据删除 *****************************************//

	/**
	 * 删除数据
	 * @param key 未使用
	 * @param value id的值
	 */
	public void deleteHomeById(String key,String value) {
		// key is not read; the id is bound as an argument, and deleting an id that is absent
		// changes nothing.
		database.execSQL("delete from home_datas where id=?", new Object[] { value });
	}

	/**
	 * 删除数据
	 * @param key 未使用
	 * @param value id的值
	 */
	public void deleteCollectById(String key,String value) {
		database.execSQL("delete from collect_datas where id=?", new Object[] { value });
	}

	/**
	 * 删除数据
	 * @param key 未使用
	 * @param value id的值
	 */
	public void deleteTackById(String key,String value) {
		database.execSQL("delete from tack_datas where id=?", new Object[] { value });
	}

	/**
	 * 删除数据
	 * @param key 条件语句
	 * @param value 条件参数的值
	 */
	public void deleteProjects(String key,String[] value) {
		// key and value go straight to SQLiteDatabase.delete, so a null key with null values
		// deletes every project row.
		database.delete("project_datas", key, value);
	}

	/**
	 * 删除数据
	 * @param key 条件语句
	 * @param value 条件参数的值
	 */
	public void deleteProjectDetails(String key,String[] value) {
		// Same contract as deleteProjects, applied to project_detail_datas.
		database.delete("project_detail_datas", key, value);
	}

	//*************************************** 数据替换 ****************************************//

	/**
	 * 替换一条记录
	 * @param subscribeBean
	 */
	public void replaceHomeRecord(SubscribeBean subscribeBean) {
		ContentValues contentValues = toHomeValues(subscribeBean);
		// replace inserts the row after removing any row it clashes with on a unique key, so one
		// call both adds new items and refreshes existing ones.
		database.replace("home_datas", null, contentValues);
	}

	/**
	 * 替换一条记录
	 * @param tackBean
	 */
	public void replaceCollectRecord(TackBean tackBean) {
		ContentValues contentValues = toCollectValues(tackBean);
		database.replace("collect_datas", null, contentValues);
	}

	/**
	 * 替换一条记录
	 * @param tackBean
	 */
	public void replaceTackRecord(TakeChannelBean tackBean) {
		ContentValues contentValues = toTackValues(tackBean);
		// replace returns the new row id, or -1 when the write fails.
		long result = database.replace("tack_datas", null, contentValues);
		// That result and the channel id are logged at error level.
		Log.e("database", "返回值："+ result +"        id:" + tackBean.getId());
	}

	/**
	 * 替换一条记录
	 * @param tackBean
	 * @param subId
	 */
	public void replaceProjectRecord(TackBean tackBean,String subId) {
		ContentValues contentValues = toProjectValues(tackBean, subId);
		// The stored subtake comes from subId, not from the bean.
		database.replace("project_datas", null, contentValues);
	}

	/**
	 * 替换一条记录
	 * @param projectDetailBean
	 */
	public void replaceProjectDetailRecord(ProjectDetailBean projectDetailBean) {
		ContentValues contentValues = toProjectDetailValues(projectDetailBean);
		database.replace("project_detail_datas", null, contentValues);
	}

	//*************************************** 数据查询 ****************************************//

	/**
	 * 查询数据
	 * @param id
	 */
	public SubscribeBean loadHomeDataById(String id) {
		// The method starts from an empty bean, so an id with no row returns that empty bean
		// rather than null, unlike loadProjectDetail.
		SubscribeBean subscribeBean = new SubscribeBean();
		Cursor cursor = database.rawQuery("select * from home_datas where id=?", new String[] { id });
		// If several rows share the id, each overwrites the bean in turn and the last row read
		// wins.
		while (cursor.moveToNext()) {
			subscribeBean.setCount(cursor.getInt(cursor.getColumnIndex("count")));
			subscribeBean.setId(cursor.getString(cursor.getColumnIndex("id")));
			subscribeBean.setProjectName(cursor.getString(cursor.getColumnIndex("projectName")));
			// score and time are parsed as in loadHomeDatas, with the same NumberFormatException
			// on null or non-numeric text.
			subscribeBean.setScore(Long.parseLong(cursor.getString(cursor.getColumnIndex("score"))));
			subscribeBean.setProjectType(cursor.getString(cursor.getColumnIndex("projectType")));
			subscribeBean.setcTime(cursor.getString(cursor.getColumnIndex("cTime")));
			subscribeBean.setTime(Long.parseLong(cursor.getString(cursor.getColumnIndex("time"))));
			subscribeBean.setType(cursor.getString(cursor.getColumnIndex("type")));
			subscribeBean.setBidder(cursor.getString(cursor.getColumnIndex("bidder")));
			subscribeBean.setArea(cursor.getString(cursor.getColumnIndex("area")));
			// The word column goes into setWord here, whereas loadHomeDatas puts it into
			// setKeyword; name and logo are not read by this method.
			subscribeBean.setWord(cursor.getString(cursor.getColumnIndex("word")));
			subscribeBean.setBidCompany(cursor.getString(cursor.getColumnIndex("bidCompany")));
		}
		if (cursor != null) {
			cursor.close();
		}
		return subscribeBean;
	}

	//*************************************** 数据组合 ****************************************//

	/**
	 * 数据组合
	 * @param card
	 * @return
	 */
	public ContentValues toHomeValues(final SubscribeBean card) {
		ContentValues values = new ContentValues();
			values.put("id", card.getId());
			values.put("count", card.getCount());
			values.put("name", card.getName());
			values.put("projectName", card.getProjectName());
			// Appending "" stores score as text, so a score of 7 is written as "7", which the load
			// methods parse back with Long.parseLong.
			values.put("score", card.getScore() + "");
			values.put("projectType", card.getProjectType());
			values.put("cTime", card.getcTime());
			// card.getTime() + "" is never a null String (a null object becomes the text "null"),
			// so "0" is written only when StringUtil.isEmptyOrNull accepts that concatenated text.
			if(StringUtil.isEmptyOrNull(card.getTime() + "")) {
				values.put("time", "0");
			}else {
				values.put("time", card.getTime() + "");
			}
			values.put("type", card.getType());
			values.put("bidder", card.getBidder());
			values.put("area", card.getArea());
			values.put("word", card.getKeyword());
			values.put("bidCompany", card.getBidCompany());
			values.put("logo", card.getLogo());
		return values;
	}

	/**
	 * 数据组合
	 * @param tackBean
	 * @return
	 */
	public ContentValues toCollectValues(final TackBean tackBean) {
		ContentValues values = new ContentValues();
		// Column for column, this is the counterpart of loadCollectDatas; subtake takes the bean's
		// own subId.
		values.put("bidder", tackBean.getBidder());
		values.put("id", tackBean.getId());
		values.put("projectId", tackBean.getProjectId());
		values.put("projectName", tackBean.getProjectName());
		values.put("projectType", tackBean.getProjectType());
		values.put("time", tackBean.getTime());
		// isHc() is written to the isHC column, which both TackBean readers fetch back as text.
		values.put("isHC", tackBean.isHc());
		values.put("subtake", tackBean.getSubId());
		values.put("logo", tackBean.getLogo());
		return values;
	}

	/**
	 * 数据组合
	 * @param takeChannelBean
	 * @return
	 */
	public ContentValues toTackValues(final TakeChannelBean takeChannelBean) {
		ContentValues values = new ContentValues();
		// Columns match what loadTackDatas reads, including keyWord with a capital W.
		values.put("id", takeChannelBean.getId());
		values.put("name", takeChannelBean.getName());
		values.put("bidder", takeChannelBean.getBidder());
		values.put("area", takeChannelBean.getArea());
		values.put("bidCompany", takeChannelBean.getBidCompany());
		values.put("createDate", takeChannelBean.getCreateDate());
		values.put("isNotice", takeChannelBean.getIsNotice());
		values.put("isSenior", takeChannelBean.getIsSenior());
		values.put("userId", takeChannelBean.getUserId());
		values.put("keyWord", takeChannelBean.getKeyword());
		// time is written as text, which loadTackDatas either parses or turns into 0.
		values.put("time",takeChannelBean.getTime() + "");
		values.put("logo", takeChannelBean.getLogo());
		return values;
	}

	/**
	 * 数据组合
	 * @param tackBean
	 * @param subId
	 * @return
	 */
	public ContentValues toProjectValues(final TackBean tackBean,final String subId) {
		// Same columns as toCollectValues, except that subtake comes from the subId argument
		// instead of the bean.
		ContentValues values = new ContentValues();
		values.put("bidder", tackBean.getBidder());
		values.put("id", tackBean.getId());
		values.put("projectId", tackBean.getProjectId());
		values.put("projectName", tackBean.getProjectName());
		values.put("projectType", tackBean.getProjectType());
		values.put("time", tackBean.getTime());
		values.put("isHC", tackBean.isHc());
		values.put("subtake", subId);
		values.put("logo", tackBean.getLogo());
		return values;
	}

	/**
	 * 数据组合
	 * @param card
	 * @return
	 */
	public ContentValues toProjectDetailValues(final ProjectDetailBean card) {
		ContentValues values = new ContentValues();
		values.put("id", card.getId());
		values.put("projectId", card.getProjectId());
		values.put("projectName", card.getProjectName());
		values.put("projectType", card.getProjectType());
		values.put("time", card.getTime());
		values.put("bidder", card.getBidder());
		values.put("orgCompany", card.getOrgCompany());
		values.put("projectNo", card.getProjectNo());
		values.put("bidProxyAddress", card.getBidProxyAddress());
		values.put("linkMan", card.getLinkMan());
		values.put("telephone", card.getTelephone());
		values.put("fax", card.getFax());
		values.put("email", card.getEmail());
		values.put("fileBuyStartDate", card.getFileBuyStartDate());
		values.put("fileBuyEndDate", card.getFileBuyEndDate());
		values.put("projectStatus", card.getProjectStatus());
		values.put("projectOpenDate", card.getProjectOpenDate());
		values.put("projectIntro", card.getProjectIntro());
		values.put("data", card.getData());
		values.put("isHC", card.getIsHC());
		// Gson writes the list as JSON text; a null list becomes the text "null", which
		// loadProjectDetail turns back into null.
		values.put("relationProject", new Gson().toJson(card.getRelationProject()));
		values.put("mainSiteName", card.getMainSiteName());
		values.put("logo", card.getLogo());
		return values;
	}

}
