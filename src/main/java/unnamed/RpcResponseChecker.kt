package unnamed

import io.reactivex.Completable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableEmpty
import ru.quasalor.market.entity.LsrRpcResponse

/**
 * Обработчик ошибок ответов сервера
 * Если сервер возвращает в теле ошибку, выкидываем ошибку
 */

object RpcResponseChecker : Function<Any, Any?> {
    override fun apply(t: Any): Any? {
        // Input other than LsrRpcResponse throws ClassCastException.
        t as LsrRpcResponse
        // Failure turns into an error completable, so the chain stops with the response's
        // exception.
        return if (t.isSuccess) CompletableEmpty.INSTANCE
        else Completable.error(t.toException())
    }
}
