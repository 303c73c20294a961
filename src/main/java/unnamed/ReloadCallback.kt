package unnamed

/**
 * Reload callback: asks the owner's outer loader to load again.
 */
class ReloadCallback(val owner: CartOwner) : () -> Unit {

    override fun invoke() {
        owner.outer.loader.reload()
    }
}
