// Stand-in for the publisher's SDK build constants: the salt that the licence check and the
// expansion downloader obfuscate with.
package com.bigfishgames.bfglib;

public final class BuildConfig {
    public static final byte[] gSalt = new byte[] {
        12, -57, 3, 91, -104, 66, 7, -23, 40, 88, -5, 19, 77, -120, 2, 35, -66, 54, 101, -9
    };
}
