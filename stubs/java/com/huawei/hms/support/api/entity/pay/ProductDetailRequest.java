/*
 * Stand-in for the HMS product detail query.
 */
package com.huawei.hms.support.api.entity.pay;

public class ProductDetailRequest {
    public String merchantId;
    public String applicationID;
    public String productNos;
    public String requestId;
}
