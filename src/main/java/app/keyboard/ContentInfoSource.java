/*
 * Exposes a committed content item's URIs, clip description and platform object, plus a call that
 * requests permission to access it.
 */
package app.keyboard;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * What a committed keyboard content item offers: its URI, description, optional link and the
 * platform object behind it.
 */
public interface ContentInfoSource {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    void requestPermission();

    Object getInfo();
}
