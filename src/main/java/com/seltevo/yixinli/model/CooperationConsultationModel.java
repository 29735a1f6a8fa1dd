/*
 * Cooperation consultation order with its user, phone, float price, and numeric plus
 * display-string state.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class CooperationConsultationModel implements
        Serializable {
    private static final long serialVersionUID = 9131552803299796776L;

    public String id;
    public String yuyuehao;
    public UserModel user;
    public String submit_time;
    public String user_phone;
    public float price;
    public int state;
    public String state_string;
    public String time_hints;
    public String avatar_img;
    public CooperationConsultationModel() {
    }
}
