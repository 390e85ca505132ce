package com.renrilin.plan.wallpaper.airplanbestwallpaper;

/**
 * Pairs a landfill config (addition) with its long version (tread).
 */
public class rash {
    public landfill addition;
    public long tread;
}
