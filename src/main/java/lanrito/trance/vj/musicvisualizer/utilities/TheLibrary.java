/*
 * Static builders for index, texel and color arrays. Quad helpers assume four vertices and two
 * triangles per quad, and createIndices links consecutive rings of WIDTH vertices.
 */
package lanrito.trance.vj.musicvisualizer.utilities;

public class TheLibrary
{

	
	
	/**
	 * Returns particles*3 indices that join each ring of WIDTH vertices to the next with two
	 * triangles per segment, repeating the one-band pattern with a WIDTH offset per band. Values
	 * are cast to short, so vertex numbers above 32767 wrap to negative.
	 */
	public static short[] createIndices(int particles, int WIDTH)
	{

		short[] indices = new short[particles * 3];
		int[] cIndices = new int[WIDTH * 6];
		
		int width = 0;
		int longCounter = 0;
		// create indicies patern for circle - 1 pice;
		for (int i = 0; i < WIDTH; i++)
		{

			// first triangle
			cIndices[width] = i;
			cIndices[width + 1] = WIDTH + i;
			cIndices[width + 2] = WIDTH + i + 1;
			// second triangle
			cIndices[width + 3] = i;
			cIndices[width + 4] = WIDTH + i + 1;
			cIndices[width + 5] = i + 1;

			// raise the width length
			width += 6;

		}

		// Closes the band by pointing its last segment back to the start of each ring. Example for
		// WIDTH 4: the last segment [3,7,8,3,8,4] becomes [3,7,4,3,4,0].
		cIndices[cIndices.length - 1] = 0;

		cIndices[cIndices.length - 2] = WIDTH;

		cIndices[cIndices.length - 4] = WIDTH;

		int circleCounter = 0;

		for (int i = 0; i < indices.length; i++)
		{

			if (i < indices.length) indices[i] = ((short) (cIndices[i % cIndices.length] + circleCounter * WIDTH));
			// The counter rises only after the first entry of a new band has been written with the
			// old offset, which the loop below corrects.
			if (i % cIndices.length == 0 && i != 0)
			{
				circleCounter++;
				circleCounter = (short) circleCounter;

			}

		}

		int width1 = WIDTH;

		// patch the first index of every following circle
		while (longCounter < indices.length - cIndices.length)
		{
			longCounter += cIndices.length;
			indices[longCounter] = ((short) width1);
			width1 += WIDTH;

		}
		return indices;
	}

	public static short[] createQuadIndices(int particles)
	{

		// Every six indices form two triangles of one four-vertex quad, offset by 4 per quad.
		// Example: particles 4 gives [0,1,2,0,2,3,4,5,6,4,6,7].
		short[] quadPrototypeIndices = new short[] { 0, 1, 2, 0, 2, 3 };

		short[] indices = new short[particles * 3];

		short index = 0;

		for (int i = 0; i < indices.length; i += 6)
		{

			if (i + 0 < indices.length) indices[i + 0] = ((short) (quadPrototypeIndices[0] + index));
			if (i + 1 < indices.length) indices[i + 1] = ((short) (quadPrototypeIndices[1] + index));
			if (i + 2 < indices.length) indices[i + 2] = ((short) (quadPrototypeIndices[2] + index));
			if (i + 3 < indices.length) indices[i + 3] = ((short) (quadPrototypeIndices[3] + index));
			if (i + 4 < indices.length) indices[i + 4] = ((short) (quadPrototypeIndices[4] + index));
			if (i + 5 < indices.length) indices[i + 5] = ((short) (quadPrototypeIndices[5] + index));
			index += 4;

		}
		return indices;
	}

	public static float[] createQuadTexels(int particles)
	{

		float[] PrototypeTex = new float[] { 0, 1, 0, 0, 1, 0, 1, 1 };

		float[] texels = new float[particles * 2];

		int index = 0;

		for (int i = 0; i < texels.length; i += 8)
		{

			texels[index + 0] = (PrototypeTex[0]);
			texels[index + 1] = (PrototypeTex[1]);
			texels[index + 2] = (PrototypeTex[2]);
			texels[index + 3] = (PrototypeTex[3]);

			texels[index + 4] = (PrototypeTex[4]);
			texels[index + 5] = (PrototypeTex[5]);
			texels[index + 6] = (PrototypeTex[6]);
			texels[index + 7] = (PrototypeTex[7]);
			index += 8;

		}
		return texels;
	}

	
	public static float[] createQuadColors(int particles)
	{

		int index = 0;
		float[] colors = new float[particles * 4];

		for (int i = 0; i < colors.length; i++)
		{

			if (index + 0 < colors.length) colors[index + 0] = 1.0f;
			if (index + 1 < colors.length) colors[index + 1] = 0.5f;
			if (index + 2 < colors.length) colors[index + 2] = 0.5f;
			if (index + 3 < colors.length) colors[index + 3] = 0.5f;

			index += 4;
		}
		return colors;
	}
	
	
	
}
