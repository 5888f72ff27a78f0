/*
 * Stands in for several two-argument lambdas, with kind choosing the body. Kinds 0 to 4 receive a
 * Composer and a changed-flags number and render content from owner. Kind 5 is a fold step that
 * joins two modifiers, and any other kind passes an index and a SemanticsNode to a NodeTracker.
 * Each branch casts owner directly, so owner's type must match the kind.
 */
package app.platform

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.semantics.SemanticsNode
import kotlin.jvm.internal.Lambda

class ComposeLambda :
    Lambda<Any?>,
    Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction. Any value past 5 falls into the tracking branch, so an unexpected
     * kind fails at the owner cast rather than being ignored.
     */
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
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                // The second argument is false only when the low two bits of changed equal 2; for
                // example, changed = 6 gives 6 and 3 = 2. When shouldExecute returns false, the
                // group is skipped and its earlier output stands.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    (owner as PlayerBridge).content(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                (owner as PlayerControlsHolder).content(ChangedFlags.update(1), composer)
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The properties lambda is stored in the composition slot on the first run, so
                    // later recompositions pass the same object to withSemantics.
                    var remembered = composer.rememberedValue()
                    if (remembered === Composer.Empty) {
                        remembered = DefaultSlot.instance
                        composer.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val properties = remembered as (Any?) -> Any?
                    @Suppress("UNCHECKED_CAST")
                    SharedHelpers.renderContent(
                        ComposeUtils.withSemantics(Modifier.Companion, false, properties),
                        (owner as ContentState).value as (Any?, Any?) -> Any?,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                (owner as DisplayHolder).content(ChangedFlags.update(1), composer)
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                (owner as ViewHolder).content(ChangedFlags.update(1), composer)
                return Unit
            }
            5 -> {
                var modifier = p1 as Modifier
                var element: Modifier = p2 as Modifier.Element
                val composer = owner as Composer
                // A composed element is replaced by what its factory builds for this composer, and
                // that result is materialized again so nested composed elements are expanded too.
                // Plain elements pass through unchanged.
                if (element is ComposedElement) {
                    @Suppress("UNCHECKED_CAST")
                    val factory = element.factory as (Any?, Any?, Any?) -> Any?
                    element = composer.materialize(
                        factory(Modifier.Companion, composer, 0) as Modifier,
                    )
                }
                // The result applies modifier first, then element.
                return modifier.then(element)
            }
            else -> {
                (owner as NodeTracker).track((p1 as Number).toInt(), p2 as SemanticsNode)
                return Unit
            }
        }
    }
}
