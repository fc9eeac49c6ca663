/*
 * Builds the per-vertex texture-coordinate and color arrays for a mesh of N vertices. The texels
 * array holds two floats (u, v) per vertex and the colors array holds four (red, green, blue,
 * alpha), so full arrays are N*2 and N*4 long. The texel builders repeat a fixed block of 10- or
 * 20-vertex rows along texels: each row carries a u pattern and each block a run of v values. Most
 * of them write in place into an array that must already exist; ccreateTexelsSmoothest allocates
 * its own array, and createTexelsForSingleBig spreads one texture over a col by row grid. The
 * color builders walk a rows by cols grid in row order and choose among up to four caller colors,
 * mostly by row parity and the column index modulo 2 to 5. The createColors_ methods write into
 * the colors field, while the createcolorsV_ methods fill a fresh N*4 array and return it; every
 * one takes alpha from the shared alfa field, which several of them reset first.
 */
package lanrito.trance.vj.musicvisualizer.graphics;

public class AstralShape
{
    /**
     * Vertex positions array. Within this class it is only handed out by getVertices, so its
     * layout is set by whichever code assigns it.
     */
    float vertices[];
    /**
     * Texture coordinates, two floats per vertex in u, v order, so vertex k sits at indices 2k and
     * 2k+1 and a full array for N vertices has N*2 entries. Most builders write into it in place
     * and need it allocated before they run; ccreateTexelsSmoothest replaces it with a new array.
     */
    float texels[];
    /**
     * Per-vertex RGBA, four floats per vertex, so entry k occupies indices 4k to 4k+3. The
     * createColors_ methods write into this array from index 0 and need it allocated with at least
     * rows*cols*4 entries. The createcolorsV_ methods declare a local array of the same name and
     * write into that instead.
     */
    float colors[];
    /**
     * Vertex count that sizes the arrays (N*2 texels, N*4 colors) and bounds the texel loops. It
     * must be set before any builder runs. At its default of 0 the N-bounded texel loops do
     * nothing, and the V methods allocate empty arrays, so any non-zero rows*cols then throws
     * ArrayIndexOutOfBoundsException.
     */
    int   N;
    /**
     * Alpha written as the fourth float of every color entry, starting at 255. It is shared state:
     * createColors_1 and createcolorsV_1 set it to 1; createColors_2, createcolorsV_0 and
     * createcolorsV_2 set it to 0; createColors_4 and createcolorsV_4 set it to 255. Every other
     * color method uses whatever value the last of those left behind.
     */
    int   alfa = 255;
    /**
     * Package-private and empty, so N keeps its default of 0 and the three arrays stay null until
     * they are assigned from elsewhere. Allocation of texels and colors therefore has to happen
     * outside before the in-place builders are called.
     */
    AstralShape()
    {


    }


    /**
     * Repeats a 40-vertex block along texels: a row of 20 vertices at v = 0, then a row of 20 at v
     * = 1. In both rows u alternates 0, 1 from vertex to vertex, so each neighbouring pair spans
     * the whole texture width. Everything is written in place into the existing texels array;
     * nothing is allocated or returned.
     */
    void createTexels20 ()
    {

        // TEXELS counts vertices here, so one block is 2 * TEXELS = 80 floats. createTexels20_4
        // instead counts floats directly, so the two constants are not interchangeable.
        int TEXELS = 40;
        // The bound only checks where the block starts, but each pass writes j..j+79. With texels
        // sized N*2, N must be a multiple of 40. N = 80 gives passes at j = 0 and 80, covering
        // 0..159. N = 60 starts a second pass at j = 80 and throws ArrayIndexOutOfBoundsException
        // at index 120, after writing indices 80..119.
        for (int j = 0; j < N * 2; j += 2 * TEXELS ) {
            // First row: vertices 0 to 19 of the block, all at v = 0, with even vertices at u = 0
            // and odd ones at u = 1.
            texels[0+j] = 0.0f; texels[1+j] = 0.0f;
            texels[2+j] = 1.0f; texels[3+j] = 0.0f;
            texels[4+j] = 0.0f; texels[5+j] = 0.0f;
            texels[6+j] = 1.0f; texels[7+j] = 0.0f;
            texels[8+j] = 0.0f; texels[9+j] = 0.0f;
            texels[10+j] = 1.0f; texels[11+j] = 0.0f;
            texels[12+j] = 0.0f; texels[13+j] = 0.0f;
            texels[14+j] = 1.0f; texels[15+j] = 0.0f;
            texels[16+j] = 0.0f; texels[17+j] = 0.0f;
            texels[18+j] = 1.0f; texels[19+j] = 0.0f;
            texels[20+j] = 0.0f; texels[21+j] = 0.0f;
            texels[22+j] = 1.0f; texels[23+j] = 0.0f;
            texels[24+j] = 0.0f; texels[25+j] = 0.0f;
            texels[26+j] = 1.0f; texels[27+j] = 0.0f;
            texels[28+j] = 0.0f; texels[29+j] = 0.0f;
            texels[30+j] = 1.0f; texels[31+j] = 0.0f;
            texels[32+j] = 0.0f; texels[33+j] = 0.0f;
            texels[34+j] = 1.0f; texels[35+j] = 0.0f;
            texels[36+j] = 0.0f; texels[37+j] = 0.0f;
            texels[38+j] = 1.0f; texels[39+j] = 0.0f;
            // Second row: vertices 20 to 39 repeat the same u alternation at v = 1, so vertex 20+k
            // has the same u as vertex k and the opposite v.
            texels[40+j] = 0.0f; texels[41+j] = 1.0f;
            texels[42+j] = 1.0f; texels[43+j] = 1.0f;
            texels[44+j] = 0.0f; texels[45+j] = 1.0f;
            texels[46+j] = 1.0f; texels[47+j] = 1.0f;
            texels[48+j] = 0.0f; texels[49+j] = 1.0f;
            texels[50+j] = 1.0f; texels[51+j] = 1.0f;
            texels[52+j] = 0.0f; texels[53+j] = 1.0f;
            texels[54+j] = 1.0f; texels[55+j] = 1.0f;
            texels[56+j] = 0.0f; texels[57+j] = 1.0f;
            texels[58+j] = 1.0f; texels[59+j] = 1.0f;
            texels[60+j] = 0.0f; texels[61+j] = 1.0f;
            texels[62+j] = 1.0f; texels[63+j] = 1.0f;
            texels[64+j] = 0.0f; texels[65+j] = 1.0f;
            texels[66+j] = 1.0f; texels[67+j] = 1.0f;
            texels[68+j] = 0.0f; texels[69+j] = 1.0f;
            texels[70+j] = 1.0f; texels[71+j] = 1.0f;
            texels[72+j] = 0.0f; texels[73+j] = 1.0f;
            texels[74+j] = 1.0f; texels[75+j] = 1.0f;
            texels[76+j] = 0.0f; texels[77+j] = 1.0f;
            texels[78+j] = 1.0f; texels[79+j] = 1.0f;
        }


    }

    /**
     * Same 40-vertex, two-row block as createTexels20, but u steps through 0, 0.5, 1, 0.5 with a
     * period of four vertices. It takes two vertex steps to cross the texture, and the next two
     * run back across it mirrored. Vertex k in a row gets u from k % 4 (0 → 0, 1 → 0.5, 2 → 1, 3 →
     * 0.5); for example, vertex 6 (indices 12, 13) has u = 1.
     */
    void createBigTexels20 ()
    {

        int TEXELS = 40;
        // Half the texture width per vertex step. Changing it alters only the odd vertices,
        // because the even vertices are pinned to 0 or 1 by literals.
        float sourceSize_X = 0.5f;
        // As in createTexels20, each pass writes 80 floats from j, so N must be a multiple of 40
        // when texels holds exactly N*2 floats.
        for (int j = 0; j < N * 2; j += 2 * TEXELS ) {
            texels[0+j] = 0.0f; texels[1+j] = 0.0f;
            texels[2+j] = sourceSize_X; texels[3+j] = 0.0f;
            texels[4+j] = 1.0f; texels[5+j] = 0.0f;
            texels[6+j] = sourceSize_X; texels[7+j] = 0.0f;
            texels[8+j] = 0.0f; texels[9+j] = 0.0f;
            texels[10+j] = sourceSize_X; texels[11+j] = 0.0f;
            texels[12+j] = 1.0f; texels[13+j] = 0.0f;
            texels[14+j] = sourceSize_X; texels[15+j] = 0.0f;
            texels[16+j] = 0.0f; texels[17+j] = 0.0f;
            texels[18+j] = sourceSize_X; texels[19+j] = 0.0f;
            texels[20+j] = 1.0f; texels[21+j] = 0.0f;
            texels[22+j] = sourceSize_X; texels[23+j] = 0.0f;
            texels[24+j] = 0.0f; texels[25+j] = 0.0f;
            texels[26+j] = sourceSize_X; texels[27+j] = 0.0f;
            texels[28+j] = 1.0f; texels[29+j] = 0.0f;
            texels[30+j] = sourceSize_X; texels[31+j] = 0.0f;
            texels[32+j] = 0.0f; texels[33+j] = 0.0f;
            texels[34+j] = sourceSize_X; texels[35+j] = 0.0f;
            texels[36+j] = 1.0f; texels[37+j] = 0.0f;
            texels[38+j] = sourceSize_X; texels[39+j] = 0.0f;
            // Second row, vertices 20 to 39, repeats the four-vertex u cycle at v = 1.
            texels[40+j] = 0.0f; texels[41+j] = 1.0f;
            texels[42+j] = sourceSize_X; texels[43+j] = 1.0f;
            texels[44+j] = 1.0f; texels[45+j] = 1.0f;
            texels[46+j] = sourceSize_X; texels[47+j] = 1.0f;
            texels[48+j] = 0.0f; texels[49+j] = 1.0f;
            texels[50+j] = sourceSize_X; texels[51+j] = 1.0f;
            texels[52+j] = 1.0f; texels[53+j] = 1.0f;
            texels[54+j] = sourceSize_X; texels[55+j] = 1.0f;
            texels[56+j] = 0.0f; texels[57+j] = 1.0f;
            texels[58+j] = sourceSize_X; texels[59+j] = 1.0f;
            texels[60+j] = 1.0f; texels[61+j] = 1.0f;
            texels[62+j] = sourceSize_X; texels[63+j] = 1.0f;
            texels[64+j] = 0.0f; texels[65+j] = 1.0f;
            texels[66+j] = sourceSize_X; texels[67+j] = 1.0f;
            texels[68+j] = 1.0f; texels[69+j] = 1.0f;
            texels[70+j] = sourceSize_X; texels[71+j] = 1.0f;
            texels[72+j] = 0.0f; texels[73+j] = 1.0f;
            texels[74+j] = sourceSize_X; texels[75+j] = 1.0f;
            texels[76+j] = 1.0f; texels[77+j] = 1.0f;
            texels[78+j] = sourceSize_X; texels[79+j] = 1.0f;
        }


    }

    /**
     * Three-row variant: each block is 60 vertices, with rows of 20 at v = 0, 0.5 and 1 and the 0,
     * 0.5, 1, 0.5 u cycle of createBigTexels20 in every row. The middle row reuses sourceSize_X as
     * its v, so changing that value moves the middle row as well as the odd-vertex u values.
     */
    void createTexels20_3 ()
    {

        int TEXELS = 40;
        float sourceSize_X = 0.5f;
        // The step is 3 * TEXELS = 120 floats and each pass writes j..j+119, so N must be a
        // multiple of 60 for texels sized N*2. For example, N = 120 gives passes at j = 0 and 120
        // and fills indices 0..239.
        for (int j = 0; j < N * 2; j += 3 * TEXELS ) {
            texels[0+j] = 0.0f; texels[1+j] = 0.0f;
            texels[2+j] = sourceSize_X; texels[3+j] = 0.0f;
            texels[4+j] = 1.0f; texels[5+j] = 0.0f;
            texels[6+j] = sourceSize_X; texels[7+j] = 0.0f;
            texels[8+j] = 0.0f; texels[9+j] = 0.0f;
            texels[10+j] = sourceSize_X; texels[11+j] = 0.0f;
            texels[12+j] = 1.0f; texels[13+j] = 0.0f;
            texels[14+j] = sourceSize_X; texels[15+j] = 0.0f;
            texels[16+j] = 0.0f; texels[17+j] = 0.0f;
            texels[18+j] = sourceSize_X; texels[19+j] = 0.0f;
            texels[20+j] = 1.0f; texels[21+j] = 0.0f;
            texels[22+j] = sourceSize_X; texels[23+j] = 0.0f;
            texels[24+j] = 0.0f; texels[25+j] = 0.0f;
            texels[26+j] = sourceSize_X; texels[27+j] = 0.0f;
            texels[28+j] = 1.0f; texels[29+j] = 0.0f;
            texels[30+j] = sourceSize_X; texels[31+j] = 0.0f;
            texels[32+j] = 0.0f; texels[33+j] = 0.0f;
            texels[34+j] = sourceSize_X; texels[35+j] = 0.0f;
            texels[36+j] = 1.0f; texels[37+j] = 0.0f;
            texels[38+j] = sourceSize_X; texels[39+j] = 0.0f;


            // Middle row, vertices 20 to 39, at v = sourceSize_X = 0.5, halfway between the first
            // and last rows.
            texels[40+j] = 0.0f; texels[41+j] = sourceSize_X;
            texels[42+j] = sourceSize_X; texels[43+j] = sourceSize_X;
            texels[44+j] = 1.0f; texels[45+j] = sourceSize_X;
            texels[46+j] = sourceSize_X; texels[47+j] = sourceSize_X;
            texels[48+j] = 0.0f; texels[49+j] = sourceSize_X;
            texels[50+j] = sourceSize_X; texels[51+j] = sourceSize_X;
            texels[52+j] = 1.0f; texels[53+j] = sourceSize_X;
            texels[54+j] = sourceSize_X; texels[55+j] = sourceSize_X;
            texels[56+j] = 0.0f; texels[57+j] = sourceSize_X;
            texels[58+j] = sourceSize_X; texels[59+j] = sourceSize_X;
            texels[60+j] = 1.0f; texels[61+j] = sourceSize_X;
            texels[62+j] = sourceSize_X; texels[63+j] = sourceSize_X;
            texels[64+j] = 0.0f; texels[65+j] = sourceSize_X;
            texels[66+j] = sourceSize_X; texels[67+j] = sourceSize_X;
            texels[68+j] = 1.0f; texels[69+j] = sourceSize_X;
            texels[70+j] = sourceSize_X; texels[71+j] = sourceSize_X;
            texels[72+j] = 0.0f; texels[73+j] = sourceSize_X;
            texels[74+j] = sourceSize_X; texels[75+j] = sourceSize_X;
            texels[76+j] = 1.0f; texels[77+j] = sourceSize_X;
            texels[78+j] = sourceSize_X; texels[79+j] = sourceSize_X;


            // Last row, vertices 40 to 59, at v = 1. With the step of 120, the next block starts
            // again at v = 0.
            texels[80+j] = 0.0f; texels[81+j] = 1.0f;
            texels[82+j] = sourceSize_X; texels[83+j] = 1.0f;
            texels[84+j] = 1.0f; texels[85+j] = 1.0f;
            texels[86+j] = sourceSize_X; texels[87+j] = 1.0f;
            texels[88+j] = 0.0f; texels[89+j] = 1.0f;
            texels[90+j] = sourceSize_X; texels[91+j] = 1.0f;
            texels[92+j] = 1.0f; texels[93+j] = 1.0f;
            texels[94+j] = sourceSize_X; texels[95+j] = 1.0f;
            texels[96+j] = 0.0f; texels[97+j] = 1.0f;
            texels[98+j] = sourceSize_X; texels[99+j] = 1.0f;
            texels[100+j] = 1.0f; texels[101+j] = 1.0f;
            texels[102+j] = sourceSize_X; texels[103+j] = 1.0f;
            texels[104+j] = 0.0f; texels[105+j] = 1.0f;
            texels[106+j] = sourceSize_X; texels[107+j] = 1.0f;
            texels[108+j] = 1.0f; texels[109+j] = 1.0f;
            texels[110+j] = sourceSize_X; texels[111+j] = 1.0f;
            texels[112+j] = 0.0f; texels[113+j] = 1.0f;
            texels[114+j] = sourceSize_X; texels[115+j] = 1.0f;
            texels[116+j] = 1.0f; texels[117+j] = 1.0f;
            texels[118+j] = sourceSize_X; texels[119+j] = 1.0f;
        }


    }

    /**
     * Four-row variant: 80 vertices per block, in rows of 20 at v = 0, 0.33, 0.67 and 1, each row
     * using the 0, 0.5, 1, 0.5 u cycle. Like the others it writes in place and depends on texels
     * already holding the whole range.
     */
    public void createTexels20_4() {

        // Here TEXELS already counts floats (2 * 80 = 160), and the loop steps by it directly.
        // Each pass writes j..j+159, so N must be a multiple of 80 when texels holds N*2 floats;
        // for example, N = 160 gives passes at 0 and 160.
        int TEXELS = 2 * 80;
        float sourceSize_X = 0.5f;
        // Approximate row spacing: the second row uses 0.33 and the third a literal 0.67, so the
        // gaps between rows are 0.33, 0.34 and 0.33.
        float third = 0.33f;
        for (int j = 0; j < N * 2; j += TEXELS) {
            texels[0+j] = 0.0f; texels[1+j] = 0.0f;
            texels[2+j] = sourceSize_X; texels[3+j] = 0.0f;
            texels[4+j] = 1.0f; texels[5+j] = 0.0f;
            texels[6+j] = sourceSize_X; texels[7+j] = 0.0f;
            texels[8+j] = 0.0f; texels[9+j] = 0.0f;
            texels[10+j] = sourceSize_X; texels[11+j] = 0.0f;
            texels[12+j] = 1.0f; texels[13+j] = 0.0f;
            texels[14+j] = sourceSize_X; texels[15+j] = 0.0f;
            texels[16+j] = 0.0f; texels[17+j] = 0.0f;
            texels[18+j] = sourceSize_X; texels[19+j] = 0.0f;
            texels[20+j] = 1.0f; texels[21+j] = 0.0f;
            texels[22+j] = sourceSize_X; texels[23+j] = 0.0f;
            texels[24+j] = 0.0f; texels[25+j] = 0.0f;
            texels[26+j] = sourceSize_X; texels[27+j] = 0.0f;
            texels[28+j] = 1.0f; texels[29+j] = 0.0f;
            texels[30+j] = sourceSize_X; texels[31+j] = 0.0f;
            texels[32+j] = 0.0f; texels[33+j] = 0.0f;
            texels[34+j] = sourceSize_X; texels[35+j] = 0.0f;
            texels[36+j] = 1.0f; texels[37+j] = 0.0f;
            texels[38+j] = sourceSize_X; texels[39+j] = 0.0f;


            // Second row, vertices 20 to 39, at v = third.
            texels[40+j] = 0.0f; texels[41+j] = third;
            texels[42+j] = sourceSize_X; texels[43+j] = third;
            texels[44+j] = 1.0f; texels[45+j] = third;
            texels[46+j] = sourceSize_X; texels[47+j] = third;
            texels[48+j] = 0.0f; texels[49+j] = third;
            texels[50+j] = sourceSize_X; texels[51+j] = third;
            texels[52+j] = 1.0f; texels[53+j] = third;
            texels[54+j] = sourceSize_X; texels[55+j] = third;
            texels[56+j] = 0.0f; texels[57+j] = third;
            texels[58+j] = sourceSize_X; texels[59+j] = third;
            texels[60+j] = 1.0f; texels[61+j] = third;
            texels[62+j] = sourceSize_X; texels[63+j] = third;
            texels[64+j] = 0.0f; texels[65+j] = third;
            texels[66+j] = sourceSize_X; texels[67+j] = third;
            texels[68+j] = 1.0f; texels[69+j] = third;
            texels[70+j] = sourceSize_X; texels[71+j] = third;
            texels[72+j] = 0.0f; texels[73+j] = third;
            texels[74+j] = sourceSize_X; texels[75+j] = third;
            texels[76+j] = 1.0f; texels[77+j] = third;
            texels[78+j] = sourceSize_X; texels[79+j] = third;


            // Third row, vertices 40 to 59, at v = 0.67, written as a literal rather than derived
            // from third.
            texels[80+j] = 0.0f; texels[81+j] = 0.67f;
            texels[82+j] = sourceSize_X; texels[83+j] = 0.67f;
            texels[84+j] = 1.0f; texels[85+j] = 0.67f;
            texels[86+j] = sourceSize_X; texels[87+j] = 0.67f;
            texels[88+j] = 0.0f;  texels[89+j] = 0.67f;
            texels[90+j] = sourceSize_X; texels[91+j] = 0.67f;
            texels[92+j] = 1.0f; texels[93+j] = 0.67f;
            texels[94+j] = sourceSize_X; texels[95+j] = 0.67f;
            texels[96+j] = 0.0f;  texels[97+j] = 0.67f;
            texels[98+j] = sourceSize_X; texels[99+j] = 0.67f;
            texels[100+j] = 1.0f; texels[101+j] = 0.67f;
            texels[102+j] = sourceSize_X; texels[103+j] = 0.67f;
            texels[104+j] = 0.0f;  texels[105+j] = 0.67f;
            texels[106+j] = sourceSize_X; texels[107+j] = 0.67f;
            texels[108+j] = 1.0f; texels[109+j] = 0.67f;
            texels[110+j] = sourceSize_X; texels[111+j] = 0.67f;
            texels[112+j] = 0.0f; texels[113+j] = 0.67f;
            texels[114+j] = sourceSize_X; texels[115+j] = 0.67f;
            texels[116+j] = 1.0f;  texels[117+j] = 0.67f;
            texels[118+j] = sourceSize_X; texels[119+j] = 0.67f;


            // Fourth row, vertices 60 to 79, at v = 1; this closes the 160-float block.
            texels[120+j] = 0.0f; texels[121+j] = 1.0f;
            texels[122+j] = sourceSize_X; texels[123+j] = 1.0f;
            texels[124+j] = 1.0f;  texels[125+j] = 1.0f;
            texels[126+j] = sourceSize_X; texels[127+j] = 1.0f;
            texels[128+j] = 0.0f;  texels[129+j] = 1.0f;
            texels[130+j] = sourceSize_X; texels[131+j] = 1.0f;
            texels[132+j] = 1.0f;  texels[133+j] = 1.0f;
            texels[134+j] = sourceSize_X; texels[135+j] = 1.0f;
            texels[136+j] = 0.0f; texels[137+j] = 1.0f;
            texels[138+j] = sourceSize_X; texels[139+j] = 1.0f;
            texels[140+j] = 1.0f; texels[141+j] = 1.0f;
            texels[142+j] = sourceSize_X; texels[143+j] = 1.0f;
            texels[144+j] = 0.0f; texels[145+j] = 1.0f;
            texels[146+j] = sourceSize_X; texels[147+j] = 1.0f;
            texels[148+j] = 1.0f; texels[149+j] = 1.0f;
            texels[150+j] = sourceSize_X; texels[151+j] = 1.0f;
            texels[152+j] = 0.0f; texels[153+j] = 1.0f;
            texels[154+j] = sourceSize_X; texels[155+j] = 1.0f;
            texels[156+j] = 1.0f; texels[157+j] = 1.0f;
            texels[158+j] = sourceSize_X; texels[159+j] = 1.0f;
        }
    }

    /**
     * Builds 80-vertex blocks of four 20-vertex rows whose v goes 0, 0.5, 1, 0.5, so stacked
     * blocks run down the texture and back up. Within a row, u climbs in fifths and falls back in
     * a ping-pong with a period of ten vertices: 0, 0.2, 0.4, 0.6, 0.8, 1, 0.8, 0.6, 0.4, 0.2.
     * Vertices 10 to 19 repeat the same sequence.
     */
    void createTexels20RowsWith4 ()
    {

        // TEXELS is 80 floats, one 40-vertex half of a block. A pass writes 2 * TEXELS = 160
        // floats, or 80 vertices.
        int TEXELS = 80;
        float sourceSize_X = .2f;
        float sourceSize_Y = .5f;
        // The bound j < N*2 - 80 only guarantees that the first half of the block fits before
        // index N*2, so keeping N a multiple of 80 is what makes every pass fit. N = 160 (320
        // floats) runs passes at 0 and 160. N = 120 (240 floats) stops after j = 0 because 160 <
        // 160 fails, which leaves the last 80 floats as they were.
        for (int j = 0; j < N * 2 - 1 * TEXELS ; j += 2 * TEXELS ) {
            // Row one, at v = 0. Vertex k gets u = sourceSize_X times its place on the 0..5..0
            // ramp: vertex 3 (indices 6, 7) is 3 * 0.2 = 0.6 on the way up, and vertex 7 (indices
            // 14, 15) is 0.6 again on the way down.
            texels[0+j] = 0.0f; texels[1+j] = 0.0f;
            texels[2+j] = sourceSize_X; texels[3+j] = 0.0f;
            texels[4+j] = 2 * sourceSize_X; texels[5+j] = 0.0f;
            texels[6+j] = 3 * sourceSize_X; texels[7+j] = 0.0f;
            texels[8+j] = 4 * sourceSize_X; texels[9+j] = 0.0f;
            texels[10+j] = 1.0f; texels[11+j] = 0.0f;
            texels[12+j] = 4 * sourceSize_X; texels[13+j] = 0.0f;
            texels[14+j] = 3 * sourceSize_X; texels[15+j] = 0.0f;
            texels[16+j] = 2 * sourceSize_X; texels[17+j] = 0.0f;
            texels[18+j] = 1 * sourceSize_X; texels[19+j] = 0.0f;
            texels[20+j] = 0.0f; texels[21+j] = 0.0f;
            texels[22+j] = sourceSize_X; texels[23+j] = 0.0f;
            texels[24+j] = 2 * sourceSize_X; texels[25+j] = 0.0f;
            texels[26+j] = 3 * sourceSize_X; texels[27+j] = 0.0f;
            texels[28+j] = 4 * sourceSize_X; texels[29+j] = 0.0f;
            texels[30+j] = 1.0f; texels[31+j] = 0.0f;
            texels[32+j] = 4 * sourceSize_X; texels[33+j] = 0.0f;
            texels[34+j] = 3 * sourceSize_X; texels[35+j] = 0.0f;
            texels[36+j] = 2 * sourceSize_X; texels[37+j] = 0.0f;
            texels[38+j] = 1 * sourceSize_X; texels[39+j] = 0.0f;


            // Row two, at v = sourceSize_Y = 0.5, with the same u ramp.
            texels[40+j] = 0.0f; texels[41+j] = sourceSize_Y;
            texels[42+j] = sourceSize_X; texels[43+j] = sourceSize_Y;
            texels[44+j] = 2 * sourceSize_X; texels[45+j] = sourceSize_Y;
            texels[46+j] = 3 * sourceSize_X; texels[47+j] = sourceSize_Y;
            texels[48+j] = 4 * sourceSize_X; texels[49+j] = sourceSize_Y;
            texels[50+j] = 1.0f; texels[51+j] = sourceSize_Y;
            texels[52+j] = 4 * sourceSize_X; texels[53+j] = sourceSize_Y;
            texels[54+j] = 3 * sourceSize_X; texels[55+j] = sourceSize_Y;
            texels[56+j] = 2 * sourceSize_X; texels[57+j] = sourceSize_Y;
            texels[58+j] = 1 * sourceSize_X; texels[59+j] = sourceSize_Y;
            texels[60+j] = 0.0f; texels[61+j] = sourceSize_Y;
            texels[62+j] = sourceSize_X; texels[63+j] = sourceSize_Y;
            texels[64+j] = 2 * sourceSize_X; texels[65+j] = sourceSize_Y;
            texels[66+j] = 3 * sourceSize_X; texels[67+j] = sourceSize_Y;
            texels[68+j] = 4 * sourceSize_X; texels[69+j] = sourceSize_Y;
            texels[70+j] = 1.0f; texels[71+j] = sourceSize_Y;
            texels[72+j] = 4 * sourceSize_X; texels[73+j] = sourceSize_Y;
            texels[74+j] = 3 * sourceSize_X; texels[75+j] = sourceSize_Y;
            texels[76+j] = 2 * sourceSize_X; texels[77+j] = sourceSize_Y;
            texels[78+j] = 1 * sourceSize_X; texels[79+j] = sourceSize_Y;


            // Row three, at v = 1, the far edge of the texture in v.
            texels[80+j] = 0.0f; texels[81+j] = 1.0f;
            texels[82+j] = sourceSize_X; texels[83+j] = 1.0f;
            texels[84+j] = 2 * sourceSize_X; texels[85+j] = 1.0f;
            texels[86+j] = 3 * sourceSize_X; texels[87+j] = 1.0f;
            texels[88+j] = 4 * sourceSize_X; texels[89+j] = 1.0f;
            texels[90+j] = 1.0f; texels[91+j] = 1.0f;
            texels[92+j] = 4 * sourceSize_X; texels[93+j] = 1.0f;
            texels[94+j] = 3 * sourceSize_X; texels[95+j] = 1.0f;
            texels[96+j] = 2 * sourceSize_X; texels[97+j] = 1.0f;
            texels[98+j] = 1 * sourceSize_X; texels[99+j] = 1.0f;
            texels[100+j] = 0.0f; texels[101+j] = 1.0f;
            texels[102+j] = sourceSize_X; texels[103+j] = 1.0f;
            texels[104+j] = 2 * sourceSize_X; texels[105+j] = 1.0f;
            texels[106+j] = 3 * sourceSize_X; texels[107+j] = 1.0f;
            texels[108+j] = 4 * sourceSize_X; texels[109+j] = 1.0f;
            texels[110+j] = 1.0f; texels[111+j] = 1.0f;
            texels[112+j] = 4 * sourceSize_X; texels[113+j] = 1.0f;
            texels[114+j] = 3 * sourceSize_X; texels[115+j] = 1.0f;
            texels[116+j] = 2 * sourceSize_X; texels[117+j] = 1.0f;
            texels[118+j] = 1 * sourceSize_X; texels[119+j] = 1.0f;


            // Row four returns to v = 0.5, so the next block's first row at v = 0 follows a row at
            // 0.5 rather than one at 1.
            texels[120+j] = 0.0f; texels[121+j] = sourceSize_Y;
            texels[122+j] = sourceSize_X; texels[123+j] = sourceSize_Y;
            texels[124+j] = 2 * sourceSize_X; texels[125+j] = sourceSize_Y;
            texels[126+j] = 3 * sourceSize_X; texels[127+j] = sourceSize_Y;
            texels[128+j] = 4 * sourceSize_X; texels[129+j] = sourceSize_Y;
            texels[130+j] = 1.0f; texels[131+j] = sourceSize_Y;
            texels[132+j] = 4 * sourceSize_X; texels[133+j] = sourceSize_Y;
            texels[134+j] = 3 * sourceSize_X; texels[135+j] = sourceSize_Y;
            texels[136+j] = 2 * sourceSize_X; texels[137+j] = sourceSize_Y;
            texels[138+j] = 1 * sourceSize_X; texels[139+j] = sourceSize_Y;
            texels[140+j] = 0.0f; texels[141+j] = sourceSize_Y;
            texels[142+j] = sourceSize_X; texels[143+j] = sourceSize_Y;
            texels[144+j] = 2 * sourceSize_X; texels[145+j] = sourceSize_Y;
            texels[146+j] = 3 * sourceSize_X; texels[147+j] = sourceSize_Y;
            texels[148+j] = 4 * sourceSize_X; texels[149+j] = sourceSize_Y;
            texels[150+j] = 1.0f; texels[151+j] = sourceSize_Y;
            texels[152+j] = 4 * sourceSize_X; texels[153+j] = sourceSize_Y;
            texels[154+j] = 3 * sourceSize_X; texels[155+j] = sourceSize_Y;
            texels[156+j] = 2 * sourceSize_X; texels[157+j] = sourceSize_Y;
            texels[158+j] = 1 * sourceSize_X; texels[159+j] = sourceSize_Y;

        }
    }

    // one texture spread over a col x row grid of vertices
    void createTexelsForSingleBig (float col,float row)
    {

        // Writes col * row texel pairs from index 0, column by column: the inner loop walks r, so
        // consecutive pairs move along one column before c advances. Each value is c/col or r/row,
        // so coordinates run from 0 up to (col-1)/col and never reach 1. With col = 4 and row = 2,
        // the pairs are (0,0), (0,0.5), (0.25,0), (0.25,0.5), up to (0.75,0.5). The method does
        // not read N, so texels must hold at least 2 * col * row floats.
        int pos = 0;
        // The counters are floats stepping by 1, so a fractional bound rounds the count up: col =
        // 2.5 visits c = 0, 1, 2 and divides by 2.5, giving u = 0, 0.4, 0.8. A bound of 0 or less
        // writes nothing.
        for (float c = 0.0f; c < col; c += 1.0f) {
            for (float r = 0.0f; r < row; r += 1.0f) {
                texels[pos] = c / col; texels[pos+1] = r / row;
                pos += 2;
            }
        }
    }

    /**
     * Four-row blocks like createTexels20RowsWith4 (v = 0, 0.5, 1, 0.5, with 20 vertices per row),
     * but each row splits its u values into three runs. The first eight vertices step in quarters:
     * 0, 0.25, 0.5, 0.75, 1, 0.75, 0.5, 0.25. Two runs of six then step in thirds: 0, 0.33, 0.66,
     * 1, 0.66, 0.33. Each run restarts at u = 0, so u drops from 0.25 to 0 and from 0.33 to 0
     * between runs.
     */
    void createTexels20RowsWith6 ()
    {

        // 80 floats per half-block. The loop writes 160 floats per pass under the same bound as
        // createTexels20RowsWith4, so a multiple of 80 for N keeps every pass inside an N*2 array.
        int TEXELS = 80;

        float sourceSize_X = 0.25f;
        float sourceSize_Y = 0.50f;
        // A third is approximated by 0.33, so 2 * third is 0.66 and the runs step 0.33, 0.33 and
        // 0.34 to reach 1.
        float third = 0.33f;
        for (int j = 0; j < N * 2 - 1 * TEXELS ; j += 2 * TEXELS ) {
            // Row one, at v = 0, vertices 0 to 7: the quarter-step ramp up to 1 and back down to
            // 0.25.
            texels[0+j] = 0.0f; texels[1+j] = 0.0f;
            texels[2+j] = sourceSize_X; texels[3+j] = 0.0f;
            texels[4+j] = 2 * sourceSize_X; texels[5+j] = 0.0f;
            texels[6+j] = 3 * sourceSize_X; texels[7+j] = 0.0f;
            texels[8+j] = 4 * sourceSize_X; texels[9+j] = 0.0f;
            texels[10+j] = 3 * sourceSize_X; texels[11+j] = 0.0f;
            texels[12+j] = 2 * sourceSize_X; texels[13+j] = 0.0f;
            texels[14+j] = sourceSize_X; texels[15+j] = 0.0f;

            // Vertices 8 to 13 of row one: the thirds ramp, which reaches u = 1 at vertex 11
            // (indices 22, 23).
            texels[16+j] = 0.0f; texels[17+j] = 0.0f;
            texels[18+j] = third; texels[19+j] = 0.0f;
            texels[20+j] = 2 * third; texels[21+j] = 0.0f;
            texels[22+j] = 1.0f; texels[23+j] = 0.0f;
            texels[24+j] = 2 * third; texels[25+j] = 0.0f;
            texels[26+j] = third; texels[27+j] = 0.0f;

            // Vertices 14 to 19 repeat the thirds ramp, completing 8 + 6 + 6 = 20 vertices for the
            // row.
            texels[28+j] = 0.0f; texels[29+j] = 0.0f;
            texels[30+j] = third; texels[31+j] = 0.0f;
            texels[32+j] = 2 * third; texels[33+j] = 0.0f;
            texels[34+j] = 1.0f; texels[35+j] = 0.0f;
            texels[36+j] = 2 * third; texels[37+j] = 0.0f;
            texels[38+j] = third; texels[39+j] = 0.0f;

            // Row two, at v = 0.5, opens with the same eight-vertex quarter ramp (vertices 20 to
            // 27).
            texels[40+j] = 0.0f; texels[41+j] = sourceSize_Y;
            texels[42+j] = sourceSize_X; texels[43+j] = sourceSize_Y;
            texels[44+j] = 2 * sourceSize_X; texels[45+j] = sourceSize_Y;
            texels[46+j] = 3 * sourceSize_X; texels[47+j] = sourceSize_Y;
            texels[48+j] = 4 * sourceSize_X; texels[49+j] = sourceSize_Y;
            texels[50+j] = 3 * sourceSize_X; texels[51+j] = sourceSize_Y;
            texels[52+j] = 2 * sourceSize_X; texels[53+j] = sourceSize_Y;
            texels[54+j] = sourceSize_X; texels[55+j] = sourceSize_Y;

            //fills

            texels[56+j] = 0.0f; texels[57+j] = sourceSize_Y;
            texels[58+j] = third; texels[59+j] = sourceSize_Y;
            texels[60+j] = 2 * third; texels[61+j] = sourceSize_Y;
            texels[62+j] = 1.0f; texels[63+j] = sourceSize_Y;
            texels[64+j] = 2 * third; texels[65+j] = sourceSize_Y;
            texels[66+j] = third; texels[67+j] = sourceSize_Y;

            // Second thirds run of row two, vertices 34 to 39; the row's first thirds run covers
            // vertices 28 to 33.
            texels[68+j] = 0.0f; texels[69+j] = sourceSize_Y;
            texels[70+j] = third; texels[71+j] = sourceSize_Y;
            texels[72+j] = 2 * third; texels[73+j] = sourceSize_Y;
            texels[74+j] = 1.0f; texels[75+j] = sourceSize_Y;
            texels[76+j] = 2 * third; texels[77+j] = sourceSize_Y;
            texels[78+j] = third; texels[79+j] = sourceSize_Y;
            //fills end


            //3rd one
            texels[80+j] = 0.0f; texels[81+j] = 1.0f;
            // Row three, vertices 40 to 59, sits at v = 1 with the same 8 + 6 + 6 layout of u
            // runs.
            texels[82+j] = sourceSize_X; texels[83+j] = 1.0f;
            texels[84+j] = 2 * sourceSize_X; texels[85+j] = 1.0f;
            texels[86+j] = 3 * sourceSize_X; texels[87+j] = 1.0f;
            texels[88+j] = 4 * sourceSize_X; texels[89+j] = 1.0f;
            texels[90+j] = 3 * sourceSize_X; texels[91+j] = 1.0f;
            texels[92+j] = 2 * sourceSize_X; texels[93+j] = 1.0f;
            texels[94+j] = sourceSize_X; texels[95+j] = 1.0f;

            // Thirds runs of row three, vertices 48 to 59.
            texels[96+j] = 0.0f; texels[97+j] = 1.0f;
            texels[98+j] = third; texels[99+j] = 1.0f;
            texels[100+j] = 2 * third; texels[101+j] = 1.0f;
            texels[102+j] = 1.0f; texels[103+j] = 1.0f;
            texels[104+j] = 2 * third; texels[105+j] = 1.0f;
            texels[106+j] = third; texels[107+j] = 1.0f;

            texels[108+j] = 0.0f; texels[109+j] = 1.0f;
            texels[110+j] = third; texels[111+j] = 1.0f;
            texels[112+j] = 2 * third; texels[113+j] = 1.0f;
            texels[114+j] = 1.0f; texels[115+j] = 1.0f;
            texels[116+j] = 2 * third; texels[117+j] = 1.0f;
            texels[118+j] = third; texels[119+j] = 1.0f;
            // end 3rd one


            texels[120+j] = 0.0f; texels[121+j] = sourceSize_Y;
            // Row four drops back to v = 0.5 and repeats the layout, ending the 80-vertex block at
            // index j + 159.
            texels[122+j] = sourceSize_X; texels[123+j] = sourceSize_Y;
            texels[124+j] = 2 * sourceSize_X; texels[125+j] = sourceSize_Y;
            texels[126+j] = 3 * sourceSize_X; texels[127+j] = sourceSize_Y;
            texels[128+j] = 4 * sourceSize_X; texels[129+j] = sourceSize_Y;
            texels[130+j] = 3 * sourceSize_X; texels[131+j] = sourceSize_Y;
            texels[132+j] = 2 * sourceSize_X; texels[133+j] = sourceSize_Y;
            texels[134+j] = sourceSize_X; texels[135+j] = sourceSize_Y;


            // fills

            texels[136+j] = 0.0f; texels[137+j] = sourceSize_Y;
            texels[138+j] = third; texels[139+j] = sourceSize_Y;
            texels[140+j] = 2 * third; texels[141+j] = sourceSize_Y;
            texels[142+j] = 1.0f; texels[143+j] = sourceSize_Y;
            texels[144+j] = 2 * third; texels[145+j] = sourceSize_Y;
            texels[146+j] = third; texels[147+j] = sourceSize_Y;

            // Last thirds run of the block, vertices 74 to 79. The next pass starts at j + 160
            // with v = 0 again.
            texels[148+j] = 0.0f; texels[149+j] = sourceSize_Y;
            texels[150+j] = third; texels[151+j] = sourceSize_Y;
            texels[152+j] = 2 * third; texels[153+j] = sourceSize_Y;
            texels[154+j] = 1.0f; texels[155+j] = sourceSize_Y;
            texels[156+j] = 2 * third; texels[157+j] = sourceSize_Y;
            texels[158+j] = third; texels[159+j] = sourceSize_Y;

        }
    }

    /**
     * Four-row blocks with v = 0, 0.5, 1, 0.5, where every row uses the four-vertex u cycle 0,
     * 0.5, 1, 0.5, so 20 vertices cover five full cycles. The loop bound and the 160-float pass
     * are the same as in createTexels20RowsWith4, so a multiple of 80 for N fills texels sized N*2
     * exactly.
     */
    void createTexels20RowsWith3 ()
    {

        int TEXELS = 80;
        // sourceSize_X and sourceSize_Y are both 0.5, and doubling them gives the far edge, so u
        // reaches 2 * 0.5 = 1 at every vertex with k % 4 == 2.
        float sourceSize_X = 0.5f;
        float sourceSize_Y = 0.5f;
        for (int j = 0; j < N * 2 - 1 * TEXELS ; j += 2 * TEXELS ) {
            // Row one, vertices 0 to 19, at v = 0.
            texels[0+j] = 0.0f; texels[1+j] = 0.0f;
            texels[2+j] = sourceSize_X; texels[3+j] = 0.0f;
            texels[4+j] = 2 * sourceSize_X; texels[5+j] = 0.0f;
            texels[6+j] = sourceSize_X; texels[7+j] = 0.0f;
            texels[8+j] = 0.0f; texels[9+j] = 0.0f;
            texels[10+j] = sourceSize_X; texels[11+j] = 0.0f;
            texels[12+j] = 2 * sourceSize_X; texels[13+j] = 0.0f;
            texels[14+j] = sourceSize_X; texels[15+j] = 0.0f;
            texels[16+j] = 0.0f; texels[17+j] = 0.0f;
            texels[18+j] = sourceSize_X; texels[19+j] = 0.0f;
            texels[20+j] = 2 * sourceSize_X; texels[21+j] = 0.0f;
            texels[22+j] = sourceSize_X; texels[23+j] = 0.0f;
            texels[24+j] = 0.0f; texels[25+j] = 0.0f;
            texels[26+j] = sourceSize_X; texels[27+j] = 0.0f;
            texels[28+j] = 2 * sourceSize_X; texels[29+j] = 0.0f;
            texels[30+j] = sourceSize_X; texels[31+j] = 0.0f;
            texels[32+j] = 0.0f; texels[33+j] = 0.0f;
            texels[34+j] = sourceSize_X; texels[35+j] = 0.0f;
            texels[36+j] = 2 * sourceSize_X; texels[37+j] = 0.0f;
            texels[38+j] = sourceSize_X; texels[39+j] = 0.0f;


            // Row two, at v = 0.5, is written in two runs of indices (vertices 20 to 27 and 28 to
            // 39) that together cover all 20 vertices.
            texels[40+j] = 0.0f; texels[41+j] = sourceSize_Y;
            texels[42+j] = sourceSize_X; texels[43+j] = sourceSize_Y;
            texels[44+j] = 2 * sourceSize_X; texels[45+j] = sourceSize_Y;
            texels[46+j] = sourceSize_X; texels[47+j] = sourceSize_Y;
            texels[48+j] = 0.0f; texels[49+j] = sourceSize_Y;
            texels[50+j] = sourceSize_X; texels[51+j] = sourceSize_Y;
            texels[52+j] = 2 * sourceSize_X; texels[53+j] = sourceSize_Y;
            texels[54+j] = sourceSize_X; texels[55+j] = sourceSize_Y;


            texels[56+j] = 0.0f; texels[57+j] = sourceSize_Y;
            texels[58+j] = sourceSize_X; texels[59+j] = sourceSize_Y;
            texels[60+j] = 2*sourceSize_X; texels[61+j] = sourceSize_Y;
            texels[62+j] = sourceSize_X; texels[63+j] = sourceSize_Y;
            texels[64+j] = 0.0f; texels[65+j] = sourceSize_Y;
            texels[66+j] = sourceSize_X; texels[67+j] = sourceSize_Y;
            texels[68+j] = 2*sourceSize_X; texels[69+j] = sourceSize_Y;
            texels[70+j] = sourceSize_X; texels[71+j] = sourceSize_Y;
            texels[72+j] = 0.0f; texels[73+j] = sourceSize_Y;
            texels[74+j] = sourceSize_X; texels[75+j] = sourceSize_Y;
            texels[76+j] = 2*sourceSize_X; texels[77+j] = sourceSize_Y;
            texels[78+j] = sourceSize_X; texels[79+j] = sourceSize_Y;


            // Row three, vertices 40 to 59, at v = 1.
            texels[80+j] = 0.0f; texels[81+j] = 1.0f;
            texels[82+j] = sourceSize_X; texels[83+j] = 1.0f;
            texels[84+j] = 2*sourceSize_X; texels[85+j] = 1.0f;
            texels[86+j] = sourceSize_X; texels[87+j] = 1.0f;
            texels[88+j] = 0.0f; texels[89+j] = 1.0f;
            texels[90+j] = sourceSize_X; texels[91+j] = 1.0f;
            texels[92+j] = 2*sourceSize_X; texels[93+j] = 1.0f;
            texels[94+j] = sourceSize_X; texels[95+j] = 1.0f;
            texels[96+j] = 0.0f; texels[97+j] = 1.0f;
            texels[98+j] = sourceSize_X; texels[99+j] = 1.0f;
            texels[100+j] = 2*sourceSize_X; texels[101+j] = 1.0f;
            texels[102+j] = sourceSize_X; texels[103+j] = 1.0f;


            texels[104+j] = 0.0f; texels[105+j] = 1.0f;
            texels[106+j] = sourceSize_X; texels[107+j] = 1.0f;
            texels[108+j] = 2*sourceSize_X; texels[109+j] = 1.0f;
            texels[110+j] = sourceSize_X; texels[111+j] = 1.0f;
            texels[112+j] = 0.0f; texels[113+j] = 1.0f;
            texels[114+j] = sourceSize_X; texels[115+j] = 1.0f;
            texels[116+j] = 2*sourceSize_X; texels[117+j] = 1.0f;
            texels[118+j] = sourceSize_X; texels[119+j] = 1.0f;


            // Row four, vertices 60 to 79, at v = 0.5; these are the last of the 160 floats a pass
            // writes.
            texels[120+j] = 0.0f; texels[121+j] = sourceSize_Y;
            texels[122+j] = sourceSize_X; texels[123+j] = sourceSize_Y;
            texels[124+j] = 2 * sourceSize_X; texels[125+j] = sourceSize_Y;
            texels[126+j] = sourceSize_X; texels[127+j] = sourceSize_Y;
            texels[128+j] = 0.0f; texels[129+j] = sourceSize_Y;
            texels[130+j] = sourceSize_X; texels[131+j] = sourceSize_Y;
            texels[132+j] = 2 * sourceSize_X; texels[133+j] = sourceSize_Y;
            texels[134+j] = sourceSize_X; texels[135+j] = sourceSize_Y;
            texels[136+j] = 0.0f; texels[137+j] = sourceSize_Y;
            texels[138+j] = sourceSize_X; texels[139+j] = sourceSize_Y;
            texels[140+j] = 2*sourceSize_X; texels[141+j] = sourceSize_Y;
            texels[142+j] = sourceSize_X; texels[143+j] = sourceSize_Y;
            texels[144+j] = 0.0f; texels[145+j] = sourceSize_Y;
            texels[146+j] = sourceSize_X; texels[147+j] = sourceSize_Y;
            texels[148+j] = 2*sourceSize_X; texels[149+j] = sourceSize_Y;
            texels[150+j] = sourceSize_X; texels[151+j] = sourceSize_Y;
            texels[152+j] = 0.0f; texels[153+j] = sourceSize_Y;
            texels[154+j] = sourceSize_X; texels[155+j] = sourceSize_Y;
            texels[156+j] = 2*sourceSize_X; texels[157+j] = sourceSize_Y;
            texels[158+j] = sourceSize_X; texels[159+j] = sourceSize_Y;

        }
    }
    /**
     * Public four-row variant whose values are written as a float literal over 10, which yields 0,
     * 0.5 or 1. Rows sit at v = 0, 0.5, 1, 0.5, and u alternates 0, 1 for most vertices. Rows one,
     * three and four end with u = 0.5 and then 0 at vertices 18 and 19, while row two alternates
     * right through to u = 1 at its last vertex.
     */
    public void createTexels20RowsWith10 ()
    {

        int TEXELS = 80;
        // Same bound and 160-float pass as the other RowsWith builders, so a multiple of 80 for N
        // keeps every pass inside N*2.
        for (int j = 0; j < N * 2 - 1 * TEXELS ; j += 2 * TEXELS ) {
            // Row one, at v = 0: even vertices at u = 0 and odd ones at u = 1, up to vertex 17.
            texels[0+j] = 0.0f/10; texels[1+j] = 0.0f/10;
            texels[2+j] = 10.0f/10; texels[3+j] = 0.0f/10;
            texels[4+j] = 0.0f/10; texels[5+j] = 0.0f/10;
            texels[6+j] = 10.0f/10; texels[7+j] = 0.0f/10;
            texels[8+j] = 0.0f/10; texels[9+j] = 0.0f/10;
            texels[10+j] = 10.0f/10; texels[11+j] = 0.0f/10;
            texels[12+j] = 0.0f/10; texels[13+j] = 0.0f/10;
            texels[14+j] = 10.0f/10; texels[15+j] = 0.0f/10;
            texels[16+j] = 0.0f/10; texels[17+j] = 0.0f/10;
            texels[18+j] = 10.0f/10; texels[19+j] = 0.0f/10;
            texels[20+j] = 0.0f/10; texels[21+j] = 0.0f/10;
            texels[22+j] = 10.0f/10; texels[23+j] = 0.0f/10;
            texels[24+j] = 0.0f/10; texels[25+j] = 0.0f/10;
            texels[26+j] = 10.0f/10; texels[27+j] = 0.0f/10;
            texels[28+j] = 0.0f/10; texels[29+j] = 0.0f/10;
            texels[30+j] = 10.0f/10; texels[31+j] = 0.0f/10;
            texels[32+j] = 0.0f/10; texels[33+j] = 0.0f/10;
            texels[34+j] = 10.0f/10; texels[35+j] = 0.0f/10;
            // Vertex 18 of row one takes u = 0.5 and vertex 19 returns to 0, which breaks the
            // alternation at the end of the row.
            texels[36+j] = 5.0f/10; texels[37+j] = 0.0f/10;
            texels[38+j] = 0.0f/10; texels[39+j] = 0.0f/10;


            // Row two, at v = 0.5, alternates the whole way, so its last vertex (indices 78, 79)
            // is at u = 1.
            texels[40+j] = 0.0f/10; texels[41+j] = 5.0f/10;
            texels[42+j] = 10.0f/10; texels[43+j] = 5.0f/10;
            texels[44+j] = 0.0f/10; texels[45+j] = 5.0f/10;
            texels[46+j] = 10.0f/10; texels[47+j] = 5.0f/10;
            texels[48+j] = 0.0f/10; texels[49+j] = 5.0f/10;
            texels[50+j] = 10.0f/10; texels[51+j] = 5.0f/10;
            texels[52+j] = 0.0f/10; texels[53+j] = 5.0f/10;
            texels[54+j] = 10.0f/10; texels[55+j] = 5.0f/10;
            texels[56+j] = 0.0f/10; texels[57+j] = 5.0f/10;
            texels[58+j] = 10.0f/10; texels[59+j] = 5.0f/10;
            texels[60+j] = 0.0f/10; texels[61+j] = 5.0f/10;
            texels[62+j] = 10.0f/10; texels[63+j] = 5.0f/10;
            texels[64+j] = 0.0f/10; texels[65+j] = 5.0f/10;
            texels[66+j] = 10.0f/10; texels[67+j] = 5.0f/10;
            texels[68+j] = 0.0f/10; texels[69+j] = 5.0f/10;
            texels[70+j] = 10.0f/10; texels[71+j] = 5.0f/10;
            texels[72+j] = 0.0f/10; texels[73+j] = 5.0f/10;
            texels[74+j] = 10.0f/10; texels[75+j] = 5.0f/10;
            texels[76+j] = 0.0f/10; texels[77+j] = 5.0f/10;
            texels[78+j] = 10.0f/10; texels[79+j] = 5.0f/10;

            // Row three, vertices 40 to 59, at v = 1.
            texels[80+j] = 0.0f/10; texels[81+j] = 10.0f/10;
            texels[82+j] = 10.0f/10; texels[83+j] = 10.0f/10;
            texels[84+j] = 0.0f/10; texels[85+j] = 10.0f/10;
            texels[86+j] = 10.0f/10; texels[87+j] = 10.0f/10;
            texels[88+j] = 0.0f/10; texels[89+j] = 10.0f/10;
            texels[90+j] = 10.0f/10; texels[91+j] = 10.0f/10;
            texels[92+j] = 0.0f/10; texels[93+j] = 10.0f/10;
            texels[94+j] = 10.0f/10; texels[95+j] = 10.0f/10;
            texels[96+j] = 0.0f/10; texels[97+j] = 10.0f/10;
            texels[98+j] = 10.0f/10; texels[99+j] = 10.0f/10;
            texels[100+j] = 0.0f/10; texels[101+j] = 10.0f/10;
            texels[102+j] = 10.0f/10; texels[103+j] = 10.0f/10;
            texels[104+j] = 0.0f/10; texels[105+j] = 10.0f/10;
            texels[106+j] = 10.0f/10; texels[107+j] = 10.0f/10;
            texels[108+j] = 0.0f/10; texels[109+j] = 10.0f/10;
            texels[110+j] = 10.0f/10; texels[111+j] = 10.0f/10;
            texels[112+j] = 0.0f/10; texels[113+j] = 10.0f/10;
            texels[114+j] = 10.0f/10; texels[115+j] = 10.0f/10;
            // Row three ends like row one, with u = 0.5 and then 0.
            texels[116+j] = 5.0f/10; texels[117+j] = 10.0f/10;
            texels[118+j] = 0.0f/10; texels[119+j] = 10.0f/10;


            // Row four, at v = 0.5, ends with the same 0.5, 0 pair at indices 156 and 158.
            texels[120+j] = 0.0f/10; texels[121+j] = 5.0f/10;
            texels[122+j] = 10.0f/10; texels[123+j] = 5.0f/10;
            texels[124+j] = 0.0f/10; texels[125+j] = 5.0f/10;
            texels[126+j] = 10.0f/10; texels[127+j] = 5.0f/10;
            texels[128+j] = 0.0f/10; texels[129+j] = 5.0f/10;
            texels[130+j] = 10.0f/10; texels[131+j] = 5.0f/10;
            texels[132+j] = 0.0f/10; texels[133+j] = 5.0f/10;
            texels[134+j] = 10.0f/10; texels[135+j] = 5.0f/10;
            texels[136+j] = 0.0f/10; texels[137+j] = 5.0f/10;
            texels[138+j] = 10.0f/10; texels[139+j] = 5.0f/10;
            texels[140+j] = 0.0f/10; texels[141+j] = 5.0f/10;
            texels[142+j] = 10.0f/10; texels[143+j] = 5.0f/10;
            texels[144+j] = 0.0f/10; texels[145+j] = 5.0f/10;
            texels[146+j] = 10.0f/10; texels[147+j] = 5.0f/10;
            texels[148+j] = 0.0f/10; texels[149+j] = 5.0f/10;
            texels[150+j] = 10.0f/10; texels[151+j] = 5.0f/10;
            texels[152+j] = 0.0f/10; texels[153+j] = 5.0f/10;
            texels[154+j] = 10.0f/10; texels[155+j] = 5.0f/10;
            texels[156+j] = 5.0f/10; texels[157+j] = 5.0f/10;
            texels[158+j] = 0.0f/10; texels[159+j] = 5.0f/10;

        }
    }
    /**
     * Two 10-vertex rows per block: u alternates 0, 1 in each row, with the first row at v = 0 and
     * the second at v = 1. Each pass writes 40 floats (20 vertices), so texels sized N*2 needs N
     * to be a multiple of 20; for example, N = 40 gives passes at j = 0 and 40.
     */
    void createTexels_10 ()
    {
        int TEXELS = 20;

        // With both sizes at 1 the pattern is createTexels20 on 10-vertex rows. Lowering
        // sourceSize_X shrinks only the odd-vertex u values, and lowering sourceSize_Y moves only
        // the second row.
        float sourceSize_X = 1f;
        float sourceSize_Y = 1f;
        for (int j = 0; j < N * 2; j += 2 * TEXELS ) {
            texels[0+j] = 0.0f; texels[1+j] = 0.0f;
            texels[2+j] = sourceSize_X; texels[3+j] = 0.0f;
            texels[4+j] = 0.0f; texels[5+j] = 0.0f;
            texels[6+j] = sourceSize_X; texels[7+j] = 0.0f;
            texels[8+j] = 0.0f; texels[9+j] = 0.0f;
            texels[10+j] = sourceSize_X; texels[11+j] = 0.0f;
            texels[12+j] = 0.0f; texels[13+j] = 0.0f;
            texels[14+j] = sourceSize_X; texels[15+j] = 0.0f;
            texels[16+j] = 0.0f; texels[17+j] = 0.0f;
            texels[18+j] = sourceSize_X; texels[19+j] = 0.0f;
            // Second row, vertices 10 to 19, at v = sourceSize_Y.
            texels[20+j] = 0.0f; texels[21+j] = sourceSize_Y;
            texels[22+j] = sourceSize_X; texels[23+j] = sourceSize_Y;
            texels[24+j] = 0.0f; texels[25+j] = sourceSize_Y;
            texels[26+j] = sourceSize_X; texels[27+j] = sourceSize_Y;
            texels[28+j] = 0.0f; texels[29+j] = sourceSize_Y;
            texels[30+j] = sourceSize_X; texels[31+j] = sourceSize_Y;
            texels[32+j] = 0.0f; texels[33+j] = sourceSize_Y;
            texels[34+j] = sourceSize_X; texels[35+j] = sourceSize_Y;
            texels[36+j] = 0.0f; texels[37+j] = sourceSize_Y;
            texels[38+j] = sourceSize_X; texels[39+j] = sourceSize_Y;
        }
    }
    // allocates a new texel array; each block holds eight rows with v going 0 -> 1 -> 0.25
    public float[] ccreateTexelsSmoothest()
    {
        // Replaces the texels field with a zero-filled array of N*2 floats, so an array assigned
        // earlier, or returned earlier by getTexels, is no longer the one this shape holds.
        texels = new float[N*2];

        // 80 floats (40 vertices) is one pair of rows, and a block is 4 * TEXELS = 320 floats, or
        // eight 20-vertex rows.
        int TEXELS = 80;
        // Quarter steps in both directions: u ramps 0..1..0.25 over eight vertices, and successive
        // rows move v by 0.25.
        float sourceSize_X = 0.25f;
        float sourceSize_Y = 0.25f;
        float third = 0.33f;
        // Unlike the in-place builders, the bound j <= N*2 - 320 admits a pass only when the whole
        // block fits, so nothing is written past the end. N = 400 (800 floats) runs passes at 0
        // and 320, then stops at 640 because 640 > 480; the last 160 floats stay 0. With N below
        // 160 no pass runs and the returned array is all zeros.
        for (int j = 0; j <= N * 2 - 4*TEXELS; j += 4*TEXELS ) {
            // Each row has the layout of createTexels20RowsWith6: eight vertices in quarter steps,
            // then two six-vertex runs in 0.33 steps. Only v differs from row to row.
            texels[0+j] = 0.0f; texels[1+j] = 0.0f;
            texels[2+j] = sourceSize_X; texels[3+j] = 0.0f;
            texels[4+j] = 2 * sourceSize_X; texels[5+j] = 0.0f;
            texels[6+j] = 3 * sourceSize_X; texels[7+j] = 0.0f;
            texels[8+j] = 4 * sourceSize_X; texels[9+j] = 0.0f;
            texels[10+j] = 3 * sourceSize_X; texels[11+j] = 0.0f;
            texels[12+j] = 2 * sourceSize_X; texels[13+j] = 0.0f;
            texels[14+j] = sourceSize_X; texels[15+j] = 0.0f;
            texels[16+j] = 0.0f; texels[17+j] = 0.0f;
            texels[18+j] = third; texels[19+j] = 0.0f;
            texels[20+j] = 2 * third; texels[21+j] = 0.0f;
            texels[22+j] = 1.0f; texels[23+j] = 0.0f;
            texels[24+j] = 2 * third; texels[25+j] = 0.0f;
            texels[26+j] = third; texels[27+j] = 0.0f;
            texels[28+j] = 0.0f; texels[29+j] = 0.0f;
            texels[30+j] = third; texels[31+j] = 0.0f;
            texels[32+j] = 2 * third; texels[33+j] = 0.0f;
            texels[34+j] = 1.0f; texels[35+j] = 0.0f;
            texels[36+j] = 2 * third; texels[37+j] = 0.0f;
            texels[38+j] = third; texels[39+j] = 0.0f;

            // Row two, at v = 0.25.
            texels[40+j] = 0.0f; texels[41+j] = sourceSize_Y;
            texels[42+j] = sourceSize_X; texels[43+j] = sourceSize_Y;
            texels[44+j] = 2 * sourceSize_X; texels[45+j] = sourceSize_Y;
            texels[46+j] = 3 * sourceSize_X; texels[47+j] = sourceSize_Y;
            texels[48+j] = 4 * sourceSize_X; texels[49+j] = sourceSize_Y;
            texels[50+j] = 3 * sourceSize_X; texels[51+j] = sourceSize_Y;
            texels[52+j] = 2 * sourceSize_X; texels[53+j] = sourceSize_Y;
            texels[54+j] = sourceSize_X; texels[55+j] = sourceSize_Y;
            texels[56+j] = 0.0f; texels[57+j] = sourceSize_Y;
            texels[58+j] = third; texels[59+j] = sourceSize_Y;
            texels[60+j] = 2 * third; texels[61+j] = sourceSize_Y;
            texels[62+j] = 1.0f; texels[63+j] = sourceSize_Y;
            texels[64+j] = 2 * third; texels[65+j] = sourceSize_Y;
            texels[66+j] = third; texels[67+j] = sourceSize_Y;
            texels[68+j] = 0.0f; texels[69+j] = sourceSize_Y;
            texels[70+j] = third; texels[71+j] = sourceSize_Y;
            texels[72+j] = 2 * third; texels[73+j] = sourceSize_Y;
            texels[74+j] = 1.0f; texels[75+j] = sourceSize_Y;
            texels[76+j] = 2 * third; texels[77+j] = sourceSize_Y;
            texels[78+j] = third; texels[79+j] = sourceSize_Y;

            // Row three, at v = 0.5.
            texels[80+j] = 0.0f; texels[81+j] = 2 * sourceSize_Y;
            texels[82+j] = sourceSize_X; texels[83+j] = 2 * sourceSize_Y;
            texels[84+j] = 2 * sourceSize_X; texels[85+j] = 2 * sourceSize_Y;
            texels[86+j] = 3 * sourceSize_X; texels[87+j] = 2 * sourceSize_Y;
            texels[88+j] = 4 * sourceSize_X; texels[89+j] = 2 * sourceSize_Y;
            texels[90+j] = 3 * sourceSize_X; texels[91+j] = 2 * sourceSize_Y;
            texels[92+j] = 2 * sourceSize_X; texels[93+j] = 2 * sourceSize_Y;
            texels[94+j] = sourceSize_X; texels[95+j] = 2 * sourceSize_Y;
            texels[96+j] = 0.0f; texels[97+j] = 2 * sourceSize_Y;
            texels[98+j] = third; texels[99+j] = 2 * sourceSize_Y;
            texels[100+j] = 2 * third; texels[101+j] = 2 * sourceSize_Y;
            texels[102+j] = 1.0f; texels[103+j] = 2 * sourceSize_Y;
            texels[104+j] = 2 * third; texels[105+j] = 2 * sourceSize_Y;
            texels[106+j] = third; texels[107+j] = 2 * sourceSize_Y;
            texels[108+j] = 0.0f; texels[109+j] = 2 * sourceSize_Y;
            texels[110+j] = third; texels[111+j] = 2 * sourceSize_Y;
            texels[112+j] = 2 * third; texels[113+j] = 2 * sourceSize_Y;
            texels[114+j] = 1.0f; texels[115+j] = 2 * sourceSize_Y;
            texels[116+j] = 2 * third; texels[117+j] = 2 * sourceSize_Y;
            texels[118+j] = third; texels[119+j] = 2 * sourceSize_Y;

            // Row four, at v = 0.75.
            texels[120+j] = 0.0f; texels[121+j] = 3 * sourceSize_Y;
            texels[122+j] = sourceSize_X; texels[123+j] = 3 * sourceSize_Y;
            texels[124+j] = 2 * sourceSize_X; texels[125+j] = 3 * sourceSize_Y;
            texels[126+j] = 3 * sourceSize_X; texels[127+j] = 3 * sourceSize_Y;
            texels[128+j] = 4 * sourceSize_X; texels[129+j] = 3 * sourceSize_Y;
            texels[130+j] = 3 * sourceSize_X; texels[131+j] = 3 * sourceSize_Y;
            texels[132+j] = 2 * sourceSize_X; texels[133+j] = 3 * sourceSize_Y;
            texels[134+j] = sourceSize_X; texels[135+j] = 3 * sourceSize_Y;
            texels[136+j] = 0.0f; texels[137+j] = 3 * sourceSize_Y;
            texels[138+j] = third; texels[139+j] = 3 * sourceSize_Y;
            texels[140+j] = 2 * third; texels[141+j] = 3 * sourceSize_Y;
            texels[142+j] = 1.0f; texels[143+j] = 3 * sourceSize_Y;
            texels[144+j] = 2 * third; texels[145+j] = 3 * sourceSize_Y;
            texels[146+j] = third; texels[147+j] = 3 * sourceSize_Y;
            texels[148+j] = 0.0f; texels[149+j] = 3 * sourceSize_Y;
            texels[150+j] = third; texels[151+j] = 3 * sourceSize_Y;
            texels[152+j] = 2 * third; texels[153+j] = 3 * sourceSize_Y;
            texels[154+j] = 1.0f; texels[155+j] = 3 * sourceSize_Y;
            texels[156+j] = 2 * third; texels[157+j] = 3 * sourceSize_Y;
            texels[158+j] = third; texels[159+j] = 3 * sourceSize_Y;

            // Row five reaches v = 1; from here the rows descend.
            texels[160+j] = 0.0f; texels[161+j] = 1.0f;
            texels[162+j] = sourceSize_X; texels[163+j] = 1.0f;
            texels[164+j] = 2 * sourceSize_X; texels[165+j] = 1.0f;
            texels[166+j] = 3 * sourceSize_X; texels[167+j] = 1.0f;
            texels[168+j] = 4 * sourceSize_X; texels[169+j] = 1.0f;
            texels[170+j] = 3 * sourceSize_X; texels[171+j] = 1.0f;
            texels[172+j] = 2 * sourceSize_X; texels[173+j] = 1.0f;
            texels[174+j] = sourceSize_X; texels[175+j] = 1.0f;
            texels[176+j] = 0.0f; texels[177+j] = 1.0f;
            texels[178+j] = third; texels[179+j] = 1.0f;
            texels[180+j] = 2 * third; texels[181+j] = 1.0f;
            texels[182+j] = 1.0f; texels[183+j] = 1.0f;
            texels[184+j] = 2 * third; texels[185+j] = 1.0f;
            texels[186+j] = third; texels[187+j] = 1.0f;
            texels[188+j] = 0.0f; texels[189+j] = 1.0f;
            texels[190+j] = third; texels[191+j] = 1.0f;
            texels[192+j] = 2 * third; texels[193+j] = 1.0f;
            texels[194+j] = 1.0f; texels[195+j] = 1.0f;
            texels[196+j] = 2 * third; texels[197+j] = 1.0f;
            texels[198+j] = third; texels[199+j] = 1.0f;

            // Row six, back at v = 0.75.
            texels[200+j] = 0.0f; texels[201+j] = 3 * sourceSize_Y;
            texels[202+j] = sourceSize_X; texels[203+j] = 3 * sourceSize_Y;
            texels[204+j] = 2 * sourceSize_X; texels[205+j] = 3 * sourceSize_Y;
            texels[206+j] = 3 * sourceSize_X; texels[207+j] = 3 * sourceSize_Y;
            texels[208+j] = 4 * sourceSize_X; texels[209+j] = 3 * sourceSize_Y;
            texels[210+j] = 3 * sourceSize_X; texels[211+j] = 3 * sourceSize_Y;
            texels[212+j] = 2 * sourceSize_X; texels[213+j] = 3 * sourceSize_Y;
            texels[214+j] = sourceSize_X; texels[215+j] = 3 * sourceSize_Y;
            texels[216+j] = 0.0f; texels[217+j] = 3 * sourceSize_Y;
            texels[218+j] = third; texels[219+j] = 3 * sourceSize_Y;
            texels[220+j] = 2 * third; texels[221+j] = 3 * sourceSize_Y;
            texels[222+j] = 1.0f; texels[223+j] = 3 * sourceSize_Y;
            texels[224+j] = 2 * third; texels[225+j] = 3 * sourceSize_Y;
            texels[226+j] = third; texels[227+j] = 3 * sourceSize_Y;
            texels[228+j] = 0.0f; texels[229+j] = 3 * sourceSize_Y;
            texels[230+j] = third; texels[231+j] = 3 * sourceSize_Y;
            texels[232+j] = 2 * third; texels[233+j] = 3 * sourceSize_Y;
            texels[234+j] = 1.0f; texels[235+j] = 3 * sourceSize_Y;
            texels[236+j] = 2 * third; texels[237+j] = 3 * sourceSize_Y;
            texels[238+j] = third; texels[239+j] = 3 * sourceSize_Y;

            // Row seven, at v = 0.5.
            texels[240+j] = 0.0f; texels[241+j] = 2 * sourceSize_Y;
            texels[242+j] = sourceSize_X; texels[243+j] = 2 * sourceSize_Y;
            texels[244+j] = 2 * sourceSize_X; texels[245+j] = 2 * sourceSize_Y;
            texels[246+j] = 3 * sourceSize_X; texels[247+j] = 2 * sourceSize_Y;
            texels[248+j] = 4 * sourceSize_X; texels[249+j] = 2 * sourceSize_Y;
            texels[250+j] = 3 * sourceSize_X; texels[251+j] = 2 * sourceSize_Y;
            texels[252+j] = 2 * sourceSize_X; texels[253+j] = 2 * sourceSize_Y;
            texels[254+j] = sourceSize_X; texels[255+j] = 2 * sourceSize_Y;
            texels[256+j] = 0.0f; texels[257+j] = 2 * sourceSize_Y;
            texels[258+j] = third; texels[259+j] = 2 * sourceSize_Y;
            texels[260+j] = 2 * third; texels[261+j] = 2 * sourceSize_Y;
            texels[262+j] = 1.0f; texels[263+j] = 2 * sourceSize_Y;
            texels[264+j] = 2 * third; texels[265+j] = 2 * sourceSize_Y;
            texels[266+j] = third; texels[267+j] = 2 * sourceSize_Y;
            texels[268+j] = 0.0f; texels[269+j] = 2 * sourceSize_Y;
            texels[270+j] = third; texels[271+j] = 2 * sourceSize_Y;
            texels[272+j] = 2 * third; texels[273+j] = 2 * sourceSize_Y;
            texels[274+j] = 1.0f; texels[275+j] = 2 * sourceSize_Y;
            texels[276+j] = 2 * third; texels[277+j] = 2 * sourceSize_Y;
            texels[278+j] = third; texels[279+j] = 2 * sourceSize_Y;

            // Row eight, at v = 0.25. The next block restarts at v = 0, so the step between blocks
            // is 0.25, like every other row step.
            texels[280+j] = 0.0f; texels[281+j] = sourceSize_Y;
            texels[282+j] = sourceSize_X; texels[283+j] = sourceSize_Y;
            texels[284+j] = 2 * sourceSize_X; texels[285+j] = sourceSize_Y;
            texels[286+j] = 3 * sourceSize_X; texels[287+j] = sourceSize_Y;
            texels[288+j] = 4 * sourceSize_X; texels[289+j] = sourceSize_Y;
            texels[290+j] = 3 * sourceSize_X; texels[291+j] = sourceSize_Y;
            texels[292+j] = 2 * sourceSize_X; texels[293+j] = sourceSize_Y;
            texels[294+j] = sourceSize_X; texels[295+j] = sourceSize_Y;
            texels[296+j] = 0.0f; texels[297+j] = sourceSize_Y;
            texels[298+j] = third; texels[299+j] = sourceSize_Y;
            texels[300+j] = 2 * third; texels[301+j] = sourceSize_Y;
            texels[302+j] = 1.0f; texels[303+j] = sourceSize_Y;
            texels[304+j] = 2 * third; texels[305+j] = sourceSize_Y;
            texels[306+j] = third; texels[307+j] = sourceSize_Y;
            texels[308+j] = 0.0f; texels[309+j] = sourceSize_Y;
            texels[310+j] = third; texels[311+j] = sourceSize_Y;
            texels[312+j] = 2 * third; texels[313+j] = sourceSize_Y;
            texels[314+j] = 1.0f; texels[315+j] = sourceSize_Y;
            texels[316+j] = 2 * third; texels[317+j] = sourceSize_Y;
            texels[318+j] = third; texels[319+j] = sourceSize_Y;

        }

        // Returns the same array the field now references, so the caller and this shape share it
        // and later writes through either are seen by both.
        return texels;
    }
/**
 * Builds 40-vertex blocks of four 10-vertex rows at v = 0, 0.3333, 0.6667 and 1. Each row has a
 * four-vertex half-step run (0, 0.5, 1, 0.5) followed by a six-vertex run in thirds (0, 0.3333,
 * 0.6667, 1, 0.6667, 0.3333). For example, vertex 7 of the first row (indices 14, 15) is at u = 1.
 */
void createTexels_10Smooth2 ()
	{

		// Vertex count per block. A pass writes 2 * 40 = 80 floats from j, so N must be a multiple
		// of 40 for texels sized N*2.
		int TEXELS = 40;
		for (int j = 0; j < N * 2; j += 2 * TEXELS ) {
			texels[0+j] = 0.0f; texels[1+j] = 0.0f;
			texels[2+j] = 0.5f; texels[3+j] = 0.0f;
			texels[4+j] = 1.0f; texels[5+j] = 0.0f;
            texels[6+j] = 0.5f; texels[7+j] = 0.0f;
			texels[8+j] = 0.0f; texels[9+j] = 0.0f;
			texels[10+j] = 0.3333f; texels[11+j] = 0.0f;
			texels[12+j] = 0.6667f; texels[13+j] = 0.0f;
			texels[14+j] = 1.0f; texels[15+j] = 0.0f;
			texels[16+j] = 0.6667f; texels[17+j] = 0.0f;
			texels[18+j] = 0.3333f; texels[19+j] = 0.0f;
            // Row two begins at vertex 10 (indices 20, 21), at v = 0.3333.
            texels[20+j] = 0.0f; texels[21+j] = 0.3333f;
			texels[22+j] = 0.5f; texels[23+j] = 0.3333f;
			texels[24+j] = 1.0f; texels[25+j] = 0.3333f;
            texels[26+j] = 0.5f; texels[27+j] = 0.3333f;
			texels[28+j] = 0.0f; texels[29+j] = 0.3333f;
			texels[30+j] = 0.3333f; texels[31+j] = 0.3333f;
			texels[32+j] = 0.6667f; texels[33+j] = 0.3333f;
			texels[34+j] = 1.0f; texels[35+j] = 0.3333f;
			texels[36+j] = 0.6667f; texels[37+j] = 0.3333f;
			texels[38+j] = 0.3333f; texels[39+j] = 0.3333f;
            // Row three begins at vertex 20, at v = 0.6667.
            texels[40+j] = 0.0f; texels[41+j] = 0.6667f;
			texels[42+j] = 0.5f; texels[43+j] = 0.6667f;
			texels[44+j] = 1.0f; texels[45+j] = 0.6667f;
			texels[46+j] = 0.5f; texels[47+j] = 0.6667f;
			texels[48+j] = 0.0f; texels[49+j] = 0.6667f;
			texels[50+j] = 0.3333f; texels[51+j] = 0.6667f;
			texels[52+j] = 0.6667f; texels[53+j] = 0.6667f;
			texels[54+j] = 1.0f; texels[55+j] = 0.6667f;
			texels[56+j] = 0.6667f; texels[57+j] = 0.6667f;
			texels[58+j] = 0.3333f; texels[59+j] = 0.6667f;
            // Row four, at v = 1, ends the block at index j + 79.
            texels[60+j] = 0.0f; texels[61+j] = 1.0f;
			texels[62+j] = 0.5f; texels[63+j] = 1.0f;
			texels[64+j] = 1.0f; texels[65+j] = 1.0f;
			texels[66+j] = 0.5f; texels[67+j] = 1.0f;
			texels[68+j] = 0.0f; texels[69+j] = 1.0f;
			texels[70+j] = 0.3333f; texels[71+j] = 1.0f;
			texels[72+j] = 0.6667f; texels[73+j] = 1.0f;
			texels[74+j] = 1.0f; texels[75+j] = 1.0f;
			texels[76+j] = 0.6667f; texels[77+j] = 1.0f;
			texels[78+j] = 0.3333f; texels[79+j] = 1.0f;
		}

	}

	/**
	 * Writes one color to rows * cols entries of the colors field, starting at index 0, after
	 * setting the shared alfa to 1. Entries beyond rows * cols keep their old values. The field
	 * must hold at least rows * cols * 4 floats, and color must have at least three components.
	 */
	void createColors_1 (float color[],int rows,int cols)
	{
        // This changes alfa for every later color method that does not set its own value, not only
        // for this fill.
        alfa = 1;
		int pos = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
                
				// Only the first three components of color are copied; alpha always comes from
				// alfa.
				colors[pos] = color[0];
				colors[pos + 1] = color[1];
				colors[pos + 2] = color[2];
				colors[pos + 3] =alfa;
				// pos is a float index advancing by four per entry, so entry (i, j) lands at 4 *
				// (i * cols + j).
				pos += 4;
			}
		}
	}
    /**
     * Fills rows * cols entries of the colors field with a 2 x 2 tile keyed on row and column
     * parity. Even rows alternate color0 and color1, and odd rows alternate color2 and color0, so
     * color0 lies on the diagonal of each tile. Alpha is the current alfa, which this method
     * leaves unchanged.
     */
    public void createColors_2jk(float color0[],float color1[],float color2[],int rows,int cols)
    {
        int pos = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                // Row parity picks the pair of colors, then column parity picks within it; for
                // example, (i, j) = (1, 0) is color2 and (1, 1) is color0.
                if(i %2==0){
                     if(j%2==0){

                         colors[pos] = color0[0];
                         colors[pos + 1] = color0[1];
                         colors[pos + 2] = color0[2];
                         colors[pos + 3] = alfa;
                     }
                    else{
                         colors[pos] = color1[0];
                         colors[pos + 1] = color1[1];
                         colors[pos + 2] = color1[2];
                         colors[pos + 3] = alfa;
                     }
                }
                 else{
                     // Odd rows: even columns take color2 and odd columns take color0.
                     if(j%2==0){

                         colors[pos] = color2[0];
                         colors[pos + 1] = color2[1];
                         colors[pos + 2] = color2[2];
                         colors[pos + 3] = alfa;
                     }
                     else{
                         colors[pos] = color0[0];
                         colors[pos + 1] = color0[1];
                         colors[pos + 2] = color0[2];
                         colors[pos + 3] = alfa;
                     }
                 }


                // pos advances after every entry whichever branch ran, so entry (i, j) always
                // starts at 4 * (i * cols + j); with cols = 10, entry (1, 3) starts at index 52.
                pos += 4;
            }
        }
    }public void createColors_2jkfix(float color0[],float color1[],float color2[],int rows,int cols)
    {
        // Applies the same 2 x 2 parity tile as createColors_2jk, then repaints in color1 every
        // column of any row with i % 5 == 2. Both branches carry this override, so it hits even
        // and odd rows alike: rows 2, 7, 12, 17 and so on. The override runs after the tile
        // choice, so it replaces the tile's write for that entry.
        int pos = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                if(i %2==0){
                    if(j%2==0){

                        colors[pos] = color0[0];
                        colors[pos + 1] = color0[1];
                        colors[pos + 2] = color0[2];
                        colors[pos + 3] = alfa;
                    }
                    else{
                        colors[pos] = color1[0];
                        colors[pos + 1] = color1[1];
                        colors[pos + 2] = color1[2];
                        colors[pos + 3] = alfa;
                    }
                    // Even rows that match are 2, 12, 22 and so on; the matching odd rows are
                    // handled in the else branch.
                    if(i%5==2){
                        colors[pos] = color1[0];
                        colors[pos + 1] = color1[1];
                        colors[pos + 2] = color1[2];
                        colors[pos + 3] = alfa;

                    }
                }
                else{
                    if(j%2==0){

                        colors[pos] = color2[0];
                        colors[pos + 1] = color2[1];
                        colors[pos + 2] = color2[2];
                        colors[pos + 3] = alfa;
                    }
                    else{
                        colors[pos] = color0[0];
                        colors[pos + 1] = color0[1];
                        colors[pos + 2] = color0[2];
                        colors[pos + 3] = alfa;
                    }
                    // Odd rows matching i % 5 == 2 are 7, 17, 27 and so on; with rows = 10, rows 2
                    // and 7 both come out entirely color1.
                    if(i%5==2){
                        colors[pos] = color1[0];
                        colors[pos + 1] = color1[1];
                        colors[pos + 2] = color1[2];
                        colors[pos + 3] = alfa;

                    }
                }


                // The write position does not depend on the override, so repainting a row changes
                // only its colors, never where later rows land.
                pos += 4;
            }
        }
    }
    /**
     * Even rows cycle color0, color1, color2 by j % 3, and even rows with i % 5 == 2 (2, 12, 22
     * and so on) become entirely color3. Odd rows use a two-column cycle, color2 on even columns
     * and color1 on odd ones, and carry no override, so row 7 keeps its color2/color1 pattern.
     */
    public void createColors_3jkfix(float color0[],float color1[],float color2[],float color3[],int rows,int cols)
    {
        int pos = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                if(i %2==0){
                    // j % 3 selects within an even row: columns 0, 3, 6 get color0, columns 1, 4,
                    // 7 get color1, and columns 2, 5, 8 get color2.
                    if(j%3==0){

                        colors[pos] = color0[0];
                        colors[pos + 1] = color0[1];
                        colors[pos + 2] = color0[2];
                        colors[pos + 3] = alfa;
                    }
                    else if(j%3==1){
                        colors[pos] = color1[0];
                        colors[pos + 1] = color1[1];
                        colors[pos + 2] = color1[2];
                        colors[pos + 3] = alfa;
                    }
                    else{
                        colors[pos] = color2[0];
                        colors[pos + 1] = color2[1];
                        colors[pos + 2] = color2[2];
                        colors[pos + 3] = alfa;
                    }
                    // This override is applied only inside the even-row branch.
                    if(i%5==2){
                        colors[pos] = color3[0];
                        colors[pos + 1] = color3[1];
                        colors[pos + 2] = color3[2];
                        colors[pos + 3] = alfa;

                    }
                }
                else{
                    // Odd rows switch to a period of two, so a column's color changes between
                    // rows; column 3, for instance, is color0 in even rows and color1 in odd rows.
                    if(j%2==0){

                        colors[pos] = color2[0];
                        colors[pos + 1] = color2[1];
                        colors[pos + 2] = color2[2];
                        colors[pos + 3] = alfa;
                    }
                    else  if(j%2==1){
                        colors[pos] = color1[0];
                        colors[pos + 1] = color1[1];
                        colors[pos + 2] = color1[2];
                        colors[pos + 3] = alfa;
                    }
                    else{
                        colors[pos] = color0[0];
                        colors[pos + 1] = color0[1];
                        colors[pos + 2] = color0[2];
                        colors[pos + 3] = alfa;
                    }

                }


                // With rows = 4 and cols = 5, the last entry (3, 4) starts at index 76 and the
                // loop ends with pos = 80, the number of floats written.
                pos += 4;
            }
        }
    }
    /**
     * Writes two-color patterns selected by mode into the colors field, after setting the shared
     * alfa to 0. Mode 0 repeats color0, color1, color0 across columns. Mode 1 uses a five-column
     * cycle in which columns 1 and 2 mix channels from both colors. Mode 2 uses the mode 0 cycle
     * on even rows and its inverse (color1, color0, color1) on odd rows. Any other mode writes
     * nothing, but pos still advances, so the whole rows * cols range keeps its previous contents.
     */
    void createColors_2(float color0[],float color1[],int mode,int rows,int cols)
    {

        // Setting alfa to 0 here gives alpha 0 to every entry written by this call, and to later
        // color methods that rely on alfa.
        alfa=0;
        int pos = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                if(mode==0){
                    // j % 3 == 2 takes color0 again, so color0 covers two thirds of each row:
                    // columns 0, 2, 3, 5, 6, 8 and so on.
                    if(j%3==0){
                        colors[pos] = color0[0];
                        colors[pos + 1] = color0[1];
                        colors[pos + 2] = color0[2];
                        colors[pos + 3] = alfa;
                    }
                    else if(j%3==1){
                        colors[pos] = color1[0];
                        colors[pos + 1] = color1[1];
                        colors[pos + 2] = color1[2];
                        colors[pos + 3] = alfa;
                    }
                    else{
                        colors[pos] = color0[0];
                        colors[pos + 1] = color0[1];
                        colors[pos + 2] = color0[2];
                        colors[pos + 3] = alfa;
                    }
                } else if(mode==1){
                    // Five-column cycle: column 0 → color0; column 1 → red and blue of color1 with
                    // green of color0; column 2 → red and blue of color0 with green of color1;
                    // column 3 → color1; column 4 → color0. For example, with color0 = (1, 0, 0)
                    // and color1 = (0, 1, 0), column 1 is (0, 0, 0) and column 2 is (1, 1, 0).
                    if(j%5==0){
                        colors[pos] = color0[0];
                        colors[pos + 1] = color0[1];
                        colors[pos + 2] = color0[2];
                        colors[pos + 3] = alfa;
                    }
                    else if(j%5==1){
                        colors[pos] = color1[0];
                        colors[pos + 1] = color0[1];
                        colors[pos + 2] = color1[2];
                        colors[pos + 3] = alfa;
                    }
                    else if(j%5==2){
                        colors[pos] = color0[0];
                        colors[pos + 1] = color1[1];
                        colors[pos + 2] = color0[2];
                        colors[pos + 3] = alfa;
                    }
                    else if(j%5==3) {
                        colors[pos] = color1[0];
                        colors[pos + 1] = color1[1];
                        colors[pos + 2] = color1[2];
                        colors[pos + 3] = alfa;
                    }
                    else{

                        colors[pos] = color0[0];
                        colors[pos + 1] = color0[1];
                        colors[pos + 2] = color0[2];
                        colors[pos + 3] = alfa;
                    }
                }
                else if(mode==2){
                    // Mode 2: even rows reuse the mode 0 cycle and odd rows swap the two colors,
                    // so (0, 0) is color0 and (1, 0) is color1.
                    if(i %2==0){
                        if(j%3==0){

                            colors[pos] = color0[0];
                            colors[pos + 1] = color0[1];
                            colors[pos + 2] = color0[2];
                            colors[pos + 3] = alfa;
                        }
                        else if(j%3==1){
                            colors[pos] = color1[0];
                            colors[pos + 1] = color1[1];
                            colors[pos + 2] = color1[2];
                            colors[pos + 3] = alfa;
                        }
                        else{
                            colors[pos] = color0[0];
                            colors[pos + 1] = color0[1];
                            colors[pos + 2] = color0[2];
                            colors[pos + 3] = alfa;
                        }
                    }
                    else{
                        // In odd rows of mode 2, color1 takes the columns that color0 holds in
                        // even rows: 0, 2, 3, 5 and so on.
                        if(j%3==0){

                            colors[pos] = color1[0];
                            colors[pos + 1] = color1[1];
                            colors[pos + 2] = color1[2];
                            colors[pos + 3] = alfa;
                        }
                        else if(j%3==1){
                            colors[pos] = color0[0];
                            colors[pos + 1] = color0[1];
                            colors[pos + 2] = color0[2];
                            colors[pos + 3] = alfa;
                        }
                        else  {
                            colors[pos] = color1[0];
                            colors[pos + 1] = color1[1];
                            colors[pos + 2] = color1[2];
                            colors[pos + 3] = alfa;
                        }
                    }
                }


                // pos advances for every (i, j), even when no mode branch matched, so later
                // entries stay in place.
                pos += 4;
            }
        }
    }
    /**
     * Three-color pattern on j % 3, with odd rows rotated by one place. Even rows go color0,
     * color1, color2, and odd rows go color2, color0, color1, so each color moves one column to
     * the right from an even row to the next odd row. Alpha comes from the current alfa.
     */
    public void createColors_3jk(float color0[],float color1[],float color2[],int rows,int cols)
    {
        int pos = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                 if(i %2==0){
                     if(j%3==0){

                         colors[pos] = color0[0];
                         colors[pos + 1] = color0[1];
                         colors[pos + 2] = color0[2];
                         colors[pos + 3] = alfa;
                     }
                     else if(j%3==1){
                         colors[pos] = color1[0];
                         colors[pos + 1] = color1[1];
                         colors[pos + 2] = color1[2];
                         colors[pos + 3] = alfa;
                     }
                     else{
                         colors[pos] = color2[0];
                         colors[pos + 1] = color2[1];
                         colors[pos + 2] = color2[2];
                         colors[pos + 3] = alfa;
                     }
                }
                 else{
                     // Odd rows: column 0 takes color2, which is the color even rows put in column
                     // 2.
                     if(j%3==0){

                         colors[pos] = color2[0];
                         colors[pos + 1] = color2[1];
                         colors[pos + 2] = color2[2];
                         colors[pos + 3] = alfa;
                     }
                     else if(j%3==1){
                         colors[pos] = color0[0];
                         colors[pos + 1] = color0[1];
                         colors[pos + 2] = color0[2];
                         colors[pos + 3] = alfa;
                     }
                     else  {
                         colors[pos] = color1[0];
                         colors[pos + 1] = color1[1];
                         colors[pos + 2] = color1[2];
                         colors[pos + 3] = alfa;
                     }
                 }
                pos += 4;
            }
        }
    }public void createColors_3jk2(float color0[],float color1[],float color2[],int rows,int cols)
    {
        // Like createColors_3jk on even rows, but odd rows reverse the cycle to color2, color1,
        // color0. As a result, color1 stays in the same columns (1, 4, 7 and so on) on every row,
        // while color0 and color2 swap places.
        int pos = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                if(i %2==0){
                    if(j%3==0){

                        colors[pos] = color0[0];
                        colors[pos + 1] = color0[1];
                        colors[pos + 2] = color0[2];
                        colors[pos + 3] = alfa;
                    }
                    else if(j%3==1){
                        colors[pos] = color1[0];
                        colors[pos + 1] = color1[1];
                        colors[pos + 2] = color1[2];
                        colors[pos + 3] = alfa;
                    }
                    else{
                        colors[pos] = color2[0];
                        colors[pos + 1] = color2[1];
                        colors[pos + 2] = color2[2];
                        colors[pos + 3] = alfa;
                    }
                }
                else{
                    if(j%3==0){

                        colors[pos] = color2[0];
                        colors[pos + 1] = color2[1];
                        colors[pos + 2] = color2[2];
                        colors[pos + 3] = alfa;
                    }
                    else if(j%3==1){
                        colors[pos] = color1[0];
                        colors[pos + 1] = color1[1];
                        colors[pos + 2] = color1[2];
                        colors[pos + 3] = alfa;
                    }
                    else  {
                        colors[pos] = color0[0];
                        colors[pos + 1] = color0[1];
                        colors[pos + 2] = color0[2];
                        colors[pos + 3] = alfa;
                    }
                }
                pos += 4;
            }
        }
    }

	/**
	 * Four-color column stripes that do not depend on the row. It sets the shared alfa to 255,
	 * then maps j % 4 as 0 → color0, 1 → color3, 2 → color1, 3 → color2, so across a row the order
	 * is color0, color3, color1, color2.
	 */
	public void createColors_4(float color0[],float color1[],float color2[],float color3[],int rows,int cols)
	{

        // Setting alfa back to its starting value of 255 affects this fill and later methods that
        // do not set alfa.
        alfa=255;
		int pos = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {

				// The checks test remainders 0, 2 and 3, so remainder 1 falls through to the last
				// branch and takes color3.
				if(j%4==0){

					colors[pos]=color0[0];
					colors[pos+1]=color0[1];
					colors[pos+2]=color0[2];
					colors[pos+3]=alfa;
				}
				else		if(j%4==2){
					colors[pos]=color1[0];
					colors[pos+1]=color1[1];
					colors[pos+2]=color1[2];
					colors[pos+3]=alfa;
				}
				else		if(j%4==3){
					colors[pos]=color2[0];
					colors[pos+1]=color2[1];
					colors[pos+2]=color2[2];
					colors[pos+3]=alfa;
				}
				else{
					colors[pos]=color3[0];
					colors[pos+1]=color3[1];
					colors[pos+2]=color3[2];
					colors[pos+3]=alfa;
				}

				// Column stripes only: i never enters the choice, so rows = 3, cols = 4 repeats c0
				// c3 c1 c2 three times across indices 0..47.
				pos += 4;
			}
		}
	}public void createColors_4jk(float color0[],float color1[],float color2[],float color3[],int rows,int cols)
{
    // Even rows cycle color0, color1, color2 on j % 3, and odd rows bring in color3 and run
    // color3, color0, color1. So color2 appears only on even rows and color3 only on odd ones. For
    // example, (1, 0) is color3, (1, 1) is color0 and (1, 2) is color1.
    int pos = 0;
    for (int i = 0; i < rows; i++) {
        for (int j = 0; j < cols; j++) {

            if(i %2==0){
                if(j%3==0){

                    colors[pos] = color0[0];
                    colors[pos + 1] = color0[1];
                    colors[pos + 2] = color0[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%3==1){
                    colors[pos] = color1[0];
                    colors[pos + 1] = color1[1];
                    colors[pos + 2] = color1[2];
                    colors[pos + 3] = alfa;
                }
                else{
                    colors[pos] = color2[0];
                    colors[pos + 1] = color2[1];
                    colors[pos + 2] = color2[2];
                    colors[pos + 3] = alfa;
                }
            }
            else{
                // Odd rows: color3 enters here, at columns 0, 3, 6 and so on.
                if(j%3==0){

                    colors[pos] = color3[0];
                    colors[pos + 1] = color3[1];
                    colors[pos + 2] = color3[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%3==1){
                    colors[pos] = color0[0];
                    colors[pos + 1] = color0[1];
                    colors[pos + 2] = color0[2];
                    colors[pos + 3] = alfa;
                }
                else  {
                    colors[pos] = color1[0];
                    colors[pos + 1] = color1[1];
                    colors[pos + 2] = color1[2];
                    colors[pos + 3] = alfa;
                }
            }


            pos += 4;
        }
    }
}public void createColors_4jk2(float color0[],float color1[],float color2[],float color3[],int rows,int cols)
{
    // Even rows cycle color0, color1, color2 on j % 3, and odd rows run the same three colors in
    // reverse (color2, color1, color0). This gives the same layout as createColors_3jk2.
    int pos = 0;
    for (int i = 0; i < rows; i++) {
        for (int j = 0; j < cols; j++) {

            if(i %2==0){
                if(j%3==0){

                    colors[pos] = color0[0];
                    colors[pos + 1] = color0[1];
                    colors[pos + 2] = color0[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%3==1){
                    colors[pos] = color1[0];
                    colors[pos + 1] = color1[1];
                    colors[pos + 2] = color1[2];
                    colors[pos + 3] = alfa;
                }
                else{
                    colors[pos] = color2[0];
                    colors[pos + 1] = color2[1];
                    colors[pos + 2] = color2[2];
                    colors[pos + 3] = alfa;
                }
            }
            else{
                // Odd rows reverse the even-row cycle, so column 0 is color2 and column 2 is
                // color0.
                if(j%3==0){

                    colors[pos] = color2[0];
                    colors[pos + 1] = color2[1];
                    colors[pos + 2] = color2[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%3==1){
                    colors[pos] = color1[0];
                    colors[pos + 1] = color1[1];
                    colors[pos + 2] = color1[2];
                    colors[pos + 3] = alfa;
                }
                else  {
                    colors[pos] = color0[0];
                    colors[pos + 1] = color0[1];
                    colors[pos + 2] = color0[2];
                    colors[pos + 3] = alfa;
                }
            }
            pos += 4;
        }
    }
}public void createColors_4jk5(float color0[],float color1[],float color2[],float color3[],int rows,int cols)
{
    // Five-column cycle on j % 5. Even rows run color0, color1, color2, color3, color3, and odd
    // rows run it backwards as color3, color2, color1, color0, color0, so columns 3 and 4 of each
    // cycle share a color in every row. With cols = 10, row 0 reads c0 c1 c2 c3 c3 c0 c1 c2 c3 c3.
    int pos = 0;
    for (int i = 0; i < rows; i++) {
        for (int j = 0; j < cols; j++) {

            if(i %2==0){
                if(j%5==0){

                    colors[pos] = color0[0];
                    colors[pos + 1] = color0[1];
                    colors[pos + 2] = color0[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%5==1){
                    colors[pos] = color1[0];
                    colors[pos + 1] = color1[1];
                    colors[pos + 2] = color1[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%5==2){
                    colors[pos] = color2[0];
                    colors[pos + 1] = color2[1];
                    colors[pos + 2] = color2[2];
                    colors[pos + 3] = alfa;
                }
                else  if(j%5==3){
                    colors[pos] = color3[0];
                    colors[pos + 1] = color3[1];
                    colors[pos + 2] = color3[2];
                    colors[pos + 3] = alfa;
                }
                else{
                    colors[pos] = color3[0];
                    colors[pos + 1] = color3[1];
                    colors[pos + 2] = color3[2];
                    colors[pos + 3] = alfa;
                }
            }
            else{
                // Odd rows: columns 0 to 4 of each cycle read color3, color2, color1, color0,
                // color0.
                if(j%5==0){

                    colors[pos] = color3[0];
                    colors[pos + 1] = color3[1];
                    colors[pos + 2] = color3[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%5==1){
                    colors[pos] = color2[0];
                    colors[pos + 1] = color2[1];
                    colors[pos + 2] = color2[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%5==2){
                    colors[pos] = color1[0];
                    colors[pos + 1] = color1[1];
                    colors[pos + 2] = color1[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%5==3) {
                    colors[pos] = color0[0];
                    colors[pos + 1] = color0[1];
                    colors[pos + 2] = color0[2];
                    colors[pos + 3] = alfa;
                }
                else{

                    colors[pos] = color0[0];
                    colors[pos + 1] = color0[1];
                    colors[pos + 2] = color0[2];
                    colors[pos + 3] = alfa;
                }
            }
            pos += 4;
        }
    }
}
    /**
     * Even rows use the five-column cycle of createColors_4jk5 (color0, color1, color2, color3,
     * color3), and even rows with i % 5 == 2 (2, 12, 22 and so on) are repainted color2
     * throughout. Odd rows use a shuffled cycle, color2, color0, color3, color1, color1, with no
     * override.
     */
    void createColors_4jk52(float color0[],float color1[],float color2[],float color3[],int rows,int cols)
    {
        int pos = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                if(i %2==0){
                    if(j%5==0){

                        colors[pos] = color0[0];
                        colors[pos + 1] = color0[1];
                        colors[pos + 2] = color0[2];
                        colors[pos + 3] = alfa;
                    }
                    else if(j%5==1){
                        colors[pos] = color1[0];
                        colors[pos + 1] = color1[1];
                        colors[pos + 2] = color1[2];
                        colors[pos + 3] = alfa;
                    }
                    else if(j%5==2){
                        colors[pos] = color2[0];
                        colors[pos + 1] = color2[1];
                        colors[pos + 2] = color2[2];
                        colors[pos + 3] = alfa;
                    }
                    else  if(j%5==3){
                        colors[pos] = color3[0];
                        colors[pos + 1] = color3[1];
                        colors[pos + 2] = color3[2];
                        colors[pos + 3] = alfa;
                    }
                    else{
                        colors[pos] = color3[0];
                        colors[pos + 1] = color3[1];
                        colors[pos + 2] = color3[2];
                        colors[pos + 3] = alfa;
                    }
                    // Applied after the column choice and only in the even-row branch, so rows 7
                    // and 17 keep their cycle.
                    if(i % 5 == 2){
                        colors[pos] = color2[0];
                        colors[pos + 1] = color2[1];
                        colors[pos + 2] = color2[2];
                        colors[pos + 3] = alfa;
                    }
                }
                else{
                    // Odd rows shuffle the four colors; color1 takes columns 3 and 4 of each
                    // cycle.
                    if(j%5==0){

                        colors[pos] = color2[0];
                        colors[pos + 1] = color2[1];
                        colors[pos + 2] = color2[2];
                        colors[pos + 3] = alfa;
                    }
                    else if(j%5==1){
                        colors[pos] = color0[0];
                        colors[pos + 1] = color0[1];
                        colors[pos + 2] = color0[2];
                        colors[pos + 3] = alfa;
                    }
                    else if(j%5==2){
                        colors[pos] = color3[0];
                        colors[pos + 1] = color3[1];
                        colors[pos + 2] = color3[2];
                        colors[pos + 3] = alfa;
                    }
                    else if(j%5==3) {
                        colors[pos] = color1[0];
                        colors[pos + 1] = color1[1];
                        colors[pos + 2] = color1[2];
                        colors[pos + 3] = alfa;
                    }
                    else{

                        colors[pos] = color1[0];
                        colors[pos + 1] = color1[1];
                        colors[pos + 2] = color1[2];
                        colors[pos + 3] = alfa;
                    }
                }
                pos += 4;
            }
        }
    }
/**
 * Four-column cycle on j % 4: even rows run color0, color1, color2, color3, and odd rows run the
 * mirror, color3, color2, color1, color0. Every remainder from 0 to 3 has a branch, so every entry
 * in rows * cols is written.
 */
public void createColors_4jk4(float color0[],float color1[],float color2[],float color3[],int rows,int cols)
{
    int pos = 0;
    for (int i = 0; i < rows; i++) {
        for (int j = 0; j < cols; j++) {

            if(i %2==0){
                if(j%4==0){

                    colors[pos] = color0[0];
                    colors[pos + 1] = color0[1];
                    colors[pos + 2] = color0[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%4==1){
                    colors[pos] = color1[0];
                    colors[pos + 1] = color1[1];
                    colors[pos + 2] = color1[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%4==2){
                    colors[pos] = color2[0];
                    colors[pos + 1] = color2[1];
                    colors[pos + 2] = color2[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%4==3){
                    colors[pos] = color3[0];
                    colors[pos + 1] = color3[1];
                    colors[pos + 2] = color3[2];
                    colors[pos + 3] = alfa;
                }
            }
            else{
                // Odd rows: column j gets the color numbered 3 - j % 4; for example, column 5
                // (remainder 1) is color2.
                if(j%4==0){

                    colors[pos] = color3[0];
                    colors[pos + 1] = color3[1];
                    colors[pos + 2] = color3[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%4==1){
                    colors[pos] = color2[0];
                    colors[pos + 1] = color2[1];
                    colors[pos + 2] = color2[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%4==2){
                    colors[pos] = color1[0];
                    colors[pos + 1] = color1[1];
                    colors[pos + 2] = color1[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%4==3) {
                    colors[pos] = color0[0];
                    colors[pos + 1] = color0[1];
                    colors[pos + 2] = color0[2];
                    colors[pos + 3] = alfa;
                }

            }
            // Each (i, j) advances pos by 4, so the grid needs rows * cols to be no more than
            // colors.length / 4.
            pos += 4;
        }
    }
}public void createColors_4jk42(float color0[],float color1[],float color2[],float color3[],int rows,int cols)
{
    // Even rows follow createColors_4jk4. Odd rows permute to color2, color0, color3, color1, so
    // with four distinct colors no column keeps its color from an even row to the next odd row:
    // column 0 goes from color0 to color2, column 1 from color1 to color0, column 2 from color2 to
    // color3, and column 3 from color3 to color1.
    int pos = 0;
    for (int i = 0; i < rows; i++) {
        for (int j = 0; j < cols; j++) {

            if(i %2==0){
                if(j%4==0){

                    colors[pos] = color0[0];
                    colors[pos + 1] = color0[1];
                    colors[pos + 2] = color0[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%4==1){
                    colors[pos] = color1[0];
                    colors[pos + 1] = color1[1];
                    colors[pos + 2] = color1[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%4==2){
                    colors[pos] = color2[0];
                    colors[pos + 1] = color2[1];
                    colors[pos + 2] = color2[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%4==3){
                    colors[pos] = color3[0];
                    colors[pos + 1] = color3[1];
                    colors[pos + 2] = color3[2];
                    colors[pos + 3] = alfa;
                }
            }
            else{
                // Odd rows map j % 4 as 0 → color2, 1 → color0, 2 → color3, 3 → color1.
                if(j%4==0){

                    colors[pos] = color2[0];
                    colors[pos + 1] = color2[1];
                    colors[pos + 2] = color2[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%4==1){
                    colors[pos] = color0[0];
                    colors[pos + 1] = color0[1];
                    colors[pos + 2] = color0[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%4==2){
                    colors[pos] = color3[0];
                    colors[pos + 1] = color3[1];
                    colors[pos + 2] = color3[2];
                    colors[pos + 3] = alfa;
                }
                else if(j%4==3) {
                    colors[pos] = color1[0];
                    colors[pos + 1] = color1[1];
                    colors[pos + 2] = color1[2];
                    colors[pos + 3] = alfa;
                }

            }
            pos += 4;
        }
    }
}




	// The createcolorsV_ variants fill and return a new array and leave the colors field untouched.


	public float[] createcolorsV_0 (float color[],int rows,int cols)
	{
		// The local array holds N*4 floats. Entries beyond rows * cols stay 0, and a rows * cols
		// greater than N throws ArrayIndexOutOfBoundsException. Every entry gets the single color
		// with alpha 0.
		float[] colors=new float[N*4];

		// This still writes the shared field, so later in-place and V methods that do not set alfa
		// also produce alpha 0.
		alfa=0;
		int pos = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				colors[pos] = color[0];
				colors[pos + 1] = color[1];
				colors[pos + 2] = color[2];
				colors[pos + 3] =alfa;
				pos += 4;
			}
		}
		// Each call builds a fresh array, so a previous result is never refilled by a later call.
		return colors;
	}

	/**
	 * Returns a new N*4 array in which each of the rows * cols entries gets color0's first three
	 * components and alpha 1, after setting the shared alfa to 1. For example, N = 6, rows = 2,
	 * cols = 2 fills indices 0..15 and leaves 16..23 at 0.
	 */
	public float[] createcolorsV_1 (float color0[],float color1[],int mode,int rows,int cols)
	{
		float[] colors=new float[N*4];

		alfa=1;
		int pos = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				colors[pos] = color0[0];
				colors[pos + 1] = color0[1];
				colors[pos + 2] = color0[2];
				colors[pos + 3] =alfa;
				pos += 4;
			}
		}
		return colors;
	}
	/**
	 * Returns a new N*4 array holding the createColors_2jk tile: even rows alternate color0 and
	 * color1 by column parity, and odd rows alternate color2 and color0, with alpha taken from the
	 * current alfa. For rows = 2 and cols = 3 the entries are c0 c1 c0 / c2 c0 c2.
	 */
	public float[] createcolorsV_2jk(float color0[],float color1[],float color2[],int rows,int cols)
	{
		// The size comes from N, not from rows * cols. With N = 20, a 4 x 5 grid fills the array
		// exactly, while a 4 x 4 grid leaves the last 16 floats at 0.
		float[] colors=new float[N*4];

		int pos = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {

				if(i %2==0){
					if(j%2==0){

						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else{
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
				}
				else{
					// Odd rows: even columns are color2 and odd columns are color0.
					if(j%2==0){

						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;

					}
					else{
						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
				}


				pos += 4;
			}
		}
		return colors;
	}
	// rows with i % 5 == 2 are overridden with color1
	public float[] createcolorsV_2jkfix(float color0[],float color1[],float color2[],int rows,int cols)
	{
		// New N*4 array, filled first with the 2 x 2 parity tile of createColors_2jk before the
		// row override replaces whole rows; entries past rows * cols remain 0.
		float[] colors=new float[N*4];


		int pos = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {

				if(i %2==0){
					if(j%2==0){

						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else{
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					// Both branches test i % 5 == 2, so the override reaches even rows 2, 12 and
					// so on here, and odd rows 7, 17 and so on in the else branch.
					if(i%5==2){
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;

					}
				}
				else{
					if(j%2==0){

						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
					else{
						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					// With rows = 10, this branch repaints row 7, and the even branch has already
					// repainted row 2.
					if(i%5==2){
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;

					}
				}


				pos += 4;
			}
		}
		return colors;
	}
	/**
	 * Array-returning form of createColors_3jkfix. Even rows cycle color0, color1, color2, with
	 * even rows 2, 12, 22 and so on repainted color3; odd rows alternate color2 and color1 on
	 * column parity. Row 7 therefore keeps its two-color pattern even though 7 % 5 == 2.
	 */
	public float[] createcolorsV_3jkfix(float color0[],float color1[],float color2[],float color3[],int rows,int cols)
	{
		// Sized by N, so if rows * cols exceeds N the first out-of-range write throws
		// ArrayIndexOutOfBoundsException; for example, N = 10 with a 3 x 4 grid fails at entry 10,
		// index 40.
		float[] colors=new float[N*4];

		int pos = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {

				if(i %2==0){
					if(j%3==0){

						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else if(j%3==1){
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else{
						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
					// This override sits inside the even-row branch only.
					if(i%5==2){
						colors[pos]=color3[0];
						colors[pos+1]=color3[1];
						colors[pos+2]=color3[2];
						colors[pos+3]=alfa;

					}
				}
				else{
					if(j%2==0){

						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
					else	 if(j%2==1){
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else{
						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}

				}


				pos += 4;
			}
		}
		return colors;
	}
	/**
	 * Array-returning form of createColors_2, including its side effect of setting the shared alfa
	 * to 0. Mode 0 gives color0, color1, color0 per three columns; mode 1 gives the five-column
	 * cycle with channel mixing in columns 1 and 2; mode 2 gives the mode 0 cycle on even rows and
	 * color1, color0, color1 on odd rows. Any other mode returns an array of zeros.
	 */
	public float[] createcolorsV_2 (float color0[],float color1[],int mode,int rows,int cols){

		float[] colors=new float[N*4];

		// Setting alfa to 0 here also changes alpha for later calls that read it.
		alfa=0;
		int pos = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {

				if(mode==0){
					if(j%3==0){
						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else if(j%3==1){
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else{
						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
				} else if(mode==1){
					if(j%5==0){
						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else if(j%5==1){
						// Column 1 of the cycle takes red and blue from color1 and green from
						// color0; column 2 takes the opposite mix.
						colors[pos]=color1[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else if(j%5==2){
						colors[pos]=color0[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else if(j%5==3) {
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else{

						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
				}
				else if(mode==2){
					// Mode 2 reads row parity; modes 0 and 1 ignore i.
					if(i %2==0){
						if(j%3==0){

							colors[pos]=color0[0];
							colors[pos+1]=color0[1];
							colors[pos+2]=color0[2];
							colors[pos+3]=alfa;
						}
						else if(j%3==1){
							colors[pos]=color1[0];
							colors[pos+1]=color1[1];
							colors[pos+2]=color1[2];
							colors[pos+3]=alfa;
						}
						else{
							colors[pos]=color0[0];
							colors[pos+1]=color0[1];
							colors[pos+2]=color0[2];
							colors[pos+3]=alfa;
						}
					}
					else{
						if(j%3==0){

							colors[pos]=color1[0];
							colors[pos+1]=color1[1];
							colors[pos+2]=color1[2];
							colors[pos+3]=alfa;
						}
						else if(j%3==1){
							colors[pos]=color0[0];
							colors[pos+1]=color0[1];
							colors[pos+2]=color0[2];
							colors[pos+3]=alfa;
						}
						else  {
							colors[pos]=color1[0];
							colors[pos+1]=color1[1];
							colors[pos+2]=color1[2];
							colors[pos+3]=alfa;
						}
					}
				}


				pos += 4;
			}
		}
		return colors;

	}

	/**
	 * Array-returning form of createColors_3jk: even rows run color0, color1, color2, and odd rows
	 * are rotated to color2, color0, color1. For rows = 2 and cols = 3, the six entries read c0 c1
	 * c2 / c2 c0 c1.
	 */
	public float[] createcolorsV_3jk(float color0[],float color1[],float color2[],int rows,int cols)
	{
		float[] colors=new float[N*4];

		int pos = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {

				if(i %2==0){
					if(j%3==0){

						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else if(j%3==1){
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else{
						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
				}
				else{
					// Odd rows: column 0 takes color2, shifting each color one column to the right
					// compared with the row above.
					if(j%3==0){

						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
					else if(j%3==1){
						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else  {
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
				}


				pos += 4;
			}
		}
		return colors;
	}
	/**
	 * Array-returning form of createColors_3jk2: odd rows reverse the even-row cycle to color2,
	 * color1, color0, which keeps color1 in columns 1, 4, 7 and so on in every row.
	 */
	public float[] createcolorsV_3jk2(float color0[],float color1[],float color2[],int rows,int cols)
	{
		float[] colors=new float[N*4];

		int pos = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {

				if(i %2==0){
					if(j%3==0){

						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else if(j%3==1){
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else{
						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
				}
				else{
					if(j%3==0){

						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
					else if(j%3==1){
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else  {
						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
				}
				pos += 4;
			}
		}
		return colors;
	}


	/**
	 * Array-returning form of createColors_4, which like it sets alfa to 255. Columns follow j % 4
	 * as color0, color3, color1, color2 in every row; for cols = 6 a row reads c0 c3 c1 c2 c0 c3.
	 */
	public float[] createcolorsV_4 (float color0[],float color1[],float color2[],float color3[],int rows,int cols)
	{
		float[] colors=new float[N*4];

		// Resetting the shared alfa here also changes alpha for later calls that read it without
		// setting it.
		alfa=255;
		int pos = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {

				if(j%4==0){

					colors[pos]=color0[0];
					colors[pos+1]=color0[1];
					colors[pos+2]=color0[2];
					colors[pos+3]=alfa;
				}
				else	if(j%4==2){
					colors[pos]=color1[0];
					colors[pos+1]=color1[1];
					colors[pos+2]=color1[2];
					colors[pos+3]=alfa;
				}
				else	if(j%4==3){
					colors[pos]=color2[0];
					colors[pos+1]=color2[1];
					colors[pos+2]=color2[2];
					colors[pos+3]=alfa;
				}
				else{
					colors[pos]=color3[0];
					colors[pos+1]=color3[1];
					colors[pos+2]=color3[2];
					colors[pos+3]=alfa;
				}

				pos += 4;
			}
		}
		return colors;
	}
	/**
	 * Array-returning form of createColors_4jk: on j % 3, even rows run color0, color1, color2 and
	 * odd rows run color3, color0, color1. With rows = 2 and cols = 3, color3 appears once, at
	 * entry (1, 0).
	 */
	public float[] createcolorsV_4jk(float color0[],float color1[],float color2[],float color3[],int rows,int cols)
	{
		float[] colors=new float[N*4];

		int pos = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {

				if(i %2==0){
					if(j%3==0){

						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else if(j%3==1){
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else{
						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
				}
				else{
					// Odd rows are the only place color3 is written in this method.
					if(j%3==0){

						colors[pos]=color3[0];
						colors[pos+1]=color3[1];
						colors[pos+2]=color3[2];
						colors[pos+3]=alfa;
					}
					else if(j%3==1){
						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else  {
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
				}


				pos += 4;
			}
		}
		return colors;
	}
	/**
	 * Array-returning form of createColors_4jk2: even rows run color0, color1, color2, and odd
	 * rows are reversed to color2, color1, color0, matching the layout of createcolorsV_3jk2.
	 */
	public float[] createcolorsV_4jk2(float color0[],float color1[],float color2[],float color3[],int rows,int cols)
	{
		float[] colors=new float[N*4];

		int pos = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {

				if(i %2==0){
					if(j%3==0){

						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else if(j%3==1){
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else{
						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
				}
				else{
					if(j%3==0){

						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
					else if(j%3==1){
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else  {
						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
				}
				pos += 4;
			}
		}
		return colors;
	}
	/**
	 * Array-returning form of createColors_4jk5: a five-column cycle of color0, color1, color2,
	 * color3, color3 on even rows and color3, color2, color1, color0, color0 on odd rows. With
	 * cols = 7, row 1 reads c3 c2 c1 c0 c0 c3 c2.
	 */
	public float[] createcolorsV_4jk5(float color0[],float color1[],float color2[],float color3[],int rows,int cols)
	{
		float[] colors=new float[N*4];

		int pos = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {

				if(i %2==0){
					if(j%5==0){

						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else if(j%5==1){
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else if(j%5==2){
						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
					else  if(j%5==3){
						colors[pos]=color3[0];
						colors[pos+1]=color3[1];
						colors[pos+2]=color3[2];
						colors[pos+3]=alfa;
					}
					else{
						colors[pos]=color3[0];
						colors[pos+1]=color3[1];
						colors[pos+2]=color3[2];
						colors[pos+3]=alfa;
					}
				}
				else{
					// Odd rows run the even-row cycle backwards.
					if(j%5==0){

						colors[pos]=color3[0];
						colors[pos+1]=color3[1];
						colors[pos+2]=color3[2];
						colors[pos+3]=alfa;
					}
					else if(j%5==1){
						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
					else if(j%5==2){
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else if(j%5==3) {
						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else{

						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
				}
				pos += 4;
			}
		}
		return colors;
	}
	/**
	 * Array-returning form of createColors_4jk52: even rows take the five-column cycle of
	 * createcolorsV_4jk5 and are repainted color2 when i % 5 == 2, while odd rows run color2,
	 * color0, color3, color1, color1.
	 */
	public float[] createcolorsV_4jk52(float color0[],float color1[],float color2[],float color3[],int rows,int cols)
	{
		float[] colors=new float[N*4];

		int pos = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {

				if(i %2==0){
					if(j%5==0){

						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else if(j%5==1){
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else if(j%5==2){
						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
					else  if(j%5==3){
						colors[pos]=color3[0];
						colors[pos+1]=color3[1];
						colors[pos+2]=color3[2];
						colors[pos+3]=alfa;
					}
					else{
						colors[pos]=color3[0];
						colors[pos+1]=color3[1];
						colors[pos+2]=color3[2];
						colors[pos+3]=alfa;
					}
					// Only even rows reach this test, so with rows = 13 the repainted rows are 2
					// and 12.
					if(i % 5 == 2){
						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
				}
				else{
					// Odd rows: color1 fills columns 3 and 4 of each five-column cycle.
					if(j%5==0){

						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
					else if(j%5==1){
						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else if(j%5==2){
						colors[pos]=color3[0];
						colors[pos+1]=color3[1];
						colors[pos+2]=color3[2];
						colors[pos+3]=alfa;
					}
					else if(j%5==3) {
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else{

						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
				}
				pos += 4;
			}
		}
		return colors;
	}

	/**
	 * Array-returning form of createColors_4jk4: even rows run color0 to color3 by j % 4, and odd
	 * rows mirror them from color3 to color0, so (1, 0) is color3 and (1, 3) is color0.
	 */
	public float[] createcolorsV_4jk4(float color0[],float color1[],float color2[],float color3[],int rows,int cols)
	{
		float[] colors=new float[N*4];

		int pos = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {

				if(i %2==0){
					if(j%4==0){

						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}
					else if(j%4==1){
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else if(j%4==2){
						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
					else if(j%4==3){
						colors[pos]=color3[0];
						colors[pos+1]=color3[1];
						colors[pos+2]=color3[2];
						colors[pos+3]=alfa;
					}
				}
				else{
					// Odd rows: column j takes the color numbered 3 - j % 4.
					if(j%4==0){

						colors[pos]=color3[0];
						colors[pos+1]=color3[1];
						colors[pos+2]=color3[2];
						colors[pos+3]=alfa;
					}
					else if(j%4==1){
						colors[pos]=color2[0];
						colors[pos+1]=color2[1];
						colors[pos+2]=color2[2];
						colors[pos+3]=alfa;
					}
					else if(j%4==2){
						colors[pos]=color1[0];
						colors[pos+1]=color1[1];
						colors[pos+2]=color1[2];
						colors[pos+3]=alfa;
					}
					else if(j%4==3) {
						colors[pos]=color0[0];
						colors[pos+1]=color0[1];
						colors[pos+2]=color0[2];
						colors[pos+3]=alfa;
					}

				}
				pos += 4;
			}
		}
		return colors;
	}
    /**
     * Array-returning form of createColors_4jk42: by j % 4, even rows run color0, color1, color2,
     * color3, and odd rows run color2, color0, color3, color1.
     */
    public float[] createcolorsV_4jk42(float color0[],float color1[],float color2[],float color3[],int rows,int cols)
    {
        float[] colors=new float[N*4];

        int pos = 0;
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {

                if(i %2==0){
                    if(j%4==0){

                        colors[pos]=color0[0];
                        colors[pos+1]=color0[1];
                        colors[pos+2]=color0[2];
                        colors[pos+3]=alfa;
                    }
                    else if(j%4==1){
                        colors[pos]=color1[0];
                        colors[pos+1]=color1[1];
                        colors[pos+2]=color1[2];
                        colors[pos+3]=alfa;
                    }
                    else if(j%4==2){
                        colors[pos]=color2[0];
                        colors[pos+1]=color2[1];
                        colors[pos+2]=color2[2];
                        colors[pos+3]=alfa;
                    }
                    else if(j%4==3){
                        colors[pos]=color3[0];
                        colors[pos+1]=color3[1];
                        colors[pos+2]=color3[2];
                        colors[pos+3]=alfa;
                    }
                }
                else{
                    // Odd rows: a column's color always differs from the one it had in the even
                    // row above, as long as the four colors are distinct.
                    if(j%4==0){

                        colors[pos]=color2[0];
                        colors[pos+1]=color2[1];
                        colors[pos+2]=color2[2];
                        colors[pos+3]=alfa;
                    }
                    else if(j%4==1){
                        colors[pos]=color0[0];
                        colors[pos+1]=color0[1];
                        colors[pos+2]=color0[2];
                        colors[pos+3]=alfa;
                    }
                    else if(j%4==2){
                        colors[pos]=color3[0];
                        colors[pos+1]=color3[1];
                        colors[pos+2]=color3[2];
                        colors[pos+3]=alfa;
                    }
                    else if(j%4==3) {
                        colors[pos]=color1[0];
                        colors[pos+1]=color1[1];
                        colors[pos+2]=color1[2];
                        colors[pos+3]=alfa;
                    }

                }
                pos += 4;
            }
        }
        return colors;
    }






	/**
	 * Returns the field's array itself, not a copy, so writes made by the caller change this
	 * shape's colors.
	 */
	public float[] getColors () {return colors;}
    /**
     * Returns the current texels reference. ccreateTexelsSmoothest swaps in a new array, so a
     * reference taken before that call no longer matches the field.
     */
    public float[] getTexels () {return texels;}
	/**
	 * Returns the vertices array as held, which is null until something assigns it.
	 */
	public float[] getVertices () {return vertices;}

}
