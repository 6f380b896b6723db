/*
 * Defines an SQLite schema of five local tables and creates or rebuilds it through the Android
 * open-helper lifecycle. The public table and column name constants are the one source of names,
 * used both in the create statements here and by any code that queries these tables. The platform
 * calls onCreate when the database file is first opened and onUpgrade when the version passed to
 * the constructor is higher than the stored one. An upgrade drops all five tables and runs
 * onCreate again, so every stored row is lost on each version bump.
 */
package com.norsavio.twibid.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TwibidDatabaseHelper extends SQLiteOpenHelper
{

	/**
	 * Table names. Each is spliced straight into the create and drop statements, so renaming one
	 * here renames the table itself.
	 */
	public static final String homeDatasTable = "home_datas";

	public static final String collectDatasTable = "collect_datas";

	public static final String tackDatasTable = "tack_datas";

	public static final String projectDatasTable = "project_datas";

	public static final String projectDetailDatasTable = "project_detail_datas";

	/**
	 * Column names are shared across tables. For example, id, time and logo appear in several
	 * tables, so changing a value here changes it in every table that uses it.
	 */
	public static final String idColumn = "id";

	public static final String nameColumn = "name";

	public static final String projectNameColumn = "projectName";

	public static final String scoreColumn = "score";

	public static final String projectTypeColumn = "projectType";

	public static final String cTimeColumn = "cTime";

	public static final String timeColumn = "time";

	public static final String typeColumn = "type";

	public static final String bidderColumn = "bidder";

	public static final String areaColumn = "area";

	public static final String bidCompanyColumn = "bidCompany";

	public static final String countColumn = "count";

	public static final String projectIdColumn = "projectId";

	public static final String isHCColumn = "isHC";

	public static final String subtakeColumn = "subtake";

	public static final String keyWordColumn = "keyWord";

	public static final String createDateColumn = "createDate";

	public static final String bidTypeColumn = "bidType";

	public static final String isNoticeColumn = "isNotice";

	public static final String isSeniorColumn = "isSenior";

	public static final String userIdColumn = "userId";

	public static final String orgCompanyColumn = "orgCompany";

	public static final String projectNoColumn = "projectNo";

	public static final String bidProxyAddressColumn = "bidProxyAddress";

	public static final String linkManColumn = "linkMan";

	public static final String telephoneColumn = "telephone";

	public static final String faxColumn = "fax";

	public static final String emailColumn = "email";

	public static final String fileBuyStartDateColumn = "fileBuyStartDate";

	public static final String fileBuyEndDateColumn = "fileBuyEndDate";

	public static final String projectStatusColumn = "projectStatus";

	public static final String projectOpenDateColumn = "projectOpenDate";

	public static final String projectIntroColumn = "projectIntro";

	public static final String dataColumn = "data";

	public static final String relationProjectColumn = "relationProject";

	public static final String mainSiteNameColumn = "mainSiteName";

	public static final String wordColumn = "word";

	public static final String logoColumn = "logo";



	/**
	 * Passes all four arguments straight to SQLiteOpenHelper. The version number decides whether
	 * onUpgrade runs on open.
	 */
	public TwibidDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version)
	{
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The home table is keyed by id. Only count and cTime are integer columns; every other
		// column is varchar.
		String createHomeDatasTable = "create table if not exists " + homeDatasTable + "("
				+ countColumn + " integer," + idColumn + " varchar primary key," + nameColumn
				+ " varchar," + projectNameColumn + " varchar," + scoreColumn + " varchar,"
				+ projectTypeColumn + " varchar," + cTimeColumn + " integer," + timeColumn
				+ " varchar," + typeColumn + " varchar," + bidderColumn + " varchar," + areaColumn
				+ " varchar," + wordColumn + " varchar," + bidCompanyColumn + " varchar," + logoColumn + " varchar)";

		// Unlike the other tables, the collect table uses projectId as its primary key, so at most
		// one row can exist per project, while id is an ordinary column.
		String createCollectDatasTable = "create table if not exists " + collectDatasTable + "("
				+ idColumn + " varchar," + bidderColumn + " varchar," + projectIdColumn
				+ " varchar primary key," + projectNameColumn + " varchar," + projectTypeColumn
				+ " varchar," + timeColumn + " varchar," + isHCColumn + " varchar," + subtakeColumn
				+ " varchar," + logoColumn + " varchar)";

		String createTackDatasTable = "create table if not exists " + tackDatasTable + "("
				+ idColumn + " varchar primary key," + nameColumn + " varchar," + keyWordColumn
				+ " varchar," + timeColumn + " varchar," + bidderColumn + " varchar," + areaColumn
				+ " varchar," + bidCompanyColumn + " varchar," + countColumn + " integer,"
				+ bidTypeColumn + " varchar," + createDateColumn + " varchar," + isNoticeColumn
				+ " varchar," + isSeniorColumn + " varchar," + userIdColumn + " varchar," + logoColumn + " varchar)";

		// Same columns as the collect table, but keyed by id instead of projectId, so one project
		// may appear in several rows here.
		String createProjectDatasTable = "create table if not exists " + projectDatasTable + "("
				+ idColumn + " varchar primary key," + bidderColumn + " varchar," + projectIdColumn
				+ " varchar," + projectNameColumn + " varchar," + projectTypeColumn + " varchar,"
				+ timeColumn + " varchar," + isHCColumn + " varchar," + subtakeColumn + " varchar," + logoColumn + " varchar)";

		// Detail rows are keyed by id and carry the full project description, from contact fields
		// through to intro, data, relatedProject and site name.
		String createProjectDetailDatasTable = "create table if not exists "
				+ projectDetailDatasTable + "(" + idColumn + " varchar primary key,"
				+ projectIdColumn + " varchar," + projectNameColumn + " varchar," + projectTypeColumn
				+ " varchar," + timeColumn + " varchar," + bidderColumn + " varchar," + orgCompanyColumn + " varchar,"
				+ projectNoColumn + " varchar," + bidProxyAddressColumn + " varchar," + linkManColumn + " varchar,"
				+ telephoneColumn + " varchar," + faxColumn + " varchar," + emailColumn + " varchar,"
				+ fileBuyStartDateColumn + " varchar," + fileBuyEndDateColumn + " varchar,"
				+ projectStatusColumn + " varchar," + projectOpenDateColumn + " varchar,"
				+ projectIntroColumn + " varchar," + dataColumn + " varchar," + isHCColumn + " varchar,"
				+ relationProjectColumn + " varchar," + mainSiteNameColumn + " varchar," + logoColumn + " varchar)";

		// Runs the statements in order. Because each one uses "if not exists", re-running onCreate
		// on an existing schema leaves the tables and their data in place.
		db.execSQL(createHomeDatasTable);
		db.execSQL(createCollectDatasTable);
		db.execSQL(createTackDatasTable);
		db.execSQL(createProjectDatasTable);
		db.execSQL(createProjectDetailDatasTable);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// "if exists" lets the drops succeed even if a table was never created.
		String dropHomeDatasTable = "drop table if exists " + homeDatasTable;
		String dropCollectDatasTable = "drop table if exists " + collectDatasTable;
		String dropTackDatasTable = "drop table if exists " + tackDatasTable;
		String dropProjectDatasTable = "drop table if exists " + projectDatasTable;
		String dropProjectDetailDatasTable = "drop table if exists " + projectDetailDatasTable;
		db.execSQL(dropHomeDatasTable);
		db.execSQL(dropCollectDatasTable);
		db.execSQL(dropTackDatasTable);
		db.execSQL(dropProjectDatasTable);
		db.execSQL(dropProjectDetailDatasTable);
		// Rebuilds the empty tables after the drops. Without this call, the database would be left
		// with no tables at the new version.
		onCreate(db);
	}

}
