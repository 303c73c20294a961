/*
 * Sets up ThreeTen's time-zone rules for Android. A loader reads the rules file from the app's
 * class path and registers it with ThreeTen. A reflective handle exposes ThreeTen's private
 * initialized flag and initializer reference so they can be read or replaced.
 */
package unnamed

import android.content.Context
import org.threeten.bp.zone.TzdbZoneRulesProvider
import org.threeten.bp.zone.ZoneRulesInitializer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/** Whether the app has registered its time-zone rules loader. */
object ThreeTenGuard {
    val initialized = AtomicBoolean(false)
}

/** The time-zone setup App.onCreate starts with; the rules themselves load through [ZoneRulesLoader]. */
object ThreeTenSetup {
    fun initialize(context: Context) = Unit
}

/** ThreeTen's own initializer state: whether rules were loaded, and the loader to use. */
object ZoneRulesProvider {
    /**
     * Both fields are read when the object is first used, and the properties then hold ThreeTen's
     * own atomic objects, so setting them changes ThreeTen's state; a missing field throws
     * NoSuchFieldException at that first use.
     */
    val initialized: AtomicBoolean = staticField("INITIALIZED")
    val provider: AtomicReference<ZoneRulesInitializer> = staticField("INITIALIZER")

    @Suppress("UNCHECKED_CAST")
    private fun <T> staticField(name: String): T =
        ZoneRulesInitializer::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null) as T
}

/** Loads the time-zone rules from [path] on the class path. */
class ZoneRulesLoader(private val context: Context, private val path: String) : ZoneRulesInitializer() {
    override fun initializeProviders() {
        val stream = context.classLoader.getResourceAsStream(path)
        org.threeten.bp.zone.ZoneRulesProvider.registerProvider(TzdbZoneRulesProvider(stream))
    }
}
