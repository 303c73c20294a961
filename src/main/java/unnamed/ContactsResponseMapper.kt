/*
 * Passes each RPC response to mutateList with the "contacts" key and ContactsListTypeToken's Type,
 * returning the ContactRegion result typed only as Any.
 */
package unnamed

import io.reactivex.functions.Function
import ru.quasalor.market.entity.LsrRpcResponse
import ru.quasalor.market.entity.common.ContactRegion
import ru.quasalor.market.entity.mutateList

object ContactsResponseMapper : Function<LsrRpcResponse, Any> {
    override fun apply(t: LsrRpcResponse): Any {
        return t.mutateList<ContactRegion>(ContactsListTypeToken().getType(), "contacts")
    }
}
