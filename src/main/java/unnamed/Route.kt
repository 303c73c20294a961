/*
 * Value type that pairs an OkHttp Address with a proxy and a resolved socket address; equality and
 * hashing use all three fields.
 */
package unnamed

import okhttp3.Address
import java.net.InetSocketAddress
import java.net.Proxy

class Route(val address: Address, val proxy: Proxy, val socketAddress: InetSocketAddress) {

    /**
     * True only when the address has an SSL socket factory and the proxy type is HTTP.
     */
    fun requiresTunnel(): Boolean = address.sslSocketFactory != null && proxy.type() == Proxy.Type.HTTP

    override fun equals(obj: Any?): Boolean =
        obj is Route
                && obj.address == address
                && obj.proxy == proxy
                && obj.socketAddress == socketAddress

    override fun hashCode(): Int {
        var result = 17
        result = result * 31 + address.hashCode()
        result = result * 31 + proxy.hashCode()
        result = result * 31 + socketAddress.hashCode()
        return result
    }

    override fun toString(): String = "Route{$socketAddress}"
}
