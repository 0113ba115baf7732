// Stand-in for Play licensing's checker. Its licence server always refuses: every check answers
// dontAllow, as for an unlicensed copy.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
    public static final int NOT_LICENSED = 0x0231;

    public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
    }

    /**
     * Always refuses, unlike Play licensing, which asks the licence server.
     */
    public void checkAccess(LicenseCheckerCallback callback) {
        callback.dontAllow(NOT_LICENSED);
    }
}
