/*
 * Supplies a value for each numeric kind when invoked, acting as a factory for flags, message
 * codecs, enum serializers, list state, theme value sets and video-control actions. Most kinds
 * build a new object on every call, while some return static instances or null. Kinds 27 and 28
 * ask the video bridge for its controls channel and send load-previous or load-next requests,
 * doing nothing when none is set; any kind above 28 or below 0 flips the bridge's locked flag.
 * These three return Unit.
 */
package app.callbacks;

import app.backgroundtasks.EnumSerializer;
import app.channel.ChannelReplyHandler;
import app.player.video.VideoPlayerBridge;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;

import java.util.UUID;

public final class ProviderFactory implements kotlin.jvm.functions.Function0 {
    /**
     * Fixed at construction and switched on by each invoke, so one instance keeps yielding the
     * same kind of value.
     */
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 returns the boxed TRUE, the same value as kind 13.
                return Boolean.TRUE;
            }
            case 1:
                // The codec kinds pass 0, 1, 5 or 3 to MultiTypeMessageCodec; kinds 25 and 26 both
                // pass 3, and every call builds a new codec.
                return new unnamed.MultiTypeMessageCodec(0);
            case 2: {
                // Each serializer gets a label and two ValueFactory instances with paired kinds:
                // 10 and 11, 14 and 15, 16 and 17.
                return new EnumSerializer("BaseDirectory", new ValueFactory(10), new ValueFactory(11));
            }
            case 3: {
                return new EnumSerializer("TaskStatus", new ValueFactory(14), new ValueFactory(15));
            }
            case 4: {
                return new EnumSerializer("Updates", new ValueFactory(16), new ValueFactory(17));
            }
            case 5:
                // A fresh list state starting at item 0 with scroll offset 0.
                return new androidx.compose.foundation.lazy.LazyListState(0, 0);
            case 6: {
                // Kinds 6 and 8 both return null.
                return null;
            }
            case 7:
                return new unnamed.MultiTypeMessageCodec(1);
            case 8: {
                return null;
            }
            case 9:
                // Kinds 9, 10, 16 and 21 return existing static values rather than building new
                // ones.
                return L.c_2.b;
            case 10: {
                return N.D_2.a;
            }
            case 11: {
                // Each local is a long read from a static field of Q.e_2; the reads happen on
                // every call and a new N.v_2 is built each time.
                long primary = Q.e_2.z;
                long onPrimary = Q.e_2.j;
                long primaryContainer = Q.e_2.A;
                long onPrimaryContainer = Q.e_2.k;
                long inversePrimary = Q.e_2.e;
                long secondary = Q.e_2.E;
                long onSecondary = Q.e_2.n;
                long secondaryContainer = Q.e_2.F;
                long onSecondaryContainer = Q.e_2.o;
                long tertiary = Q.e_2.R;
                long onTertiary = Q.e_2.t;
                long tertiaryContainer = Q.e_2.S;
                long onTertiaryContainer = Q.e_2.u;
                long background = Q.e_2.a;
                long onBackground = Q.e_2.g;
                long surface = Q.e_2.I;
                long onSurface = Q.e_2.r;
                long surfaceVariant = Q.e_2.Q_3;
                long onSurfaceVariant = Q.e_2.s;
                long inverseSurface = Q.e_2.f;
                long inverseOnSurface = Q.e_2.d;
                long error = Q.e_2.b;
                long onError = Q.e_2.h;
                long errorContainer = Q.e_2.c;
                long onErrorContainer = Q.e_2.i;
                long outline = Q.e_2.x;
                long outlineVariant = Q.e_2.y;
                long scrim = Q.e_2.D;
                long surfaceBright = Q.e_2.J;
                long surfaceContainer = Q.e_2.K;
                long surfaceContainerHigh = Q.e_2.L;
                long surfaceContainerHighest = Q.e_2.M;
                long surfaceContainerLow = Q.e_2.N;
                long surfaceContainerLowest = Q.e_2.O;
                long surfaceDim = Q.e_2.P;
                long primaryFixed = Q.e_2.B;
                long primaryFixedDim = Q.e_2.C;
                long onPrimaryFixed = Q.e_2.l;
                long onPrimaryFixedVariant = Q.e_2.m;
                long secondaryFixed = Q.e_2.G;
                long secondaryFixedDim = Q.e_2.H;
                long onSecondaryFixed = Q.e_2.p;
                long onSecondaryFixedVariant = Q.e_2.q;
                long tertiaryFixed = Q.e_2.T;
                long tertiaryFixedDim = Q.e_2.U;
                long onTertiaryFixed = Q.e_2.v;
                long onTertiaryFixedVariant = Q.e_2.w;
                // Arguments are positional and do not follow the locals' declaration order. N.v_2
                // receives 48 values, and primary fills both the 1st and the 20th slot.
                return new N.v_2(
                        primary,
                        onPrimary,
                        primaryContainer,
                        onPrimaryContainer,
                        inversePrimary,
                        secondary,
                        onSecondary,
                        secondaryContainer,
                        onSecondaryContainer,
                        tertiary,
                        onTertiary,
                        tertiaryContainer,
                        onTertiaryContainer,
                        background,
                        onBackground,
                        surface,
                        onSurface,
                        surfaceVariant,
                        onSurfaceVariant,
                        primary,
                        inverseSurface,
                        inverseOnSurface,
                        error,
                        onError,
                        errorContainer,
                        onErrorContainer,
                        outline,
                        outlineVariant,
                        scrim,
                        surfaceBright,
                        surfaceDim,
                        surfaceContainer,
                        surfaceContainerHigh,
                        surfaceContainerHighest,
                        surfaceContainerLow,
                        surfaceContainerLowest,
                        primaryFixed,
                        primaryFixedDim,
                        onPrimaryFixed,
                        onPrimaryFixedVariant,
                        secondaryFixed,
                        secondaryFixedDim,
                        onSecondaryFixed,
                        onSecondaryFixedVariant,
                        tertiaryFixed,
                        tertiaryFixedDim,
                        onTertiaryFixed,
                        onTertiaryFixedVariant
                );
            }
            case 12: {
                // Kinds 12 and 13 return true, and kind 15 returns false.
                return true;
            }
            case 13: {
                return Boolean.TRUE;
            }
            case 14:
                // Kinds 14 and 20 build a new Z0.f_2, with 48 and 0 respectively.
                return new Z0.f_2(48);
            case 15: {
                return false;
            }
            case 16:
                return N.r0_2.a;
            case 17:
                // A new random UUID is generated on every call, so each invoke yields a fresh id.
                return UUID.randomUUID();
            case 18:
                // Kinds 18 and 19 construct new instances with no arguments.
                return new N.x0_2();
            case 19:
                return new N.C0_2();
            case 20:
                return new Z0.f_2(0);
            case 21:
                return Q.A_2.a;
            case 22: {
                // The 15 styles are passed twice in the same order, so argument n and argument n +
                // 15 receive the same object, for example displayLarge in slots 1 and 16.
                O0.K_2 displayLarge = Q.z_2.d;
                O0.K_2 displayMedium = Q.z_2.e;
                O0.K_2 displaySmall = Q.z_2.f;
                O0.K_2 headlineLarge = Q.z_2.g;
                O0.K_2 headlineMedium = Q.z_2.h;
                O0.K_2 headlineSmall = Q.z_2.i;
                O0.K_2 titleLarge = Q.z_2.m;
                O0.K_2 titleMedium = Q.z_2.n;
                O0.K_2 titleSmall = Q.z_2.o;
                O0.K_2 bodyLarge = Q.z_2.a;
                O0.K_2 bodyMedium = Q.z_2.b;
                O0.K_2 bodySmall = Q.z_2.c;
                O0.K_2 labelLarge = Q.z_2.j;
                O0.K_2 labelMedium = Q.z_2.k;
                O0.K_2 labelSmall = Q.z_2.l;
                return new N.g1_2(displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall, displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall);
            }
            case 23:
                // Kind 23 never returns a value; every call throws this exception.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 24:
                return new unnamed.MultiTypeMessageCodec(5);
            case 25:
                return new unnamed.MultiTypeMessageCodec(3);
            case 26:
                return new unnamed.MultiTypeMessageCodec(3);
            case 27: {
                // A null listener means nothing is sent, and Unit is still returned.
                unnamed.VideoPlayerControlsChannel channel = VideoPlayerBridge.INSTANCE.getControlsListener();
                if (channel != null) {
                    O0.w_2 callback = new O0.w_2(9);
                    String suffix = channel.messageChannelSuffix;
                    String separatedSuffix = suffix;
                    // An empty suffix leaves the base name bare; a suffix of "a" appends ".a" to
                    // it.
                    if (suffix.length() > 0) {
                        separatedSuffix = ".".concat(suffix);
                    }

                    String channelName = unnamed.SharedHelpers.concatTwo("dev.flutter.pigeon.nl_example_fladder.video.VideoPlayerControlsCallback.loadPreviousVideo", separatedSuffix);
                    BinaryMessenger messenger = channel.binaryMessenger;
                    // The codec comes from the channel class's shared Lazy, so the same instance
                    // is reused across sends.
                    kotlin.Lazy codecHolder = unnamed.VideoPlayerControlsChannel.codec;
                    MessageCodec codec = (MessageCodec) codecHolder.getValue();
                    BasicMessageChannel messageChannel = new BasicMessageChannel(messenger, channelName, codec);
                    // A null payload is sent; the reply goes to a ChannelReplyHandler built from
                    // the callback, the channel name and kind 6.
                    messageChannel.send(null, new ChannelReplyHandler(callback, channelName, 6));
                }

                return kotlin.Unit.INSTANCE;
            }
            case 28: {
                unnamed.VideoPlayerControlsChannel channel = VideoPlayerBridge.INSTANCE.getControlsListener();
                if (channel != null) {
                    // Kind 28 leaves channel naming and sending to loadNextVideo, passing the same
                    // kind of callback as kind 27.
                    channel.loadNextVideo(new O0.w_2(9));
                }

                return kotlin.Unit.INSTANCE;
            }
            default: {
                kotlinx.coroutines.flow.MutableStateFlow channel = VideoPlayerBridge.INSTANCE.getLockedFlow();
                // The current value is unboxed and negated, so false becomes true and true becomes
                // false.
                channel.setValue(!(Boolean) channel.getValue());
                return kotlin.Unit.INSTANCE;
            }
        }
    }

}
