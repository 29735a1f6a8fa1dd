package com.seltevo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * @throws IllegalArgumentException when the birthday is after now
     */
    public static int getAge(Date birthday) {
        return AgeCalculator.calculateAge(birthday);
    }

    /**
     * Parses the text with the pattern, or returns null when it does not match.
     */
    public static Date stringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Minutes from start to end, negative when end is earlier.
     */
    public static int compareMin(Date start, Date end) {
        return (int) ((end.getTime() - start.getTime()) / 60000L);
    }
}
