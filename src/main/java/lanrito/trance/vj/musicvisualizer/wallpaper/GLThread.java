/*
 * The wallpaper's render thread: it makes a GLES 2 context on the wallpaper's surface, hands the
 * surface events to the renderer and draws a frame every sleepTime milliseconds (set from the
 * speed setting by SettingsHandlerMM), sleeping what the frame leaves of that time. It waits while
 * paused or without a surface.
 */
package lanrito.trance.vj.musicvisualizer.wallpaper;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

public class GLThread extends Thread {

    /**
     * Target frame period in milliseconds, shared by every GLThread. The run loop sleeps whatever
     * the frame leaves of it, and a value of zero or less means frames follow each other with no
     * sleep.
     */
    public static long sleepTime;

    private final GLSurfaceView.Renderer renderer;
    private SurfaceHolder holder;
    private boolean hasSurface;
    private boolean paused;
    private boolean exit;
    private boolean sizeChanged;
    /**
     * Starts true so the first frame draws even when the render mode is not continuous.
     */
    private boolean drawRequested = true;
    /**
     * In continuous mode frames draw back to back. In any other mode the loop draws only after
     * drawRequested is set, which happens on surface creation, a size change or resume.
     */
    private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
    private int width;
    private int height;

    private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    GLThread(GLSurfaceView.Renderer renderer) {
        super("GLThread");
        this.renderer = renderer;
    }

    /**
     * Every setter below ends with notifyAll so the run loop, waiting on this same monitor, wakes
     * and re-checks its wait condition.
     */
    synchronized void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        notifyAll();
    }

    synchronized void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        hasSurface = true;
        drawRequested = true;
        notifyAll();
    }

    synchronized void surfaceChanged(int width, int height) {
        this.width = width;
        this.height = height;
        sizeChanged = true;
        drawRequested = true;
        notifyAll();
    }

    /**
     * Blocks the caller until the render thread has released its EGL surface, so this returns only
     * once EGL no longer draws on the holder's surface. It stops waiting early if the thread has
     * died, or on interrupt, in which case it restores the interrupt flag.
     */
    synchronized void surfaceDestroyed() {
        hasSurface = false;
        notifyAll();
        while (isAlive() && eglSurface != EGL14.EGL_NO_SURFACE) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    synchronized void onPause() {
        paused = true;
        notifyAll();
    }

    synchronized void onResume() {
        paused = false;
        drawRequested = true;
        notifyAll();
    }

    /**
     * Sets exit under the lock, then interrupts the thread to break it out of a sleep or wait. The
     * join returns only after run's finally block has released EGL.
     */
    void requestExitAndWait() {
        synchronized (this) {
            exit = true;
            notifyAll();
        }
        interrupt();
        try {
            join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                boolean created = false;
                boolean changed;
                int w, h;
                synchronized (this) {
                    // The loop waits while paused, without a surface, or in non-continuous mode
                    // with no pending draw. exit overrides all three.
                    while (!exit && (paused || !hasSurface
                            || (renderMode != GLSurfaceView.RENDERMODE_CONTINUOUSLY && !drawRequested))) {
                        // The surface is gone but EGL still holds one. Releasing it here and
                        // notifying wakes the caller blocked in surfaceDestroyed.
                        if (!hasSurface && eglSurface != EGL14.EGL_NO_SURFACE) {
                            releaseEgl();
                            notifyAll();
                        }
                        wait();
                    }
                    if (exit) {
                        break;
                    }
                    // EGL is created lazily, on the first pass after a surface appears and again
                    // after each release. A fresh context counts as a size change, so the renderer
                    // always gets onSurfaceChanged after onSurfaceCreated.
                    if (eglSurface == EGL14.EGL_NO_SURFACE) {
                        createEgl(holder);
                        created = true;
                    }
                    changed = sizeChanged || created;
                    sizeChanged = false;
                    drawRequested = false;
                    // Size and flags are copied while the lock is held, so the frame below, drawn
                    // without the lock, uses one consistent snapshot and the callbacks from other
                    // threads are never blocked by drawing.
                    w = width;
                    h = height;
                }
                long frameStart = System.currentTimeMillis();
                if (created) {
                    // The renderer receives null for its GL10 and config arguments and must not
                    // use them.
                    renderer.onSurfaceCreated(null, null);
                }
                if (changed) {
                    renderer.onSurfaceChanged(null, w, h);
                }
                renderer.onDrawFrame(null);
                EGL14.eglSwapBuffers(eglDisplay, eglSurface);
                // Example: with sleepTime 33, a 12 ms frame leaves rest 21 and the thread sleeps
                // 21 ms. A 40 ms frame gives rest -7, and the next frame starts at once.
                long rest = sleepTime - (System.currentTimeMillis() - frameStart);
                if (rest > 0) {
                    Thread.sleep(rest);
                }
            }
        } catch (InterruptedException ignored) {
        } finally {
            // The finally block runs however the loop ended, whether by exit, by an interrupt from
            // requestExitAndWait or by an exception. It releases EGL and wakes any waiter.
            synchronized (this) {
                releaseEgl();
                notifyAll();
            }
        }
    }

    /**
     * Requests a single config with 8-bit RGB, a 16-bit depth buffer and ES 2 support, and takes
     * configs[0]. It makes the context current on the calling thread, which must be this render
     * thread, because the renderer's GL calls run here.
     */
    private void createEgl(SurfaceHolder holder) {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        EGL14.eglInitialize(eglDisplay, version, 0, version, 1);
        int[] attributes = {
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_DEPTH_SIZE, 16, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        EGL14.eglChooseConfig(eglDisplay, attributes, 0, configs, 0, 1, count, 0);
        eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], holder,
                new int[]{EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
    }

    /**
     * Does nothing when no display is held, so calling it again from the wait loop and from
     * finally is harmless. Resetting the handles to their NO_ values is what ends the eglSurface
     * checks in surfaceDestroyed and run.
     */
    private void releaseEgl() {
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            return;
        }
        EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(eglDisplay, eglSurface);
        EGL14.eglDestroyContext(eglDisplay, eglContext);
        EGL14.eglTerminate(eglDisplay);
        eglSurface = EGL14.EGL_NO_SURFACE;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglDisplay = EGL14.EGL_NO_DISPLAY;
    }
}
