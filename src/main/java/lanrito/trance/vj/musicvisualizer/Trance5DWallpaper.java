/*
 * Renders the same Trance5D scene as a live wallpaper through GLWallpaperService.Renderer. The
 * constructor builds the scene with a false flag, no owning visual, and a last argument of 3 or 2
 * depending on the paid setting. It then initializes the scene at once, so it is ready before any
 * surface callback. onSurfaceCreated loads textures and sets fixed GL state, and onDrawFrame
 * clears, resets the matrix and draws.
 */
package lanrito.trance.vj.musicvisualizer;

import android.content.Context;
import android.media.AudioManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Trance5DWallpaper implements GLWallpaperService.Renderer, Wallpaper {
	ShapeCreaterWM shapeCreator;
	Trance5D cosmos;
	SensorHandler sensorHandler = null;
	private Context context;

	public Trance5DWallpaper(Context context, AudioManager audioManager, SensorHandler sensorHandler) {
		this.context = context;
		shapeCreator = ShapeCreaterWM.getCreator();
		this.sensorHandler = sensorHandler;
		if (SettingsHandlerMM.paid) {
			cosmos = new Trance5D(context, shapeCreator, audioManager, false, null, this.sensorHandler, 3);
		} else {
			cosmos = new Trance5D(context, shapeCreator, audioManager, false, null, this.sensorHandler, 2);
		}

		// No outside initialize call exists for this class, so the scene is prepared during
		// construction.
		initialize();
	}
	
	private final void initialize() {
		cosmos.initialize();
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		cosmos.onSurfaceChanged(gl, width, height);
	}

	// Called when the GL surface is created: loads textures and sets up GL state
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {

		shapeCreator.loadGLTexture(gl, context); 

		gl.glEnable(GL10.GL_TEXTURE_2D); // enable texture mapping
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.5f); // background color RGBA
		gl.glClearDepthf(1.0f); // set depth buffer value
		gl.glDisable(GL10.GL_DEPTH_TEST); // disable depth test
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();
		// This renderer has no frame padding or texture reload flag; pacing is left to the
		// wallpaper's render loop.
		cosmos.drawLT(gl);
		gl.glFinish();
	}

}
