// Stand-in for the Facebook Audience Network SDK (an ad service, not reachable here): the error a banner with
// no ad reports.
package com.facebook.ads;

public class AdError {
}
