/*
 * Response whose data lists activities, each with an id, name, logo, link and a choice flag.
 */
package com.norrilor.lecomcompnets.bean;

import java.util.List;

public class ActivityNumBean extends NormalRetStateBean {
    public List<Data> data;

    public static class Data {
        public int activity_id;
        public String activity_name;
        public String org_logo;
        public String activity_link;
        public boolean isChooseed;
    }
}
