/*
 * A bounded stack of Ints backed by an ArrayList, where each change and each size check runs under
 * a lock on the list. push drops values silently once size elements are held, and pop throws
 * EmptyStackException when the stack is empty. current follows the top index and is -1 when empty.
 */
package com.teltara.bluelink.model.remote

import java.util.EmptyStackException

class Stack(var size: Int) {
    private val pool = ArrayList<Int>()
    private var current = -1

    /**
     * Constructor of stack with given size.
     *
     * @param size Size of stack.
     */
    init {
        pool.ensureCapacity(size)
    }

    fun clear() {
        synchronized(pool) {
            pool.clear()
            this.current = -1
        }
    }

    fun currentIndex(): Int = current

    val isEmpty: Boolean
        get() = synchronized(pool) { pool.isEmpty() }

    val isFull: Boolean
        get() {
            return synchronized(pool) { pool.size == size }
        }

    @Throws(EmptyStackException::class)
    fun pop(): Int {
        if (isEmpty) throw EmptyStackException()
        return synchronized(pool) {
            // The check is repeated inside the lock because the list can become empty between the
            // unlocked check and taking the lock.
            if (pool.isEmpty()) throw EmptyStackException()
            pool.removeAt(pool.size - 1).also{
                current--
            }
        }
    }

    fun push(e: Int) {
        if (!isFull) {
            synchronized(pool) {
                pool.add(e)
                current++
            }
        }
    }

    /**
     * Joins the elements from bottom to top with no separators, e.g. pushing 1, 2 and 3 gives
     * "123"; an empty stack gives an empty string.
     */
    override fun toString() = StringBuffer().run{
        synchronized(pool) {
            if (pool.isNotEmpty()) {
                if (pool.size == 1) append(pool[0])
                else {
                    val size = pool.size
                    for(i in 0 until size ) {
                        append(Integer.valueOf(pool[i]))
                    }
                }
            }
        }
        toString()
    }

    companion object {
        fun factory(size: Int): Stack {
            return Stack(size)
        }
    }
}
