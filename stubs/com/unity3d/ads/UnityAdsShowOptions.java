// Stand-in for Unity Ads (an ad service, not served here): options of a show, none used.
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
