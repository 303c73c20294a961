package unnamed

/**
 * Joins the ErrorCallback base class with the Closeable2 interface.
 */
abstract class AbstractConnectionBase : ErrorCallback(), Closeable2
