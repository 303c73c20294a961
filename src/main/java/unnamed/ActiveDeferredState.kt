package unnamed

/**
 * Всегда активное состояние, возвращающее само себя.
 */
class ActiveDeferredState : NodeListHead(), Incomplete {
    override fun toString() = super.toString()
    override val self: ActiveDeferredState get() = this
    /**
     * The value is constant true; nothing can make this state inactive.
     */
    override val isActive get() = true
}
