/*
 * Holds values that Gson parses from JSON kept in SharedPreferences, filling each field whose name
 * matches a JSON key, so renaming a field breaks that mapping. como reads quest11, quest12 and
 * quest13 and passes them to AdManager.
 */
package com.renrilin.plan.wallpaper.airplanbestwallpaper;

public class AppConfig {
    public long bolton;
    public long delegated;
    public String lynn;
    public long midland;
    public String mona;
    public long nishith;
    public String quest11;
    public String quest12;
    public String quest13;
    public String quest14;
    public String quest15;
    public String quest16;
    public String quest21;
    public String quest22;
    public String quest23;
    public String quest24;
    public String quest25;
    public String quest26;
    public String quest31;
    public String quest32;
    public String quest33;
    public String quest34;
    public String quest35;
    public String quest36;
    public String skeptical;
    public long topeka;
    public String viswas;
}
