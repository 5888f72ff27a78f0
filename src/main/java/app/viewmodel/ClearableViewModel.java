/*
 * ViewModel holding a SparseArrayCompat of entries and created through FACTORY with kind 0. When
 * cleared, an empty map is simply cleared, while any entry makes onCleared throw before clear
 * runs.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import androidx.collection.SparseArrayCompat;

public class ClearableViewModel extends ViewModel {
    public static final ViewModelFactory FACTORY = new ViewModelFactory(0);
    public final SparseArrayCompat entries = new SparseArrayCompat(0);

    @Override
    public final void onCleared() {
        SparseArrayCompat map = entries;
        int size = map.size();
        if (size > 0) {
            // Any remaining entry fails the cast.
            map.valueAt(0).getClass();
            throw new ClassCastException();
        }
        map.clear();
    }
}
