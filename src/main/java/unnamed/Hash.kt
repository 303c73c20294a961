package unnamed

import java.security.MessageDigest

/** The SHA-512 hash of this text as lower-case hex: how a password is sent to the server. */
fun String.toHash(): String =
    MessageDigest.getInstance("SHA-512").digest(toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
