/*
 * Builds a point cloud on a sphere. N points are laid out in ytimes rings of N/ytimes points each,
 * from spherical angles scaled by the size and then by the spread, and then flattened into an xyz
 * vertex array beside a texel array. Call create or createDetailedTexture once before getVertices,
 * since they fill the texels and then the geometry. verticeCounter is not reset between calls, so
 * only one call fits the coordinate array.
 */
package lanrito.trance.vj.musicvisualizer.graphics;

/**
 * 3D Sphere
 */
public class SphereSmooth extends AstralShape {

    private final int ytimes;
    private final int xmax;
    private final float adjust;
    private final float radieAjust;
    private final float vertices[];
    private final float coords[][];
    private double maxz= 0.0;
    private int verticeCounter=0;
    private double ringIndex;
    private double segmentIndex;
    private double x;
    private double y;
    private double z;

    public SphereSmooth(int N, int ytimes, float spread, float size){

        this.ytimes = ytimes;
        this.adjust = spread;
        super.N = N;
        this.radieAjust = size;

        // Integer division: when N is not a multiple of ytimes, the leftover points keep zero
        // coordinates. For example, N 100 and ytimes 3 give 33 points per ring and 99 filled
        // points.
        xmax = N/ytimes;
        coords = new float[N][3];
        vertices = new float[N*3];
        texels = new float[N*2];
    }

    @Override
    public float[] getVertices(){
        return vertices;
    }

    @Override
    public float[] getTexels(){
        return texels;
    }

    /**
     * Maps the segment to the azimuth and the ring to the polar angle. The polar angle spans a
     * full turn over ytimes rings, so rings past the halfway point retrace the sphere from the
     * other side. Ring 0 gives z equal to the size, which is the pole.
     */
    private void setVertices() {
        double rx = (2.0 * Math.PI * segmentIndex) / xmax;
        double rz = (2.0*Math.PI*ringIndex)/ ytimes;
        x = radieAjust * Math.cos( rx ) * Math.sin( rz );
        y = radieAjust * Math.sin( rx ) * Math.sin( rz );
        z = radieAjust * Math.cos( rz );
    }

    public void createDetailedTexture(){
        createTexels20();
        CreateGeometry();
    }

    public void create(){
        createTexels20RowsWith4();
        CreateGeometry();
    }

    private void CreateGeometry() {
        for(ringIndex=0;ringIndex< ytimes; ringIndex ++){
            for(segmentIndex=0;segmentIndex< xmax; segmentIndex++){
                setVertices();
                float[] coord = coords[verticeCounter];
                coord[0] = (float)x * adjust;
                coord[1] = (float)y * adjust;
                coord[2] = (float)z * adjust;
                verticeCounter++;
            }
        }
        double maxX=0.0,minX=0.0,maxY=0.0,minY=0.0,maxZ=0.0,minZ=0.0;
        int counter = 0;

        // Copies each point's three coordinates into consecutive slots, so point i fills indices
        // 3i to 3i+2 of vertices.
        for(int i = 0; i< N; i++) {
            vertices[counter] = coords[i][0];
            if (vertices[counter] < minX) minX = vertices[counter]; else if (vertices[counter] > maxX) maxX = vertices[counter];
            counter++;
            vertices[counter] = coords[i][1];
            if (vertices[counter] < minY) minY = vertices[counter]; else if (vertices[counter] > maxY) maxY = vertices[counter];
            counter++;
            vertices[counter] = coords[i][2];
            if (vertices[counter] < minZ) minZ = vertices[counter]; else if (vertices[counter] > maxz) maxz = vertices[counter];
            counter++;
        }
    }
}
