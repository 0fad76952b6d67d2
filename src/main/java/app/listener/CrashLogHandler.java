/*
 * Logs each uncaught throwable with its thread's name, then passes it on to the handler installed
 * before this one.
 */
package app.listener;

import android.util.Log;

public final class CrashLogHandler implements Thread.UncaughtExceptionHandler {
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashLogHandler(Thread.UncaughtExceptionHandler previous) {
        this.previousHandler = previous;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("JalretecApp", "Uncaught on " + thread.getName(), throwable);
        // With no earlier handler, the throwable is only logged.
        if (this.previousHandler != null) {
            this.previousHandler.uncaughtException(thread, throwable);
        }
    }
}
