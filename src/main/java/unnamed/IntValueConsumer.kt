package unnamed

import java.util.Objects
import kotlin.jvm.internal.Lambda

class IntValueConsumer(
        private val owner: ImageViewerDialog
) : Lambda<Unit>(1), Function1<Int, Unit> {
    override fun invoke(value: Int) {
        // The value is ignored; this only throws NullPointerException when builderData is null.
        Objects.requireNonNull(owner.builderData)
    }

}
