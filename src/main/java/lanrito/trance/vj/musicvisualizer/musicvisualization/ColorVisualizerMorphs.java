package lanrito.trance.vj.musicvisualizer.musicvisualization;

import java.util.Random;

import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

/**
 * Colours of the background spheres from the audio: five band levels (base to treble) light a
 * ring of colours that drifts over the sphere vertices; a loud band past the change limit turns
 * the ring's hues by about the palette step.
 */
public class ColorVisualizerMorphs {

	private static final int BANDS = 5;
	private static final float[] BAND_FACTORS = {0.779f, 0.631f, 0.933f, 2.614f, 2.240f};
	private static final int[][] PLAYER_BANDS = {{0, 2}, {3, 9}, {10, 49}, {50, 119}, {120, 484}};
	private static final int[][] MIC_BANDS = {{1, 2}, {3, 9}, {10, 29}, {30, 69}, {70, 119}};

	public float allSounds;
	private final int changeLimit;
	private final float paletteStep;
	private final boolean smooth;
	private final float[] normalizers = new float[BANDS];
	private final float[] levels = new float[BANDS];
	private final float[] oneColors;
	private float staticColor;
	private float tunnelConstant;
	private float tunnel;
	private float hue;
	private int rcounter;
	private final Random rand;

	public ColorVisualizerMorphs(Random rand, int changeLimit, int paletteDegrees, int colorSteps, boolean smooth) {
		this.rand = rand;
		this.changeLimit = changeLimit;
		this.paletteStep = paletteDegrees / 360.0f;
		this.smooth = smooth;
		this.oneColors = new float[3 * colorSteps];
		initnormalizers();
	}

	public void setTunnelConstant(float tunnelConstant) {
		this.tunnelConstant = tunnelConstant;
	}

	public void setStaticColor(float staticColor) {
		this.staticColor = staticColor;
	}

	public void initnormalizers() {
		float mics;
		if (SettingsHandlerMM.mic_state)
			mics = 0.001f * SettingsHandlerMM.micsens;
		else
			mics = 0.016f;
		for (int i = 0; i < BANDS; i++)
			normalizers[i] = BAND_FACTORS[i] * mics;
	}

	public void renderOne(final FFTData data) {
		float[] rms = new float[BANDS];
		for (int b = 0; b < BANDS; b++) {
			double result = 0;
			if (data.bytes != null) {
				int end = Math.min(PLAYER_BANDS[b][1], data.bytes.length / 2 - 1);
				for (int i = PLAYER_BANDS[b][0]; i <= end; i++)
					result += data.bytes[2 * i] * data.bytes[2 * i] + data.bytes[2 * i + 1] * data.bytes[2 * i + 1];
			}
			rms[b] = (float) Math.sqrt(result);
		}
		setLevels(rms);
	}

	public void renderOneMic(final double[] data) {
		float[] rms = new float[BANDS];
		for (int b = 0; b < BANDS; b++) {
			double result = 0;
			int end = Math.min(MIC_BANDS[b][1], data.length / 2 - 1);
			for (int i = MIC_BANDS[b][0]; i <= end; i++)
				result += data[2 * i] * data[2 * i] + data[2 * i + 1] * data[2 * i + 1];
			rms[b] = (float) Math.sqrt(result);
		}
		setLevels(rms);
	}

	private void setLevels(float[] rms) {
		rcounter++;
		float sum = 0;
		for (int b = 0; b < BANDS; b++) {
			float level = Math.min(1.0f, normalizers[b] * rms[b]);
			levels[b] = smooth ? 0.6f * levels[b] + 0.4f * level : level;
			sum += levels[b];
			if (rms[b] > changeLimit && rcounter > 100) {
				hue = (hue + paletteStep * (0.5f + rand.nextFloat())) % 1.0f;
				rcounter = 0;
			}
		}
		allSounds = sum / BANDS;
	}

	/**
	 * Fills the ring of n colours: colour j takes the hue of its place in the ring and the level
	 * of its band, over the static floor colour.
	 */
	public void calculateOneColors(int n) {
		n = Math.min(n, oneColors.length / 3);
		tunnel = (tunnel + tunnelConstant) % 1.0f;
		for (int j = 0; j < n; j++) {
			float place = (float) j / n;
			float level = levels[j * BANDS / n];
			float brightness = staticColor + (1.0f - staticColor) * level;
			float h = hue + place + tunnel;
			oneColors[3 * j] = brightness * wave(h);
			oneColors[3 * j + 1] = brightness * wave(h + 1.0f / 3.0f);
			oneColors[3 * j + 2] = brightness * wave(h + 2.0f / 3.0f);
		}
	}

	private static float wave(float h) {
		return 0.5f + 0.5f * (float) Math.cos(2.0 * Math.PI * h);
	}

	/**
	 * Writes RGBA for each of the rgba.length / 4 vertices from the ring of colours, with an
	 * alpha from minAlpha up to 1 by the overall loudness.
	 */
	public void nebColors(float[] rgba, float sounds, float minAlpha) {
		int n = oneColors.length / 3;
		float alpha = Math.min(1.0f, minAlpha + (1.0f - minAlpha) * sounds);
		for (int v = 0; v < rgba.length / 4; v++) {
			int c = v % n;
			rgba[4 * v] = oneColors[3 * c];
			rgba[4 * v + 1] = oneColors[3 * c + 1];
			rgba[4 * v + 2] = oneColors[3 * c + 2];
			rgba[4 * v + 3] = alpha;
		}
	}
}
