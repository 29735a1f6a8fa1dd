/*
 * Makes every implementing model Serializable and names 1 and 0 as integer flag values.
 */
package com.seltevo.yixinli.app.model;

import java.io.Serializable;

public interface IModel extends Serializable {

    int TRUE = 1;
    int FALSE = 0;

}
