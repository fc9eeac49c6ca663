/*
 * Checks RealDoubleFFT.ft against a direct sum of the DFT definition on seeded random input, to a
 * tolerance of 1e-9, for n = 256 and n = 12.
 */
package lanrito.trance.vj.musicvisualizer.fft;

import static org.junit.Assert.assertEquals;

import java.util.Random;

import org.junit.Test;

public class RealDoubleFFTTest {

    /** Radix-2 (256, the mic block) and the direct transform (12) against the DFT's definition. */
    @Test
    public void matchesTheDiscreteFourierTransform() {
        for (int n : new int[] {256, 12}) {
            double[] x = new double[n];
            // Seeding with n makes each size's input the same on every run.
            Random random = new Random(n);
            for (int i = 0; i < n; i++) x[i] = random.nextDouble() * 2 - 1;
            double[] expected = new double[n];
            // The expected array uses the packed layout: index 0 holds bin 0's real part, index 1
            // holds bin n/2's real part, and re, im pairs for bins 1 to n/2 - 1 follow. For real
            // input, bins 0 and n/2 have no imaginary part, so n slots hold the whole spectrum.
            // For example, with n = 12, bins 1 to 5 fill indices 2 to 11.
            for (int k = 0; k <= n / 2; k++) {
                double re = 0, im = 0;
                for (int t = 0; t < n; t++) {
                    re += x[t] * Math.cos(2 * Math.PI * k * t / n);
                    // The imaginary part is subtracted because the forward DFT multiplies by
                    // e^(-2πikt/n).
                    im -= x[t] * Math.sin(2 * Math.PI * k * t / n);
                }
                if (k == 0) expected[0] = re;
                else if (k == n / 2) expected[1] = re;
                else {
                    expected[2 * k] = re;
                    expected[2 * k + 1] = im;
                }
            }
            // ft overwrites x in place with the packed spectrum, which is then compared slot by
            // slot.
            new RealDoubleFFT(n).ft(x);
            for (int i = 0; i < n; i++) assertEquals("n=" + n + " i=" + i, expected[i], x[i], 1e-9);
        }
    }
}
