package app.viewmodel;

import androidx.fragment.app.FragmentManagerViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int kind;

    public ViewModelFactory(int kind) {
        this.kind = kind;
    }

    public final ViewModel create(Class c) {
        // The requested class is ignored. Kind 0 builds a ClearableViewModel and every other kind
        // builds a FragmentManagerViewModel(true).
        switch (kind) {
            case 0:
                return new ClearableViewModel();
            default:
                return new FragmentManagerViewModel(true);
        }
    }
}
