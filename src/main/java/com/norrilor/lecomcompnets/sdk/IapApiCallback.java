/*
 * Generic callback: onSuccess receives the result, and onFail receives the exception.
 */
package com.norrilor.lecomcompnets.sdk;

public interface IapApiCallback<T> {
    void onSuccess(T result);
    void onFail(Exception e);
}
