/*
 * Holds paging state: the current page and the total page count.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class QaMsgModel implements Serializable {
    private static final long serialVersionUID = 8717145948681841951L;

    public int now_page;
    public int total_page;
}
