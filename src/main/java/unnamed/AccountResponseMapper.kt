/*
 * Maps an RPC response to a Completable. On success it clears the interactor's recovery session
 * and email change request and completes at once; otherwise it fails with the exception from
 * Utils.toException.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableEmpty
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.model.interactor.AccountInteractor

class AccountResponseMapper(val interactor: AccountInteractor) : Function<LsrRpcResponse, Completable>{
    override fun apply(it: LsrRpcResponse): Completable {
        return if (it.isSuccess){
            interactor.recoverySession = null
            interactor.emailChangeRequest = null
            CompletableEmpty.INSTANCE
        } else {
            Completable.error(Utils.toException(it))
        }
    }
}
