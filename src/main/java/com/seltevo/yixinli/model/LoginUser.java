package com.seltevo.yixinli.model;

/**
 * The signed-in user as the older screens read it, through getters.
 */
public class LoginUser extends User {

	public String getId() {
		return id;
	}

	public String getAvatar() {
		return avatar;
	}
}
