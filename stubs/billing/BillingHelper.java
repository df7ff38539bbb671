/*
 * Stand-in for the billing library's helper (com.tjhello), which no registry here serves; billing
 * services are not rebuilt. It holds no purchase of its own, so the app is unpaid: only a test's
 * own call to purchase() gives it one.
 */
package billing;

import android.app.Activity;

import billing.dispatch.BillingDispatch;

import com.tjhello.lib.billing.base.info.BillingEasyResult;
import com.tjhello.lib.billing.base.info.ProductConfig;
import com.tjhello.lib.billing.base.info.ProductInfo;
import com.tjhello.lib.billing.base.info.PurchaseInfo;
import com.tjhello.lib.billing.base.listener.BillingEasyListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BillingHelper {
    private static final List<ProductConfig> products = new CopyOnWriteArrayList<>();
    private static final List<BillingEasyListener> listeners = new CopyOnWriteArrayList<>();
    private static final List<PurchaseInfo> owned = new CopyOnWriteArrayList<>();

    /** A product already registered under the same code is kept as it is. */
    public static void addProductConfig(ProductConfig config) {
        for (ProductConfig product : products) {
            if (product.getCode().equals(config.getCode())) {
                return;
            }
        }
        products.add(config);
    }

    public static void addListener(BillingEasyListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(BillingEasyListener listener) {
        listeners.remove(listener);
    }

    /** There is no service to bind to. */
    public static void init(Activity activity) {
    }

    /**
     * Reports the connection, then for each product type the owned purchases and the products.
     */
    public static void start() {
        BillingEasyResult ok = new BillingEasyResult(true, 0, "OK");
        for (BillingEasyListener listener : listeners) {
            listener.onConnection(ok);
            for (String type : types()) {
                List<PurchaseInfo> orders = new ArrayList<>();
                for (PurchaseInfo purchase : owned) {
                    if (hasType(purchase.getProductList(), type)) {
                        orders.add(purchase);
                    }
                }
                List<ProductInfo> infos = new ArrayList<>();
                for (ProductConfig config : products) {
                    if (type.equals(config.getType())) {
                        // No store prices the product here.
                        infos.add(new ProductInfo(config.getCode(), null));
                    }
                }
                BillingDispatch.dispatchQueryOrder(listener, ok, type, orders);
                BillingDispatch.dispatchQueryProduct(listener, ok, type, infos);
            }
        }
    }

    public static void consume(String purchaseToken) {
        for (PurchaseInfo purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                owned.remove(purchase);
            }
        }
    }

    public static void acknowledge(String purchaseToken) {
        for (PurchaseInfo purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                purchase.setAcknowledged(true);
            }
        }
    }

    /** A test's purchase: the service then owns it and tells the listeners. */
    public static void purchase(PurchaseInfo purchase) {
        owned.add(purchase);
        BillingEasyResult ok = new BillingEasyResult(true, 0, "OK");
        for (BillingEasyListener listener : listeners) {
            listener.onPurchases(ok, Collections.singletonList(purchase));
        }
    }

    private static List<String> types() {
        List<String> types = new ArrayList<>();
        for (ProductConfig config : products) {
            if (!types.contains(config.getType())) {
                types.add(config.getType());
            }
        }
        return types;
    }

    private static boolean hasType(List<ProductConfig> configs, String type) {
        for (ProductConfig config : configs) {
            if (type.equals(config.getType())) {
                return true;
            }
        }
        return false;
    }
}
