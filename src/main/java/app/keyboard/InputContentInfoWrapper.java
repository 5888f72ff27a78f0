/*
 * Adapts the platform InputContentInfo to ContentInfoSource: each accessor and requestPermission
 * forward to the wrapped object, and getInfo returns that object itself.
 */
package app.keyboard;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements ContentInfoSource {
    public final InputContentInfo info;

    @Override
    public final Uri getContentUri() {
        return this.info.getContentUri();
    }

    @Override
    public final void requestPermission() {
        this.info.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return this.info.getLinkUri();
    }

    @Override
    public final Object getInfo() {
        return this.info;
    }

    @Override
    public final ClipDescription getDescription() {
        return this.info.getDescription();
    }

    /**
     * The argument is taken as Object and cast, so any other type throws ClassCastException here,
     * while null passes and fails on the first forwarded call.
     */
    public InputContentInfoWrapper(Object info) {
        this.info = (InputContentInfo) info;
    }

    /**
     * Builds a new InputContentInfo from its parts; that platform class exists only from API level
     * 25.
     */
    public InputContentInfoWrapper(Uri contentUri,
                                   ClipDescription description,
                                   Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
