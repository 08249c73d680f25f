/*
 * Response whose data lists apps with their id, name, status and bundle id.
 */
package com.norrilor.lecomcompnets.bean;

import java.util.List;

public class AppVersionListBean extends NormalRetStateBean {
    public List<Data> data;

    public static class Data {
        public int app_id;
        public String app_name;
        public String app_status;
        public String app_bundle_id;
    }
}
