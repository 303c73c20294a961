package unnamed

import okhttp3.Response as Response2
import okhttp3.Route as y62
import java.io.IOException

/**
 * Создаёт запрос по полученному ответу сервера.
 * */
interface Interceptor2  {

    /**
     * Создаёт новый запрос на сервер.
     * @param route информация о маршруте запроса
     * @param response ответ сервера
     * @return запрос, который следует выполнить.
     * Если запрос не создан, возвращается null.
     * */
    @Throws(IOException::class)
    fun intercept(
        route: y62?,
        response: Response2
    ): s62?

    companion object {
        // Shared default; it never builds a request.
        @JvmField
        val instance: Interceptor2 = NullInterceptor()

        init {
            LoggingInterceptor()
        }

        /** Реализация, которая никогда не создаёт запрос. */
        class NullInterceptor : Interceptor2 {
            /**
             * Returning null means no follow-up request is made for any response, whatever the
             * route.
             */
            override fun intercept(route: y62?, response: Response2): s62? = null
        }
    }
}
