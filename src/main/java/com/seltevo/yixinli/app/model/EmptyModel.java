package com.seltevo.yixinli.app.model;

/**
 * 说明：空model
 */
public class EmptyModel implements IModel{
}
