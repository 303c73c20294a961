/*
 * Reads a sign-up response into a SignUpSession, stores it on the interactor, and emits the moment
 * the session expires in epoch milliseconds.
 */
package unnamed

import io.reactivex.functions.Function
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity.sign.up.SignUpSession
import ru.quasalor.market.model.interactor.SignInteractor

class SignUpSessionMapper(
    val interactor: SignInteractor
): Function<LsrRpcResponse, Long> {

    override fun apply(t: LsrRpcResponse): Long {
        val session: SignUpSession = mutate(t, SignUpSessionTypeToken().type)
        interactor.signUpSession = session

        // session expiry moment in milliseconds
        val initialTime = System.currentTimeMillis()
        // ttl is counted in seconds, so a ttl of 60 read at 1000 ms gives 61000.
        return initialTime + session.ttl * 1000L
    }

}
