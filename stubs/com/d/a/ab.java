// Stand-in for an obfuscated image loader com.d.a (not served by any registry): ab.a(context).a(file).a().c().a(imageView) loads the file into the view with Glide.
package com.d.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

public class ab {
    private final RequestManager glide;

    private ab(Context context) {
        glide = Glide.with(context);
    }

    /** The loader for context. */
    public static ab a(Context context) {
        return new ab(context);
    }

    /** A request for the picture in file. */
    public Request a(File file) {
        return new Request(glide.load(file));
    }

    public static final class Request {
        private RequestBuilder<?> builder;

        Request(RequestBuilder<?> builder) {
            this.builder = builder;
        }

        /** Fit to the target view (Glide sizes to the view anyway). */
        public Request a() {
            return this;
        }

        /** Centre-crop to the view. */
        public Request c() {
            builder = builder.centerCrop();
            return this;
        }

        /** Loads into view. */
        public void a(ImageView view) {
            builder.into(view);
        }
    }
}
