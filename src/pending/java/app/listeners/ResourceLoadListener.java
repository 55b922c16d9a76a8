package app.listeners;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.jaltevo.guess.ui.GuessGameActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ResourceLoadListener implements t1.d_2 {
        public final GuessGameActivity activity;

        @Override
        public boolean b(d1.q_2 e, Object model, u1.h_2 target, boolean isFirstResource) {
            // A failed load only prints the error to standard error.
            e.j(System.err);
            return true;
        }

        @Override
        public boolean a(Object model, Object target, u1.h_2 target1, a1.a_2 dataSource, boolean isFirstResource) {
            // model must be an o1.c_2, otherwise this throws ClassCastException.
            o1.c_2 resource = (o1.c_2) model;
            Intrinsics.checkNotNullParameter(resource, "resource");
            AnimationEndCallback listener = new AnimationEndCallback(resource, activity);
            // The callback list is created lazily, so the first listener has somewhere to go.
            if (resource.o == null) {
                resource.o = new ArrayList<Animatable2Compat.AnimationCallback>();
            }

            ((List) resource.o).add(listener);
            resource.k = 1;
            return false;
        }

        public ResourceLoadListener(GuessGameActivity activity) {
            this.activity = activity;
        }
    }
