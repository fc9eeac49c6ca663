/*
 * Turns audio spectrum data into RGB colours and draws star points with them through OpenGL ES
 * 2.0. renderBaseMidTreble (FFT byte data) or micBaseMidTreble (microphone doubles) fills rms with
 * one magnitude per band, using 5 or 25 bands. The normalizers built in the constructor scale
 * those magnitudes into a colour level. Palette methods such as yellowToBlue or niceAndSmooth each
 * read one band and overwrite the shared red, green and blue fields, and several also drift
 * redFactor, greenFactor and blueFactor over repeated calls. paintStarCluster_if_pic calls a
 * palette for each point, uploads the colour as a uniform and draws that point, so the bands must
 * be filled before painting. A band above changeLimit, more than 100 frames after the last switch,
 * sets change, and the random-choosing methods then pick a different palette on their next call.
 */
package lanrito.trance.vj.musicvisualizer.musicvisualization;

import android.opengl.GLES20;

import java.util.Random;

import lanrito.trance.vj.musicvisualizer.animation.GL2VisualAlien;
import lanrito.trance.vj.musicvisualizer.animation.Trance5D;
import lanrito.trance.vj.musicvisualizer.utilities.RandomLibrary;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;

public class ColorVisualizerCosmos {

	/**
	 * Source for every random palette switch and pulse parameter; it is also passed to
	 * RandomLibrary.Intervall.
	 */
	public final Random rand;
	/**
	 * Current colour output; each palette method overwrites these and paintStarCluster_if_pic
	 * sends them to the shader. Some palettes read the old red before replacing it, so the value
	 * also carries state between calls.
	 */
	public float red = .0f; 
	public float green = .0f; 
	public float blue = .0f;
	/**
	 * Counts renderBaseMidTreble calls since the last palette switch; checkForChange only fires
	 * once it exceeds 100.
	 */
	public int rcounter = 0;
	/**
	 * Band magnitude that must be exceeded for a switch; it is compared with raw rms values,
	 * before normalizers are applied.
	 */
	public final int changeLimit;
	/**
	 * Starts true so the first changingMusicColors, slowlyRandoms or bestOf call draws a palette
	 * index at once.
	 */
	public boolean change = true;
	/**
	 * Palette index shared by changingMusicColors, slowlyRandoms and bestOf; each reads it through
	 * its own case table.
	 */
	public int musicChooser = 4;
	/**
	 * Per-channel multipliers for the drifting palettes; changeColorsSlowly, pulseColors2 and
	 * pulseColors3 all move these same three values.
	 */
	public float redFactor = .5f; 
	public float greenFactor = .8f; 
	public float blueFactor = .1f;
	/**
	 * Ramp direction per channel, true meaning the matching factor is rising; shared by
	 * changeColorsSlowly and pulseColors2.
	 */
	public boolean dirR1 = false, dirG1 = true, dirB1 = true;
	public final float staticColor = 0.0f;
	/**
	 * Per-call steps used by pulseColors2; they stay zero until its first call fills them.
	 */
	public float colIncrR1, colIncrg1, colIncrb1;
	/**
	 * oldmusicChooser holds the last drawn index so the next draw can differ from it.
	 */
	public int oldmusicChooser, equalizerSteps;
	/**
	 * One scale per band, multiplied with rms in every palette.
	 */
	public float[] normalizers;
	/**
	 * Latest magnitude per band, sized to equalizerSteps.
	 */
	public final float[] rms;
	/**
	 * While true, pulseColors2 redraws all of its steps and bounds before pulsing, then clears the
	 * flag.
	 */
	public boolean randomizePulses = true;
	/**
	 * Bounds for pulseColors2; changeColorsSlowly takes its own bounds as arguments instead.
	 */
	public float maxR = 2.f, maxG = 2.f, maxB = 2.f, miniR = 0.f, miniG = 0.f, miniB = 0.f;
	
	/**
	 * Sizes rms to equalizerSteps and fills normalizers from the current SettingsHandlerMM
	 * microphone settings. Any count other than 5 takes the 25-band setup, which writes indices 0
	 * to 24, so the count must then be at least 25. Later settings changes only take effect if an
	 * init method is called again.
	 */
	public ColorVisualizerCosmos(Random rand, int colorChangeLimit, int equalizerSteps) {
		this.rand = rand;
		this.changeLimit = colorChangeLimit;
		this.equalizerSteps = equalizerSteps;
		rms = new float[equalizerSteps];
		if(equalizerSteps == 5)
			initnormalizers5();
		else
			initnormalizers25();
	}


	public int getEqualizerSteps() {
		return equalizerSteps;
	}
	
	/**
	 * Builds the five per-band scales from one sensitivity value: 0.001 times micsens when the
	 * microphone is on, otherwise 0.016. The array is allocated only while still null, so a second
	 * call overwrites the same array in place.
	 */
	public void initnormalizers5(){
		if(normalizers == null)
			normalizers = new float[equalizerSteps];
		float mics, micf1, micf2, micf3, micf4, micf5;
		if(SettingsHandlerMM.mic_state){
			mics = 0.001f * SettingsHandlerMM.micsens;
		}
		else
			mics = 0.016f;
			// These lines sit outside the else and run in both cases. Example with the default
			// 0.016: band 0 gets 0.779 × 0.016 = 0.012464, and band 3 gets 2.614 × 0.016 =
			// 0.041824.
			micf1 = 0.779f * mics;
			micf2 = 0.631f * mics;
			micf3 = 0.933f * mics;
			micf4 = 2.614f * mics;
			micf5 = 2.240f * mics;
		
		normalizers[0] = micf1;
		normalizers[1] = micf2;
		normalizers[2] = micf3;
		normalizers[3] = micf4;
		normalizers[4] = micf5;
	}

	/**
	 * Uses the same five factors as initnormalizers5, each copied to five neighbouring bands:
	 * bands 0 to 4 share the first factor, 5 to 9 the second, and so on up to 24.
	 */
	public void initnormalizers25(){
		if(normalizers == null)
			normalizers = new float[equalizerSteps];
		float mics;
		if(SettingsHandlerMM.mic_state)
			mics = 0.001f * SettingsHandlerMM.micsens;
		else
			mics = 0.016f;
		float micf1 = 0.779f * mics;
		normalizers[0] = micf1;
		normalizers[1] = micf1;
		normalizers[2] = micf1;
		normalizers[3] = micf1;
		normalizers[4] = micf1;
		float micf2 = 0.631f * mics;
		normalizers[5] = micf2;
		normalizers[6] = micf2;
		normalizers[7] = micf2;
		normalizers[8] = micf2;
		normalizers[9] = micf2;
		float micf3 = 0.933f * mics;
		normalizers[10] = micf3;
		normalizers[11] = micf3;
		normalizers[12] = micf3;
		normalizers[13] = micf3;
		normalizers[14] = micf3;
		float micf4 = 2.614f * mics;
		normalizers[15] = micf4;
		normalizers[16] = micf4;
		normalizers[17] = micf4;
		normalizers[18] = micf4;
		normalizers[19] = micf4;
		float micf5 = 2.240f * mics;
		normalizers[20] = micf5;
		normalizers[21] = micf5;
		normalizers[22] = micf5;
		normalizers[23] = micf5;
		normalizers[24] = micf5;
	}
	
	/**
	 * Draws a new palette index that differs from mm, retrying by recursion until it does. The
	 * integer division by 10 folds ten consecutive values into one index, so values 0 to 69 give 0
	 * to 6; for example, 47 gives 4. An mm outside that range is accepted on the first draw.
	 */
	public int getMusicChooser7(int mm){
		int newMusic = RandomLibrary.Intervall(rand, 0, 69)/10;
		if(newMusic != mm)
			return newMusic;
		else
			return getMusicChooser7(mm);
	}
	
	/**
	 * Same retry scheme with bounds 0 and 59, so values in that range give indices 0 to 5.
	 */
	public int getMusicChooser6(int mm){
		int newMusic = RandomLibrary.Intervall(rand, 0, 59)/10;
		if(newMusic != mm)
			return newMusic;
		else
			return getMusicChooser6(mm);
	}
	
	/**
	 * Same retry scheme with bounds 0 and 39, so values in that range give indices 0 to 3.
	 */
	public int getMusicChooser4(int mm){
		int newMusic = RandomLibrary.Intervall(rand, 0, 39)/10;
		if(newMusic != mm)
			return newMusic;
		else
			return getMusicChooser4(mm);
	}
	
	/**
	 * Reads the FFT bytes as interleaved pairs, with bin i at positions 2i and 2i+1. It sums the
	 * squared pair values over firstBin..lastBin inclusive and returns the square root. Example:
	 * one bin holding 3 and 4 gives sqrt(9 + 16) = 5. The array needs at least 2*lastBin+2
	 * entries.
	 */
	public float magnitudeInPartOfSpectrum(FFTData data, int firstBin, int lastBin){
		float result = 0;
		if(data.bytes != null){
			for(int i = firstBin ; i <= lastBin ; i++)
				result += (data.bytes[2 * i] * data.bytes[2 * i] + data.bytes[(2 * i) + 1] * data.bytes[(2 * i) + 1]);
		}
		
		result = (float)Math.sqrt(result);
		// A null byte array or an all-zero band returns 0.7 instead of 0, so palettes still get a
		// small nonzero level.
		if(result == 0)
			result = 0.7f;
		return result;
	}
	
	
	/**
	 * Called once per frame with fresh FFT data; it advances the switch counter, refills every
	 * band and tests each band against changeLimit. The 5-band split widens towards higher bins
	 * (3, 7, 40, 70 and 365 bins), so the top band needs 970 bytes.
	 */
	public void renderBaseMidTreble(final FFTData data) {
		rcounter++; 	
		if(equalizerSteps == 5){
			rms[0] = magnitudeInPartOfSpectrum(data, 0,2);
			checkForChange(rms[0]); 
			rms[1] = magnitudeInPartOfSpectrum(data, 3,9);
			checkForChange(rms[1]); 
			rms[2] = magnitudeInPartOfSpectrum(data, 10,49); 
			checkForChange(rms[2]);
			rms[3] = magnitudeInPartOfSpectrum(data, 50,119); 
			checkForChange(rms[3]);
			rms[4] = magnitudeInPartOfSpectrum(data, 120,484);
			checkForChange(rms[4]);
		}
		else{
			// With 25 bands, bands 1 and 3 copy bands 0 and 2 rather than reading their own bins.
			// The remaining bands grow from single bins to 104 bins (381 to 484).
			rms[0] = magnitudeInPartOfSpectrum(data, 0,0);
			rms[1] = rms[0]; 
			rms[2] = magnitudeInPartOfSpectrum(data, 1,1);
			rms[3] = rms[2]; 
			rms[4] = magnitudeInPartOfSpectrum(data, 2,2);
			rms[5] = magnitudeInPartOfSpectrum(data, 3,3);
			rms[6] = magnitudeInPartOfSpectrum(data, 4,4);
			rms[7] = magnitudeInPartOfSpectrum(data, 5,5);
			rms[8] = magnitudeInPartOfSpectrum(data, 6,7);
			rms[9] = magnitudeInPartOfSpectrum(data, 8,9);
			rms[10] = magnitudeInPartOfSpectrum(data, 10,14);
			rms[11] = magnitudeInPartOfSpectrum(data, 15,21);
			rms[12] = magnitudeInPartOfSpectrum(data, 22,29);
			rms[13] = magnitudeInPartOfSpectrum(data, 30,38);
			rms[14] = magnitudeInPartOfSpectrum(data, 39,48);
			rms[15] = magnitudeInPartOfSpectrum(data, 49,58);
			rms[16] = magnitudeInPartOfSpectrum(data, 59,71);
			rms[17] = magnitudeInPartOfSpectrum(data, 72,85);
			rms[18] = magnitudeInPartOfSpectrum(data, 86,100);
			rms[19] = magnitudeInPartOfSpectrum(data, 101,120);
			rms[20] = magnitudeInPartOfSpectrum(data, 121,160);
			rms[21] = magnitudeInPartOfSpectrum(data, 161,210);
			rms[22] = magnitudeInPartOfSpectrum(data, 211,290);
			rms[23] = magnitudeInPartOfSpectrum(data, 291,380);
			rms[24] = magnitudeInPartOfSpectrum(data, 381, 484);
			// Only the first band over the limit can switch: checkForChange resets rcounter to 0,
			// so the rest of the loop fails the rcounter > 100 test.
			for(int i = 0 ; i < 25 ; i++ )
				checkForChange(rms[i]); 
		}
	}

	/**
	 * With the counter at 100 nothing happens; at 101 a band above changeLimit sets change and
	 * resets the counter, which starts a new 100-frame wait.
	 */
	public void checkForChange(float rmselem){
			if(rmselem > changeLimit && rcounter > 100){
				change = true;
				rcounter = 0;
			}
	}
	
	/**
	 * When change is set, draws a new palette index with the range picked by mode, then paints
	 * band equ with the palette that mode maps the index to. For modes 4, 6, 66, 7 and 68 the new
	 * index always differs from the previous draw.
	 */
	public void changingMusicColors(int equ, int mode){
		if(change){
			if(mode == 4)
				musicChooser = getMusicChooser4(oldmusicChooser);
			else if(mode == 6 || mode == 66)
				musicChooser = getMusicChooser6(oldmusicChooser);
			else if (mode == 7 || mode == 68)
				musicChooser = getMusicChooser7(oldmusicChooser);
			// The flag is cleared even for modes that draw nothing, so for them a pending switch
			// is simply dropped.
			change = false;
			oldmusicChooser = musicChooser;
		}
		// Modes 6 and 7 share a seven-entry table. Mode 7 can draw all seven indices, but mode 6
		// draws only 0 to 5, so under mode 6 lots2 at index 6 is reached only if musicChooser
		// already holds 6 from bestOf.
		if(mode == 6 || mode == 7){
			switch(musicChooser){
			case 0 :
				yellowToBlue(equ);
				break;
			case 1 :
				greenToPurple(equ);
				break;
			case 2 :
				lots(equ);
				break;
			case 3 :
				yellowToRed(equ);
				break;
			case 4 :
				redToBlue(equ);
				break;
			case 5 :
				greenToRed(equ);
				break;
			case 6 :
				lots2(equ);
				break;
			}
		}
		else if(mode == 4){
			// getMusicChooser4 yields 0 to 3, so case 4 runs only while musicChooser still holds 4
			// from an earlier assignment.
			switch(musicChooser){
			case 0 :     
				lots(equ);
				break;
			case 1 :
				yellowToRed(equ);
				break;
			case 2 :
				redToBlue(equ);
				break;
			case 3 :
				greenToRed(equ);
				break;
			case 4 :
				lots2(equ);
				break;
			}
		}
		else if(mode == 66){
			// Three of the six indices map to lots2. Mode 68 draws a new index above but has no
			// table here, so under it red, green and blue keep their previous values.
			switch(musicChooser){
			case 0 :
				yellowToBlue(equ);
				break;
			case 1 :
				lots2(equ);
				break;
			case 2 :
				lots2(equ);
				break;
			case 3 :
				yellowToRed(equ);
				break;
			case 4 :
				redToBlue(equ);
				break;
			case 5 :
				lots2(equ);
				break;
			}			
		}
	}
	
	/**
	 * Picks the palette from a fixed table keyed by cluster index and mode, with no random
	 * switching, so each cluster keeps its palette from frame to frame. An index with no case
	 * leaves the colour from the previous call untouched, except in mode 69, whose default falls
	 * back to lots2.
	 */
	public void sameMusicColorsForEachCluster(int equ, int elecluster, int mode){
		if(mode == 6 || mode == 7){
			switch(elecluster){
			case 0 :
				yellowToBlue(equ);
				break;
			case 1 :
				greenToPurple(equ);
				break;
			case 2 :
				lots(equ);
				break;
			case 3 :
				yellowToRed(equ);
				break;
			case 4 :
				redToBlue(equ);
				break;
			case 5 :
				greenToRed(equ);
				break;
			case 6 :
				lots2(equ);
				break;
			}
		}
		else if(mode == 4){
			switch(elecluster){ 
			case 0 :     
				lots(equ);
				break;
			case 1 :
				yellowToRed(equ);
				break;
			case 2 :
				redToBlue(equ);
				break;
			case 3 :
				greenToRed(equ);
				break;
			case 4 :
				lots2(equ);
				break;
			}
		}
		else if(mode == 66){
			switch(elecluster){
			case 0 :
				yellowToBlue(equ);
				break;
			case 1 :
				lots2(equ);
				break;
			case 2 :
				lots2(equ);
				break;
			case 3 :
				yellowToRed(equ);
				break;
			case 4 :
				redToBlue(equ);
				break;
			case 5 :
				lots2(equ);
				break;
			}			
		}
		else if(mode == 67){
			lots2(equ);
		}
		else if(mode == 68){
			switch(elecluster){
			case 0 :
				yellowToBlue(equ);
				break;
			case 1 :
				lots(equ);
				break;
			case 2 :
				yellowToRed(equ);
				break;
			case 3 :
				redToBlue(equ);
				break;
			case 4 :
				greenToRed(equ);
				break;
			case 5 :
				lots2(equ);
				break;
			case 6 :
				yellowToRed(equ);   
				break;
			}
		}
		else if(mode == 69){
			switch(elecluster){
			case 0 :
				yellowToBlue(equ);
				break;
			case 1 :
				lots2(equ);
				break;
			case 2 :
				lots2(equ);
				break;
			case 3 :
				yellowToRed(equ);
				break;
			case 4 :
				redToBlue(equ);
				break;
			case 5 :
				greenToRed(equ);
				break;
			case 6 :
				greenToPurple(equ);
				break;
			default:
				lots2(equ);
			}
		}
		else if(mode == 77){
			switch(elecluster){
			case 0 :
				slowlyBlueYellowAndGreen(equ);
				break;
			case 1 :
				slowlyGreenAndRed(equ);
				break;
			case 2 :
				orangeBlueAndCyan(equ);
				break;
			case 3 :
				pulsingRed(equ);
				break;
			case 4 :
				orangeBlueAndCyan(equ);
				break;
			case 5 :
				purpleAndGreen(equ);
				break;
			case 6:
				lots2(equ);
				break;
			}
		}
		else if(mode == 78){
			switch(elecluster){
			case 0 :
				greenToRed(equ);
				break;
			case 1 :
				redToBlue(equ);
				break;
			case 2 :
				yellowToBlue(equ);
				break;
			case 3 :
				yellowToRed(equ);
				break;
			case 4 :
				lots2(equ);
				break;
			case 5 :
				greenToPurple(equ);
				break;
			case 6:
				orangeBlueAndCyan(equ);
				break;
			}
		}
		else if(mode == 79){
			switch(elecluster){
			case 0 :
				greenToRed(equ);
				break;
			case 1 :
				redToBlue(equ);
				break;
			case 2 :
				yellowToBlue(equ);
				break;
			case 3 :
				yellowToRed(equ);
				break;
			case 4 :
				lots2(equ);
				break;
			case 5 :
				greenToPurple(equ);
				break;
			case 6:
				orangeBlueAndCyan(equ);
				break;
			case 7:
				complementaryConstrasts(equ);
				break;
			case 8:
				complementaryConstrastsG(equ);
				break;
			case 9:
				niceAndSmooth(equ);
				break;
			case 10:
				mystikal(equ);
				break;
			}
		}
		else if(mode == 80){
			switch(elecluster){
			case 0 :     
				greenToRed(equ);
				break;
			case 1 :
				redToBlue(equ);
				break;
			case 2 :
				yellowToBlue(equ);
				break;
			case 3 :
				yellowToRed(equ);
				break;
			case 4 :
				lots2(equ);
				break;
			case 5 :
				greenToPurple(equ);
				break;
			case 6:
				lots2(equ);
				break;
			case 7:
				complementaryConstrasts(equ);
				break;
			case 8:
				complementaryConstrastsG(equ);
				break;
			case 9:
				slowlyBlueYellowAndGreen(equ);
				break;
			case 10:
				mystikal(equ);
				break;
			case 11:
				ambient_complementaryConstrastsGreenR(equ);
				break;
			}
		}
		else if(mode == 81){
			switch(elecluster){
			case 0 :     
				purpleAndGreen(equ);
				break;
			case 1 :
				redToBlue(equ);
				break;
			case 2 :
				yellowToBlue(equ);
				break;
			case 3 :
				yellowToRed(equ);
				break;
			case 4 :
                                lots2(equ);
                                break;
			case 5 :
				lots2(equ);
				break;
			case 6:
				greenToPurple(equ);
				break;
			case 7:
				orangeBlueAndCyan(equ);
				break;
			case 8:
				complementaryConstrasts(equ);
				break;
			case 9:
				complementaryConstrastsG(equ);
				break;
			case 10:
				complementaryConstrastsG(equ);
				break;
			case 11:
				niceAndSmooth(equ);
				break;
			case 12:
				slowlyLightGreenAndRed(equ);
				break;
			}
		}
		else if(mode == 82){
			switch(elecluster){
			case 0 :
				redToBlue(equ);
				break;
			case 1 :
				yellowToBlue(equ);
				break;
			case 2 :
				greenToPurple(equ);
				break;
			case 3 :
				orangeBlueAndCyan(equ);
				break;
			case 4 :
				complementaryConstrasts(equ);
				break;
			case 5 :
				complementaryConstrastsG(equ);
				break;
			case 6:
				complementaryConstrastsG(equ);
				break;
			case 7:
				niceAndSmooth(equ);
				break;
			}
		}
		else if(mode == 83){
			switch(elecluster){ 
			case 0 :     
				redToBlue(equ);
				break;
			case 1 :
				yellowToBlue(equ);
				break;
			case 2 :
				yellowToRed(equ);
				break;
			case 3 :
				lots2(equ);
				break;
			case 4 :
				lots2(equ);
				break;
			case 5 :
				lots2(equ);
				break;
			case 6:
				complementaryConstrasts(equ);
				break;
			case 7:
				complementaryConstrastsG(equ);
				break;
			case 8:
				ambient_complementaryConstrastsGreenR(equ);
				break;
			}
		}
	}
	
	/**
	 * The level is normalizers[equ] * rms[equ]. Example: 0.012464 × 40 = 0.49856 gives red 0.349,
	 * green 0.33 + 0.67 × 0.349 = 0.564 and blue 0.651. Nothing clamps, so a level above about
	 * 1.43 makes blue negative.
	 */
	public void yellowToBlue(int equ){
		red = normalizers[equ] * rms[equ] * 0.7f;
		green = 0.33f + 0.67f * red;
		blue = 1.0f - red;
	}
	
	/**
	 * Blue is fixed at full, while red rises and green falls with the band level.
	 */
	public void greenToPurple(int equ){
		red = normalizers[equ] * rms[equ] * 0.7f;
		green = 1.0f - red;
		blue = 1.0f;
	}

	/**
	 * green reads red from the previous call before red is overwritten, so green lags one call
	 * behind.
	 */
	public void lots(int equ){
		blue = normalizers[equ] * rms[equ];
		green = 0.33f + 0.67f * red;
		red = 1.0f - blue;
	}
	
	/**
	 * Same body as lots, including the one-call lag of green.
	 */
	public void lots2(int equ){
		blue = normalizers[equ] * rms[equ];
		green = 0.33f + 0.67f * red;
		red = 1.0f - blue;
	}
	
	/**
	 * Java's % keeps the sign of the left operand, so a negative sum stays negative instead of
	 * wrapping. For example, a previous red of 0 gives green (0.33 - 0.7) % 1 = -0.37. None of the
	 * modulo palettes call adjust.
	 */
	public void lots3(int equ){
		blue = (0.54f + normalizers[equ] * rms[equ]) % 1.f;
		green= (0.33f + 0.67f * red - 0.7f) % 1.f;
		red = (0.5f + (1.0f - blue)) % 1.f;
	}
	
	/**
	 * After the modulo, red = 0.28 - blue, so any blue above 0.28 makes red negative.
	 */
	public void lots4(int equ){
		blue = (0.54f + normalizers[equ] * rms[equ]) % 1.f;
		green= (0.67f * red + 0.33f + 0.44f) % 1.f;
		red = (1.0f - blue - 0.72f) % 1.f;
	}
	
	/**
	 * Example with level 0.2: blue is 0.74 and red is (1 - 0.74 + 0.37) % 1 = 0.63.
	 */
	public void alienAmbience(int equ){
		blue = (0.54f + normalizers[equ] * rms[equ]) % 1.f;
		green= (0.67f * red + 0.33f + 0.335f) % 1.f;
		red = (1.0f - blue + 0.37f) % 1.f;
	}
	
	/**
	 * blue goes negative for levels below 0.1, and red = 1 - blue then exceeds 1.
	 */
	public void alienRainbow(int equ){
		blue = (normalizers[equ] * rms[equ] - 0.1f) % 1.f;
		green= (0.67f * red + 0.33f - 0.28f) % 1.f;
		red = 1.0f - blue;
	}
	
	/**
	 * green adds 1.225 to 0.67 times the previous red and keeps only the fractional part, so it
	 * cycles as red changes.
	 */
	public void streamingCandy(int equ){  
		blue = (0.92f + normalizers[equ] * rms[equ]) % 1.f;
		green= (0.67f * red + 0.89f + 0.335f) % 1.f;
		red = (0.86f + (1.0f - blue)) % 1.f;
	}
	
	/**
	 * Level 0.5 gives blue -0.23, since the modulo keeps the sign, and red (1 + 0.23 + 0.12) % 1 =
	 * 0.35.
	 */
	public void alienRasta(int equ){
		blue = (normalizers[equ] * rms[equ] - 0.73f) % 1.f;
		green= (0.67f * red + 0.33f + 0.77f) % 1.f;
		red = (1.0f - blue + 0.12f) % 1.f;
	}	

	/**
	 * red = 0.33 + 0.67 * red converges to 1 over repeated calls whatever the band does: from 0 it
	 * goes 0.33, 0.551, 0.699 and so on. green follows the band and blue is its complement.
	 */
	public void yellowToRed(int equ){
		green = normalizers[equ] * rms[equ];
		blue = 1.0f - green;
		red = 0.33f + 0.67f * red;
	}
	
	/**
	 * Green is off; a level of 1 gives blue 0.85 and red 0.15.
	 */
	public void redToBlue(int equ){
		blue = normalizers[equ] * rms[equ] * 0.85f;
		green = 0.f;
		red = 1.0f - blue;
	}
	
	/**
	 * Blue is off; green rises with the level and red takes the rest.
	 */
	public void greenToRed(int equ){
		blue = 0.f;
		green = normalizers[equ] * rms[equ] * 0.7f;
		red = 1.0f - green;
	}
	
	/**
	 * Each drifting palette first steps the shared factors (here steps 0.59, 0.43 and 0.33, bounds
	 * 0 to 2), then builds the colour from them and clamps it with adjust. Green is 1 minus the
	 * level, so quiet bands lean green.
	 */
	public void slowlyBlueYellowAndGreen(int equ){
		changeColorsSlowly(0.59f,0.43f,0.33f, 2.0f,0.0f,2.0f,0.0f,2.0f,0.0f);
		blue = 0.0f + blueFactor * 1.0f * normalizers[equ] * rms[equ];
		green = 0.0f + 1.0f * (1.0f - normalizers[equ] * rms[equ]);
		red = 0.0f + redFactor * 1.0f * (1.0f - normalizers[equ] * rms[equ] );
		adjust();
	}
	
	/**
	 * Uses steps 0.49, 0.63 and 0.43; green rises with the level while blue and red fall.
	 */
	public void slowlyGreenAndRed(int equ){
		changeColorsSlowly(0.49f,0.63f,0.43f, 2.0f,0.0f,2.0f,0.0f,2.0f,0.0f);
		green = 0.0f + blueFactor * 1.0f * normalizers[equ] * rms[equ];
		blue = 0.0f + 1.0f * (1.0f - normalizers[equ] * rms[equ]);
		red = 0.0f + redFactor * 1.0f * (1.0f - normalizers[equ] * rms[equ] );
		adjust();
	}
	
	/**
	 * Red follows the level, and blue and green follow its complement.
	 */
	public void slowlyLightGreenAndRed(int equ){
		changeColorsSlowly(0.49f,0.63f,0.43f, 2.0f,0.0f,2.0f,0.0f,2.0f,0.0f);
		red = 0.0f + blueFactor * 1.0f * normalizers[equ] * rms[equ];
		blue = 0.0f + 1.0f * (1.0f - normalizers[equ] * rms[equ]);
		green = 0.0f + redFactor * 1.0f * (1.0f - normalizers[equ] * rms[equ] );
		adjust();
	}
	
	/**
	 * Blue is fixed at 0.5; red scales with the level and green with its complement.
	 */
	public void pulsingRed(int equ){
		changeColorsSlowly(0.49f,0.63f,0.43f, 2.0f,0.0f,2.0f,0.0f,2.0f,0.0f);
		red = 0.0f + blueFactor * 1.0f * normalizers[equ] * rms[equ];
		blue = 0.0f + 0.5f;
		green = 0.0f + redFactor * 1.0f * (1.0f - normalizers[equ] * rms[equ] );
		adjust();
	}
	
	/**
	 * Red is fixed at 0.5; blue rises and green falls with the level.
	 */
	public void purpleAndGreen(int equ){
		changeColorsSlowly(0.49f,0.63f,0.43f, 2.0f,0.0f,2.0f,0.0f,2.0f,0.0f);
		red = 0.5f;
		blue = 0.0f + blueFactor * 1.0f * normalizers[equ] * rms[equ];
		green = 0.0f + redFactor * 1.0f * (1.0f - normalizers[equ] * rms[equ] );
		adjust();
	}
	
	/**
	 * Green is fixed at 0.5; red falls and blue rises with the level.
	 */
	public void orangeBlueAndCyan(int equ){
		changeColorsSlowly(0.49f,0.63f,0.43f, 2.0f,0.0f,2.0f,0.0f,2.0f,0.0f);
		red = 0.0f + redFactor * 1.0f * (1.0f - normalizers[equ] * rms[equ] );
		blue = 0.0f + blueFactor * 1.0f * normalizers[equ] * rms[equ];
		green = 0.5f;
		adjust();
	}
	
	/**
	 * Works like changingMusicColors but over the six drifting palettes; oldmusicChooser is
	 * updated on every call, not only after a draw.
	 */
	public void slowlyRandoms(int equ){
		if(change){
			musicChooser = getMusicChooser6(oldmusicChooser);
			change = false;
		}
		oldmusicChooser = musicChooser;
		switch(musicChooser){
		case 0:
			slowlyBlueYellowAndGreen(equ);
			break;
		case 1:
			slowlyGreenAndRed(equ);
			break;
		case 2:
			slowlyLightGreenAndRed(equ);
			break;
		case 3:
			pulsingRed(equ);
			break;
		case 4:
			purpleAndGreen(equ);
			break;
		case 5:
			orangeBlueAndCyan(equ);
			break;
			
		}
	}
	
	/**
	 * Mixes drifting and plain palettes over seven indices, and indices 5 and 6 both select lots2.
	 */
	public void bestOf(int equ){
		if(change){
			musicChooser = getMusicChooser7(oldmusicChooser);
			change = false;
		}
		oldmusicChooser = musicChooser;
		switch(musicChooser){
		case 0:
			slowlyBlueYellowAndGreen(equ);
			break;
		case 1:
			orangeBlueAndCyan(equ);
			break;
		case 2:
			yellowToBlue(equ);
			break;
		case 3:
			redToBlue(equ);
			break;
		case 4:
			yellowToRed(equ);
			break;
		case 5:
			lots2(equ);
			break;
		case 6:
			lots2(equ);
			break;
		}
	}	
	
	/**
	 * Clamps each channel to 0..1; the plain and modulo palettes do not call it.
	 */
	public void adjust(){
		if(blue < 0.f) blue = 0.f;
		if(red < 0.f) red = 0.f;
		if(green < 0.f) green = 0.f;
		if(blue > 1.f) blue = 1.f;
		if(red > 1.f) red = 1.f;
		if(green > 1.f) green = 1.f;
		
	}

	/**
	 * pulseColors2 with step bound 0.005 moves the factors first. Blue then complements the red
	 * just computed.
	 */
	public void complementaryConstrasts(int equ){
		pulseColors2(0.005f);
		red = 0.0f + redFactor * 1.0f * (normalizers[equ] * rms[equ]);
		blue = 0.0f + blueFactor * (1.0f-red);
		green = 0.0f + greenFactor * 1.0f * normalizers[equ] * rms[equ];
		adjust();
	}
	
	/**
	 * Same as complementaryConstrasts, but blue complements green.
	 */
	public void complementaryConstrastsG(int equ){
		pulseColors2(0.005f);
		red = 0.0f + redFactor * 1.0f * (normalizers[equ] * rms[equ]);
		green = 0.0f + greenFactor * 1.0f * normalizers[equ] * rms[equ];
		blue = 0.0f + blueFactor * (1.0f-green);
		adjust();
	}
	
	/**
	 * Blue follows the level through redFactor; red and green are equal, both the
	 * blueFactor-scaled complement of blue.
	 */
	public void complementaryConstrastsGreenB(int equ){
		pulseColors2(0.005f);
		blue = 0.0f + redFactor * 1.0f * (normalizers[equ] * rms[equ]);
		red = blueFactor * (1.0f-blue);
		green = blueFactor * (1.0f-blue);
		adjust();
	}
	
	/**
	 * Green follows the level; red and blue take its blueFactor-scaled complement.
	 */
	public void cc(int equ){
		pulseColors2(0.005f);
		green = 0.0f + redFactor * 1.0f * (normalizers[equ] * rms[equ]);
		red = blueFactor * (1.0f-green);
		blue = blueFactor * (1.0f-green);
		adjust();
	}
	
	/**
	 * Red and blue both track the level, and green complements red.
	 */
	public void ambient_complementaryConstrastsGreenR(int equ){
		pulseColors2(0.005f);
		red = 0.0f + redFactor * 1.0f * (normalizers[equ] * rms[equ]);
		blue = 0.0f + blueFactor * 1.0f * normalizers[equ] * rms[equ];
		green = blueFactor * (1.0f-red);
		adjust();
	}
	
	/**
	 * All three channels track the level, differing only by their pulsing factors.
	 */
	public void niceAndSmooth(int equ){
		pulseColors2(0.005f);
		red = 0.0f + redFactor * 1.0f * (normalizers[equ] * rms[equ]);
		blue = 0.0f + blueFactor * 1.0f * normalizers[equ] * rms[equ];
		green = 0.0f + greenFactor * 1.0f * normalizers[equ] * rms[equ];
		adjust();
	}
	
	/**
	 * Uses the same channel formulas as niceAndSmooth, but its factors change only on rare random
	 * jumps from pulseColors3.
	 */
	public void mystikal(int equ){
		pulseColors3();
		red = 0.0f + redFactor * 1.0f * (normalizers[equ] * rms[equ]);
		blue = 0.0f + blueFactor * 1.0f * normalizers[equ] * rms[equ];
		green = 0.0f + greenFactor * 1.0f * normalizers[equ] * rms[equ];
		adjust();
	}
	
	/**
	 * Each factor moves by its own random step toward a random upper bound below 2, and reverses
	 * there with a fresh step and bound. It then falls to a lower bound of max divided by 2 +
	 * Intervall(0, 90)/10 and reverses again. The integer division gives whole divisors; for
	 * example, a value of 57 gives 2 + 5 = 7 and a bound of maxR / 7. A factor can overshoot a
	 * bound by up to one step, since the test comes before the move.
	 */
	public void pulseColors2(float incValue){
		// The first call, and any call after randomizePulses is set true again, draws all nine
		// parameters at once.
		if(randomizePulses){
			colIncrR1 = rand.nextFloat() * incValue;
			colIncrg1 = rand.nextFloat() * incValue;
			colIncrb1 = rand.nextFloat() * incValue;
			maxR = rand.nextFloat() * 2.0f;
			maxG = rand.nextFloat() * 2.0f;
			maxB = rand.nextFloat() * 2.0f;
			float rDive = 2 + RandomLibrary.Intervall(rand, 0, 90)/10;
			float gDive = 2 + RandomLibrary.Intervall(rand, 0, 90)/10;
			float bDive = 2 + RandomLibrary.Intervall(rand, 0, 90)/10;
			miniR = maxR / rDive;
			miniG = maxG / gDive;
			miniB = maxB / bDive;
			randomizePulses = false;
		}
		if(dirR1){
			if(redFactor < maxR)
				redFactor += colIncrR1;
			else{
				colIncrR1 = rand.nextFloat() * incValue;
				maxR = rand.nextFloat() * 2.0f;
				dirR1 = false;
			}
		}
		else{
			if(redFactor > miniR)
				redFactor -= colIncrR1;
			else{
				// At the lower bound only the bound is redrawn; the step from the last upper turn
				// is kept.
				float rDive = 2 + RandomLibrary.Intervall(rand, 0, 90)/10;
				miniR = maxR / rDive;
				dirR1 = true;
			}
		}
		if(dirG1){
			if(greenFactor < maxG)
				greenFactor += colIncrg1;
			else{
				colIncrg1 = rand.nextFloat() * incValue;
				maxG = rand.nextFloat() * 2.0f;
				dirG1 = false;
			}
		}
		else{
			if(greenFactor > miniG)
				greenFactor -= colIncrg1;
			else{
				float gDive = 2 + RandomLibrary.Intervall(rand, 0, 90)/10;
				miniG = maxG / gDive;
				dirG1 = true;
			}
		}
		if(dirB1){
			if(blueFactor < maxB)
				blueFactor += colIncrb1;
			else{
				colIncrb1 = incValue * rand.nextFloat();
				maxB = rand.nextFloat() * 2.0f;
				dirB1 = false;
			}
		}
		else{
			if(blueFactor > miniB)
				blueFactor -= colIncrb1;
			else{
				float bDive = 2 + RandomLibrary.Intervall(rand, 0, 90)/10;
				miniB = maxB / bDive;
				dirB1 = true;
			}
		}
	}
	
	/**
	 * Each factor has a 0.0002 chance per call to jump to a new random value below 2, about one
	 * jump per 5000 calls per channel; otherwise the factors stay put.
	 */
	public void pulseColors3(){
		if(rand.nextFloat() < 0.0002f)
			redFactor = rand.nextFloat() * 2.0f;
		if(rand.nextFloat() < 0.0002f)
			greenFactor = rand.nextFloat() * 2.0f;
		if(rand.nextFloat() < 0.0002f)
			blueFactor = rand.nextFloat() * 2.0f;
	}
	
	/**
	 * Moves each factor by its step times 0.018 between the given bounds, flipping direction once
	 * a bound is reached or passed; the call that flips does not move. Example: step 0.59 gives
	 * 0.01062 per call, so rising from 0 to 2 takes 189 calls. It shares the direction flags with
	 * pulseColors2, so alternating between the two families continues from each other's state.
	 */
	public void changeColorsSlowly(float rStep, float gStep, float bStep, float rMax, float rMin, float gMax, float gMin, float bMax, float bMin){
		rStep *= 0.018f; gStep *= 0.018f; bStep *= 0.018f;
		if(dirR1){
			if(redFactor < rMax)
				redFactor += rStep;
			else dirR1 = false;
		}
		else{
			if(redFactor > rMin)
				redFactor -= rStep;
			else dirR1 = true;
		}
		if(dirG1){
			if(greenFactor < gMax)
				greenFactor += gStep;
			else dirG1 = false;
		}
		else{
			if(greenFactor > gMin)
				greenFactor -= gStep;
			else dirG1 = true;
		}
		if(dirB1){
			if(blueFactor < bMax)
				blueFactor += bStep;
			else dirB1 = false;
		}
		else{
			if(blueFactor > bMin)
				blueFactor -= bStep;
			else dirB1 = true;
		}
	}
	
	/**
	 * Draws largenumb single points at vertex indices 0 to largenumb-1, one glDrawArrays each, and
	 * sets the colour uniform before each point. It must run on the thread holding the GL context,
	 * after rms has been filled. With 5 bands, points 0 to 6 use bands 0,1,2,3,4,0,1 and zentrum
	 * values 1,2,3,4,0,1,2.
	 */
	public void paintStarCluster_if_pic(float maxScale, int largenumb, int mode, int equ, boolean emptyspace, int uColor, GL2VisualAlien glrenderer){
		int far = 0, zentrum = 0;
		for(int i=0;i<largenumb;i++){
			// For a mode with no branch the colour is not recomputed, so all points keep the
			// colour left from before the call.
			if(mode == -1)
				changingMusicColors(far, equ);
			else if(mode == 61)
				redToBlue(far);
			else if(mode == 63)
				greenToRed(far);
			else if(mode == 64)
				lots2(far);
			else if(mode == 55)
				yellowToBlue(far);
			else if(mode == 56)
				greenToPurple(far);
			else if(mode == 57)
				lots(far);
			else if(mode == 58)
				yellowToRed(far);
			else if(mode == 93)
				slowlyBlueYellowAndGreen(far);
			else if(mode == 94)
				slowlyGreenAndRed(far);
			else if(mode == 95)
				slowlyLightGreenAndRed(far);
			else if(mode == 96)
				bestOf(far);
			else if(mode == 97)
				purpleAndGreen(far);
			else if(mode == 98)
				orangeBlueAndCyan(far);
			else if(mode == 99)
				slowlyRandoms(far);
			else if(mode == 102)
				complementaryConstrasts(far);
			else if(mode == 103)
				niceAndSmooth(far);
			else if(mode == 104)
				mystikal(far);
			else if(mode == 105)
				complementaryConstrastsG(far);
			else if(mode == 106)
				complementaryConstrastsGreenB(far);
			else if(mode == 107)
				ambient_complementaryConstrastsGreenR(far);
			else if(mode == 108)
				cc(far);
			else if(mode == 113)
				lots3(far);
			else if(mode == 114)
				lots4(far);
			else if(mode == 115)
				alienAmbience(far);
			else if(mode == 116)
				alienRainbow(far);
			else if(mode == 117)
				streamingCandy(far);
			else if(mode == 120)
				alienRasta(far);
		
			// far advances after the palette call, so point i reads band i modulo equalizerSteps.
			far = (far + 1) % equalizerSteps;
			// The fourth component is maxScale, the same for every point.
			GLES20.glUniform4f(uColor, red, green, blue, maxScale);
			zentrum = (zentrum + 1) % 5;
			// The cast needs glrenderer to be a Trance5D whenever emptyspace is set and starType
			// is 1001, 1002 or 1003.
			if(emptyspace){
				if(SettingsHandlerMM.starType == 1001)
					((Trance5D)glrenderer).starCombinations(zentrum);
				else if(SettingsHandlerMM.starType == 1002)
					((Trance5D)glrenderer).auras(zentrum);
				else if(SettingsHandlerMM.starType == 1003)
					((Trance5D)glrenderer).differentItems(zentrum);	
			}
			GLES20.glDrawArrays(GLES20.GL_POINTS, i, 1);
		}
	}
	
	/**
	 * Microphone counterpart of renderBaseMidTreble. Its 5-band layout is the same except that the
	 * first band starts at bin 1, and its 25-band split is narrower and ends at bin 119. It
	 * neither advances rcounter nor calls checkForChange, so microphone input does not by itself
	 * set change. Other band counts leave rms untouched.
	 */
	public void micBaseMidTreble(final double data[]){
		if(equalizerSteps == 5){
			rms[0] = (float)magnitudeInPartOfSpectrumMic(data, 1,2);
			rms[1] = (float)magnitudeInPartOfSpectrumMic(data, 3,9);
			rms[2] = (float)magnitudeInPartOfSpectrumMic(data, 10,49);
			rms[3] = (float)magnitudeInPartOfSpectrumMic(data, 50,119);
			rms[4] = (float)magnitudeInPartOfSpectrumMic(data, 120,484);
		}
		else if(equalizerSteps == 25){
			// The 25 bands need 240 doubles, while the 5-band layout needs 970.
			rms[0] = (float)magnitudeInPartOfSpectrumMic(data, 0,0);
			rms[1] = rms[0]; 
			rms[2] = (float)magnitudeInPartOfSpectrumMic(data, 1,1);
			rms[3] = rms[2]; 
			rms[4] = (float)magnitudeInPartOfSpectrumMic(data, 2,2);
			rms[5] = (float)magnitudeInPartOfSpectrumMic(data, 3,3);
			rms[6] = (float)magnitudeInPartOfSpectrumMic(data, 4,4);
			rms[7] = (float)magnitudeInPartOfSpectrumMic(data, 5,5);
			rms[8] = (float)magnitudeInPartOfSpectrumMic(data, 6,7);
			rms[9] = (float)magnitudeInPartOfSpectrumMic(data, 8,9);
			rms[10] = (float)magnitudeInPartOfSpectrumMic(data, 10,13);
			rms[11] = (float)magnitudeInPartOfSpectrumMic(data, 14,18);
			rms[12] = (float)magnitudeInPartOfSpectrumMic(data, 19,24);
			rms[13] = (float)magnitudeInPartOfSpectrumMic(data, 25,30);
			rms[14] = (float)magnitudeInPartOfSpectrumMic(data, 31,36);
			rms[15] = (float)magnitudeInPartOfSpectrumMic(data, 37,42);
			rms[16] = (float)magnitudeInPartOfSpectrumMic(data, 43,49);
			rms[17] = (float)magnitudeInPartOfSpectrumMic(data, 50,57);
			rms[18] = (float)magnitudeInPartOfSpectrumMic(data, 58,65);
			rms[19] = (float)magnitudeInPartOfSpectrumMic(data, 66,73);
			rms[20] = (float)magnitudeInPartOfSpectrumMic(data, 74,82);
			rms[21] = (float)magnitudeInPartOfSpectrumMic(data, 83,91);
			rms[22] = (float)magnitudeInPartOfSpectrumMic(data, 92,100);
			rms[23] = (float)magnitudeInPartOfSpectrumMic(data, 101,109);
			rms[24] = (float)magnitudeInPartOfSpectrumMic(data, 110,119);
		}
	}

	/**
	 * Applies the same interleaved sum of squares and square root as magnitudeInPartOfSpectrum, on
	 * doubles; a null array or silent band returns 0.7.
	 */
	public double magnitudeInPartOfSpectrumMic(double[] data, int firstBin, int lastBin){
		double result = 0;
		if(data != null){
			for(int i = firstBin ; i <= lastBin ; i++)
				result += (data[2 * i] * data[2 * i] + data[(2 * i) + 1] * data[(2 * i) + 1]);
		}

		// The root is rounded to float precision before being stored back in the double.
		result = (float)Math.sqrt(result);
		if(result == 0)
			result = 0.7f;  
		return result;
	}

}
