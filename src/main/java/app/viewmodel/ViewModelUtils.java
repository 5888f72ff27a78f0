package app.viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.t_2;

public abstract class ViewModelUtils {

    public static StoreWrapper createStoreWrapper(t_2 owner) {
        // The owner must also implement ViewModelStoreOwner, or the cast throws
        // ClassCastException.
        return new StoreWrapper(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
