/*
 * Renders the constellations scene by handing all GL work, setup, surface events and speed changes
 * to one Trance5D instance. Each frame clears the colour and depth buffers, then sleeps so that a
 * frame lasts at least Trance5D.loopDelayFix milliseconds.
 */
package lanrito.trance.vj.musicvisualizer.animation;

import android.content.Context;
import android.opengl.GLES20;

public class ConstellationsVisualizer extends GL2VisualAlien {

    private final Trance5D constellations;

    public ConstellationsVisualizer(Context context) {
        constellations = new Trance5D(context);
    }

    @Override
    public void drawGL() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // The timing covers only the scene draw. If that draw took 4 ms against a floor of 16 ms,
        // the thread then sleeps 12 ms.
        loopStartTime = System.currentTimeMillis();
        constellations.drawGL();
        loopEndTime = System.currentTimeMillis();
        loopTime = (int) (loopEndTime - loopStartTime);

        if (loopTime < Trance5D.loopDelayFix) {
            try {
                Thread.sleep((long)Trance5D.loopDelayFix - loopTime);
            } catch (InterruptedException e) {
                // An interrupted sleep is only logged, and the frame still returns normally.
                e.printStackTrace();
            }
        }
    }

    public void initialize() {
        constellations.initialize();
    }


    @Override
    public void surfaceChanged(int width, int height) {
        constellations.surfaceChanged(width, height);
    }

    @Override
    public void surfaceCreated() {
        constellations.surfaceCreated();
    }

    @Override
    public void increaseSpeed() {
        constellations.increaseSpeed();
    }

    @Override
    public void decreaseSpeed() {
        constellations.decreaseSpeed();
    }

}
