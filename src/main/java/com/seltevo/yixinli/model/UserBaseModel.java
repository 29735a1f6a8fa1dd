/*
 * Holds a user's profile details and derives display text from them. It produces a gender label, a
 * province-and-city region, and an age from birthday.
 */
package com.seltevo.yixinli.model;

import com.seltevo.util.AgeCalculator;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class UserBaseModel implements Serializable {
    private static final long serialVersionUID = -7321939023206394293L;
    public String id;
    public String user_id;
    public String gender;
    public String brief;
    public String honor;
    public String province;
    public String city;
    public String birthday;//生日
    public String address; //地址

    /**
     * Treats null, blank or "null" as no gender and writes "" back into the field. Otherwise
     * "male" in any case gives 男, and every other value, such as "female" or "x", gives 女.
     */
    public String getGenderDisplay() {
        if (gender == null || "".equals(gender.trim()) || "null".equals(gender)) {
            gender = "";
            return gender;
        }
        return "male".equalsIgnoreCase(gender) ? "男" : "女";
    }

    /**
     * Replaces a null or "null" part with "" in place before joining with a space. So "Hebei" with
     * no city yields "Hebei ", and both missing yields " ".
     */
    public String getRegion() {
        if (province == null || "null".equalsIgnoreCase(province)) {
            province = "";
        }
        if (city == null || "null".equalsIgnoreCase(city)) {
            city = "";
        }
        return province + " " + city;
    }


    /**
     * Returns 0 for a null birthday and -1 when parsing or AgeCalculator throws. Otherwise it
     * returns the age AgeCalculator computes for the parsed date.
     */
    public int getAge() {
        int age = 0;

        if (birthday == null) {
            return 0;
        }
        try {
            // Expects the yyyy-MM-dd form, and builds a new formatter on each call.
            age = AgeCalculator.calculateAge(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
        } catch (ParseException e) {
            e.printStackTrace();
            age = -1;
        } catch (Exception e) {
            e.printStackTrace();
            age = -1;
        }
        return age;
    }
}
