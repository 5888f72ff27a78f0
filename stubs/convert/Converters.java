// Stand-in for the (unnamed) library converter that SharedHelpers.queryDuration calls: a number as a long.
package convert;

import message.MessageValue;

public final class Converters {
    public static long toLong(Object value, MessageValue unit) {
        return ((Number) value).longValue();
    }
}
