/*
 * Stand-in for the billing library (com.tjhello), which no registry here serves; billing services
 * are not rebuilt. Only the members that the app calls are here.
 */
package com.tjhello.lib.billing.base.info;

public class BillingEasyResult {
    public final boolean isSuccess;
    public final int responseCode;
    public final String responseMsg;

    public BillingEasyResult(boolean isSuccess, int responseCode, String responseMsg) {
        this.isSuccess = isSuccess;
        this.responseCode = responseCode;
        this.responseMsg = responseMsg;
    }
}
