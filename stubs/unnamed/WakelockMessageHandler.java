// Stand-in for the wakelock_plus plugin's generated channel handler (the plugin is not served here): 0 toggles,
// 1 asks whether the wakelock is on; the answer is [value] or [code, message, details].
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import wakelock.WakelockApi;

final class WakelockMessageHandler implements BasicMessageChannel.MessageHandler<Object> {
    private final WakelockApi api;
    private final int id;

    WakelockMessageHandler(WakelockApi api, int id) {
        this.api = api;
        this.id = id;
    }

    @Override
    public void onMessage(Object message, BasicMessageChannel.Reply<Object> reply) {
        try {
            if (id == 0) {
                api.toggle((ToggleMessage) ((List<?>) message).get(0));
                reply.reply(Collections.singletonList(null));
            } else {
                reply.reply(Collections.singletonList(api.isEnabled()));
            }
        } catch (RuntimeException e) {
            reply.reply(Arrays.asList(e.getClass().getSimpleName(), e.toString(), null));
        }
    }
}
