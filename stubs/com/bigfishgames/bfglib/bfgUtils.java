// Stand-in for the publisher's SDK utilities, which this build leaves off: no app identifier is set.
package com.bigfishgames.bfglib;

public class bfgUtils {
    public static String getAppIdentifier() {
        return "";
    }
}
