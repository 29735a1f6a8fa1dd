// Stand-in for the andbase library's wheel helpers (obfuscated name e): fill AbWheelViews as time, region and date pickers; the region list is a small built-in sample.
package com.ab.view.wheel;

import android.app.Activity;
import android.widget.Button;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class e {

    private static final String ANY = "不限";

    private static final Map<String, List<String>> REGIONS = new LinkedHashMap<>();

    static {
        REGIONS.put("北京", Arrays.asList("北京"));
        REGIONS.put("上海", Arrays.asList("上海"));
        REGIONS.put("天津", Arrays.asList("天津"));
        REGIONS.put("重庆", Arrays.asList("重庆"));
        REGIONS.put("广东", Arrays.asList("广州", "深圳", "珠海", "佛山", "东莞"));
        REGIONS.put("浙江", Arrays.asList("杭州", "宁波", "温州"));
        REGIONS.put("江苏", Arrays.asList("南京", "苏州", "无锡"));
        REGIONS.put("四川", Arrays.asList("成都", "绵阳"));
        REGIONS.put("湖北", Arrays.asList("武汉", "宜昌"));
        REGIONS.put("山东", Arrays.asList("济南", "青岛"));
    }

    /** Both wheels show the hours of a day, "00:00" to "23:00". */
    public static void initWheelTimePicker(AbWheelView startWheel, AbWheelView endWheel) {
        List<String> hours = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            hours.add(String.format(Locale.US, "%02d:00", hour));
        }
        startWheel.setAdapter(new c(hours));
        endWheel.setAdapter(new c(hours));
    }

    public static void initWheelRegionPicker(Activity activity, AbWheelView provinceWheel, AbWheelView cityWheel) {
        initWheelRegionPicker(activity, provinceWheel, cityWheel, false);
    }

    /** The city wheel follows the province wheel. withAny puts "不限" (any) first in both wheels. */
    public static void initWheelRegionPicker(Activity activity, final AbWheelView provinceWheel,
            final AbWheelView cityWheel, final boolean withAny) {
        List<String> provinces = new ArrayList<>();
        if (withAny) {
            provinces.add(ANY);
        }
        provinces.addAll(REGIONS.keySet());
        provinceWheel.setAdapter(new c(provinces));
        Runnable showCities = new Runnable() {
            @Override
            public void run() {
                List<String> cities = new ArrayList<>();
                if (withAny) {
                    cities.add(ANY);
                }
                List<String> known = REGIONS.get(provinceWheel.getValue());
                if (known != null) {
                    cities.addAll(known);
                }
                cityWheel.setAdapter(new c(cities));
            }
        };
        provinceWheel.setChangeListener(showCities);
        showCities.run();
    }

    /**
     * Year, month ("01"-"12") and day ("01"-"31", as many as the month has) wheels. The years run
     * yearCount years from startYear (a negative count goes back). With selectDefault the wheels
     * start at the default date, otherwise at their first entry. The buttons belong to the
     * caller's dialog, which handles them.
     */
    public static void initWheelDatePicker(Activity activity, final AbWheelView yearWheel,
            final AbWheelView monthWheel, final AbWheelView dayWheel, Button okButton, Button cancelButton,
            int defaultYear, int defaultMonth, int defaultDay, int startYear, int yearCount,
            boolean selectDefault) {
        int firstYear = Math.min(startYear, startYear + yearCount);
        int lastYear = Math.max(startYear, startYear + yearCount);
        List<String> years = new ArrayList<>();
        for (int year = firstYear; year <= lastYear; year++) {
            years.add(String.valueOf(year));
        }
        yearWheel.setAdapter(new c(years));
        yearWheel.setLabel("年");
        monthWheel.setAdapter(new c(numbers(12)));
        monthWheel.setLabel("月");
        dayWheel.setLabel("日");
        Runnable showDays = new Runnable() {
            @Override
            public void run() {
                int day = dayWheel.getCurrentItem();
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(Integer.parseInt(yearWheel.getValue()), monthWheel.getCurrentItem(), 1);
                int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                dayWheel.setAdapter(new c(numbers(days)));
                dayWheel.setCurrentItem(Math.min(day, days - 1));
            }
        };
        showDays.run();
        yearWheel.setChangeListener(showDays);
        monthWheel.setChangeListener(showDays);
        if (selectDefault) {
            yearWheel.setCurrentItem(defaultYear - firstYear);
            monthWheel.setCurrentItem(defaultMonth - 1);
            dayWheel.setCurrentItem(defaultDay - 1);
        }
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            list.add(String.format(Locale.US, "%02d", i));
        }
        return list;
    }
}
