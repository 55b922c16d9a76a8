package app.works;

import android.view.View;
import android.widget.PopupMenu;

import com.jaltevo.fendano.tuya.R;
import com.jaltevo.fendano.tuya.bean.AppWork;

import app.binding.WorksItemBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * A long press on a work tile opens a popup menu anchored to menuAnchor.
 */
public final class WorkLongClickListener
implements View.OnLongClickListener {
    public final MyWorksFragment fragment;
    public final AppWork work;
    public final int position;
    public final MyWorksFragment.WorksAdapter adapter;
    public final WorksItemBinding binding;

    @Override
    public final boolean onLongClick(View view) {
        MyWorksFragment fragment = this.fragment;
        WorksItemBinding binding = this.binding;
        AppWork work = this.work;
        MyWorksFragment.WorksAdapter adapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$binding");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        PopupMenu menu = new PopupMenu(fragment.getContext(), binding.menuAnchor);
        menu.getMenuInflater().inflate(R.menu.menu_works, menu.getMenu());
        // The menu listener gets the position captured when this listener was built.
        menu.setOnMenuItemClickListener(new WorkMenuItemClickListener(fragment, work, adapter, position));
        menu.show();
        // Returning true consumes the long press, so the normal click does not also fire.
        return true;
    }

    public WorkLongClickListener(MyWorksFragment myWorksFragment, WorksItemBinding worksItemBinding, AppWork appWork, MyWorksFragment.WorksAdapter worksAdapter, int n) {
        this.fragment = myWorksFragment;
        this.binding = worksItemBinding;
        this.work = appWork;
        this.adapter = worksAdapter;
        this.position = n;
    }
}
