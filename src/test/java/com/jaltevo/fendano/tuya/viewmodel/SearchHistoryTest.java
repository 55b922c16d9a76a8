/*
 * Checks the search history rules through the view model over an in-memory Room database, which is
 * new for each test instance and closed afterwards. Every write is launched in the view model's
 * coroutine scope, so settle runs the main looper until that scope's job has no live children
 * before the test goes on. history blocks on the DAO flow's first emission to read the table as it
 * stands. The tests cover a cap of ten entries kept newest first, deletion of one entry and
 * deletion of all.
 */
package com.jaltevo.fendano.tuya.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelKt;
import androidx.room.Room;

import com.jaltevo.fendano.tuya.db.SearchHistoryDatabase;
import com.jaltevo.fendano.tuya.db.dao.SearchHistoryDao;
import com.jaltevo.fendano.tuya.db.entity.SearchHistory;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search page's history, kept in Room through SearchViewModel as SearchActivity builds it. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    /**
     * In memory, so every test starts with an empty table; JUnit builds a new instance, and so a
     * new database, for each test.
     */
    private final SearchHistoryDatabase database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(),
            SearchHistoryDatabase.class).build();
    private final SearchHistoryDao dao = database.searchHistoryDao();
    /**
     * The factory is given the test's DAO, so the view model writes only to this in-memory
     * database.
     */
    private final SearchViewModel viewModel = new SearchViewModelFactory(dao).create(SearchViewModel.class);

    @SuppressWarnings("unchecked")
    private List<SearchHistory> history() throws InterruptedException {
        // runBlocking runs the lambda as the suspend block. FlowKt.first takes the flow's first
        // emission, which is the current table contents.
        return (List<SearchHistory>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(dao.getAll(), continuation));
    }

    // Runs the main looper until the view model's launched work is done.
    private void settle() throws InterruptedException {
        // The viewModelScope's Job is the parent of every coroutine the view model launches, so a
        // Job with no children means all inserts and deletes have completed.
        Job job = ViewModelKt.getViewModelScope(viewModel).getCoroutineContext().get(Job.Key);
        // Up to 500 rounds with 10 ms of sleep each, about five seconds, before the test fails.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!job.getChildren().iterator().hasNext()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("the history work did not finish");
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void keepsTheTenNewestSearchesNewestFirst() throws InterruptedException {
        // Eleven inserts against a cap of ten. The oldest, 沙画1, is expected to be dropped, leaving
        // 沙画11 first and 沙画2 last.
        for (int i = 1; i <= 11; i++) {
            viewModel.addSearchHistory("沙画" + i);
            settle();
        }

        List<SearchHistory> history = history();
        assertEquals(10, history.size());
        assertEquals("沙画11", history.get(0).getQuery());
        assertEquals("沙画2", history.get(9).getQuery());
    }

    @Test
    public void deletesOneSearchOrAll() throws InterruptedException {
        viewModel.addSearchHistory("猫");
        settle();
        viewModel.addSearchHistory("狗");
        settle();

        // Index 0 is the newest entry, 狗, so deleting it leaves only 猫.
        viewModel.deleteSearchHistoryItem(history().get(0));
        settle();
        assertEquals("猫", history().get(0).getQuery());
        assertEquals(1, history().size());

        viewModel.deleteAllSearchHistory();
        settle();
        assertEquals(0, history().size());
    }
}
