// Stand-in for AndroidX's Fragment under its second name.
package androidx.fragment.app;

public class p_2 extends Fragment {
}
