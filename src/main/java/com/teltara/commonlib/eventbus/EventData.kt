/*
 * Delivers values of type T to one handler through a rendezvous channel. postEvent sends each
 * value from a new coroutine in scope, and a consumer started at construction hands each received
 * value to onEvent in a child coroutine on dispatcher. When onException is set, exceptions from
 * onEvent go to it. cancelChannel stops the consumer, after which postEvent only prints a message.
 */
package com.teltara.commonlib.eventbus

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class EventData<T:Any> (
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val onEvent: (T) -> Unit,
    private val onException: ((Throwable) -> Unit)? = null
) {
    private val channel: Channel<T> = Channel(Channel.RENDEZVOUS)

    init {
        // Each received event is handled in its own coroutine on the given dispatcher
        scope.launch {
            channel.consumeEach { event ->
                launch(dispatcher){
                    if (onException != null) {
                        try {
                            onEvent(event)
                        } catch (e: Exception) {
                            onException?.let {
                                it(e)
                            }
                        }
                    } else {
                        // Without onException, a thrown exception fails this child and, through
                        // structured concurrency, the consumer coroutine, which ends delivery.
                        onEvent(event)
                    }
                }
            }
        }
    }

    fun getDispatcher() = dispatcher
    fun getOnException() = onException
    fun getOnEvent() = onEvent
    fun postEvent(event: T) {
        if (!channel.isClosedForSend) {
            // Sending from its own coroutine keeps postEvent from suspending while the rendezvous
            // channel waits for the consumer to receive.
            scope.launch {
                channel.send(event)
            }
        } else {
            println("Channel is closed for send")
        }
    }

    fun cancelChannel() {
        channel.cancel()
    }

    /**
     * Equality ignores the channel, so two instances built with the same scope, dispatcher and
     * callbacks compare equal even though each has its own channel and consumer.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventData<*>) return false

        if (scope != other.scope) return false
        if (dispatcher != other.dispatcher) return false
        if (onEvent != other.onEvent) return false
        if (onException != other.onException) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scope.hashCode()
        result = 31 * result + dispatcher.hashCode()
        result = 31 * result + onEvent.hashCode()
        result = 31 * result + (onException?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "EventData(coroutineScope=$scope, eventDispatcher=$dispatcher, onEvent=$onEvent, exception=$onException)"
    }

}
