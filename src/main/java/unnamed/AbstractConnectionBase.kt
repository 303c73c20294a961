package unnamed

import kotlinx.coroutines.DisposableHandle

/**
 * Joins the ErrorCallback base class with the DisposableHandle interface.
 */
internal abstract class AbstractConnectionBase : ErrorCallback(), DisposableHandle
