/*
 * Shows a live camera preview and, when the photo button is tapped, captures a JPEG, attaches it
 * to the current user under "photo" and closes the screen. The camera is opened in onCreate,
 * before the surface exists. surfaceCreated later attaches the camera to the holder and starts the
 * preview, and onDestroy releases it. The single Camera field is therefore shared by these
 * callbacks, which run in that order.
 */
package com.cydevik;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;

import com.parse.ParseFile;
import com.parse.ParseUser;

/**
 * Camera preview for the profile photo. The photo button takes the picture and keeps it as the
 * signed-in user's "photo", then the screen closes.
 */
public class CameraFragment extends Activity implements SurfaceHolder.Callback {
	/**
	 * Opened once in onCreate and released in onDestroy; the click handler and the surface
	 * callbacks all use this one instance.
	 */
	Camera camera;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fragment_camera);
		SurfaceView surface = (SurfaceView) findViewById(R.id.camera_surface_view);
		// The callback must be registered before the surface exists, so that surfaceCreated can
		// attach the preview once the holder is ready.
		surface.getHolder().addCallback(this);
		camera = Camera.open();
		findViewById(R.id.camera_photo_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the JPEG callback is given; the shutter and raw callbacks are null, so data
				// holds the compressed image bytes.
				camera.takePicture(null, null, new Camera.PictureCallback() {
					@Override
					public void onPictureTaken(byte[] data, Camera cam) {
						ParseUser user = HomeScreen.currentParseUser;
						user.put("photo", new ParseFile("profile.jpg", data));
						user.saveInBackground();
						// The screen closes at once, without waiting for the background save.
						finish();
					}
				});
			}
		});
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			// A failed preview is only logged, and the screen stays open with an empty surface.
			Log.e("Camera", "no preview: " + e.getMessage());
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		camera.release();
	}
}
