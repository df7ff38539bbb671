/*
 * Stand-in for the billing library (com.tjhello), which no registry here serves; billing services
 * are not rebuilt. Only the members that the app calls are here.
 */
package com.tjhello.lib.billing.base.info;

import java.util.List;

public class PurchaseHistoryInfo {
    private final List<ProductConfig> productList;

    public PurchaseHistoryInfo(List<ProductConfig> productList) {
        this.productList = productList;
    }

    public List<ProductConfig> getProductList() {
        return productList;
    }
}
