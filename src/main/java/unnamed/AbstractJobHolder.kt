package unnamed

/**
 * 持有一个 job 的抽象节点。
 */
abstract class AbstractJobHolder<J : q32>(job: J) : s32<J>(job)
