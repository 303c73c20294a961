package ru.quasalor.market.model.interactor

import javax.inject.Inject
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.entity.order.OrderFilter
import ru.quasalor.market.model.data.server.cart.CartHolder
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.ContractHolder
import ru.quasalor.market.model.data.server.client.OrderFilterHolder
import unnamed.CommonHelpers
import unnamed.FileApi
import unnamed.RpcApi2
import unnamed.SchedulersProvider
import unnamed.ProductFilterHolder
import unnamed.xp1
import unnamed.y12

class OrderInteractor @Inject constructor(
        @JvmField val cartHolder: CartHolder,
        @JvmField val contractHolder: ContractHolder,
        @JvmField val orderFilterHolder: OrderFilterHolder,
        accountHolder: AuthHolder,
        @JvmField val api: RpcApi2,
        @JvmField val fileApi: FileApi,
        @JvmField val authHolder: AuthHolder,
        @JvmField val schedulers: SchedulersProvider
) {

    /**
     * Unlike selectedPickupPointSubject, nothing is put into this subject when it is constructed.
     */
    @JvmField
    val pickupPointsSubject: y12<List<PickupPoint>> = y12.create<List<PickupPoint>>()

    // starts out holding an empty selection
    @JvmField
    val selectedPickupPointSubject: y12<ProductFilterHolder<PickupPoint>> = y12.create<ProductFilterHolder<PickupPoint>>().also { it.onNext(ProductFilterHolder.empty<PickupPoint>()) }

    /**
     * This is separate from selectedPickupPointSubject: assigning this field emits nothing to
     * observers of that subject.
     */
    @JvmField
    var selectedPickupPoint: PickupPoint? = null

    val authStorage: AuthHolder get() = authHolder
    val tokenStorage: AuthHolder get() = authHolder

    fun observePickupPoints(): xp1<List<PickupPoint>> {
        val observable: xp1<List<PickupPoint>> = pickupPointsSubject.subscribeOn(schedulers.io())
        return CommonHelpers.observeObservableOnUi(schedulers, observable, "pickupPointListSubject\n \u2026bserveOn(schedulers.ui())")
    }

    fun observeSelectedPickupPoint(): xp1<ProductFilterHolder<PickupPoint>> {
        val observable: xp1<ProductFilterHolder<PickupPoint>> = selectedPickupPointSubject.subscribeOn(schedulers.io())
        return CommonHelpers.observeObservableOnUi(schedulers, observable, "pickupPointSubject\n     \u2026bserveOn(schedulers.ui())")
    }

    /**
     * The holder field is set before the emit, so a subscriber that reads holder.orderFilter sees
     * the new value. A null filter is sent as ProductFilterHolder.empty() instead of null.
     */
    fun setOrderFilter(orderFilter: OrderFilter?) {
        val holder = orderFilterHolder
        holder.orderFilter = orderFilter
        if (orderFilter != null) {
            holder.orderFilterSubject.onNext(ProductFilterHolder(orderFilter))
        } else {
            holder.orderFilterSubject.onNext(ProductFilterHolder.empty())
        }
    }

}
