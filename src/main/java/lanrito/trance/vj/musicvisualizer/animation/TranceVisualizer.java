/*
 * Renders the constellations scene by handing all GL work, setup, surface events and speed changes
 * to one Trance5D instance. Each frame clears the colour and depth buffers, then sleeps so that a
 * frame lasts at least loopDelay milliseconds, the delay that the speed setting and buttons set.
 */
package lanrito.trance.vj.musicvisualizer.animation;

import android.content.Context;
import android.media.AudioRecord;
import android.opengl.GLES20;

import lanrito.trance.vj.musicvisualizer.utilities.SensorHandlerGL2;

public class TranceVisualizer extends GL2VisualAlien {

    private final Trance5D constellations;

    public TranceVisualizer(Context context) {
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

        if (loopTime < loopDelay) {
            try {
                Thread.sleep((long)loopDelay - loopTime);
            } catch (InterruptedException e) {
                // An interrupted sleep is only logged, and the frame still returns normally.
                e.printStackTrace();
            }
        }
    }

    public void initialize() {
        constellations.initialize();
        inited = true;
    }

    public void setAudioRecord(AudioRecord audioRecord) {
        constellations.setAudioRecord(audioRecord);
    }

    public void calibrate() {
        constellations.calibrate();
    }

    @Override
    public void setSensorHandlerGL2(SensorHandlerGL2 sensorHandlerGL2) {
        super.setSensorHandlerGL2(sensorHandlerGL2);
        constellations.setSensorHandlerGL2(sensorHandlerGL2);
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
