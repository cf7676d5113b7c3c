/*
 * Robolectric tests for the record screen, which shows two ranked lists. Each test writes record
 * files into the app's files dir or leaves them absent, starts RecordActivity through an Intent
 * whose PlayMode and Ranking extras may be left out, and then builds rows straight from each
 * list's adapter. The checks cover row text, the alternating row colours, the highlighted rank and
 * scroll position, the saved count of visible rows, and the close button.
 */
package apps.nagamine.s.touchdroppingnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts RecordActivity as the host does: from an Intent, with record files in the files dir. */
@RunWith(RobolectricTestRunner.class)
public class RecordActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Always yields 100 lines. split drops the trailing empty string, so "42\n-1\n" counts as 2
     * lines, and the loop then appends 98 copies of rest.
     */
    private void writeFile(String name, String firstLines, String rest) throws IOException {
        StringBuilder text = new StringBuilder(firstLines);
        for (int line = firstLines.split("\n").length; line < 100; line++) {
            text.append(rest).append('\n');
        }
        try (FileOutputStream out = app.openFileOutput(name, Context.MODE_PRIVATE)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A null argument leaves that extra out entirely rather than putting a value. setup drives the
     * activity through creation until it is visible.
     */
    private ActivityController<RecordActivity> start(Integer playMode, Integer ranking) {
        Intent intent = new Intent(app, RecordActivity.class);
        if (playMode != null) intent.putExtra("PlayMode", playMode);
        if (ranking != null) intent.putExtra("Ranking", ranking);
        return Robolectric.buildActivity(RecordActivity.class, intent).setup();
    }

    private static ListView list(RecordActivity activity, int id) {
        return activity.findViewById(id);
    }

    private static View row(ListView list, int position) {
        // Passing null as convertView makes the adapter inflate a fresh row, so even off-screen
        // positions such as 99 can be checked.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void assertRowColors(View row, int background, int textColor) {
        // The cast expects the adapter to give each row a plain colour background; both text views
        // must share the same text colour.
        assertEquals(app.getColor(background), ((ColorDrawable) row.getBackground()).getColor());
        assertEquals(app.getColor(textColor),
                ((TextView) row.findViewById(R.id.recordNumberTextViewID)).getCurrentTextColor());
        assertEquals(app.getColor(textColor),
                ((TextView) row.findViewById(R.id.recordValueTextViewID)).getCurrentTextColor());
    }

    @Test
    public void showsBothRecordFilesAsNumberedRowsInModeColors() throws IOException {
        // The test expects -1 to show as "---", and values to be padded to three characters, as in
        // " 42".
        writeFile("TimeRecord.txt", "42\n-1\n", "7");
        // The test expects 12345 to show as "02:03:45", 100 as "00:01:00" and 360000 as dashes.
        writeFile("SetRecord.txt", "12345\n360000\n", "100");
        RecordActivity activity = start(null, null).get();

        ListView time = list(activity, R.id.timeRecordListViewID);
        assertEquals(100, time.getCount());
        assertEquals("1", text(row(time, 0), R.id.recordNumberTextViewID));
        assertEquals(" 42", text(row(time, 0), R.id.recordValueTextViewID));
        assertEquals("---", text(row(time, 1), R.id.recordValueTextViewID));
        assertEquals("100", text(row(time, 99), R.id.recordNumberTextViewID));
        assertEquals("  7", text(row(time, 99), R.id.recordValueTextViewID));
        // Even positions take the even-cell colour, starting at position 0.
        assertRowColors(row(time, 0), R.color.timeModeEvenCellColor, R.color.blackColor);
        assertRowColors(row(time, 1), R.color.timeModeOddCellColor, R.color.blackColor);

        ListView set = list(activity, R.id.setRecordListViewID);
        assertEquals(100, set.getCount());
        assertEquals("02:03:45", text(row(set, 0), R.id.recordValueTextViewID));
        assertEquals("--:--:--", text(row(set, 1), R.id.recordValueTextViewID));
        assertEquals("00:01:00", text(row(set, 2), R.id.recordValueTextViewID));
        assertRowColors(row(set, 0), R.color.setModeEvenCellColor, R.color.blackColor);
        assertRowColors(row(set, 1), R.color.setModeOddCellColor, R.color.blackColor);
    }

    @Test
    public void missingFilesFillBothListsWithNoRecord() {
        RecordActivity activity = start(null, null).get();

        View timeRow = row(list(activity, R.id.timeRecordListViewID), 99);
        assertEquals("100", text(timeRow, R.id.recordNumberTextViewID));
        assertEquals("---", text(timeRow, R.id.recordValueTextViewID));
        View setRow = row(list(activity, R.id.setRecordListViewID), 99);
        assertEquals("--:--:--", text(setRow, R.id.recordValueTextViewID));
    }

    @Test
    public void highlightsAndScrollsToTheRankOfTheSetModeJustPlayed() {
        // PlayMode 2 picks the set list. Ranking 50 is 1-based, so position 49 is highlighted.
        RecordActivity activity = start(2, 50).get();

        ListView set = list(activity, R.id.setRecordListViewID);
        // no ListVisibleCell.txt yet: half the visible rows is 1
        assertEquals(49, set.getFirstVisiblePosition());
        assertRowColors(row(set, 49), R.color.rankingCellColor, R.color.whiteColor);
        assertRowColors(row(set, 48), R.color.setModeEvenCellColor, R.color.blackColor);

        ListView time = list(activity, R.id.timeRecordListViewID);
        // Only the list for the mode just played is scrolled; the other stays at the top.
        assertEquals(0, time.getFirstVisiblePosition());
        assertRowColors(row(time, 49), R.color.timeModeOddCellColor, R.color.blackColor);
    }

    @Test
    public void visibleRowCountIsSavedOnFocusAndCentersTheNextOpening() throws IOException {
        ActivityController<RecordActivity> first = start(null, null);
        // Gaining focus is what makes the activity write ListVisibleCell.txt, because the rows are
        // laid out by then.
        first.windowFocusChanged(true);
        int visible = list(first.get(), R.id.timeRecordListViewID).getChildCount();
        assertTrue(visible > 2);
        Path saved = app.getFileStreamPath("ListVisibleCell.txt").toPath();
        assertEquals(String.valueOf(visible), Files.readString(saved));

        RecordActivity next = start(1, 50).get();
        ListView time = list(next, R.id.timeRecordListViewID);
        // For example, if 9 rows are visible, half rounded up is 5, so the list opens at position
        // 50 - 5 = 45 and the ranked row sits near the middle.
        assertEquals(50 - (visible + 1) / 2, time.getFirstVisiblePosition());
        assertRowColors(row(time, 49), R.color.rankingCellColor, R.color.whiteColor);
        assertEquals(0, list(next, R.id.setRecordListViewID).getFirstVisiblePosition());
    }

    @Test
    public void closeButtonPlaysThePushSoundAndFinishes() {
        RecordActivity activity = start(null, null).get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup screen = (ViewGroup) content.getChildAt(0);

        // The close button is taken to be the last child of the layout's root view.
        screen.getChildAt(screen.getChildCount() - 1).performClick();

        assertTrue(activity.isFinishing());
        // Sounds.soundPool_ is the pool that Applications.onCreate built when Robolectric started
        // the app.
        assertTrue(shadowOf(Sounds.soundPool_).wasResourcePlayed(R.raw.push));
    }
}
