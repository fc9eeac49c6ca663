/*
 * The GLSurfaceView renderer: it hands the surface events and the frames of the GL thread to the
 * current TranceVisualizer, replaying the surface events for a visual set after the surface.
 */
package lanrito.trance.vj.musicvisualizer.animation;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders on the GL thread. Only the visual field is volatile and may be swapped from other
 * threads; surfaceVisual, surfaceCreated, width and height are read and written only by the
 * renderer callbacks.
 */
public class AstralRenderer implements GLSurfaceView.Renderer {

    public volatile boolean mPaused;
    private volatile TranceVisualizer visual;
    /**
     * The visual whose surfaceCreated has already run on the current GL surface. It is cleared for
     * each new surface, so every visual rebuilds its GL state there.
     */
    private TranceVisualizer surfaceVisual;
    private boolean surfaceCreated;
    private int width;
    private int height;

    public AstralRenderer() {
    }

    public AstralRenderer(TranceVisualizer visual) {
        this.visual = visual;
    }

    public void setCurrentVisual(TranceVisualizer visual) {
        this.visual = visual;
        mPaused = false;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        surfaceCreated = true;
        surfaceVisual = null;
        width = 0;
        height = 0;
        // Width and height are still 0 here, so prepare only calls surfaceCreated. The size
        // arrives through the surfaceChanged call in onSurfaceChanged that follows.
        prepare(visual);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        width = w;
        height = h;
        TranceVisualizer v = visual;
        if (v == surfaceVisual && v != null) {
            v.surfaceChanged(w, h);
        } else {
            prepare(v);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        TranceVisualizer v = visual;
        // A visual set with setCurrentVisual is prepared on its first unpaused, initialized frame.
        // For example, with B on a 1080x1920 surface, B.surfaceCreated() runs, then
        // B.surfaceChanged(1080, 1920), and then B draws.
        if (mPaused || v == null || !v.inited || !prepare(v)) {
            return;
        }
        v.drawGL();
    }

    private boolean prepare(TranceVisualizer v) {
        if (v == null || !surfaceCreated) {
            return false;
        }
        if (v != surfaceVisual) {
            v.surfaceCreated();
            if (width > 0 && height > 0) {
                v.surfaceChanged(width, height);
            }
            surfaceVisual = v;
        }
        return true;
    }
}
