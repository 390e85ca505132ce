// Stand-in for AdMob (an ad service, not served here): the state handed to the init listener.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
