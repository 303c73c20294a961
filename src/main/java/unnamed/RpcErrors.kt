package unnamed

import ru.quasalor.market.entity.LsrRpcResponse

/** The error this response reports; the same as [LsrRpcResponse.toException]. */
fun LsrRpcResponse.toError(): LsrErrorException = toException()
