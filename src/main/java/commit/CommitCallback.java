/*
 * Receives content a keyboard commits, with flags and options; true means handled.
 */
package commit;

import android.os.Bundle;

import content.ContentPayload;

/**
 * Told about content a keyboard commits; returning true means it was handled.
 */
public interface CommitCallback {
    boolean onCommit(ContentPayload payload, int flags, Bundle opts);
}
