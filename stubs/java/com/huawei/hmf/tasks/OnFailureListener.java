/*
 * Stand-in for the HMS task failure callback.
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
