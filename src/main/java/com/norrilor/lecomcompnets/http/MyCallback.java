/*
 * Retrofit callback base that logs each request's URL. On failure it also shows a toast and prints
 * the stack trace, unless Utils.isFastClick("fail", 2500) returns true.
 */
package com.norrilor.lecomcompnets.http;

import android.util.Log;

import com.norrilor.lecomcompnets.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class MyCallback<T> implements Callback<T> {

    /**
     * Only logs; subclasses override this to use the response and may call super to keep the log
     * line.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Log.d("MyCallback", ""+call.request().url());
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.d("MyCallback err", ""+call.request().url());
        if (!Utils.isFastClick("fail", 2500)) {
            Utils.showToast("网络出了点小问题" + "-->");
            t.printStackTrace();
        }
    }
}
