/*
 * Computes age in whole years from a birth date, using the device's current time and default
 * calendar.
 */
package com.seltevo.util;

import java.util.Calendar;
import java.util.Date;

public class AgeCalculator {

    /**
     * Whole years from the birthday to today.
     *
     * @throws IllegalArgumentException when the birthday is after now
     */
    public static int calculateAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        // Future dates are rejected before any arithmetic, so the result is never negative.
        if (now.getTime().before(birthday)) {
            throw new IllegalArgumentException("The birthday is after now");
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        // Takes a year off when this year's birthday hasn't come yet: born 20 June 2000, on 10
        // June 2024 the month difference is 0 and 10 < 20, so 24 becomes 23.
        if (month < 0 || (month == 0 && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
