package unnamed

import java.util.Objects

object AppSettings {

    /**
     * Debug builds use SchedulerDispatchers.debug; all other builds use PoolDispatchers.release.
     */
    @JvmField
    val active: TaskDispatcher = when {
        BuildConfig.DEBUG -> SchedulerDispatchers.debug
        else -> PoolDispatchers.release
    }

    init {
        // Reads the remaining dispatcher instances as well
        val direct = DirectDispatcher.instance
        // Throws NullPointerException if the debug dispatcher is null here.
        Objects.requireNonNull(SchedulerDispatchers.debug)
        val background = SchedulerDispatchers.background
    }
}
