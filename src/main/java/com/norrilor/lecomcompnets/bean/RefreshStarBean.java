/*
 * Response whose data reuses DuiHuanMaBean.Data, a single coin delta.
 */
package com.norrilor.lecomcompnets.bean;

public class RefreshStarBean extends NormalRetStateBean {
    public DuiHuanMaBean.Data data;
}
