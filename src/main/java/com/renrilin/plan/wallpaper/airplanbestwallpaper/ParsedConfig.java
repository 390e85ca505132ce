package com.renrilin.plan.wallpaper.airplanbestwallpaper;

public class ParsedConfig {
    long first = 0;
    long second = 0;
    long third = 0;
    long fourth = 0;
    long sampleCount = 0;
    long sixth = 0;
    String lowerText = "";
    String text = "";

    /**
     * Expects at least eight comma-separated fields, with all spaces removed from each field. If
     * the first three are not whole numbers, or the fourth or fifth is blank, every value stays
     * zero or empty. Example: "1, 2, 3, 4, 0, 6, AbC, x y" gives 1, 2, 3, 4, sampleCount 1, 6,
     * "abc", "xy".
     */
    public ParsedConfig(String credentialsString){
        String[] splits = credentialsString.split(",");
        if(splits.length > 7){
            if(isNumeric(splits[0].replace(" ", "")) &&
                    isNumeric(splits[1].replace(" ", "")) &&
                    isNumeric(splits[2].replace(" ", "")) &&
                    !splits[3].replace(" ", "").equals("") &&
                    !splits[4].replace(" ", "").equals("")){
                first = Long.parseLong(splits[0].replace(" ", ""));
                second = Long.parseLong(splits[1].replace(" ", ""));
                third = Long.parseLong(splits[2].replace(" ", ""));
                fourth = Long.parseLong(splits[3].replace(" ", ""));
                sampleCount = Long.parseLong(splits[4].replace(" ", ""));
                // Raises sampleCount to at least 1 for accepted input, so it is 0 only after a
                // rejection.
                if(sampleCount < 1) sampleCount = 1;
                sixth = Long.parseLong(splits[5].replace(" ", ""));
                lowerText = splits[6].replace(" ", "").toLowerCase();
                text = splits[7].replace(" ", "");
            } else{
                first = 0;
                second = 0;
                third = 0;
                fourth = 0;
                sampleCount = 0;
                sixth = 0;
                lowerText = "";
                text = "";
            }
        } else{
            first = 0;
            second = 0;
            third = 0;
            fourth = 0;
            sampleCount = 0;
            sixth = 0;
            lowerText = "";
            text = "";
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
