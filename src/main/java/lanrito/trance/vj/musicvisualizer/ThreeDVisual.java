/*
 * Abstract base for the OpenGL visuals: it holds the Context, a time-seeded Random and an optional
 * SensorHandler, and subclasses supply GL surface setup, drawing, speed changes and cleanup.
 */
package lanrito.trance.vj.musicvisualizer;

import android.content.Context;

import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class ThreeDVisual
{
	protected Context context;
	/**
	 * Static and shared by every visual. SettingsHandlerMM.setSpeed writes it along with
	 * GLThread.sleepTime.
	 */
	public static long loopDelay;
	boolean inited = false;
	long loopStartTime;
	Random rand;
	long loopEndTime;
	int loopTime;
	private SensorHandler sensorHandler;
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

	public abstract void garbageCollect();

	public void setContext(Context context)
	{
		this.context = context;
	}

	public void setSensorHandler(SensorHandler sensorHandler)
	{
		this.sensorHandler = sensorHandler;
	}

	public SensorHandler getSensorHandler()
	{
		return sensorHandler;
	}

	public abstract void initialize(String fromPicture);

	public abstract void surfaceChanged(GL10 gl, int width, int height);

	public abstract void surfaceCreated(GL10 gl, EGLConfig config);

	public abstract void drawVisual(GL10 gl);

	protected abstract void decreaseSpeed();

	protected abstract void increaseSpeed();
}
