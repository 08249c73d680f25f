package com.cocos.analytics.b;

import com.cocos.analytics.CAAgent;

final class e implements Runnable {
    // uploader instance
    private a uploader;

    /**
     * Constructor, holding the uploader instance
     *
     * @param owner uploader to hold
     */
    e(a owner) {
        uploader = owner;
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
        uploader.d();

        if (0 == f.c()) {
            return;
        }

        if (uploader.uploadFuture == null || uploader.uploadFuture.isDone()) {
            uploader.uploadFuture = uploader.uploadExecutor.submit(new d(uploader));
        }
    }
}
