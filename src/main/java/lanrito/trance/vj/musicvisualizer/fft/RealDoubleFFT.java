/*
 * Forward FFT of real samples of a fixed even length n. The result replaces the input, packed as
 * x[0] = Re(0), x[1] = Re(n/2), then x[2k] = Re(k), x[2k+1] = Im(k) for k = 1 .. n/2-1
 * (unnormalized), the layout of the android Visualizer's FFT.
 */
package lanrito.trance.vj.musicvisualizer.fft;

public class RealDoubleFFT {

    /**
     * re and im are work arrays for the bins. cos and sin hold e^(-2πi·j/n) for j = 0..n-1, so
     * twiddle index (k·t) mod n needs no further trig calls.
     */
    private final int n;
    private final double[] re;
    private final double[] im;
    private final double[] cos;
    private final double[] sin;
    private final boolean powerOfTwo;

    public RealDoubleFFT(int n) {
        this.n = n;
        re = new double[n];
        im = new double[n];
        cos = new double[n];
        sin = new double[n];
        for (int i = 0; i < n; i++) {
            cos[i] = Math.cos(2 * Math.PI * i / n);
            sin[i] = -Math.sin(2 * Math.PI * i / n);
        }
        // n & (n-1) clears the lowest set bit: 8 & 7 = 0 selects radix2, while 12 & 11 = 8 falls
        // back to the direct DFT.
        powerOfTwo = n > 0 && (n & (n - 1)) == 0;
    }

    /**
     * x must hold at least n values and is overwritten. For n = 8 the result is x = {Re0, Re4,
     * Re1, Im1, Re2, Im2, Re3, Im3}.
     */
    public void ft(double[] x) {
        if (powerOfTwo) {
            radix2(x);
        } else {
            dft(x);
        }
        x[0] = re[0];
        if (n > 1) {
            x[1] = re[n / 2];
        }
        for (int k = 1; 2 * k + 1 < n; k++) {
            x[2 * k] = re[k];
            x[2 * k + 1] = im[k];
        }
    }

    private void dft(double[] x) {
        // This is O(n²). Only bins 0..n/2 are computed, and the long product keeps k·t from
        // overflowing int before the modulo.
        for (int k = 0; k <= n / 2; k++) {
            double sr = 0;
            double si = 0;
            for (int t = 0; t < n; t++) {
                int w = (int) (((long) k * t) % n);
                sr += x[t] * cos[w];
                si += x[t] * sin[w];
            }
            re[k] = sr;
            im[k] = si;
        }
    }

    private void radix2(double[] x) {
        int bits = Integer.numberOfTrailingZeros(n);
        for (int i = 0; i < n; i++) {
            // This is the bit-reversal order: for n = 8, bits = 3 and i = 1 (001) lands at 4
            // (100). When n = 1, bits = 0, and Java would mask a shift by 32 to none, so that case
            // is set to 0 directly.
            int j = bits == 0 ? 0 : Integer.reverse(i) >>> (32 - bits);
            re[j] = x[i];
            im[j] = 0;
        }
        // Each stage merges pairs that are half apart, using twiddle index k·n/size. For n = 8 and
        // size = 4, step = 2, and k = 1 uses cos[2] and sin[2], that is e^(-iπ/2).
        for (int size = 2; size <= n; size <<= 1) {
            int half = size / 2;
            int step = n / size;
            for (int start = 0; start < n; start += size) {
                for (int k = 0; k < half; k++) {
                    double wr = cos[k * step];
                    double wi = sin[k * step];
                    int a = start + k;
                    int b = a + half;
                    double tr = re[b] * wr - im[b] * wi;
                    double ti = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - tr;
                    im[b] = im[a] - ti;
                    re[a] += tr;
                    im[a] += ti;
                }
            }
        }
    }
}
