/*
 * Callback that DialogManager runs when a dialog close is requested.
 */
package com.huawei.android.sdk.drm;

public interface CloseListener {
    void onClose();
}
