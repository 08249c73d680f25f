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
    private ScheduledExecutorService scheduler = null;
    // executor for uploading
    ExecutorService uploadExecutor = null;
    // future of the running upload task
    Future uploadFuture = null;

    // data to be manipulated
    private JSONArray pendingEvents = new JSONArray();
    private static final Object lock = new Object();

    // the flag for heartbeat feature
    boolean heartbeatEnabled = false;

    public a() {
        scheduler = Executors.newSingleThreadScheduledExecutor();

        scheduler.scheduleWithFixedDelay(new b(this),
                                         30, 30,
                                         TimeUnit.SECONDS);
        scheduler.scheduleWithFixedDelay(new c(this),
                                         60, 60,
                                         TimeUnit.SECONDS);

        uploadExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * destroy the uploader
     */
    public final void a() {
        com.cocos.analytics.c.b.c("destroy...");
        d();
        scheduler.shutdown();
        uploadExecutor.shutdown();
    }

    //------------------------------------------------
    // Event Handler methods
    //------------------------------------------------

    /**
     * Add an event to pending event list
     */
    public final void a(com.cocos.analytics.a.c event) {
        if (pendingEvents != null) {
            synchronized(lock) {
                pendingEvents.put(event.b());
                scheduler.execute(new e(this));
            }
        }
    }

    /**
     * Disable heartbeat, after this, there is no heartbeat event sent
     */

    public final void b() {
        heartbeatEnabled = false;
    }

    /**
     * Enable heartbeat for later usage
     */
    public final void c() {
        heartbeatEnabled = true;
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
        if (null == pendingEvents) return;

        synchronized (lock) {
            //flush event data to local database
            for (int i = 0; i < pendingEvents.length(); ++i) {
                try {
                    a("userEvent", pendingEvents.get(i).toString());
                } catch (JSONException e) {
                    com.cocos.analytics.c.b.a(e);
                }
            }

            pendingEvents = new JSONArray();
        }
    }
}
