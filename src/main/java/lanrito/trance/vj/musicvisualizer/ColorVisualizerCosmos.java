/*
 * Turns FFT spectrum data into one colour per equalizer band and draws a point cloud with OpenGL
 * ES 1.1 in those colours. Each frame, renderBaseMidTreble runs first: it sums spectral magnitude
 * over fixed bin ranges into rms, with 5 or 25 bands, and raises the change flag when a band
 * exceeds changeLimit after more than 100 frames. paintStarCluster then splits the vertices into
 * one block per band and picks a colour scheme from the mode number. That scheme writes the shared
 * red, green and blue fields from the band's normalized magnitude before the block is drawn.
 * Random-palette schemes use up the change flag to switch palettes, and several schemes move the
 * redFactor, greenFactor and blueFactor weights on every call, so colours depend on call history
 * as well as on the current spectrum.
 */
package lanrito.trance.vj.musicvisualizer;

import java.util.Random;

import javax.microedition.khronos.opengles.GL11;

public class ColorVisualizerCosmos {

	private double aB;
	private double aM;
	private double aT;
	/**
	 * Supplied by the caller and used for palette picks, pulse limits and random factor jumps, so
	 * a seeded instance gives the same colour sequence for the same inputs.
	 */
	private Random rand;
	/**
	 * Compared in checkForChange against each raw band magnitude, before any normalizer is
	 * applied.
	 */
	private int changeLimit;

	/**
	 * An equalizerSteps of exactly 5 selects the five-band layout. Any other value takes the
	 * 25-band path, which writes indices 0 to 24 and so needs at least 25 steps.
	 */
	public ColorVisualizerCosmos(Random rand, int changeLimit,
			int equalizerSteps) {
		super();
		this.rand = rand;
		this.changeLimit = changeLimit;
		this.equalizerSteps = equalizerSteps;
		this.rms = new float[this.equalizerSteps];
		this.top = new float[this.equalizerSteps];
		deepBass = new float[3];
		lightBass = new float[3];
		lightTreble = new float[3];
		hiTreble = new float[3];
		mid = new float[3];
		if (this.equalizerSteps == 5) {
			initnormalizers5();
		} else {
			initnormalizers25();
		}
	}

	private double times = 0;
	/**
	 * Current colour, written by the scheme methods and read by glColor4f in paintStarCluster.
	 * Several schemes read the previous value, so it carries over from one band to the next and
	 * across frames.
	 */
	private float red = 0f;
	private float green = 0f;
	private float blue = 0f;
	/**
	 * Counts renderBaseMidTreble calls since the last palette trigger. It is reset to 0 by
	 * checkForChange.
	 */
	private int rcounter = 0;
	/**
	 * Starts true so the first random-palette call picks a scheme. checkForChange sets it, and
	 * changingMusicColors, slowlyRandoms and bestOf clear it.
	 */
	public boolean change = true;
	private int equalizerSteps;
	private float[] rms;

	/**
	 * Returns the internal array itself, so callers see later frames' values, and anything they
	 * write changes what the colour methods read.
	 */
	public float[] getRms() {
		return rms;
	}

	private float[] top;
	private double totalT;
	private double totalM;
	private double totalB;
	/**
	 * Last palette picked; the getMusicChooser methods redraw until the new pick differs from it.
	 */
	private int oldmusicChooser;
	private float oldrms1;
	private float oldrms2;
	private boolean silent;
	private int numberOfColors;
	private float rmsAlfa;

	public void setSilent(boolean silent) {
		this.silent = silent;

	}

	private float spriteCorrection;
	private int musicChooser = 4;

	float[] deepBass, lightBass, lightTreble, hiTreble, mid;

	/**
	 * Channel weights for the factor-based schemes. changeColorsSlowly, pulseColors2 and
	 * pulseColors3 move them and they keep their values between calls, so weights can reach 2 or
	 * fall to 0.
	 */
	float redFactor = 0.5f;
	float greenFactor = 0.8f;
	float blueFactor = 0.1f;

	/**
	 * True means the matching factor is climbing. changeColorsSlowly and pulseColors2 read and
	 * flip these same three flags, so switching between those schemes continues the current
	 * direction.
	 */
	boolean dirR1 = false;
	boolean dirG1 = true;
	boolean dirB1 = true;

	float incR, incG, incB;

	private float staticColor = 0.0f;

	boolean dirR11 = true;
	boolean dirG11 = false;
	boolean dirB11 = true;

	boolean dirR2 = true;
	boolean dirG2 = false;
	boolean dirB2 = true;

	boolean dirR3 = true;
	boolean dirG3 = true;
	boolean dirB3 = false;

	boolean dirR4 = true;
	boolean dirG4 = false;
	boolean dirB4 = true;

	boolean dirR5 = false;
	boolean dirG5 = true;
	boolean dirB5 = true;

	float colIncrBase = 0.018f;
	float colIncrR1, colIncrg1, colIncrb1;

	/**
	 * Turning points used by pulseColors2; changeColorsSlowly has parameters with the same names
	 * that shadow these fields and leave them untouched.
	 */
	float maxR = 2f;
	float maxG = 2f;
	float maxB = 2f;

	float miniR = 0f;
	float miniG = 0f;
	float miniB = 0f;

	/**
	 * While true, the next pulseColors2 call draws fresh steps and limits and then clears it.
	 */
	boolean randomizePulses = true;

	private void initnormalizers5() {

		normalizers = new float[this.equalizerSteps];

		normalizers[0] = 0.012464f;
		normalizers[1] = 0.0100960005f;
		normalizers[2] = 0.014928001f;
		normalizers[3] = 0.041824f;
		normalizers[4] = 0.03584f;
	}

	/**
	 * Per-band scale multiplied into each rms value by the colour methods; in the 25-band layout
	 * it grows from the low bands to the high ones.
	 */
	private float[] normalizers;

	/**
	 * Fills indices 0 to 24. With more than 25 steps, the later entries stay 0 and those bands'
	 * magnitudes have no effect.
	 */
	private void initnormalizers25() {
		normalizers = new float[this.equalizerSteps];

		normalizers[0] = 0.008640001f;
		normalizers[1] = 0.008640001f;
		normalizers[2] = 0.008640001f;
		normalizers[3] = 0.008640001f;
		normalizers[4] = 0.008640001f;

		normalizers[5] = 0.008640001f;
		normalizers[6] = 0.0096f;
		normalizers[7] = 0.012800001f;

		normalizers[8] = 0.016f;
		normalizers[9] = 0.016f;
		normalizers[10] = 0.016f;
		normalizers[11] = 0.0192f;

		normalizers[12] = 0.022400001f;
		normalizers[13] = 0.025600001f;
		normalizers[14] = 0.028800001f;
		normalizers[15] = 0.032f;
		normalizers[16] = 0.035200004f;
		normalizers[17] = 0.0384f;

		normalizers[18] = 0.0416f;
		normalizers[19] = 0.044800002f;
		normalizers[20] = 0.044800002f;
		normalizers[21] = 0.044800002f;
		normalizers[22] = 0.044800002f;
		normalizers[23] = 0.048f;
		normalizers[24] = 0.051200002f;

	}

	/**
	 * Integer division by 10 groups the draw into blocks of ten, so a draw of 47 yields 4. A pick
	 * equal to last is redrawn recursively until it differs, and if last is outside the reachable
	 * picks the first draw is kept.
	 */
	private int getMusicChooser7(int last) {
		int newChooser = RandomLibrary.Intervall(rand, 0, 69) / 10;
		if (newChooser != last) {
			return newChooser;
		} else {
			return getMusicChooser7(last);
		}
	}
	
	/**
	 * Same no-repeat draw as getMusicChooser7, with the draw taken from 0 to 59 before division.
	 */
	private int getMusicChooser6(int last) {
		int newChooser = RandomLibrary.Intervall(rand, 0, 59) / 10;
		if (newChooser != last) {
			return newChooser;
		} else {
			return getMusicChooser6(last);
		}
	}

	/**
	 * Same no-repeat draw, with the draw taken from 0 to 39 before division.
	 */
	private int getMusicChooser4(int last) {
		int newChooser = RandomLibrary.Intervall(rand, 0, 39) / 10;
		if (newChooser != last) {
			return newChooser;
		} else {
			return getMusicChooser4(last);
		}
	}


	/**
	 * Adds real squared plus imaginary squared for every bin from beginIndex to endIndex
	 * inclusive, then returns the square root of the total. Example: bins 1 and 2 holding 3, 4 and
	 * 0, 0 give sqrt(9 + 16) = 5. Null bytes give 0. Bin k reads entries 2k and 2k+1, so an
	 * endIndex of 484 needs at least 970 entries.
	 */
	private float magnitudeInPartOfSpectrum(FFTData data, int beginIndex,
			int endIndex) {
		float sqrtMagnitude = 0;
		float rfk;
		float ifk;

		// FFT bytes hold interleaved real and imaginary parts
		if (data.bytes != null) {
			for (int k = beginIndex; k <= endIndex; k++) {
				rfk = data.bytes[2 * k];
				ifk = data.bytes[2 * k + 1];
				sqrtMagnitude += (rfk * rfk) + (ifk * ifk);
			}
		}
		sqrtMagnitude = (float) Math.sqrt(sqrtMagnitude);
		return sqrtMagnitude;
	}

	/**
	 * Must run before paintStarCluster in each frame, because the colour methods read the rms
	 * values filled here and the change flag set here.
	 */
	public void renderBaseMidTreble(FFTData data) {
		rcounter++;

		if (this.equalizerSteps == 5) {

			// Five bands over bins 1-2, 3-9, 10-49, 50-119 and 120-484. Checking after each band
			// means the first loud band triggers, and its reset of rcounter blocks any later band
			// in the same frame.
			rms[0] = magnitudeInPartOfSpectrum(data, 1, 2);
			checkForChange(rms[0]);
			rms[1] = magnitudeInPartOfSpectrum(data, 3, 9);
			checkForChange(rms[1]);
			rms[2] = magnitudeInPartOfSpectrum(data, 10, 49);
			checkForChange(rms[2]);
			rms[3] = magnitudeInPartOfSpectrum(data, 50, 119);
			checkForChange(rms[3]);
			rms[4] = magnitudeInPartOfSpectrum(data, 120, 484);
			checkForChange(rms[4]);

		} else {

			// Bins 1 and 2 are measured once and copied into the first five bands, so those five
			// bands show the same magnitude. Several neighbouring ranges share an edge bin, which
			// then counts in both bands.
			rms[0] = magnitudeInPartOfSpectrum(data, 1, 2);
			rms[1] = rms[0];
			rms[2] = rms[0];
			rms[3] = rms[0];
			rms[4] = rms[0];
			rms[5] = magnitudeInPartOfSpectrum(data, 2, 3);
			rms[6] = magnitudeInPartOfSpectrum(data, 3, 4);
			rms[7] = magnitudeInPartOfSpectrum(data, 4, 5);
			rms[8] = magnitudeInPartOfSpectrum(data, 5, 7);
			rms[9] = magnitudeInPartOfSpectrum(data, 7, 9);
			rms[10] = magnitudeInPartOfSpectrum(data, 10, 17);
			rms[11] = magnitudeInPartOfSpectrum(data, 17, 24);
			rms[12] = magnitudeInPartOfSpectrum(data, 24, 31);
			rms[13] = magnitudeInPartOfSpectrum(data, 31, 39);
			rms[14] = magnitudeInPartOfSpectrum(data, 39, 49);
			rms[15] = magnitudeInPartOfSpectrum(data, 49, 59);
			rms[16] = magnitudeInPartOfSpectrum(data, 59, 71);
			rms[17] = magnitudeInPartOfSpectrum(data, 71, 85);
			rms[18] = magnitudeInPartOfSpectrum(data, 85, 100);
			rms[19] = magnitudeInPartOfSpectrum(data, 100, 120);
			rms[20] = magnitudeInPartOfSpectrum(data, 120, 160);
			rms[21] = magnitudeInPartOfSpectrum(data, 160, 210);
			rms[22] = magnitudeInPartOfSpectrum(data, 210, 290);
			rms[23] = magnitudeInPartOfSpectrum(data, 290, 380);
			rms[24] = magnitudeInPartOfSpectrum(data, 380, 484);

			// Runs after all 25 bands are filled. Once one band triggers, rcounter is 0, so no
			// later band in the same frame can trigger.
			for (int i = 0; i < 25; i++) {
				checkForChange(rms[i]);

			}
		}
	}

	// a loud band after more than 100 frames triggers a color change
	private void checkForChange(float value) {
		// rcounter above 100 means at least 101 renderBaseMidTreble calls since the last reset.
		if (value > changeLimit && rcounter > 100) {
			change = true;
			rcounter = 0;
		}
	}

	/**
	 * The modell group picks a table and colorChooser picks the scheme within it. A pair that
	 * matches nothing leaves the colour fields unchanged, so the band is drawn in whatever colour
	 * the previous call left.
	 */
	public void sameMusicColorsForEachCluster(int vertex, int colorChooser,
			int modell) {
		if ((modell == 6) || (modell == 7)) {
			switch (colorChooser) {
			case 0:
				yellowToBlue(vertex);
				break;
			case 1:
				greenToPurple(vertex);
				break;
			case 2:
				lots(vertex);
				break;
			case 3:
				yellowToRed(vertex);
				break;
			case 4:
				redToBlue(vertex);
				break;
			case 5:
				greenToRed(vertex);
				break;
			case 6:
				lots2(vertex);
				break;
			default:
				break;
			}
		} else if (modell == 66) {
			switch (colorChooser) {
			case 0:
				yellowToBlue(vertex);
				break;
			case 1:
				lots2(vertex);
				break;
			case 2:
				lots2(vertex);
				break;
			case 3:
				yellowToRed(vertex);
				break;
			case 4:
				redToBlue(vertex);
				break;
			case 5:
				lots2(vertex);
				break;
			default:
				break;
			}
		} else if (modell ==68 ) {
			switch (colorChooser) {
			case 0:
				yellowToBlue(vertex);
				break;
			case 1:
				lots(vertex);
				break;
			case 2:
				yellowToRed(vertex);
				break;
			case 3:
				redToBlue(vertex);
				break;
			case 4:
				greenToRed(vertex);
				break;
			case 5:
				lots2(vertex);
				break;
			case 6:
				yellowToRed(vertex);
				break;
			default:
				break;
			}
		} else if (modell ==67 ) {
			// Mode 67 ignores colorChooser.
			lots2(vertex);

		} else if (modell == 4) {
			switch (colorChooser) {
			case 0:
				lots(vertex);
				break;
			case 1:
				yellowToRed(vertex);
				break;
			case 2:
				redToBlue(vertex);
				break;
			case 3:
				greenToRed(vertex);
				break;
			case 4:
				lots2(vertex);
				break;

			default:
				break;
			}
		} else if (modell == 77) {
			switch (colorChooser) {
			case 0:
				slowlyBlueYellowAndGreen(vertex);
				break;
			case 1:
				slowlyGreenAndRed(vertex);
				break;
			case 2:
				orangeBlueAndCyan(vertex);
				break;
			case 3:
				pulsingRed(vertex);
				break;
			case 4:
				orangeBlueAndCyan(vertex);
				break;
			case 5:
				purpleAndGreen(vertex);
				break;
			case 6:
				lots2(vertex);
				break;
			default:
				break;
			}
		} else if (modell == 78) {
			switch (colorChooser) {
			case 0:
				greenToRed(vertex);
				break;
			case 1:
				redToBlue(vertex);
				break;
			case 2:
				yellowToBlue(vertex);
				break;
			case 3:
				yellowToRed(vertex);
				break;
			case 4:
				lots2(vertex);
				break;
			case 5:
				greenToPurple(vertex);
				break;
			case 6:
				orangeBlueAndCyan(vertex);
				break;
			default:
				break;
			}

		}
	}

	/**
	 * When a change is pending, it draws a new palette whose range depends on modell, remembers it
	 * for the no-repeat rule, and clears the flag. Any other modell still clears the flag but
	 * keeps musicChooser. Mode 68 draws from seven picks and shares the table of modes 6 and 7.
	 */
	public void changingMusicColors(int vertex, int modell) {
		if ((change)) {
			if (modell == 4) {
				musicChooser = getMusicChooser4(oldmusicChooser);
			} else if((modell == 6)||(modell == 66)) {
				musicChooser = getMusicChooser6(oldmusicChooser);
			}else if((modell == 7)||(modell == 68)) {
				musicChooser = getMusicChooser7(oldmusicChooser);
			}
			change = false;
			oldmusicChooser = musicChooser;
		}
		if ((modell == 6) || (modell == 7) || (modell == 68)) {
			switch (musicChooser) {
			case 0:
				yellowToBlue(vertex);
				break;
			case 1:
				greenToPurple(vertex);
				break;
			case 2:
				lots(vertex);
				break;
			case 3:
				yellowToRed(vertex);
				break;
			case 4:
				redToBlue(vertex);
				break;
			case 5:
				greenToRed(vertex);
				break;
			case 6:
				lots2(vertex);
				break;
			default:
				break;
			}
		} else if(modell == 66) {
			switch (musicChooser) {
			case 0:
				yellowToBlue(vertex);
				break;
			case 1:
				lots2(vertex);
				break;
			case 2:
				lots2(vertex);
				break;
			case 3:
				yellowToRed(vertex);
				break;
			case 4:
				redToBlue(vertex);
				break;
			case 5:
				lots2(vertex);
				break;
			default:
				break;
			}
		} else if (modell == 4) {
			switch (musicChooser) {
			case 0:
				lots(vertex);
				break;
			case 1:
				yellowToRed(vertex);
				break;
			case 2:
				redToBlue(vertex);
				break;
			case 3:
				greenToRed(vertex);
				break;
			case 4:
				lots2(vertex);
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Example: a normalized magnitude of 1 gives red 0.7, green 0.799 and blue 0.3. The two-colour
	 * schemes do not call adjust, so a loud band can push a channel above 1 or below 0.
	 */
	public void yellowToBlue(int vertex) {
		red = normalizers[vertex] * rms[vertex] * 0.7f;
		green = red * 0.67f + 0.33f;
		blue = 1 - red;
	}

	public void greenToPurple(int vertex) {

		red = normalizers[vertex] * rms[vertex] * 0.7f;
		green = 1 - red;
		blue = 1;
	}

	/**
	 * green is computed before red is reassigned, so it uses the red left by the previous band or
	 * frame; a previous red of 0 gives green 0.33.
	 */
	private void lots(int vertex) {
		blue = normalizers[vertex] * rms[vertex];
		green = red * 0.67f + 0.33f;
		red = 1 - blue;
	}

	private void lots2(int vertex) {
		blue = normalizers[vertex] * rms[vertex];
		green = red * 0.67f + 0.33f;
		red = 1 - blue;
	}

	/**
	 * red feeds back on itself. Starting from 0 it goes 0.33, 0.551, 0.699 and moves toward 1, the
	 * fixed point of r * 0.67 + 0.33. green is the normalized magnitude with no extra weight.
	 */
	private void yellowToRed(int vertex) {
		red = red * 0.67f + 0.33f;
		green = normalizers[vertex] * rms[vertex];
		blue = 1 - green;

	}

	/**
	 * green is forced to 0; a normalized magnitude of 1 gives blue 0.85 and red 0.15.
	 */
	public void redToBlue(int vertex) {
		blue = normalizers[vertex] * rms[vertex] * 0.85f;
		green = 0;
		red = 1 - blue;
	}

	public void greenToRed(int vertex) {
		blue = 0;
		green = normalizers[vertex] * rms[vertex] * 0.7f;
		red = 1 - green;
	}

	/**
	 * Steps the factors first, so this call uses the new weights. With staticColor s, each term is
	 * lifted into the range from s to 1. With s at 0, blueFactor 0.1, redFactor 0.5 and a
	 * normalized magnitude of 0.5, the result is blue 0.05, green 0.5 and red 0.25. greenFactor is
	 * stepped but not used here.
	 */
	private void slowlyBlueYellowAndGreen(int vertex) {
		changeColorsSlowly(0.59f, 0.43f, 0.33f, 2f, 0.0f,
				2f, 0.0f, 2f, 0.0f);

		blue = staticColor + (1 - staticColor) * blueFactor
				* normalizers[vertex] * rms[vertex];
		green = staticColor + (1 - staticColor)
				* ((1 - normalizers[vertex] * rms[vertex]));
		red = staticColor + (1 - staticColor) * redFactor
				* ((1 - normalizers[vertex] * rms[vertex]));

		adjust();
	}

	/**
	 * Same as slowlyBlueYellowAndGreen with green and blue swapped; blueFactor weights green here.
	 */
	private void slowlyGreenAndRed(int vertex) {
		changeColorsSlowly(0.49f, 0.63f, 0.43f, 2f, 0.0f,
				2f, 0.0f, 2f, 0.0f);
		green = staticColor + (1 - staticColor) * blueFactor
				* normalizers[vertex] * rms[vertex];
		blue = staticColor
				+ (1 - staticColor) * ((1 - normalizers[vertex] * rms[vertex]));
		red = staticColor + (1 - staticColor) * redFactor
				* ((1 - normalizers[vertex] * rms[vertex]));

		adjust();
	}

	/**
	 * Same as slowlyGreenAndRed with red and green swapped: blueFactor weights red and redFactor
	 * weights green.
	 */
	private void slowlyLightGreenAndRed(int vertex) {
		changeColorsSlowly(0.49f, 0.63f, 0.43f, 2f, 0.0f,
				2f, 0.0f, 2f, 0.0f);
		red = staticColor + (1 - staticColor) * blueFactor
				* normalizers[vertex] * rms[vertex];
		blue = staticColor
				+ (1 - staticColor) * ((1 - normalizers[vertex] * rms[vertex]));
		green = staticColor + (1 - staticColor) * redFactor
				* ((1 - normalizers[vertex] * rms[vertex]));

		adjust();
	}

	/**
	 * blue stays halfway between staticColor and 1 whatever the band level; only red and green
	 * follow the music.
	 */
	private void pulsingRed(int vertex) {
		changeColorsSlowly(0.49f, 0.63f, 0.43f, 2f, 0.0f,
				2f, 0.0f, 2f, 0.0f);
		red = staticColor + (1 - staticColor) * blueFactor
				* normalizers[vertex] * rms[vertex];
		blue = staticColor + (1 - staticColor) * (0.5f);
		green = staticColor + (1 - staticColor) * redFactor
				* ((1 - normalizers[vertex] * rms[vertex]));

		adjust();
	}

	/**
	 * red is fixed at the midpoint, and blue and green move in opposite directions with the band
	 * level.
	 */
	private void purpleAndGreen(int vertex) {
		changeColorsSlowly(0.49f, 0.63f, 0.43f, 2f, 0.0f,
				2f, 0.0f, 2f, 0.0f);
		red = staticColor + (1 - staticColor) * (0.5f);
		blue = staticColor + (1 - staticColor) * blueFactor
				* normalizers[vertex] * rms[vertex];
		green = staticColor + (1 - staticColor) * redFactor
				* ((1 - normalizers[vertex] * rms[vertex]));

		adjust();
	}

	/**
	 * green is fixed at the midpoint; red falls and blue rises as the band gets louder.
	 */
	private void orangeBlueAndCyan(int vertex) {
		changeColorsSlowly(0.49f, 0.63f, 0.43f, 2f, 0.0f,
				2f, 0.0f, 2f, 0.0f);
		red = staticColor + (1 - staticColor) * redFactor
				* ((1 - normalizers[vertex] * rms[vertex]));
		blue = staticColor + (1 - staticColor) * blueFactor
				* normalizers[vertex] * rms[vertex];
		green = staticColor + (1 - staticColor) * (0.5f);

		adjust();
	}

	/**
	 * Draws from six picks onto the slow factor schemes. oldmusicChooser is updated on every call,
	 * which has the same effect as updating it only on a change. A musicChooser outside 0 to 5
	 * matches no case and keeps the previous colour.
	 */
	private void slowlyRandoms(int vertex) {
		if ((change)) {
			musicChooser = getMusicChooser6(oldmusicChooser);
			change = false;

		}
		oldmusicChooser = musicChooser;
		switch (musicChooser) {
		case 0:
			slowlyBlueYellowAndGreen(vertex);
			break;
		case 1:
			slowlyGreenAndRed(vertex);
			break;
		case 2:
			slowlyLightGreenAndRed(vertex);
			break;
		case 3:
			pulsingRed(vertex);
			break;
		case 4:
			purpleAndGreen(vertex);
			break;
		case 5:
			orangeBlueAndCyan(vertex);
			break;

		}
	}

	/**
	 * Like slowlyRandoms but drawing from seven picks over a mix of slow and two-colour schemes;
	 * picks 5 and 6 both give lots2.
	 */
	private void bestOf(int vertex) {
		if ((change)) {
			musicChooser = getMusicChooser7(oldmusicChooser);
			change = false;
		}
		oldmusicChooser = musicChooser;

		switch (musicChooser) {
		case 0:
			slowlyBlueYellowAndGreen(vertex);
			break;
		case 1:
			orangeBlueAndCyan(vertex);
			break;
		case 2:
			yellowToBlue(vertex);
			break;
		case 3:
			redToBlue(vertex);
			break;
		case 4:
			yellowToRed(vertex);
			break;
		case 5:
			lots2(vertex);
			break;
		case 6:
			lots2(vertex);
			break;
		}

	}

	/**
	 * Clamps each channel to 0..1. The factors can reach 2, so the factor schemes would overshoot
	 * without it.
	 */
	private void adjust() {
		if (blue < 0.0f) {
			blue = 0.0f;
		}
		if (red < 0.0f) {
			red = 0.0f;
		}
		if (green < 0.0f) {
			green = 0.0f;
		}
		if (blue > 1.0f) {
			blue = 1.0f;
		}
		if (red > 1.0f) {
			red = 1.0f;
		}
		if (green > 1.0f) {
			green = 1.0f;
		}

	}

	/**
	 * pulseColors2 moves the factors before they are used. blue comes from the already weighted
	 * red, so a loud band dims blue. Example: redFactor 0.5, blueFactor 0.1, greenFactor 0.8 and a
	 * normalized magnitude of 1 give red 0.5, blue 0.05 and green 0.8.
	 */
	private void complementaryConstrasts(int vertex) {
		pulseColors2(0.01f);
		red = redFactor * (normalizers[vertex] * rms[vertex]);
		blue = blueFactor * (1 - red);
		green = greenFactor * normalizers[vertex] * rms[vertex];

		adjust();
	}

	/**
	 * Same as complementaryConstrasts, except that blue is dimmed by green instead of red.
	 */
	private void complementaryConstrastsG(int vertex) {
		pulseColors2(0.01f);
		red = redFactor * (normalizers[vertex] * rms[vertex]);
		green = greenFactor * normalizers[vertex] * rms[vertex];
		blue = blueFactor * (1 - green);

		adjust();
	}

	/**
	 * redFactor weights blue here, and red and green get the same value, both dimmed as blue
	 * rises.
	 */
	private void complementaryConstrastsGreenB(int vertex) {
		pulseColors2(0.01f);
		blue = redFactor * (normalizers[vertex] * rms[vertex]);
		red = blueFactor * (1 - blue);
		green = blueFactor * (1 - blue);

		adjust();
	}

	/**
	 * green is lifted by staticColor; red and blue are equal and fall as green rises.
	 */
	private void cc(int vertex) {
		pulseColors2(0.01f);

		green = staticColor + (1 - staticColor) * redFactor
				* (normalizers[vertex] * rms[vertex]);

		red = blueFactor * (1 - green);
		blue = blueFactor * (1 - green);

		adjust();
	}

	/**
	 * red and blue both follow the band, and green falls as the weighted red rises.
	 */
	private void complementaryConstrastsGreenR(int vertex) {
		pulseColors2(0.01f);

		red = (1 - staticColor) * redFactor * (normalizers[vertex] * rms[vertex]);
		blue = (1 - staticColor) * blueFactor * normalizers[vertex]
				* rms[vertex];

		green = blueFactor * (1 - red);

		adjust();
	}

	/**
	 * Uses half the pulse speed of the contrast schemes. All three channels scale the same
	 * magnitude, so the factor ratios set the hue and the band sets the brightness.
	 */
	private void smoothFlow3(int vertex) {
		pulseColors2(0.005f);

		red = staticColor + (1 - staticColor) * redFactor
				* (normalizers[vertex] * rms[vertex]);
		blue = staticColor + (1 - staticColor) * blueFactor
				* normalizers[vertex] * rms[vertex];
		green = staticColor + (1 - staticColor) * greenFactor
				* normalizers[vertex] * rms[vertex];

		adjust();
	}

	/**
	 * Same channel formula as smoothFlow3, but the factors change only by pulseColors3's rare
	 * jumps.
	 */
	private void smoothFlow4(int vertex) {
		pulseColors3();

		red = staticColor + (1 - staticColor) * redFactor
				* (normalizers[vertex] * rms[vertex]);
		blue = staticColor + (1 - staticColor) * blueFactor
				* normalizers[vertex] * rms[vertex];
		green = staticColor + (1 - staticColor) * greenFactor
				* normalizers[vertex] * rms[vertex];

		adjust();
	}

	/**
	 * Draws uniformly from 0 up to calibration and redraws until the value is below maxi, so the
	 * result is always below maxi. With maxi 0.5 and calibration 2, each try succeeds a quarter of
	 * the time.
	 */
	private float miniValue(float maxi, float calibration) {
		float returner = (rand.nextFloat() * calibration);
		if (returner < maxi) {
			return returner;
		} else {
			return miniValue(maxi, calibration);
		}
	}

	/**
	 * Moves each factor back and forth between its own random lower and upper limit by a random
	 * step of up to speed per call. When randomizePulses is set, all steps and limits are drawn
	 * first: upper limits fall from 0.1 up to 2.0 and lower limits below them. The limit is
	 * compared before stepping, so a factor can pass its limit by one step before it turns.
	 */
	private void pulseColors2(float speed) {

		if (randomizePulses) {
			incR = rand.nextFloat();
			incG = rand.nextFloat();
			incB = rand.nextFloat();

			maxR = (rand.nextFloat() * 1.9f) + 0.1f;
			maxG = (rand.nextFloat() * 1.9f) + 0.1f;
			maxB = (rand.nextFloat() * 1.9f) + 0.1f;

			miniR = miniValue(maxR, 2f);
			miniG = miniValue(maxG, 2f);
			miniB = miniValue(maxB, 2f);

			colIncrR1 = incR * speed;
			colIncrg1 = incG * speed;
			colIncrb1 = incB * speed;

			randomizePulses = false;
		}

		// At the top, a new step and a new upper limit are drawn before turning down; the new
		// limit takes effect on the next climb.
		if (dirR1) {
			if ((redFactor < maxR)) {
				redFactor += (colIncrR1);
			} else {
				incR = rand.nextFloat();
				colIncrR1 = incR * speed;
				maxR = (rand.nextFloat() * 1.9f) + 0.1f;
				dirR1 = false;
			}
		} else {
			// The descent keeps the step drawn at the top, and the new lower limit is drawn below
			// the current upper limit.
			if ((redFactor > miniR)) {
				redFactor -= (colIncrR1);
			} else {
				miniR = miniValue(maxR, 2f);
				dirR1 = true;
			}
		}

		if (dirG1) {
			if ((greenFactor < maxG)) {
				greenFactor += (colIncrg1);
			} else {
				incG = rand.nextFloat();
				colIncrg1 = incG * speed;

				maxG = (rand.nextFloat() * 1.9f) + 0.1f;

				dirG1 = false;
			}
		} else {
			if ((greenFactor > miniG)) {
				greenFactor -= (colIncrg1);
			} else {
				miniG = miniValue(maxG, 2f);
				dirG1 = true;
			}
		}

		if (dirB1) {
			if ((blueFactor < maxB)) {
				blueFactor += (colIncrb1);
			} else {
				incB = rand.nextFloat();
				colIncrb1 = incB * speed;
				maxB = (rand.nextFloat() * 1.9f) + 0.1f;
				dirB1 = false;
			}
		} else {
			if ((blueFactor > miniB)) {
				blueFactor -= (colIncrb1);
			} else {
				miniB = miniValue(maxB, 2f);
				dirB1 = true;
			}
		}
	}

	/**
	 * Each factor independently jumps to a random value from 0 up to 2 with a chance of 0.0002 per
	 * call, about once every 5000 calls, and otherwise stays still.
	 */
	private void pulseColors3() {

		float randomChange = 0.0002f;

		if (rand.nextFloat() < randomChange) {
			redFactor = rand.nextFloat() * 2;
		}

		if (rand.nextFloat() < randomChange) {
			greenFactor = rand.nextFloat() * 2;
		}

		if (rand.nextFloat() < randomChange) {
			blueFactor = rand.nextFloat() * 2;
		}

	}

	/**
	 * Steps each factor by its change value times 0.018 per call between the given limits; for
	 * example, 0.59 gives 0.01062. A factor at a limit only flips its direction on that call. It
	 * can overshoot by one step, so 1.995 rises to about 2.0056 before it turns.
	 */
	private void changeColorsSlowly(float changeR, float changeG,
			float changeB, float maxR, float minR, float maxG, float minG,
			float maxB, float minB) {
		float rIncrement = changeR * 0.018f;
		float gIncrement = changeG * 0.018f;
		float bIncrement = changeB * 0.018f;

		if (dirR1) {
			if ((redFactor < maxR)) {
				redFactor += (rIncrement);
			} else {
				dirR1 = false;
			}
		} else {
			if ((redFactor > minR)) {
				redFactor -= (rIncrement);
			} else {
				dirR1 = true;
			}
		}

		if (dirG1) {
			if ((greenFactor < maxG)) {
				greenFactor += (gIncrement);
			} else {
				dirG1 = false;
			}
		} else {
			if ((greenFactor > minG)) {
				greenFactor -= (gIncrement);
			} else {
				dirG1 = true;
			}
		}

		if (dirB1) {
			if ((blueFactor < maxB)) {
				blueFactor += (bIncrement);
			} else {
				dirB1 = false;
			}
		} else {
			if ((blueFactor > minB)) {
				blueFactor -= (bIncrement);
			} else {
				dirB1 = true;
			}
		}
	}

	/**
	 * alpha is applied unchanged to every block, and each block's colour is chosen from its band
	 * index.
	 */
	public void paintStarCluster(GL11 gl, float alpha, int vertexNumber, int modell,
			int colorChooser, boolean sameColorsEach) {

		int count = 0;
		// one block of vertices per equalizer band
		int vCount = vertexNumber / equalizerSteps;
		int startVertex = 0;
		for (int i = startVertex; i < vertexNumber; i += vCount) {
			// modell goes in as the callee's second argument and colorChooser as its third, so the
			// callee's colorChooser parameter receives this modell and its modell parameter
			// receives this colorChooser.
			if (sameColorsEach) {
				sameMusicColorsForEachCluster(count, modell,
						colorChooser);
			} else if (modell == -1) {
				// colorChooser is passed as the callee's modell, so it selects the palette range
				// and the table.
				changingMusicColors(count, colorChooser);
			} else if (modell == 55) {
				yellowToBlue(count);
			} else if (modell == 56) {
				greenToPurple(count);
			} else if (modell == 57) {
				lots(count);
			} else if (modell == 58) {
				yellowToRed(count);
			} else if (modell == 61) {
				redToBlue(count);
			} else if (modell == 63) {
				greenToRed(count);
			} else if (modell == 64) {
				lots2(count);
			} else if (modell == 93) {
				slowlyBlueYellowAndGreen(count);
			} else if (modell == 94) {
				slowlyGreenAndRed(count);
			} else if (modell == 95) {
				slowlyLightGreenAndRed(count);
			} else if (modell == 96) {
				bestOf(count);
			} else if (modell == 97) {
				purpleAndGreen(count);
			} else if (modell == 98) {
				orangeBlueAndCyan(count);
			} else if (modell == 99) {
				slowlyRandoms(count);
			} else if (modell == 102) {
				complementaryConstrasts(count);
			} else if (modell == 103) {
				smoothFlow3(count);
			} else if (modell == 104) {
				smoothFlow4(count);
			} else if (modell == 105) {
				complementaryConstrastsG(count);
			} else if (modell == 106) {
				complementaryConstrastsGreenB(count);
			} else if (modell == 107) {
				complementaryConstrastsGreenR(count);
			} else if (modell == 108) {
				cc(count);
			}

			// The colour fields persist, so a modell matching no branch draws this block in the
			// colour left by the last scheme call.
			gl.glColor4f(red, green, blue, alpha);
			gl.glDrawArrays(GL11.GL_POINTS, i, vCount);

			count++;
			// Caps the loop at equalizerSteps blocks; without it the leftover vertices would start
			// an extra block whose band index is past the end of rms. With fewer vertices than
			// bands, vCount is 0, i never advances, and only this break ends the loop, after
			// drawing empty blocks.
			if (count == equalizerSteps) {
				break;
			}
		}

	}
}
