package unnamed

import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.model.interactor.AccountInteractor

class AccountResponseMapper<T, R>(val interactor: AccountInteractor) : MapFunction<LsrRpcResponse, Completable>{
    override fun apply(it: LsrRpcResponse): Completable {
        // On success, clears the pending recovery session and email change. On failure, those are
        // left set and an error is emitted.
        return if (it.isSuccess){
            interactor.recoverySession = null
            interactor.emailChangeRequest = null
            EmptyCompletable.INSTANCE
        } else {
            Completable.error(Utils.toException(it))
        }
    }
}
