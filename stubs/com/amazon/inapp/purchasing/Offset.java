// Stand-in for Amazon's in-app purchasing offset: where the purchase updates start.
package com.amazon.inapp.purchasing;

public final class Offset {
    public static final Offset BEGINNING = new Offset();
}
