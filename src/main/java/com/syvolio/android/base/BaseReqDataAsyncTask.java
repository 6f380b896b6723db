/*
 * Runs a network request on a background thread through a ReqDataInterface and hands the outcome
 * back on the UI thread. Fetched text goes to parseData, while I/O errors, timeouts and parse
 * failures go to hasException with an ExceptionEnum value. A ProgressDialog can be shown during
 * the request. Cancelling it clears the shared isRun flag, which either stops the request from
 * being made or suppresses all callbacks afterwards. Execute the task with the request parameters
 * as String arguments.
 */
package com.syvolio.android.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.syvolio.android.interfaces.ReqDataInterface;
import com.syvolio.android.utils.Logger;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class BaseReqDataAsyncTask extends AsyncTask<String, Void, String> {
	// Marker strings that doInBackground returns instead of response text so onPostExecute can
	// tell which exception happened; matching is by string equality.
	private static final String NET_IO_EXCEPTION_FLAG = "NET_IO";
	private static final String NET_TIME_OUT_EXCEPTION_FLAG = "NET_TIME_OUT";
	private Context mContext;
	private ReqDataInterface reqDataInterface;
	// Package-private so DialogCancelListener can clear it. Every constructor sets it true, and
	// only a dialog cancel sets it false.
	boolean isRun;
	private boolean mIsDialogShow;//是否显示对话框，默认显示
	private boolean mISDialogCanCancel;//对话框是否能取消，默认可以
	private boolean isLog = true;//是否显示log日志，默认显示
	
	private ProgressDialog dialog;

	/******************************* 构造 **************************************/
	public BaseReqDataAsyncTask(Context mContext, ReqDataInterface reqDataInterface,boolean isDialogShow,boolean isDialogCanCancel,boolean isLog) {
		initC(mContext, reqDataInterface, isDialogShow, isDialogCanCancel, isLog);
	}
	
	// Defaults: the dialog is shown and can be cancelled; only logging is chosen by the caller.
	public BaseReqDataAsyncTask(Context mContext, ReqDataInterface reqDataInterface,boolean isLog) {
		initC(mContext, reqDataInterface, true, true, isLog);
	}
	
	public BaseReqDataAsyncTask(Context mContext, ReqDataInterface reqDataInterface,boolean isDialogShow,boolean isDialogCanCancel) {
		initC(mContext, reqDataInterface, isDialogShow, isDialogCanCancel, true);
	}
	
	// Defaults: dialog shown, cancellable, logging on.
	public BaseReqDataAsyncTask(Context mContext, ReqDataInterface reqDataInterface) {
		initC(mContext, reqDataInterface, true, true, true);
	}

	/**
	 * 真正的构造
	 */
	private void initC(Context mContext, ReqDataInterface reqDataInterface,
			boolean isDialogShow, boolean isDialogCanCancel, boolean isLog) {
		this.mContext = mContext;
		this.reqDataInterface = reqDataInterface;
		this.mIsDialogShow = isDialogShow;
		this.mISDialogCanCancel = isDialogCanCancel;
		this.isLog = isLog;
		isRun = true;
	}
	
	public void setReqDataInterface(ReqDataInterface reqDataInterface){
		this.reqDataInterface = reqDataInterface;
	}

	/******************************* 构造完成 **************************************/

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground, so the dialog is visible before the request
		// starts.
		if (mIsDialogShow) {
			dialogShow();
		}
	}
	
	private void dialogShow() {
		// mContext must be able to host a dialog, normally an Activity.
		dialog = new ProgressDialog(mContext);
		dialog.setMessage("加载数据信息...");
		dialog.setCancelable(mISDialogCanCancel);// 是否能取消
		dialog.setCanceledOnTouchOutside(mISDialogCanCancel);
		// When cancelling is allowed, the back key or a touch outside cancels the dialog, which
		// clears isRun through DialogCancelListener.
		dialog.setOnCancelListener(new DialogCancelListener(this));
		dialog.show();
	}

	private void dialogDismiss() {
		// Covers the case where the dialog was never created or was already closed by a cancel.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * http请求
	 */
	@Override
	protected String doInBackground(String... params) {
		// An empty string is returned when isRun is already false; onPostExecute then sees isRun
		// false and ignores it.
		String result = "";
		if (isRun) {
			try {
				result = reqDataInterface.getNetData(params);
				loglog(result);
			} catch (IOException e) {
				result = NET_IO_EXCEPTION_FLAG;
				e.printStackTrace();
			} catch (TimeoutException e) {
				result = NET_TIME_OUT_EXCEPTION_FLAG;
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		// The dialog is closed before any callback, whether or not the task was cancelled.
		if (mIsDialogShow) {
			dialogDismiss();
		}
		// Checked again because the dialog may have been cancelled while the request ran; the
		// request is not stopped, but its result is dropped.
		if (isRun) {
			if (NET_IO_EXCEPTION_FLAG.equals(result)) {// 网络异常
				reqDataInterface.hasException(ExceptionEnum.IO);
			} else if (NET_TIME_OUT_EXCEPTION_FLAG.equals(result)) {// 网络请求超时
				reqDataInterface.hasException(ExceptionEnum.TimeOut);
			} else {
				// Any exception from parseData, including runtime ones, is turned into a ParseData
				// report instead of reaching the UI thread uncaught.
				try {
					loglog("解析数据 -- start");
					reqDataInterface.parseData(result);
					loglog("解析数据 -- end");
				} catch (Exception e) {
					reqDataInterface.hasException(ExceptionEnum.ParseData);
					e.printStackTrace();
				}
			}
		}
	}

	private void loglog(String msg) {
		if (isLog) {
			// Prefixes the message with the context's class name, so mContext must not be null
			// while logging is on.
			Logger.e(mContext.getClass().getName() + " -- " + msg);
		}
	}

	public static enum ExceptionEnum {
		IO, TimeOut, ParseData, Other
	}

}
