/*
 * Stand-in for the billing library (com.tjhello), which no registry here serves; billing services
 * are not rebuilt. Only the members that the app calls are here.
 */
package com.tjhello.lib.billing.base.info;

import java.util.List;

public class PurchaseInfo {
    private final List<ProductConfig> productList;
    private final String purchaseToken;
    private final String orderId;
    private final boolean valid;
    private boolean acknowledged;

    public PurchaseInfo(List<ProductConfig> productList, String purchaseToken, String orderId, boolean valid) {
        this.productList = productList;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }

    public List<ProductConfig> getProductList() {
        return productList;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public String getOrderId() {
        return orderId;
    }
}
