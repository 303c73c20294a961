/*
 * Wraps a string so that toString returns exactly that string.
 */
package unnamed

class Symbol {
    val symbol: String
    constructor(symbol: String) {
        this.symbol = symbol
    }
    override fun toString(): String {
        return symbol
    }
}
