/*
 * Factory that lets the ViewModel provider build a SearchViewModel around the SearchHistoryDao
 * given at construction. Each create call makes a new view model sharing that same DAO.
 */
package com.jaltevo.fendano.tuya.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.jaltevo.fendano.tuya.db.dao.SearchHistoryDao;

import kotlin.jvm.internal.Intrinsics;

@StabilityInferred(parameters = 0)
public final class SearchViewModelFactory extends Object implements ViewModelProvider.Factory {

    private final SearchHistoryDao dao;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom also accepts supertypes, so asking for ViewModel.class returns a
        // SearchViewModel too; any unrelated class throws.
        if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            return (T)(new SearchViewModel(this.dao));
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }

    public SearchViewModelFactory(SearchHistoryDao dao) {
        super();
        // A null dao throws here.
        Intrinsics.checkNotNullParameter(dao, "dao");
        this.dao = dao;
    }
    public static final int $stable = 8;


}
