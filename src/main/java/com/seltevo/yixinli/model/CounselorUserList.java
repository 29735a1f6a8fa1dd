/*
 * Two Counselor lists, counselors and users, both null until they are assigned.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.List;

public class CounselorUserList implements Serializable
{

	public List<Counselor> counselors = null;
	public List<Counselor> users = null;
}
