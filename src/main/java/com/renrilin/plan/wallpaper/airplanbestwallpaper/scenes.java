package com.renrilin.plan.wallpaper.airplanbestwallpaper;

public class scenes {
    long granny = 0;
    long daniels = 0;
    long remarks = 0;
    long harvard = 0;
    long sampled = 0;
    long deck = 0;
    String obscene = "";
    String timeout = "";

    /**
     * Expects at least eight comma-separated fields, with all spaces removed from each field. If
     * the first three are not whole numbers, or the fourth or fifth is blank, every value stays
     * zero or empty. Example: "1, 2, 3, 4, 0, 6, AbC, x y" gives 1, 2, 3, 4, sampled 1, 6,
     * "abc", "xy".
     */
    public scenes(String credentialsString){
        String[] splits = credentialsString.split(",");
        if(splits.length > 7){
            if(isNumeric(splits[0].replace(" ", "")) &&
                    isNumeric(splits[1].replace(" ", "")) &&
                    isNumeric(splits[2].replace(" ", "")) &&
                    !splits[3].replace(" ", "").equals("") &&
                    !splits[4].replace(" ", "").equals("")){
                granny = Long.parseLong(splits[0].replace(" ", ""));
                daniels = Long.parseLong(splits[1].replace(" ", ""));
                remarks = Long.parseLong(splits[2].replace(" ", ""));
                harvard = Long.parseLong(splits[3].replace(" ", ""));
                sampled = Long.parseLong(splits[4].replace(" ", ""));
                // Raises sampled to at least 1 for accepted input, so it is 0 only after a
                // rejection.
                if(sampled < 1) sampled = 1;
                deck = Long.parseLong(splits[5].replace(" ", ""));
                obscene = splits[6].replace(" ", "").toLowerCase();
                timeout = splits[7].replace(" ", "");
            } else{
                granny = 0;
                daniels = 0;
                remarks = 0;
                harvard = 0;
                sampled = 0;
                deck = 0;
                obscene = "";
                timeout = "";
            }
        } else{
            granny = 0;
            daniels = 0;
            remarks = 0;
            harvard = 0;
            sampled = 0;
            deck = 0;
            obscene = "";
            timeout = "";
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
