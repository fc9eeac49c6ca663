/*
 * Runs the full-screen OpenGL visualizer: a GLSurfaceView drawn by a renderer and a visual kept in
 * static fields, so both outlive one activity instance. A transparent overlay with a settings
 * button sits on top and hides itself five seconds after it is shown. onCreate reads the screen
 * size and runs proceed, which picks free or paid mode, creates the sensor, audio and visual
 * objects and builds the view tree. onStart then runs work, which rebuilds the surface and overlay
 * around the same renderer. onResume and onPause pair the wake lock, the sensor listeners and the
 * shared radio player's start and pause.
 */
package lanrito.trance.vj.musicvisualizer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.billingclient.api.Purchase;
import com.biswagames.libiap.billing.InappHandler;
import com.biswagames.libiap.billing.PurchaseListener;

import java.util.List;

public class GLActivity extends Activity implements View.OnKeyListener, View.OnTouchListener, SharedPreferences.OnSharedPreferenceChangeListener, PurchaseListener {

    GLSurfaceView glSurfaceView;
	/**
	 * Static, so it survives activity recreation; proceed points an existing renderer at the new
	 * visual instead of building another.
	 */
	static AstralRenderer renderer;
	InappHandler inappHandler;
	AudioManager audiomanager;
	protected PowerManager.WakeLock mWakeLock;
	/**
	 * Static and shared with the renderer; work creates one only when none exists yet.
	 */
	static ThreeDVisual currentTVisual;
	/**
	 * Screen width and height in pixels, set by calculateSize; every overlay size in
	 * buildPlayerGUI is a fraction of these.
	 */
	int mCanvasWidth;
	int mCanvasHeight;
	private RelativeLayout relativelayout;
	SharedPreferences settings;
	private SensorHandler sensorHandler;
	SettingsHandlerMM settingsHandler;
	private Handler mHandler = new Handler();
	private ImageButton aImageButtonPrev, aImageButtonPlay, aImageButtonNext, aImageButtonPlayList;
	private Button settingsButton;
	/**
	 * Posted with a 5000 ms delay by onResume and onTouch to hide the overlay; the null check
	 * covers a run before buildPlayerGUI has assigned relativelayout.
	 */
	private Runnable mUpdateLayoutVisibility = new Runnable() {
		public void run() {
			if(relativelayout != null) {
				relativelayout.setVisibility(View.GONE);
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before any content view is set, which proceed does
		// later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Trance5D.setRotateWhenCast(false);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		settings = getSharedPreferences("net.sampledev.android.glwallpaperexample", 0);
		// Created here, acquired in onResume and released in onPause, so the screen is held bright
		// only while the activity is in front.
		mWakeLock = ((PowerManager)getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "My Tag");
		// calculateSize also stores the width in mCanvasWidth; both values are needed before
		// buildPlayerGUI runs inside proceed.
		mCanvasHeight = calculateSize();
		proceed();
	}

	/**
	 * Order matters: settings values are loaded before paid is read, and buildPlayerGUI must run
	 * before relativelayout and settingsButton are used, because it is what assigns them.
	 */
	private void proceed() {
		settingsHandler = new SettingsHandlerMM(this, this);
		settingsHandler.valuesOnCreate();
		mCanvasHeight = calculateSize();
		// Free mode sets type 0 and creates a billing handler that reports to this activity; paid
		// mode creates none, which onActivityResult and onDestroy check for.
		if(SettingsHandlerMM.paid)
			Trance5D.type = 1;
		else {
			Trance5D.type = 0;
			inappHandler = new InappHandler(this);
			inappHandler.SetPurchaseListener(this);
		}
		sensorHandler = new SensorHandler(getPackageManager(), (SensorManager) getSystemService(Context.SENSOR_SERVICE));
		audiomanager = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		// A new visual is made on every call; if the static renderer already exists it is switched
		// to this visual rather than replaced.
		currentTVisual = new Trance5DVisualizer(this, audiomanager, sensorHandler);
		glSurfaceView = new GLSurfaceView(this);
		glSurfaceView.setOnTouchListener(this);
		glSurfaceView.setOnKeyListener(this);

		if(renderer == null) {
			renderer = new AstralRenderer(currentTVisual);
		} else {
			renderer.setCurrentVisual(currentTVisual);
		}
		glSurfaceView.setRenderer(renderer);
		setContentView(glSurfaceView);
		final RelativeLayout.LayoutParams lay = buildPlayerGUI();
		// Stacks the overlay above the surface view as a second content view.
		addContentView(relativelayout, lay);
		settingsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clearing cast makes the settings screen load its non-cast preference layout.
				LiveWallpaperSettings.cast = false;
				Intent i = new Intent(getApplicationContext(), LiveWallpaperSettings.class);
				startActivity(i);
			}
		});
	}
	/**
	 * Ignores updates once paid. Otherwise, for every purchase in the list, it stores
	 * PREFERENCE_PAID as true, sets the static paid flag and starts the main activity; an empty
	 * list changes nothing.
	 */
	@Override
	public void onPurchasesUpdated(List<Purchase> purchases) {
		if (SettingsHandlerMM.paid)
			return;
		for (Purchase purchase : purchases) {
			SharedPreferences preferences = getSharedPreferences("net.sampledev.android.glwallpaperexample", 0);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putBoolean("PREFERENCE_PAID", true);
			editor.apply();
			SettingsHandlerMM.paid = true;
			Intent i = new Intent(this, MainActivity.class);
			startActivity(i);
		}
	}

	/**
	 * Same effect as a single purchase update: persist the flag, mark paid in memory and start the
	 * main activity.
	 */
	@Override
	public void simulatePurchase() {
		if (SettingsHandlerMM.paid)
			return;
		SharedPreferences preferences = getSharedPreferences("net.sampledev.android.glwallpaperexample", 0);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("PREFERENCE_PAID", true);
		editor.apply();
		SettingsHandlerMM.paid = true;
		Intent i = new Intent(this, MainActivity.class);
		startActivity(i);
	}

	@Override
	public void onBillingClientSetupFinished() {

	}

	/**
	 * Returns the default display's height in pixels and, as a side effect, stores its width in
	 * mCanvasWidth.
	 */
	private int calculateSize() {
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		mCanvasWidth = size.x;
		return size.y;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		settingsHandler.valuesOnChange(sharedPreferences);
	}

	/**
	 * Builds the overlay into relativelayout, assigns the four media buttons and settingsButton,
	 * and returns params that add the overlay at full width with wrapped height. All sizes scale
	 * with screen height: for a 1920 pixel tall screen, buttons are at least 87 pixels square, the
	 * top strip is 128 tall, the bottom column 640 and its button row 240. The settings button is
	 * 160 tall and half the screen width.
	 */
	private RelativeLayout.LayoutParams buildPlayerGUI() {
		final int buttonSize = mCanvasHeight / 22;
		relativelayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams ret = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Starts hidden; onTouch is what first shows it.
		relativelayout.setVisibility(View.GONE);
		relativelayout.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.HORIZONTAL);
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		mainLayout.setBackgroundResource(R.drawable.dark_grey_patch);
		LinearLayout currentTuneLayout = new LinearLayout(this);
		final int height = (mCanvasHeight) / 15;
		LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, height);
		currentTuneLayout.setLayoutParams(layoutparams);
		LinearLayout.LayoutParams layoutparams2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutparams2.leftMargin = mCanvasHeight / 80;
		LinearLayout filtersLayout = new LinearLayout(this);
		filtersLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, height));
		filtersLayout.setGravity(Gravity.CENTER);
		mainLayout.addView(currentTuneLayout);
		mainLayout.addView(filtersLayout); 
		{
		RelativeLayout.LayoutParams layoutparams3 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Pins the top strip to the top of the overlay.
		layoutparams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		mainLayout.setBackgroundColor(Color.TRANSPARENT);
		relativelayout.addView(mainLayout, layoutparams3);
		}
		LinearLayout mediaButtonLayout = new LinearLayout(this);
		final int mediaButtonLayoutheight = mCanvasHeight / 3;
		mediaButtonLayout.setOrientation(LinearLayout.VERTICAL);
		mediaButtonLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, mediaButtonLayoutheight));
		LinearLayout buttonLayout = new LinearLayout(this);
		final int buttonLayoutheight = (mCanvasHeight) / 8;
		buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, buttonLayoutheight));
		buttonLayout.setBackgroundResource(R.drawable.bg);
		buttonLayout.setBackgroundColor(Color.TRANSPARENT);
		LinearLayout.LayoutParams layoutprevious = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutprevious.leftMargin = mCanvasHeight / 100;
		aImageButtonPrev = new ImageButton(this);
		aImageButtonPrev.setMinimumHeight(buttonSize);
		aImageButtonPrev.setMinimumWidth(buttonSize);
		aImageButtonPrev.setBackgroundResource(R.drawable.btn_previous);
		buttonLayout.addView(aImageButtonPrev, layoutprevious);
		// INVISIBLE keeps each media button's space in the row while not drawing it.
		aImageButtonPrev.setVisibility(View.INVISIBLE);
		{
			LinearLayout.LayoutParams layoutplay = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutplay.leftMargin = mCanvasHeight / 50;
			aImageButtonPlay = new ImageButton(this);
			aImageButtonPlay.setMinimumHeight(buttonSize);
			aImageButtonPlay.setMinimumWidth(buttonSize);
			buttonLayout.addView(aImageButtonPlay, layoutplay);
			aImageButtonPlay.setVisibility(View.INVISIBLE);
			aImageButtonPlay.setBackgroundResource(R.drawable.btn_play);
		}
		{
			LinearLayout.LayoutParams layoutnext = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutnext.leftMargin = mCanvasHeight / 50;
			aImageButtonNext = new ImageButton(this);
			aImageButtonNext.setMinimumHeight(buttonSize);
			aImageButtonNext.setMinimumWidth(buttonSize);
		aImageButtonNext.setBackgroundResource(R.drawable.btn_next);
		buttonLayout.addView(aImageButtonNext, layoutnext);
		aImageButtonNext.setVisibility(View.INVISIBLE);
		}
		LinearLayout.LayoutParams layoutplaylist = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutplaylist.leftMargin = mCanvasHeight / 50;
		layoutplaylist.rightMargin = mCanvasHeight / 100;
		aImageButtonPlayList = new ImageButton(this);
		aImageButtonPlayList.setMinimumHeight(buttonSize);
		aImageButtonPlayList.setMinimumWidth(buttonSize);
		aImageButtonPlayList.setBackgroundResource(R.drawable.btn_playlist);
		buttonLayout.addView(aImageButtonPlayList, layoutplaylist);
		aImageButtonPlayList.setVisibility(View.INVISIBLE);
		buttonLayout.setGravity(Gravity.CENTER);
		settingsButton = new Button(this);
		settingsButton.setText("Settings");
		settingsButton.setWidth(mCanvasWidth / 2);
		settingsButton.setHeight(mCanvasHeight / 12);
		LinearLayout advLayout = new LinearLayout(this);
		final int advLayoutHeight = mCanvasHeight / 10;
		advLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, advLayoutHeight));
		LinearLayout.LayoutParams vpLayoutParam = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
		vpLayoutParam.leftMargin = mCanvasHeight / 100;
		vpLayoutParam.rightMargin = mCanvasHeight / 100;
		advLayout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams layoutparams4 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// On a 1920 pixel screen this gives 38 pixels above and 96 below each of the two rows it
		// is applied to.
		layoutparams4.topMargin = (mCanvasHeight)/50;
		layoutparams4.bottomMargin = (mCanvasHeight)/20;
		mediaButtonLayout.addView(buttonLayout, layoutparams4);
		mediaButtonLayout.addView(advLayout, layoutparams4);
		mediaButtonLayout.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams layoutparams5 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Places the bottom column centered at the bottom of the overlay; the settings button is
		// added below the two rows.
		layoutparams5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutparams5.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mediaButtonLayout.addView(settingsButton);
		relativelayout.addView(mediaButtonLayout, layoutparams5);
		return ret;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		work();
	}

	/**
	 * Runs on every onStart, which on first launch comes after proceed. It builds a fresh surface
	 * view and overlay around the static renderer, creating the audio manager, visual and renderer
	 * only where they are still null, then hands the current sensor handler to the visual.
	 */
	private void work() {
        glSurfaceView = new GLSurfaceView(this);
        glSurfaceView.setOnTouchListener(this);
        glSurfaceView.setOnKeyListener(this);
        if(audiomanager == null) audiomanager = (AudioManager)getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Recomputed on every start, so a purchase made since the last start switches type to 1.
        if(SettingsHandlerMM.paid)
			Trance5D.type = 1;
		else
			Trance5D.type = 0;

        if(currentTVisual == null) currentTVisual = new Trance5DVisualizer(this, audiomanager, sensorHandler);
		if(renderer == null) renderer = new AstralRenderer(currentTVisual);
        glSurfaceView.setRenderer(renderer);
        setContentView(glSurfaceView);
		final RelativeLayout.LayoutParams lay = buildPlayerGUI();
        addContentView(relativelayout, lay);
        currentTVisual.setSensorHandler(sensorHandler);
        settingsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LiveWallpaperSettings.cast = false;
				Intent i = new Intent(getApplicationContext(), LiveWallpaperSettings.class);
				startActivity(i);
			}});
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Thread.yield();
		// Initializes the visual once; inited keeps later resumes from repeating it.
		if(currentTVisual != null) {
			if(!currentTVisual.inited) {
				currentTVisual.initialize("t");
			}
		}
		// Removing any pending hide first leaves a single hide queued, 5 seconds after this
		// resume.
		mHandler.removeCallbacks(mUpdateLayoutVisibility);
		mHandler.postDelayed(mUpdateLayoutVisibility, 5000);
		// Registers or unregisters sensor listeners according to the current gyroscope setting.
		if(sensorHandler != null) {
			if(SettingsHandlerMM.enableGyroscope)
				sensorHandler.registerSensorListeners();
			else
				sensorHandler.unRegisterSensorListeners();
		}
		// Paired with the release in onPause.
		mWakeLock.acquire();
		// resume radio playback that onPause put on hold
		if(MainActivity.musicHandlerRadio != null)
			if(MusicHandlerRadio.state == MusicHandlerRadio.PAUSED) {
				try {
					MainActivity.musicHandlerRadio.mediaPlayer.start();
					MusicHandlerRadio.state = MusicHandlerRadio.STARTED;
				} catch (IllegalStateException e2) {
					MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
				}
			}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		Thread.yield();
		if(sensorHandler != null)
			sensorHandler.unRegisterSensorListeners();
		mWakeLock.release();
		// hold radio playback while the activity is in the background
		if(MainActivity.musicHandlerRadio != null)
			if(MusicHandlerRadio.state == MusicHandlerRadio.STARTED) {
				try {
					MainActivity.musicHandlerRadio.mediaPlayer.pause();
					MusicHandlerRadio.state = MusicHandlerRadio.PAUSED;
				} catch (IllegalStateException e2) {
					MusicHandlerRadio.state = MusicHandlerRadio.ERROR;
				}
			}
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();
	}
	
	/**
	 * Billing results go to the handler only in free mode, which is the only mode where proceed
	 * creates it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if(!SettingsHandlerMM.paid) {
			if(inappHandler != null) {
				inappHandler.onActivityResult(requestCode, resultCode, intent);
			}
		}
	}

	/**
	 * Shows a hidden overlay and schedules it to hide after 5 seconds; returning false leaves the
	 * touch unconsumed.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(relativelayout.getVisibility() == View.GONE) {
			relativelayout.setVisibility(View.VISIBLE);
			mHandler.postDelayed(mUpdateLayoutVisibility, 5000);
		}
		return false;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {return false;}



	/**
	 * Releases the sensor handler and the billing handler, where they exist, before the platform
	 * teardown.
	 */
	@Override
	public void onDestroy() {
		if(sensorHandler != null)
			sensorHandler.destroyThis();
		if(inappHandler != null)
			inappHandler.cleanUp();
		super.onDestroy();
	}
}
