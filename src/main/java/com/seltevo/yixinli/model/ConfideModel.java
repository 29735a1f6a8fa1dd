/*
 * Confide-service order record with both parties, order and rating status, price, and call time
 * tracked in seconds (used and purchased).
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class ConfideModel implements Serializable {
    private static final long serialVersionUID = -6191050429931081301L;
    public String id;
    public String created;
    public String user_id;
    public UserModel user;
    public String to_user_id;
    public UserModel to_user;
    public String phone;
    public int status; // 状态
    public String price;
    public String category_name; // 服务名称
    public int used_seconds; // 已用通话时间
    public int total_seconds; // 购买通话时间
    public String valid_hints;
    public String time_hints;
    public int rate_status; // 是否评价
    public String rate_status_name;
    public String pay_state;
    public String yuyuehao;
    public ConfideModel() {
    }
}
