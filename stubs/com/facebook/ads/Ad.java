// Stand-in for Audience Network (an ad service, not served here): any ad the listener hears of.
package com.facebook.ads;

public interface Ad {
}
