/*
 * Matches SSL sockets by the package prefix of their class, and wraps their OpenSSLSocketImpl
 * ancestor in an OpenSslSocketAdapter.
 */
package unnamed

import okhttp3.internal.platform.android.DeferredSocketAdapter
import okhttp3.internal.platform.android.SocketAdapter
import javax.net.ssl.SSLSocket

internal class PackagePrefixSocketAdapterFactory(
  private val packagePrefix: String
) : DeferredSocketAdapter.Factory {
  /**
   * The trailing dot keeps the prefix "a.b" from matching a class named "a.bc.X".
   */
  override fun matchesSocket(sslSocket: SSLSocket): Boolean = sslSocket.javaClass.name.startsWith("$packagePrefix.")

  override fun create(sslSocket: SSLSocket): SocketAdapter {
    // Walks the superclass chain from the socket's own class until null and picks the first class
    // named OpenSSLSocketImpl; if none is found, it throws AssertionError.
    val socketClass: Class<*> = generateSequence<Class<*>>(sslSocket.javaClass) { it.superclass }
        .takeWhile { it != null }.find { it.simpleName == "OpenSSLSocketImpl" }
      ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type ${sslSocket.javaClass}")
    return OpenSslSocketAdapter(socketClass)
  }
}
