/*
 * Marker subtype of IModel with no members of its own, implemented by the cache models in this
 * package.
 */
package com.seltevo.yixinli.app.model.cache;

import com.seltevo.yixinli.app.model.IModel;

public interface ICacheModel extends IModel {
    
    
}
