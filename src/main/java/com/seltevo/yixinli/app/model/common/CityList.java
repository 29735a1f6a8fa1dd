/*
 * Wraps the city_list array of CityModel name/value pairs.
 */
package com.seltevo.yixinli.app.model.common;

import com.seltevo.yixinli.app.model.IModel;

public class CityList implements IModel {

    public CityModel[] city_list;
}
