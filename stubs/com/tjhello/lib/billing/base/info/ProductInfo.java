/*
 * Stand-in for the billing library (com.tjhello), which no registry here serves; billing services
 * are not rebuilt. Only the members that the app calls are here.
 */
package com.tjhello.lib.billing.base.info;

public class ProductInfo {
    private final String code;
    private final String price;

    public ProductInfo(String code, String price) {
        this.code = code;
        this.price = price;
    }

    public String getCode() {
        return code;
    }

    public String getPrice() {
        return price;
    }
}
