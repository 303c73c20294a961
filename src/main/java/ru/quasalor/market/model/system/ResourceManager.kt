/*
 * Resolves user-facing text by name. It first uses the server-supplied uiMessages of the current
 * configuration, then an Android string resource with that name. If neither exists, it returns the
 * name itself.
 */
package ru.quasalor.market.model.system

import android.content.Context

import java.util.Locale

import javax.inject.Inject

import ru.quasalor.market.model.data.server.client.ConfigurationHolder

class ResourceManager @Inject constructor(private val context: Context, private val configurationHolder: ConfigurationHolder) {

    fun getMessage(name: String): String {
        // A remote message overrides a bundled resource of the same name.
        configurationHolder.configuration.configuration?.uiMessages?.get(name)?.let { return it }

        // getIdentifier returns 0 for an unknown name. getString(0) then throws, and the catch
        // lets the name be returned.
        try {
            return context.getString(
                context.resources.getIdentifier(
                    name,
                    "string",
                    context.packageName
                )
            )
        } catch (ex: Exception) {
            // no such resource: the name itself is returned
        }

        return name
    }

    fun getFormattedMessage(name: String, vararg formatArgs: String?): String {
        configurationHolder.configuration.configuration?.uiMessages?.get(name)?.let {
            // Remote templates are formatted in the ru-RU locale whatever the device locale. A
            // null argument prints as "null".
            return java.lang.String.format(Locale("ru", "RU"), it, *formatArgs)
        }

        try {
            return context.getString(
                context.resources.getIdentifier(
                    name,
                    "string",
                    context.packageName
                ), *formatArgs
            )
        } catch (ex: Exception) {
            // no such resource: the name itself is returned
        }

        return name
    }
}
