package app.cyneren;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.player.ui2.ActionDispatcher;
import app.theme.ContentColorLocal;
import app.theme.ContentColorState;
import app.theme.Text;
import app.theme.TextStyleLocal;
import app.theme.TextStyleState;
import androidx.compose.ui.text.TextStyle;
import app.util.Translations;
import unnamed.TranslationsChannel;

/**
 * Kind 0 shows the label that the translations channel's {@code switchChannel}
 * gives; any other kind shows the "No programs" text.
 */
public final class ChannelLambda implements Function2 {

    /**
     * SWITCH_CHANNEL_LABEL is wrapped by ComposableSingletons.switchChannelLabelLambda, and NO_PROGRAMS_CONTENT
     * by ProgramsSingletons.noProgramsLambda.
     */
    public static final ChannelLambda SWITCH_CHANNEL_LABEL = new ChannelLambda(0);
    public static final ChannelLambda NO_PROGRAMS_CONTENT = new ChannelLambda(1);

    public final int kind;

    public ChannelLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object value, final Object group) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) value;
                // Reuse the previous output only when the low two bits of the flags equal 2 and
                // the composer is skipping.
                if ((((Number)group).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    TranslationsChannel channel = Translations.channel();
                    // This group is closed by endReplaceGroup() before Label runs; keep the
                    // start and end paired so the remembered slot stays at the same position.
                    composer.startReplaceGroup(1005477030);
                    boolean changed = composer.changedInstance(channel);
                    Object remembered = composer.rememberedValue();
                    // Remember the switchChannel reference until the channel changes.
                    if (changed || remembered == Composer.Companion.getEmpty()) {
                        // The dispatcher is bound to this channel instance; the strings name the
                        // target method and its signature.
                        final ActionDispatcher actionDispatcher = new ActionDispatcher(1, channel, TranslationsChannel.class, "switchChannel", "switchChannel(Lkotlin/jvm/functions/Function1;)V", 0, 24);
                        composer.updateRememberedValue(actionDispatcher);
                        remembered = actionDispatcher;
                    }
                    // The cast relies on the slot holding the dispatcher stored above.
                    final Function1 switchChannel = (Function1)remembered;
                    composer.endReplaceGroup();
                    // firstLabelLambda wraps LabelText.FIRST.
                    Translations.Label(switchChannel, null, (kotlin.jvm.functions.Function3) ComposableSingletons.firstLabelLambda, composer, 384, 2);
                }
                return Unit.INSTANCE;
            default:
                final Composer composer2 = (Composer)value;
                if ((((Number)group).intValue() & 0x3) == 0x2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                }
                else {
                    // The text style comes from TextStyleLocal and the colour from ContentColorLocal, both
                    // read on each composition.
                    final TextStyle textStyle = ((TextStyleState)composer2.consume(TextStyleLocal.LOCAL)).textStyle;
                    final ContentColorState authState = (ContentColorState)composer2.consume(ContentColorLocal.LOCAL);
                    Text.render("No programs", null, authState.textColor, 0L, 0L, null, 0L, 0, false, 0, 0, textStyle, composer2, 6, 0, 131066);
                }
                return Unit.INSTANCE;
        }
    }
}
