/*
 * Stand-in for the billing library (com.tjhello), which no registry here serves; billing services
 * are not rebuilt. Only the members that the app calls are here.
 */
package com.tjhello.lib.billing.base.listener;

import androidx.annotation.NonNull;

import com.tjhello.lib.billing.base.info.BillingEasyResult;
import com.tjhello.lib.billing.base.info.ProductInfo;
import com.tjhello.lib.billing.base.info.PurchaseHistoryInfo;
import com.tjhello.lib.billing.base.info.PurchaseInfo;

import java.util.List;

public interface BillingEasyListener {
    void onConnection(@NonNull BillingEasyResult result);

    void onDisconnected();

    void onQueryOrder(@NonNull BillingEasyResult result, @NonNull String type, @NonNull List<PurchaseInfo> purchaseInfoList);

    void onQueryOrderHistory(@NonNull BillingEasyResult result, @NonNull String type, @NonNull List<PurchaseHistoryInfo> purchaseHistoryInfoList);

    void onQueryProduct(@NonNull BillingEasyResult result, @NonNull List<ProductInfo> productInfoList);

    void onPurchases(@NonNull BillingEasyResult result, @NonNull List<PurchaseInfo> purchases);
}
