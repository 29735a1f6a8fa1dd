/*
 * Carries a single token string and is serializable through IModel.
 */
package com.seltevo.yixinli.app.model;

/**
 * 说明：im token
 */
public class ImTokenModel implements IModel {

    private static final long serialVersionUID = -7111033584481832199L;

    public String token;

}
