/*
 * Model with no fields or behavior.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

/**Cookie的实体类
 */
public class CookieModel2 implements IModel {

    public CookieModel2() {
    }

}
