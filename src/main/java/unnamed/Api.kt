/*
 * Retrofit interfaces. RpcApi and MainApi share the RPC POST and the country GET, and FileApi
 * fetches a requested byte range of a file at any address.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url
import ru.quasalor.market.entity.LsrRpcRequest
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity._global.Country

/** The server's RPC calls: every method goes as one POST to the base URL. */
interface RpcApi {
    /**
     * The path "." resolves to the base URL, so all RPC calls reach one endpoint.
     */
    @POST(".")
    fun rpcRequest(@Body request: LsrRpcRequest): Single<LsrRpcResponse>

    @GET("country")
    fun getCountry(): Single<Country>
}

/** The same calls through the client that refreshes an expired token. */
interface MainApi : RpcApi

/** Ranged downloads of request files. */
interface FileApi {
    @GET
    @Streaming
    fun downloadHeaderFile(@Url url: String, @Header("Range") range: String): Single<Response<ResponseBody>>

    @GET
    @Streaming
    fun downloadFile(@Url url: String, @Header("Range") range: String): Observable<Response<ResponseBody>>
}
