/*
 * Turns an LsrRpcResponse into an AccountListResponse for an RxJava map step by passing mutate the
 * type captured by an anonymous TypeToken and casting the result; instance is one shared mapper.
 */
package unnamed

import com.google.gson.reflect.TypeToken
import io.reactivex.functions.Function
import ru.quasalor.market.entity.AccountListResponse
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.mutate

class AccountListMapper<T, R> : Function<LsrRpcResponse, AccountListResponse> {
    companion object {
        @JvmField
        val instance = AccountListMapper<AccountListResponse, LsrRpcResponse>()
    }

    override fun apply(response: LsrRpcResponse): AccountListResponse =
        response.mutate(object : TypeToken<AccountListResponse>() {}.type) as AccountListResponse

}
