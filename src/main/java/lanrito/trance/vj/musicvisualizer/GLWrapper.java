/*
 * Declares one hook that takes a GL object and returns the GL to use in its place.
 */
package lanrito.trance.vj.musicvisualizer;

import javax.microedition.khronos.opengles.GL;

interface GLWrapper {
    GL wrap(GL gl);
}
