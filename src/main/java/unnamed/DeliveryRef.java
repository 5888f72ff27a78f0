/*
 * An immutable pair of message id and provider-bot id with value equality: equals and hashCode
 * both work on the two-element list from asList.
 */
package unnamed;

import app.util.AppUtils;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class DeliveryRef {
    public final long messageId;
    public final long providerBotId;

    public DeliveryRef(long messageId, long providerBotId) {
        this.messageId = messageId;
        this.providerBotId = providerBotId;
    }

    /**
     * Boxes both longs into a new list on each call, in a fixed order that equals and hashCode
     * depend on.
     */
    public final List asList() {
        return CollectionsKt.listOf(new Long[]{messageId, providerBotId});
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof DeliveryRef)) {
            return false;
        } else {
            return this == other ? true : AppUtils.deepEquals(asList(), ((DeliveryRef) other).asList());
        }
    }

    @Override
    public final int hashCode() {
        return asList().hashCode();
    }

    @Override
    public final String toString() {
        return "OxTdlibDeliveryRef(messageId=" + messageId + ", providerBotId=" + providerBotId + ")";
    }
}
