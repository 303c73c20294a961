/*
 * Immutable value pairing a character, a nullable character set and an isOptional flag.
 */
package unnamed

data class Notation(val character: Char, val characterSet: String?, val isOptional: Boolean)
