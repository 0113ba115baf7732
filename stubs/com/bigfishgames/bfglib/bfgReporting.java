// Stand-in for the publisher's SDK reporting, which this build leaves off: it sends and keeps nothing.
package com.bigfishgames.bfglib;

public class bfgReporting {
    private static final bfgReporting sharedInstance = new bfgReporting();

    public static bfgReporting sharedInstance() { return sharedInstance; }

    public String getEventData(int eventType) { return ""; }
    public void logData(int attribute, String data) {}
    public void logDataAppend(int attribute, String data) {}
    public void logDataIncrement(int attribute) {}
    public void logEvent(String eventName) {}
}
