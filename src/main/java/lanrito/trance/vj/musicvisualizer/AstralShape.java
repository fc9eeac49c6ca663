/*
 * Fills two caller-supplied float arrays with fixed per-vertex patterns: texels with repeating
 * blocks of coordinate values, and colors with a grid of RGBA entries. Each texel method
 * overwrites texels in blocks of stride*5 floats, starting a new block while the loop index is
 * below a bound derived from N. Each color method walks a rows by cols grid in row-major order and
 * writes four floats per vertex: three channels copied from its color arguments, then the shared
 * alfa. alfa is the only state carried between calls: createColors_0 and createColors_2 set it to
 * 0, createColors_1 to 1 and createColors_4 to 0xFF, while every other color method writes
 * whatever value was last left there, starting from 0xFF. No method allocates anything, so N,
 * texels and colors must be set before the matching methods run.
 */
package lanrito.trance.vj.musicvisualizer;

/*
 * Class representing color/texture attributes of a shape.
 */
public class AstralShape {
	
    /**
     * Read only by the texel methods, whose loops run against N*2 (or N*2 - 80 in the RowsWith
     * variants). The color methods take their size from rows and cols instead. Nothing in the
     * class assigns it. With N at 0 or below, no texel pass runs at all.
     */
    int N;
    /**
     * Int alpha stored into the fourth float of each color vertex. Widening to float turns the
     * initial 0xFF into 255.0f and 1 into 1.0f. The same grid therefore gets very different alpha
     * values depending on which setting method ran last.
     */
    int alfa = 0xFF;
    /**
     * Four floats per grid vertex in row-major order: three channels, then alfa. The caller must
     * size it to at least rows*cols*4 for the grid passed in; a 10 by 8 grid needs 320 floats.
     * Only indices 0 to 2 of each color argument are read, so those arrays need three floats and
     * any further entries have no effect.
     */
    float[] colors;
    /**
     * Overwritten in fixed blocks by the texel methods. Within a block, the even offsets vary from
     * pair to pair, while the odd offsets hold one value across each band of 20 pairs (10 pairs in
     * the smallest block). It must be long enough for the last block a method reaches, which can
     * be more than N*2; see the loop comments.
     */
    float[] texels;
    
    /**
     * Writes identical 80-float blocks of 40 pairs. The even entries alternate 0 and 1 on every
     * pair. The odd entries are 0 for the first 20 pairs and 1 for the last 20, so the block holds
     * two bands that each flip between 0 and 1.
     */
    public void createTexels20() {
    	// stride only sets the step. Every index adds 0*stride, which is zero, so the offsets are
    	// the literal numbers. stride*5 = 80 equals the floats written per pass, so passes tile
    	// the array with no gap and no overlap.
    	int stride = 4*4;
    	// The bound tests only where a pass starts, so a pass can write past N*2. With N = 50, N*2
    	// is 100: passes start at 0 and 80 and write through index 159. texels therefore needs N*2
    	// rounded up to a multiple of 80.
    	for (int i = 0; i < N*2; i +=stride*5) {  
    		// First band, offsets 0 to 39: the odd entries stay 0 while the even entries go 0, 1,
    		// 0, 1.
    		texels[i+0*stride+0] = 0.0f;
    		texels[i+0*stride+1] = 0.0f;  		
    		texels[i+0*stride+2] = 1.0f;
    		texels[i+0*stride+3] = 0.0f;
    		texels[i+0*stride+4] = 0.0f;
    		texels[i+0*stride+5] = 0.0f;  		
    		texels[i+0*stride+6] = 1.0f;
    		texels[i+0*stride+7] = 0.0f;
    		
    		texels[i+0*stride+8] = 0.0f;
    		texels[i+0*stride+9] = 0.0f;  		
    		texels[i+0*stride+10] = 1.0f;
    		texels[i+0*stride+11] = 0.0f;  		
    		texels[i+0*stride+12] = 0.0f;
    		texels[i+0*stride+13] = 0.0f;  		
    		texels[i+0*stride+14] = 1.0f;
    		texels[i+0*stride+15] = 0.0f;
    		
    		texels[i+0*stride+16] = 0.0f;
    		texels[i+0*stride+17] = 0.0f;  		
    		texels[i+0*stride+18] = 1.0f;
    		texels[i+0*stride+19] = 0.0f;  		
    		texels[i+0*stride+20] = 0.0f;
    		texels[i+0*stride+21] = 0.0f;  		
    		texels[i+0*stride+22] = 1.0f;
    		texels[i+0*stride+23] = 0.0f;
    		
    		texels[i+0*stride+24] = 0.0f;
    		texels[i+0*stride+25] = 0.0f;  		
    		texels[i+0*stride+26] = 1.0f;
    		texels[i+0*stride+27] = 0.0f; 
    		texels[i+0*stride+28] = 0.0f;
    		texels[i+0*stride+29] = 0.0f;  		
    		texels[i+0*stride+30] = 1.0f;
    		texels[i+0*stride+31] = 0.0f;
    		
    		texels[i+0*stride+32] = 0.0f;
    		texels[i+0*stride+33] = 0.0f;  		
    		texels[i+0*stride+34] = 1.0f;
    		texels[i+0*stride+35] = 0.0f;  		
    		texels[i+0*stride+36] = 0.0f;
    		texels[i+0*stride+37] = 0.0f;  		
    		texels[i+0*stride+38] = 1.0f;
    		texels[i+0*stride+39] = 0.0f;
    		
    		// From offset 40 the odd entries switch to 1, while the even entries keep alternating
    		// 0 and 1. This is the second band of 20 pairs.
    		texels[i+0*stride+40] = 0.0f;
    		texels[i+0*stride+41] = 1.0f;  		
    		texels[i+0*stride+42] = 1.0f;
    		texels[i+0*stride+43] = 1.0f;  		
    		texels[i+0*stride+44] = 0.0f;
    		texels[i+0*stride+45] = 1.0f;  		
    		texels[i+0*stride+46] = 1.0f;
    		texels[i+0*stride+47] = 1.0f;
    		
    		texels[i+0*stride+48] = 0.0f;
    		texels[i+0*stride+49] = 1.0f;  		
    		texels[i+0*stride+50] = 1.0f;
    		texels[i+0*stride+51] = 1.0f;  		
    		texels[i+0*stride+52] = 0.0f;
    		texels[i+0*stride+53] = 1.0f;  		
    		texels[i+0*stride+54] = 1.0f;
    		texels[i+0*stride+55] = 1.0f;
    		
    		texels[i+0*stride+56] = 0.0f;
    		texels[i+0*stride+57] = 1.0f;  		
    		texels[i+0*stride+58] = 1.0f;
    		texels[i+0*stride+59] = 1.0f;  		
    		texels[i+0*stride+60] = 0.0f;
    		texels[i+0*stride+61] = 1.0f;  		
    		texels[i+0*stride+62] = 1.0f;
    		texels[i+0*stride+63] = 1.0f;
    		
    		texels[i+0*stride+64] = 0.0f;
    		texels[i+0*stride+65] = 1.0f;  		
    		texels[i+0*stride+66] = 1.0f;
    		texels[i+0*stride+67] = 1.0f;  		
    		texels[i+0*stride+68] = 0.0f;
    		texels[i+0*stride+69] = 1.0f;  		
    		texels[i+0*stride+70] = 1.0f;
    		texels[i+0*stride+71] = 1.0f;
    		
    		texels[i+0*stride+72] = 0.0f;
    		texels[i+0*stride+73] = 1.0f;  		
    		texels[i+0*stride+74] = 1.0f;
    		texels[i+0*stride+75] = 1.0f;  		
    		texels[i+0*stride+76] = 0.0f;
    		texels[i+0*stride+77] = 1.0f;  		
    		texels[i+0*stride+78] = 1.0f;
    		texels[i+0*stride+79] = 1.0f;
    	}
    }
    
    /**
     * Uses the same 80-float block and loop as createTexels20, but the even entries cycle 0, 0.5,
     * 1, 0.5 with a period of four pairs. A band of 20 pairs runs through that cycle five times.
     * The odd entries are 0 below offset 40 and 1 from offset 40 up.
     */
    public void createBigTexels20() {
    	int stride = 4*4;
    	// Passes start at multiples of 80 while the start is below N*2, and each writes a full
    	// block. For N*2 = 200 the starts are 0, 80 and 160, so texels needs 240 floats.
    	for (int i = 0; i < N*2; i +=stride*5) {  
    		texels[i+0*stride+0] = 0.0f;
    		texels[i+0*stride+1] = 0.0f;  		
    		texels[i+0*stride+2] = 0.5f;
    		texels[i+0*stride+3] = 0.0f;
    		texels[i+0*stride+4] = 1.0f;
    		texels[i+0*stride+5] = 0.0f;  		
    		texels[i+0*stride+6] = 0.5f;
    		texels[i+0*stride+7] = 0.0f;
    		
    		texels[i+0*stride+8] = 0.0f;
    		texels[i+0*stride+9] = 0.0f;  		
    		texels[i+0*stride+10] = 0.5f;
    		texels[i+0*stride+11] = 0.0f;  		
    		texels[i+0*stride+12] = 1.0f;
    		texels[i+0*stride+13] = 0.0f;  		
    		texels[i+0*stride+14] = 0.5f;
    		texels[i+0*stride+15] = 0.0f;
    		
    		texels[i+0*stride+16] = 0.0f;
    		texels[i+0*stride+17] = 0.0f;  		
    		texels[i+0*stride+18] = 0.5f;
    		texels[i+0*stride+19] = 0.0f;  		
    		texels[i+0*stride+20] = 1.0f;
    		texels[i+0*stride+21] = 0.0f;  		
    		texels[i+0*stride+22] = 0.5f;
    		texels[i+0*stride+23] = 0.0f;
    		
    		texels[i+0*stride+24] = 0.0f;
    		texels[i+0*stride+25] = 0.0f;  		
    		texels[i+0*stride+26] = 0.5f;
    		texels[i+0*stride+27] = 0.0f; 
    		texels[i+0*stride+28] = 1.0f;
    		texels[i+0*stride+29] = 0.0f;  		
    		texels[i+0*stride+30] = 0.5f;
    		texels[i+0*stride+31] = 0.0f;
    		
    		texels[i+0*stride+32] = 0.0f;
    		texels[i+0*stride+33] = 0.0f;  		
    		texels[i+0*stride+34] = 0.5f;
    		texels[i+0*stride+35] = 0.0f;  		
    		texels[i+0*stride+36] = 1.0f;
    		texels[i+0*stride+37] = 0.0f;  		
    		texels[i+0*stride+38] = 0.5f;
    		texels[i+0*stride+39] = 0.0f;
    		
    		// Second band. The even cycle restarts at 0 here because 40 floats is exactly five
    		// cycles of four pairs. The odd entries become 1.
    		texels[i+0*stride+40] = 0.0f;
    		texels[i+0*stride+41] = 1.0f;  		
    		texels[i+0*stride+42] = 0.5f;
    		texels[i+0*stride+43] = 1.0f;  		
    		texels[i+0*stride+44] = 1.0f;
    		texels[i+0*stride+45] = 1.0f;  		
    		texels[i+0*stride+46] = 0.5f;
    		texels[i+0*stride+47] = 1.0f;
    		
    		texels[i+0*stride+48] = 0.0f;
    		texels[i+0*stride+49] = 1.0f;  		
    		texels[i+0*stride+50] = 0.5f;
    		texels[i+0*stride+51] = 1.0f;  		
    		texels[i+0*stride+52] = 1.0f;
    		texels[i+0*stride+53] = 1.0f;  		
    		texels[i+0*stride+54] = 0.5f;
    		texels[i+0*stride+55] = 1.0f;
    		
    		texels[i+0*stride+56] = 0.0f;
    		texels[i+0*stride+57] = 1.0f;  		
    		texels[i+0*stride+58] = 0.5f;
    		texels[i+0*stride+59] = 1.0f;  		
    		texels[i+0*stride+60] = 1.0f;
    		texels[i+0*stride+61] = 1.0f;  		
    		texels[i+0*stride+62] = 0.5f;
    		texels[i+0*stride+63] = 1.0f;
    		
    		texels[i+0*stride+64] = 0.0f;
    		texels[i+0*stride+65] = 1.0f;  		
    		texels[i+0*stride+66] = 0.5f;
    		texels[i+0*stride+67] = 1.0f;  		
    		texels[i+0*stride+68] = 1.0f;
    		texels[i+0*stride+69] = 1.0f;  		
    		texels[i+0*stride+70] = 0.5f;
    		texels[i+0*stride+71] = 1.0f;
    		
    		texels[i+0*stride+72] = 0.0f;
    		texels[i+0*stride+73] = 1.0f;  		
    		texels[i+0*stride+74] = 0.5f;
    		texels[i+0*stride+75] = 1.0f;  		
    		texels[i+0*stride+76] = 1.0f;
    		texels[i+0*stride+77] = 1.0f;  		
    		texels[i+0*stride+78] = 0.5f;
    		texels[i+0*stride+79] = 1.0f;
    	}
    }
    
    /**
     * Writes three bands of 20 pairs in a 120-float block. The even entries cycle 0, 0.5, 1, 0.5
     * in every band. The odd entries are 0, then 0.5, then 1, so across the bands the second value
     * steps in halves from 0 to 1.
     */
    public void createTexels20_3() {
    	// 4*6 = 24, so the step stride*5 = 120 matches the 120 floats written per pass. The index
    	// still adds 0*stride, so the offsets are literal.
    	int stride = 4*6;
    	// texels needs N*2 rounded up to a multiple of 120. For N = 100, N*2 is 200: passes start
    	// at 0 and 120 and write through index 239.
    	for (int i = 0; i < N*2; i +=stride*5) {  
    		texels[i+0*stride+0] = 0.0f;
    		texels[i+0*stride+1] = 0.0f;  		
    		texels[i+0*stride+2] = 0.5f;
    		texels[i+0*stride+3] = 0.0f;
    		texels[i+0*stride+4] = 1.0f;
    		texels[i+0*stride+5] = 0.0f;  		
    		texels[i+0*stride+6] = 0.5f;
    		texels[i+0*stride+7] = 0.0f;
    		
    		texels[i+0*stride+8] = 0.0f;
    		texels[i+0*stride+9] = 0.0f;  		
    		texels[i+0*stride+10] = 0.5f;
    		texels[i+0*stride+11] = 0.0f;  		
    		texels[i+0*stride+12] = 1.0f;
    		texels[i+0*stride+13] = 0.0f;  		
    		texels[i+0*stride+14] = 0.5f;
    		texels[i+0*stride+15] = 0.0f;
    		
    		texels[i+0*stride+16] = 0.0f;
    		texels[i+0*stride+17] = 0.0f;  		
    		texels[i+0*stride+18] = 0.5f;
    		texels[i+0*stride+19] = 0.0f;  		
    		texels[i+0*stride+20] = 1.0f;
    		texels[i+0*stride+21] = 0.0f;  		
    		texels[i+0*stride+22] = 0.5f;
    		texels[i+0*stride+23] = 0.0f;
    		
    		texels[i+0*stride+24] = 0.0f;
    		texels[i+0*stride+25] = 0.0f;  		
    		texels[i+0*stride+26] = 0.5f;
    		texels[i+0*stride+27] = 0.0f; 
    		texels[i+0*stride+28] = 1.0f;
    		texels[i+0*stride+29] = 0.0f;  		
    		texels[i+0*stride+30] = 0.5f;
    		texels[i+0*stride+31] = 0.0f;
    		
    		texels[i+0*stride+32] = 0.0f;
    		texels[i+0*stride+33] = 0.0f;  		
    		texels[i+0*stride+34] = 0.5f;
    		texels[i+0*stride+35] = 0.0f;  		
    		texels[i+0*stride+36] = 1.0f;
    		texels[i+0*stride+37] = 0.0f;  		
    		texels[i+0*stride+38] = 0.5f;
    		texels[i+0*stride+39] = 0.0f;
    		
    		// Middle band, offsets 40 to 79: the odd entries are 0.5, and the even cycle restarts
    		// at 0.
    		texels[i+0*stride+40] = 0.0f;
    		texels[i+0*stride+41] = 0.5f;  		
    		texels[i+0*stride+42] = 0.5f;
    		texels[i+0*stride+43] = 0.5f;  		
    		texels[i+0*stride+44] = 1.0f;
    		texels[i+0*stride+45] = 0.5f;  		
    		texels[i+0*stride+46] = 0.5f;
    		texels[i+0*stride+47] = 0.5f;
    		
    		texels[i+0*stride+48] = 0.0f;
    		texels[i+0*stride+49] = 0.5f;  		
    		texels[i+0*stride+50] = 0.5f;
    		texels[i+0*stride+51] = 0.5f;  		
    		texels[i+0*stride+52] = 1.0f;
    		texels[i+0*stride+53] = 0.5f;  		
    		texels[i+0*stride+54] = 0.5f;
    		texels[i+0*stride+55] = 0.5f;
    		
    		texels[i+0*stride+56] = 0.0f;
    		texels[i+0*stride+57] = 0.5f;  		
    		texels[i+0*stride+58] = 0.5f;
    		texels[i+0*stride+59] = 0.5f;  		
    		texels[i+0*stride+60] = 1.0f;
    		texels[i+0*stride+61] = 0.5f;  		
    		texels[i+0*stride+62] = 0.5f;
    		texels[i+0*stride+63] = 0.5f;
    		
    		texels[i+0*stride+64] = 0.0f;
    		texels[i+0*stride+65] = 0.5f;  		
    		texels[i+0*stride+66] = 0.5f;
    		texels[i+0*stride+67] = 0.5f;  		
    		texels[i+0*stride+68] = 1.0f;
    		texels[i+0*stride+69] = 0.5f;  		
    		texels[i+0*stride+70] = 0.5f;
    		texels[i+0*stride+71] = 0.5f;
    		
    		texels[i+0*stride+72] = 0.0f;
    		texels[i+0*stride+73] = 0.5f;  		
    		texels[i+0*stride+74] = 0.5f;
    		texels[i+0*stride+75] = 0.5f;  		
    		texels[i+0*stride+76] = 1.0f;
    		texels[i+0*stride+77] = 0.5f;  		
    		texels[i+0*stride+78] = 0.5f;
    		texels[i+0*stride+79] = 0.5f;
    		
    		// Last band, offsets 80 to 119: the odd entries reach 1.0 while the even cycle repeats
    		// unchanged.
    		texels[i+0*stride+80] = 0.0f;
    		texels[i+0*stride+81] = 1.0f;  		
    		texels[i+0*stride+82] = 0.5f;
    		texels[i+0*stride+83] = 1.0f;  		
    		texels[i+0*stride+84] = 1.0f;
    		texels[i+0*stride+85] = 1.0f;  		
    		texels[i+0*stride+86] = 0.5f;
    		texels[i+0*stride+87] = 1.0f;
    		
    		texels[i+0*stride+88] = 0.0f;
    		texels[i+0*stride+89] = 1.0f;  		
    		texels[i+0*stride+90] = 0.5f;
    		texels[i+0*stride+91] = 1.0f;  		
    		texels[i+0*stride+92] = 1.0f;
    		texels[i+0*stride+93] = 1.0f;  		
    		texels[i+0*stride+94] = 0.5f;
    		texels[i+0*stride+95] = 1.0f;
    		
    		texels[i+0*stride+96] = 0.0f;
    		texels[i+0*stride+97] = 1.0f;  		
    		texels[i+0*stride+98] = 0.5f;
    		texels[i+0*stride+99] = 1.0f;  		
    		texels[i+0*stride+100] = 1.0f;
    		texels[i+0*stride+101] = 1.0f;  		
    		texels[i+0*stride+102] = 0.5f;
    		texels[i+0*stride+103] = 1.0f;
    		
    		texels[i+0*stride+104] = 0.0f;
    		texels[i+0*stride+105] = 1.0f;  		
    		texels[i+0*stride+106] = 0.5f;
    		texels[i+0*stride+107] = 1.0f;  		
    		texels[i+0*stride+108] = 1.0f;
    		texels[i+0*stride+109] = 1.0f;  		
    		texels[i+0*stride+110] = 0.5f;
    		texels[i+0*stride+111] = 1.0f;
    		
    		texels[i+0*stride+112] = 0.0f;
    		texels[i+0*stride+113] = 1.0f;  		
    		texels[i+0*stride+114] = 0.5f;
    		texels[i+0*stride+115] = 1.0f;  		
    		texels[i+0*stride+116] = 1.0f;
    		texels[i+0*stride+117] = 1.0f;  		
    		texels[i+0*stride+118] = 0.5f;
    		texels[i+0*stride+119] = 1.0f;  		
    	}
    }
    
    /**
     * Writes four bands of 20 pairs in a 160-float block. The even entries keep the 0, 0.5, 1, 0.5
     * cycle. The odd entries step through 0, 0.33, 0.67 and 1.0, so the four bands divide the 0 to
     * 1 range into rough thirds.
     */
    public void createTexels20_4() {
    	int stride = 4*8;
    	// A stride of 32 makes each pass advance 160 floats, the size of the block. A pass starts
    	// only while its start is below N*2, so texels needs N*2 rounded up to a multiple of 160.
    	// N = 100 gives N*2 = 200, starts at 0 and 160, and writes through index 319.
    	for (int i = 0; i < N*2; i +=stride*5) {  
    		texels[i+0*stride+0] = 0.0f;
    		texels[i+0*stride+1] = 0.0f;  		
    		texels[i+0*stride+2] = 0.5f;
    		texels[i+0*stride+3] = 0.0f;
    		texels[i+0*stride+4] = 1.0f;
    		texels[i+0*stride+5] = 0.0f;  		
    		texels[i+0*stride+6] = 0.5f;
    		texels[i+0*stride+7] = 0.0f;
    		
    		texels[i+0*stride+8] = 0.0f;
    		texels[i+0*stride+9] = 0.0f;  		
    		texels[i+0*stride+10] = 0.5f;
    		texels[i+0*stride+11] = 0.0f;  		
    		texels[i+0*stride+12] = 1.0f;
    		texels[i+0*stride+13] = 0.0f;  		
    		texels[i+0*stride+14] = 0.5f;
    		texels[i+0*stride+15] = 0.0f;
    		
    		texels[i+0*stride+16] = 0.0f;
    		texels[i+0*stride+17] = 0.0f;  		
    		texels[i+0*stride+18] = 0.5f;
    		texels[i+0*stride+19] = 0.0f;  		
    		texels[i+0*stride+20] = 1.0f;
    		texels[i+0*stride+21] = 0.0f;  		
    		texels[i+0*stride+22] = 0.5f;
    		texels[i+0*stride+23] = 0.0f;
    		
    		texels[i+0*stride+24] = 0.0f;
    		texels[i+0*stride+25] = 0.0f;  		
    		texels[i+0*stride+26] = 0.5f;
    		texels[i+0*stride+27] = 0.0f; 
    		texels[i+0*stride+28] = 1.0f;
    		texels[i+0*stride+29] = 0.0f;  		
    		texels[i+0*stride+30] = 0.5f;
    		texels[i+0*stride+31] = 0.0f;
    		
    		texels[i+0*stride+32] = 0.0f;
    		texels[i+0*stride+33] = 0.0f;  		
    		texels[i+0*stride+34] = 0.5f;
    		texels[i+0*stride+35] = 0.0f;  		
    		texels[i+0*stride+36] = 1.0f;
    		texels[i+0*stride+37] = 0.0f;  		
    		texels[i+0*stride+38] = 0.5f;
    		texels[i+0*stride+39] = 0.0f;
    		
    		// Second band: the odd entries are 0.33.
    		texels[i+0*stride+40] = 0.0f;
    		texels[i+0*stride+41] = 0.33f;  		
    		texels[i+0*stride+42] = 0.5f;
    		texels[i+0*stride+43] = 0.33f;  		
    		texels[i+0*stride+44] = 1.0f;
    		texels[i+0*stride+45] = 0.33f;  		
    		texels[i+0*stride+46] = 0.5f;
    		texels[i+0*stride+47] = 0.33f;
    		
    		texels[i+0*stride+48] = 0.0f;
    		texels[i+0*stride+49] = 0.33f;  		
    		texels[i+0*stride+50] = 0.5f;
    		texels[i+0*stride+51] = 0.33f;  		
    		texels[i+0*stride+52] = 1.0f;
    		texels[i+0*stride+53] = 0.33f;  		
    		texels[i+0*stride+54] = 0.5f;
    		texels[i+0*stride+55] = 0.33f;
    		
    		texels[i+0*stride+56] = 0.0f;
    		texels[i+0*stride+57] = 0.33f;  		
    		texels[i+0*stride+58] = 0.5f;
    		texels[i+0*stride+59] = 0.33f;  		
    		texels[i+0*stride+60] = 1.0f;
    		texels[i+0*stride+61] = 0.33f;  		
    		texels[i+0*stride+62] = 0.5f;
    		texels[i+0*stride+63] = 0.33f;
    		
    		texels[i+0*stride+64] = 0.0f;
    		texels[i+0*stride+65] = 0.33f;  		
    		texels[i+0*stride+66] = 0.5f;
    		texels[i+0*stride+67] = 0.33f;  		
    		texels[i+0*stride+68] = 1.0f;
    		texels[i+0*stride+69] = 0.33f;  		
    		texels[i+0*stride+70] = 0.5f;
    		texels[i+0*stride+71] = 0.33f;
    		
    		texels[i+0*stride+72] = 0.0f;
    		texels[i+0*stride+73] = 0.33f;  		
    		texels[i+0*stride+74] = 0.5f;
    		texels[i+0*stride+75] = 0.33f;  		
    		texels[i+0*stride+76] = 1.0f;
    		texels[i+0*stride+77] = 0.33f;  		
    		texels[i+0*stride+78] = 0.5f;
    		texels[i+0*stride+79] = 0.33f;
    		
    		// Third band: the odd entries are 0.67. With these literals the gaps between bands
    		// come out as 0.33, 0.34 and 0.33.
    		texels[i+0*stride+80] = 0.0f;
    		texels[i+0*stride+81] = 0.67f;  		
    		texels[i+0*stride+82] = 0.5f;
    		texels[i+0*stride+83] = 0.67f;  		
    		texels[i+0*stride+84] = 1.0f;
    		texels[i+0*stride+85] = 0.67f;  		
    		texels[i+0*stride+86] = 0.5f;
    		texels[i+0*stride+87] = 0.67f;
    		
    		texels[i+0*stride+88] = 0.0f;
    		texels[i+0*stride+89] = 0.67f;  		
    		texels[i+0*stride+90] = 0.5f;
    		texels[i+0*stride+91] = 0.67f;  		
    		texels[i+0*stride+92] = 1.0f;
    		texels[i+0*stride+93] = 0.67f;  		
    		texels[i+0*stride+94] = 0.5f;
    		texels[i+0*stride+95] = 0.67f;
    		
    		texels[i+0*stride+96] = 0.0f;
    		texels[i+0*stride+97] = 0.67f;  		
    		texels[i+0*stride+98] = 0.5f;
    		texels[i+0*stride+99] = 0.67f;  		
    		texels[i+0*stride+100] = 1.0f;
    		texels[i+0*stride+101] = 0.67f;  		
    		texels[i+0*stride+102] = 0.5f;
    		texels[i+0*stride+103] = 0.67f;
    		
    		texels[i+0*stride+104] = 0.0f;
    		texels[i+0*stride+105] = 0.67f;  		
    		texels[i+0*stride+106] = 0.5f;
    		texels[i+0*stride+107] = 0.67f;  		
    		texels[i+0*stride+108] = 1.0f;
    		texels[i+0*stride+109] = 0.67f;  		
    		texels[i+0*stride+110] = 0.5f;
    		texels[i+0*stride+111] = 0.67f;
    		
    		texels[i+0*stride+112] = 0.0f;
    		texels[i+0*stride+113] = 0.67f;  		
    		texels[i+0*stride+114] = 0.5f;
    		texels[i+0*stride+115] = 0.67f;  		
    		texels[i+0*stride+116] = 1.0f;
    		texels[i+0*stride+117] = 0.67f;  		
    		texels[i+0*stride+118] = 0.5f;
    		texels[i+0*stride+119] = 0.67f;  		
    		
    		// Fourth band, offsets 120 to 159: the odd entries are 1.0.
    		texels[i+0*stride+120] = 0.0f;
    		texels[i+0*stride+121] = 1.0f;
    		texels[i+0*stride+122] = 0.5f;
    		texels[i+0*stride+123] = 1.0f;
    		texels[i+0*stride+124] = 1.0f;
    		texels[i+0*stride+125] = 1.0f;
    		texels[i+0*stride+126] = 0.5f;
    		texels[i+0*stride+127] = 1.0f;
    		
    		texels[i+0*stride+128] = 0.0f;
    		texels[i+0*stride+129] = 1.0f;
    		texels[i+0*stride+130] = 0.5f;
    		texels[i+0*stride+131] = 1.0f;
    		texels[i+0*stride+132] = 1.0f;
    		texels[i+0*stride+133] = 1.0f;
    		texels[i+0*stride+134] = 0.5f;
    		texels[i+0*stride+135] = 1.0f;
    		
    		texels[i+0*stride+136] = 0.0f;
    		texels[i+0*stride+137] = 1.0f;
    		texels[i+0*stride+138] = 0.5f;
    		texels[i+0*stride+139] = 1.0f;
    		texels[i+0*stride+140] = 1.0f;
    		texels[i+0*stride+141] = 1.0f;
    		texels[i+0*stride+142] = 0.5f;
    		texels[i+0*stride+143] = 1.0f;
    		
    		texels[i+0*stride+144] = 0.0f;
    		texels[i+0*stride+145] = 1.0f;
    		texels[i+0*stride+146] = 0.5f;
    		texels[i+0*stride+147] = 1.0f;
    		texels[i+0*stride+148] = 1.0f;
    		texels[i+0*stride+149] = 1.0f;
    		texels[i+0*stride+150] = 0.5f;
    		texels[i+0*stride+151] = 1.0f;
    		
    		texels[i+0*stride+152] = 0.0f;
    		texels[i+0*stride+153] = 1.0f;
    		texels[i+0*stride+154] = 0.5f;
    		texels[i+0*stride+155] = 1.0f;
    		texels[i+0*stride+156] = 1.0f;
    		texels[i+0*stride+157] = 1.0f;
    		texels[i+0*stride+158] = 0.5f;
    		texels[i+0*stride+159] = 1.0f;
    	}
    }
    
    /**
     * Writes four bands of 20 pairs in a 160-float block. The odd entries go 0, 0.5, 1, then back
     * to 0.5, so the second value rises and falls. The even entries run a triangle wave, 0, 0.2,
     * 0.4, 0.6, 0.8, 1, 0.8, 0.6, 0.4, 0.2, which repeats every ten pairs, so each band holds it
     * twice.
     */
    public void createTexels20RowsWith4() {
    	int stride = 4*8;
    	// The bound is N*2 - 80 rather than N*2. With N*2 = 320 the bound is 240: passes at 0 and
    	// 160 run and write through index 319, and 320 stops the loop. For other sizes texels
    	// needs (N*2 - 80) rounded up to a multiple of 160. N*2 = 100 gives a bound of 20, one
    	// pass and 160 floats written. N*2 of 80 or less writes nothing.
    	for (int i = 0; i < N*2-80; i +=stride*5) {  
    		// Even offsets 0 to 38: the wave peaks at offsets 10 and 30 (1.0) and returns to 0 at
    		// offset 20. The odd offsets stay 0 in this band.
    		texels[i+0*stride+0] = 0.0f;
    		texels[i+0*stride+1] = 0.0f;  		
    		texels[i+0*stride+2] = 0.2f;
    		texels[i+0*stride+3] = 0.0f;
    		texels[i+0*stride+4] = 0.4f;
    		texels[i+0*stride+5] = 0.0f;  		
    		texels[i+0*stride+6] = 0.6f;
    		texels[i+0*stride+7] = 0.0f;
    		
    		texels[i+0*stride+8] = 0.8f;
    		texels[i+0*stride+9] = 0.0f;  		
    		texels[i+0*stride+10] = 1.0f;
    		texels[i+0*stride+11] = 0.0f;  		
    		texels[i+0*stride+12] = 0.8f;
    		texels[i+0*stride+13] = 0.0f;  		
    		texels[i+0*stride+14] = 0.6f;
    		texels[i+0*stride+15] = 0.0f;
    		
    		texels[i+0*stride+16] = 0.4f;
    		texels[i+0*stride+17] = 0.0f;  		
    		texels[i+0*stride+18] = 0.2f;
    		texels[i+0*stride+19] = 0.0f;  		
    		texels[i+0*stride+20] = 0.0f;
    		texels[i+0*stride+21] = 0.0f;  		
    		texels[i+0*stride+22] = 0.2f;
    		texels[i+0*stride+23] = 0.0f;
    		
    		texels[i+0*stride+24] = 0.4f;
    		texels[i+0*stride+25] = 0.0f;  		
    		texels[i+0*stride+26] = 0.6f;
    		texels[i+0*stride+27] = 0.0f; 
    		texels[i+0*stride+28] = 0.8f;
    		texels[i+0*stride+29] = 0.0f;  		
    		texels[i+0*stride+30] = 1.0f;
    		texels[i+0*stride+31] = 0.0f;
    		
    		texels[i+0*stride+32] = 0.8f;
    		texels[i+0*stride+33] = 0.0f;  		
    		texels[i+0*stride+34] = 0.6f;
    		texels[i+0*stride+35] = 0.0f;  		
    		texels[i+0*stride+36] = 0.4f;
    		texels[i+0*stride+37] = 0.0f;  		
    		texels[i+0*stride+38] = 0.2f;
    		texels[i+0*stride+39] = 0.0f;
    		
    		// Second band: the same wave, with the odd entries at 0.5.
    		texels[i+0*stride+40] = 0.0f;
    		texels[i+0*stride+41] = 0.5f;  		
    		texels[i+0*stride+42] = 0.2f;
    		texels[i+0*stride+43] = 0.5f;  		
    		texels[i+0*stride+44] = 0.4f;
    		texels[i+0*stride+45] = 0.5f;  		
    		texels[i+0*stride+46] = 0.6f;
    		texels[i+0*stride+47] = 0.5f;
    		
    		texels[i+0*stride+48] = 0.8f;
    		texels[i+0*stride+49] = 0.5f;  		
    		texels[i+0*stride+50] = 1.0f;
    		texels[i+0*stride+51] = 0.5f;  		
    		texels[i+0*stride+52] = 0.8f;
    		texels[i+0*stride+53] = 0.5f;  		
    		texels[i+0*stride+54] = 0.6f;
    		texels[i+0*stride+55] = 0.5f;
    		
    		texels[i+0*stride+56] = 0.4f;
    		texels[i+0*stride+57] = 0.5f;  		
    		texels[i+0*stride+58] = 0.2f;
    		texels[i+0*stride+59] = 0.5f;  		
    		texels[i+0*stride+60] = 0.0f;
    		texels[i+0*stride+61] = 0.5f;  		
    		texels[i+0*stride+62] = 0.2f;
    		texels[i+0*stride+63] = 0.5f;
    		
    		texels[i+0*stride+64] = 0.4f;
    		texels[i+0*stride+65] = 0.5f;  		
    		texels[i+0*stride+66] = 0.6f;
    		texels[i+0*stride+67] = 0.5f;  		
    		texels[i+0*stride+68] = 0.8f;
    		texels[i+0*stride+69] = 0.5f;  		
    		texels[i+0*stride+70] = 1.0f;
    		texels[i+0*stride+71] = 0.5f;
    		
    		texels[i+0*stride+72] = 0.8f;
    		texels[i+0*stride+73] = 0.5f;  		
    		texels[i+0*stride+74] = 0.6f;
    		texels[i+0*stride+75] = 0.5f;  		
    		texels[i+0*stride+76] = 0.4f;
    		texels[i+0*stride+77] = 0.5f;  		
    		texels[i+0*stride+78] = 0.2f;
    		texels[i+0*stride+79] = 0.5f;
    		
    		// Third band: the odd entries are 1.0, the top of the rise.
    		texels[i+0*stride+80] = 0.0f;
    		texels[i+0*stride+81] = 1.0f;  		
    		texels[i+0*stride+82] = 0.2f;
    		texels[i+0*stride+83] = 1.0f;  		
    		texels[i+0*stride+84] = 0.4f;
    		texels[i+0*stride+85] = 1.0f;  		
    		texels[i+0*stride+86] = 0.6f;
    		texels[i+0*stride+87] = 1.0f;
    		
    		texels[i+0*stride+88] = 0.8f;
    		texels[i+0*stride+89] = 1.0f;  		
    		texels[i+0*stride+90] = 1.0f;
    		texels[i+0*stride+91] = 1.0f;  		
    		texels[i+0*stride+92] = 0.8f;
    		texels[i+0*stride+93] = 1.0f;  		
    		texels[i+0*stride+94] = 0.6f;
    		texels[i+0*stride+95] = 1.0f;
    		
    		texels[i+0*stride+96] = 0.4f;
    		texels[i+0*stride+97] = 1.0f;  		
    		texels[i+0*stride+98] = 0.2f;
    		texels[i+0*stride+99] = 1.0f;  		
    		texels[i+0*stride+100] = 0.0f;
    		texels[i+0*stride+101] = 1.0f;  		
    		texels[i+0*stride+102] = 0.2f;
    		texels[i+0*stride+103] = 1.0f;
    		
    		texels[i+0*stride+104] = 0.4f;
    		texels[i+0*stride+105] = 1.0f;  		
    		texels[i+0*stride+106] = 0.6f;
    		texels[i+0*stride+107] = 1.0f;  		
    		texels[i+0*stride+108] = 0.8f;
    		texels[i+0*stride+109] = 1.0f;  		
    		texels[i+0*stride+110] = 1.0f;
    		texels[i+0*stride+111] = 1.0f;
    		
    		texels[i+0*stride+112] = 0.8f;
    		texels[i+0*stride+113] = 1.0f;  		
    		texels[i+0*stride+114] = 0.6f;
    		texels[i+0*stride+115] = 1.0f;  		
    		texels[i+0*stride+116] = 0.4f;
    		texels[i+0*stride+117] = 1.0f;  		
    		texels[i+0*stride+118] = 0.2f;
    		texels[i+0*stride+119] = 1.0f;  		
    		
    		// The fourth band drops back to 0.5. Consecutive blocks therefore read 0, 0.5, 1, 0.5
    		// and then 0 again at the next block start.
    		texels[i+0*stride+120] = 0.0f;
    		texels[i+0*stride+121] = 0.5f;
    		texels[i+0*stride+122] = 0.2f;
    		texels[i+0*stride+123] = 0.5f;
    		texels[i+0*stride+124] = 0.4f;
    		texels[i+0*stride+125] = 0.5f;
    		texels[i+0*stride+126] = 0.6f;
    		texels[i+0*stride+127] = 0.5f;
    		
    		texels[i+0*stride+128] = 0.8f;
    		texels[i+0*stride+129] = 0.5f;
    		texels[i+0*stride+130] = 1.0f;
    		texels[i+0*stride+131] = 0.5f;
    		texels[i+0*stride+132] = 0.8f;
    		texels[i+0*stride+133] = 0.5f;
    		texels[i+0*stride+134] = 0.6f;
    		texels[i+0*stride+135] = 0.5f;
    		
    		texels[i+0*stride+136] = 0.4f;
    		texels[i+0*stride+137] = 0.5f;
    		texels[i+0*stride+138] = 0.2f;
    		texels[i+0*stride+139] = 0.5f;
    		texels[i+0*stride+140] = 0.0f;
    		texels[i+0*stride+141] = 0.5f;
    		texels[i+0*stride+142] = 0.2f;
    		texels[i+0*stride+143] = 0.5f;
    		
    		texels[i+0*stride+144] = 0.4f;
    		texels[i+0*stride+145] = 0.5f;
    		texels[i+0*stride+146] = 0.6f;
    		texels[i+0*stride+147] = 0.5f;
    		texels[i+0*stride+148] = 0.8f;
    		texels[i+0*stride+149] = 0.5f;
    		texels[i+0*stride+150] = 1.0f;
    		texels[i+0*stride+151] = 0.5f;
    		
    		texels[i+0*stride+152] = 0.8f;
    		texels[i+0*stride+153] = 0.5f;
    		texels[i+0*stride+154] = 0.6f;
    		texels[i+0*stride+155] = 0.5f;
    		texels[i+0*stride+156] = 0.4f;
    		texels[i+0*stride+157] = 0.5f;
    		texels[i+0*stride+158] = 0.2f;
    		texels[i+0*stride+159] = 0.5f;
    	}
    }
    
    /**
     * Uses the same loop, block size and odd bands (0, 0.5, 1, 0.5) as createTexels20RowsWith4.
     * The even entries in each band join two triangle waves. First come eight pairs stepping in
     * quarters, 0 up to 1 and back down to 0.25. Then come twelve pairs stepping by 0.33 or 0.34:
     * 0, 0.33, 0.66, 1, 0.66, 0.33, twice over.
     */
    public void createTexels20RowsWith6() {
    	int stride = 4*8;
    	// The bound is N*2 - 80, as in the other RowsWith methods. For N*2 = 480 the bound is 400:
    	// passes start at 0, 160 and 320, and the last writes through index 479.
    	for (int i = 0; i < N*2-80; i +=stride*5) {  
    		// The quarters wave covers offsets 0 to 14: 0, 0.25, 0.5, 0.75, 1, 0.75, 0.5, 0.25.
    		texels[i+0*stride+0] = 0.0f;
    		texels[i+0*stride+1] = 0.0f;  		
    		texels[i+0*stride+2] = 0.25f;
    		texels[i+0*stride+3] = 0.0f;
    		texels[i+0*stride+4] = 0.5f;
    		texels[i+0*stride+5] = 0.0f;  		
    		texels[i+0*stride+6] = 0.75f;
    		texels[i+0*stride+7] = 0.0f;
    		
    		texels[i+0*stride+8] = 1.0f;
    		texels[i+0*stride+9] = 0.0f;  		
    		texels[i+0*stride+10] = 0.75f;
    		texels[i+0*stride+11] = 0.0f;  		
    		texels[i+0*stride+12] = 0.5f;
    		texels[i+0*stride+13] = 0.0f;  		
    		texels[i+0*stride+14] = 0.25f;
    		texels[i+0*stride+15] = 0.0f;
    		
    		// Offset 16 starts the wave in thirds. The quarters wave ended at 0.25, so the join
    		// drops from 0.25 to 0 here.
    		texels[i+0*stride+16] = 0.0f;
    		texels[i+0*stride+17] = 0.0f;  		
    		texels[i+0*stride+18] = 0.33f;
    		texels[i+0*stride+19] = 0.0f;  		
    		texels[i+0*stride+20] = 0.66f;
    		texels[i+0*stride+21] = 0.0f;  		
    		texels[i+0*stride+22] = 1.0f;
    		texels[i+0*stride+23] = 0.0f;
    		
    		texels[i+0*stride+24] = 0.66f;
    		texels[i+0*stride+25] = 0.0f;  		
    		texels[i+0*stride+26] = 0.33f;
    		texels[i+0*stride+27] = 0.0f; 
    		texels[i+0*stride+28] = 0.0f;
    		texels[i+0*stride+29] = 0.0f;  		
    		texels[i+0*stride+30] = 0.33f;
    		texels[i+0*stride+31] = 0.0f;
    		
    		texels[i+0*stride+32] = 0.66f;
    		texels[i+0*stride+33] = 0.0f;  		
    		texels[i+0*stride+34] = 1.0f;
    		texels[i+0*stride+35] = 0.0f;  		
    		texels[i+0*stride+36] = 0.66f;
    		texels[i+0*stride+37] = 0.0f;  		
    		texels[i+0*stride+38] = 0.33f;
    		texels[i+0*stride+39] = 0.0f;
    		
    		// The second band repeats the quarters-then-thirds sequence with the odd entries at
    		// 0.5.
    		texels[i+0*stride+40] = 0.0f;
    		texels[i+0*stride+41] = 0.5f;  		
    		texels[i+0*stride+42] = 0.25f;
    		texels[i+0*stride+43] = 0.5f;  		
    		texels[i+0*stride+44] = 0.5f;
    		texels[i+0*stride+45] = 0.5f;  		
    		texels[i+0*stride+46] = 0.75f;
    		texels[i+0*stride+47] = 0.5f;
    		
    		texels[i+0*stride+48] = 1.0f;
    		texels[i+0*stride+49] = 0.5f;  		
    		texels[i+0*stride+50] = 0.75f;
    		texels[i+0*stride+51] = 0.5f;  		
    		texels[i+0*stride+52] = 0.5f;
    		texels[i+0*stride+53] = 0.5f;  		
    		texels[i+0*stride+54] = 0.25f;
    		texels[i+0*stride+55] = 0.5f;
    		
    		texels[i+0*stride+56] = 0.0f;
    		texels[i+0*stride+57] = 0.5f;  		
    		texels[i+0*stride+58] = 0.33f;
    		texels[i+0*stride+59] = 0.5f;  		
    		texels[i+0*stride+60] = 0.66f;
    		texels[i+0*stride+61] = 0.5f;  		
    		texels[i+0*stride+62] = 1.0f;
    		texels[i+0*stride+63] = 0.5f;
    		
    		texels[i+0*stride+64] = 0.66f;
    		texels[i+0*stride+65] = 0.5f;  		
    		texels[i+0*stride+66] = 0.33f;
    		texels[i+0*stride+67] = 0.5f;  		
    		texels[i+0*stride+68] = 0.0f;
    		texels[i+0*stride+69] = 0.5f;  		
    		texels[i+0*stride+70] = 0.33f;
    		texels[i+0*stride+71] = 0.5f;
    		
    		texels[i+0*stride+72] = 0.66f;
    		texels[i+0*stride+73] = 0.5f;  		
    		texels[i+0*stride+74] = 1.0f;
    		texels[i+0*stride+75] = 0.5f;  		
    		texels[i+0*stride+76] = 0.66f;
    		texels[i+0*stride+77] = 0.5f;  		
    		texels[i+0*stride+78] = 0.33f;
    		texels[i+0*stride+79] = 0.5f;
    		
    		// Third band: the odd entries are 1.0.
    		texels[i+0*stride+80] = 0.0f;
    		texels[i+0*stride+81] = 1.0f;  		
    		texels[i+0*stride+82] = 0.25f;
    		texels[i+0*stride+83] = 1.0f;  		
    		texels[i+0*stride+84] = 0.5f;
    		texels[i+0*stride+85] = 1.0f;  		
    		texels[i+0*stride+86] = 0.75f;
    		texels[i+0*stride+87] = 1.0f;
    		
    		texels[i+0*stride+88] = 1.0f;
    		texels[i+0*stride+89] = 1.0f;  		
    		texels[i+0*stride+90] = 0.75f;
    		texels[i+0*stride+91] = 1.0f;  		
    		texels[i+0*stride+92] = 0.5f;
    		texels[i+0*stride+93] = 1.0f;  		
    		texels[i+0*stride+94] = 0.25f;
    		texels[i+0*stride+95] = 1.0f;
    		
    		texels[i+0*stride+96] = 0.0f;
    		texels[i+0*stride+97] = 1.0f;  		
    		texels[i+0*stride+98] = 0.33f;
    		texels[i+0*stride+99] = 1.0f;  		
    		texels[i+0*stride+100] = 0.66f;
    		texels[i+0*stride+101] = 1.0f;  		
    		texels[i+0*stride+102] = 1.0f;
    		texels[i+0*stride+103] = 1.0f;
    		
    		texels[i+0*stride+104] = 0.66f;
    		texels[i+0*stride+105] = 1.0f;  		
    		texels[i+0*stride+106] = 0.33f;
    		texels[i+0*stride+107] = 1.0f;  		
    		texels[i+0*stride+108] = 0.0f;
    		texels[i+0*stride+109] = 1.0f;  		
    		texels[i+0*stride+110] = 0.33f;
    		texels[i+0*stride+111] = 1.0f;
    		
    		texels[i+0*stride+112] = 0.66f;
    		texels[i+0*stride+113] = 1.0f;  		
    		texels[i+0*stride+114] = 1.0f;
    		texels[i+0*stride+115] = 1.0f;  		
    		texels[i+0*stride+116] = 0.66f;
    		texels[i+0*stride+117] = 1.0f;  		
    		texels[i+0*stride+118] = 0.33f;
    		texels[i+0*stride+119] = 1.0f;  		
    		
    		// Fourth band: the odd entries are back to 0.5.
    		texels[i+0*stride+120] = 0.0f;
    		texels[i+0*stride+121] = 0.5f;
    		texels[i+0*stride+122] = 0.25f;
    		texels[i+0*stride+123] = 0.5f;
    		texels[i+0*stride+124] = 0.5f;
    		texels[i+0*stride+125] = 0.5f;
    		texels[i+0*stride+126] = 0.75f;
    		texels[i+0*stride+127] = 0.5f;
    		
    		texels[i+0*stride+128] = 1.0f;
    		texels[i+0*stride+129] = 0.5f;
    		texels[i+0*stride+130] = 0.75f;
    		texels[i+0*stride+131] = 0.5f;
    		texels[i+0*stride+132] = 0.5f;
    		texels[i+0*stride+133] = 0.5f;
    		texels[i+0*stride+134] = 0.25f;
    		texels[i+0*stride+135] = 0.5f;
    		
    		texels[i+0*stride+136] = 0.0f;
    		texels[i+0*stride+137] = 0.5f;
    		texels[i+0*stride+138] = 0.33f;
    		texels[i+0*stride+139] = 0.5f;
    		texels[i+0*stride+140] = 0.66f;
    		texels[i+0*stride+141] = 0.5f;
    		texels[i+0*stride+142] = 1.0f;
    		texels[i+0*stride+143] = 0.5f;
    		
    		texels[i+0*stride+144] = 0.66f;
    		texels[i+0*stride+145] = 0.5f;
    		texels[i+0*stride+146] = 0.33f;
    		texels[i+0*stride+147] = 0.5f;
    		texels[i+0*stride+148] = 0.0f;
    		texels[i+0*stride+149] = 0.5f;
    		texels[i+0*stride+150] = 0.33f;
    		texels[i+0*stride+151] = 0.5f;
    		
    		texels[i+0*stride+152] = 0.66f;
    		texels[i+0*stride+153] = 0.5f;
    		texels[i+0*stride+154] = 1.0f;
    		texels[i+0*stride+155] = 0.5f;
    		texels[i+0*stride+156] = 0.66f;
    		texels[i+0*stride+157] = 0.5f;
    		texels[i+0*stride+158] = 0.33f;
    		texels[i+0*stride+159] = 0.5f;
    	}
    }
    
    /**
     * Uses the same loop and four odd bands (0, 0.5, 1, 0.5) as the other RowsWith methods. The
     * even entries use the four-pair cycle 0, 0.5, 1, 0.5, so each band holds five full cycles and
     * every band starts at 0.
     */
    public void createTexels20RowsWith3() {
    	int stride = 4*8;
    	// With N*2 = 160 the bound is 80. The pass at 0 runs and writes all 160 floats, and the
    	// next start, 160, fails the test.
    	for (int i = 0; i < N*2-80; i +=stride*5) {  
    		texels[i+0*stride+0] = 0.0f;
    		texels[i+0*stride+1] = 0.0f;  		
    		texels[i+0*stride+2] = 0.5f;
    		texels[i+0*stride+3] = 0.0f;
    		texels[i+0*stride+4] = 1.0f;
    		texels[i+0*stride+5] = 0.0f;  		
    		texels[i+0*stride+6] = 0.5f;
    		texels[i+0*stride+7] = 0.0f;
    		
    		texels[i+0*stride+8] = 0.0f;
    		texels[i+0*stride+9] = 0.0f;  		
    		texels[i+0*stride+10] = 0.5f;
    		texels[i+0*stride+11] = 0.0f;  		
    		texels[i+0*stride+12] = 1.0f;
    		texels[i+0*stride+13] = 0.0f;  		
    		texels[i+0*stride+14] = 0.5f;
    		texels[i+0*stride+15] = 0.0f;
    		
    		texels[i+0*stride+16] = 0.0f;
    		texels[i+0*stride+17] = 0.0f;  		
    		texels[i+0*stride+18] = 0.5f;
    		texels[i+0*stride+19] = 0.0f;  		
    		texels[i+0*stride+20] = 1.0f;
    		texels[i+0*stride+21] = 0.0f;  		
    		texels[i+0*stride+22] = 0.5f;
    		texels[i+0*stride+23] = 0.0f;
    		
    		texels[i+0*stride+24] = 0.0f;
    		texels[i+0*stride+25] = 0.0f;  		
    		texels[i+0*stride+26] = 0.5f;
    		texels[i+0*stride+27] = 0.0f; 
    		texels[i+0*stride+28] = 1.0f;
    		texels[i+0*stride+29] = 0.0f;  		
    		texels[i+0*stride+30] = 0.5f;
    		texels[i+0*stride+31] = 0.0f;
    		
    		texels[i+0*stride+32] = 0.0f;
    		texels[i+0*stride+33] = 0.0f;  		
    		texels[i+0*stride+34] = 0.5f;
    		texels[i+0*stride+35] = 0.0f;  		
    		texels[i+0*stride+36] = 1.0f;
    		texels[i+0*stride+37] = 0.0f;  		
    		texels[i+0*stride+38] = 0.5f;
    		texels[i+0*stride+39] = 0.0f;
    		
    		// Second band: the odd entries are 0.5.
    		texels[i+0*stride+40] = 0.0f;
    		texels[i+0*stride+41] = 0.5f;  		
    		texels[i+0*stride+42] = 0.5f;
    		texels[i+0*stride+43] = 0.5f;  		
    		texels[i+0*stride+44] = 1.0f;
    		texels[i+0*stride+45] = 0.5f;  		
    		texels[i+0*stride+46] = 0.5f;
    		texels[i+0*stride+47] = 0.5f;
    		
    		texels[i+0*stride+48] = 0.0f;
    		texels[i+0*stride+49] = 0.5f;  		
    		texels[i+0*stride+50] = 0.5f;
    		texels[i+0*stride+51] = 0.5f;  		
    		texels[i+0*stride+52] = 1.0f;
    		texels[i+0*stride+53] = 0.5f;  		
    		texels[i+0*stride+54] = 0.5f;
    		texels[i+0*stride+55] = 0.5f;
    		
    		texels[i+0*stride+56] = 0.0f;
    		texels[i+0*stride+57] = 0.5f;  		
    		texels[i+0*stride+58] = 0.5f;
    		texels[i+0*stride+59] = 0.5f;  		
    		texels[i+0*stride+60] = 1.0f;
    		texels[i+0*stride+61] = 0.5f;  		
    		texels[i+0*stride+62] = 0.5f;
    		texels[i+0*stride+63] = 0.5f;
    		
    		texels[i+0*stride+64] = 0.0f;
    		texels[i+0*stride+65] = 0.5f;  		
    		texels[i+0*stride+66] = 0.5f;
    		texels[i+0*stride+67] = 0.5f;  		
    		texels[i+0*stride+68] = 1.0f;
    		texels[i+0*stride+69] = 0.5f;  		
    		texels[i+0*stride+70] = 0.5f;
    		texels[i+0*stride+71] = 0.5f;
    		
    		texels[i+0*stride+72] = 0.0f;
    		texels[i+0*stride+73] = 0.5f;  		
    		texels[i+0*stride+74] = 0.5f;
    		texels[i+0*stride+75] = 0.5f;  		
    		texels[i+0*stride+76] = 1.0f;
    		texels[i+0*stride+77] = 0.5f;  		
    		texels[i+0*stride+78] = 0.5f;
    		texels[i+0*stride+79] = 0.5f;
    		
    		// Third band: the odd entries are 1.0.
    		texels[i+0*stride+80] = 0.0f;
    		texels[i+0*stride+81] = 1.0f;  		
    		texels[i+0*stride+82] = 0.5f;
    		texels[i+0*stride+83] = 1.0f;  		
    		texels[i+0*stride+84] = 1.0f;
    		texels[i+0*stride+85] = 1.0f;  		
    		texels[i+0*stride+86] = 0.5f;
    		texels[i+0*stride+87] = 1.0f;
    		
    		texels[i+0*stride+88] = 0.0f;
    		texels[i+0*stride+89] = 1.0f;  		
    		texels[i+0*stride+90] = 0.5f;
    		texels[i+0*stride+91] = 1.0f;  		
    		texels[i+0*stride+92] = 1.0f;
    		texels[i+0*stride+93] = 1.0f;  		
    		texels[i+0*stride+94] = 0.5f;
    		texels[i+0*stride+95] = 1.0f;
    		
    		texels[i+0*stride+96] = 0.0f;
    		texels[i+0*stride+97] = 1.0f;  		
    		texels[i+0*stride+98] = 0.5f;
    		texels[i+0*stride+99] = 1.0f;  		
    		texels[i+0*stride+100] = 1.0f;
    		texels[i+0*stride+101] = 1.0f;  		
    		texels[i+0*stride+102] = 0.5f;
    		texels[i+0*stride+103] = 1.0f;
    		
    		texels[i+0*stride+104] = 0.0f;
    		texels[i+0*stride+105] = 1.0f;  		
    		texels[i+0*stride+106] = 0.5f;
    		texels[i+0*stride+107] = 1.0f;  		
    		texels[i+0*stride+108] = 1.0f;
    		texels[i+0*stride+109] = 1.0f;  		
    		texels[i+0*stride+110] = 0.5f;
    		texels[i+0*stride+111] = 1.0f;
    		
    		texels[i+0*stride+112] = 0.0f;
    		texels[i+0*stride+113] = 1.0f;  		
    		texels[i+0*stride+114] = 0.5f;
    		texels[i+0*stride+115] = 1.0f;  		
    		texels[i+0*stride+116] = 1.0f;
    		texels[i+0*stride+117] = 1.0f;  		
    		texels[i+0*stride+118] = 0.5f;
    		texels[i+0*stride+119] = 1.0f;  		
    		
    		// Fourth band: the odd entries return to 0.5.
    		texels[i+0*stride+120] = 0.0f;
    		texels[i+0*stride+121] = 0.5f;
    		texels[i+0*stride+122] = 0.5f;
    		texels[i+0*stride+123] = 0.5f;
    		texels[i+0*stride+124] = 1.0f;
    		texels[i+0*stride+125] = 0.5f;
    		texels[i+0*stride+126] = 0.5f;
    		texels[i+0*stride+127] = 0.5f;
    		
    		texels[i+0*stride+128] = 0.0f;
    		texels[i+0*stride+129] = 0.5f;
    		texels[i+0*stride+130] = 0.5f;
    		texels[i+0*stride+131] = 0.5f;
    		texels[i+0*stride+132] = 1.0f;
    		texels[i+0*stride+133] = 0.5f;
    		texels[i+0*stride+134] = 0.5f;
    		texels[i+0*stride+135] = 0.5f;
    		
    		texels[i+0*stride+136] = 0.0f;
    		texels[i+0*stride+137] = 0.5f;
    		texels[i+0*stride+138] = 0.5f;
    		texels[i+0*stride+139] = 0.5f;
    		texels[i+0*stride+140] = 1.0f;
    		texels[i+0*stride+141] = 0.5f;
    		texels[i+0*stride+142] = 0.5f;
    		texels[i+0*stride+143] = 0.5f;
    		
    		texels[i+0*stride+144] = 0.0f;
    		texels[i+0*stride+145] = 0.5f;
    		texels[i+0*stride+146] = 0.5f;
    		texels[i+0*stride+147] = 0.5f;
    		texels[i+0*stride+148] = 1.0f;
    		texels[i+0*stride+149] = 0.5f;
    		texels[i+0*stride+150] = 0.5f;
    		texels[i+0*stride+151] = 0.5f;
    		
    		texels[i+0*stride+152] = 0.0f;
    		texels[i+0*stride+153] = 0.5f;
    		texels[i+0*stride+154] = 0.5f;
    		texels[i+0*stride+155] = 0.5f;
    		texels[i+0*stride+156] = 1.0f;
    		texels[i+0*stride+157] = 0.5f;
    		texels[i+0*stride+158] = 0.5f;
    		texels[i+0*stride+159] = 0.5f;
    	}
    }
    
    /**
     * Uses the same loop and odd bands (0, 0.5, 1, 0.5) as the other RowsWith methods. The even
     * entries alternate 0 and 1 on each pair. In the first, third and fourth bands, however, the
     * last two pairs take 0.5 and then 0. The second band alternates right to its end.
     */
    public void createTexels20RowsWith10() {
    	int stride = 4*8;
    	// The bound is N*2 - 80 with passes of 160. N*2 = 640 gives a bound of 560 and starts at
    	// 0, 160, 320 and 480, and the last pass writes through index 639.
    	for (int i = 0; i < N*2-80; i +=stride*5) {    		
    		texels[i+0*stride+0] = 0.0f;
    		texels[i+0*stride+1] = 0.0f;  		
    		texels[i+0*stride+2] = 1.0f;
    		texels[i+0*stride+3] = 0.0f;
    		texels[i+0*stride+4] = 0.0f;
    		texels[i+0*stride+5] = 0.0f;  		
    		texels[i+0*stride+6] = 1.0f;
    		texels[i+0*stride+7] = 0.0f;
    		
    		texels[i+0*stride+8] = 0.0f;
    		texels[i+0*stride+9] = 0.0f;  		
    		texels[i+0*stride+10] = 1.0f;
    		texels[i+0*stride+11] = 0.0f;  		
    		texels[i+0*stride+12] = 0.0f;
    		texels[i+0*stride+13] = 0.0f;  		
    		texels[i+0*stride+14] = 1.0f;
    		texels[i+0*stride+15] = 0.0f;
    		
    		texels[i+0*stride+16] = 0.0f;
    		texels[i+0*stride+17] = 0.0f;  		
    		texels[i+0*stride+18] = 1.0f;
    		texels[i+0*stride+19] = 0.0f;  		
    		texels[i+0*stride+20] = 0.0f;
    		texels[i+0*stride+21] = 0.0f;  		
    		texels[i+0*stride+22] = 1.0f;
    		texels[i+0*stride+23] = 0.0f;
    		
    		texels[i+0*stride+24] = 0.0f;
    		texels[i+0*stride+25] = 0.0f;  		
    		texels[i+0*stride+26] = 1.0f;
    		texels[i+0*stride+27] = 0.0f; 
    		texels[i+0*stride+28] = 0.0f;
    		texels[i+0*stride+29] = 0.0f;  		
    		texels[i+0*stride+30] = 1.0f;
    		texels[i+0*stride+31] = 0.0f;
    		
    		texels[i+0*stride+32] = 0.0f;
    		texels[i+0*stride+33] = 0.0f;  		
    		texels[i+0*stride+34] = 1.0f;
    		texels[i+0*stride+35] = 0.0f;  		
    		// Offsets 36 and 38 break the 0/1 alternation with 0.5 and then 0, so the band ends on
    		// 0 rather than 1.
    		texels[i+0*stride+36] = 0.5f;
    		texels[i+0*stride+37] = 0.0f;  		
    		texels[i+0*stride+38] = 0.0f;
    		texels[i+0*stride+39] = 0.0f;
    		
    		// Second band: the odd entries are 0.5, and the even entries alternate 0, 1 through
    		// offset 78 with no 0.5 step.
    		texels[i+0*stride+40] = 0.0f;
    		texels[i+0*stride+41] = 0.5f;  		
    		texels[i+0*stride+42] = 1.0f;
    		texels[i+0*stride+43] = 0.5f;  		
    		texels[i+0*stride+44] = 0.0f;
    		texels[i+0*stride+45] = 0.5f;  		
    		texels[i+0*stride+46] = 1.0f;
    		texels[i+0*stride+47] = 0.5f;
    		
    		texels[i+0*stride+48] = 0.0f;
    		texels[i+0*stride+49] = 0.5f;  		
    		texels[i+0*stride+50] = 1.0f;
    		texels[i+0*stride+51] = 0.5f;  		
    		texels[i+0*stride+52] = 0.0f;
    		texels[i+0*stride+53] = 0.5f;  		
    		texels[i+0*stride+54] = 1.0f;
    		texels[i+0*stride+55] = 0.5f;
    		
    		texels[i+0*stride+56] = 0.0f;
    		texels[i+0*stride+57] = 0.5f;  		
    		texels[i+0*stride+58] = 1.0f;
    		texels[i+0*stride+59] = 0.5f;  		
    		texels[i+0*stride+60] = 0.0f;
    		texels[i+0*stride+61] = 0.5f;  		
    		texels[i+0*stride+62] = 1.0f;
    		texels[i+0*stride+63] = 0.5f;
    		
    		texels[i+0*stride+64] = 0.0f;
    		texels[i+0*stride+65] = 0.5f;  		
    		texels[i+0*stride+66] = 1.0f;
    		texels[i+0*stride+67] = 0.5f;  		
    		texels[i+0*stride+68] = 0.0f;
    		texels[i+0*stride+69] = 0.5f;  		
    		texels[i+0*stride+70] = 1.0f;
    		texels[i+0*stride+71] = 0.5f;
    		
    		texels[i+0*stride+72] = 0.0f;
    		texels[i+0*stride+73] = 0.5f;  		
    		texels[i+0*stride+74] = 1.0f;
    		texels[i+0*stride+75] = 0.5f;  		
    		texels[i+0*stride+76] = 0.0f;
    		texels[i+0*stride+77] = 0.5f;  		
    		texels[i+0*stride+78] = 1.0f;
    		texels[i+0*stride+79] = 0.5f;
    		
    		// Third band: the odd entries are 1.0.
    		texels[i+0*stride+80] = 0.0f;
    		texels[i+0*stride+81] = 1.0f;  		
    		texels[i+0*stride+82] = 1.0f;
    		texels[i+0*stride+83] = 1.0f;  		
    		texels[i+0*stride+84] = 0.0f;
    		texels[i+0*stride+85] = 1.0f;  		
    		texels[i+0*stride+86] = 1.0f;
    		texels[i+0*stride+87] = 1.0f;
    		
    		texels[i+0*stride+88] = 0.0f;
    		texels[i+0*stride+89] = 1.0f;  		
    		texels[i+0*stride+90] = 1.0f;
    		texels[i+0*stride+91] = 1.0f;  		
    		texels[i+0*stride+92] = 0.0f;
    		texels[i+0*stride+93] = 1.0f;  		
    		texels[i+0*stride+94] = 1.0f;
    		texels[i+0*stride+95] = 1.0f;
    		
    		texels[i+0*stride+96] = 0.0f;
    		texels[i+0*stride+97] = 1.0f;  		
    		texels[i+0*stride+98] = 1.0f;
    		texels[i+0*stride+99] = 1.0f;  		
    		texels[i+0*stride+100] = 0.0f;
    		texels[i+0*stride+101] = 1.0f;  		
    		texels[i+0*stride+102] = 1.0f;
    		texels[i+0*stride+103] = 1.0f;
    		
    		texels[i+0*stride+104] = 0.0f;
    		texels[i+0*stride+105] = 1.0f;  		
    		texels[i+0*stride+106] = 1.0f;
    		texels[i+0*stride+107] = 1.0f;  		
    		texels[i+0*stride+108] = 0.0f;
    		texels[i+0*stride+109] = 1.0f;  		
    		texels[i+0*stride+110] = 1.0f;
    		texels[i+0*stride+111] = 1.0f;
    		
    		texels[i+0*stride+112] = 0.0f;
    		texels[i+0*stride+113] = 1.0f;  		
    		texels[i+0*stride+114] = 1.0f;
    		texels[i+0*stride+115] = 1.0f;  		
    		// Offsets 116 and 118 repeat the 0.5-then-0 step at the end of the third band.
    		texels[i+0*stride+116] = 0.5f;
    		texels[i+0*stride+117] = 1.0f;  		
    		texels[i+0*stride+118] = 0.0f;
    		texels[i+0*stride+119] = 1.0f;  		
    		
    		// Fourth band: the odd entries are 0.5.
    		texels[i+0*stride+120] = 0.0f;
    		texels[i+0*stride+121] = 0.5f;
    		texels[i+0*stride+122] = 1.0f;
    		texels[i+0*stride+123] = 0.5f;
    		texels[i+0*stride+124] = 0.0f;
    		texels[i+0*stride+125] = 0.5f;
    		texels[i+0*stride+126] = 1.0f;
    		texels[i+0*stride+127] = 0.5f;
    		
    		texels[i+0*stride+128] = 0.0f;
    		texels[i+0*stride+129] = 0.5f;
    		texels[i+0*stride+130] = 1.0f;
    		texels[i+0*stride+131] = 0.5f;
    		texels[i+0*stride+132] = 0.0f;
    		texels[i+0*stride+133] = 0.5f;
    		texels[i+0*stride+134] = 1.0f;
    		texels[i+0*stride+135] = 0.5f;
    		
    		texels[i+0*stride+136] = 0.0f;
    		texels[i+0*stride+137] = 0.5f;
    		texels[i+0*stride+138] = 1.0f;
    		texels[i+0*stride+139] = 0.5f;
    		texels[i+0*stride+140] = 0.0f;
    		texels[i+0*stride+141] = 0.5f;
    		texels[i+0*stride+142] = 1.0f;
    		texels[i+0*stride+143] = 0.5f;
    		
    		texels[i+0*stride+144] = 0.0f;
    		texels[i+0*stride+145] = 0.5f;
    		texels[i+0*stride+146] = 1.0f;
    		texels[i+0*stride+147] = 0.5f;
    		texels[i+0*stride+148] = 0.0f;
    		texels[i+0*stride+149] = 0.5f;
    		texels[i+0*stride+150] = 1.0f;
    		texels[i+0*stride+151] = 0.5f;
    		
    		texels[i+0*stride+152] = 0.0f;
    		texels[i+0*stride+153] = 0.5f;
    		texels[i+0*stride+154] = 1.0f;
    		texels[i+0*stride+155] = 0.5f;
    		// The 0.5-then-0 step appears again at offsets 156 and 158, closing the block.
    		texels[i+0*stride+156] = 0.5f;
    		texels[i+0*stride+157] = 0.5f;
    		texels[i+0*stride+158] = 0.0f;
    		texels[i+0*stride+159] = 0.5f;
    	}
    }
    
    /**
     * Writes the smallest block, 40 floats or 20 pairs. The even entries alternate 0 and 1. The
     * odd entries are 0 for the first ten pairs and 1 for the last ten, so the block holds two
     * bands of ten pairs.
     */
    public void createTexels_10() {
    	// 4*2 = 8, so the step 8*5 = 40 equals the floats per pass.
    	int stride = 4*2;
    	// Passes start at multiples of 40 below N*2, so texels needs N*2 rounded up to a multiple
    	// of 40. N = 30 gives N*2 = 60, starts at 0 and 40, and writes through index 79.
    	for (int i = 0; i < N*2; i +=stride*5) {    		
    		texels[i+0*stride+0] = 0.0f;
    		texels[i+0*stride+1] = 0.0f;  		
    		texels[i+0*stride+2] = 1.0f;
    		texels[i+0*stride+3] = 0.0f;
    		texels[i+0*stride+4] = 0.0f;
    		texels[i+0*stride+5] = 0.0f;  		
    		texels[i+0*stride+6] = 1.0f;
    		texels[i+0*stride+7] = 0.0f;
    		
    		texels[i+0*stride+8] = 0.0f;
    		texels[i+0*stride+9] = 0.0f;  		
    		texels[i+0*stride+10] = 1.0f;
    		texels[i+0*stride+11] = 0.0f;  		
    		texels[i+0*stride+12] = 0.0f;
    		texels[i+0*stride+13] = 0.0f;  		
    		texels[i+0*stride+14] = 1.0f;
    		texels[i+0*stride+15] = 0.0f;
    		
    		texels[i+0*stride+16] = 0.0f;
    		texels[i+0*stride+17] = 0.0f;  		
    		texels[i+0*stride+18] = 1.0f;
    		texels[i+0*stride+19] = 0.0f;  		
    		texels[i+0*stride+20] = 0.0f;
    		// Offset 21 is the first odd entry set to 1, so the second band begins at offset 20,
    		// partway through the third group of eight.
    		texels[i+0*stride+21] = 1.0f;  		
    		texels[i+0*stride+22] = 1.0f;
    		texels[i+0*stride+23] = 1.0f;
    		
    		texels[i+0*stride+24] = 0.0f;
    		texels[i+0*stride+25] = 1.0f;  		
    		texels[i+0*stride+26] = 1.0f;
    		texels[i+0*stride+27] = 1.0f; 
    		texels[i+0*stride+28] = 0.0f;
    		texels[i+0*stride+29] = 1.0f;  		
    		texels[i+0*stride+30] = 1.0f;
    		texels[i+0*stride+31] = 1.0f;
    		
    		texels[i+0*stride+32] = 0.0f;
    		texels[i+0*stride+33] = 1.0f;  		
    		texels[i+0*stride+34] = 1.0f;
    		texels[i+0*stride+35] = 1.0f;  		
    		texels[i+0*stride+36] = 0.0f;
    		texels[i+0*stride+37] = 1.0f;  		
    		texels[i+0*stride+38] = 1.0f;
    		texels[i+0*stride+39] = 1.0f;
    	}
    }
    
    /**
     * This fills a grid of rows by cols vertices, every one with color0, and forces alpha to 0.
     * colors must hold at least rows*cols*4 floats. If either count is 0 or negative,
     * nothing is written, but alfa is still left at 0.
     */
    public void createColors_0(float[] color0, int rows, int cols) {
    	// Set before the loop, so every vertex of this call gets 0. It also stays 0 for later
    	// calls to methods that read alfa without setting it.
    	alfa = 0;
    	int stride = 4;
    	int i = 0;
    	for (int row = 0; row < rows; row++) {
    		for (int col = 0; col < cols; col++) {
    			// Only indices 0 to 2 of color0 are read.
    			colors[i+0] = color0[0];
    			colors[i+1] = color0[1];
    			colors[i+2] = color0[2];
    			// alfa is an int and is widened to 0.0f when stored.
    			colors[i+3] = alfa;
    			// The index runs through all rows without resetting, so vertex (row, col) sits at
    			// (row*cols + col)*4. For example, row 1, col 2 with cols 5 lands at 28.
    			i += stride;
    		}
    	}
    }
    
    // color1 and mode are not used; every vertex gets color0.
    public void createColors_1(float[] color0, float[] color1, 
    						   int mode, int rows, int columns) {
    	// Stores 1 in the shared alfa, which becomes 1.0f in the alpha slot, compared with 255.0f
    	// from the initial value or from createColors_4. Later calls that read alfa without
    	// setting it also write 1.0f.
    	alfa = 1;
    	int stride = 4;
    	int i = 0;
    	// The grid here is rows by columns, after the unused mode. colors needs rows*columns*4
    	// floats.
    	for (int row = 0; row < rows; row++) {
    		for (int col = 0; col < columns; col++) {
    			// Uses the same row-major walk as createColors_0: vertex (row, col) lands at
    			// (row*columns + col)*4.
    			colors[i+0] = color0[0];
    			colors[i+1] = color0[1];
    			colors[i+2] = color0[2];
    			colors[i+3] = alfa;
    			i += stride;
    		}
    	}
    }
    
    /**
     * This checks over rows by cols using the current alfa. Even rows alternate
     * color0 and color1. Odd rows alternate color2 and color0, so color0 shifts one column between
     * rows. colors needs rows*cols*4 floats.
     */
    public void createColors_2jk(float[] color0, float[] color1, float[] color2, 
    						   int rows, int cols) {
    	int stride = 4;
    	int i = 0;
    	for (int row = 0; row < rows; row++) {
    		for (int col = 0; col < cols; col++) {
    			// For cols = 4, row 0 gives color0, color1, color0, color1 and row 1 gives color2,
    			// color0, color2, color0. color1 appears only in even rows and color2 only in odd
    			// rows.
    			if (row % 2 == 0) {  // even row
    				if (col % 2 == 0) {
    					colors[i+0] = color0[0];
    					colors[i+1] = color0[1];
    					colors[i+2] = color0[2];
    					colors[i+3] = alfa;
    				} else {
    					colors[i+0] = color1[0];
    					colors[i+1] = color1[1];
    					colors[i+2] = color1[2];
    					colors[i+3] = alfa;
    				}
    			} else if (col % 2 == 0) {  // odd row
    				colors[i+0] = color2[0];
    				colors[i+1] = color2[1];
    				colors[i+2] = color2[2];
    				colors[i+3] = alfa;
    			} else {
    				colors[i+0] = color0[0];
    				colors[i+1] = color0[1];
    				colors[i+2] = color0[2];
    				colors[i+3] = alfa;
    			}
    			// Advances once per vertex whichever branch ran, so the layout stays row-major
    			// with no gaps.
    			i += stride;
    		}
    	}
    }
    
    /* Like createColors_2jk, but rows with row % 5 == 2 are painted with color1.
     */
    public void createColors_2jkfix(float[] color0, float[] color1, float[] color2, 
    						   int rows, int cols) {
    	// For rows = 12, rows 2 and 7 come out solid color1. The override check sits in both the
    	// even and odd branches, so it hits every row congruent to 2 mod 5, whether even or odd.
    	int stride = 4;
    	int i = 0;
    	for (int row = 0; row < rows; row++) {
    		for (int col = 0; col < cols; col++) {
    			if (row % 2 == 0) {  // even row
    				if (col % 2 == 0) {
    					colors[i+0] = color0[0];
    					colors[i+1] = color0[1];
    					colors[i+2] = color0[2];
    					colors[i+3] = alfa;
    				} else {
    					colors[i+0] = color1[0];
    					colors[i+1] = color1[1];
    					colors[i+2] = color1[2];
    					colors[i+3] = alfa;
    				}
    				// Checked after the checker choice, so it overwrites the value just written.
    				// For row 2, every column ends up color1 whatever col is.
    				if (row % 5 == 2) {
    					colors[i+0] = color1[0];
    					colors[i+1] = color1[1];
    					colors[i+2] = color1[2];
    					colors[i+3] = alfa;
    				}
    			} else {  // odd row
    				if (col % 2 == 0) {
    					colors[i+0] = color2[0];
    					colors[i+1] = color2[1];
    					colors[i+2] = color2[2];
    					colors[i+3] = alfa;
    				} else {
    					colors[i+0] = color0[0];
    					colors[i+1] = color0[1];
    					colors[i+2] = color0[2];
    					colors[i+3] = alfa;
    				}
    				// The same override in the odd branch is reached for rows such as 7 and 17.
    				// Without it, those rows would keep the color2/color0 alternation.
    				if (row % 5 == 2) {
    					colors[i+0] = color1[0];
    					colors[i+1] = color1[1];
    					colors[i+2] = color1[2];
    					colors[i+3] = alfa;
    				}
    			}
    			i += stride;
    		}
    	}
    }
    
    /* Even rows cycle through three colors; those with row % 5 == 2 use color3.
     */
    public void createColors_3jkfix(float[] color0, float[] color1, float[] color2, float[] color3, 
    						       int rows, int cols) {
    	int stride = 4;
    	int i = 0;
    	for (int row = 0; row < rows; row++) {
    		for (int col = 0; col < cols; col++) {
    			if (row % 2 == 0) {  // even row
    				if (col % 3 == 0) {
    					colors[i+0] = color0[0];
    					colors[i+1] = color0[1];
    					colors[i+2] = color0[2];
    					colors[i+3] = alfa;
    				} else if (col % 3 == 1) {
    					colors[i+0] = color1[0];
    					colors[i+1] = color1[1];
    					colors[i+2] = color1[2];
    					colors[i+3] = alfa;
    				} else {
    					colors[i+0] = color2[0];
    					colors[i+1] = color2[1];
    					colors[i+2] = color2[2];
    					colors[i+3] = alfa;
    				}
    				// The override sits only in the even branch. It applies when row is even and
    				// row % 5 == 2, which is the same as row % 10 == 2: rows 2, 12, 22. Row 7
    				// keeps its odd-row pattern. Because it comes after the cycle choice, it
    				// replaces that write.
    				if (row % 5 == 2) {
    					colors[i+0] = color3[0];
    					colors[i+1] = color3[1];
    					colors[i+2] = color3[2];
    					colors[i+3] = alfa;
    				}
    			} else {  // odd row
    				// Odd rows choose by col % 2: even columns get color2 and odd columns get
    				// color1. For cols = 4, row 1 reads color2, color1, color2, color1.
    				if (col % 2 == 0) {
    					colors[i+0] = color2[0];
    					colors[i+1] = color2[1];
    					colors[i+2] = color2[2];
    					colors[i+3] = alfa;
    				} else if (col % 2 == 1) {
    					colors[i+0] = color1[0];
    					colors[i+1] = color1[1];
    					colors[i+2] = color1[2];
    					colors[i+3] = alfa;
    				} else {
    					colors[i+0] = color0[0];
    					colors[i+1] = color0[1];
    					colors[i+2] = color0[2];
    					colors[i+3] = alfa;
    				}
    			}
    			// Advances once per vertex in both branches, so vertex (row, col) stays at
    			// (row*cols + col)*4.
    			i += stride;
    		}
    	}
    }
    
    
    /* mode selects the pattern (0, 1 or 2); any other mode writes nothing.
     */
    public void createColors_2(float[] color0, float[] color1, int mode, int rows, int columns) {
    	// This forces the shared alpha to 0, which also carries into later calls that do not set
    	// it. The grid is rows by columns.
    	alfa = 0;
    	int stride = 4;
    	int i = 0;
    	for (int row = 0; row < rows; row++) {
    		for (int col = 0; col < columns; col++) {
    			// Mode 0 ignores row. By col % 3, each row reads color0, color1, color0, so color1
    			// lands on columns 1, 4, 7 and color0 fills the rest.
    			if (mode == 0) {
    				if (col % 3 == 0) {
    					colors[i+0] = color0[0];
    					colors[i+1] = color0[1];
    					colors[i+2] = color0[2];
    					colors[i+3] = alfa;
    				} else if (col % 3 == 1) {
    					colors[i+0] = color1[0];
    					colors[i+1] = color1[1];
    					colors[i+2] = color1[2];
    					colors[i+3] = alfa;
    				} else {
    					colors[i+0] = color0[0];
    					colors[i+1] = color0[1];
    					colors[i+2] = color0[2];
    					colors[i+3] = alfa;
    				}
    				// Each mode branch advances i itself. With a mode such as 3, no branch
    				// matches, i stays 0, and the loops run through rows*columns iterations
    				// without a store.
    				i += stride;
    			} else if (mode == 1) {
    				// Mode 1 uses a five-column cycle and ignores row. Columns 0 and 4 take color0
    				// and column 3 takes color1. Columns 1 and 2 mix channels from both arrays.
    				if (col % 5 == 0) {
    					colors[i+0] = color0[0];
    					colors[i+1] = color0[1];
    					colors[i+2] = color0[2];
    					colors[i+3] = alfa;
    				} else if (col % 5 == 1) {
    					// Column 1 takes channels 0 and 2 from color1 and channel 1 from color0.
    					// With color0 = {0.2, 0.4, 0.6} and color1 = {0.8, 0.9, 1.0}, it writes
    					// 0.8, 0.4, 1.0.
    					colors[i+0] = color1[0];
    					colors[i+1] = color0[1];
    					colors[i+2] = color1[2];
    					colors[i+3] = alfa;
    				} else if (col % 5 == 2) {
    					// Column 2 mirrors column 1: channels 0 and 2 come from color0 and channel
    					// 1 from color1. With the same colors it writes 0.2, 0.9, 0.6.
    					colors[i+0] = color0[0];
    					colors[i+1] = color1[1];
    					colors[i+2] = color0[2];
    					colors[i+3] = alfa;
    				} else if (col % 5 == 3) {
    					colors[i+0] = color1[0];
    					colors[i+1] = color1[1];
    					colors[i+2] = color1[2];
    					colors[i+3] = alfa;
    				} else {
    					colors[i+0] = color0[0];
    					colors[i+1] = color0[1];
    					colors[i+2] = color0[2];
    					colors[i+3] = alfa;
    				}
    				i += stride;
    			} else if (mode == 2) {
    				// Mode 2 alternates by row. Even rows read color0, color1, color0 by col % 3,
    				// and odd rows read the inverse, color1, color0, color1. For columns = 3, rows
    				// 0 and 1 come out c0 c1 c0 and c1 c0 c1, so the two colors checker across
    				// each pair of rows.
    				if (row % 2 == 0) {
    					if (col % 3 == 0) {
    						colors[i+0] = color0[0];
    						colors[i+1] = color0[1];
    						colors[i+2] = color0[2];
    						colors[i+3] = alfa;
    					} else if (col % 3 == 1) {
    						colors[i+0] = color1[0];
    						colors[i+1] = color1[1];
    						colors[i+2] = color1[2];
    						colors[i+3] = alfa;
    					} else {
    						colors[i+0] = color0[0];
    						colors[i+1] = color0[1];
    						colors[i+2] = color0[2];
    						colors[i+3] = alfa;
    					}
    				} else {
    					if (col % 3 == 0) {
    						colors[i+0] = color1[0];
    						colors[i+1] = color1[1];
    						colors[i+2] = color1[2];
    						colors[i+3] = alfa;
    					} else if (col % 3 == 1) {
    						colors[i+0] = color0[0];
    						colors[i+1] = color0[1];
    						colors[i+2] = color0[2];
    						colors[i+3] = alfa;
    					} else {
    						colors[i+0] = color1[0];
    						colors[i+1] = color1[1];
    						colors[i+2] = color1[2];
    						colors[i+3] = alfa;
    					}
    				}
    				i += stride;
    			}
    		}
    	}
    }
    
    /**
     * Uses three colors by col % 3 with the current alfa. Even rows go 0, 1, 2. Odd rows go 2, 0,
     * 1, which shifts the cycle one column right, so equal colors form diagonals. colors needs
     * rows*cols*4 floats.
     */
    public void createColors_3jk(float[] color0, float[] color1, float[] color2, 
    						  int rows, int cols) {
    	int stride = 4;
    	int i = 0;
    	for (int row = 0; row < rows; row++) {
    		for (int col = 0; col < cols; col++) {
    			// For cols = 3, rows 0 to 2 read c0 c1 c2, then c2 c0 c1, then c0 c1 c2, so color0
    			// sits at (0,0), (1,1) and (2,0). Only row parity picks the cycle, so the shift
    			// alternates back and forth rather than moving further right on each row.
    			if (row % 2 == 0) {  // even row
    				if (col % 3 == 0) {
    					colors[i+0] = color0[0];
    					colors[i+1] = color0[1];
    					colors[i+2] = color0[2];
    					colors[i+3] = alfa;
    				} else if (col % 3 == 1) {
    					colors[i+0] = color1[0];
    					colors[i+1] = color1[1];
    					colors[i+2] = color1[2];
    					colors[i+3] = alfa;
    				} else {
    					colors[i+0] = color2[0];
    					colors[i+1] = color2[1];
    					colors[i+2] = color2[2];
    					colors[i+3] = alfa;
    				}
    			} else {  // odd row
    				if (col % 3 == 0) {
    					colors[i+0] = color2[0];
    					colors[i+1] = color2[1];
    					colors[i+2] = color2[2];
    					colors[i+3] = alfa;
    				} else if (col % 3 == 1) {
    					colors[i+0] = color0[0];
    					colors[i+1] = color0[1];
    					colors[i+2] = color0[2];
    					colors[i+3] = alfa;
    				} else {
    					colors[i+0] = color1[0];
    					colors[i+1] = color1[1];
    					colors[i+2] = color1[2];
    					colors[i+3] = alfa;
    				}
    			}
    			i += stride;
    		}
    	}
    }
    
    /**
     * Paints a rows by cols grid with the current alfa, choosing by col % 3. Even rows go color0,
     * color1, color2, and odd rows reverse this to color2, color1, color0. color1 therefore stays
     * in the same columns on every row while color0 and color2 swap places. colors needs
     * rows*cols*4 floats.
     */
    public void createColors_3jk2(float[] color0, float[] color1, float[] color2, 
  						          int rows, int cols) {
    	int stride = 4;
    	int i = 0;
    	for (int row = 0; row < rows; row++) {
    		for (int col = 0; col < cols; col++) {
    			if (row % 2 == 0) {  // even row
    				if (col % 3 == 0) {
    					colors[i+0] = color0[0];
    					colors[i+1] = color0[1];
    					colors[i+2] = color0[2];
    					colors[i+3] = alfa;
    				} else if (col % 3 == 1) {
    					colors[i+0] = color1[0];
    					colors[i+1] = color1[1];
    					colors[i+2] = color1[2];
    					colors[i+3] = alfa;
    				} else {
    					colors[i+0] = color2[0];
    					colors[i+1] = color2[1];
    					colors[i+2] = color2[2];
    					colors[i+3] = alfa;
    				}
    			} else {  // odd row
    				if (col % 3 == 0) {
    					colors[i+0] = color2[0];
    					colors[i+1] = color2[1];
    					colors[i+2] = color2[2];
    					colors[i+3] = alfa;
    				} else if (col % 3 == 1) {
    					colors[i+0] = color1[0];
    					colors[i+1] = color1[1];
    					colors[i+2] = color1[2];
    					colors[i+3] = alfa;
    				} else {
    					colors[i+0] = color0[0];
    					colors[i+1] = color0[1];
    					colors[i+2] = color0[2];
    					colors[i+3] = alfa;
    				}
    			}
    			i += stride;
    		}
    	}
    }
    
    /**
     * Ignores row: every row repeats the same four-column cycle picked by col % 4. Because it
     * resets alfa before painting, this grid always gets alpha 255.0f whatever ran before. Later
     * calls that only read alfa inherit that value.
     */
    public void createColors_4(float[] color0, float[] color1, float[] color2, float[] color3,
    						   int rows, int cols) {
    	alfa = 0xFF;
    	int stride = 4;
    	int i = 0;
    	for (int row = 0; row < rows; row++) {
    		for (int col = 0; col < cols; col++) {
    			// Residues 0, 2 and 3 are tested explicitly, so residue 1 falls through to the
    			// else. The order along a row is therefore color0, color3, color1, color2; for
    			// cols = 8 it reads c0 c3 c1 c2 c0 c3 c1 c2.
    			if (col % 4 == 0) {
    				colors[i+0] = color0[0];
    				colors[i+1] = color0[1];
    				colors[i+2] = color0[2];
    				colors[i+3] = alfa;
    			} else if (col % 4 == 2) {
    				colors[i+0] = color1[0];
    				colors[i+1] = color1[1];
    				colors[i+2] = color1[2];
    				colors[i+3] = alfa;
    			} else if (col % 4 == 3) {
    				colors[i+0] = color2[0];
    				colors[i+1] = color2[1];
    				colors[i+2] = color2[2];
    				colors[i+3] = alfa;
    			} else {
    				colors[i+0] = color3[0];
    				colors[i+1] = color3[1];
    				colors[i+2] = color3[2];
    				colors[i+3] = alfa;
    			}
    			i += stride;
    		}
    	}
    }
   
    /**
     * Paints a rows by cols grid with the current alfa, choosing by row parity and col % 3. Even
     * rows read color0, color1, color2, and odd rows read color3, color0, color1. color2 appears
     * only on even rows and color3 only on odd rows. colors needs rows*cols*4 floats.
     */
    public void createColors_4jk(float[] color0, float[] color1, float[] color2, float[] color3, 
						      int rows, int cols) {
    	int stride = 4;
    	int i = 0;
    	for (int row = 0; row < rows; row++) {
    		for (int col = 0; col < cols; col++) {
    			if (row % 2 == 0) {  // even row
    				if (col % 3 == 0) {
    					colors[i+0] = color0[0];
    					colors[i+1] = color0[1];
    					colors[i+2] = color0[2];
    					colors[i+3] = alfa;
    				} else if (col % 3 == 1) {
    					colors[i+0] = color1[0];
    					colors[i+1] = color1[1];
    					colors[i+2] = color1[2];
    					colors[i+3] = alfa;
    				} else {
    					colors[i+0] = color2[0];
    					colors[i+1] = color2[1];
    					colors[i+2] = color2[2];
    					colors[i+3] = alfa;
    				}
    			} else {  // odd row
    				// For cols = 6, row 1 reads c3 c0 c1 c3 c0 c1. This is the even-row cycle
    				// shifted right one column, with color3 in the slot color2 would otherwise
    				// take.
    				if (col % 3 == 0) {
    					colors[i+0] = color3[0];
    					colors[i+1] = color3[1];
    					colors[i+2] = color3[2];
    					colors[i+3] = alfa;
    				} else if (col % 3 == 1) {
    					colors[i+0] = color0[0];
    					colors[i+1] = color0[1];
    					colors[i+2] = color0[2];
    					colors[i+3] = alfa;
    				} else {
    					colors[i+0] = color1[0];
    					colors[i+1] = color1[1];
    					colors[i+2] = color1[2];
    					colors[i+3] = alfa;
    				}
    			}
    			i += stride;
    		}
    	}
    }
    
	/**
	 * Paints a rows by cols grid with the current alfa. Even rows read color0, color1, color2 by
	 * col % 3, and odd rows read color2, color1, color0. color1 keeps its columns on every row
	 * while color0 and color2 swap. colors needs rows*cols*4 floats.
	 */
	public void createColors_4jk2(float[] color0, float[] color1, float[] color2, float[] color3, 
			   						int rows, int cols) {
		int stride = 4;
		int i = 0;
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				if (row % 2 == 0) {  // even row
					if (col % 3 == 0) {
						colors[i+0] = color0[0];
						colors[i+1] = color0[1];
						colors[i+2] = color0[2];
						colors[i+3] = alfa;
					} else if (col % 3 == 1) {
						colors[i+0] = color1[0];
						colors[i+1] = color1[1];
						colors[i+2] = color1[2];
						colors[i+3] = alfa;
					} else {
						colors[i+0] = color2[0];
						colors[i+1] = color2[1];
						colors[i+2] = color2[2];
						colors[i+3] = alfa;
					}
				} else {  // odd row
					// For cols = 3, row 1 reads c2 c1 c0, the mirror of row 0.
					if (col % 3 == 0) {
						colors[i+0] = color2[0];
						colors[i+1] = color2[1];
						colors[i+2] = color2[2];
						colors[i+3] = alfa;
					} else if (col % 3 == 1) {
						colors[i+0] = color1[0];
						colors[i+1] = color1[1];
						colors[i+2] = color1[2];
						colors[i+3] = alfa;
					} else {
						colors[i+0] = color0[0];
						colors[i+1] = color0[1];
						colors[i+2] = color0[2];
						colors[i+3] = alfa;
					}
				}
				i += stride;
			}
		}
	}
	
   /**
    * Uses a five-column cycle by col % 5 with the current alfa. Even rows read color0, color1,
    * color2, color3, color3, and odd rows read color3, color2, color1, color0, color0. Each odd
    * row holds the first four even-row colors in reverse, and in both row types the fifth column
    * repeats the fourth.
    */
   public void createColors_4jk5(float[] color0, float[] color1, float[] color2, float[] color3, 
		      						int rows, int cols) {
		int stride = 4;
		int i = 0;
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				if (row % 2 == 0) {  // even row
					if (col % 5 == 0) {
						colors[i+0] = color0[0];
						colors[i+1] = color0[1];
						colors[i+2] = color0[2];
						colors[i+3] = alfa;
					} else if (col % 5 == 1) {
						colors[i+0] = color1[0];
						colors[i+1] = color1[1];
						colors[i+2] = color1[2];
						colors[i+3] = alfa;
					} else if (col % 5 == 2) {
						colors[i+0] = color2[0];
						colors[i+1] = color2[1];
						colors[i+2] = color2[2];
						colors[i+3] = alfa;
					} else if (col % 5 == 3) {
						colors[i+0] = color3[0];
						colors[i+1] = color3[1];
						colors[i+2] = color3[2];
						colors[i+3] = alfa;
					} else {
						colors[i+0] = color3[0];
						colors[i+1] = color3[1];
						colors[i+2] = color3[2];
						colors[i+3] = alfa;
					}
				} else {  // odd row
					if (col % 5 == 0) {
						colors[i+0] = color3[0];
						colors[i+1] = color3[1];
						colors[i+2] = color3[2];
						colors[i+3] = alfa;
					} else if (col % 5 == 1) {
						colors[i+0] = color2[0];
						colors[i+1] = color2[1];
						colors[i+2] = color2[2];
						colors[i+3] = alfa;
					} else if (col % 5 == 2) {
						colors[i+0] = color1[0];
						colors[i+1] = color1[1];
						colors[i+2] = color1[2];
						colors[i+3] = alfa;
					} else if (col % 5 == 3) {
						colors[i+0] = color0[0];
						colors[i+1] = color0[1];
						colors[i+2] = color0[2];
						colors[i+3] = alfa;
					} else {
						// Residue 4 in odd rows repeats color0, so row 1 with cols = 5 reads c3 c2
						// c1 c0 c0.
						colors[i+0] = color0[0];
						colors[i+1] = color0[1];
						colors[i+2] = color0[2];
						colors[i+3] = alfa;
					}
				}
				i += stride;
			}
		}
	}
   
  /**
   * Uses a five-column cycle with the current alfa. Even rows read color0, color1, color2, color3,
   * color3, and odd rows read color2, color0, color3, color1, color1. An even row with row % 5 ==
   * 2 is then painted entirely in color2. colors needs rows*cols*4 floats.
   */
  public void createColors_4jk52(float[] color0, float[] color1, float[] color2, float[] color3, 
		      						int rows, int cols) {
		int stride = 4;
		int i = 0;
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				if (row % 2 == 0) {  // even row
					if (col % 5 == 0) {
						colors[i+0] = color0[0];
						colors[i+1] = color0[1];
						colors[i+2] = color0[2];
						colors[i+3] = alfa;
					} else if (col % 5 == 1) {
						colors[i+0] = color1[0];
						colors[i+1] = color1[1];
						colors[i+2] = color1[2];
						colors[i+3] = alfa;
					} else if (col % 5 == 2) {
						colors[i+0] = color2[0];
						colors[i+1] = color2[1];
						colors[i+2] = color2[2];
						colors[i+3] = alfa;
					} else if (col % 5 == 3) {
						colors[i+0] = color3[0];
						colors[i+1] = color3[1];
						colors[i+2] = color3[2];
						colors[i+3] = alfa;
					} else {
						colors[i+0] = color3[0];
						colors[i+1] = color3[1];
						colors[i+2] = color3[2];
						colors[i+3] = alfa;
					}
					// This check sits only inside the even branch, so it fires for rows 2, 12, 22
					// (even, with row % 5 == 2); row 7 is odd and keeps its pattern. It runs after
					// the cycle choice, so it replaces that write.
					if (row % 5 == 2) {  // whole row in the third color
						colors[i+0] = color2[0];
						colors[i+1] = color2[1];
						colors[i+2] = color2[2];
						colors[i+3] = alfa;
					}
				} else {  // odd row
					// Odd rows reorder the four colors as c2 c0 c3 c1, with residue 4 repeating
					// color1. For cols = 5, row 1 reads c2 c0 c3 c1 c1.
					if (col % 5 == 0) {
						colors[i+0] = color2[0];
						colors[i+1] = color2[1];
						colors[i+2] = color2[2];
						colors[i+3] = alfa;
					} else if (col % 5 == 1) {
						colors[i+0] = color0[0];
						colors[i+1] = color0[1];
						colors[i+2] = color0[2];
						colors[i+3] = alfa;
					} else if (col % 5 == 2) {
						colors[i+0] = color3[0];
						colors[i+1] = color3[1];
						colors[i+2] = color3[2];
						colors[i+3] = alfa;
					} else if (col % 5 == 3) {
						colors[i+0] = color1[0];
						colors[i+1] = color1[1];
						colors[i+2] = color1[2];
						colors[i+3] = alfa;
					} else {
						colors[i+0] = color1[0];
						colors[i+1] = color1[1];
						colors[i+2] = color1[2];
						colors[i+3] = alfa;
					}
				}
				i += stride;
			}
		}
	}
	
  /**
   * Uses a four-column cycle by col % 4 with the current alfa. Even rows read color0 to color3 in
   * order, and odd rows reverse this, color3 to color0. For cols = 4, rows 0 and 1 read c0 c1 c2
   * c3 and c3 c2 c1 c0, so no column repeats the same argument on consecutive rows.
   */
  public void createColors_4jk4(float[] color0, float[] color1, float[] color2, float[] color3, 
		  						int rows, int cols) {
		int stride = 4;
		int i = 0;
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				if (row % 2 == 0) {  // even row
					if (col % 4 == 0) {
						colors[i+0] = color0[0];
						colors[i+1] = color0[1];
						colors[i+2] = color0[2];
						colors[i+3] = alfa;
					} else if (col % 4 == 1) {
						colors[i+0] = color1[0];
						colors[i+1] = color1[1];
						colors[i+2] = color1[2];
						colors[i+3] = alfa;
					} else if (col % 4 == 2) {
						colors[i+0] = color2[0];
						colors[i+1] = color2[1];
						colors[i+2] = color2[2];
						colors[i+3] = alfa;
					} else if (col % 4 == 3) {
						// The chain tests all four residues of a non-negative col, so every vertex
						// gets written, and i advances once per vertex either way.
						colors[i+0] = color3[0];
						colors[i+1] = color3[1];
						colors[i+2] = color3[2];
						colors[i+3] = alfa;
					}
				} else {  // odd row
					if (col % 4 == 0) {
						colors[i+0] = color3[0];
						colors[i+1] = color3[1];
						colors[i+2] = color3[2];
						colors[i+3] = alfa;
					} else if (col % 4 == 1) {
						colors[i+0] = color2[0];
						colors[i+1] = color2[1];
						colors[i+2] = color2[2];
						colors[i+3] = alfa;
					} else if (col % 4 == 2) {
						colors[i+0] = color1[0];
						colors[i+1] = color1[1];
						colors[i+2] = color1[2];
						colors[i+3] = alfa;
					} else if (col % 4 == 3) {
						colors[i+0] = color0[0];
						colors[i+1] = color0[1];
						colors[i+2] = color0[2];
						colors[i+3] = alfa;
					}
				}
				i += stride;
			}
		}
	}
   
 /**
  * Uses a four-column cycle with the current alfa. Even rows read color0, color1, color2, color3,
  * and odd rows read color2, color0, color3, color1. For cols = 4, rows 0 and 1 are c0 c1 c2 c3
  * and c2 c0 c3 c1, so no column keeps the same argument from one row to the next.
  */
 public void createColors_4jk42(float[] color0, float[] color1, float[] color2, float[] color3, 
			 						int rows, int cols) {
		int stride = 4;
		int i = 0;
		for (int row = 0; row < rows; row++) {
			for (int col = 0; col < cols; col++) {
				if (row % 2 == 0) {  // even row
					if (col % 4 == 0) {
						colors[i+0] = color0[0];
						colors[i+1] = color0[1];
						colors[i+2] = color0[2];
						colors[i+3] = alfa;
					} else if (col % 4 == 1) {
						colors[i+0] = color1[0];
						colors[i+1] = color1[1];
						colors[i+2] = color1[2];
						colors[i+3] = alfa;
					} else if (col % 4 == 2) {
						colors[i+0] = color2[0];
						colors[i+1] = color2[1];
						colors[i+2] = color2[2];
						colors[i+3] = alfa;
					} else if (col % 4 == 3) {
						colors[i+0] = color3[0];
						colors[i+1] = color3[1];
						colors[i+2] = color3[2];
						colors[i+3] = alfa;
					}
				} else {  // odd row
					// Each color moves to a new column on odd rows: color2 from column 2 to 0,
					// color0 from 0 to 1, color3 from 3 to 2, and color1 from 1 to 3.
					if (col % 4 == 0) {
						colors[i+0] = color2[0];
						colors[i+1] = color2[1];
						colors[i+2] = color2[2];
						colors[i+3] = alfa;
					} else if (col % 4 == 1) {
						colors[i+0] = color0[0];
						colors[i+1] = color0[1];
						colors[i+2] = color0[2];
						colors[i+3] = alfa;
					} else if (col % 4 == 2) {
						colors[i+0] = color3[0];
						colors[i+1] = color3[1];
						colors[i+2] = color3[2];
						colors[i+3] = alfa;
					} else if (col % 4 == 3) {
						colors[i+0] = color1[0];
						colors[i+1] = color1[1];
						colors[i+2] = color1[2];
						colors[i+3] = alfa;
					}
				}
				// Advances once per vertex, so vertex (row, col) stays at (row*cols + col)*4 for
				// any grid size.
				i += stride;
			}
		}
	}
   
}
