package com.gardarix.yonder.initializer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.ExecutorsKt;

public final class AppScope implements CoroutineScope {
    public static final AppScope INSTANCE = new AppScope();

    public static final CoroutineContext dispatcherContext;

    @Override
    public final CoroutineContext getCoroutineContext() {
        return dispatcherContext;
    }

    static {
        // Top-level job shared by every coroutine launched in this scope.
        CompletableJob job = k0.c_2.b();
        AtomicInteger threadCounter = new AtomicInteger();
        // A single thread runs all work, so coroutines in this scope execute one at a time.
        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1, runnable -> new Thread(runnable, "AppScope-" + threadCounter.incrementAndGet()));
        // Never cancelled here, so its work lives as long as the process.
        dispatcherContext = CoroutineContext.DefaultImpls.plus(job, ExecutorsKt.from(scheduler));
    }
}
