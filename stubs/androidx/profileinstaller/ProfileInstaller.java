package androidx.profileinstaller;

// Stand-in for AndroidX's ProfileInstaller, for its DiagnosticsCallback: a result code, a diagnostic.
public final class ProfileInstaller {

    public interface DiagnosticsCallback {
        void onResultReceived(int resultCode, Object data);

        /**
         * AndroidX passes a code and data here.
         */
        void onDiagnosticReceived();
    }
}
