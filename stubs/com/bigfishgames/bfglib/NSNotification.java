// Stand-in for the publisher's SDK notification, which this build never receives.
package com.bigfishgames.bfglib;

public class NSNotification {
}
