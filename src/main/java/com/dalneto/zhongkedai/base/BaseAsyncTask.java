package com.dalneto.zhongkedai.base;

import android.os.AsyncTask;

/**
 * The app's AsyncTask: start, startTask and executeTask all run it on the shared thread pool,
 * so that several screens' requests go on at once.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	@SuppressWarnings("unchecked")
	public AsyncTask<Params, Progress, Result> start(Params... params) {
		// a raw task started with no arguments gets an Object[]; its doInBackground casts to Void[]
		if (params.length == 0 && params.getClass() == Object[].class) {
			params = (Params[]) new Void[0];
		}
		return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
	}

	public AsyncTask<Params, Progress, Result> startTask(Params... params) {
		return start(params);
	}

	public AsyncTask<Params, Progress, Result> executeTask(Params... params) {
		return start(params);
	}
}
