/*
 * Generic RecyclerView adapter backed by a lazily created list. addItems, setItems and removeItem
 * change that list and refresh every row, and onBindViewHolder passes each non-null item to the
 * bindItem hook that subclasses override.
 */
package app.ui2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@StabilityInferred(parameters = 0)
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Null until items are first added or set, and setItems(null) returns it to null; every reader
     * treats null as an empty list.
     */
    public List<T> items;

    public BaseListAdapter() {
    }

    // The passed list is not stored; items are set through addItems or setItems.
    public BaseListAdapter(List initialItems, int mask) {
    }

    public void addItems(List<? extends T> items) {
        if (items != null) {
            if (this.items == null) this.items = new ArrayList<>();
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (this.items != null && this.items.size() > position && position >= 0) {
            this.items.remove(position);
            notifyDataSetChanged();
        }
    }

    public void setItems(List<? extends T> items) {
        if (items == null) {
            this.items = null;
        } else {
            if (this.items == null) this.items = new ArrayList<>();
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Positions at or past the size yield null; for example, with three items, position 3
        // returns null.
        return position < ((items != null) ? items.size() : 0) ? (items != null ? items.get(position) : null) : null;
    }

    public void bindItem(BaseViewHolder holder, T item) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Rows whose item is null get no bindItem call.
        if (getItem(position) != null) {
            bindItem(holder, getItem(position));
        }
    }

    @Override
    public int getItemCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

}
