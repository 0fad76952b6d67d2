/*
 * TaskExecutor subclass whose isMainThread compares the main Looper's thread with the current
 * thread. Its constructor builds a four-thread pool from TaskThreadFactory.
 */
package app.runtime;

import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.Executors;

public final class TaskRunner extends TaskExecutor {

    public Object payload;

    public TaskRunner() {
        Executors.newFixedThreadPool(4, new TaskThreadFactory());
    }

    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
