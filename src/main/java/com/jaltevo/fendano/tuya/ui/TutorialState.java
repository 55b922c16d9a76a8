/*
 * Loading, error and loaded states of a tutorial list, as subclasses of one abstract base.
 * LoadingState and ErrorState carry no data and each offer a shared INSTANCE, while HasDataState
 * carries the list and compares by its contents. A consumer checks which subclass it holds to pick
 * what to show.
 */
package com.jaltevo.fendano.tuya.ui;

import androidx.compose.runtime.internal.StabilityInferred;

import app.util.SvgUnitUtils;

import com.jaltevo.fendano.tuya.bean.AppTutorial;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public abstract class TutorialState  {
    /**
     * The marker argument is ignored; the subclasses pass null.
     */
    public TutorialState(DefaultConstructorMarker marker) { }

    @StabilityInferred(parameters = 0)
    public static final class HasDataState extends TutorialState {
        /**
         * Stored as given rather than copied, so later changes to a mutable list passed in show
         * through this state.
         */
        public final List<AppTutorial> tutorials;

        @Override
        public String toString() {
            // Produces text like HasData(tutorials=[a, b]), using the list's own toString for the
            // contents.
            StringBuilder str = SvgUnitUtils.newStringBuilder("HasData(tutorials=");
            str.append(this.tutorials);
            str.append(')');
            return str.toString();
        }

        @Override
        public int hashCode() {
        // Derived only from the list, matching equals, so two states with equal lists hash alike.
        return this.tutorials.hashCode();
    }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof HasDataState)) {
                return false;
            } else {
                TutorialState.HasDataState that = (HasDataState)other;
                // Two states are equal when their lists are equal element by element, even if they
                // are different list objects.
                return Intrinsics.areEqual(this.tutorials, that.tutorials) ;
            }
        }

    public HasDataState(List<? extends AppTutorial> tutorials) {
        super((DefaultConstructorMarker)null);
        // A null list throws here.
        Intrinsics.checkNotNullParameter(tutorials, "tutorials");
        this.tutorials = (List<AppTutorial>) tutorials;
    }
}
    @StabilityInferred(parameters = 0)
    public static final class LoadingState extends TutorialState {
        public static final TutorialState.LoadingState INSTANCE = new TutorialState.LoadingState();

        public LoadingState() {
            super((DefaultConstructorMarker)null);
        }
    }
    @StabilityInferred(parameters = 0)
    public static final class ErrorState extends TutorialState {
        public static final TutorialState.ErrorState INSTANCE = new TutorialState.ErrorState();

        public ErrorState() {
            super((DefaultConstructorMarker)null);
        }
    }

}
