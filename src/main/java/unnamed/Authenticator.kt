/*
 * Declares a hook that takes the route and the server's response and returns a follow-up request
 * to send, or null for none; it may throw IOException. The companion shares one NullAuthenticator
 * as instance, which returns null for every response, so with it no follow-up request is ever
 * made.
 */
package unnamed

import java.io.IOException
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Создаёт запрос по полученному ответу сервера.
 * */
interface Authenticator  {

    /**
     * Создаёт новый запрос на сервер.
     * @param route информация о маршруте запроса
     * @param response ответ сервера
     * @return запрос, который следует выполнить.
     * Если запрос не создан, возвращается null.
     * */
    @Throws(IOException::class)
    fun intercept(
        route: Route?,
        response: Response
    ): Request?

    companion object {
        // Shared default; it never builds a request.
        @JvmField
        val instance: Authenticator = NullAuthenticator()

        init {
            LoggingInterceptor()
        }

        /** Реализация, которая никогда не создаёт запрос. */
        class NullAuthenticator : Authenticator {
            /**
             * Returning null means no follow-up request is made for any response, whatever the
             * route.
             */
            override fun intercept(route: Route?, response: Response): Request? = null
        }
    }
}
