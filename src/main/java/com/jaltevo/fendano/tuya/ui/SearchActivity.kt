/*
 * Search screen built with Compose, in which the activity owns the typed query and passes it, the
 * saved history and a set of callbacks into SearchActivityScreen. Submitting the query, or tapping
 * a history chip, records that text through SearchViewModel and opens SearchResultActivity with
 * it. Dragging a chip left removes that one entry, while the trash icon first raises a
 * confirmation dialog whose visibility comes from the view model's showDeleteDialog flow. The view
 * model's DAO comes from a Room database that the activity builds lazily and stores in
 * SearchHistoryDatabase.INSTANCE.
 */
package com.jaltevo.fendano.tuya.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.room.Room
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.db.entity.SearchHistory
import com.jaltevo.fendano.tuya.db.SearchHistoryDatabase
import com.jaltevo.fendano.tuya.ui.components.CustomTextField
import com.jaltevo.fendano.tuya.viewmodel.SearchViewModel
import com.jaltevo.fendano.tuya.viewmodel.SearchViewModelFactory
import kotlin.math.roundToInt

class SearchActivity : ComponentActivity() {

    // Shared database instance, built on first use
    private val database: SearchHistoryDatabase by lazy {
        // Reuses SearchHistoryDatabase.INSTANCE when it is already set; otherwise builds the
        // database while holding a lock on the database class and stores it in INSTANCE before
        // returning it.
        SearchHistoryDatabase.INSTANCE ?: synchronized(SearchHistoryDatabase::class.java) {
            // The name passed here is the on-device database file name, so changing it makes the
            // app read a fresh, empty history.
            val instance = Room.databaseBuilder(
                applicationContext,
                SearchHistoryDatabase::class.java,
                "search_history_db"
            ).build()
            SearchHistoryDatabase.INSTANCE = instance
            instance
        }
    }

    /**
     * The factory lambda runs only when viewModel is first read, which happens inside setContent
     * in onCreate, so that is also the first point at which database is built or fetched.
     */
    private val viewModel: SearchViewModel by viewModels {
        SearchViewModelFactory(database.searchHistoryDao())
    }

    /**
     * Query text and history arrive as parameters, but the delete-all dialog state and the
     * delete-all action are read straight from viewModel rather than passed in.
     */
    @Composable
    fun SearchActivityScreen(
        searchQuery: String,
        onSearchQueryChanged: (String) -> Unit,
        onClearSearchQuery: () -> Unit,
        onSearch: () -> Unit,
        onBack: () -> Unit,
        searchHistory: List<SearchHistory>,
        onDeleteHistory: (SearchHistory) -> Unit,
        onSelectHistoryItem: (String) -> Unit,
    ) {
        // Collecting without an initial value relies on showDeleteDialog already holding a current
        // value; comparing with true keeps the dialog hidden for any other value.
        val showDeleteDialog by viewModel.showDeleteDialog.collectAsState()

        if (showDeleteDialog == true) {
            // Tapping outside the dialog and the cancel button both call dismissDeleteDialog; the
            // confirm button calls only deleteAllSearchHistory, so closing the dialog after
            // confirming depends on what that method does to showDeleteDialog.
            AlertDialog(
                onDismissRequest = { viewModel.dismissDeleteDialog() },
                confirmButton = {
                    Button(onClick = { viewModel.deleteAllSearchHistory() }) {
                        Text("确定")
                    }
                },
                dismissButton = {
                    Button(onClick = { viewModel.dismissDeleteDialog() }) {
                        Text("取消")
                    }
                },
                title = { Text("确认删除") },
                text = { Text("确定要删除所有搜索历史吗？") }
            )
        }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The app bar's title slot holds the search field, so the field fills the space
            // between the back arrow and the text-only search action.
            TopAppBar(
                title = {
                    CustomTextField(
                        value = searchQuery,
                        onValueChange = onSearchQueryChanged,
                        textStyle = TextStyle(fontSize = 12.sp, color = colorResource(id = R.color.color_262626)),
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(vertical = 8.dp),
                        placeholder = { Text("搜索") },
                        trailingIcon = {
                            if (searchQuery.isNotEmpty()) {
                                IconButton(onClick = onClearSearchQuery) {
                                    Icon(
                                        imageVector = Icons.Default.Clear,
                                        contentDescription = "清空"
                                    )
                                }
                            }
                        },
                        singleLine = true,
                        shape = RoundedCornerShape(8.dp),
                        colors = TextFieldDefaults.textFieldColors(
                            backgroundColor = colorResource(id = R.color.colorF5F5F5),
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        ),
                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp),
                        leadingIcon = {
                            Icon(
                                imageVector = Icons.Default.Search,
                                contentDescription = null
                            )
                        }
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                },
                actions = {
                    Box(
                        modifier = Modifier
                            .width(60.dp)
                            .padding(start = 10.dp, end = 5.dp)
                            .clickable { onSearch() }
                    ) {
                        Text("搜索", color = colorResource(id = R.color.font_black_color))
                    }
                },
                backgroundColor = Color.White,
                contentColor = Color.Black
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("历史记录")
                // Only opens the confirmation dialog; history is cleared in
                // deleteAllSearchHistory.
                IconButton(onClick = { viewModel.triggerDeleteDialog() }) {
                    Icon(
                        imageVector = Icons.Default.Delete,
                        contentDescription = "删除",
                    )
                }
            }

            // Column count comes from the 90dp minimum and 5dp gaps; for example, a 360dp-wide
            // screen leaves 328dp after the 16dp side padding, (328 + 5) / (90 + 5) gives 3
            // columns, and each column is (328 - 2 * 5) / 3 = 106dp wide.
            LazyVerticalGrid(
                columns = GridCells.Adaptive(minSize = 90.dp),
                contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp)
            ) {
                // Items are produced by index with no key, so a grid slot keeps its position when
                // an entry is deleted and the entries after it move up one slot.
                items(searchHistory.size) { index ->
                    val item = searchHistory[index]
                    // Horizontal drag offset in pixels, clamped to -90..0. It is remembered per
                    // grid position and item, so it starts again at 0 when another item moves in.
                    var offsetX by remember(item) { mutableStateOf(0f) }
                    // The target is 0 only when the offset sits exactly at the -90 clamp, so a
                    // chip fades out when fully dragged and fades back in if it is dragged right
                    // again.
                    val alpha by animateFloatAsState(
                        targetValue = if (offsetX == -90f) 0f else 1f,
                        label = "DeleteAnimation"
                    )

                    // Modifier order matters here: the background and drag area come before
                    // offset, so they stay in place, while the offset moves the label and the
                    // clickable area that follow it.
                    Box(
                        modifier = Modifier
                            .height(40.dp)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(10.dp))
                            .background(colorResource(id = R.color.colorF5F5F5))
                            .alpha(alpha)
                            .pointerInput(item) {
                                // A leftward drag gives a negative dragAmount.x; for example, from
                                // 0 a drag of -50 gives -50, and a further -40 gives -90, which
                                // passes the -80 check and deletes the entry during the gesture
                                // instead of on release.
                                detectDragGestures { _, dragAmount ->
                                    offsetX = (offsetX + dragAmount.x).coerceIn(-90f, 0f)
                                    if (offsetX <= -80f) {
                                        // onDeleteHistory is called from each drag event that
                                        // leaves the offset at or below -80, so a single long drag
                                        // can make more than one call for the same item.
                                        onDeleteHistory(item)
                                    }
                                }
                            }
                            .offset { IntOffset(offsetX.roundToInt(), 0) }
                            .clickable { onSelectHistoryItem(item.query) },
                        contentAlignment = Alignment.Center
                    ) {
                        Text(text = item.query, color = colorResource(id = R.color.color_black))
                    }
                }
            }
        }
    }

    /**
     * All screen state except the dialog flag is held in the setContent lambda, and each callback
     * maps a user action onto a view model call, an activity start or finish().
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // remember keeps the query across recompositions only, so it resets to empty when the
            // activity is recreated, for example after rotation.
            var searchQuery by remember { mutableStateOf("") }
            // The empty initial list means the grid shows no chips until the history flow emits
            // its first value.
            val searchHistory = viewModel.searchHistory.collectAsState(initial = emptyList())

            // Typed searches and selected history chips take the same path: the text is passed to
            // addSearchHistory first, then SearchResultActivity is started with it, and this
            // activity stays open on the back stack.
            SearchActivityScreen(
                searchQuery = searchQuery,
                onSearchQueryChanged = {
                    searchQuery = it
                },

                onClearSearchQuery = {
                    searchQuery = ""
                },

                onSearch = {
                    viewModel.addSearchHistory(searchQuery)
                    SearchResultActivity.startActivity(this, searchQuery)
                },

                onBack = {finish() },

                searchHistory = searchHistory.value,

                onDeleteHistory = { item ->
                    viewModel.deleteSearchHistoryItem(item)
                },

                onSelectHistoryItem = { selectedHistoryQuery ->
                    viewModel.addSearchHistory(selectedHistoryQuery)
                    SearchResultActivity.startActivity(this, selectedHistoryQuery)
                }
            )
        }
    }
}
