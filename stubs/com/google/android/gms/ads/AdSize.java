// Stand-in for the ad service SDK's banner sizes, which no registry here serves: only the standard banner.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
