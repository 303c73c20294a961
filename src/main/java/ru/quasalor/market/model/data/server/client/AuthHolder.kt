/*
 * Keeps the current access token and renews it through a blocking RPC call. The token starts as
 * the stored access token, or empty when none is saved, and is volatile so other threads see each
 * update. A renewal either stores the new sign-in result and token, or clears the stored auth
 * data, sends the app to DefaultScreen and fails with TokenInvalidError.
 */
package ru.quasalor.market.model.data.server.client

import android.annotation.SuppressLint
import javax.inject.Inject
import io.reactivex.Single
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.mutate
import ru.quasalor.market.entity.sign.`in`.SignInResult
import ru.quasalor.market.model.data.server.TokenInvalidError
import ru.quasalor.market.model.data.storage.Prefs
import unnamed.DefaultScreen
import unnamed.RpcApi
import io.reactivex.internal.observers.BlockingMultiObserver
import io.reactivex.internal.operators.single.SingleResumeNext
import unnamed.EventBus

class AuthHolder @Inject constructor(private val router: EventBus,
                                     private val prefs: Prefs,
                                     private val api: RpcApi) {

    @Volatile var token: String = prefs.authPrefs.getString(prefs.accessTokenKey, null) ?: ""
        set(value) {
            field = value
        }

    init {
        prefs.authPrefs.getString(prefs.accountIdKey, null)
    }


    @SuppressLint("CheckResult")
    fun refreshToken() {
        val refreshToken = prefs.authPrefs.getString(prefs.refreshTokenKey, null)
        // A missing or blank refresh token is handled like a failed refresh, without calling the
        // server.
        val single: Single<*> = if (refreshToken.isNullOrBlank()) {
            prefs.clearAuthData()
            router.newRootScreenOnMainThread(DefaultScreen)
            Single.error<Any>(TokenInvalidError())
        } else {
            // SingleResumeNext sends any RPC or mapping failure to the fallback below instead of
            // passing it straight on.
            SingleResumeNext(api.rpcRequest(LsrRpcRequest(
                "UpdateAccessTokens",
                mapOf("refreshToken" to refreshToken)))
                    .map { it.mutate<SignInResult>(SignInResult::class.java) }
                    .doOnSuccess { prefs.saveSignInResult(it); token = it.accessToken },
                {
                    // The refresh failed: the session is over.
                    prefs.clearAuthData()
                    router.newRootScreenOnMainThread(DefaultScreen)
                    Single.error(TokenInvalidError())
                })
        }
        // Waits for the refresh to finish before returning
        val observer = BlockingMultiObserver<Any?>()
        single.subscribe(observer)
        // blockingGet throws if the Single failed, so both logout paths end in an exception on the
        // calling thread.
        observer.blockingGet()
    }

    /** Renews the access token, blocking until done; see [refreshToken]. */
    fun invalidate() = refreshToken()

    fun setAccessToken(token: String) {
        this.token = token
    }
}
