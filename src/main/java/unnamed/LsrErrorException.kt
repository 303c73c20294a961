/*
 * Throwable that wraps an LsrError, exposed through its error property.
 */
package unnamed

import ru.quasalor.market.entity.LsrError

class LsrErrorException(val error: LsrError) : Throwable()
