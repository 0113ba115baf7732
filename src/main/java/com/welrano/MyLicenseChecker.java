/*
 * Builds a licensing checker for the shared mybfglib instance and runs the access check on
 * request, with results sent to a MyLicenseCheckerCallback.
 */
package com.welrano;

import android.provider.Settings;

import com.bigfishgames.bfglib.BuildConfig;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

class MyLicenseChecker {
	private LicenseCheckerCallback mLicenseCheckerCallback;

	private LicenseChecker mChecker;
	private mybfglib myInst = null;

	MyLicenseChecker() {
		myInst = mybfglib.GetSharedInstance();

		String deviceId = Settings.Secure.getString( myInst.getContentResolver(), Settings.Secure.ANDROID_ID);

		mLicenseCheckerCallback = new MyLicenseCheckerCallback();
		mChecker = new LicenseChecker( myInst, 
				new ServerManagedPolicy(myInst, new AESObfuscator( BuildConfig.gSalt, myInst.getPackageName(), deviceId)), 
				"YOUR_BASE64_PUBLIC_KEY" );
	}

	void doCheck() {
		mChecker.checkAccess(mLicenseCheckerCallback);
	}
}
