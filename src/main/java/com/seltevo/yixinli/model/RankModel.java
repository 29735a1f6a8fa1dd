/*
 * Holds one ranking entry. day_num is kept as an int and, separately, as a string in
 * day_num_string.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class RankModel implements Serializable {
    private static final long serialVersionUID = -438285509506051233L;
    public String id;
    public int rank; //第几名
    public String day_num_string;
    public int day_num;
    public String avatar;
    public String nickname;
}
