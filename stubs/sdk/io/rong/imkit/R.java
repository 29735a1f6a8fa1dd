// Stand-in for the RongCloud IM kit's R: the kit's ids are the app's own resources of the same name.
package io.rong.imkit;

public final class R {

    public static final class id {
        public static final int btn_cancel = com.seltevo.yixinli.R.id.btn_cancel;
    }
}
