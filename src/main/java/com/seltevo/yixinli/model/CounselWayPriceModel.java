/*
 * Pairs a service method with its price entry.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

/**
 * 服务方式与价格实体类
 */
public class CounselWayPriceModel implements Serializable {

    private static final long serialVersionUID = -2409104447925129954L;

    public CounselWayModel way;
    public CounselPriceModel jiage;

    public CounselWayPriceModel() {
    }
}
