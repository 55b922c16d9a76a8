/*
 * b() makes a fresh k0.a_2 helper and stores a new SandBoxScreen, built with this view, in the
 * inherited field a. c() calls helper.a(), so b() must run before c(); otherwise helper is null
 * and c() throws.
 */
package app.sandbox;

import app.screens.SandBoxScreen;

import e0.e_2;

import java.util.Objects;

public class SandBoxView extends e_2 {
    public k0.a_2 helper;

    @Override
    public void b() {
        helper = new k0.a_2();
        // replace the current screen with a new sandbox screen
        SandBoxScreen screen = new SandBoxScreen(this);
        // The cast throws ClassCastException if a holds something other than a SandBoxScreen.
        SandBoxScreen previous = (SandBoxScreen) a;
        if (previous != null) {
            Objects.requireNonNull(previous);
        }
        a = screen;
        d0.a_2.h.getWidth();
        d0.a_2.h.getHeight();
        Objects.requireNonNull(screen);
    }

    @Override
    public void c() {
    	helper.a();
    }

    // Constructor
    public SandBoxView() {
        super(0);
    }

            @Override
            public void f() {
                super.f();
            }
}
