package unnamed

import okhttp3.internal.http2.Settings as PeerSettings
import unnamed.Http2Connection as Session
import kotlin.jvm.internal.Ref

class ResultDispatchTask(
    taskContext: String,
    taskDebugger: Boolean,
    taskName: String?,
    isHeader: Boolean,
    private val future: Session.Reader,
    private val parent: Ref.ObjectRef<*>,
    inputBuffer: Boolean,
    outSample: PeerSettings,
    outMarkers: Ref.LongRef,
    outTFM: Ref.ObjectRef<*>
) : TimeoutTaskBase(taskName, isHeader) {

    override fun run(): Long {
        val parentOwner = future.parent
        // The cast throws ClassCastException unless parent holds a PeerSettings.
        val resultValue = parent.element as PeerSettings
        // The reader's parent is passed to its own listener as the source of the settings.
        parentOwner.listener.onSettings(parentOwner, resultValue)
        return -1L
    }
}
