package com.welrano;

import com.google.android.vending.licensing.LicenseCheckerCallback;

class MyLicenseCheckerCallback implements LicenseCheckerCallback {
	public static final String TAG = "myBfgLib_" + MyLicenseCheckerCallback.class.getSimpleName();

	/**
	 * Read once at construction, so the shared instance must exist before this callback is built.
	 */
	private mybfglib myInst = mybfglib.GetSharedInstance();

	@Override
	public void allow(int reason) {
		if (myInst.isFinishing()) {
			// Don't update UI if Activity is finishing.
			return;
		}
	}

	@Override
	public void dontAllow(int reason) {
		if (myInst.isFinishing()) {
			// Don't update UI if Activity is finishing.
			return;
		}
	}

	@Override
	public void applicationError(int errorCode) {
		if (myInst.isFinishing()) {
			// Don't update UI if Activity is finishing.
			return;
		}
	}
}
