@file:Suppress("DEPRECATION_ERROR") // Handshake.peerCertificates() is the deprecated form of OkHttp's val

package unnamed

import java.security.cert.X509Certificate

class PeerCertificatesLambda(private val owner: CertificateHolder) : Function0<List<X509Certificate>> {
    override fun invoke(): List<X509Certificate> {
        // Throws if there is no handshake. Every peer certificate must be an X509Certificate.
        val cp = owner.handshake!!.peerCertificates()
        return cp.map { it as X509Certificate }
    }
}
