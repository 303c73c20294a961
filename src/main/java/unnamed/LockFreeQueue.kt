/*
 * One segment of a lock-free FIFO queue built on a power-of-two ring array, with head, tail,
 * frozen flag and closed flag packed into one Long and changed only by compare-and-set. A producer
 * reserves the tail slot with a CAS and then writes the element; a consumer reads the head slot,
 * moves head forward with a CAS, then clears the slot. When a segment fills up or stays contended
 * it is frozen, and allocateNext publishes a copy with twice the capacity through _next.
 * ADD_FROZEN and REMOVE_FROZEN tell callers that this segment takes no more work.
 */
package unnamed

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * 基于环形数组的无锁队列分组；分组被冻结后，元素迁移到容量翻倍的下一个分组。
 */
class LockFreeQueue<E : Any>(@JvmField val capacity: Int, @JvmField val singleConsumer: Boolean) {
    companion object {
        @JvmField val REMOVE_FROZEN = Symbol("REMOVE_FROZEN")

        /**
         * Both updaters find their field by name, so "_next" and "_state" must match the volatile
         * fields below.
         */
        @JvmField val NEXT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeQueue::class.java, Any::class.java, "_next")

        @JvmField val STATE_UPDATER = AtomicLongFieldUpdater.newUpdater(
            LockFreeQueue::class.java, "_state")

        // _state 的位布局：低 30 位为头部，其后 30 位为尾部，再往上是冻结和关闭标志
        private const val MAX_CAPACITY_MASK = 0x3fffffff
        private const val HEAD_SHIFT = 0
        private const val HEAD_MASK = 0x3fffffffL
        private const val TAIL_SHIFT = 30
        private const val TAIL_MASK = 0xfffffffc0000000L
        private const val FROZEN_MASK = 0x1000000000000000L
        private const val CLOSED_MASK = 0x2000000000000000L
        /**
         * Segments at least this large retry on a slot not yet cleared instead of freezing (see
         * addLast).
         */
        private const val MAX_HETEROGENEOUS_SIZE = 1024
        /**
         * addLast returns these codes; 0 means the element was stored.
         */
        private const val ADD_FROZEN = 1
        private const val ADD_CLOSED = 2
    }

    /**
     * Placeholder that a copied segment puts in a slot reserved but not yet written; index is the
     * full queue index of that slot.
     */
    class IndexMarker(@JvmField val index: Int)

    /**
     * Maps a 30-bit index onto a slot: with capacity 8, index 13 goes to slot 13 and 7 = 5.
     */
    private val mask = capacity - 1

    /**
     * 队列头尾索引以及冻结、关闭标志
     */
    @Volatile
    private var _state = 0L

    /**
     * 下一个队列节点
     */
    @Volatile
    private var _next: Any? = null

    var array = AtomicReferenceArray<Any?>(capacity)

    /**
     * With capacity 8 the mask is 7 and 7 and 8 = 0, so the check passes; with capacity 6 it is 5
     * and 6 = 4, so the check fails.
     */
    init {
        // 掩码不得超过索引位所能表示的范围
        check(mask <= MAX_CAPACITY_MASK)
        // 容量必须是 2 的幂
        check(mask and capacity == 0)
    }

    fun addLast(element: E): Int {
        while (true) {
            val state = _state // volatile 读取_state
            if (state and (FROZEN_MASK or CLOSED_MASK) != 0L) {
                // 已冻结或已关闭
                return if (state and CLOSED_MASK != 0L) ADD_CLOSED else ADD_FROZEN
            }
            val head = state.head // head元素的第一个编号
            val tail = state.tail // 尾部元素编号
            // One slot plus one more stay unused: with capacity 8 and head 0, an add at tail 6
            // gives (6+2) and 7 = 0, so a segment holds at most capacity minus 2 elements.
            if ((tail + 2) and mask == (head and mask)) return ADD_FROZEN // 队列已满
            // A consumer moves head before it clears the old slot, so with several consumers the
            // slot wanted by the tail can still hold a value.
            if (!singleConsumer && array.get(tail and mask) != null) {
                // 尾部槽位尚未被消费者清空
                val curArraySize = capacity
                if (curArraySize >= MAX_HETEROGENEOUS_SIZE &&
                    ((tail - head) and MAX_CAPACITY_MASK) <= (curArraySize shr 1)) {
                    // 分组足够大且未过半满，重试
                    continue
                }
                return ADD_FROZEN
            }
            val update = (tail + 1) and MAX_CAPACITY_MASK // 尾部 + 1元素
            val newState = (state and TAIL_MASK.inv()) or (update.toLong() shl TAIL_SHIFT)
            // The CAS reserves the slot before the element is written, so a consumer or a copy can
            // see null there for a short time.
            if (STATE_UPDATER.compareAndSet(this, state, newState)) {
                array.set(tail and mask, element) // 将元素赋值到新的尾指针处
                // 若分组已被冻结，把元素补写到后续分组中对应的占位标记处
                var cur: LockFreeQueue<E> = this
                // A freeze may have copied this slot while it was still null, leaving an
                // IndexMarker(tail) in the next segment. The loop writes the element over that
                // marker in each following segment, and stops at the first segment whose slot is
                // not that marker.
                while (cur._state and FROZEN_MASK != 0L) {
                    cur = cur.allocateNext() // 队列被冻结。 分配到下一步
                    val marker = cur.array.get(cur.mask and tail)
                    if (marker is IndexMarker && marker.index == tail) {
                        cur.array.set(cur.mask and tail, element)
                    } else {
                        break
                    }
                }
                return 0 // OK
            }
        }
    }

    /**
     * Returns true if the segment is closed, by this call or an earlier one, and false if it was
     * frozen first. A closed segment makes addLast return ADD_CLOSED.
     */
    fun close(): Boolean {
        var state: Long
        do {
            state = _state
            if (state and CLOSED_MASK != 0L)
                return true
            if (state and FROZEN_MASK != 0L)
                return false
        } while (!STATE_UPDATER.compareAndSet(this, state, state or CLOSED_MASK))
        return true
    }

    fun size(): Int {
        val state = _state
        // Indices wrap at 30 bits: head 0x3ffffffe with tail 1 gives 3.
        return (state.tail - state.head) and MAX_CAPACITY_MASK
    }

    fun isEmpty(): Boolean {
        val state = _state
        // Compares full indices, while removeFirstOrNull compares only masked slots.
        return state.head == state.tail
    }

    @Suppress("UNCHECKED_CAST")
    fun allocateNext(): LockFreeQueue<E> {
        var state: Long
        while (true) {
            state = _state
            if (state and FROZEN_MASK != 0L) break // 已冻结
            val update = state or FROZEN_MASK // 冻结老的元素分组值
            if (STATE_UPDATER.compareAndSet(this, state, update)) {
                state = update
                break
            }
        }
        while (true) {
            // 然后尝试分配下一个元素分组
            val next = _next as LockFreeQueue<E>?
            if (next != null) return next
            NEXT_UPDATER.compareAndSet(this, null, allocateOrGetNextCopy(state)) // 记录下一个元素分组
        }
    }

    /**
     * 按冻结时的状态复制出容量翻倍的下一个元素分组，空槽位以 [IndexMarker] 占位
     */
    private fun allocateOrGetNextCopy(state: Long): LockFreeQueue<E> {
        val next = LockFreeQueue<E>(capacity * 2, singleConsumer)
        var curHead = (state and HEAD_MASK shr HEAD_SHIFT).toInt()
        val tail = ((state and TAIL_MASK) shr TAIL_SHIFT).toInt()
        // Walks the slots from head to tail of the frozen state, putting each one at its own index
        // in the doubled array: with capacity 8, index 9 moves from old slot 1 to new slot 9.
        while (curHead and mask != tail and mask) {
            var element = array.get(curHead and mask)
            if (element == null) element = IndexMarker(curHead)
            next.array.set(curHead and next.mask, element)
            curHead++
        }
        // The copy keeps head, tail and the closed bit, so its indices go on from where this
        // segment stopped.
        next._state = state and FROZEN_MASK.inv()
        return next
    }

    fun removeFirstOrNull(): Any? {
        var element: Any? = null
        var newHeadBits = 0L
        while (true) {
            // 恢复头元素
            val state = _state
            if (state and FROZEN_MASK != 0L) return REMOVE_FROZEN // 被冻结，可以尝试下一个
            val head = state.head
            val tail = state.tail
            if (head and mask == tail and mask) return null // 空的
            // 试着提起头部元素
            element = array.get(head and mask)
            // A null head slot means a producer reserved it but has not written yet: a single
            // consumer gives up, and several consumers spin until the value appears.
            if (element == null) {
                if (singleConsumer) return null
                continue
            }
            // A marker means the element is still being written into the copy by addLast.
            if (element is IndexMarker) return null // 我们在等待写入的线程
            val newHead = (head + 1) and MAX_CAPACITY_MASK
            newHeadBits = newHead.toLong() shl HEAD_SHIFT
            if (STATE_UPDATER.compareAndSet(this, state, (state and HEAD_MASK.inv()) or newHeadBits)) {
                // 并且在这清空老的引用
                array.set(head and mask, null)
                return element
            }
            // Only a single consumer leaves the loop here, keeping the element it read and the
            // head bits it computed.
            if (singleConsumer) break
        }
        // 单消费者且 CAS 失败时，在当前或后续分组中推进头部
        var cur: LockFreeQueue<E> = this
        // Writes the saved head bits into the first segment that is not frozen, clears that
        // segment's slot at the head it replaced, and returns the element read earlier.
        while (true) {
            val state = cur._state
            val head = state.head
            if (state and FROZEN_MASK != 0L) {
                cur = cur.allocateNext()
            } else if (STATE_UPDATER.compareAndSet(cur, state, newHeadBits or (state and HEAD_MASK.inv()))) {
                cur.array.set(cur.mask and head, null)
                return element
            }
        }
    }

    /**
     * Both getters unpack the indices from a state value; they never include the flag bits.
     */
    private inline val Long.tail: Int get() = ((this and TAIL_MASK) shr TAIL_SHIFT).toInt()

    private inline val Long.head: Int get() = ((this and HEAD_MASK) shr HEAD_SHIFT).toInt()
}
