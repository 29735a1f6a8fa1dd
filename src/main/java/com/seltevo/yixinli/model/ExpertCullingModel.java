/*
 * One filter option that can nest further options in city_list or tags; both start null.
 * isSelected holds local selection state.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.List;

/**
 * 专家精选细分标签
 */
public class ExpertCullingModel implements Serializable {
    private static final long serialVersionUID = -8565288232435126743L;

    public String name;// 标题
    public String value;// 具体分类
    public boolean isSelected;// 是否被选中
    public List<ExpertCullingModel> city_list = null;// 城市列表
    public List<ExpertCullingModel> tags = null;// 擅长标签


}
