package c.e.a.c.a;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the list-adapter library the app was built with (not served for the support
 * library): a RecyclerView adapter over a data list that inflates the given row layout and binds
 * each row through a(holder, item).
 */
public abstract class b extends RecyclerView.Adapter<d> {
    public final int layoutResId;
    public List<Object> data = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public b(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public abstract void a(d helper, Object item);

    public void setNewData(List<?> newData) {
        data = newData == null ? new ArrayList<>() : new ArrayList<>(newData);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public d onCreateViewHolder(ViewGroup parent, int viewType) {
        return new d(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(d holder, int position) {
        Object item = data.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
        a(holder, item);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(Object item);
    }
}
