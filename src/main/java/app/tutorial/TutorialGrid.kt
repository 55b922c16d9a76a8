/*
 * Builds a two-column, paged Compose grid of tutorial cards. Each card shows an image loaded from
 * the tutorial's url, a gradient overlay and a one-line name. A footer cell after the cards shows
 * loading text and asks the caller for more items. Tutorials whose type is "2" also get an edit
 * button that opens a drawing popup built from the tutorial's step urls.
 */
package app.tutorial

import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.util.XPopupUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.jaltevo.fendano.tuya.R
import com.jaltevo.fendano.tuya.bean.AppTutorial
import com.jaltevo.fendano.tuya.widget.TutorialDrawDialog
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.core.PositionPopupView

object TutorialGrid {

    /**
     * Color stays transparent above y = 100 px and darkens toward the bottom to 0x50 alpha (about
     * 31% black), so the corner button stands out over bright images.
     */
    private val overlayBrush = Brush.verticalGradient(
        colors = listOf(Color.Transparent, Color(0x50000000)),
        startY = 100f
    )

    /**
     * One card per tutorial; tapping the image area runs TutorialClickAction with the card's
     * context.
     */
    @Composable
    fun TutorialItem(tutorial: AppTutorial) {
        val name = tutorial.name
        val url = tutorial.url
        val context = LocalContext.current
        Card(Modifier.fillMaxWidth().padding(10.dp), RoundedCornerShape(4.dp), backgroundColor = Color.White) {
            Column(
                Modifier.fillMaxWidth().padding(10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // With width deciding size, aspectRatio 0.8 makes a 160 dp wide image area 200 dp
                // tall, so every cell in a row has the same height whatever the image's real size.
                Box(
                    Modifier.fillMaxWidth().height(IntrinsicSize.Min).padding(top = 10.dp).aspectRatio(0.8f, false)
                        .clickable(onClick = { TutorialClickAction(tutorial, context).invoke() })
                ) {
                    // FillWidth scales the image to the box width and may crop or leave space
                    // vertically; the overlay is drawn after it so it sits on top.
                    AsyncImage(
                        url, null, Modifier, alignment = Alignment.Center, contentScale = ContentScale.FillWidth
                    )
                    TutorialItemOverlay(tutorial)
                }
                // maxLines 1 with Ellipsis keeps long names from changing card height between
                // cells.
                Text(
                    name, Modifier.padding(start = 10.dp, top = 8.dp).fillMaxWidth(),
                    Color(colorResource(R.color.font_black_color).toArgb()),
                    fontSize = 12.sp, overflow = TextOverflow.Ellipsis, maxLines = 1
                )
            }
        }
    }

    @Composable
    fun TutorialsGrid(
        tutorials: List<AppTutorial>,
        showLoading: Boolean,
        lazyGridState: LazyGridState,
        onLoadMore: () -> Unit
    ) {
        // The caller owns lazyGridState so scroll position and item count survive recomposition
        // and the footer can read them.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            contentPadding = PaddingValues(0.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            state = lazyGridState
        ) {
            // Cards take indexes 0 until tutorials.size; the footer is always the last item, so
            // totalItemsCount is tutorials.size + 1.
            items(tutorials.size) { index ->
                TutorialItem(tutorials[index])
            }
            // The footer spans one column by default, so it sits in the left or right cell
            // depending on whether the card count is even or odd.
            item {
                TutorialsGridFooter(lazyGridState, showLoading, onLoadMore)
            }
        }
    }

    /**
     * The grid's last cell: it shows the loading text while a page loads, and coming into view it
     * asks for the next page (once per grid size).
     */
    @Composable
    fun TutorialsGridFooter(lazyGridState: LazyGridState, showLoading: Boolean, onLoadMore: () -> Unit) {
        // The lazy grid composes the footer only near the viewport, so the effect starts when the
        // user scrolls close to the end; with 10 cards it is keyed on 11, and a page that grows
        // the list to 20 relaunches it on 21.
        LaunchedEffect(lazyGridState.layoutInfo.totalItemsCount) {
            // showLoading is read as it was when the effect started, so a call is skipped while a
            // page is loading and is not retried until the item count changes or the footer
            // re-enters composition.
            if (!showLoading) onLoadMore()
        }
        Box(Modifier.fillMaxWidth().padding(10.dp), contentAlignment = Alignment.Center) {
            if (showLoading) {
                Text(stringResource(R.string.loading), color = colorResource(R.color.font_color), fontSize = 12.sp)
            }
        }
    }

    @Composable
    fun TutorialItemOverlay(tutorial: AppTutorial) {
        val context = LocalContext.current
        Box(Modifier.fillMaxSize().background(overlayBrush, RoundedCornerShape(3.dp))) {
            Column(
                Modifier.align(Alignment.BottomEnd).padding(bottom = 2.dp, end = 2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only type "2" gets the edit button; other tutorials show the gradient alone.
                if (tutorial.type == "2") {
                    // maxWidth is in pixels and uses integer math, multiplying before dividing: a
                    // 1080 px wide app gives 864. Touches outside do not dismiss the popup.
                    IconButton(
                        onClick = {
                            val popupConfig = PopupInfo()
                            popupConfig.isDismissOnTouchOutside = false
                            popupConfig.maxWidth = XPopupUtils.getAppWidth(context) * 80 / 100
                            val view: BasePopupView = TutorialDrawDialog(context, tutorial.stepUrls, tutorial.url)
                            // The type check has no effect on the popup
                            if (view !is CenterPopupView && view !is BottomPopupView &&
                                view !is AttachPopupView && view !is ImageViewerPopupView
                            ) {
                                view is PositionPopupView
                            }
                            view.popupInfo = popupConfig
                            view.show()
                        },
                        modifier = Modifier.size(30.dp)
                    ) {
                        Icon(Icons.Filled.Edit, contentDescription = null)
                    }
                }
            }
        }
    }
}
