package app.cyneren;

import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.ScrollState;

// Kind 0 returns the scroll position, kind 1 whether it can scroll forward,
// any other kind whether it can scroll back.
public final class CanScrollLambda implements Function0
{
    public final ScrollState scrollState;
    public final int kind;
    
    public CanScrollLambda(final ScrollState scrollState, final int kind) {
        this.kind = kind;
        this.scrollState = scrollState;
    }
    
    @Override
    public final Object invoke() {
        // The results are boxed: an Integer for kind 0, a Boolean otherwise. Any kind other than 0
        // or 1 reaches default.
        switch (this.kind) {
            default: {
                // Position 0 means nothing lies before it, so this is false.
                return this.scrollState.getValue() > 0;
            }
            case 1: {
                final ScrollState scrollState = this.scrollState;
                // This is false at the end, for example at position 40 with maxPosition 40.
                return scrollState.getValue() < scrollState.getMaxValue();
            }
            case 0: {
                return this.scrollState.getValue();
            }
        }
    }
}
