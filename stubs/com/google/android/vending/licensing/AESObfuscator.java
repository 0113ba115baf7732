// Stand-in for Play licensing's obfuscator of the policy's cache; the refusing server leaves nothing
// to obfuscate.
package com.google.android.vending.licensing;

public class AESObfuscator {
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
