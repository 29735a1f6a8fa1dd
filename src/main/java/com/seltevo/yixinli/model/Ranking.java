package com.seltevo.yixinli.model;

import java.io.Serializable;

/**
 * A user's place in the ranking: rank out of total.
 */
public class Ranking implements Serializable {

	public int rank;
	public int total;

	public int getRank() {
		return rank;
	}

	public int getTotal() {
		return total;
	}
}
