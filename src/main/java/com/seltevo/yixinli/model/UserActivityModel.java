/*
 * Holds one activity with its start and end strings, address, cover, and int fee, view and join
 * counts.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class UserActivityModel implements Serializable {
    private static final long serialVersionUID = 5664515050422083787L;

    public String id;
    public String title;
    public int fee;
    public String start;
    public String end;
    public String address;
    public String cover;
    public int viewnum;
    public int joinnum;
}
