// Stand-in for the RongCloud IM kit's CameraInputProvider: the "take a photo" entry of the input bar.
package io.rong.imkit.widget.provider;

import io.rong.imkit.RongContext;

public class CameraInputProvider extends InputProvider.ExtendProvider {

    public CameraInputProvider(RongContext context) {
        super(context);
    }
}
