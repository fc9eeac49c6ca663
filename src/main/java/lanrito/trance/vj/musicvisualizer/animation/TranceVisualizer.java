/*
 * The visual that the screens hold: one Trance5D scene, driven by the renderer, with each frame
 * lasting at least the shared loop delay.
 */
package lanrito.trance.vj.musicvisualizer.animation;

import android.content.Context;
import android.media.AudioRecord;

import lanrito.trance.vj.musicvisualizer.utilities.SensorHandlerGL2;

public class TranceVisualizer extends GL2VisualAlien {

    private final Trance5D trance5D;

    public TranceVisualizer(Context context) {
        trance5D = new Trance5D(context);
    }

    public void initialize() {
        trance5D.initialize();
        inited = true;
    }

    public void setAudioRecord(AudioRecord audioRecord) {
        trance5D.setAudioRecord(audioRecord);
    }

    public void calibrate() {
        trance5D.calibrate();
    }

    @Override
    public void setSensorHandlerGL2(SensorHandlerGL2 sensorHandlerGL2) {
        super.setSensorHandlerGL2(sensorHandlerGL2);
        trance5D.setSensorHandlerGL2(sensorHandlerGL2);
    }

    @Override
    public void drawGL() {
        loopStartTime = System.currentTimeMillis();
        trance5D.drawGL();
        loopEndTime = System.currentTimeMillis();
        loopTime = (int) (loopEndTime - loopStartTime);
        if (loopTime < loopDelay) {
            try {
                Thread.sleep((long) loopDelay - loopTime);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void surfaceChanged(int width, int height) {
        trance5D.surfaceChanged(width, height);
    }

    @Override
    public void surfaceCreated() {
        trance5D.surfaceCreated();
    }

    @Override
    public void increaseSpeed() {
        trance5D.increaseSpeed();
    }

    @Override
    public void decreaseSpeed() {
        trance5D.decreaseSpeed();
    }
}
