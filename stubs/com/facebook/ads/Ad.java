// Stand-in for Facebook Audience Network's Ad (an ad service's SDK, not served here).
package com.facebook.ads;

public interface Ad {
}
