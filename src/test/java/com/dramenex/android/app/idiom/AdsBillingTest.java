/*
 * Checks the ad-removal flow through the billing helper and PurchaseChecker. Without a purchase,
 * each main screen fills its ad container with an AdView and settings shows its ad section; a
 * valid ad-free order hides them, and clearing it in settings brings them back. It also checks
 * that a purchase made while MainActivity runs is acknowledged, saved and followed by a
 * WelActivity start. Invalid orders, consumables and values not made from this device's key are
 * ignored. Every test builds its orders on the same token, which the after-hook consumes.
 */
package com.dramenex.android.app.idiom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.dict.IdiomDatabase;

import billing.BillingHelper;
import billing.PurchaseChecker;

import com.dramenex.android.app.idiom.activity.DetailActivity;
import com.dramenex.android.app.idiom.activity.FavoriteActivity;
import com.dramenex.android.app.idiom.activity.MainActivity;
import com.dramenex.android.app.idiom.activity.SearchActivity;
import com.dramenex.android.app.idiom.activity.SetActivity;
import com.dramenex.android.app.idiom.activity.WelActivity;
import com.google.android.gms.ads.AdView;
import com.tjhello.lib.billing.base.info.ProductConfig;
import com.tjhello.lib.billing.base.info.PurchaseInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

public class AdsBillingTest extends AppTestBase {
    private static final String TOKEN = "token-1";

    @After
    public void consumePurchase() {
        // Consuming the token after each test keeps an order from one test from being reported to
        // the next.
        BillingHelper.consume(TOKEN);
    }

    @Test
    public void unpaidScreensShowTheBannerAndSettingsItsAdSection() throws InterruptedException {
        // MainActivity names its container adContainer; the other screens use ad_container.
        assertBanner(launch(MainActivity.class), R.id.adContainer);
        assertBanner(launch(DetailActivity.class, detailIntent()), R.id.ad_container);
        assertBanner(launch(FavoriteActivity.class), R.id.ad_container);
        assertBanner(launch(SearchActivity.class), R.id.ad_container);
        SetActivity set = launch(SetActivity.class);
        assertEquals(View.VISIBLE, set.findViewById(R.id.ad_section).getVisibility());
        assertEquals("$2.99", ((TextView) set.findViewById(R.id.price)).getText().toString());
    }

    @Test
    public void validOrderHidesTheAdsUntilSettingsClearsIt() {
        // The billing service owns the order before the app starts and reports it on start.
        BillingHelper.purchase(purchase("inapp-non-consumable", true));
        // This first launch is what receives the reported order and saves it; the screens launched
        // after it read the saved value.
        launch(MainActivity.class);
        assertTrue(PurchaseChecker.isPurchased(context()));

        assertHidden(launch(MainActivity.class).findViewById(R.id.adContainer));
        assertHidden(launch(DetailActivity.class, detailIntent()).findViewById(R.id.ad_container));
        assertHidden(launch(FavoriteActivity.class).findViewById(R.id.ad_container));
        assertHidden(launch(SearchActivity.class).findViewById(R.id.ad_container));
        // Built directly rather than through launch, so the test can pause, resume and destroy
        // this controller itself.
        ActivityController<SetActivity> settings = Robolectric.buildActivity(SetActivity.class).setup();
        View adSection = settings.get().findViewById(R.id.ad_section);
        assertHidden(adSection);

        settings.get().findViewById(R.id.rl_clear_ad).performClick();
        assertFalse(PurchaseChecker.isPurchased(context()));
        // The ad section shows again only after a pause and resume, so its visibility is read
        // after that cycle.
        settings.pause().resume();
        assertEquals(View.VISIBLE, adSection.getVisibility());
        settings.pause().stop().destroy();
    }

    @Test
    public void purchaseIsAcknowledgedSavedAndRestartsTheApp() {
        MainActivity main = launch(MainActivity.class);
        PurchaseInfo purchase = purchase("inapp-non-consumable", true);
        BillingHelper.purchase(purchase);
        assertTrue(purchase.isAcknowledged());
        assertTrue(PurchaseChecker.isPurchased(context()));
        Intent restart = nextStarted(main);
        assertEquals(WelActivity.class.getName(), restart.getComponent().getClassName());
        // The restart opens WelActivity in a new task that replaces the current one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    @Test
    public void onlyAValidAdFreeOrderAndThisDevicesValueCount() {
        BillingHelper.purchase(purchase("inapp-non-consumable", false));
        launch(MainActivity.class);
        assertFalse(PurchaseChecker.isPurchased(context()));
        // Consumed here so that the consumable below is the only order the helper holds.
        BillingHelper.consume(TOKEN);

        // A consumable is consumed, not saved as the ad-free purchase.
        MainActivity main = launch(MainActivity.class);
        PurchaseInfo consumable = purchase("inapp-consumable", true);
        BillingHelper.purchase(consumable);
        assertFalse(PurchaseChecker.isPurchased(context()));
        // A consumable starts no restart.
        assertEquals(null, nextStarted(main));

        // Neither a plain value nor the digest of another device's id joined with this package
        // matches encode(getKey), which uses this device's Android id followed by the package
        // name.
        PurchaseChecker.savePurchase(context(), "1");
        assertFalse(PurchaseChecker.isPurchased(context()));
        PurchaseChecker.savePurchase(context(), PurchaseChecker.encode("another device" + context().getPackageName()));
        assertFalse(PurchaseChecker.isPurchased(context()));
    }

    /**
     * Both product fields are dict_clear_ad; the type and the validity flag are what the tests
     * vary.
     */
    private static PurchaseInfo purchase(String type, boolean valid) {
        ProductConfig product = ProductConfig.build(type, "dict_clear_ad", "dict_clear_ad");
        return new PurchaseInfo(Collections.singletonList(product), TOKEN, "order-1", valid);
    }

    private static Intent detailIntent() {
        return new Intent(context(), DetailActivity.class).putExtra("ciyu", IdiomDatabase.findIdiom("一马当先"));
    }

    /**
     * Fails unless the first child of the container becomes, within the wait, an AdView whose text
     * reads AD.
     */
    private static void assertBanner(Activity activity, int containerId) throws InterruptedException {
        FrameLayout container = activity.findViewById(containerId);
        waitForBanner(container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals("AD", ((AdView) container.getChildAt(0)).getText().toString());
    }

    private static void assertHidden(View view) {
        assertEquals(View.GONE, view.getVisibility());
    }
}
