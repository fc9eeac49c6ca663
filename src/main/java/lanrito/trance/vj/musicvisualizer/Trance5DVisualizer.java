/*
 * Connects a Trance5D scene to the ThreeDVisual rendering callbacks. The constructor builds the
 * scene with the shared ShapeCreaterWM and a last argument chosen from the paid setting.
 * initialize then prepares the scene, and surfaceCreated loads textures and fixes GL state before
 * any frame is drawn. Each drawVisual call clears the buffers, reloads textures if reload is set,
 * and draws the scene. It then sleeps so that a frame lasts at least loopDelay milliseconds.
 */
package lanrito.trance.vj.musicvisualizer;

import android.content.Context;
import android.media.AudioManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Trance5DVisualizer extends ThreeDVisual {
	ShapeCreaterWM shapeCreator;
	Trance5D cosmos;
	private SensorHandler sensorHandler = null;
	/**
	 * When set, the next drawVisual reloads textures on the GL thread and clears the flag.
	 */
	boolean reload = false;

	public Trance5DVisualizer(Context context, AudioManager audioManager, SensorHandler sensorHandler) {
		this.sensorHandler = sensorHandler;
		this.context = context;
		this.shapeCreator = ShapeCreaterWM.getCreator();
		// The last argument is 1 when paid and 0 otherwise; the wallpaper renderer uses 3 and 2.
		if (SettingsHandlerMM.paid) {
			cosmos = new Trance5D(context, shapeCreator, audioManager, true, this, sensorHandler, 1);
		} else {
			cosmos = new Trance5D(context, shapeCreator, audioManager, true, this, sensorHandler, 0);
		}
	}
	
	@Override
	public void initialize(String name) {
		cosmos.initialize();
		inited = true;
	}
	
	@Override
	public void setSensorHandler(SensorHandler sensorHandler)
	{
		this.sensorHandler = sensorHandler;
		// The scene keeps its own reference in sensorHandlerLW, so it is updated here as well.
		cosmos.sensorHandlerLW = sensorHandler;
	}
	
	@Override
	public void surfaceChanged(GL10 gl, int width, int height) {
		cosmos.onSurfaceChanged(gl, width, height);
	}

	@Override
	public void drawVisual(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		loopStartTime = System.currentTimeMillis();
		if (reload) {
			shapeCreator.loadGLTexture(gl, context);
			reload = false;
		}
		cosmos.drawLT(gl);
		
		loopEndTime = System.currentTimeMillis();
		loopTime = (int) (loopEndTime - loopStartTime);
		// Pads short frames. For example, with a loopDelay of 30 and a 12 ms draw, the thread
		// sleeps 18 ms. Frames that already take loopDelay or longer are not delayed.
		if (loopTime < loopDelay) {
			try {
				Thread.sleep(loopDelay - loopTime);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Blocks until all queued GL commands have completed.
		gl.glFinish();
	}

	// Called when the GL surface is created: loads textures and sets up GL state
	@Override
	public void surfaceCreated(GL10 gl, EGLConfig config) {

		shapeCreator.loadGLTexture(gl, context); 

		gl.glEnable(GL10.GL_TEXTURE_2D); // enable texture mapping
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f); // background color RGBA
		gl.glClearDepthf(1.0f); // set depth buffer value
		gl.glDisable(GL10.GL_DEPTH_TEST); // disable depth test
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}

	@Override
	public void garbageCollect() {
		
	}

	@Override
	protected void decreaseSpeed() {
		
	}

	@Override
	protected void increaseSpeed() {
		
	}

}
