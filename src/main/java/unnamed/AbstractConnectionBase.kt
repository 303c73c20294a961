package unnamed

/**
 * Joins the ErrorCallback base class with the Closeable2 interface.
 */
internal abstract class AbstractConnectionBase : ErrorCallback(), Closeable2
