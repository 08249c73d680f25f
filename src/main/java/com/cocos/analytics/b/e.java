package com.cocos.analytics.b;

import com.cocos.analytics.CAAgent;

final class e implements Runnable {
    // uploader instance
    private a a_4;

    /**
     * Constructor, holding the uploader instance
     *
     * @param owner uploader to hold
     */
    e(a owner) {
        a_4 = owner;
    }

    /**
     * Writes pending events to the database and starts an upload if records are stored
     */
    public final void run() {
        com.cocos.analytics.c.b.c("checkAndUploadLog");

        if (!CAAgent.isInited()) {
            return;
        }

        if (false == f.b()) {
            f.a();
        }

        if (false == f.b()) {
            com.cocos.analytics.c.b.b("checkAndUploadLog, database is not open!");
            return;
        }

        // write pending data into database
        a_4.d();

        if (0 == f.c()) {
            return;
        }

        if (a_4.c == null || a_4.c.isDone()) {
            a_4.c = a_4.b_3.submit(new d(a_4));
        }
    }
}
