/*
 * Holds one log entry summary with cover, title, created time, and int view and comment counts.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class UserLogModel implements Serializable {
    private static final long serialVersionUID = -3965881905885658359L;
    public String id;
    public String cover;
    public String title;
    public String created;
    public int viewnum;
    public int commentnum;


}
