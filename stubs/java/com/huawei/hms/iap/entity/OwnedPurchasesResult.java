/*
 * Stand-in for the HMS owned-purchases answer: the product ids owned.
 */
package com.huawei.hms.iap.entity;

import java.util.List;

public class OwnedPurchasesResult {

    private final List<String> itemList;

    public OwnedPurchasesResult(List<String> itemList) {
        this.itemList = itemList;
    }

    public List<String> getItemList() {
        return itemList;
    }
}
