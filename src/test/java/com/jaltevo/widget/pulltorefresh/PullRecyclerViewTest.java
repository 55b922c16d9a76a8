/*
 * Checks the pull-to-refresh list end to end. Refresh and load-more requests must reach the
 * listener with a refresh flag and a page number. The status view must show the empty hint, hide
 * once rows exist, or show an error message. Each step calls a PullRecyclerView method and then
 * idles the main looper, so its posted work runs before the asserts.
 */
package com.jaltevo.widget.pulltorefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltevo.fendano.tuya.R;

import java.time.Duration;

import kotlin.Unit;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PullRecyclerViewTest {
    static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a bare TextView; the anonymous subclass is needed because ViewHolder is
            // abstract.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static void idle() {
        // Advances the main looper's clock by 3 s and runs every task that falls due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void refreshAsksPageOneLoadMoreTheNextAndEmptyOrErrorShowsTheStatus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Wraps the activity in the app theme, so the view resolves the app's theme attributes
        // rather than the plain Activity's.
        PullRecyclerView pv = new PullRecyclerView(new ContextThemeWrapper(activity, R.style.AppTheme));
        activity.setContentView(pv);
        Rows rows = new Rows();
        List<String> asked = new ArrayList<>();
        pv.bindAdapter(rows);
        pv.setPullEnabled(true, true);
        pv.setEmptyHint("暂无数据");
        // The listener is a Kotlin function type returning Unit, so the Java lambda must return
        // Unit.INSTANCE.
        pv.setPullListener((isRefresh, page) -> {
            asked.add(isRefresh + ":" + page);
            return Unit.INSTANCE;
        });

        pv.autoRefresh();
        idle();
        assertEquals("[true:1]", asked.toString());
        pv.finishLoad(true, true);
        idle();
        assertEquals(View.VISIBLE, pv.statusView.getVisibility());
        assertEquals("暂无数据", pv.statusView.getText().toString());

        pv.autoRefresh();
        idle();
        rows.items.add("a");
        rows.notifyDataSetChanged();
        pv.finishLoad(true, true);
        idle();
        assertEquals(View.GONE, pv.statusView.getVisibility());
        pv.refreshLayout.autoLoadMore();
        idle();
        // The second refresh asks for page 1 again and load-more asks for page 2, so a refresh
        // resets the page count.
        assertEquals("[true:1, true:1, false:2]", asked.toString());
        pv.finishLoad(false, false);
        // This is checked without idling, so finishLoad is expected to set the flag synchronously.
        assertTrue(pv.loadMoreFlag);

        rows.items.clear();
        rows.notifyDataSetChanged();
        pv.autoRefresh();
        idle();
        pv.showMessage(true, "网络错误", 500);
        assertEquals(View.VISIBLE, pv.statusView.getVisibility());
        assertEquals("网络错误", pv.statusView.getText().toString());
    }
}
