// Stand-in for Google Mobile Ads (an ad service, not reachable here): banner sizes.
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER
}
