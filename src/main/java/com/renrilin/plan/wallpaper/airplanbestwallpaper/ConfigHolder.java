package com.renrilin.plan.wallpaper.airplanbestwallpaper;

/**
 * Pairs a landfill settings object with a long interval.
 */
public class ConfigHolder {
    public landfill settings;
    public long interval;
}
