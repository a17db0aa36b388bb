/*
 * Runs each callback's workToDo in order on a background thread, then, once all have finished,
 * calls each callback's onComplete on the UI thread.
 */
package com.gallarel.cockroachsmasher.async;

import android.os.AsyncTask;

public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Integer, Boolean> 
{
	IAsyncCallback[] _params;
	
	@Override
	protected Boolean doInBackground(final IAsyncCallback... params)
	{
		_params = params;
		for(IAsyncCallback callback : _params)
		{
			callback.workToDo();
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) 
	{
		for(IAsyncCallback callback : _params)
		{
			callback.onComplete();
		}
	}
}
