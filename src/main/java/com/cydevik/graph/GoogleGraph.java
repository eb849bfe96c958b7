package com.cydevik.graph;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.googlecode.charts4j.Color;
import com.googlecode.charts4j.Fills;
import com.googlecode.charts4j.GCharts;
import com.googlecode.charts4j.GoogleOMeter;
import com.googlecode.charts4j.LinearGradientFill;
import com.googlecode.charts4j.Fill;
import com.cydevik.R;
import com.cydevik.SplashScreen;

public class GoogleGraph extends Activity{
	int karmaScore;
	String chartLabel;
	String arrowLabel;
	public GoogleGraph() {
		// Read once per instance; a later change to the field is not seen until the activity is
		// recreated.
		karmaScore=SplashScreen.karmaMarksLatestMonth;
		chartLabel="Karma Monthly Performance";
		arrowLabel="Karma";
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.googleometer);
		
		// Look up the AdView as a resource and load a request.
		 AdView mAdView = (AdView) findViewById(R.id.admobAdViewBottom);
	    // Each screen opening loads a new ad request.
	    AdRequest adRequest = new AdRequest();
	    mAdView.loadAd(adRequest);

		// score as a percentage of the maximum
		int scaledKarmaScore=(karmaScore*100)/SplashScreen.karmaMarksMAXIMUM;
		WebView web = (WebView) findViewById(R.id.webView1);
		 Log.d("Google",""+karmaScore);

		// The meter gets the score as a percentage: score 30 of maximum 120 gives 3000/120 = 25.
		// Integer division truncates, and a maximum of 0 throws ArithmeticException.
		GoogleOMeter chart = GCharts.newGoogleOMeter(scaledKarmaScore,
				"Karma " + scaledKarmaScore, "Karma Score", Color.RED,
				Color.newColor("ffff00"),
				Color.newColor("00ff00"), Color.newColor("00ffff"), Color.newColor("0000ff"),
				Color.newColor("660066"));

		chart.setTitle("Karma Meter", Color.BLACK,
				14);

		chart.setSize(400, 400);

		// Define a linear gradient used to color the background of the chart
		LinearGradientFill fill = Fills.newLinearGradientFill(0,
				Color.newColor("99cc99"),
				100.0);
		fill.addColorAndOffset(Color.RED, 00.0);

		chart.setBackgroundFill(fill);

		// Semi-transparent gray fill for the chart area
		Fill solidFill = Fills.newSolidFill(Color.newColor(Color.GRAY, 70));
		chart.setAreaFill(solidFill);

		chart.toURLString();

		// The needle takes the score as a percentage of the 0-100% axis; the label shows the score.
		String url2 = "http://chart.apis.google.com/chart?cht=gom&chs=400x200"+"&chtt="
				+ chartLabel + "&chts=2B2B2B,20&chf=c,lg,0,F0F8FF,1,FFFFFF,0&chd=t:"
				+ scaledKarmaScore+"&chxt=x,y&chxl=0:|"
				+ karmaScore + " " + arrowLabel
				+ "|1:|0%|25|50|75|100%&chls=1|16"
				+ "&chco=F2F2F2,E5E5E5,D1D1D1,D5EAFF,C4E1FF,82C0FF,1C8DFF,006CD9";
		web.loadUrl(url2);
	}
	@Override 
    public void onStop() {
	    super.onStop();
	    // Leaving the screen ends the activity, so returning creates a new instance that rereads
	    // the score.
	    finish();
	  }
	
}
