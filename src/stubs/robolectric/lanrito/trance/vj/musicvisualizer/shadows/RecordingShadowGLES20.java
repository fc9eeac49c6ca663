package lanrito.trance.vj.musicvisualizer.shadows;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stand-in for the device's OpenGL ES 2.0 (android.opengl.GLES20) in tests: keeps Robolectric's
 * fakes (shader, program and texture names) and records what a frame draws: the frames cleared,
 * the clear colour, and since the last glClear every glUniform4f colour, every matrix, the last
 * 4-float colour attribute array, and draws that reach past the end of the position array in use.
 */
@Implements(GLES20.class)
public class RecordingShadowGLES20 extends ShadowGLES20 {
    public static final List<float[]> UNIFORM_COLORS = Collections.synchronizedList(new ArrayList<>());
    public static final List<float[]> MATRICES = Collections.synchronizedList(new ArrayList<>());
    public static volatile float[] clearColor;
    public static volatile float[] attribColors;
    public static volatile int frames;
    public static volatile int overruns;
    private static int positionVertices = Integer.MAX_VALUE;

    public static void reset() {
        UNIFORM_COLORS.clear();
        MATRICES.clear();
        clearColor = null;
        attribColors = null;
        frames = 0;
        overruns = 0;
        positionVertices = Integer.MAX_VALUE;
    }

    @Implementation
    protected static void glClear(int mask) {
        frames++;
        UNIFORM_COLORS.clear();
        MATRICES.clear();
    }

    @Implementation
    protected static void glClearColor(float red, float green, float blue, float alpha) {
        clearColor = new float[] {red, green, blue, alpha};
    }

    @Implementation
    protected static void glUniform4f(int location, float x, float y, float z, float w) {
        UNIFORM_COLORS.add(new float[] {x, y, z, w});
    }

    @Implementation
    protected static void glUniformMatrix4fv(int location, int count, boolean transpose, float[] value, int offset) {
        float[] copy = new float[16 * count];
        System.arraycopy(value, offset, copy, 0, copy.length);
        MATRICES.add(copy);
    }

    @Implementation
    protected static void glVertexAttribPointer(int indx, int size, int type, boolean normalized, int stride, Buffer ptr) {
        if (!(ptr instanceof FloatBuffer)) {
            return;
        }
        FloatBuffer floats = ((FloatBuffer) ptr).duplicate();
        if (size == 4) {
            float[] copy = new float[floats.remaining()];
            floats.get(copy);
            attribColors = copy;
        } else if (size == 3) {
            positionVertices = floats.remaining() / 3;
        }
    }

    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        if (first + count > positionVertices) {
            overruns++;
        }
    }
}
