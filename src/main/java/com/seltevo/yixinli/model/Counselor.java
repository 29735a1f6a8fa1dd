/*
 * Ranked counselor entry holding an int day_num beside a separate display string for it.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class Counselor implements Serializable
{

	public String id;
    public String nickname;
    public String avatar;//网络路徑
    public int rank;
    public int day_num;
    public String day_num_string;
    
}
