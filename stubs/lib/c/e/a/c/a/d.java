package c.e.a.c.a;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Stand-in for the list-adapter library's row holder: a(id) finds a view of the row once.
 */
public class d extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public d(View view) {
        super(view);
    }

    public View a(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }
}
