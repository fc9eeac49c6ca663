/*
 * Holds one FFT byte array in a final public field.
 */
package lanrito.trance.vj.musicvisualizer.musicvisualization;

public class FFTData {
    public final byte[] bytes;

    public FFTData(byte[] bytes) {
        this.bytes = bytes;
    }
}
