/*
 * Subclasses turn a peer certificate chain for a hostname into a cleaned list, or throw
 * SSLPeerUnverifiedException.
 */
package unnamed

import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException

abstract class CertificateChainCleaner {
    @Throws(SSLPeerUnverifiedException::class)
    abstract fun clean(chain: List<Certificate>, hostname: String): List<Certificate>

    companion object {

}}
