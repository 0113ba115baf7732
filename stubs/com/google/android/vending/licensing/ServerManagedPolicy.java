// Stand-in for Play licensing's policy that caches the server's answers; the refusing server gives
// it nothing to keep.
package com.google.android.vending.licensing;

import android.content.Context;

public class ServerManagedPolicy {
    public ServerManagedPolicy(Context context, AESObfuscator obfuscator) {
    }
}
