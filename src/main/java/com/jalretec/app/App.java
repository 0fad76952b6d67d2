/*
 * Installs a CrashLogHandler as the process-wide uncaught-exception handler at startup, handing it
 * the handler that was installed before.
 */
package com.jalretec.app;

import android.app.Application;

import app.listener.CrashLogHandler;

public class App extends Application {

    @Override
    public final void onCreate() {
        super.onCreate();

        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashLogHandler(defaultHandler));
    }
}
