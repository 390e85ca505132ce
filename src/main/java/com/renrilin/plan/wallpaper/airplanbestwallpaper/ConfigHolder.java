package com.renrilin.plan.wallpaper.airplanbestwallpaper;

/**
 * Pairs an AppConfig (addition) with its long version (tread).
 */
public class ConfigHolder {
    public AppConfig addition;
    public long tread;
}
