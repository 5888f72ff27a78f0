/*
 * An immutable id and username pair with value equality over the list that asList builds.
 */
package unnamed;

import app.util.AppUtils;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ProviderBot {
    public final long id;
    public final String username;

    public ProviderBot(long id, String username) {
        this.id = id;
        this.username = username;
    }

    public final List asList() {
        // username may be null: List.hashCode counts a null element as 0, and toString prints it
        // as null.
        return CollectionsKt.listOf(new Object[]{id, username});
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof ProviderBot)) {
            return false;
        } else {
            return this == other ? true : AppUtils.deepEquals(asList(), ((ProviderBot) other).asList());
        }
    }

    @Override
    public final int hashCode() {
        return asList().hashCode();
    }

    @Override
    public final String toString() {
        return "OxTdlibProviderBot(id=" + this.id + ", username=" + this.username + ")";
    }
}
