/*
 * Process-wide singleton holding a single CloseListener; closeDialog forwards a close request to
 * whichever listener setListener last registered, then logs it.
 */
package com.huawei.android.sdk.drm;

import android.util.Log;

public final class DialogManager {

    private static DialogManager instance;

    private static final Object lock = new Object();

    private boolean listenerSet = false;

    private CloseListener listener;

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new DialogManager();
            }
            return instance;
        }
    }

    public void closeDialog() {
        // Reads the field once, so the null check and the onClose call use the same listener.
        CloseListener current = listener;
        if (current != null) {
            current.onClose();
        }
        Log.d("DRM_SDK", "closeDialog");
    }

    public void setListener(CloseListener listener) {
        this.listener = listener;
        // Passing null clears the listener and makes isListenerSet return false.
        listenerSet = (listener != null);
    }

    public boolean isListenerSet() {
        return listenerSet;
    }

}
