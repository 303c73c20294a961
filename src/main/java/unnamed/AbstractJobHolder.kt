package unnamed

/**
 * 持有一个 job 的抽象节点。
 */
abstract class AbstractJobHolder<J : Job>(job: J) : JobNode<J>(job)
