package com.seltevo.yixinli.app.util;

import com.seltevo.yixinli.app.utils.EditTextUtils;

/**
 * EditTextUtils under an older name.
 */
public class ViewUtils extends EditTextUtils {
}
