/*
 * An immutable record of a provider-bot id, a message id, a preferHttpBridge flag and a locator,
 * with equality and hashing over the list from asList.
 */
package unnamed;

import app.util.AppUtils;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PlaybackSource {
    public final long providerBotId;
    public final long messageId;
    public final boolean preferHttpBridge;
    public final String locator;

    /**
     * The parameter order differs from the field and asList order: new PlaybackSource(7, true,
     * loc, 9) sets messageId to 9, so positional call sites must follow this signature.
     */
    public PlaybackSource(long providerBotId, boolean preferHttpBridge, String locator, long messageId) {
        this.providerBotId = providerBotId;
        this.messageId = messageId;
        this.preferHttpBridge = preferHttpBridge;
        this.locator = locator;
    }

    public final List asList() {
        return CollectionsKt.listOf(new Object[]{providerBotId, messageId, preferHttpBridge, locator});
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PlaybackSource)) {
            return false;
        } else {
            return this == other ? true : AppUtils.deepEquals(asList(), ((PlaybackSource) other).asList());
        }
    }

    @Override
    public final int hashCode() {
        // Follows the List.hashCode contract, so a null locator contributes 0.
        return asList().hashCode();
    }

    @Override
    public final String toString() {
        return "OxTdlibPlaybackSource(providerBotId=" + this.providerBotId + ", messageId=" + this.messageId + ", preferHttpBridge=" + this.preferHttpBridge + ", locator=" + this.locator + ")";
    }
}
