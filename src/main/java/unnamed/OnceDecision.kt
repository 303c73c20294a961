/*
 * Keeps one decision result in _consensus, which starts as an undecided marker. decide returns a
 * result already stored, or else computes one and publishes it by compare-and-set through the
 * shared field updater. Concurrent callers may each run compute, but all of them return the single
 * stored value. onDecided then runs on every decide call with that value.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

abstract class OnceDecision<in T : Any> : Decision() {
    @Volatile private var _consensus: Any? = UndecidedMarker

    // Computes the result only while undecided; a result stored concurrently by another caller wins
    override fun decide(affected: Any?): Any? {
        val result = run {
            _consensus.let { result0 ->
                if (result0 !== UndecidedMarker) result0 else {
                    val update = compute(affected as T)
                    // Re-read after compute, because another caller may have stored a result while
                    // compute ran.
                    val old = _consensus
                    if (old !== UndecidedMarker) old
                    else if (_consensusUpdater.compareAndSet(this, UndecidedMarker, update)) update
                    else _consensus
                }
            }
        }
        onDecided(affected as T, result)
        return result
    }

    abstract fun compute(affected: T): Any?

    abstract fun onDecided(affected: T, failure: Any?)

    companion object {
        @JvmField
        val _consensusUpdater: AtomicReferenceFieldUpdater<OnceDecision<*>, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(OnceDecision::class.java, Any::class.java, "_consensus")
    }
}
