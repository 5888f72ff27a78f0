// Stand-in for the (unnamed) library clock that SharedHelpers.queryDuration reads: a snapshot of named fields.
package timing;

import java.util.Map;

public interface TimeSource {
    Snapshot current();

    interface Snapshot {
        Map<TimeKey, Field> fields();
    }

    interface Field {
        Object value();
    }
}
