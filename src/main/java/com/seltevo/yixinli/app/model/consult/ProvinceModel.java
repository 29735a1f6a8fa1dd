/*
 * A province as name and value. Its city_list holds TagModel entries rather than CityModel.
 */
package com.seltevo.yixinli.app.model.consult;

import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.app.model.tag.TagModel;

import java.util.List;

public class ProvinceModel implements IModel {

    public String name;
    public String value;
    public List<TagModel> city_list;

}
