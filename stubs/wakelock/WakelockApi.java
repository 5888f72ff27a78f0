// Stand-in for the wakelock_plus plugin's host API interface (the plugin is not served here).
package wakelock;

import unnamed.IsEnabledMessage;
import unnamed.ToggleMessage;

public interface WakelockApi {
    void toggle(ToggleMessage message);

    IsEnabledMessage isEnabled();
}
