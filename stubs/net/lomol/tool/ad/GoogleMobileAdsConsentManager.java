/*
 * Stand-in for the ad consent helper, which no registry here serves: there is no consent form to
 * show, so consent is gathered at once and ads may be requested.
 */
package net.lomol.tool.ad;

import android.app.Activity;
import android.content.Context;

import consent.ConsentFormError;

public class GoogleMobileAdsConsentManager {
    private static GoogleMobileAdsConsentManager instance;
    private boolean gathered;

    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleMobileAdsConsentManager();
        }
        return instance;
    }

    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        gathered = true;
        listener.consentGatheringComplete(null);
    }

    public boolean canRequestAds() {
        return gathered;
    }

    public boolean isPrivacyOptionsRequired() {
        return false;
    }

    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(ConsentFormError error);
    }
}
