/*
 * Response whose data lists apps by id and bundle id, both held as strings.
 */
package com.norrilor.lecomcompnets.bean;

import java.util.List;

public class LEVersionBean extends NormalRetStateBean {
    public List<Data> data;

    public static class Data {
        public String app_id;
        public String app_bundle_id;
    }
}
