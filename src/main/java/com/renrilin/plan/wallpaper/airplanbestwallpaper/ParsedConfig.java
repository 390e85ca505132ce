package com.renrilin.plan.wallpaper.airplanbestwallpaper;

public class ParsedConfig {
    long dailyViewCap = 0;
    long dailyClickCap = 0;
    long skipFirst = 0;
    long bridgeLimit = 0;
    long interval = 0;
    long deck = 0;
    String network = "";
    String unitId = "";

    /**
     * Expects at least eight comma-separated fields, with all spaces removed from each field. If
     * the first three are not whole numbers, or the fourth or fifth is blank, every value stays
     * zero or empty. Example: "1, 2, 3, 4, 0, 6, AbC, x y" gives 1, 2, 3, 4, interval 1, 6,
     * "abc", "xy".
     */
    public ParsedConfig(String entryLine){
        String[] splits = entryLine.split(",");
        if(splits.length > 7){
            if(isNumeric(splits[0].replace(" ", "")) &&
                    isNumeric(splits[1].replace(" ", "")) &&
                    isNumeric(splits[2].replace(" ", "")) &&
                    !splits[3].replace(" ", "").equals("") &&
                    !splits[4].replace(" ", "").equals("")){
                dailyViewCap = Long.parseLong(splits[0].replace(" ", ""));
                dailyClickCap = Long.parseLong(splits[1].replace(" ", ""));
                skipFirst = Long.parseLong(splits[2].replace(" ", ""));
                bridgeLimit = Long.parseLong(splits[3].replace(" ", ""));
                interval = Long.parseLong(splits[4].replace(" ", ""));
                // Raises interval to at least 1 for accepted input, so it is 0 only after a
                // rejection.
                if(interval < 1) interval = 1;
                deck = Long.parseLong(splits[5].replace(" ", ""));
                network = splits[6].replace(" ", "").toLowerCase();
                unitId = splits[7].replace(" ", "");
            } else{
                dailyViewCap = 0;
                dailyClickCap = 0;
                skipFirst = 0;
                bridgeLimit = 0;
                interval = 0;
                deck = 0;
                network = "";
                unitId = "";
            }
        } else{
            dailyViewCap = 0;
            dailyClickCap = 0;
            skipFirst = 0;
            bridgeLimit = 0;
            interval = 0;
            deck = 0;
            network = "";
            unitId = "";
        }
    }

    /**
     * Accepts an optional sign and digits within the long range. It rejects the empty string,
     * decimals and values that overflow.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
            return true;
        } catch(NumberFormatException e){
            return false;
        }
    }
}
