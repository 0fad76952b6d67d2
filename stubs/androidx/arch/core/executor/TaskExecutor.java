// Stand-in for AndroidX's TaskExecutor: the base of AppRuntime and TaskRunner.
package androidx.arch.core.executor;

public class TaskExecutor {
}
