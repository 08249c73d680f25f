/*
 * Callback for HttpManager results: onSuccess must be implemented, while onDone and onFail do
 * nothing unless overridden.
 */
package com.norrilor.lecomcompnets.http;

public abstract class OkHttpListener {
	
	public void onDone() {

	}

	public abstract void onSuccess(int statu, String result);
	
	public void onFail(int statu, String msg) {

	}
}
