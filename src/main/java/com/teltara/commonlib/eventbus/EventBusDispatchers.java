/*
 * Holds one shared coroutine dispatcher, the main dispatcher, read once at class load and always
 * returned.
 */
package com.teltara.commonlib.eventbus;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class EventBusDispatchers {
    private static final CoroutineDispatcher dispatcher = Dispatchers.getMain();

    public static final CoroutineDispatcher getDispatcher() {
        return dispatcher;
    }
}
