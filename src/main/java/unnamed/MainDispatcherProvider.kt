/*
 * Creates the Main coroutine dispatcher once, on first use of the object. The loaded factory with
 * the highest loadPriority builds it and is given the whole factory list. With no factories
 * loaded, it fails with an error.
 */
package unnamed

import kotlin.jvm.JvmField

import unnamed.MainDispatcher as MainCoroutineDispatcher

public object MainDispatcherProvider {

    /**
     * Whether the system property kotlinx.coroutines.fast.service.loader is enabled; `true` if it isn't set.
     */
    internal val fastServiceLoader: Boolean = readSystemProperty("kotlinx.coroutines.fast.service.loader")?.toBoolean() ?: true


    @JvmField
    public val mainDispatcher: MainCoroutineDispatcher = run {
        val factories = DispatcherFactoryLoader.loadFactories().asSequence().toList()
        factories
            .maxByOrNull { it.loadPriority }
            ?.let { factory ->
                try {
                    factory.createDispatcher(factories)
                } catch (e: Throwable) {
                    // When creation fails, the factory's hint runs first, and then the same
                    // exception is rethrown unchanged.
                    factory.hintOnError()
                    throw e
                }
            }
            ?: error("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version " +
                             "as 'kotlinx-coroutines-core'")
    }
}
