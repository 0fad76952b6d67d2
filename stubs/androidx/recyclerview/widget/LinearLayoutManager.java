// Stand-in for AndroidX's LinearLayoutManager: lays a RecyclerView's rows out in one line.
package androidx.recyclerview.widget;

public class LinearLayoutManager {

    /** 0 horizontal, 1 vertical. */
    public final int orientation;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }
}
