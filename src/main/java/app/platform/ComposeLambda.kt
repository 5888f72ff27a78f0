package app.platform

import kotlin.jvm.internal.Lambda

/**
 * invoke dispatches on kind; owner and both arguments must have the types that kind's branch casts
 * them to.
 */
class ComposeLambda :
    Lambda<Any?>,
    Function2<Any?, Any?, Any?> {
    val kind: Int
    val owner: Any?

    constructor(owner: PlayerBridge, flag: Int, kind: Int) : super(2) {
        this.kind = kind
        this.owner = owner
    }

    constructor(owner: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.owner = owner
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val s = p1 as ComposerState
                val changed = (p2 as Number).toInt()
                // changed = 2 gives (0, false), so the group may be skipped; changed = 3 gives (1,
                // true), so it runs.
                if (s.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    (owner as PlayerBridge).content(0, s)
                } else {
                    s.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val s = p1 as ComposerState
                (owner as PlayerControlsHolder).content(ChangedFlags.update(1), s)
                return Unit
            }
            2 -> {
                val s = p1 as ComposerState
                val changed = (p2 as Number).toInt()
                if (s.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    var o3 = s.rememberedValue()
                    // Created on the first composition only; later compositions reuse the
                    // remembered value.
                    if (o3 === ComposerSlots.Empty) {
                        o3 = DefaultSlot.instance
                        s.updateRememberedValue(o3)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val c = o3 as (Any?) -> Any?
                    @Suppress("UNCHECKED_CAST")
                    SharedHelpers.renderContent(
                        ComposeUtils.withSemantics(ModifierCompanion.Default, false, c),
                        (owner as ContentState).value as (Any?, Any?) -> Any?,
                        s,
                        0,
                    )
                } else {
                    s.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val s = p1 as ComposerState
                (owner as DisplayHolder).content(ChangedFlags.update(1), s)
                return Unit
            }
            4 -> {
                val s = p1 as ComposerState
                (owner as ViewHolder).content(ChangedFlags.update(1), s)
                return Unit
            }
            5 -> {
                var m = p1 as ModifierChain
                var m1: ModifierChain = p2 as ModifierElement
                val o3 = owner as ComposerState
                // Composed elements are materialized against this composer before being chained.
                if (m1 is ComposedElement) {
                    @Suppress("UNCHECKED_CAST")
                    val b1 = m1.factory as (Any?, Any?, Any?) -> Any?
                    m1 = ModifierUtils.materialize(
                        o3,
                        b1(ModifierCompanion.Default, o3, 0) as ModifierChain,
                    )
                }
                // The result applies m first, then m1.
                return m.then(m1)
            }
            else -> {
                (owner as NodeTracker).track((p1 as Number).toInt(), p2 as SemanticsEntry)
                return Unit
            }
        }
    }
}
