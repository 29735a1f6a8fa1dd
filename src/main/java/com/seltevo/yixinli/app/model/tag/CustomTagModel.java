/*
 * Groups three SelectTagModel.TagChildModel entries as left, mid and right slots. The class only
 * holds the references and never sets them itself.
 */
package com.seltevo.yixinli.app.model.tag;

import com.seltevo.yixinli.app.model.IModel;

public class CustomTagModel implements IModel{
    private static final long serialVersionUID = 7980235296446927090L;

    public SelectTagModel.TagChildModel leftModel;
    public SelectTagModel.TagChildModel midModel;
    public SelectTagModel.TagChildModel rightModel;
    
}
