/*
 * Opens the actions menu for one work in WorksFragment3. The menu_works menu is inflated into a
 * PopupMenu, and the user's choice goes to a WorkMenuListener. That listener receives the
 * fragment, work, adapter and list position captured when this listener was built.
 */
package app.works;

import android.view.View;
import android.widget.PopupMenu;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppWork;

import app.binding.WorksItemBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * A long press on a work tile opens a popup menu anchored to the pressed view.
 */
public final class WorkLongClickListener
implements View.OnLongClickListener {
    public final WorksFragment3 fragment;
    public final AppWork work;
    /**
     * Passed on unchanged to WorkMenuListener as the row position.
     */
    public final int position;
    public final WorksFragment3.WorksAdapter adapter;
    public final WorksItemBinding binding;

    @Override
    public final boolean onLongClick(View view) {
        WorksFragment3 fragment = this.fragment;
        WorksItemBinding binding = this.binding;
        AppWork work = this.work;
        WorksFragment3.WorksAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        PopupMenu menu = new PopupMenu(fragment.getContext(), view);
        menu.getMenuInflater().inflate(R.menu.menu_works, menu.getMenu());
        // The menu listener is set before show(), so the first item tap is already handled.
        menu.setOnMenuItemClickListener(new WorkMenuListener(fragment, work, adapter, position));
        menu.show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }

    public WorkLongClickListener(WorksFragment3 myWorksFragment, WorksItemBinding worksItemBinding, AppWork appWork, WorksFragment3.WorksAdapter worksAdapter, int n) {
        this.fragment = myWorksFragment;
        this.binding = worksItemBinding;
        this.work = appWork;
        this.adapter = worksAdapter;
        this.position = n;
    }
}
