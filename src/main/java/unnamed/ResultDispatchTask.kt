/*
 * One-shot task that hands the Settings held in a shared reference to the listener of the
 * connection that owns the reader.
 */
package unnamed

import okhttp3.internal.http2.Settings
import kotlin.jvm.internal.Ref

class ResultDispatchTask(
    taskContext: String,
    taskDebugger: Boolean,
    taskName: String?,
    isHeader: Boolean,
    private val future: Http2Connection.Reader,
    private val parent: Ref.ObjectRef<*>,
    inputBuffer: Boolean,
    outSample: Settings,
    outMarkers: Ref.LongRef,
    outTFM: Ref.ObjectRef<*>
) : TimeoutTaskBase(taskName, isHeader) {

    override fun run(): Long {
        val parentOwner = future.parent
        // The cast throws ClassCastException unless parent holds a Settings.
        val resultValue = parent.element as Settings
        parentOwner.listener.onSettings(parentOwner, resultValue)
        return -1L
    }
}
