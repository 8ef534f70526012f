// Stand-in for the Facebook Audience Network SDK (an ad service, not reachable here): an ad that a listener hears of.
package com.facebook.ads;

public interface Ad {
}
