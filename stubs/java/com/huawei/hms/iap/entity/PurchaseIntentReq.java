/*
 * Stand-in for the HMS purchase request.
 */
package com.huawei.hms.iap.entity;

/**
 * Unlike the HMS class, only developerPayload can be read back here.
 */
public class PurchaseIntentReq {

    private int priceType;
    private String productId;
    private String developerPayload;

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
