/*
 * Per-channel settings an implementer must supply: ids, a start number, related goods and a share
 * URL.
 */
package com.norrilor.lecomcompnets;

/**
 * 各渠道配置
 */
public interface IAppConfig {

  String getAppId();
  String getPhenixLevel();

  int getStartNum();
  String[] getAppRelatedGoods();
  String getWxShareUrl();
  String getWxId();

  @Deprecated
  String getHmsCPId();
  @Deprecated
  String getHmsAppId();
}
