// Stand-in for androidx.activity's ComponentActivity (not served here), over android.app.Activity: the
// activity-result API starts the activity for a result and delivers that result when it comes back; back presses go
// to its OnBackPressedDispatcher first.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import java.util.ArrayList;
import java.util.List;

public class ComponentActivity extends Activity implements backpress.BackDispatcherOwner {
    private final List<ResultHandler<?>> results = new ArrayList<>();
    private final navigation.BackDispatcher onBackPressedDispatcher = new navigation.BackDispatcher();

    /** The activity's back dispatcher: back presses go to its handlers before the activity finishes. */
    @Override
    public navigation.BackDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        if (!onBackPressedDispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }

    private static final class ResultHandler<O> {
        final ActivityResultContract<?, O> contract;
        final ActivityResultCallback<O> callback;

        ResultHandler(ActivityResultContract<?, O> contract, ActivityResultCallback<O> callback) {
            this.contract = contract;
            this.callback = callback;
        }
    }

    /**
     * Registers at any time, unlike androidx.activity, which throws IllegalStateException once the
     * lifecycle has reached STARTED. The request code here is the handler's position in the list
     * (0, 1, and so on), not a number picked at random by an ActivityResultRegistry.
     */
    public <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        int requestCode = results.size();
        results.add(new ResultHandler<>(contract, callback));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                startActivityForResult(contract.createIntent(ComponentActivity.this, input), requestCode);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 0 && requestCode < results.size()) {
            deliver(results.get(requestCode), resultCode, data);
        }
    }

    private static <O> void deliver(ResultHandler<O> handler, int resultCode, Intent data) {
        handler.callback.onActivityResult(handler.contract.parseResult(resultCode, data));
    }
}
