/*
 * Paging callback for TutorialFilterPopup. It takes a refresh flag and a page number and loads
 * that page for the tutorial adapter's selected category. It throws the lateinit error if the
 * adapter isn't set yet.
 */
package com.jaltevo.widget.filtrate;

import com.jaltevo.fendano.tuya.bean.TutorialCategory;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterChangeAction extends Lambda<Unit> implements Function2<Boolean, Integer, Unit> {
    public final TutorialFilterPopup owner;

    public FilterChangeAction(TutorialFilterPopup tutorialFilterPopup) {
        super(2);
        this.owner = tutorialFilterPopup;
    }

    @Override
    public Unit invoke(Boolean p1, Integer p2) {
        // p1 must be a Boolean and p2 an Integer; other types throw ClassCastException.
        boolean refresh = p1.booleanValue();
        // Unboxing a null argument throws NullPointerException here.
        int pageNo = p2.intValue();
        TutorialFilterPopup.TutorialAdapter tutorialAdapter = this.owner.tutorialAdapter;
        if (tutorialAdapter != null) {
            TutorialCategory tutorialCategory = tutorialAdapter.selectedCategory;
            String value = tutorialCategory != null ? tutorialCategory.getValue() : null;
            // With no selected category, or one whose value is null, nothing loads; unlike
            // category selection, there is no "-1" fallback.
            if (value != null) {
                this.owner.loadPage(refresh, pageNo, value);
            }
            return Unit.INSTANCE;
        }
        // 对Kotlin的lateinit变量进行初始化检查
        Intrinsics.throwUninitializedPropertyAccessException("tutorialAdapter");
        throw null;
    }
}
