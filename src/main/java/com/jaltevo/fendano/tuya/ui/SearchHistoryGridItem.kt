/*
 * Draws one lazy grid cell for a search history entry, found by index in the list given at
 * construction. The cell does not act on taps itself: the card passes the entry's query string to
 * onQueryClick, and the trailing button passes the whole entry to onDelete. The caller runs the
 * search or removes the record, then supplies a new list.
 */
package com.jaltevo.fendano.tuya.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.fendano.callbacks.ComposableSingletons
import com.jaltevo.fendano.tuya.db.entity.SearchHistory

class SearchHistoryGridItem(
    private val items: List<SearchHistory>,
    private val onQueryClick: (String) -> Unit,
    private val changedFlags: Int,
    private val onDelete: (SearchHistory) -> Unit
) {

    // Grid cell for one search history entry: tapping the card runs the query, the icon button removes it
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int
    ) {
        // The index comes from the grid's item range, so it must fall within items; a list shorter
        // than the grid's item count would throw here.
        val item = items[index]
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(35.dp)
                .clickable { onQueryClick(item.query) },
            elevation = 2.dp
        ) {
            Row(
                modifier = Modifier
                    .padding(3.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weights of 0.8 and 0.2 split the row width four to one between the query text
                // and the delete button. maxLines keeps a long query on one line inside the 35 dp
                // card.
                Text(
                    text = item.query,
                    modifier = Modifier.weight(0.8f),
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
                IconButton(
                    onClick = { onDelete(item) },
                    modifier = Modifier.weight(0.2f),
                    content = ComposableSingletons.iconButtonContent
                )
            }
        }
    }
}
