// Stand-in for the publisher's SDK settings, which this build leaves off: no setting is stored, so
// each getter gives the default that it is handed.
package com.bigfishgames.bfglib;

public class bfgSettings {
    public static String getString(String key, String defaultValue) { return defaultValue; }
    public static int getInteger(String key, int defaultValue) { return defaultValue; }
    public static long getLong(String key, long defaultValue) { return defaultValue; }
    public static boolean getBoolean(String key, boolean defaultValue) { return defaultValue; }
    public static double getDouble(String key, double defaultValue) { return defaultValue; }
}
