// Stand-in for the RongCloud IM kit's InputProvider: entries of the chat input bar.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public abstract class InputProvider {

    protected final RongContext context;

    protected InputProvider(RongContext context) {
        this.context = context;
    }

    /** An entry of the input bar's "more" panel. */
    public abstract static class ExtendProvider extends InputProvider {

        protected ExtendProvider(RongContext context) {
            super(context);
        }
    }
}
