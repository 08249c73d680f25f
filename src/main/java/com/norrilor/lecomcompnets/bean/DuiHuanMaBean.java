/*
 * Response whose data holds a coin delta; RefreshStarBean reuses this Data.
 */
package com.norrilor.lecomcompnets.bean;

public class DuiHuanMaBean extends NormalRetStateBean {
    public Data data;

    public static class Data {
        public int delta_coin;
    }
}
