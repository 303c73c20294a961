/*
 * Builds the MainApi Retrofit client against the ApiPath URL, with the shared Gson and a client
 * from OkHttpClientFactory that uses the Authenticator. It is set up the same way as FileApi,
 * except that the first createClient flag is true. Scalars precedes Gson, so String responses are
 * handled as plain text.
 */
package ru.quasalor.market.di.provider

import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import ru.quasalor.market.di.ApiPath
import ru.quasalor.market.model.data.server.client.Authenticator
import ru.quasalor.market.model.data.server.client.OkHttpClientFactory
import unnamed.MainApi

class LsrApiProvider @Inject constructor(
    private val okHttpClientFactory: OkHttpClientFactory,
    private val gson: Gson,
    private val authenticator: Authenticator,
    @ApiPath private val serverPath: String
) : Provider<MainApi> {
    override fun get(): MainApi {
        val retrofitBuilder = Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttpClientFactory.createClient(authenticator, true, false))
            .baseUrl(serverPath)

        return retrofitBuilder.build().create(MainApi::class.java)
    }
}
