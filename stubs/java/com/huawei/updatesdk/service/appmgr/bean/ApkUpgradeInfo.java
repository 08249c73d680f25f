/*
 * Stand-in for the update SDK's description of a newer version.
 */
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
