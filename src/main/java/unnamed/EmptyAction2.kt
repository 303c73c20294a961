package unnamed

object EmptyAction2 : CompletionAction {
    override fun run() {}
}
