/*
 * Applies a successful birthday change from UserModifyActivity. The screen passes the picked year,
 * month and day as strings, plus the birthday string it sent. On a zero code this stores the
 * birthday, recomputes the age label and closes the birthday dialog. Non-zero codes show the
 * date-error toast and leave the dialog open.
 */
package com.seltevo.yixinli.activity;

import java.util.Calendar;

import com.seltevo.util.DateUtils;
import com.seltevo.util.JsonResponseHandler;
import com.seltevo.util.UiUtils;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BirthdayUpdateCallback extends JsonResponseHandler {

    final UserModifyActivity activity ;
    final String year ;
    final String month;
    final String day ;
    /**
     * Stored into base.birthday as given; this class never parses it.
     */
    final String birthday ;
    
    BirthdayUpdateCallback(UserModifyActivity activity,String year,String month,String day,String birthday){
        this.activity = activity ;
        this.year = year ;
        this.month = month ;
        this.day = day ;
        this.birthday = birthday ;
    }
    
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject obj) {

        try {
            int code = obj.getInt("code");
            if (code == 0) {
                Calendar calendar = Calendar.getInstance();
                // year, month and day must be decimal integer strings: Integer.parseInt throws
                // NumberFormatException, which the JSONException handler below does not catch.
                calendar.set(Calendar.YEAR, Integer.parseInt(year));
                // The wheel's month counts from 1, Calendar.MONTH from 0.
                calendar.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                calendar.set(Calendar.DATE, Integer.parseInt(day));
                if(activity.userDetails.base != null){
                    activity.userDetails.base.birthday = birthday;
                }
                try{
                    // This is wrapped on its own, so a failure in age calculation still lets the
                    // dialog close below.
                    activity.ageText.setText(DateUtils.getAge(calendar.getTime())+"岁");
                }catch(Exception e){
                    e.printStackTrace();
                }
                activity.birthdayDialog.dismiss();
            } else {
                UiUtils.showToast(activity, "日期输入错误。");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String errorResponse, JSONObject obj,JSONArray array){
        UiUtils.showToast(activity, "更新失败！");
    }
}
