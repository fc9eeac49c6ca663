/*
 * Builds a sphere of N points in a single pass. The points are laid out as ytimes rows of xmax
 * points, and each is placed from a polar step and an azimuth step, then scaled by radieAjust and
 * adjust. The create methods first fill texels through an inherited texel routine, then
 * CreateGeometry fills coords row by row and copies them into the flat vertices array.
 */
package lanrito.trance.vj.musicvisualizer;

public class SphereSmooth extends AstralShape
{

	float[] vertices;
	float[][] coords;
	int ytimes;
	int xmax;
	double vertexX;
	double vertexY;
	double vertexZ;
	double mod;
	int turnIncr;
	float radieAjust;
	// current step on the y axis
	double polarStep;
	// current step on the x axis
	double azimuthStep;
	// nummer of current vertice
	int verticeCounter = 0;
	int turnMin;
	float adjust;

	public SphereSmooth(int resX, int resY, float adjust, float radieAjust)
	{
		super();
		this.ytimes = resY;
		this.adjust = adjust;
		this.N = resX;
		this.radieAjust = radieAjust;
		// vertices per row
		xmax = this.N / this.ytimes;
		coords = new float[this.N][3];

		vertices = new float[this.N * 3];

		texels = new float[this.N * 2];
	}

	public float[] getVertices()
	{
		return vertices;
	}

	public float[] getTexels()
	{
		return texels;
	}

	public void setVertices(int i)
	{

		// Both angles advance by a full turn divided by their step count, so the polar angle runs
		// from 0 to just under 2π.
		double x = Math.cos(azimuthStep * Math.PI * 2 / xmax);
		double y = Math.sin(polarStep * Math.PI * 2 / ytimes);
		double z = Math.sin(azimuthStep * Math.PI * 2 / xmax);
		double u = Math.cos(polarStep * Math.PI * 2 / ytimes);

		vertexX = (x * radieAjust * y);
		vertexY = (z * radieAjust * y);
		vertexZ = u * radieAjust;

	}

	public void setMod()
	{
		mod = turnMin + turnIncr;
	}

	public void setManualMod(int incr)
	{
		mod = incr;
	}

	public void createDetailedTexture(int sphereDetail, int width)
	{
		this.createTexels20();
		this.CreateGeometry(width, sphereDetail);
	}

	public void create(int sphereDetail, int width)
	{
		this.createTexels20RowsWith4();
		this.CreateGeometry(width, sphereDetail);
	}

	public void createDetailedTex(int sphereDetail, int width)
	{
		this.createBigTexels20();
		this.CreateGeometry(width, sphereDetail);
	}

	/**
	 * verticeCounter is never reset, so geometry can be built only once per instance; a second
	 * build would index past the end of coords.
	 */
	private final void CreateGeometry(int width, int resol)
	{
		for (polarStep = 0; polarStep < (this.ytimes); polarStep++)
		{

			for (azimuthStep = 0; azimuthStep < xmax; azimuthStep++)
			{
				setVertices(resol);

				coords[verticeCounter][0] = ((float) vertexX * adjust);
				coords[verticeCounter][1] = ((float) vertexY * adjust);
				coords[verticeCounter][2] = ((float) vertexZ * adjust);
				verticeCounter++;
			}
		}

		// Flattens to x, y, z triples, so vertex i occupies vertices[3i] through vertices[3i+2].
		int flatCounter = 0;
		for (int i = 0; i < this.N; i++)
		{
			vertices[flatCounter++] = this.coords[i][0];
			vertices[flatCounter++] = this.coords[i][1];
			vertices[flatCounter++] = this.coords[i][2];
		}
	}

}
