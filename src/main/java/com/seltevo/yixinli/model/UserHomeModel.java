/*
 * Bundles teacher details, a site, a user and a member list that starts empty.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserHomeModel implements Serializable {
    private static final long serialVersionUID = -1100783140604967768L;

    public CounselorDetailsModel teacher;
    public SiteModel site;
    public UserModel user;
    public List<UserModel> site_member_list = new ArrayList<>();
}
