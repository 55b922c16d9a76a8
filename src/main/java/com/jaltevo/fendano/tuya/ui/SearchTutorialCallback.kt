/*
 * Callable that asks the TutorialViewModel to search tutorials with the activity's searchQuery,
 * read at each call.
 */
package com.jaltevo.fendano.tuya.ui

import com.jaltevo.fendano.tuya.viewmodel.TutorialViewModel

class SearchTutorialCallback(private val viewModel: TutorialViewModel,
                             private val activity: SearchResultActivity
) : () -> Unit {
    override fun invoke() {
        viewModel.searchTutorial(activity.searchQuery)
    }
}
