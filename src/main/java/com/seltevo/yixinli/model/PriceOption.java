/*
 * Price entry holding price and shichang as strings, plus an int show flag.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class PriceOption implements Serializable
{

	public String id;
    public String price;
    public String shichang;
    public int show;
    
}
