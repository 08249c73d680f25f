/*
 * Every 60 seconds after a first 60-second delay on the uploader's scheduler, while heartbeat is
 * enabled and the agent has a context, queues a new event through the uploader. Queuing it also
 * schedules a flush.
 */
package com.cocos.analytics.b;

import android.content.Context;

import com.cocos.analytics.CAAgent;

final class c implements Runnable {

    private a uploader;

    c(a owner) {
        uploader = owner;
    }

    public final void run() {
        if (uploader.heartbeatEnabled) {
            com.cocos.analytics.c.b.c("send heartbeat event");
            Context context = CAAgent.sharedInstance().getContext();
            if (context != null) {
                uploader.a(new com.cocos.analytics.a.e(context));
            }
        }
    }
}
