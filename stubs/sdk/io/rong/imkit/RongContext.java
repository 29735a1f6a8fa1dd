// Stand-in for the RongCloud IM kit's RongContext: the kit's shared context handed to input providers.
package io.rong.imkit;

public class RongContext {

    private static final RongContext instance = new RongContext();

    public static RongContext getInstance() {
        return instance;
    }
}
