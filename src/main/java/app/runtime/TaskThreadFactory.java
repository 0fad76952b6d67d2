/*
 * Each call wraps the given task in a new thread that is not yet started; the caller starts it, as
 * the TaskRunner test in CompatHolderTest does.
 */
package app.runtime;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Numbers the pool's threads by name; daemon threads, so queued work never keeps the process alive.
 */
public final class TaskThreadFactory implements ThreadFactory {

    /**
     * incrementAndGet runs before the name is built, so numbering starts at TaskRunner-1, and
     * concurrent calls never share a number.
     */
    public final AtomicInteger count = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "TaskRunner-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }
}
