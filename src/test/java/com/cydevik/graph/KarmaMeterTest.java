/*
 * Checks the karma meter, GoogleGraph. meterUrl presses the home screen's performance button,
 * builds the meter and reads the chart URL its WebView last loaded. The test sets the month's
 * marks, adds a karma through MyKarmasTest, and checks that the needle value and label follow.
 */
package com.cydevik.graph;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.cydevik.AppTest;
import com.cydevik.HomeScreen;
import com.cydevik.MyKarmasTest;
import com.cydevik.PersonalKarmaActivity;
import com.cydevik.R;
import com.cydevik.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The karma meter. */
public class KarmaMeterTest extends AppTest {

	static String meterUrl(HomeScreen home) {
		home.findViewById(R.id.butPerformance).performClick();
		GoogleGraph meter = Robolectric.buildActivity(GoogleGraph.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		// The test reads only the URL handed to the WebView; no page is loaded.
		return shadowOf((WebView) meter.findViewById(R.id.webView1)).getLastLoadedUrl();
	}

	@Test
	public void meterChartsTheMonthMarksAndFollowsANewKarma() {
		HomeScreen home = launchAndSignUp("Asha");
		// The needle shows the marks as a share of the maximum, 700: 68 is 9%.
		SplashScreen.karmaMarksLatestMonth = 68;
		String url = meterUrl(home);
		assertTrue(url, url.startsWith("http://chart.apis.google.com/chart?cht=gom"));
		assertTrue(url, url.contains("&chd=t:9&") && url.contains("chxl=0:|68 Karma|"));

		home.findViewById(R.id.butKarma).performClick();
		ActivityController<PersonalKarmaActivity> karmas = Robolectric
				.buildActivity(PersonalKarmaActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		MyKarmasTest.addKarma(MyKarmasTest.submit(karmas.get()), 4, 4, "Kriya at dawn");
		// The karma screen is closed before the meter is built again from a new click.
		karmas.pause().stop().destroy();
		url = meterUrl(home);
		// A new karma raises the marks to 71. 71 of 700 is 10.1%, shown as 10. Since 68 showed 9,
		// not 10, the share is cut down rather than rounded.
		assertTrue(url, url.contains("&chd=t:10&") && url.contains("chxl=0:|71 Karma|"));

		// Only checks that this chart screen sets up without throwing.
		Robolectric.buildActivity(BarChartDemo01Activity.class).setup();
	}
}
