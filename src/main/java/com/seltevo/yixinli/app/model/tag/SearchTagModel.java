/*
 * Holds one tag as a tag_id and tag_name pair, both stored as strings.
 */
package com.seltevo.yixinli.app.model.tag;

import com.seltevo.yixinli.app.model.IModel;

public class SearchTagModel implements IModel{
    private static final long serialVersionUID = -9074822899414805783L;

    public String tag_id;
    public String tag_name;

}
