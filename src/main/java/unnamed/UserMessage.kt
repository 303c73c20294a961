package unnamed

import java.io.IOException
import ru.quasalor.market.model.data.server.ServerError
import ru.quasalor.market.model.system.ResourceManager

/**
 * The text to show for this error: the server's own text (userMessage, then errorMessage) when it
 * sent one, else a generic text for a failed connection or any other error.
 */
fun Throwable.toUserMessage(resourceManager: ResourceManager): String = when (this) {
    is LsrErrorException -> error.userMessage?.takeIf { it.isNotBlank() }
        ?: error.errorMessage?.takeIf { it.isNotBlank() }
        ?: resourceManager.getMessage("error_unknown")
    is ServerError -> (error["userMessage"] as? String)?.takeIf { it.isNotBlank() }
        ?: (error["errorMessage"] as? String)?.takeIf { it.isNotBlank() }
        ?: resourceManager.getMessage("error_unknown")
    is IOException -> resourceManager.getMessage("error_network")
    else -> resourceManager.getMessage("error_unknown")
}
