package com.seltevo.yixinli.model;

/**
 * A user as the older user-details screen reads it: the user's own fields through getters, plus
 * the ranking.
 */
public class UserDetail extends User {

	public Ranking ranking;

	public String getId() {
		return id;
	}

	public String getName() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public UserProfile getProfile() {
		return base;
	}

	/** The counselor record, or null for a user who is not one. */
	public Teacher getCounselor() {
		return teacher;
	}

	/** 1 when the reader follows this user. */
	public int getFollowStatus() {
		return is_follow;
	}

	public Ranking getRanking() {
		return ranking;
	}
}
