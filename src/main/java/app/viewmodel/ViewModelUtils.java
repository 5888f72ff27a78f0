/*
 * Builds a LoaderManagerImpl for an owner, which must also be a ViewModelStoreOwner or the cast
 * throws ClassCastException.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;
import androidx.loader.app.LoaderManagerImpl;

public abstract class ViewModelUtils {

    public static LoaderManagerImpl getLoaderManager(LifecycleOwner owner) {
        return new LoaderManagerImpl(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
