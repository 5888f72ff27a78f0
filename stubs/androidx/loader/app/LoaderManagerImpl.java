// Stand-in for androidx.loader's LoaderManagerImpl (androidx.loader is not served): the constructor only.
package androidx.loader.app;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;

public class LoaderManagerImpl {
    private final LifecycleOwner lifecycleOwner;
    private final ViewModelStore viewModelStore;

    public LoaderManagerImpl(LifecycleOwner lifecycleOwner, ViewModelStore viewModelStore) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewModelStore = viewModelStore;
    }
}
