/*
 * Holds two observable lists, tutorial categories and app tutorials. Each is backed by a
 * MutableLiveData but exposed only as read-only LiveData through its getter.
 */
package com.jaltevo.fendano.tuya.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jaltevo.fendano.tuya.bean.AppTutorial;
import com.jaltevo.fendano.tuya.bean.TutorialCategory;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class FindViewModel extends ViewModel {
   private final LiveData<List<TutorialCategory>> tutorialCategories;
    private final LiveData<List<AppTutorial>> appTutorials;

    public FindViewModel
            () {
        // Both start with no value, so observers receive nothing until a value is set, and
        // getValue() returns null meanwhile.
        this.tutorialCategories = (LiveData)(new MutableLiveData());
        this.appTutorials = (LiveData)(new MutableLiveData());
    }

    public final LiveData<List<AppTutorial>> getAppTutorials()  {
        return this.appTutorials;
    }

    public final LiveData<List<TutorialCategory>> getTutorialCategories()  {
        return this.tutorialCategories;
    }
    public static final int $stable = 8;
}
