/*
 * Checks the path from a generated 12-job feed file to the screen: which rows appear, where the ad
 * sits, and which link a tap opens.
 */
package comm.jomjobs.app;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import comm.jomjobs.app.parser.DOMParserTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void showsJobsWithAnAdAtRow10AndOpensTheTappedJob() throws Exception {
		RecyclerView list = Launch.show(DOMParserTest.feed(folder.newFile("default.xml"), 12));
		// 12 jobs plus one ad row gives 13 rows.
		assertEquals(13, list.getChildCount());
		for (int i = 0; i < 13; i++) {
			// Rows 0-9 show Job 0-9 and row 10 is the ad. Row i past the ad shows Job i-1, so row
			// 12 shows Job 11.
			assertEquals(i == 10 ? "ad" : "Job " + (i > 10 ? i - 1 : i) + " | Mon, 07 Dec 2026 10:20:30", Launch.row(list.getChildAt(i)));
		}
		// Tapping row 12 opens Job 11's link, the job shown on that row, not the one at index 12.
		assertEquals("http://jobs.example/11", Launch.tap(list.getChildAt(12)));
	}
}
