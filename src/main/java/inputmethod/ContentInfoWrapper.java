/*
 * Keeps the content Uri, description and link Uri of content committed by an input method behind
 * ContentInfoImpl. On API 25 and later it uses the platform InputContentInfo, and below that a
 * plain holder of the three values. Callers read through impl. Only the platform-backed version
 * can request a read grant or return a platform object from unwrap.
 */
package inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfoWrapper {
    public final ContentInfoImpl impl;

    public ContentInfoWrapper(Uri uri, ClipDescription description, Uri uri2) {
        ContentInfoImpl baseImpl;

        if (Build.VERSION.SDK_INT >= 25) {
            baseImpl = new Api25Impl(uri, description, uri2);
        } else {
            baseImpl = new BaseImpl(uri, description, uri2);
        }
        this.impl = baseImpl;
    }

    /**
     * Wraps an existing platform-backed instance, as ContentInputConnection does for committed
     * content.
     */
    public ContentInfoWrapper(Api25Impl contentInfoImpl) {
        this.impl = contentInfoImpl;
    }

    public static final class Api25Impl implements ContentInfoImpl {
        public final InputContentInfo info;

        /**
         * Accepts Object and casts it, so an argument that is not an InputContentInfo throws
         * ClassCastException.
         */
        public Api25Impl(Object inputContentInfo) {
            this.info = (InputContentInfo) inputContentInfo;
        }

        public Api25Impl(Uri uri, ClipDescription description, Uri uri1) {
            this.info = new InputContentInfo(uri, description, uri1);
        }

        @Override
        public final Uri contentUri() {
            return this.info.getContentUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return this.info.getDescription();
        }

        @Override
        public final Uri linkUri() {
            return this.info.getLinkUri();
        }

        @Override
        public final void requestPermission() {
            // Asks the platform for temporary read access to the content Uri.
            info.requestPermission();
        }

        @Override
        public final Object unwrap() {
            return info;
        }
    }

    public static final class BaseImpl implements ContentInfoImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public BaseImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public final Uri contentUri() {
            return this.contentUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return this.description;
        }

        @Override
        public final Uri linkUri() {
            return this.linkUri;
        }

        /**
         * Does nothing here, since no platform object exists to grant access.
         */
        @Override
        public final void requestPermission() {

        }

        @Override
        public final Object unwrap() {
            // Returns null, so callers cannot get a platform object from this version.
            return null;
        }
    }

    public interface ContentInfoImpl {
        Uri contentUri();

        ClipDescription getDescription();

        Uri linkUri();

        void requestPermission();

        Object unwrap();
    }
}
