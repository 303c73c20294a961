/*
 * Wraps two private SharedPreferences files, one for sign-in tokens and ids and one for app-level
 * data. Each file opens lazily on first use. clearAuthData empties only the auth file, so the app
 * instance id survives sign-out.
 */
package ru.quasalor.market.model.data.storage

import android.content.Context
import android.content.SharedPreferences
import java.util.UUID
import javax.inject.Inject
import ru.quasalor.market.entity.sign.`in`.SignInResult

/**
 * Обозначение разделов:
 *
 * _auth_ - данные авторизации
 * _app_ - данные приложения
 */
class Prefs @Inject constructor(private val context: Context) {

    ////////////////////////
    // Данные авторизации //
    ////////////////////////

    private val authPrefsName = "auth_data"
    /**
     * The keys are public, so other classes can reach the auth file directly. saveSignInResult
     * never writes userContractIdKey, but clearAuthData removes it along with everything else.
     */
    val accessTokenKey = "access_token"
    val refreshTokenKey = "refresh_token"
    val accountIdKey = "account_id"
    val userContractIdKey = "user_contract_id"

    val authPrefs: SharedPreferences by lazy {
        context.getSharedPreferences(authPrefsName, Context.MODE_PRIVATE)
    }

    /////////////////////////
    // Данные приложения //
    /////////////////////////

    private val appPrefsName = "app_data"
    private val appInstanceIdKey = "app_instance_id"

    private val appPrefs: SharedPreferences by lazy {
        context.getSharedPreferences(appPrefsName, Context.MODE_PRIVATE)
    }

    /**
     * Returns the stored random UUID, or creates one, stores it and returns it. apply() updates
     * the in-memory map at once, so a later call in this process gets the same value even before
     * the disk write finishes.
     */
    fun getOrCreateAppInstanceId(): String {
        val appInstanceId = appPrefs.getString(appInstanceIdKey, null)
        return if (appInstanceId == null) {
            val newAppInstanceId = UUID.randomUUID().toString()
            appPrefs.edit().putString(appInstanceIdKey, newAppInstanceId).apply()
            newAppInstanceId
        } else {
            appInstanceId
        }
    }

    fun saveSignInResult(signInResult: SignInResult) {
        authPrefs.edit().apply {
            putString(accessTokenKey, signInResult.accessToken)
            putString(refreshTokenKey, signInResult.refreshToken)
            putString(accountIdKey, signInResult.accountId)
            apply()
        }
    }

    fun clearAuthData() {
        authPrefs.edit().clear().apply()
    }

}
