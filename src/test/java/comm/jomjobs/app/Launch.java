/*
 * Drives MainActivity under Robolectric for manual runs and for MainActivityTest. show launches
 * the activity with an address as intent data and waits for the rows. row renders one row as text,
 * and tap clicks a row and reports the link it tried to open.
 */
package comm.jomjobs.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The app's start under Robolectric: mvn -q test -Dtest=Launch -Dfeed=ADDRESS prints the rows and what a tap on the first opens.
@RunWith(RobolectricTestRunner.class)
public class Launch {

	static RecyclerView show(String address) throws InterruptedException {
		// setup() takes the activity through create, start and resume, so onCreate has already
		// started the parse thread.
		Activity activity = Robolectric.buildActivity(MainActivity.class,
				new Intent(Intent.ACTION_MAIN, Uri.parse(address))).setup().get();
		RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Parsing happens on another thread, so this polls up to 200 times, 50 ms apart (about 10
		// s). Idling the main looper lets the queued runOnUiThread block run. The list comes back
		// even if it is still empty.
		for (int i = 0; i < 200 && list.getChildCount() == 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return list;
	}

	static String row(View view) {
		// Ad rows have no title or date views to read.
		if (view instanceof AdView) {
			return "ad";
		}
		return ((TextView) view.findViewById(R.id.title)).getText() + " | " + ((TextView) view.findViewById(R.id.date)).getText();
	}

	static String tap(View view) {
		view.performClick();
		// Robolectric records started activities instead of launching them. If the click started
		// none, getNextStartedActivity gives null and this line throws.
		return shadowOf((Activity) view.getContext()).getNextStartedActivity().getDataString();
	}

	@Test
	public void run() throws InterruptedException {
		RecyclerView list = show(System.getProperty("feed"));
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println(row(list.getChildAt(i)));
		}
		System.out.println("tap on row 0 opens " + tap(list.getChildAt(0)));
	}
}
