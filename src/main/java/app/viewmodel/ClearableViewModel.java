package app.viewmodel;

import androidx.lifecycle.ViewModel;

import app.talmerio.EntryArray;

public class ClearableViewModel extends ViewModel {
    public static final ViewModelFactory FACTORY = new ViewModelFactory(0);
    public final EntryArray entries = new EntryArray(0);

    /**
     * The entries are cleared only when the map is already empty. Any entry ends in a
     * ClassCastException before a slot is nulled.
     */
    @Override
    public final void onCleared() {
        EntryArray map = entries;
        int size = map.size;
        if (size > 0) {
            // Any remaining entry fails the cast.
            map.valueAt(0).getClass();
            throw new ClassCastException();
        }
        Object[] items = map.items;
        for (int i = 0; i < size; i++) {
            items[i] = null;
        }
        map.size = 0;
    }
}
