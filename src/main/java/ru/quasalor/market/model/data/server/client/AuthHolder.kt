package ru.quasalor.market.model.data.server.client

import android.annotation.SuppressLint
import javax.inject.Inject
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.model.data.server.TokenInvalidError
import ru.quasalor.market.model.data.storage.Prefs
import unnamed.DefaultScreen
import unnamed.RpcApi
import unnamed.ck2
import unnamed.cs1
import unnamed.dk2
import unnamed.ek2
import unnamed.gq1
import unnamed.mr1
import unnamed.uz1
import unnamed.x93
import unnamed.xz1

class AuthHolder @Inject constructor(private val router: x93,
                                     private val prefs: Prefs,
                                     private val api: RpcApi) {

    /**
     * Loaded from prefs once at construction; an absent token becomes an empty string.
     */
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
        // With no usable refresh token, auth data is cleared and the router sent to DefaultScreen
        // before the result fails with TokenInvalidError.
        val single: gq1<*> = if (refreshToken.isNullOrBlank()) {
            prefs.clearAuthData()
            router.e(DefaultScreen)
            xz1(mr1.w(TokenInvalidError()))
        } else {
            uz1(api.rpcRequest(LsrRpcRequest(
                "UpdateAccessTokens",
                mapOf("refreshToken" to refreshToken)))
                    .h(ck2.d)
                    .e(dk2(this)),
                ek2(this))
        }
        // Waits for the refresh to finish before returning
        val observer = cs1<Any?>()
        // Blocks the calling thread, so a failure on either branch reaches the caller only after
        // both branches finish.
        single.b(observer)
        observer.a()
    }
}
