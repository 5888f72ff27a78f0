package app.player.ui2;

import foundation.StateHolder;

import unnamed.TranslationsChannel;

/**
 * Mode 0 draws an option row and returns Unit. Any other mode returns a new StateHolder(0), so
 * callers get different result types.
 */
public final class OffToggleContent implements functions.ComposableFunction2 {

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
                runtime.Composer composer2 = (runtime.Composer) composer;
                int changedFlags = ((Number) changed).intValue();
                if ((changedFlags & 3) == 2 && composer2.isSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    TranslationsChannel syncLambda = app.util.AppUtils.translationsChannel();

                    composer2.startReplaceGroup(649107771);

                    boolean changed2 = composer2.changedInstance(syncLambda);
                    Object value = composer2.rememberedValue();

                    // The bound action is rebuilt only when the channel instance changes or
                    // nothing has been remembered yet.
                    if (changed2 || value == runtime.ComposerEmpty2.EMPTY) {
                        // A reference to TranslationsChannel.off, bound to the current channel
                        // instance.
                        BoundFunctionReference action = new BoundFunctionReference(1, syncLambda, TranslationsChannel.class, "off", "off(Lkotlin/jvm/functions/Function1;)V", 0, 0);

                        composer2.updateRememberedValue(action);
                        value = action;
                    }

                    composer2.endGroup(false);

                    reflect.FunctionReference adapter = (reflect.FunctionReference) value;

                    app.util.AppUtils.optionRow((functions.ComposableFunction1) adapter, null, ComposableSingletonsA.offContent, composer2, 384, 2);
                }

                break;
            }
            default: {
                runtime.Composer composer2 = (runtime.Composer) composer;

                composer2.startReplaceGroup(1566160355);

                // A fresh holder on every call. Nothing is remembered here.
                StateHolder sync = new StateHolder(0);

                composer2.endGroup(false);

                return sync;
            }
        }

        return lang.Unit.INSTANCE;
    }
}
