/*
 * Wraps an InputConnection so that rich content committed through it goes to a CommitCallback
 * first, and the wrapped connection serves as the fallback.
 */
package app.keyboard;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import commit.CommitCallback;
import content.ContentPayload;

public final class CommitContentConnection extends InputConnectionWrapper {

    public final CommitCallback callback;

    public CommitContentConnection(final InputConnection target,
                                   final CommitCallback callback) {
        // Passing false makes the wrapper non-mutable, so setTarget cannot swap the wrapped
        // connection later.
        super(target, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // Below API level 25, or when the info is null, the callback gets a null payload;
        // otherwise the info is wrapped with the argument 13.
        ContentPayload payload = (inputContentInfo == null || Build.VERSION.SDK_INT < 25)
                ? null
                : new ContentPayload(new InputContentInfoWrapper(inputContentInfo), 13);
        // Because of short-circuit evaluation, the wrapped connection sees the content only when
        // the callback returns false.
        return this.callback.onCommit(payload, flags, opts) || super.commitContent(inputContentInfo, flags, opts);
    }
}
