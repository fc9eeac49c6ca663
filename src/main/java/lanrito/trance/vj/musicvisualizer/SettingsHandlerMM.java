/*
 * Holds the visualizer's settings as static fields that other classes read directly, filled from a
 * private SharedPreferences file. valuesOnCreate opens that file, registers the change listener
 * and loads every value, and valuesOnChange reloads them all whenever a preference changes. Most
 * values are stored as numeric strings, parsed with Integer.parseInt and handed to a setter. Every
 * setter stores its field and then calls setDefaultValues, which turns the sentinel defaults used
 * for missing keys into real defaults. setSpeedMode also pushes frame delays into GLThread and
 * ThreeDVisual, and setChannel selects a stream link and may ask the radio handler to switch.
 */
package lanrito.trance.vj.musicvisualizer;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsHandlerMM extends SettingsHandlerFull
{


	/**
	 * Preference keys. Values under them are stored as strings and parsed as integers, except
	 * gyroscope and enableVisualizer, which are read as booleans.
	 */
	public final static String PREFERENCE_starColor = "starColor";

	public final static String PREFERENCE_SPEED = "speed";
	public final static String PREFERENCE_pointSize = "pointSize";
	public final static String TransparensAdjuster = "TransparensAdjuster";
	public final static String PREFERENCE_gyroscope = "gyroscope";
	public final static String PREFERENCE_background = "background";
	public final static String PREFERENCE_sizeAdjust = "sizeAdjust";
	public final static String PREFERENCE_backgroundSpeed = "backgroundSpeed";
	public final static String PREFERENCE_channel = "radioChannel";
	public final static String PREFERENCE_changeLimit = "changeLimit";
	public final static String PREFERENCE_pointSizeCore = "pointSizeCore";
	public final static String PREFERENCE_star = "star";
	public final static String PREFERENCE_musiccolor = "musiccolor";
	public final static String PREFERENCE_enableVisualizer = "enableVisualizer";
	public final static String PREFERENCE_shape = "shape";
	public final static String PREFERENCE_bgtrance = "bgtrance";
	public final static String PREFERENCE_visualizer = "visualizer";
	public static boolean paid = false;

	public static boolean enableGyroscope = false;
	public static boolean enableVisualizer = true;

	/**
	 * Starting values equal what setDefaultValues yields for a missing key, so code that reads
	 * these fields before any preference is loaded sees the defaults.
	 */
	public static int speedMode = 2;
	public static int shape = 99;
	/**
	 * Set by setChannel on every call, and read there right after chooseChannel to decide whether
	 * the radio handler must switch.
	 */
	static boolean callChangeChannel;

	public static int bgtrance = 6;

	public static int sizeAdjust = 0;

	public static int starColor = 0;

	public static int ttransparensAdjuster = 15;

	public static int background = 6;
	/**
	 * Unlike the other fields, a missing backgroundSpeed key ends up as 2, not as this starting
	 * value of 10.
	 */
	public static int backgroundSpeed = 10;
	static boolean cast = true;
	/**
	 * Set to true only when setstar or setmusiccolor receives a value different from the current
	 * one, and never cleared in this class.
	 */
	static boolean userHadChoosedStartype;
	static boolean userHadChoosedMusicTheme;

	public static int channel = 14;

	static int visualizer = 1;

	/**
	 * Stream link for the current channel. It starts as the link chooseChannel assigns for channel
	 * 14, the default channel.
	 */
	static String radioLink = "http://203.0.113.10:8430/stream";
	public static int changeLimit = 120;

	public static int pointSizeCore = 2000;

	public static int starType = 10;
	public static int musiccolor = 10;

	public static float pointSizeAdjuster = 6000;

	SettingsHandlerMM(SharedPreferences.OnSharedPreferenceChangeListener listener, Context context)
	{
		super(listener, context);
	}

	@Override
	void setDefaultValues()
	{

		// replace the placeholder values of unset preferences with the defaults
		if (starColor > 100)
		{
			starColor = 0;
		}

		if (background == 10)
		{
			background = 6;
		}
		// setSpeed handles modes 0 to 7. Anything above becomes 2, but a negative mode passes
		// through and setSpeed then leaves the delays unchanged.
		if (speedMode > 7)
		{
			speedMode = 2;
		}
		if (pointSizeAdjuster == 10)
		{
			pointSizeAdjuster = 6000;
		}
		if (ttransparensAdjuster == 11)
		{
			ttransparensAdjuster = 15;
		}
		if (backgroundSpeed == 10)
		{
			backgroundSpeed = 2;
		}
		if (changeLimit == 10)
		{
			changeLimit = 120;
		}
		if (pointSizeCore == 10)
		{
			pointSizeCore = 2000;
		}
		if (sizeAdjust == 10)
		{
			sizeAdjust = 0;
		}
		if (shape == 100)
		{
			shape = 99;
		}
		if (channel == 100)
		{
			channel = 14;
		}
		if (bgtrance == 100)
		{
			bgtrance = 6;
		}
		// visualizer is normalized only when LiveWallpaperSettings.cast is true, matching the
		// gated reads in valuesOnCreate and valuesOnChange.
		if (LiveWallpaperSettings.cast) if (visualizer == 100)
		{
			visualizer = 1;
		}
	}

	@Override
	void valuesOnCreate()
	{


		// prefs is assigned only here. valuesOnChange reads four keys from it, so this method must
		// run before any change is handled.
		prefs = context.getSharedPreferences("net.example.android.glwallpaperexample", Context.MODE_PRIVATE);

		prefs.registerOnSharedPreferenceChangeListener(listener);


		enableGyroscope = prefs.getBoolean(PREFERENCE_gyroscope, false);

		// Integer.parseInt throws NumberFormatException if a stored string is not a whole number,
		// and nothing in this class catches it.
		int color = Integer.parseInt(prefs.getString(PREFERENCE_starColor, "200"));

		int speed = Integer.parseInt(prefs.getString(PREFERENCE_SPEED, "10"));

		int pointSize = Integer.parseInt(prefs.getString(PREFERENCE_pointSize, "10"));

		int transS = Integer.parseInt(prefs.getString(TransparensAdjuster, "11"));

		int tbackground = Integer.parseInt(prefs.getString(PREFERENCE_background, "10"));

		int backgroundspeed = Integer.parseInt(prefs.getString(PREFERENCE_backgroundSpeed, "10"));
		if (LiveWallpaperSettings.cast) enableVisualizer = prefs.getBoolean(PREFERENCE_enableVisualizer, true);

		int tchangeLimit = Integer.parseInt(prefs.getString(PREFERENCE_changeLimit, "10"));

		int tpointSizeCore = Integer.parseInt(prefs.getString(PREFERENCE_pointSizeCore, "10"));

		int tsizeAdjust = Integer.parseInt(prefs.getString(PREFERENCE_sizeAdjust, "10"));

		int tstar = Integer.parseInt(prefs.getString(PREFERENCE_star, "10"));

		int tmusiccolor = Integer.parseInt(prefs.getString(PREFERENCE_musiccolor, "10"));

		int tshape = Integer.parseInt(prefs.getString(PREFERENCE_shape, "100"));

		int tbgtrance = Integer.parseInt(prefs.getString(PREFERENCE_bgtrance, "100"));

		int tchannel = Integer.parseInt(prefs.getString(PREFERENCE_channel, "100"));

		// When cast is off, the visualizer preference is neither read nor stored, so the field
		// keeps its current value.
		int tvisualizer = 1;
		if (LiveWallpaperSettings.cast) tvisualizer = Integer.parseInt(prefs.getString(PREFERENCE_visualizer, "100"));

		setbgtrance(tbgtrance);

		setColorMode(color);

		setSpeedMode(speed);

		setParticleSize(pointSize);

		setTransparensAdjuster(transS);

		setBackground(tbackground);

		setBackgroundSpeed(backgroundspeed);

		setchangeLimit(tchangeLimit);

		setpointSizeCore(tpointSizeCore);

		setsizeAdjust(tsizeAdjust);
		setstar(tstar);

		setmusiccolor(tmusiccolor);
		setshape(tshape);

		// At creation the channel field still holds 14, so a stored 14 or a missing key (100) does
		// not request a channel switch.
		setChannel(tchannel);
		if (LiveWallpaperSettings.cast) setvisualizer(tvisualizer);
	}

	@Override
	void valuesOnChange(SharedPreferences sharedPreferences)
	{
		enableGyroscope = sharedPreferences.getBoolean(PREFERENCE_gyroscope, false);

		int color = Integer.parseInt(sharedPreferences.getString(PREFERENCE_starColor, "200"));

		int speed = Integer.parseInt(sharedPreferences.getString(PREFERENCE_SPEED, "10"));

		int pointSize = Integer.parseInt(sharedPreferences.getString(PREFERENCE_pointSize, "10"));

		int transS = Integer.parseInt(sharedPreferences.getString(TransparensAdjuster, "11"));

		int tbackground = Integer.parseInt(sharedPreferences.getString(PREFERENCE_background, "10"));

		int backgroundspeed = Integer.parseInt(sharedPreferences.getString(PREFERENCE_backgroundSpeed, "10"));
		if (LiveWallpaperSettings.cast) enableVisualizer = sharedPreferences.getBoolean(PREFERENCE_enableVisualizer, true);

		int tchangeLimit = Integer.parseInt(sharedPreferences.getString(PREFERENCE_changeLimit, "10"));

		int tpointSizeCore = Integer.parseInt(sharedPreferences.getString(PREFERENCE_pointSizeCore, "10"));

		int tsizeAdjust = Integer.parseInt(sharedPreferences.getString(PREFERENCE_sizeAdjust, "10"));

		int tstar = Integer.parseInt(sharedPreferences.getString(PREFERENCE_star, "10"));

		int tmusiccolor = Integer.parseInt(sharedPreferences.getString(PREFERENCE_musiccolor, "10"));

		int tshape = Integer.parseInt(prefs.getString(PREFERENCE_shape, "100"));

		int tbgtrance = Integer.parseInt(prefs.getString(PREFERENCE_bgtrance, "100"));

		int tchannel = Integer.parseInt(prefs.getString(PREFERENCE_channel, "100"));

		int tvisualizer = 1;
		if (LiveWallpaperSettings.cast) tvisualizer = Integer.parseInt(prefs.getString(PREFERENCE_visualizer, "100"));

		setColorMode(color);

		setSpeedMode(speed);

		setParticleSize(pointSize);

		setTransparensAdjuster(transS);

		setBackground(tbackground);

		setBackgroundSpeed(backgroundspeed);

		setchangeLimit(tchangeLimit);

		setpointSizeCore(tpointSizeCore);

		setsizeAdjust(tsizeAdjust);

		setstar(tstar);

		setbgtrance(tbgtrance);
		setmusiccolor(tmusiccolor);
		setshape(tshape);

		// setChannel compares against the channel already stored, so a change to an unrelated
		// preference does not trigger a switch.
		setChannel(tchannel);

		if (LiveWallpaperSettings.cast) setvisualizer(tvisualizer);

	}

	public void setshape(int tshape)
	{
		SettingsHandlerMM.shape = tshape;
		this.setDefaultValues();
	}

	public void setbgtrance(int tbgtrance)
	{
		SettingsHandlerMM.bgtrance = tbgtrance;
		this.setDefaultValues();
	}

	public void setvisualizer(int tvisualizer)
	{
		if (LiveWallpaperSettings.cast) SettingsHandlerMM.visualizer = tvisualizer;
		this.setDefaultValues();
	}

	// ///////////////
	// Music color
	// ///////////////
	public void setmusiccolor(int tmusiccolor)
	{
		// Both starType and musiccolor start at 10, the same as their missing-key default, so an
		// absent preference never sets the flag.
		if (SettingsHandlerMM.musiccolor != tmusiccolor)
		{
			userHadChoosedMusicTheme = true;
		}
		SettingsHandlerMM.musiccolor = tmusiccolor;
		this.setDefaultValues();
	}

	// star
	public void setstar(int tstar)
	{
		if (SettingsHandlerMM.starType != tstar)
		{
			userHadChoosedStartype = true;
		}
		SettingsHandlerMM.starType = tstar;
		this.setDefaultValues();
	}

	// size adjust
	public void setsizeAdjust(int tsize)
	{
		SettingsHandlerMM.sizeAdjust = tsize;
		this.setDefaultValues();
	}

	public void setchangeLimit(int limit)
	{
		SettingsHandlerMM.changeLimit = limit;
		this.setDefaultValues();
	}

	// core point size
	public void setpointSizeCore(int tpointSizeCore)
	{
		SettingsHandlerMM.pointSizeCore = tpointSizeCore;
		this.setDefaultValues();
	}

	public void setColorMode(int spColor)
	{
		SettingsHandlerMM.starColor = spColor;
		this.setDefaultValues();
	}

	public void setTransparensAdjuster(int transS)
	{
		SettingsHandlerMM.ttransparensAdjuster = transS;
		this.setDefaultValues();
	}

	// speed modes:
	// /////////////////////////////

	public void setSpeedMode(int mode)
	{
		// Order matters: setDefaultValues first turns an out-of-range mode into 2, and only then
		// does setSpeed read the corrected mode.
		SettingsHandlerMM.speedMode = mode;
		this.setDefaultValues();
		setSpeed();
	}

	/**
	 * Writes the same value into both GLThread.sleepTime and the static ThreeDVisual.loopDelay.
	 * Mode 0 gives 0, mode 2 gives 12 and mode 7 gives 2000; any other mode leaves both as they
	 * were.
	 */
	private void setSpeed()
	{
		// map the speed mode to the frame delays
		if (speedMode == 0)
		{
			GLThread.sleepTime = 0;
			ThreeDVisual.loopDelay = 0;
		}
		else if (speedMode == 1)
		{
			GLThread.sleepTime = 3;
			ThreeDVisual.loopDelay = 3;
		}
		else if (speedMode == 2)
		{
			GLThread.sleepTime = 12;
			ThreeDVisual.loopDelay = 12;
		}
		else if (speedMode == 3)
		{
			GLThread.sleepTime = 25;
			ThreeDVisual.loopDelay = 25;
		}
		else if (speedMode == 4)
		{
			GLThread.sleepTime = 40;
			ThreeDVisual.loopDelay = 40;
		}
		else if (speedMode == 5)
		{
			GLThread.sleepTime = 70;
			ThreeDVisual.loopDelay = 70;
		}
		else if (speedMode == 6)
		{
			GLThread.sleepTime = 90;
			ThreeDVisual.loopDelay = 90;
		}
		else if (speedMode == 7)
		{
			GLThread.sleepTime = 2000;
			ThreeDVisual.loopDelay = 2000;
		}
	}

	// size of particles
	// /////////////////////////////

	public void setParticleSize(int size)
	{
		SettingsHandlerMM.pointSizeAdjuster = size;
		this.setDefaultValues();
	}

	public void setBackgroundSpeed(int speed)
	{
		SettingsHandlerMM.backgroundSpeed = speed;
		this.setDefaultValues();
	}

	public void setBackground(int background)
	{
		SettingsHandlerMM.background = background;
		this.setDefaultValues();
	}

	/**
	 * Channels 0 to 46 each have their own link, and any other value leaves radioLink unchanged.
	 * setChannel calls this after setDefaultValues, so the sentinel 100 has already become 14.
	 */
	void chooseChannel()
	{
		switch (SettingsHandlerMM.channel)
		{

		case 0:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8147/astra";
			break;
		case 1:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8998/stream";
			break;
		case 2:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8643/stream";
			break;
		case 3:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8088/stream";
			break;
		case 4:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8066/stream";
			break;
		case 5:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8994/stream";
			break;
		case 6:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8621/stream";
			break;

		case 7:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8922/stream";
			break;

		case 8:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8673/stream";
			break;

		case 9:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8231/stream";
			break;

		case 10:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8990/stream";
			break;

		case 11:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8986/stream";
			break;
		case 12:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8982/stream";
			break;
		case 13:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8978/stream";
			break;

		case 14:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8430/stream";
			break;

		case 15:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8110/stream";
			break;

		case 16:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8243/stream";
			break;

		case 17:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8114/stream";
			break;

		case 18:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8193/stream";
			break;

		case 19:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8405/stream";
			break;

		case 20:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8950/stream";
			break;

		case 21:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8554/stream";
			break;

		case 22:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8161/stream";
			break;

		case 23:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8165/stream";
			break;

		case 24:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8173/stream";
			break;

		case 25:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8157/stream";
			break;

		case 26:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8248/stream";
			break;

		case 27:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8223/stream";
			break;

		case 28:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8143/stream";
			break;

		case 29:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8506/stream";
			break;

		case 30:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8049/stream";
			break;

		case 31:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8946/stream";
			break;

		case 32:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8942/stream";
			break;
		case 33:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8938/stream";
			break;
		case 34:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8871/stream";
			break;
		case 35:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8699/stream";
			break;

		case 36:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8084/stream";
			break;

		case 37:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8227/stream";
			break;

		case 38:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8177/stream";
			break;

		case 39:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8635/stream";
			break;

		case 40:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8704/stream";
			break;

		case 41:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8364/stream";
			break;

		case 42:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8298/stream";
			break;

		case 43:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8746/stream";
			break;

		case 44:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8123/stream";
			break;

		case 45:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8774/stream";
			break;

		case 46:
			SettingsHandlerMM.radioLink = "http://203.0.113.10:8413/stream";
			break;

		default:

			break;
		}
	}

	/**
	 * callChangeChannel is decided before the field is overwritten, by comparing the old channel
	 * with the new one; 100 is the missing-key sentinel and never counts as a change. Example: old
	 * 14 and new 20 gives true, while old 14 and new 100 gives false and leaves channel 14.
	 */
	public void setChannel(int channel)
	{

		if (SettingsHandlerMM.channel != channel && channel != 100)
		{
			callChangeChannel = true;
		}
		else
		{
			callChangeChannel = false;
		}
		SettingsHandlerMM.channel = channel;
		this.setDefaultValues();
		chooseChannel();
		// The switch request goes out only when Trance5D.type is 0 or 1 and
		// MainActivity.musicHandlerRadio exists, and by then radioLink already holds the new link.
		if (callChangeChannel) if (Trance5D.type == 0 || Trance5D.type == 1) if (MainActivity.musicHandlerRadio != null)
		{
			MainActivity.musicHandlerRadio.changeChannel();
		}
	}



}
