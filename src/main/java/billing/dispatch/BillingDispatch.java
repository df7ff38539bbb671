/*
 * Static helpers that hand billing results to a BillingEasyListener. Only the query-order,
 * order-history and product methods reach the listener; the other methods return without acting.
 * No fields are kept, so each call is independent and runs on the caller's thread.
 */
package billing.dispatch;

import com.tjhello.lib.billing.base.info.BillingEasyResult;
import com.tjhello.lib.billing.base.listener.BillingEasyListener;

import java.util.List;

public abstract class BillingDispatch {

    public static void dispatchConsume(BillingEasyListener listener, BillingEasyResult billingEasyResult, String token) {
    }

    public static void dispatchAcknowledge(BillingEasyListener listener, BillingEasyResult billingEasyResult) {
    }

    public static void dispatchConsumeToken(BillingEasyListener listener, BillingEasyResult billingEasyResult, String token) {
    }

    public static void dispatchDisconnected(BillingEasyListener listener) {
    }

    public static void dispatchQueryPurchases(BillingEasyListener listener, BillingEasyResult billingEasyResult, List list) {
    }

    public static void dispatchQueryOrder(BillingEasyListener listener, BillingEasyResult billingEasyResult, String productType, List list) {
        // A null listener throws NullPointerException here and in the other forwarding methods.
        listener.onQueryOrder(billingEasyResult, productType, list);
    }

    public static void dispatchQueryPurchaseHistory(BillingEasyListener listener, BillingEasyResult billingEasyResult, List list) {
    }

    /**
     * Forwards the result, product type and list unchanged to onQueryOrderHistory.
     */
    public static void dispatchQueryOrderHistory(BillingEasyListener listener, BillingEasyResult result, String productType, List list) {
        listener.onQueryOrderHistory(result, productType, list);
    }

    public static void dispatchQueryDetails(BillingEasyListener listener, BillingEasyResult billingEasyResult, List list) {
    }

    /**
     * Passes only the result and the list on, because onQueryProduct takes just those two
     * arguments here.
     */
    public static void dispatchQueryProduct(BillingEasyListener listener, BillingEasyResult billingEasyResult, String productType, List list) {
        listener.onQueryProduct(billingEasyResult, list);
    }

    public static void dispatchQueryHistoryDetails(BillingEasyListener listener, BillingEasyResult billingEasyResult, List list) {
    }
}
