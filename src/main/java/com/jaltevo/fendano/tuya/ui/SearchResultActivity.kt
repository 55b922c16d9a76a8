/*
 * Shows search results for a query handed in through the launching intent. The companion's
 * startActivity stores the query under the "search_query" extra, and onCreate copies it into
 * searchQuery before setting MainScreen as the content. MainScreen stacks a top bar, a heading row
 * and TutorialsScreen. The top bar shows the query in a text field and has a back button that
 * finishes the activity. TutorialsScreen asks TutorialViewModel to search once on first
 * composition and again on swipe-to-refresh. The view model's tutorials and isLoading LiveData
 * then pick a spinner, the no-data screen or the grid.
 */
package com.jaltevo.fendano.tuya.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.viewmodel.TutorialViewModel
import app.fendano.callbacks.ComposableSingletons2
import com.jaltevo.fendano.tuya.ui.components.CustomTextField
import app.tutorial.TutorialGrid

class SearchResultActivity: ComponentActivity() {


    /**
     * Stays "" when the intent has no extra. It is read by the title field and by both
     * searchTutorial calls, so it must be assigned before setContent runs.
     */
    var searchQuery = ""

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes; MainScreen
     * and TutorialsScreen receive this same instance as a parameter.
     */
    private val viewModel: TutorialViewModel by viewModels()

    companion object {
        // Launching through here keeps the extra key identical to the one onCreate reads back.
        fun startActivity(context: Context, searchQuery: String) {
            val intent = Intent(context, SearchResultActivity::class.java).apply {
                putExtra("search_query", searchQuery)
            }
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With ?.let, a missing or null extra leaves searchQuery at its empty default instead of
        // overwriting it.
        intent.getStringExtra("search_query")?.let {
            searchQuery = it
        }
        // Runs after the query is read, because TutorialsScreen's first search uses searchQuery.
        setContent {
            MainScreen(onBack = { finish() }, tutorialViewModel = viewModel)
        }

    }

    @Composable
    fun MainScreen(
        onBack: () -> Unit,
        tutorialViewModel: TutorialViewModel
    ) {
        // Created at this level and passed down, so the grid's scroll position is remembered
        // across recompositions of TutorialsScreen.
        val lazyGridState = rememberLazyGridState()
        Column (
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ){
            // The field displays searchQuery, which is a plain property rather than Compose state,
            // so later assignments to it would not recompose the field.
            TopAppBar(
                title = {
                    CustomTextField(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(top = 8.dp, bottom = 8.dp),
                        value = searchQuery,
                        onValueChange = EmptyStringAction.INSTANCE,
                        textStyle = TextStyle(
                            color = colorResource(R.color.color_262626),
                            fontSize = 12.sp
                        ),
                        placeholder = {
                            TitleTextComposable(this@SearchResultActivity).invoke(currentComposer, 0)
                        },
                        leadingIcon = ComposableSingletons2.searchIconLambda,
                        trailingIcon = {
                            CloseIconContent(this@SearchResultActivity)()
                        },
                        singleLine = true,
                        shape = RoundedCornerShape(8.dp),
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = colorResource(R.color.colorF5F5F5),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        ),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = onBack,
                        content = ComposableSingletons2.backIconLambda
                    )
                },
                backgroundColor = Color.White,
                contentColor = Color.Black,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ){
                Text(
                    text = "搜索结果",
                )
            }
            // Fills the space left below the top bar and the heading row.
            TutorialsScreen(tutorialViewModel, lazyGridState)
        }
    }

    @Composable
    fun TutorialsScreen(
        viewModel: TutorialViewModel,
        gridState: LazyGridState
    ) {
        // With these initial values, the first frame sees an empty list and isLoading false, so it
        // picks ErrorState and briefly shows NoDataScreen until the LiveData emit.
        val tutorials by viewModel.tutorials.observeAsState(initial = emptyList())
        val isLoading by viewModel.isLoading.observeAsState(initial = false)
        var refreshing by remember{ mutableStateOf(false) }

        // Together with LaunchedEffect(Unit), this limits the automatic search to one call per
        // entry into composition. Neither the flag nor the effect survives activity recreation, so
        // a recreated activity searches again.
        var initialSearchDone by remember { mutableStateOf(false) }
        LaunchedEffect(Unit) {
            if (!initialSearchDone) {
                initialSearchDone = true
                viewModel.searchTutorial(searchQuery)
            }
        }
        // 根据isLoading和tutorials状态确定当前界面应该显示的状态
        val tutorialState = when {
            // Loading wins over data: if isLoading is true while tutorials still holds earlier
            // results, the spinner replaces the grid.
            isLoading -> TutorialState.LoadingState.INSTANCE // 当isLoading为true时，界面应该显示加载中状态
            // A finished search that returns no items also lands here and shows NoDataScreen
            // rather than an error message.
            tutorials.isEmpty() -> TutorialState.ErrorState.INSTANCE // 当tutorials为空时，界面应该显示错误状态
            else -> TutorialState.HasDataState(tutorials) // 当有数据时，界面应该显示加载成功状态，并传递数据
        }
        // The indicator follows the local refreshing flag, not the view model's isLoading.
        val state = rememberSwipeRefreshState(isRefreshing = refreshing)
        // A pull reruns the same searchQuery with isRefresh = true; the result reaches the screen
        // through the observed LiveData, not through this lambda.
        SwipeRefresh(
            state = state,
            onRefresh = {
                refreshing = true
                viewModel.searchTutorial(searchQuery, isRefresh = true)
                refreshing = false
            }
        ) {
            when (tutorialState) {
                is TutorialState.LoadingState -> {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .fillMaxSize()
                            .wrapContentSize(Alignment.Center)
                    )
                }

                is TutorialState.ErrorState -> {
                    NoDataScreen()
                }

                is TutorialState.HasDataState -> {
                    // This branch is only reached when isLoading is false, so the grid always
                    // receives false for isLoading. The tutorials list passed here is the same
                    // list held by HasDataState.
                    TutorialGrid.TutorialsGrid(
                        tutorials,
                        isLoading,
                        gridState,
                        SearchTutorialCallback(viewModel, this@SearchResultActivity)
                    )
                }
            }
        }

    }

    /**
     * Shown for ErrorState, both when tutorials is empty and before the first result arrives; it
     * centres a 128dp no_data image above the text "暂时没有数据" (no data for now).
     */
    @Composable
    fun NoDataScreen() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The contentDescription lets accessibility services announce the image.
                Image(
                    painter = painterResource(R.mipmap.no_data),
                    contentDescription = "No Data",
                    modifier = Modifier.size(128.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = "暂时没有数据",
                    style = MaterialTheme.typography.h6
                )
            }
        }
    }



}
