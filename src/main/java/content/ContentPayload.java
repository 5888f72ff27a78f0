/*
 * Immutable wrapper around a ContentInfoSource, built by callers and passed to
 * CommitCallback.onCommit.
 */
package content;

import app.keyboard.ContentInfoSource;

/**
 * Content committed by a keyboard, handed to a CommitCallback.
 */
public final class ContentPayload {
    public final ContentInfoSource source;

    // kind is accepted for the callers' signature and not used.
    public ContentPayload(ContentInfoSource source, int kind) {
        this.source = source;
    }
}
