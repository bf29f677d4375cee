/*
 * A process-wide event bus keyed by a subscriber's context name. Each name holds at most one
 * EventData per event class, and a post sends the event to every name that has a matching class. A
 * delayed post runs on a coroutine in the bus's own Dispatchers.Default scope; the SupervisorJob
 * keeps one failed child from cancelling the others. Unregistering cancels each of the name's
 * channels and removes the name, so the name must register again to receive events.
 */
package com.teltara.commonlib.eventbus

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext

object EventBus: CoroutineScope {
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext = Dispatchers.Default + job
    private val subscribers = ConcurrentHashMap<String, MutableMap<Class<*>, EventData<*>>>()
    private val scopedEvents = ConcurrentHashMap<Any, Any>()

    @JvmStatic
    fun post(event: Any, delayMs: Long = 0) {
        if (delayMs > 0) {
            launch {
                delay(delayMs)
                notifySubscribers(event)
            }
        } else {
            notifySubscribers(event)
        }
    }

    private fun notifySubscribers(event: Any) {
        // Iterates over a snapshot, so register or unregister calls made during delivery do not
        // change the map being walked.
        val tempMap = ConcurrentHashMap<String, MutableMap<Class<*>, EventData<*>>>()
        tempMap.putAll(subscribers)
        tempMap.forEach {
            val eventData = it.value
            val matchEvent =
                eventData.keys.firstOrNull { key -> key == event::class.java || key == event::class.java.superclass }
            if (matchEvent != null) {
                val eventCallback = eventData[matchEvent]
                (eventCallback as EventData<Any>?)?.postEvent(event)
            }
        }
    }

    @JvmStatic
    fun <T : Any> register(
        contextName: String,
        eventDispatcher: CoroutineDispatcher = EventBusDispatchers.getDispatcher(),
        eventClass: Class<T>,
        eventCallback: (event: T) -> Unit
    ) {
        val contextEvents =
            if (subscribers.containsKey(contextName)) subscribers[contextName]!! else mutableMapOf<Class<*>, EventData<*>>().apply {
                subscribers[contextName] = this
            }
        // Registering the same class again under the same name replaces the earlier callback.
        contextEvents[eventClass] =
            EventData(
                scope = this,
                dispatcher = eventDispatcher,
                onEvent = eventCallback
            )
    }

    @JvmStatic
    fun unregister(contextName: String) {
        val tempMap = ConcurrentHashMap<String, MutableMap<Class<*>, EventData<*>>>()
        tempMap.putAll(subscribers)
        val unregisterItem = mutableMapOf<String, MutableMap<Class<*>, EventData<*>>>()
        tempMap.forEach {
            if (it.key == contextName) {
                unregisterItem[it.key] = it.value
            }
        }
        unregisterItem.forEach {
            val eventDataMap = it.value
            eventDataMap.values.forEach { event ->
                event.cancelChannel()
            }
            eventDataMap.clear()
        }
        subscribers.remove(contextName)
    }

}
