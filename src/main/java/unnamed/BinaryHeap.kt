/*
 * Keeps nodes in an array-backed binary min-heap ordered by their compareTo, so peek returns the
 * smallest node from slot 0. Each node learns its heap and slot through setHeap and setIndex, and
 * swap keeps those indexes in step with the array. That lets removeAt take a node out of the
 * middle by index. addNode casts every node to DelayedEventLoop.Task, so only such tasks can be
 * added. No method here takes a lock.
 */
package unnamed

open class BinaryHeap<T> where T : HeapNode, T : Comparable<T> {
    @Volatile
    var _size = 0
    var heap: Array<T?>? = null

    @PublishedApi
    internal fun peek(): T? = heap?.get(0)

    @PublishedApi
    internal fun removeAt(index: Int): T {
        val heap = heap!!
        _size--
        if (index < _size) {
            swap(index, _size)
            val parent = (index - 1) / 2
            if (index > 0 && heap[index]!! < heap[parent]!!) {
                swap(index, parent)
                siftUp(parent)
            } else {
                // Sift the moved node down
                var current = index
                while (true) {
                    var child = 2 * current + 1
                    if (child >= _size) break
                    val array = this.heap!!
                    if (child + 1 < _size && array[child + 1]!! < array[child]!!)
                        child++
                    if (array[current]!! <= array[child]!!)
                        break
                    swap(current, child)
                    current = child
                }
            }
        }
        // After the swap the removed node sits at the old last slot. It is detached with a null
        // heap and index -1, and the slot is cleared.
        val result = heap[_size]!!
        result.setHeap(null)
        result.setIndex(-1)
        heap[_size] = null
        return result
    }

    @PublishedApi
    internal fun addNode(node: T) {
        val task = node as DelayedEventLoop.Task
        task.setHeap(this)
        var heap = heap
        if (heap == null) {
            @Suppress("UNCHECKED_CAST")
            heap = (arrayOfNulls<HeapNode>(4) as Array<T?>).also { this.heap = it }
        } else if (_size >= heap.size) {
            // Growth starts from 4 slots and doubles to 8, 16 and so on whenever the array is
            // full.
            heap = heap.copyOf(_size * 2).also { this.heap = it }
        }
        val index = _size
        _size = index + 1
        heap[index] = node
        task.index = index
        siftUp(index)
    }

    fun siftUp(start: Int) {
        var index = start
        while (index > 0) {
            val heap = heap!!
            val parent = (index - 1) / 2
            if (heap[parent]!! <= heap[index]!!)
                return
            swap(index, parent)
            index = parent
        }
    }

    fun swap(i: Int, j: Int) {
        val heap = heap!!
        val tempNode = heap[j]!!
        val curNode = heap[i]!!
        heap[i] = tempNode
        heap[j] = curNode
        tempNode.setIndex(i)
        curNode.setIndex(j)
    }
}
