/*
 * A Compose function object whose mode picks its behaviour. Mode 0 draws an option row wired to a
 * remembered "off" action on the translations channel. Other modes remember an integer state
 * holder across recompositions.
 */
package app.player.ui2;

import androidx.compose.runtime.MutableIntState;

import unnamed.TranslationsChannel;

/**
 * Mode 0 draws an option row and returns Unit. Any other mode returns a remembered state holder
 * that starts at 0, so callers get different result types.
 */
public final class OffToggleContent implements kotlin.jvm.functions.Function2 {

    public static final OffToggleContent offInstance = new OffToggleContent(0);

    public static final OffToggleContent onInstance = new OffToggleContent(1);

    public final int mode;

    public OffToggleContent(int mode) {
        this.mode = mode;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (mode) {
            case 0: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                int changedFlags = ((Number) changed).intValue();
                // When the low two bits of the changed flags equal 2 and the composer is skipping,
                // nothing is redrawn and the group is skipped.
                if ((changedFlags & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    TranslationsChannel translations = support.TrackWatchKt.obtainTrackWatcher();

                    composer2.startReplaceGroup(649107771);

                    // The action is rebuilt only when the translations instance differs from the
                    // last composition or nothing is remembered yet, so recompositions keep the
                    // same action object.
                    boolean changed2 = composer2.changedInstance(translations);
                    Object value = composer2.rememberedValue();

                    if (changed2 || value == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        ActionDispatcher action = new ActionDispatcher(1, translations, TranslationsChannel.class, "off", "off(Lkotlin/jvm/functions/Function1;)V", 0, 0);

                        composer2.updateRememberedValue(action);
                        value = action;
                    }

                    composer2.endReplaceGroup();

                    // The remembered value is always the ActionDispatcher stored above, so this
                    // cast holds as long as ActionDispatcher is a FunctionReference.
                    kotlin.jvm.internal.FunctionReference adapter = (kotlin.jvm.internal.FunctionReference) value;

                    OptionRow.optionRow((kotlin.jvm.functions.Function1) adapter, null, OffLabelSingletons.offContent, composer2, 384, 2);
                }

                break;
            }
            default: {
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;

                composer2.startReplaceGroup(1566160355);

                // The holder is made on the first call and remembered after that.
                Object remembered = composer2.rememberedValue();
                if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                    remembered = androidx.compose.runtime.SnapshotIntStateKt.mutableIntStateOf(0);
                    composer2.updateRememberedValue(remembered);
                }
                MutableIntState holder = (MutableIntState) remembered;

                composer2.endReplaceGroup();

                return holder;
            }
        }

        // Only mode 0 reaches this line and returns Unit; the default branch has already returned
        // its holder.
        return kotlin.Unit.INSTANCE;
    }
}
