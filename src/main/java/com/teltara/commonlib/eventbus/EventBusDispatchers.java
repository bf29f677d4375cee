package com.teltara.commonlib.eventbus;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.r0;

public final class EventBusDispatchers {
    /**
     * Looked up once at class load, so every caller shares the same dispatcher instance.
     */
    private static final CoroutineDispatcher dispatcher = r0.c();

    public static final CoroutineDispatcher getDispatcher() {
        return dispatcher;
    }
}
