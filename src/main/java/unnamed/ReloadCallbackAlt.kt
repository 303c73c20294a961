/*
 * No-argument callback that asks owner.outer.loader to reload.
 */
package unnamed

class ReloadCallbackAlt(val owner: CartOwnerAlt) : () -> Unit {

    override fun invoke() {
        owner.outer.loader.reload()
    }
}
