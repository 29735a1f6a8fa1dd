/*
 * Pairs one WayType with one PriceOption.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class PriceWayPair implements Serializable
{

	public WayType way;
	public PriceOption jiage;
	
}
