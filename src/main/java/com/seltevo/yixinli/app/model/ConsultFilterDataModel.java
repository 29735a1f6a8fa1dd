/*
 * Holds the filter choices for consultant listings: tag lists for main category, price, sort order
 * and city, plus provinces for the city index.
 */
package com.seltevo.yixinli.app.model;

import com.seltevo.yixinli.app.model.consult.ProvinceModel;
import com.seltevo.yixinli.app.model.tag.TagModel;

import java.util.List;

/**
 * @description 咨询的筛选数据
 */
public class ConsultFilterDataModel implements IModel {

    public List<TagModel> category_main_list;
    public List<TagModel> price_list;
    public List<TagModel> sort_list;
    public List<TagModel> city_list;
    public List<ProvinceModel> city_index_list;

}
