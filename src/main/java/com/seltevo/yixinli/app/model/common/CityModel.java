/*
 * A single city as a display name and a value string.
 */
package com.seltevo.yixinli.app.model.common;

import com.seltevo.yixinli.app.model.IModel;

public class CityModel implements IModel {

    public String name;
    public String value;
}
