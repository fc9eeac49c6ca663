/*
 * Builds a 3D point grid over i from -variableDim and j from -dimu, both stepped by 4. For each
 * grid point it evaluates one of many height formulas chosen by calcID and stores the scaled
 * point. It then flattens the points into an x, y, z float array and fills a fixed
 * texture-coordinate byte pattern alongside. All work happens in the constructor, and the getters
 * hand out the resulting arrays.
 */
package lanrito.trance.vj.musicvisualizer.animation;

import java.util.Random;

public class FlerDim {
	/**
	 * Next free row in coords; it counts stored points and stops at totalN because of the guard in
	 * the loop.
	 */
	int verticeCounter;
	/**
	 * Number of points kept, which sizes coords, vertices and texels.
	 */
	int totalN;
	/**
	 * One {x, y, z} row per stored point, already scaled by vertexSize; rows never reached keep
	 * the default 0.0.
	 */
	float[][] coords;
	Random rand;
	byte[] colors;
	int colorsLength;
	/**
	 * Eight bytes per point, filled with the same pattern by createTexels.
	 */
	int texelLength;
	/**
	 * Flat x, y, z triples, three floats per point, in coords order.
	 */
	float[] vertices;
	byte[] texels;

	/**
	 * variableDim and dimu are the half-extents of the grid in i and j, deep is the number of k
	 * passes per grid point, calcID picks the height formula, and vertexSize scales the result.
	 */
	public FlerDim(int variableDim, int dimu, int deep, int calcID,
			float vertexSize) {
		verticeCounter = 0;
		// Integer math: when the value is a multiple of 4, the i loop takes variableDim/2 steps
		// and the j loop takes dimu/2 steps, so this is one slot per (i, j). For example,
		// variableDim = dimu = 40 gives 40*4*40/16 = 400, which is 20 i values times 20 j values.
		totalN = (variableDim * 4 * dimu) / 16;
		coords = new float[totalN][3];
		rand = new Random(System.currentTimeMillis());
		colorsLength = totalN * 12;
		texelLength = totalN * 8;
		vertices = new float[totalN * 3];
		texels = new byte[texelLength];
		// Starting height, kept across iterations. A calcID with no branch below leaves every
		// point at this value. IDs 59, 61 and 69 read z, so their first point sees this value and
		// each later point sees the height of the point before it.
		double z = 0.4f;
		// k is innermost and runs 0, 10, ..., (deep-1)*10, so each (i, j) is visited deep times in
		// a row. Only calcID 2 reads k, so for IDs that read neither k nor z the extra passes
		// repeat the same point. With deep = 0 the k loop never runs and nothing is stored.
		for (double i = -variableDim; i < variableDim; i += 4.0)
			for (double j = -dimu; j < dimu; j += 4.0)
				for (double k = 0; k < deep * 10; k += 10.0) {
					// calcID selects the surface function z(i, j); unknown IDs keep the previous z
					if (calcID == 1)
						z = 0.3 * i * j;
					else if (calcID == 2)
						z = Math.pow(i * i + j * j - k, 0.5);
					else if (calcID == 3)
						z = Math.pow(i * i + j * j + 14, 0.5);
					else if (calcID == 5)
						z = ((i * j * j) - (10 * i * j)) * 0.01;
					else if (calcID == 6)
						z = Math.floor((i * i + j * j) * 0.1);
					else if (calcID == 7)
						z = i * i - j * j; // Nudel starkes Tal
					else if (calcID == 8)
						z = Math.atan(j / i) * 10; // Nudel
					else if (calcID == 10)
						z = (Math.cos((i * j * j) / (variableDim * variableDim * variableDim)) * 0.1 * j * j);
					else if (calcID == 11) {
						// i is a double, so i / variableDim divides in floating point, and the
						// sine argument runs from -1 up to 1 - 4/variableDim across the grid.
						z = (Math.sin(i / variableDim) * j - 1 / (i * Math
								.sin(i / variableDim)));
					} else if (calcID == 12)
						z = ((i * i) + (j * j))
								* Math.exp(-0.01 * ((i * i) + (j * j)));
					else if (calcID == 13)
						z = (i + j * 2) * Math.cos((i * 2 + j * 3)
								/ variableDim);
					else if (calcID == 14)
						z = (i * i - j) * 0.1 * Math.exp(-0.01 * (i * j));
					else if (calcID == 15)
						z = (i * j + j * j) * 0.1
								* Math.exp(-0.01 * ((i * j) + (j * j)));
					else if (calcID == 16)
						z = (i * j + j) * 0.1 * Math.exp(-0.01 * (i * i + j));
					else if (calcID == 17)
						z = (i * i + j * j) * Math.exp(-0.01 * (1.7 * i * i + j * j));
					else if (calcID == 18)
						z = (i * i * i + j * j) * 0.1
								* Math.exp(-0.003 * (i * i * i + j * j));
					else if (calcID == 19)
						z = (i * i + j * j)
								* Math.exp(-0.01 * (0.6 * i * i + j * j));
					else if (calcID == 20)
						z = (i * i + j * j)
								* Math.exp(-0.01 * (0.5f * i * i + j * j));
					else if (calcID == 21)
						z = 0.1f * (j * j - i * i);
					else if (calcID == 22)
						z = Math.pow(Math.abs(i * i + j * j * j - variableDim
								* dimu), 0.5);
					else if (calcID == 23)
						z = (i + j * 2) * Math.cos((i * 2 + j * 8)
								/ variableDim);
					else if (calcID == 24)
						z = (i * i + j * j)
								* Math.exp(-0.01 * (1.0f * i * i + j * j));
					else if (calcID == 25)
						z = (i * i + j * j) * Math.exp(-0.01 * (i * i + j * j));
					else if (calcID == 26)
						z = (i * i + j * j)
								* Math.exp(-0.01 * (0.47 * i * i + j * j));
					else if (calcID == 27)
						z = (i * i + j * j)
								* Math.exp(-0.01 * (1.6 * i * i + j * j));
					else if (calcID == 28)
						z = (i * i + j * j)
								* Math.exp(-0.01 * (1.5f * i * i + j * j));
					else if (calcID == 29)
						z = (i * i + j * j)
								* Math.exp(-0.01 * (1.4 * i * i + j * j));
					else if (calcID == 30)
						z = (Math.sin((i * j * j) / (variableDim * variableDim * variableDim)) * 0.1 * j * j);
					else if (calcID == 31)
						z = (Math.cos((i * i * j) / (variableDim * variableDim * variableDim)) * 0.1 * j * j);
					else if (calcID == 32)
						z = (i * i + j * j)
								* Math.exp(-0.01 * (1.1 * i * i + j * j));
					else if (calcID == 33)
						z = (i * i + j * j)
								* Math.exp(-0.01 * (0.9 * i * i + j * j));
					else if (calcID == 34)
						z = (i * i + j * j)
								* Math.exp(-0.01 * (0.7 * i * i + j * j));
					else if (calcID == 35)
						z = deep * Math.cos(Math.pow(i * i + j * j, 0.5))
								+ Math.abs(Math.PI
										/ Math.pow((i * i + j * j) + 0.25, 0.5));
					else if (calcID == 36)
						z = deep * Math.ceil(i * i + j * j);
					else if (calcID == 37)
						z = (i * i - j * j) * i * j / (i * i + j * j);
					else if (calcID == 38)
						z = deep * 0.1f * Math.ceil(i * i + j * j);
					else if (calcID == 39)
						z = (i * i - j) * 0.03 * Math.exp(-0.01 * (i + j));
					else if (calcID == 40)
						z = Math.sin((i + j));
					else if (calcID == 41)
						z = Math.pow(Math.abs(variableDim * dimu - (i * i) - (j * j)),
								0.5);
					else if (calcID == 42)
						z = (i + j) * Math.exp(-0.01 * (i + j));
					else if (calcID == 43)
						z = Math.pow(Math.abs(i * i * i + j * j
								- variableDim * dimu), 0.5);
					else if (calcID == 44)
						z = Math.pow(Math.abs(variableDim * dimu - (i * i * 2)
								- (j * j)), 0.5);
					else if (calcID == 45)
						z = Math.pow(Math.abs(variableDim * dimu - (i * 0.2 * i)
								- (j * j)), 0.5);
					else if (calcID == 46)
						z = Math.pow(Math.abs(variableDim * dimu - (i * i * 5)
								- (j * j)), 0.5);
					else if (calcID == 47)
						z = Math.pow(Math.abs(variableDim * dimu
								- (i * i * 25) - (j * j)), 0.5);
					else if (calcID == 48)
						z = Math.pow(Math.abs(variableDim * dimu - (i * i)
								- (5 * j * j)), 0.5);
					else if (calcID == 49)
						z = 0.0f;
					else if (calcID == 50)
						z = Math.pow(Math.abs(variableDim * dimu
								- (i * i * 55) - (j * j * 5)), 0.5);
					else if (calcID == 52)
						z = Math.pow(Math.abs(variableDim * dimu - (i * i)
								- (j * j)), 0.8);
					else if (calcID == 53)
						z = Math.pow(Math.abs(variableDim * dimu - (i * i)
								+ (j * j)), 0.5);
					else if (calcID == 54)
						z = 0.2f * Math.pow(Math.abs(variableDim * dimu
								- (i * i * i) + (j * j)), 0.5);
					else if (calcID == 55)
						z = Math.pow(Math.abs(variableDim * dimu - (i * i)
								+ (j * j * j)), 0.5);
					else if (calcID == 56)
						z = Math.pow(Math.abs(variableDim * dimu - (i * i)
								- (j)), 0.5);
					else if (calcID == 57)
						z = Math.pow(Math
								.abs(variableDim - i * 25 - 5 * j), 0.5);
					else if (calcID == 58)
						z = Math.pow(Math.abs(variableDim * dimu
								- (i * i * i) + (i * i) - (j * j)), 0.5);
					else if (calcID == 59)
						z = Math.pow(Math.abs(variableDim * dimu
								- (i * i) - (z * z)), 0.5);
					else if (calcID == 61)
						z = Math.pow(Math.abs(variableDim * dimu
								- (i * i) - (j * j) + (z * z)), 0.5) * 0.1;
					else if (calcID == 62)
						z = 5 * Math.pow(Math
								.abs(variableDim * dimu - (i * i) - (j * j))
								/ Math.abs(variableDim * dimu - (i * i)
										+ (j)), 0.8); // Blattahnlich
					else if (calcID == 63)
						z = 5 * Math.pow(Math.abs(variableDim * dimu
								- (i * i) + (j * j))
								/ Math.abs(variableDim * dimu + (i * i * i)
										- (i * i)), 0.5); // teufel
					else if (calcID == 66)
						z = 30 * Math.pow(Math.abs(variableDim * dimu
								- (i * i) - (j))
								/ Math.abs(variableDim * dimu - (i * i)
										+ (j)), 0.5);
					else if (calcID == 68)
						z = 10 * Math
								.pow(
										(Math
												.abs(variableDim
														* dimu
														- (i * i * i) + (i * i) - (j * j))
												/ Math
														.abs(variableDim
																* dimu
																+ (i * i * i)
																- (i * i)
																+ (j * j))),
										0.5);
					else if (calcID == 69)
						z = 28 * Math.pow(Math
								.abs(variableDim * dimu - (i * i) - (z * z))
								/ Math
										.abs(variableDim * dimu - (i * i)
												+ (z * z)), 0.5); // teufel
					else if (calcID == 70)
						z = 7 * Math.pow(Math
								.abs(variableDim * dimu - (i * i) - (j * j))
								/ Math.abs(variableDim * dimu - (i * i)
										+ (j * j)), 0.8); // teufel
					else if (calcID == 71)
						z = (0.0000005 * Math.pow(i * i + j * j, 2)) - i * i
								+ j * j;

					else if (calcID == 72)
						z = (i * i * i * i * 0.0000005) - i * i + j * j;

					else if (calcID == 73)
						z = (0.00000005 * Math.pow(20 * i - i * i - j * j, 2))
								- 8 * (i * i + j * j);
					else if (calcID == 74)
						z = (i - j) * Math.exp(-0.01 * (i + j));
					else if (calcID == 75)
						z = (i * j - (j + j)) * 0.001
								* Math.exp(-0.01 * (i * i * i + j * j * j));
					else if (calcID == 76)
						z = Math
								.pow(Math.abs(variableDim * dimu - i * i - 2.5
										* j * j), 0.3);
					else if (calcID == 77)
						z = 0.1f * (j * 0.4f * j - i * 0.4 * i);
					else if (calcID == 78)
						z = 0.1f * (j * j - i * 0.35 * i);
					else if (calcID == 79)
						z = 0.1f * (2 * j * j - 3.5 * i * i);
					else if (calcID == 80)
						z = (i + j * 2) * Math.sin((i * 2 + j * 3)
								/ variableDim);
					else if (calcID == 81)
						z = (i + j * 2) * Math.cos((i * 2 + j * 5.5)
								/ variableDim);
					else if (calcID == 82)
						z = (i + j * 2) * Math.cos((i * 2 + j * 15)
								/ variableDim);
					else if (calcID == 83)
						z = (i + j * 2) * Math.sin((i * 2 + j * 8)
								/ variableDim);
					else if (calcID == 84)
						z = (i * 2 + j) * Math.cos((i * 2 + j * 8)
								/ variableDim);
					else if (calcID == 85)
						z = (i + j * 8) * Math.cos((i * 2 + j * 8)
								/ variableDim);
					else if (calcID == 86)
						z = (i + j * 8) * Math.sin((j * 8 - i * 2)
								/ variableDim);
					else if (calcID == 87)
						z = (j * 2 - i) * Math.cos((i * 2 + j * 8)
								/ variableDim);
					else if (calcID == 88)
						z = (i + j * 8) * Math.cos((j * 8 - i * 2)
								/ variableDim);
					else if (calcID == 89)
						z = (i + j) * Math.cos((i * 2 + j * 8) / variableDim);
					else if (calcID == 90)
						z = (i * 4 + j) * Math.cos((i * 2 + j * 8)
								/ variableDim);
					else if (calcID == 91)
						z = (2 * j - 7 * i) * Math.cos((2 * j - 7 * i)
								/ variableDim);
					else if (calcID == 92)
						z = (i + j * 8) * Math
								.cos((16 * j - (i * i)) / variableDim);
					else if (calcID == 93)
						z = (i + j) * Math.cos((2 * i + 8 * j) / variableDim)
								* Math.sin((8 * i + 2 * j) / variableDim);
					else if (calcID == 94)
						z = (i + j) * Math.cos((8 * i - 3 * j) / variableDim)
								* Math.sin((4 * i + 3 * j) / variableDim);
					else if (calcID == 95)
						z = (i + j) * Math.cos((3 * i + 2 * j) / variableDim)
								* Math.sin((2 * i + 3 * j) / variableDim);
					else if (calcID == 96)
						z = (i * i + j * j) * Math.exp(-0.003 * (i * i + j * j));
					else if (calcID == 97)
						z = 9 * (i * i + j * j)
								* Math.exp(-0.003 * (i * i + j * j));
					else if (calcID == 98)
						z = -9 * (i * i + j * j)
								* Math.exp(-0.003 * (i * i + j * j));
					else if (calcID == 99)
						z = -9 * (i * i + j * j)
								* Math.exp(-0.0013 * (i * i + j * j));
					else if (calcID == 101)
						z = (i * i + j * j) * Math.exp(-0.001 * (i * i + j * j));
					else if (calcID == 102)
						z = -(i * i + j * j)
								* Math.exp(-0.001 * (i * i + j * j));
					else if (calcID == 103)
						z = -(i * i + j * j)
								* Math.exp(-(0.03f * i * 0.03f * i)
										- j * 0.0015 * 0.0015 * j);
					else if (calcID == 104)
						z = (j * j + (i * i))
								* Math.exp(-0.003
										* ((j - 16) * (j - 16) + (i * i)));
					else if (calcID == 105)
						z = 0.4f
								* (j * j + (i * i))
								* Math.exp(-0.0016
										* ((j - 12) * (j - 12) + (i * i)));
					else if (calcID == 106)
						z = (i * i + j * j) * Math.exp(-0.002 * (i * i + j * j));
					else if (calcID == 107)
						z = ((30 + j) * (30 + j) + (i * i))
								* Math.exp(-0.002 * ((i * i) + j * j));
					else if (calcID == 108)
						z = (i * i + j * j)
								* -9
								* Math
										.exp(-0.003
												* ((i - 20) * (i - 20) + (j - 27)
														* (j - 27)));
					else if (calcID == 109)
						z = -(i * i + j * j)
								* Math.exp(-(0.03f * i * 0.03f * i)
										- j * 0.0159 * 0.0159 * j);
					else if (calcID == 110)
						z = 0.04f * (j * j + (i * i))
								* Math.exp(-0.003 * ((j + 60) * (j + 60) + (i * i)));
					else if (calcID == 111)
						z = 0.04f * (j * j + (i * i))
								* Math.exp(-0.002 * ((j - 60) * (j - 60) + (i * i)));
					else if (calcID == 112)
						z = -(i * i + j * j)
								* Math.exp(-(0.01f * i * 0.01f * i)
										- j * 0.05 * 0.05 * j);
					else if (calcID == 113)
						z = -(i * i + j * j)
								* Math.exp(-(0.03f * i * 0.03f * i)
										- j * 0.009f * 0.009f * j);

					// With deep above 1 the loops visit deep * totalN points, more than coords
					// holds, so only the first totalN in loop order are kept. Example: 40, 40 and
					// deep 2 give 800 visits. Each i value fills 20 j * 2 k = 40 slots, so the 400
					// slots cover only i = -40 through -4.
					if(verticeCounter<totalN) {
					// x and y get an extra factor of 1.2 that z does not; for example, i = -40
					// with vertexSize 0.05 gives x = -40 * 0.05 * 1.2 = -2.4.
					coords[verticeCounter][0] = (float) i * vertexSize * 1.2f;
					coords[verticeCounter][1] = (float) j * vertexSize * 1.2f;
					coords[verticeCounter][2] = (float) z * vertexSize;
					verticeCounter++;
					}
				};
		// Copies coords row by row into vertices, so point n occupies vertices[3n], [3n+1] and
		// [3n+2]. This covers all totalN rows, including any left at zero.
		int index = 0;
		for (int i = 0; i < totalN; i++) {
			vertices[index] = coords[i][0];
			index += 1;
			vertices[index] = coords[i][1];
			index += 1;
			vertices[index] = coords[i][2];
			index += 1;
		}
		// The texels depend only on texelLength and not on the computed heights.
		createTexels();
	}

	/**
	 * Writes 0,0,1,0,0,1,1,1 into each 8-byte group, which taken two bytes at a time gives (0,0),
	 * (1,0), (0,1), (1,1). texelLength is totalN * 8, a multiple of 8, so every index check passes
	 * and each group is written in full; with totalN = 0 the loop does nothing.
	 */
	private final void createTexels() {
		for (int i = 0; i < texelLength; i += 8) {
			if (i + 0 < texelLength)
				texels[i + 0] = 0;
			if (i + 1 < texelLength)
				texels[i + 1] = 0;
			if (i + 2 < texelLength)
				texels[i + 2] = 1;
			if (i + 3 < texelLength)
				texels[i + 3] = 0;
			if (i + 4 < texelLength)
				texels[i + 4] = 0;
			if (i + 5 < texelLength)
				texels[i + 5] = 1;
			if (i + 6 < texelLength)
				texels[i + 6] = 1;
			if (i + 7 < texelLength)
				texels[i + 7] = 1;
		}
	}

	/**
	 * Returns the internal array itself, so changes a caller makes show up in this object;
	 * getVertices does the same.
	 */
	public byte[] getTexels() {
		return texels;
	}

	public float[] getVertices() {
		return vertices;
	}

	public byte[] getColors() {
		return colors;
	}
}
