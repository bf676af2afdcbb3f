/*
 * Runs a set of view animators as one group. start gives each one the shared delay (when not
 * negative) and interpolator, attaches one shared adapter if a listener is set, then starts each
 * view's animation. The adapter merges per-item callbacks so the group listener's d fires once,
 * and its a fires only after every item reports; that also clears both started flags so start can
 * run again.
 */
package animation.group

import android.view.View
import android.view.animation.Interpolator
import androidx.core.view.q0_2
import androidx.core.view.r0_2
import java.util.ArrayList
import kotlin.jvm.internal.s_2

class AnimationGroup {
    val items: ArrayList<q0_2> = ArrayList()
    var interpolator: Interpolator? = null
    var listener: r0_2? = null
    val listenerAdapter: AnimationListenerAdapter = AnimationListenerAdapter()
    /**
     * A value of -1 means no delay is applied; zero and above are passed on.
     */
    var delay: Long = -1
    var started = false

    fun start() {
        if (started) {
            return
        }
        for (animator: q0_2 in items) {
            val d: Long = delay
            if (d >= 0) {
                animator.c(d)
            }
            val interpolator: Interpolator? = interpolator
            if (interpolator != null) {
                val view: View? = animator.a.get()
                if (view != null) {
                    view.animate().interpolator = interpolator
                }
            }
            if (listener != null) {
                animator.d(listenerAdapter)
            }
            val view2: View? = animator.a.get()
            if (view2 != null) {
                view2.animate().start()
            }
        }
        started = true
    }

    fun cancel() {
        if (!started) {
            return
        }
        for (item in items) {
            item.b()
        }
        started = false
    }

    inner class AnimationListenerAdapter : s_2() {
        var endCount = 0
        var started = false

        override fun d() {
            if (!started) {
                started = true
                listener?.d()
            }
        }

        override fun a() {
            // With three items, the third a call fires the listener and resets the count for the
            // next run.
            if (++endCount == items.size) {
                listener?.a()
                endCount = 0
                started = false
                this@AnimationGroup.started = false
            }
        }
    }
}
