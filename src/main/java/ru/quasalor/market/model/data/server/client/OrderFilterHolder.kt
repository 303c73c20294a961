package ru.quasalor.market.model.data.server.client

import javax.inject.Inject
import ru.quasalor.market.entity.order.OrderFilter
import unnamed.ProductFilterHolder
import unnamed.Schedulers
import unnamed.y12

class OrderFilterHolder @Inject constructor(private val schedulers: Schedulers) {

    /**
     * Null means no order filter is set.
     */
    var filter : OrderFilter? = null


    /**
     * Emits the filter wrapped in ProductFilterHolder, or null.
     */
    private val filterSubject = y12<ProductFilterHolder<OrderFilter>?>()


}
