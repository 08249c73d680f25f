package com.cocos.analytics.b;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Uploader for events
 *
 * A timer periodically writes pending events to the local database and starts an upload.
 * A heartbeat timer is always scheduled, but only sends events while the heartbeat is enabled.
 *
 */
public final class a {

    // scheduler for periodically tasks
    private ScheduledExecutorService a = null;
    // executor for uploading
    ExecutorService b_3 = null;
    // future of the running upload task
    Future c = null;

    // data to be manipulated
    private JSONArray d = new JSONArray();
    private static final Object e = new Object();

    // the flag for heartbeat feature
    boolean f_2 = false;

    public a() {
        a = Executors.newSingleThreadScheduledExecutor();

        a.scheduleWithFixedDelay(new b(this),
                                         30, 30,
                                         TimeUnit.SECONDS);
        a.scheduleWithFixedDelay(new c(this),
                                         60, 60,
                                         TimeUnit.SECONDS);

        b_3 = Executors.newSingleThreadExecutor();
    }

    /**
     * destroy the uploader
     */
    public final void a() {
        com.cocos.analytics.c.b.c("destroy...");
        d();
        a.shutdown();
        b_3.shutdown();
    }

    //------------------------------------------------
    // Event Handler methods
    //------------------------------------------------

    /**
     * Add an event to pending event list
     */
    public final void a(com.cocos.analytics.a.c event) {
        if (d != null) {
            synchronized(e) {
                d.put(event.b());
                a.execute(new e(this));
            }
        }
    }

    /**
     * Disable heartbeat, after this, there is no heartbeat event sent
     */

    public final void b() {
        f_2 = false;
    }

    /**
     * Enable heartbeat for later usage
     */
    public final void c() {
        f_2 = true;
    }

    //------------------------------------------------
    // Database write methods
    //------------------------------------------------

    /**
     * Adds a record to the local database.
     *
     * @param dataKey the key for local storage
     * @param content event detail data in JSON
     */
    private synchronized void a(String dataKey,
                                                  String content) {
        if (false == f.b()) {
            com.cocos.analytics.c.b.b("addRecordToDataBase, database init failed!");
            return;
        }

        f.a(dataKey, a(content));
    }

    /**
     * Convert the String to UTF8 byte array
     *
     * @param string data string
     * @return UTF8 encoded byte array
     */
    private static byte[] a(String string) {
        byte[] bytes = null;

        if (string != null) {
            try {
                bytes = string.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                // ignored
            }
        }
        return bytes;
    }

    /**
     * Just used for write pending event data to local database
     */
    final void d() {
        if (null == d) return;

        synchronized (e) {
            //flush event data to local database
            for (int i = 0; i < d.length(); ++i) {
                try {
                    a("userEvent", d.get(i).toString());
                } catch (JSONException e) {
                    com.cocos.analytics.c.b.a(e);
                }
            }

            d = new JSONArray();
        }
    }
}
