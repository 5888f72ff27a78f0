// Stand-in for androidx.fragment's special-effects classes under their R8 names: SpecialEffectsController.Operation
// (E0_2, fragment c), its SpecialEffectsInfo (SpecialEffectsInfo, operation a), DefaultSpecialEffectsController's
// AnimationEffect (e_2, info c) and TransitionEffect (p_2, isPop o, the entering shared elements by name),
// FragmentTransitionImpl (x0_2) and FragmentTransition.PLATFORM_IMPL (s0_2.a).
package androidx.fragment.app

class E0_2(@JvmField val c: Fragment) {
    private val effects = ArrayList<Any>()

    /** Whether every effect added to this operation has completed. */
    var isComplete = false
        private set

    fun addEffect(effect: Any) {
        effects.add(effect)
        isComplete = false
    }

    /** Marks [effect] complete; the operation completes with its last effect. */
    fun c(effect: Any) {
        if (effects.remove(effect) && effects.isEmpty()) isComplete = true
    }
}

class SpecialEffectsInfo(@JvmField val a: E0_2)

class e_2(@JvmField val c: SpecialEffectsInfo)

class p_2(@JvmField val o: Boolean, @JvmField val lastInViews: Map<String, android.view.View> = emptyMap())

/** The transition framework the special effects run on. */
abstract class x0_2

object s0_2 {
    /** The platform's transition framework (android.transition). */
    @JvmField
    val a: x0_2? = object : x0_2() {}
}
