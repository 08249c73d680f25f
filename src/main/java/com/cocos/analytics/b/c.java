package com.cocos.analytics.b;

import android.content.Context;

import com.cocos.analytics.CAAgent;

final class c implements Runnable {

    private a a_4;

    c(a owner) {
        a_4 = owner;
    }

    public final void run() {
        if (a_4.f_2) {
            com.cocos.analytics.c.b.c("send heartbeat event");
            Context context = CAAgent.sharedInstance().getContext();
            if (context != null) {
                a_4.a(new com.cocos.analytics.a.e(context));
            }
        }
    }
}
