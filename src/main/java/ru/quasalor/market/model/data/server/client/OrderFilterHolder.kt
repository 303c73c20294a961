package ru.quasalor.market.model.data.server.client

import javax.inject.Inject
import ru.quasalor.market.entity.order.OrderFilter
import unnamed.ProductFilterHolder
import unnamed.SchedulersProvider
import io.reactivex.subjects.BehaviorSubject

class OrderFilterHolder @Inject constructor(val schedulers: SchedulersProvider) {

    /**
     * Null means no order filter is set.
     */
    var filter : OrderFilter? = null


    /**
     * Emits the filter wrapped in ProductFilterHolder; it starts with an empty one.
     */
    val filterSubject = BehaviorSubject.createDefault<ProductFilterHolder<OrderFilter>>(ProductFilterHolder.empty())


}
