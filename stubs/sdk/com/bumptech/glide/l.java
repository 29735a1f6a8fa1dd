// Stand-in for Glide's request manager (obfuscated name l): loads a url or drawable resource into an ImageView, handing urls to Universal-Image-Loader.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class l {

    public static l c(Context context) {
        return new l();
    }

    public Request a(String url) {
        return new Request(url);
    }

    public Request a(Integer resourceId) {
        return new Request(resourceId);
    }

    public static class Request {

        private final Object model;
        private Request placeholder;

        Request(Object model) {
            this.model = model;
        }

        /** An option step of the chain; the stand-in has no options to set. */
        public Request d() {
            return this;
        }

        /** A request shown in the view first, until this one has loaded. */
        public Request a(Request placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Object a(ImageView view) {
            if (placeholder != null) {
                placeholder.a(view);
            }
            if (model instanceof Integer) {
                view.setImageResource((Integer) model);
            } else {
                ImageLoader.getInstance().displayImage((String) model, view);
            }
            return view;
        }
    }
}
