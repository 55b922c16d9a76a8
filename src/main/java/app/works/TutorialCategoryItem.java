/*
 * Provides the Compose content for one cell of the tutorial category grid. The lazy items call
 * invoke with a cell index, and the cell renders the category at that index through the fragment's
 * TutorialCategoryItem composable. The cell is marked selected when its category equals the
 * selected category. The category list, selected category, click callback and dirty flags are all
 * captured when the lambda is built.
 */
package app.works;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.jaltevo.fendano.tuya.bean.TutorialCategory;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TutorialCategoryItem extends Lambda implements Function4 {
        public final NewTutorialFm fragment;
        public final List<TutorialCategory> categories;
        public final TutorialCategory selectedCategory;
        public final Function1<TutorialCategory, Unit> onCategoryClick;
        /**
         * Change flags of the enclosing composable. Only its 0x380 bits are forwarded to each
         * item.
         */
        public final int dirty;

        @SuppressWarnings("unchecked")
        public TutorialCategoryItem(NewTutorialFm newTutorialFm, List<? extends TutorialCategory> list, TutorialCategory tutorialCategory, Function1<? super TutorialCategory, Unit> function1, int i) {
            // The arity 4 matches the generic invoke below.
            super(4);
            this.fragment = newTutorialFm;
            this.categories = (List<TutorialCategory>) list;
            this.selectedCategory = tutorialCategory;
            this.onCategoryClick = (Function1<TutorialCategory, Unit>) function1;
            this.dirty = i;
        }

        public final void invoke(LazyItemScope lazyItemScope, int index, Composer composer, int changed) {
            Intrinsics.checkNotNullParameter(lazyItemScope, "$this$items");
            // If bits 0x70 of changed are clear, composer.changed(index) adds 32 when the index
            // changed and 16 when it did not. For example, changed 128 with an unchanged index
            // gives 144, which masked by 0x2d1 stays 144, so a skipping composer jumps to the
            // group end. With a changed index it gives 160, which masks to 128, and the cell is
            // composed again.
            if ((((changed & 0x70) == 0 ? (composer.changed(index) ? 32 : 16) | changed : changed) & 0x2d1) == 144
                    && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2115188333, changed, -1, "com.jaltevo.fendano.tuya.ui.fm.NewTutorialFm.TutorialCategoriesGrid.<anonymous>.<anonymous>.<anonymous> (NewTutorialFm.kt:183)");
                }
                // areEqual compares with equals and accepts a null selection, which matches no
                // cell. The flags passed on are dirty's 0x380 bits with 0x1008 set.
                this.fragment.TutorialCategoryItem(this.categories.get(index), Intrinsics.areEqual(this.selectedCategory, this.categories.get(index)), this.onCategoryClick, composer, this.dirty & 0x380 | 0x1008);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
        }

        @Override
        public Object invoke(Object object, Object object2, Object object3, Object object4) {
            // Generic Function4 entry point: it unboxes the index and flags and forwards to the
            // typed invoke.
            this.invoke((LazyItemScope) object, ((Number) object2).intValue(), (Composer) object3, ((Number) object4).intValue());
            return Unit.INSTANCE;
        }
    }
