/*
 * Handles clicks for three kinds of list rows, chosen by the kind code given at construction: 0 is
 * a tutorial card, 1 is a template menu item, and any other value is a tutorial category item. The
 * three untyped fields hold the objects that case needs and are cast inside onClick. The
 * constructor argument order must therefore match the kind, or the casts throw ClassCastException.
 */
package app.works;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CardItemBinding;
import app.ui2.BaseViewHolder;

import com.jaltevo.fendano.tuya.bean.AppTutorial;
import com.jaltevo.fendano.tuya.bean.Template;
import com.jaltevo.fendano.tuya.bean.TutorialCategory;
import com.jaltevo.widget.filtrate.FiltrateTemplateView;
import com.jaltevo.widget.filtrate.TutorialFilterPopup;

import kotlin.jvm.internal.Intrinsics;

public final class FilterClickListener
implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Every value other than 0 and 1 takes the category branch at
     * the end of the method.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public FilterClickListener(Object object, Object object2, Object object3, int n) {
        this.kind = n;
        this.first = object;
        this.second = object2;
        this.third = object3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // Order for kind 0 is adapter, tutorial, card binding. The tutorial itself is not
                // null-checked here.
                TutorialFragment.TutorialAdapter adapter = (TutorialFragment.TutorialAdapter) this.first;
                AppTutorial tutorial = (AppTutorial) this.second;
                CardItemBinding binding = (CardItemBinding) this.third;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$binding");
                // A locked tutorial goes to the unlock dialog, which also receives the card
                // binding. Otherwise the tutorial opens at once.
                if (adapter.isLocked(tutorial)) {
                    adapter.showUnlockDialog(tutorial, binding);
                } else {
                    adapter.openTutorial(tutorial);
                }
                return;
            }
            case 1: {
                RecyclerView.ViewHolder holder = (BaseViewHolder) this.first;
                FiltrateTemplateView.MenuAdapter adapter = (FiltrateTemplateView.MenuAdapter) this.second;
                Template bean = (Template) this.third;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(bean, "$bean");
                // Both branches pass the bean to the click callback. Only a row that was not
                // already selected also rebinds the whole list afterwards, so a tap on the current
                // selection causes no full redraw.
                if (holder.itemView.isSelected()) {
                    adapter.onItemClick.invoke(bean);
                } else {
                    adapter.onItemClick.invoke(bean);
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
        // Reached for every kind other than 0 and 1. It follows the same pattern as case 1, but
        // with category beans and the categoryClick callback.
        RecyclerView.ViewHolder holder = (BaseViewHolder) this.first;
        TutorialFilterPopup.CategoryAdapter adapter = (TutorialFilterPopup.CategoryAdapter) this.second;
        TutorialCategory bean = (TutorialCategory) this.third;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(bean, "$bean");
        if (holder.itemView.isSelected()) {
            adapter.categoryClick.invoke(bean);
        } else {
            adapter.categoryClick.invoke(bean);
            adapter.notifyDataSetChanged();
        }
    }
}
