package t1;

// Stand-in for AndroidX's ProfileInstaller.DiagnosticsCallback: a result code, a diagnostic.
public interface q_2 {
    void o(int resultCode, Object data);

    void l();
}
