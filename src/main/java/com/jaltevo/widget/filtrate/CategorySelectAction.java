/*
 * Callback for picking a tutorial category in TutorialFilterPopup. It makes the picked category
 * the only selection in the owner's menu adapter and shows the district list. It then points the
 * tutorial adapter at that category, empties the adapter's items and asks the owner to reload from
 * page 1 with refresh set. Each adapter is checked the way Kotlin checks a lateinit property, so a
 * call before setup throws.
 */
package com.jaltevo.widget.filtrate;

import android.view.View;

import com.jaltevo.fendano.tuya.bean.TutorialCategory;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

    public final class CategorySelectAction extends Lambda<Unit> implements Function1<TutorialCategory, Unit> {
        public final TutorialFilterPopup owner;

        public CategorySelectAction(TutorialFilterPopup tutorialFilterPopup) {
            super(1);
            this.owner = tutorialFilterPopup;
        }

        @Override
        public Unit invoke(TutorialCategory p1) {
            TutorialCategory it = p1;
            Intrinsics.checkNotNullParameter(it, "it");
            TutorialFilterPopup.CategoryAdapter menuAdapter = this.owner.menuAdapter;
            if (menuAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("menuAdapter");
                throw null;
            }
            // Clearing before adding keeps exactly one selected category, e.g. picking B after A
            // leaves only B.
            menuAdapter.selectedCategories.clear();
            TutorialFilterPopup.CategoryAdapter menuAdapter2 = this.owner.menuAdapter;
            if (menuAdapter2 != null) {
                menuAdapter2.selectedCategories.add(it);
                this.owner.districtList.setVisibility(View.VISIBLE);

                // 切换分类
                TutorialFilterPopup.TutorialAdapter tutorialAdapter = this.owner.tutorialAdapter;
                    if (tutorialAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tutorialAdapter");
                        throw null;
                    }
                    tutorialAdapter.selectedCategory = it;
                    // Old items are dropped before the reload so results from the previous
                    // category don't mix with the new page.
                    tutorialAdapter.tutorialItems.clear();
                    TutorialFilterPopup.TutorialAdapter tutorialAdapter2 = this.owner.tutorialAdapter;
                    if (tutorialAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tutorialAdapter");
                        throw null;
                    }
                    TutorialCategory tutorialCategory = tutorialAdapter2.selectedCategory;
                    String value = tutorialCategory != null ? tutorialCategory.getValue() : null;
                    // A category whose value is null loads with "-1" instead, so a page request is
                    // always made.
                    this.owner.loadPage(true, 1, value != null ? value : "-1");
                    return Unit.INSTANCE;

            } else {
                Intrinsics.throwUninitializedPropertyAccessException("menuAdapter");
                throw null;
            }
        }
    }
