/*
 * Holds pickup point and order filter state in RxJava BehaviorSubjects and hands it to callers on
 * the ui scheduler. Subscribers to observePickupPoints or observeSelectedPickupPoint get the
 * latest value when one exists, then every later emission. setOrderFilter writes to the shared
 * OrderFilterHolder before emitting on its filterSubject.
 */
package ru.quasalor.market.model.interactor

import javax.inject.Inject
import ru.quasalor.market.entity.cart.delivery.PickupPoint
import ru.quasalor.market.entity.order.OrderFilter
import ru.quasalor.market.model.data.server.cart.CartHolder
import ru.quasalor.market.model.data.server.client.AuthHolder
import ru.quasalor.market.model.data.server.client.ContractHolder
import ru.quasalor.market.model.data.server.client.OrderFilterHolder
import unnamed.FileApi
import unnamed.MainApi
import unnamed.SchedulersProvider
import unnamed.ProductFilterHolder
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class OrderInteractor @Inject constructor(
        @JvmField val cartHolder: CartHolder,
        @JvmField val contractHolder: ContractHolder,
        @JvmField val orderFilterHolder: OrderFilterHolder,
        accountHolder: AuthHolder,
        @JvmField val api: MainApi,
        @JvmField val fileApi: FileApi,
        @JvmField val authHolder: AuthHolder,
        @JvmField val schedulers: SchedulersProvider
) {

    /**
     * Created without an initial value, so subscribers receive nothing until something calls
     * onNext on it.
     */
    @JvmField
    val pickupPointsSubject: BehaviorSubject<List<PickupPoint>> = BehaviorSubject.create<List<PickupPoint>>()

    // starts out holding an empty selection
    @JvmField
    val selectedPickupPointSubject: BehaviorSubject<ProductFilterHolder<PickupPoint>> = BehaviorSubject.create<ProductFilterHolder<PickupPoint>>().also { it.onNext(ProductFilterHolder.empty<PickupPoint>()) }

    /**
     * A plain field kept apart from selectedPickupPointSubject; assigning it emits nothing.
     */
    @JvmField
    var selectedPickupPoint: PickupPoint? = null

    /**
     * Subscribing on io affects only the subscription; items arrive on the ui scheduler.
     */
    fun observePickupPoints(): Observable<List<PickupPoint>> {
        val observable: Observable<List<PickupPoint>> = pickupPointsSubject.subscribeOn(schedulers.io())
        return observable.observeOn(schedulers.ui())
    }

    fun observeSelectedPickupPoint(): Observable<ProductFilterHolder<PickupPoint>> {
        val observable: Observable<ProductFilterHolder<PickupPoint>> = selectedPickupPointSubject.subscribeOn(schedulers.io())
        return observable.observeOn(schedulers.ui())
    }

    /**
     * The holder field is set before the emit, so a subscriber that reads holder.filter sees
     * the new value. A null filter is sent as an empty holder instead of null.
     */
    fun setOrderFilter(orderFilter: OrderFilter?) {
        val holder = orderFilterHolder
        holder.filter = orderFilter
        // The value is wrapped because RxJava 2 subjects reject null items; an empty
        // ProductFilterHolder marks a cleared filter.
        if (orderFilter != null) {
            holder.filterSubject.onNext(ProductFilterHolder(orderFilter))
        } else {
            holder.filterSubject.onNext(ProductFilterHolder.empty())
        }
    }

}
