/*
 * Opens the changelog from the Me tab and checks its hint and row count before and after the
 * history sync against UpdateServerStub on local port 8765. A new stub is started before each test
 * and closed after it, so the fixed port is free for the next test. open() builds the Me tab, runs
 * UpdateCheckTest.settle(), and can hold a socket to stall the stub. It then follows the changelog
 * row's intent into ChangelogActivity.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortalor.app.*;

import java.net.Socket;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Changelog from the Me tab: bundled list first, then the full history from the server. */
@RunWith(RobolectricTestRunner.class)
public class ChangelogTest {
    /**
     * The stub is created per test; requests records the paths it was asked for.
     */
    UpdateServerStub server;
    Socket hold;

    @Before
    public void startServer() throws Exception {
        server = new UpdateServerStub(8765);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    ChangelogActivity open(boolean holdServer) throws Exception {
        MainActivity main = ProfileTest.me().get();
        UpdateCheckTest.settle();
        // The stub serves one connection at a time: holding one open keeps the sync waiting.
        if (holdServer) hold = new Socket("127.0.0.1", 8765);
        main.findViewById(R.id.row_changelog).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ChangelogActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ChangelogActivity.class, intent).setup().get();
    }

    static void assertShows(ChangelogActivity c, String hint, int rows) {
        assertEquals(hint, ((TextView) c.findViewById(R.id.changelog_hint)).getText().toString());
        assertEquals(rows, ((RecyclerView) c.findViewById(R.id.changelog_list)).getAdapter().getItemCount());
    }

    @Test
    public void showsBundledListThenSyncedHistory() throws Exception {
        // Of the seven history entries, the blank versionName and the bare number 5 must be
        // dropped, leaving five rows.
        server.put("changelog.json", "{\"history\":[{\"versionName\":\"1.1.0\",\"date\":\"2027-01-01\"},"
                + "{\"versionName\":\" \"},5,{\"versionName\":\"1.0.0\"},{\"versionName\":\"0.9.0\"},"
                + "{\"versionName\":\"0.8.0\"},{\"versionName\":\"0.7.0\"}]}");
        ChangelogActivity c = open(true);
        // While the stub is held, the bundled three-row list shows with the syncing hint.
        assertShows(c, "当前版本 v1.0.0 · 正在同步完整历史…", 3);
        // Closing the held socket frees the stub, so the pending sync can be served.
        hold.close();
        UpdateCheckTest.settle();
        assertShows(c, "当前版本 v1.0.0 · 共 5 次更新", 5);
    }

    @Test
    public void failedSyncKeepsBundledList() throws Exception {
        // No changelog.json is put on the stub, so the sync fails and the bundled list must stay,
        // even though the request was made.
        ChangelogActivity c = open(false);
        UpdateCheckTest.settle();
        assertShows(c, "当前版本 v1.0.0 · 共 3 次更新", 3);
        assertTrue(server.requests.contains("changelog.json"));
    }
}
