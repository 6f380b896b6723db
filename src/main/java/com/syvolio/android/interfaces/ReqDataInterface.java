package com.syvolio.android.interfaces;

import com.syvolio.android.base.BaseReqDataAsyncTask;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * What a BaseReqDataAsyncTask runs: getNetData off the main thread, then parseData with its result,
 * or hasException when either fails.
 */
public interface ReqDataInterface {

	/**
	 * Runs on a worker thread, so it must not touch views. Its return value is what parseData
	 * receives.
	 */
	String getNetData(String... params) throws IOException, TimeoutException;

	void parseData(String result) throws Exception;

	void hasException(BaseReqDataAsyncTask.ExceptionEnum exception);
}
