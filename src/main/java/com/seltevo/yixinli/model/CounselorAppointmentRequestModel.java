/*
 * Appointment request built for submission. age and marital are Strings here, unlike the ints in
 * AppointmentModel.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

/**
 * 咨询订单实体类
 */
public class CounselorAppointmentRequestModel implements Serializable {
    private static final long serialVersionUID = 5349739903963172749L;
    public String to_user_id;
    public int zx_num;
    public String way_type;
    public String content;
    public String name;
    public int gender;
    public String age;
    public String marital;
    public String phone;
    public String validcode;
    public String token;

    public CounselorAppointmentRequestModel() {
    }
}
