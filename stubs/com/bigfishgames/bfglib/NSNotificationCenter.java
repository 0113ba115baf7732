// Stand-in for the publisher's SDK notification center, which this build leaves off: it posts nothing.
package com.bigfishgames.bfglib;

public class NSNotificationCenter {
    private static final NSNotificationCenter defaultCenter = new NSNotificationCenter();

    public static NSNotificationCenter defaultCenter() {
        return defaultCenter;
    }

    public void addObserver(Object observer, String selector, String name, Object object) {
    }

    public void removeObserver(Object observer) {
    }
}
