/*
 * Runs the password-recovery exchange over the RPC API and keeps its state between calls.
 * startRestorePassword hashes the password, stores the request with the phone as login, then
 * stores the returned recovery session and emits its expiry time. restartRestorePassword resends
 * that same stored request. finishRestorePassword sends the session id with the numeric code and
 * clears both on success. Start must therefore run before restart or finish. Every call subscribes
 * on the io scheduler and delivers on the ui scheduler.
 */
package ru.quasalor.market.model.interactor

import javax.inject.Inject

import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity._global.Device
import ru.quasalor.market.entity.sign.recovery.RecoveryFinishRequest
import ru.quasalor.market.entity.sign.recovery.RecoverySession
import ru.quasalor.market.entity.sign.recovery.RecoveryStartRequest
import ru.quasalor.market.entity.sign.up.SignUpSession
import ru.quasalor.market.entity.sign.up.SignUpStartRequest
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.storage.Prefs

import unnamed.RpcApi
import io.reactivex.Single
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableEmpty
import unnamed.SchedulersProvider
import unnamed.toError
import unnamed.toHash

class SignInteractor @Inject constructor(
    val api: RpcApi,
    val prefs: Prefs,
    val authHolder: AuthHolder,
    val schedulers: SchedulersProvider
) {

    var signUpSession: SignUpSession? = null
    var signUpRequest: SignUpStartRequest? = null
    /**
     * Read-only view of signUpRequest.
     */
    val signUpStartRequest: SignUpStartRequest? get() = signUpRequest
    val device =
        Device(prefs.getOrCreateAppInstanceId(), "asdasdafregecrgc")

    /**
     * The request is built when this method is called, before any subscription, so a code with
     * non-digits throws NumberFormatException and a missing session throws at the `!!`, both
     * synchronously.
     */
    fun finishRestorePassword(verificationCode: String): Completable {
        return api
            .rpcRequest(
                LsrRpcRequest(
                    "EndRestorePassword", RecoveryFinishRequest(
                        recoverySession!!.sessionId,
                        verificationCode.toLong()
                    )
                )
            )
            .flatMapCompletable { t ->
                if (t.isSuccess) {
                    // Clearing both means restart or finish fail at their `!!` until
                    // startRestorePassword runs again.
                    recoverySession = null
                    recoveryRequest = null
                    CompletableEmpty.INSTANCE
                } else {
                    // The stored session is kept here, so the user can retry with another code.
                    Completable.error(t.toError())
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    private var recoverySession: RecoverySession? = null
    private var recoveryRequest: RecoveryStartRequest? = null

    /**
     * Emits an absolute expiry as epoch milliseconds, treating the session ttl as seconds.
     */
    fun startRestorePassword(phone: String, password: String): Single<Long> {
        val sha512Password = password.toHash()
        recoveryRequest = RecoveryStartRequest(
            login = phone,
            password = sha512Password
        )
        return api
            .rpcRequest(LsrRpcRequest("StartRestorePassword", recoveryRequest!!))
            .map { t ->
                recoverySession = t.mutate<RecoverySession>()
                // Example: ttl 120 at currentTimeMillis 1,000,000 gives 1,120,000.
                System.currentTimeMillis() + (recoverySession!!.ttl * 1000L)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

    /**
     * Reuses the already hashed stored request, so no password is needed; it fails immediately if
     * start never ran or finish succeeded.
     */
    fun restartRestorePassword(): Single<Long> {
        return api
            .rpcRequest(LsrRpcRequest("StartRestorePassword", recoveryRequest!!))
            .map { t ->
                recoverySession = t.mutate<RecoverySession>()
                System.currentTimeMillis() + (recoverySession!!.ttl * 1000L)
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
    }

}
