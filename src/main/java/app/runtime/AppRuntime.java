/*
 * Lazily created process-wide singleton holding one TaskRunner. getInstance checks the volatile
 * field again under the class lock, so only one instance is ever stored.
 */
package app.runtime;

import androidx.arch.core.executor.TaskExecutor;

public final class AppRuntime extends TaskExecutor {

    public static volatile AppRuntime instance;

    public final TaskRunner taskRunner = new TaskRunner();

    public static AppRuntime getInstance() {
        if (instance != null) return instance;
        synchronized (AppRuntime.class) {
            if (instance == null) instance = new AppRuntime();
        }
        return instance;
    }
}
