package app.callbacks;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class CallbackAdapter implements Q6.f_2 {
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
     * This constructor always uses kind 2. owner is accepted but not stored.
     */
    public CallbackAdapter(k7.c_2 channel, k7.b_2 owner) {
        kind = 2;
        this.target = channel;
    }

    @Override
    public final Object invoke(Object _t1, Object _t2, Object _t3) {
        switch (kind) {
            case 0: {
                PlayerActionD action = (PlayerActionD) target;
                y0.m_2 previousState = (y0.m_2) _t1;
                y0.m_2 currentState = (y0.m_2) _t2;
                l0.b_2 offset = (l0.b_2) _t3;
                long bitrate = currentState.c;
                Q6.c_2 onTracksChanged = (Q6.c_2) action.onTracksChanged;
                Q6.a_2 onPlay = (Q6.a_2) action.onPlay;
                Q6.c_2 onPrepareList = (Q6.c_2) action.onPrepareList;
                Player player = (ExoPlayer) action.player;
                // The steps run in this order: onTracksChanged(true), then onPlay, then
                // onPrepareList with the player's current position read at that moment.
                onTracksChanged.invoke(true);
                onPlay.invoke();
                onPrepareList.invoke(player.getCurrentPosition());
                break;
            }
            case 1: {
                SwitchFunction function = (SwitchFunction) target;
                Throwable cause = (Throwable) _t1;
                F6.h_2 context = (F6.h_2) _t3;
                function.invoke(cause);
                break;
            }
            case 2: {
                k7.c_2 channel = (k7.c_2) target;
                Throwable cause = (Throwable) _t1;
                B6.y_2 unit = (B6.y_2) _t2;
                F6.h_2 context = (F6.h_2) _t3;
                // The channel's field is cleared through the static updater before g(null) is
                // called.
                k7.c_2.h.set(channel, null);
                channel.g(null);
                break;
            }
            case 3:
                k7.h_2 subscription = (k7.h_2) target;
                Throwable cause = (Throwable) _t1;
                B6.y_2 unit = (B6.y_2) _t2;
                F6.h_2 context = (F6.h_2) _t3;
                subscription.c();
                break;
            // Any kind other than 0 to 3 treats target as a Q6.a_2 block and builds a modifier
            // within the composer. It returns that modifier rather than Unit.
            default:
                Q6.a_2 block = (Q6.a_2) target;
                f0.m_2 modifier = (f0.m_2) _t1;
                R.s_2 composer = (R.s_2) _t2;
                int flags = ((Integer) _t3).intValue();
                composer.W(-756081143);
                z.L_2 indicationNodeFactory = (z.L_2) composer.j(z.I_2.a);
                B.i_2 interactionSource;
                // When an indication node factory is present, a null interaction source is passed.
                // Otherwise one is remembered in the composition.
                if (indicationNodeFactory != null) {
                    composer.W(-1604682242);
                    composer.p(false);
                    interactionSource = null;
                } else {
                    composer.W(-1604549624);
                    Object remembered = composer.L();
                    // A new source is created only when the slot holds R.n_2.a. Storing it with g0
                    // makes later passes get the same instance.
                    if (remembered == R.n_2.a) {
                        remembered = new B.i_2();
                        composer.g0(remembered);
                    }
                    interactionSource = (B.i_2) remembered;
                    composer.p(false);
                }
                f0.m_2 result = z.m_2.f(f0.j_2.b, interactionSource, indicationNodeFactory, true, null, block);
                // Each W call is balanced by a p(false): one inside the chosen branch, and this
                // one for the outer group.
                composer.p(false);
                return result;
        }
        // Kinds 0 to 3 always return Unit.
        return B6.y_2.a;
    }

}
