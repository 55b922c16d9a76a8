/*
 * Builds a tutorial screen in Jetpack Compose: a horizontally scrolling row of categories with a
 * search button, and below it a pull-to-refresh grid of tutorials for the selected category. Two
 * fragment-scoped view models carry the shared state. The category view model's selectedCategory
 * LiveData is read by the fragment, which reloads tutorials on each non-null value, and by the
 * composition, which resets the grid scroll and builds the refresh and load-more callbacks from
 * it. The tutorial list and loading flag flow back from the tutorial view model as LiveData
 * observed as Compose state.
 */
package app.works

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.tutorial.TutorialGrid
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.TutorialCategory
import com.jaltevo.fendano.tuya.ui.SearchActivity
import com.jaltevo.fendano.tuya.viewmodel.TutorialCategoryViewModel
import com.jaltevo.fendano.tuya.viewmodel.TutorialViewModel

// Tutorial page: category row on top, swipe-to-refresh tutorial grid below
class NewTutorialFm : BaseFragment() {

    /**
     * ViewModelProvider(this) scopes both view models to the fragment, so the observer in
     * onViewCreated and the composition share the same instances.
     */
    private val tutorialViewModel: TutorialViewModel by lazy { ViewModelProvider(this)[TutorialViewModel::class.java] }
    private val categoryViewModel: TutorialCategoryViewModel by lazy { ViewModelProvider(this)[TutorialCategoryViewModel::class.java] }

    /**
     * No binding is supplied here because the view is built as a ComposeView in onCreateView.
     */
    override fun createBinding(group: ViewGroup?): ViewBinding? {
        return null
    }

    override fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Using viewLifecycleOwner removes the observer when the view is destroyed. LiveData also
        // hands its latest value to a newly active observer, so a recreated view reloads the
        // current category again with 16 and the refresh flag set; a null selection loads nothing.
        categoryViewModel.selectedCategory.observe(viewLifecycleOwner) { selectedCategory ->
            selectedCategory?.let {
                tutorialViewModel.loadTutorial(it.value, 16, true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The content is composed into a ComposeView instead of an inflated layout, and the
        // fragment's view models are passed in explicitly.
        return ComposeView(requireContext()).apply {
            setContent {
                TutorialCategoriesLayout(categoryViewModel, tutorialViewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    @Composable
    fun TutorialCategoriesLayout(
        viewModel: TutorialCategoryViewModel,
        tutorialViewModel: TutorialViewModel,
    ) {
        val context = LocalContext.current
        // Until the LiveData emits, the composition sees an empty category list and no selection,
        // so only the search button and divider are drawn.
        val tutorialCategories by viewModel.tutorialCategories.observeAsState(emptyList())
        val selectedCategory by viewModel.selectedCategory.observeAsState(null)
        val tutorialGridState = rememberLazyGridState()

        // Scroll the grid back to the top whenever the category changes
        LaunchedEffect(selectedCategory) {
            tutorialGridState.scrollToItem(0)
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The search action resolves its Context from the composition and starts
            // SearchActivity with a plain Intent.
            TutorialCategoriesGrid(
                tutorialCategories,
                selectedCategory,
                viewModel::selectCategory,
                onSearchClick = {
                    val intent = Intent(context, SearchActivity::class.java)
                    context.startActivity(intent)
                }
            )
            Divider(modifier = Modifier.padding(vertical = 8.dp))
            // The tutorial grid is only composed once a category is selected. Both lambdas capture
            // that category, and neither passes a second argument, so that value comes from
            // loadTutorial's default rather than the 16 used by the observer.
            selectedCategory?.let {
                TutorialsScreen(
                    tutorialViewModel,
                    tutorialGridState,
                    refresh = {
                        tutorialViewModel.loadTutorial(it.value, isRefresh = true)
                    },
                    loadMore = {
                        tutorialViewModel.loadTutorial(it.value)
                    }
                )
            }
        }
    }

    // Horizontal row of categories followed by a search button
    @Composable
    fun TutorialCategoriesGrid(
        tutorialCategories: List<TutorialCategory>,
        selectedCategory: TutorialCategory?,
        onSelect: (TutorialCategory) -> Unit,
        onSearchClick: () -> Unit,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The LazyRow takes the space left after the search box; the 50dp end padding lets the
            // last category scroll clear of the row's end.
            LazyRow(
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(start = 10.dp, end = 50.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // An item is highlighted when it equals the selected category under Kotlin's ==
                // comparison.
                items(tutorialCategories) { category ->
                    TutorialCategoryItem(category, category == selectedCategory, onSelect)
                }
            }
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 10.dp, end = 10.dp)
                    .clickable { onSearchClick() }
            ) {
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = "Search",
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }
    }


    @Composable
    fun TutorialCategoryItem(
        tutorialCategory: TutorialCategory,
        selected: Boolean,
        onSelect: (TutorialCategory) -> Unit,
    ) {
        val itemHeightDp = 20.dp
        val textColor = if (selected)
            colorResource(id = R.color.colorPrimary)
        else
            colorResource(id = R.color.font_black_color)
        // Padding comes before clickable, so the 8dp margin is not tappable; each item occupies
        // 20dp plus 8dp above and below, giving 36dp in all.
        val commonModifier = Modifier
            .padding(8.dp)
            .clickable { onSelect(tutorialCategory) }
            .fillMaxWidth()
            .height(itemHeightDp)
        Box(
            modifier = commonModifier
        ) {
            Text(
                text = tutorialCategory.name,
                color = textColor,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }

    @Composable
    fun TutorialsScreen(
        viewModel: TutorialViewModel,
        gridState: LazyGridState,
        refresh: () -> Unit,
        loadMore: () -> Unit,
    ) {
        val tutorials by viewModel.tutorials.observeAsState(emptyList())
        val isLoading by viewModel.isLoading.observeAsState(false)
        // Both writes to isRefreshing happen inside the same onRefresh call, so the next
        // recomposition reads false and the swipe indicator is not held while data loads; loading
        // progress reaches the grid only through isLoading.
        val isRefreshing = remember { mutableStateOf(false) }
        val pullRefreshState = rememberSwipeRefreshState(isRefreshing.value)

        // Use SwipeRefresh to wrap tutorial grid
        SwipeRefresh(
            state = pullRefreshState,
            onRefresh = {
                isRefreshing.value = true
                refresh()
                // Reset `isRefreshing` right after the refresh has been requested
                isRefreshing.value = false
            }
        ) {
            // The grid receives the same LazyGridState that the LaunchedEffect above scrolls to
            // the top, so changing category resets this grid's position.
            TutorialGrid.TutorialsGrid(
                tutorials,
                isLoading,
                gridState,
                { loadMore() }
            )
        }
    }
}
