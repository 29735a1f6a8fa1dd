// Stand-in for the RongCloud IM kit's ImageInputProvider: the "send a picture" entry of the input bar.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class ImageInputProvider extends InputProvider.ExtendProvider {

    public ImageInputProvider(RongContext context) {
        super(context);
    }
}
