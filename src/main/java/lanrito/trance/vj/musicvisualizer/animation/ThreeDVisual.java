/*
 * Abstract base for the OpenGL visuals: it holds the Context, a time-seeded Random and the shared
 * loop delay, and subclasses supply drawing and speed changes.
 */
package lanrito.trance.vj.musicvisualizer.animation;

import android.content.Context;

import java.util.Random;

public abstract class ThreeDVisual
{
	protected Context context;
	/**
	 * Static and shared by every visual. SettingsHandlerMM.setSpeed writes it along with
	 * GLThread.sleepTime.
	 */
	public static float loopDelay;
	public boolean inited = false;
	long loopStartTime;
	Random rand;
	long loopEndTime;
	int loopTime;
	protected double rms;

	public ThreeDVisual()
	{
		rand = new Random(System.currentTimeMillis());
	}

	public ThreeDVisual(Context context)
	{
		this.context = context;
		rand = new Random(System.currentTimeMillis());
		// Resets the shared delay, so building a visual after settings load discards the chosen
		// speed until setSpeedMode runs again.
		loopDelay = 0;

	}

	public void setContext(Context context)
	{
		this.context = context;
	}

	protected abstract void decreaseSpeed();

	protected abstract void increaseSpeed();
}
