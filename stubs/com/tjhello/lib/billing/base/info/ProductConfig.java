/*
 * Stand-in for the billing library (com.tjhello), which no registry here serves; billing services
 * are not rebuilt. Only the members that the app calls are here.
 */
package com.tjhello.lib.billing.base.info;

public class ProductConfig {
    private final String type;
    private final String code;

    private ProductConfig(String type, String code) {
        this.type = type;
        this.code = code;
    }

    /** The type ("inapp-consumable", "inapp-non-consumable" or "subs"), the product code and its base plan. */
    public static ProductConfig build(String type, String code, String basePlanId) {
        // basePlanId is dropped here; the library keeps it with the config.
        return new ProductConfig(type, code);
    }

    public String getType() {
        return type;
    }

    public String getCode() {
        return code;
    }
}
