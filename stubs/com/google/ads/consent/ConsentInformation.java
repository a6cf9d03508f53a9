// Stand-in for the Google consent SDK, which is not served: the status is the one stored in the
// app's default SharedPreferences under "consent_status", UNKNOWN when none is stored.
package com.google.ads.consent;

import android.content.Context;
import android.preference.PreferenceManager;

public class ConsentInformation {
    private final Context context;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(PreferenceManager.getDefaultSharedPreferences(context)
                .getString("consent_status", ConsentStatus.UNKNOWN.name()));
    }
}
