/*
 * Toothpick passes the fragment and a scope; the ResourceManager resolved from that scope is
 * assigned straight to the fragment's resourceManager property.
 */
package ru.quasalor.market.ui.order.detail.request

import ru.quasalor.market.model.system.ResourceManager
import toothpick.MemberInjector
import toothpick.Scope

/** Injects RequestDetailFragment's resource manager (an internal field, so set from Kotlin). */
class RequestDetailFragment__MemberInjector : MemberInjector<RequestDetailFragment> {
    override fun inject(target: RequestDetailFragment, scope: Scope) {
        target.resourceManager = scope.getInstance(ResourceManager::class.java)
    }
}
