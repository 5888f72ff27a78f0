package app.callbacks;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class CallbackAdapter implements kotlin.jvm.functions.Function3 {
    public final int kind;
    public final Object target;

    /**
     * kind picks the invoke branch. target must have the type that branch casts it to, or invoke
     * throws ClassCastException.
     */
    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * This constructor always uses kind 2. waiter is accepted but not stored.
     */
    public CallbackAdapter(k7.c_2 mutex, kotlinx.coroutines.CancellableContinuation waiter) {
        kind = 2;
        this.target = mutex;
    }

    @Override
    public final Object invoke(Object _t1, Object _t2, Object _t3) {
        switch (kind) {
            case 0: {
                PlayerActionD action = (PlayerActionD) target;
                androidx.compose.ui.input.pointer.PointerInputChange down = (androidx.compose.ui.input.pointer.PointerInputChange) _t1;
                androidx.compose.ui.input.pointer.PointerInputChange change = (androidx.compose.ui.input.pointer.PointerInputChange) _t2;
                androidx.compose.ui.geometry.Offset offset = (androidx.compose.ui.geometry.Offset) _t3;
                long dragPosition = PointerPositions.positionOf(change);
                kotlin.jvm.functions.Function1 setSeeking = (kotlin.jvm.functions.Function1) action.setSeeking;
                kotlin.jvm.functions.Function0 onInteraction = (kotlin.jvm.functions.Function0) action.onInteraction;
                kotlin.jvm.functions.Function1 setPendingPosition = (kotlin.jvm.functions.Function1) action.setPendingPosition;
                Player player = (ExoPlayer) action.player;
                // The steps run in this order: setSeeking(true), then onInteraction, then
                // setPendingPosition with the player's current position read at that moment.
                setSeeking.invoke(true);
                onInteraction.invoke();
                setPendingPosition.invoke(player.getCurrentPosition());
                break;
            }
            case 1: {
                kotlin.jvm.functions.Function1 function = (kotlin.jvm.functions.Function1) target;
                Throwable cause = (Throwable) _t1;
                kotlin.coroutines.CoroutineContext context = (kotlin.coroutines.CoroutineContext) _t3;
                function.invoke(cause);
                break;
            }
            case 2: {
                k7.c_2 mutex = (k7.c_2) target;
                Throwable cause = (Throwable) _t1;
                kotlin.Unit unit = (kotlin.Unit) _t2;
                kotlin.coroutines.CoroutineContext context = (kotlin.coroutines.CoroutineContext) _t3;
                // The mutex's owner is cleared through the static updater before unlock(null) is
                // called.
                k7.c_2.OWNER.set(mutex, null);
                mutex.unlock(null);
                break;
            }
            case 3:
                kotlinx.coroutines.sync.Semaphore semaphore = (kotlinx.coroutines.sync.Semaphore) target;
                Throwable cause = (Throwable) _t1;
                kotlin.Unit unit = (kotlin.Unit) _t2;
                kotlin.coroutines.CoroutineContext context = (kotlin.coroutines.CoroutineContext) _t3;
                semaphore.release();
                break;
            // Any kind other than 0 to 3 treats target as a Function0 block and builds a modifier
            // within the composer. It returns that modifier rather than Unit.
            default:
                kotlin.jvm.functions.Function0 block = (kotlin.jvm.functions.Function0) target;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) _t1;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) _t2;
                int flags = ((Integer) _t3).intValue();
                composer.startReplaceGroup(-756081143);
                androidx.compose.foundation.Indication indicationNodeFactory = (androidx.compose.foundation.Indication) composer.consume(androidx.compose.foundation.IndicationKt.getLocalIndication());
                androidx.compose.foundation.interaction.MutableInteractionSource interactionSource;
                // When an indication node factory is present, a null interaction source is passed.
                // Otherwise one is remembered in the composition.
                if (indicationNodeFactory != null) {
                    composer.startReplaceGroup(-1604682242);
                    composer.endReplaceGroup();
                    interactionSource = null;
                } else {
                    composer.startReplaceGroup(-1604549624);
                    Object remembered = composer.rememberedValue();
                    // A new source is created only when the slot holds Composer.Companion.Empty. Storing
                    // it with updateRememberedValue makes later passes get the same instance.
                    if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = androidx.compose.foundation.interaction.InteractionSourceKt.MutableInteractionSource();
                        composer.updateRememberedValue(remembered);
                    }
                    interactionSource = (androidx.compose.foundation.interaction.MutableInteractionSource) remembered;
                    composer.endReplaceGroup();
                }
                androidx.compose.ui.Modifier result = z.m_2.clickable(androidx.compose.ui.Modifier.Companion, interactionSource, indicationNodeFactory, true, null, block);
                // Each startReplaceGroup call is balanced by an endReplaceGroup(): one inside the
                // chosen branch, and this one for the outer group.
                composer.endReplaceGroup();
                return result;
        }
        // Kinds 0 to 3 always return Unit.
        return kotlin.Unit.INSTANCE;
    }

}
