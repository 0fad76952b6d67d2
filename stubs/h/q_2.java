package h;

// Stand-in for AppCompat's ActionMenuView.OnMenuItemClickListener.
public interface q_2 {
}
