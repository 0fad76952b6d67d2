package app.runtime;

public final class AppRuntime extends com.google.android.material.timepicker.a_2 {

    public static volatile AppRuntime instance;

    public final TaskRunner taskRunner = new TaskRunner();

    /**
     * Lazy double-checked singleton; volatile instance makes sure other threads see a fully built
     * object.
     */
    public static AppRuntime getInstance() {
        if (instance != null) return instance;
        synchronized (AppRuntime.class) {
            if (instance == null) instance = new AppRuntime();
        }
        return instance;
    }
}
