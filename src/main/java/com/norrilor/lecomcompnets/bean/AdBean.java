/*
 * Response carrying one launch ad: its activity id, link and picture.
 */
package com.norrilor.lecomcompnets.bean;

public class AdBean extends NormalRetStateBean {
    public Data data;

    public static class Data {
        public String activity_id;
        public String activity_link;
        public String launch_ad_pic;
    }
}
