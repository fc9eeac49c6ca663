/*
 * Renders a music-reactive point-sprite scene with OpenGL ES 1.x: a cloud of textured points that
 * morphs between two shapes from ShapeCreaterWM, drawn in front of textured background spheres.
 * The constructor measures the display and has the shape creator build its shapes, initialize()
 * copies the shape arrays and builds the direct GL buffers, onSurfaceChanged() sets viewport and
 * projection, and drawLT() runs once per frame. Each frame drawLT turns the background angles,
 * blends positionsM1 and positionsM2 into morphedPositions and copies them into vertexBufferLT,
 * then picks alphas and point sizes. It draws the points through colorVisualizer when music is
 * playing and allowed, or through a star-colour routine chosen from SettingsHandlerMM.starColor,
 * and finally draws the background layers in clouds(). Most switches read static SettingsHandlerMM
 * fields on every frame, so changes there show without rebuilding anything.
 */
package lanrito.trance.vj.musicvisualizer;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.opengl.GLU;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * This class creates the background and centers the ShapeCreater and renders all shapes
 */

public class Trance5D implements Drawer
{

	public static int structureType = 53;
	
	/**
	 * Set in onSurfaceChanged to one third and two thirds of the surface height in integer pixels;
	 * a 1080 pixel height gives 360 and 720.
	 */
	int lower,upper;
	/**
	 * Static, so the value passed to the last constructor is the one every instance sees;
	 * initialize compares it with FREE_LW, and drawLT compares it with 2 to keep the music path
	 * off and with HYPNOTIC to force a background.
	 */
	static int type;
	/**
	 * Several constants share values (PROGRESSIVE and VIS are 1, HYPNOTIC and FREE_LW are 2, LW
	 * and SINGULARITY are 3), so which of two equal names a comparison uses does not change its
	 * result. VIS, HYPNOTIC and SINGULARITY are the SettingsHandlerMM.visualizer values the
	 * switches in this class handle.
	 */
	static final int PROGRESSIVE = 1;
	static final int LW = 3;
	static final int HYPNOTIC = 2;
	static final int FREE_LW = 2;
	static final int FREE_VIS = 0;
	static final int VIS= 1;
	static final int SINGULARITY = 3;
	/**
	 * Default colour themes handed to colorVisualizer.paintStarCluster for each visualizer mode
	 * when the user has not picked a music theme.
	 */
	static final int MUSICCOLOR_DEFAULT_PROGRESSIVE = 99;
	static final int MUSICCOLOR_DEFAULT_HYPNOTIC = 102;
	static final int MUSICCOLOR_DEFAULT_SINGULARITY = 64;
	/**
	 * Rotation angles in degrees, advanced in drawLT by backgroundSpeed times a per-field rate;
	 * angle grows while mangle2 and mangle3 shrink, so the background layers that use them turn in
	 * opposite directions.
	 */
	float angle;
	float xplace,mangle,mangle2, mangle3;
	/**
	 * down is the morph direction: false while morphcount climbs toward morphLength, true while it
	 * falls.
	 */
	boolean down = false,dirBlue = true, dirGreen= false, dirRed = true;
	private Context context;
	/**
	 * Display rotation read in onSurfaceChanged and passed to the sensor handler each time a
	 * gyroscope rotation is applied.
	 */
	private int screenOrientation;
	int averagesize;
	/**
	 * Each chooser holds the last index its chooseShape method picked. The pairs 1 and 2, 3 and 4,
	 * 5 and 6 serve one visualizer mode each, and each pick excludes the partner's current index,
	 * so the two morph endpoints of a random pair differ. verticesNoMusic is the point count drawn
	 * in the no-music routines.
	 */
	int vertices, chooser1,chooser2,chooser3,chooser4,chooser5,chooser6,verticesNoMusic;
	/**
	 * Vertex arrays of every shape, filled in createPositions. The number in a field name does not
	 * always match its ShapeCreaterWM source (thepositions14 comes from sp66, thepositions1 from
	 * sp_5), and there is no thepositions10, 48, 54 or 58, which is why the chooser tables shift
	 * or skip indices.
	 */
	float[] positionsM1, positionsM2,thepositions0,thepositions1,thepositions2,thepositions3,thepositions4,thepositions5,thepositions6,thepositions7,thepositions8,thepositions9,thepositions11,thepositions12,thepositions13,
	thepositions14,thepositions15,thepositions16,thepositions17,thepositions18,thepositions19,thepositions_32,
	thepositions20,thepositions21,thepositions22,thepositions23,thepositions24,thepositions25,thepositions51,thepositions53,
	thepositions26,thepositions27,thepositions28,thepositions29,thepositions30,thepositions31,thepositions32,
	thepositions33,thepositions34,thepositions35,thepositions36,thepositions37,thepositions38,thepositions39,thepositions40,
	thepositions41,thepositions42,thepositions43,thepositions44,thepositions45,thepositions46,thepositions47,
	thepositions49,thepositions50,thepositions52,thepositions55,thepositions56,thepositions57,
	thepositions59,thepositions60,thepositions61,thepositions62,thepositions63,thepositions64,thepositions65,
	thepositions66,thepositions67,thepositions68,thepositions69,thepositions70,thepositions71,thepositions72,
	thepositions73,thepositions74,thepositions75,thepositions76,thepositions77,thepositions78;
	/**
	 * Blend of positionsM1 and positionsM2 with three floats per vertex. It is static, so all
	 * instances share the array allocated by the last createPositions call.
	 */
	static float[] morphedPositions;
	/**
	 * morphcount walks between 0 and morphLength; morphLength is the number of frames in one half
	 * of the morph cycle, 100.
	 */
	int morphcount,morphLength;
	/**
	 * Reciprocal of morphLength so the per-float blend multiplies instead of dividing; 1/100 gives
	 * 0.01.
	 */
	float mlInv;
	/**
	 * Surface size from the latest onSurfaceChanged; static, so handlePersp on any instance uses
	 * the last surface measured.
	 */
	static int thewidth, theheight;
	
	 /**
	  * Static flag set through setRotateWhenCast. When true, drawLT rotates the scene 90 degrees
	  * and scales point sizes as in landscape, and handlePersp always uses a 28 degree field of
	  * view.
	  */
	 static boolean rotateWhenCast;
	 
	/**
	 * Scales point sizes with screen size in landscape or cast mode: the average of width and
	 * height divided by 1040, so a 1920 by 1080 surface gives 1500/1040, about 1.44.
	 */
	float spriteCorrection;
    /**
     * Constant, linear and quadratic terms of OpenGL ES point distance attenuation, where the
     * drawn size is the set size times sqrt(1/(a + b*d + c*d*d)) clamped to the min and max sizes.
     * For a point 5500 units away that is 1 + 104500 + 151250 = 255751, a factor of about 1/506.
     */
    float[] spriteDistAtt = {1f,19f,0.005f};
	
	/**
	 * Alpha for the core, halo and extra-halo passes; set each frame by setAlphasMusic or
	 * setAlphasNoMusic, and read by the colour routines.
	 */
	float alphaCore,alphaHalo,alphaExtraHalo;
	/**
	 * Depth at which the points and background spheres are centred. With near and far planes at 3
	 * and 148000 in handlePersp, the far side of a 9860 radius sphere is 15360 away and stays
	 * visible, and since 5500 is less than the radius the camera sits inside the spheres.
	 */
	float zplace = -5500f;
	/**
	 * Point sizes in pixels before attenuation, recomputed in drawLT every frame from the
	 * settings; the numbered halo sizes are fixed multiples of halosize.
	 */
	float halosize,halosize1,halosize2,halosize3,halosize4,coresize, start;
	/**
	 * colorCombination picks the routine in mixColorsNoMusic and colorCombinationOld the one it
	 * replaces; paintCounter counts frames so the combination can change every 500.
	 */
	int colorCombination = 0, paintCounter,	colorCombinationOld=-1,changeCounter;
	/**
	 * Direct buffers handed to GL: B and B2 are the two background spheres, LT holds the morphing
	 * points, textureBufferB the sphere texels, and textureBufferPoint the texels used for the
	 * points.
	 */
	FloatBuffer vertexBufferB,vertexBufferB2,vertexBufferLT,textureBufferB,textureBufferPoint;
	ShapeCreaterWM sc;
	AudioManager audiomanager;
	boolean visualizer;
	ThreeDVisual threeDVisual;
	SensorHandler sensorHandlerLW;
	/**
	 * Triangle indices for the background spheres; both spheres use the same 400 by 20 grid, so
	 * one index set serves both.
	 */
	short[] indicesb;
	ShortBuffer indiceBufferB;
	int shapeFixedCounter; 
	/**
	 * Seeded with the current time in the constructor and shared with colorVisualizer, so each run
	 * picks a different shape and colour sequence.
	 */
	Random rand;
	
	/**
	 * Static setter, so one call changes rotateWhenCast for every instance; drawLT reads it on
	 * each frame.
	 */
	static void setRotateWhenCast(boolean rotate)
	{
		rotateWhenCast =rotate;
	
	}
	 /**
	  * Created in the constructor and used on the music path: drawLT hands it the FFT data each
	  * frame and musicColors hands it the point cluster for the halo and core passes.
	  */
	 ColorVisualizerCosmos colorVisualizer;

		private void createPositions() {

		
			// These are static fields of ShapeCreaterWM, read after the constructor has called
			// sc.createShapes, so initialize must not run before the constructor has finished.
			thepositions0 = ShapeCreaterWM.sp0.getVertices();
			thepositions1 = ShapeCreaterWM.sp_5.getVertices();
			thepositions2 = ShapeCreaterWM.sp6.getVertices();
			thepositions3 = ShapeCreaterWM.sp3.getVertices();
			thepositions4 = ShapeCreaterWM.sp4.getVertices();
			thepositions5 = ShapeCreaterWM.sp5.getVertices();
			thepositions6 = ShapeCreaterWM.sp_12.getVertices();
			thepositions7 = ShapeCreaterWM.sp_16.getVertices();
			thepositions8 = ShapeCreaterWM.sp_22.getVertices();
			thepositions9 = ShapeCreaterWM.sp23.getVertices();
		
			thepositions11 = ShapeCreaterWM.sp27.getVertices();
			thepositions12 = ShapeCreaterWM.sp12.getVertices();
			thepositions13 = ShapeCreaterWM.sp13.getVertices();
			thepositions14 = ShapeCreaterWM.sp66.getVertices();
			thepositions15 = ShapeCreaterWM.sp15.getVertices();
			thepositions16 = ShapeCreaterWM.sp16.getVertices();
			thepositions17 = ShapeCreaterWM.sp35.getVertices();
			thepositions18 = ShapeCreaterWM.sp36.getVertices();
			thepositions19 = ShapeCreaterWM.sp19.getVertices();
			thepositions20 = ShapeCreaterWM.sp38.getVertices();
			thepositions21 = ShapeCreaterWM.sp21.getVertices();
			thepositions22 = ShapeCreaterWM.sp22.getVertices();
			thepositions23 = ShapeCreaterWM.sp40.getVertices();
			thepositions24 = ShapeCreaterWM.sp41.getVertices();
			thepositions25 = ShapeCreaterWM.sp25.getVertices();
			thepositions26 = ShapeCreaterWM.sp43.getVertices();
			thepositions27 = ShapeCreaterWM.sp44.getVertices();
			thepositions28 = ShapeCreaterWM.sp45.getVertices();
			thepositions29 = ShapeCreaterWM.sp46.getVertices();
			thepositions30 = ShapeCreaterWM.sp47.getVertices();
			thepositions31 = ShapeCreaterWM.sp48.getVertices();
			thepositions32 = ShapeCreaterWM.sp49.getVertices();
			thepositions_32 = ShapeCreaterWM.sp32.getVertices();
			thepositions33 = ShapeCreaterWM.sp33.getVertices();
			thepositions34 = ShapeCreaterWM.sp34.getVertices();
			thepositions35 = ShapeCreaterWM.ssp35.getVertices();
			thepositions36 = ShapeCreaterWM.ssp36.getVertices();
			thepositions37 = ShapeCreaterWM.ssp37.getVertices();
			thepositions38 = ShapeCreaterWM.ssp38.getVertices();
			thepositions39 = ShapeCreaterWM.ssp39.getVertices();
			thepositions40 = ShapeCreaterWM.ssp40.getVertices();
			thepositions41 = ShapeCreaterWM.ssp41.getVertices();
			
			thepositions42 = ShapeCreaterWM.ssp42.getVertices();
			thepositions43 = ShapeCreaterWM.ssp43.getVertices();
			thepositions44 = ShapeCreaterWM.ssp44.getVertices();
			thepositions45 = ShapeCreaterWM.ssp45.getVertices();
			thepositions46 = ShapeCreaterWM.ssp46.getVertices();
			thepositions47 = ShapeCreaterWM.ssp47.getVertices();
			thepositions49 = ShapeCreaterWM.ssp49.getVertices();
			thepositions50 = ShapeCreaterWM.ssp50.getVertices();
			thepositions51 = ShapeCreaterWM.ssp51.getVertices();
			thepositions52 = ShapeCreaterWM.ssp52.getVertices();
			thepositions53 = ShapeCreaterWM.ssp53.getVertices();
			thepositions55 = ShapeCreaterWM.ssp55.getVertices();
			thepositions56 = ShapeCreaterWM.ssp56.getVertices();
			thepositions57 = ShapeCreaterWM.ssp57.getVertices();

			thepositions59 = ShapeCreaterWM.ssp59.getVertices();
			thepositions60 = ShapeCreaterWM.ssp60.getVertices();
			thepositions61 = ShapeCreaterWM.ssp61.getVertices();
			thepositions62 = ShapeCreaterWM.ssp62.getVertices();
			thepositions63 = ShapeCreaterWM.ssp63.getVertices();
			thepositions64 = ShapeCreaterWM.ssp64.getVertices();
			thepositions65 = ShapeCreaterWM.ssp65.getVertices();
			thepositions66 = ShapeCreaterWM.ssp66.getVertices();
			thepositions67 = ShapeCreaterWM.ssp67.getVertices();
			thepositions68 = ShapeCreaterWM.ssp68.getVertices();
			thepositions69 = ShapeCreaterWM.ssp69.getVertices();
			thepositions70 = ShapeCreaterWM.ssp70.getVertices();
			thepositions71 = ShapeCreaterWM.ssp71.getVertices();
			thepositions72 = ShapeCreaterWM.ssp72.getVertices();
			thepositions73 = ShapeCreaterWM.ssp73.getVertices();
			thepositions74 = ShapeCreaterWM.ssp74.getVertices();
			thepositions75 = ShapeCreaterWM.ssp75.getVertices();
			thepositions76 = ShapeCreaterWM.ssp76.getVertices();
			thepositions77 = ShapeCreaterWM.ssp77.getVertices();
			thepositions78 = ShapeCreaterWM.ssp78.getVertices();


			// Three floats (x, y, z) per vertex, using the count returned by sc.createShapes.
			morphedPositions = new float[vertices*3];
			
			// The buffer gets the capacity of thepositions9 and starts out holding that shape.
			// morphPositions writes all of morphedPositions into it each frame, so vertices*3 must
			// not exceed thepositions9.length or the put throws BufferOverflowException.
			ByteBuffer byteBuf = ByteBuffer.allocateDirect(thepositions9.length*4);
		    byteBuf.order(ByteOrder.nativeOrder());
		    vertexBufferLT = byteBuf.asFloatBuffer();
		    vertexBufferLT.put(thepositions9);
		    vertexBufferLT.position(0);
		    
			// Picks the first pair of morph endpoints at random for the current mode. VIS always
			// starts with random shapes here, even when SettingsHandlerMM.shape names a fixed
			// shape; the setting only applies from the first swap in morphPositions. For any other
			// mode value positionsM1 and positionsM2 keep what they had, null on the first call.
			switch(SettingsHandlerMM.visualizer)
			{
			
			case VIS:
				positionsM1 = chooseShape1();
				positionsM2 = chooseShape2();
				break;
			case HYPNOTIC:
				positionsM1 = chooseShape3();
				positionsM2 = chooseShape4();
				break;
			case SINGULARITY:
				positionsM1 = chooseShape5();
				positionsM2 = chooseShape6();
				break;
			}
		
			// Must be set before the first frame, since morphPositions compares morphcount with it
			// and uses mlInv in the blend.
			morphLength = 100;
			mlInv = 1.0f/morphLength;
			
		}
		
   /**
    * Set by aspectRatio(); true means the display is wider than tall, which drawLT and handlePersp
    * use to choose rotation, field of view and point sizes.
    */
   boolean landscape_X_Bigger = true;

	/**
	 * Returns the short side over the long side, and records in landscape_X_Bigger which side is
	 * longer. For 1920 by 1080, x/y is about 1.78, so the method returns 1080/1920 = 0.5625 and
	 * sets landscape; 1080 by 1920 returns the same 0.5625 with landscape false. A square display
	 * gives 1.0, which is not above 1, so it counts as portrait.
	 */
	private float aspectRatio(){
		
		 Display display = ((WindowManager) context.getSystemService
				(Context.WINDOW_SERVICE)).getDefaultDisplay();
				Point size = new Point();
				display.getSize(size);
				
				float aspectRatio = 	(float)size.x / (float)size.y;
				float negativeAspectRatio = (float)size.y / (float)size.x;

					if(aspectRatio >1.0f){
						landscape_X_Bigger = true;
						aspectRatio = negativeAspectRatio;
					}
					else {
						landscape_X_Bigger = false;
					}

				display.getSize(size);
		return aspectRatio;
		
	}

	/**
	 * Sets the static type, measures the display, and has the shape creator build its shapes from
	 * the aspect ratio; GL buffers are not built until initialize().
	 */
	public Trance5D(Context context, ShapeCreaterWM sc,AudioManager aManager,
				boolean visualizer,ThreeDVisual threeDVisual, SensorHandler sensorHandler, int type){
		
		
		this.context = context;
		Trance5D.type = type;
		
	
		// Must run before createShapes, because it also sets landscape_X_Bigger, which
		// createShapes receives.
		float aspectRatio = aspectRatio();
	
		
		this.sc = sc;
		vertices = sc.createShapes(aspectRatio, landscape_X_Bigger);	
		
		// The no-music routines draw only the first 90 percent of the points; with 1000 vertices
		// that is 900, while the music path hands colorVisualizer all 1000.
		verticesNoMusic = (int)(vertices*0.9);
		this.audiomanager = aManager;
		this.visualizer = visualizer;
		this.threeDVisual = threeDVisual;
		this.sensorHandlerLW = sensorHandler;
		
		this.shapeFixedCounter = 1;
		
		rand = new Random(System.currentTimeMillis());
		
		this.colorVisualizer = new ColorVisualizerCosmos(rand,150,25);
	}


	@Override
	/**
	 * Method to load initial data
	 */
	public void initialize() {
	
		// The first toast shows for type FREE_LW; otherwise the second shows only when
		// callChangeChannel is set and the app is not paid.
		if(type ==FREE_LW)
			Toast.makeText(context, context.getResources().getString(R.string.toast1), Toast.LENGTH_LONG).show();
		else if(SettingsHandlerMM.callChangeChannel &&!SettingsHandlerMM.paid){
			Toast.makeText(context, context.getResources().getString(R.string.toast2), Toast.LENGTH_LONG).show();
			}		
		
		// Order matters: createPositions fills the shape arrays and vertexBufferLT that drawLT
		// uses, and the two sphere calls leave textureBufferB and the index buffer as clouds needs
		// them.
		createPositions();
		// Only the point texels are kept, in textureBufferPoint, which drawLT hands to
		// glTexCoordPointer.
		createPointTexture(850f,0);
		// Two spheres of slightly different radius; each call also overwrites textureBufferB and
		// the index buffer, so those fields hold the second sphere's data, and clouds uses them
		// with both vertex buffers.
		vertexBufferB = createSphereBackground(9850f, 0);
		vertexBufferB2 = createSphereBackground(9860f, 0);
	}

/**
 * Called by the rendering thread when the surface changes.
 * Sets the viewport to the whole surface and the projection,
 * and updates the orientation values used for drawing.
 */
	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h) {

		if (h == 0)
			h = 1; // To prevent divide by zero
		
		// On the first surface change the constructor has just measured the display, so only later
		// changes, such as a rotation, measure it again; the returned ratio is dropped and only
		// landscape_X_Bigger is updated.
		if(!MainActivity.firstStart){
		
		aspectRatio();
		}
	
		MainActivity.firstStart = false;
	    // Integer division; a height of 1000 gives 333 and 666.
	    upper = h/3;
		lower = h*2/3;
		
		thewidth = w;
		theheight = h;

		// Average of the two sides; 1920 and 1080 give 1500.
		averagesize = (thewidth+theheight)/2;
		spriteCorrection = averagesize/1040f;

		// The projection must be reset to identity before handlePersp, because gluPerspective
		// multiplies onto the current matrix.
		gl.glViewport(0, 0, w, h);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();

		handlePersp(gl);
		// Select The Modelview Matrix
		gl.glMatrixMode(GL10.GL_MODELVIEW);

		// Reset The Modelview Matrix
		gl.glLoadIdentity();

		// get the orientation-
				screenOrientation = ((WindowManager) context
						.getSystemService(Context.WINDOW_SERVICE))
						.getDefaultDisplay().getRotation();

	}


/**
 * render all the shapes.
 */
	@Override
	public void drawLT(GL10 gl) {

		// Falls back to null when there is no sensor handler or it has no fused orientation yet;
		// the same value is later passed to clouds for each background layer.
		float[] fusedOrientation ;
		if(sensorHandlerLW != null && sensorHandlerLW.fusedOrientation != null)fusedOrientation = sensorHandlerLW.fusedOrientation;
		else fusedOrientation = null;
		
		// Applied to the modelview matrix before the translate and rotate below, so the whole
		// point cloud turns with the device.
		if(sensorHandlerLW!=null)
		sensorHandlerLW.handleGyroscopeRotation(gl,screenOrientation,0 ,
				36, fusedOrientation);
		
		// decide colors
		if(!(audiomanager.isMusicActive()&&SettingsHandlerMM.enableVisualizer)){
			// Tested before paintCounter is incremented, so the combination changes on frames 0,
			// 500, 1000 and so on, but only while no music is being visualized;
			// getColorCombination never returns the value just in use.
			if (paintCounter%500==0){
				colorCombinationOld = colorCombination;
				colorCombination = this.getColorCombination(colorCombinationOld);
			}
		}
		// update shapes
		
	  	paintCounter++;
		// At backgroundSpeed 1 and 60 frames per second, angle advances about 0.64 degrees per
		// second and mangle2 falls about 0.55.
		angle += SettingsHandlerMM.backgroundSpeed*0.0107;  	mangle -= SettingsHandlerMM.backgroundSpeed*0.0112;  	mangle2 -= SettingsHandlerMM.backgroundSpeed*0.0092;  	mangle3 -= SettingsHandlerMM.backgroundSpeed*0.004;
 
		
				
		// The music path needs playing music, the visualizer enabled, type other than 2 and music
		// allowed; otherwise the no-music alphas are used.
		if(audiomanager.isMusicActive()&&SettingsHandlerMM.enableVisualizer&& type != 2
				&&SettingsHandlerMM.musicAllowed){
			
			// When no FFT bytes have arrived yet, neither the colour visualizer nor the alphas are
			// updated, so the previous frame's alphas stay in place.
			if(VisualizerHandler.mFFTBytes != null){
			
			FFTData fftData = new FFTData(VisualizerHandler.mFFTBytes);
		
				colorVisualizer.renderBaseMidTreble(fftData);
			
				setAlphasMusic();
				
			}

			}
		else setAlphasNoMusic();
			
		// The point-sprite and point-parameter calls exist only on GL11, so the GL passed in must
		// be a GL11.
		GL11 gl11 = (GL11) gl;
	
		 
		gl11.glEnable(GL10.GL_TEXTURE_2D);
		// enable point sprites
		gl11.glEnable(GL11.GL_POINT_SPRITE_OES);
	    gl11.glEnableClientState(GL11.GL_POINT_SIZE_ARRAY_BUFFER_BINDING_OES);
		gl11.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		// With coordinate replacement each point sprite gets texture coordinates spanning the
		// whole texture, so every point shows the full bound texture.
		gl11.glTexEnvf(GL11.GL_POINT_SPRITE_OES,GL11.GL_COORD_REPLACE_OES,GL10.GL_TRUE);

		// The blend must be written into vertexBufferLT before glVertexPointer, so the points
		// drawn this frame use the new positions.
		if(morphedPositions != null)
		morphPositions();
		gl11.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferLT);
		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferPoint);
		
		// xplace is not assigned in this class, so the points are only pushed back by zplace.
		gl11.glTranslatef(xplace, 0, zplace );
		// Rotate around the z-axis
		
		if(landscape_X_Bigger ||rotateWhenCast)
			gl.glRotatef(90, 0.0f, 0.0f, 1f);
		else
			gl.glRotatef(0, 0.0f, 0.0f, 1f);

		// A fade threshold of 0 and a minimum of 0.001 let attenuated points shrink almost to
		// nothing rather than being held at a size floor.
		gl11.glPointParameterf(GL11.GL_POINT_FADE_THRESHOLD_SIZE, 0.0f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MIN, 0.001f);
	 	 
		// Landscape and cast sizes follow the screen through spriteCorrection; portrait uses a
		// fixed 0.8. With pointSizeAdjuster 10 and spriteCorrection 1.44, landscape gives
		// 10*1.44*0.55, about 7.9, and portrait gives 8.
		if(landscape_X_Bigger||rotateWhenCast){
		
			halosize = SettingsHandlerMM.pointSizeAdjuster*spriteCorrection*0.55f;
			
			coresize = SettingsHandlerMM.pointSizeCore*spriteCorrection*0.55f;
		}else{
			// phone
			
			halosize = SettingsHandlerMM.pointSizeAdjuster*0.8f;
			coresize = SettingsHandlerMM.pointSizeCore*0.8f;
		}
			// Fixed ratios of halosize; with halosize 10 they are 3.18, 12.23, 19.9 and 39.8.
			halosize1 = halosize*0.318f;
			halosize2 = halosize*1.223f;
			halosize3 = halosize*1.99f;
			halosize4 = halosize*3.98f;
	 		
			
			// Same test as above except that musicAllowed is read from SettingsHandlerFull here,
			// so the colours and the alphas can follow different flags.
			if(audiomanager.isMusicActive()&&SettingsHandlerMM.enableVisualizer&& type != 2
					&&SettingsHandlerFull.musicAllowed){
					musicColors(gl11);
			}else{	
			colorsNoMusic(gl);
		}		
		
		// When not paid, the background is forced from the visualizer mode: HYPNOTIC gives 3,
		// SINGULARITY 6 and VIS 7, and a type of 2 then sets 3 whatever the mode.
		if(!SettingsHandlerMM.paid && SettingsHandlerMM.visualizer == HYPNOTIC){
			SettingsHandlerMM.background = 3;
		}
		else if(!SettingsHandlerMM.paid && SettingsHandlerMM.visualizer == SINGULARITY){
			SettingsHandlerMM.background = 6;
		}
		if(!SettingsHandlerMM.paid && SettingsHandlerMM.visualizer == VIS){
			SettingsHandlerMM.background = 7;
		}
		if(!SettingsHandlerMM.paid && type == HYPNOTIC)
			SettingsHandlerMM.background = 3;
	
			// Background 7 draws no sphere layers at all; the points stay on the cleared frame.
			if(SettingsHandlerMM.background!=7)
			clouds(gl,fusedOrientation,fusedOrientation);

	 			
			
	 		
	 			
			
	
			
						// Multiplies another perspective onto the current matrix after all drawing
						// for this frame, so it changes nothing drawn above.
						if(rotateWhenCast)handlePersp(gl);
			
			
		// Turns off the state enabled at the top of drawLT, so whatever draws after this frame
		// does not inherit point sprites or texturing.
		gl11.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl11.glDisable(GL11.GL_POINT_SPRITE_OES);
		gl11.glDisableClientState(GL11.GL_POINT_SIZE_ARRAY_BUFFER_BINDING_OES);
		gl11.glDisable(GL10.GL_TEXTURE_2D);
	
	}

	/**
	 * Chooses the vertical field of view from mode and orientation: cast mode always gets 28
	 * degrees; landscape gets 28, except HYPNOTIC which gets 45; portrait gets 45, except HYPNOTIC
	 * which gets 72. An unknown mode applies no perspective at all, leaving the matrix as it was.
	 */
	private void handlePersp(GL10 gl) {
		switch(SettingsHandlerMM.visualizer)
		{
			case VIS:
				if(rotateWhenCast)
				GLU.gluPerspective(gl, 28.0f,
						(float) thewidth / (float) theheight, 3f, 148000.0f);
				else if(landscape_X_Bigger)
					GLU.gluPerspective(gl, 28.0f,
							(float) thewidth / (float) theheight, 3f, 148000.0f);
				else
					GLU.gluPerspective(gl, 45f, (float) thewidth / (float) theheight, 3f, 148000.0f);		
				break;
			case HYPNOTIC:
				
				if(rotateWhenCast)
					GLU.gluPerspective(gl, 28.0f,
							(float) thewidth / (float) theheight, 3f, 148000.0f);
					else if(landscape_X_Bigger)
						GLU.gluPerspective(gl, 45f,
								(float) thewidth / (float) theheight, 3f, 148000.0f);		
				else
					GLU.gluPerspective(gl, 72f,
					(float) thewidth / (float) theheight, 3f, 148000.0f);
				break;
			case SINGULARITY:
			
				if(rotateWhenCast)
					GLU.gluPerspective(gl, 28.0f,
							(float) thewidth / (float) theheight, 3f, 148000.0f);
					else if(landscape_X_Bigger)
						GLU.gluPerspective(gl, 28.0f,
								(float) thewidth / (float) theheight, 3f, 148000.0f);		
				else
				GLU.gluPerspective(gl, 45f,
						(float) thewidth / (float) theheight, 3f, 148000.0f);		
				break;
				
			default: break;
		}
		
	
	}

	/**
	 * Picks from 0 to 6 at random, excluding the current value, by retrying. Intervall(0, 69)/10
	 * gives 0..6, the values mixColorsNoMusic maps.
	 */
	private int getColorCombination(int colorCombination)  {
		// Recurses until the pick differs from the argument; drawLT passes the value just in use,
		// so two successive combinations always differ.
		int newColor	= RandomLibrary.Intervall(rand, 0, 69)/10;
		if (newColor == colorCombination){
			return getColorCombination(colorCombination);
		}else return newColor;
	}

	/**
	 * Builds a sphere mesh of the given radius and returns its vertex buffer. As side effects it
	 * replaces textureBufferB, indicesb and indiceBufferB, so after several calls those fields
	 * belong to the last sphere built.
	 */
	private  final FloatBuffer createSphereBackground(float radius,int inside){

		// The 400 and 20 must stay equal to the arguments of TheLibrary.createIndices below, since
		// those indices address this mesh's vertices.
		SphereSmooth s = new SphereSmooth(400,20,radius, 6.0f);
		if(inside == 0)
			s.create(inside,0);
		else
			s.createDetailedTexture(inside,0);
		
		float[] sphereVertices = s.getVertices();
		float[] sphereTexels = s.getTexels();

		// The vertices are saved in the returned float buffer
		ByteBuffer byteBuf = ByteBuffer.allocateDirect(sphereVertices.length * 4);
		// GL reads client arrays from direct buffers in native byte order, at 4 bytes per float;
		// position(0) makes GL read from the first float.
		byteBuf.order(ByteOrder.nativeOrder());
		FloatBuffer buffer = byteBuf.asFloatBuffer();
		buffer.put(sphereVertices);
		buffer.position(0);

		// The texels are saved in textureBufferB
		byteBuf = ByteBuffer.allocateDirect(sphereTexels.length * 4);

		byteBuf.order(ByteOrder.nativeOrder());
		// Shared by both spheres, since clouds binds textureBufferB for every layer.
		textureBufferB = byteBuf.asFloatBuffer();
		textureBufferB.put(sphereTexels);
		textureBufferB.position(0);
		
		
		indicesb = TheLibrary.createIndices(400, 20);
		// Two bytes per short index, matching GL_UNSIGNED_SHORT in the glDrawElements calls of
		// clouds.
		ByteBuffer byteBufi = ByteBuffer.allocateDirect(indicesb.length * 2);
		byteBufi.order(ByteOrder.nativeOrder());
		indiceBufferB = byteBufi.asShortBuffer();
		indiceBufferB.put(indicesb);
		indiceBufferB.position(0);
	
		return buffer;
	}
	
	/**
	 * Builds a coarse 10 by 2 sphere only to take its texel array into textureBufferPoint.
	 */
	private final void createPointTexture(float radius,int inside){

		SphereSmooth s = new SphereSmooth(10,2,radius, 6.0f);
		if(inside == 0)
			s.create(inside,0);
		else
			s.createDetailedTexture(inside,0);
		
		float[] sphereVertices = s.getVertices();
		float[] sphereTexels = s.getTexels();

		ByteBuffer byteBuf = ByteBuffer.allocateDirect(sphereVertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		FloatBuffer buffer = byteBuf.asFloatBuffer();
		buffer.put(sphereVertices);
		buffer.position(0);

		// The texels are saved in textureBufferPoint
		byteBuf = ByteBuffer.allocateDirect(sphereTexels.length * 4);

		byteBuf.order(ByteOrder.nativeOrder());
		
		textureBufferPoint = byteBuf.asFloatBuffer();
		textureBufferPoint.put(sphereTexels);
		textureBufferPoint.position(0);
	}
	
	/**
	 * Same retry idea as getColorCombination. With max 460 the result is 0..45, and with max 230
	 * it is 0..22, the highest case mapped.
	 */
	private int getChooser(int lastFigure, int max)  {
		// The chooser fields start at 0, so the first shape picked by chooseShape1, which excludes
		// chooser2, can never be index 0. Each retry draws a new number, and the recursion ends as
		// soon as one differs from lastFigure.
		int newFigure	= RandomLibrary.Intervall(rand, 0, max - 1)/10;
		if (newFigure==lastFigure){
		
			return getChooser(lastFigure, max);
		}else{
			return newFigure;
		}
	}


	/**
	 * Used by morphPositions in VIS mode. A shape setting of 99 means random, delegated to
	 * chooseShape1 or chooseShape2 by slot; any other value returns the same array for both slots,
	 * so the morph stays on that one shape.
	 */
	private float[] chooseShape(boolean first){
		switch (SettingsHandlerMM.shape)
		{
		case 99:
			if(first)return chooseShape1();
			else return chooseShape2();
		case 0: return thepositions0;
		case 1: return thepositions1;
		case 2: return thepositions2;
		case 3: return thepositions3;
		case 4: return thepositions4;
		case 5: return thepositions5;
		case 6: return thepositions6;
		case 7: return thepositions7;
		case 8: return thepositions8;
		case 9: return thepositions9;
		// From here to 31 the case number is one below the field number, because there is no
		// thepositions10; 32 maps to thepositions_32, and from 33 up case and field match again.
		case 10: return thepositions11;
		case 11: return thepositions12;
		case 12: return thepositions13;
		case 13: return thepositions14;
		case 14: return thepositions15;
		case 15: return thepositions16;
		case 16: return thepositions17;
		case 17: return thepositions18;
		case 18: return thepositions19;
		case 19: return thepositions20;
		case 20: return thepositions21;
		case 21: return thepositions22;
		case 22: return thepositions23;
		case 23: return thepositions24;
		case 24: return thepositions25;
		case 25: return thepositions26;
		case 26: return thepositions27;
		case 27: return thepositions28;
		case 28: return thepositions29;
		case 29: return thepositions30;
		case 30: return thepositions31;
		case 31: return thepositions32;
		case 32: return thepositions_32;
		case 33:return thepositions33;
		case 34:return thepositions34;
		case 35:return thepositions35;
		case 36:return thepositions36;
		case 37:return thepositions37;
		case 38:return thepositions38;
		case 39:return thepositions39;
		case 40:return thepositions40;
		case 41:return thepositions41;
		case 42:return thepositions42;
		case 43:return thepositions43;
		case 44:return thepositions44;
		case 45:return thepositions45;
		case 46:return thepositions46;
		case 47:return thepositions47;
		case 49:return thepositions49;
		case 50:return thepositions50;
		case 51:return thepositions51;
		case 52:return thepositions52;
		case 53:return thepositions53;
		case 55:return thepositions55;
		case 56:return thepositions56;
		case 57:return thepositions57;
		case 59:return thepositions59;
		case 60:return thepositions60;
		case 61:return thepositions61;
		case 62:return thepositions62;
		case 63:return thepositions63;
		case 64:return thepositions64;
		case 65:return thepositions65;
		case 66:return thepositions66;
		case 67:return thepositions67;
		case 68:return thepositions68;
		case 69:return thepositions69;
		case 70:return thepositions70;
		case 71:return thepositions71;
		case 72:return thepositions72;
		case 73:return thepositions73;
		case 74:return thepositions74;
		case 75:return thepositions75;
		case 76:return thepositions76;
		case 77:return thepositions77;
		case 78:return thepositions78;
		}
		// Any value without a case, such as 48, 54, 58 or anything above 78, returns null.
		return null;

	}
	/**
	 * First slot of the VIS pair: picks 0 to 45, never equal to the second slot's current index,
	 * and maps it with the same offsets as chooseShape.
	 */
	private float[] chooseShape1(){
		
		chooser1 = getChooser(chooser2, 460);
			switch (chooser1)
			{
			case 0: return thepositions0;
			case 1: return thepositions1;
			case 2: return thepositions2;
			case 3: return thepositions3;
			case 4: return thepositions4;
			case 5: return thepositions5;
			case 6: return thepositions6;
			case 7: return thepositions7;
			case 8: return thepositions8;
			case 9: return thepositions9;
			case 10: return thepositions11;
			case 11: return thepositions12;
			case 12: return thepositions13;
			case 13: return thepositions14;
			case 14: return thepositions15;
			case 15: return thepositions16;
			case 16: return thepositions17;
			case 17: return thepositions18;
			case 18: return thepositions19;
			case 19: return thepositions20;
			case 20: return thepositions21;
			case 21: return thepositions22;
			case 22: return thepositions23;
			case 23: return thepositions24;
			case 24: return thepositions25;
			case 25: return thepositions26;
			case 26: return thepositions27;
			case 27: return thepositions28;
			case 28: return thepositions29;
			case 29: return thepositions30;
			case 30: return thepositions31;
			case 31: return thepositions32;
			case 32: return thepositions_32;
			case 33:return thepositions33;
			case 34:return thepositions34;
			case 35:return thepositions35;
			case 36:return thepositions36;
			case 37:return thepositions37;
			case 38:return thepositions38;
			case 39:return thepositions39;
			case 40:return thepositions40;
			case 41:return thepositions41;
			case 42:return thepositions42;
			case 43:return thepositions43;
			case 44:return thepositions44;
			case 45:return thepositions45;
	
			}
			return null;

		}

	/**
	 * Second slot of the VIS pair, mirror of chooseShape1: it excludes chooser1 and stores its own
	 * pick in chooser2.
	 */
	private float[] chooseShape2(){

		chooser2 = getChooser(chooser1, 460);
			switch (chooser2)
			{
			case 0: return thepositions0;
			case 1: return thepositions1;
			case 2: return thepositions2;
			case 3: return thepositions3;
			case 4: return thepositions4;
			case 5: return thepositions5;
			case 6: return thepositions6;
			case 7: return thepositions7;
			case 8: return thepositions8;
			case 9: return thepositions9;
			case 10: return thepositions11;
			case 11: return thepositions12;
			case 12: return thepositions13;
			case 13: return thepositions14;
			case 14: return thepositions15;
			case 15: return thepositions16;
			case 16: return thepositions17;
			case 17: return thepositions18;
			case 18: return thepositions19;
			case 19: return thepositions20;
			case 20: return thepositions21;
			case 21: return thepositions22;
			case 22: return thepositions23;
			case 23: return thepositions24;
			case 24: return thepositions25;
			case 25: return thepositions26;
			case 26: return thepositions27;
			case 27: return thepositions28;
			case 28: return thepositions29;
			case 29: return thepositions30;
			case 30: return thepositions31;
			case 31: return thepositions32;
			case 32: return thepositions_32;
			case 33:return thepositions33;
			case 34:return thepositions34;
			case 35:return thepositions35;
			case 36:return thepositions36;
			case 37:return thepositions37;
			case 38:return thepositions38;
			case 39:return thepositions39;
			case 40:return thepositions40;
			case 41:return thepositions41;
			case 42:return thepositions42;
			case 43:return thepositions43;
			case 44:return thepositions44;
			case 45:return thepositions45;
	
			}
			return null;

		}


	/**
	 * Used for SINGULARITY mode; always random from the 17 shapes of chooseShape5 and
	 * chooseShape6, regardless of the shape setting.
	 */
	private float[] chooseShapeAMBIENCE(boolean first){
		
		if(first) return chooseShape5();
		else return chooseShape6();
		}



/**
 * Used for HYPNOTIC mode; always random from the 23 shapes of chooseShape3 and chooseShape4,
 * regardless of the shape setting.
 */
private float[] chooseShapeHYPNOTIC(boolean first){

			if(first)return chooseShape3();
			else return chooseShape4();
	
	
	}

/**
 * First slot of the HYPNOTIC pair: a 23-entry table, indices 0 to 22 from getChooser with 230,
 * that mixes shapes found only here with some from the VIS set.
 */
private float[] chooseShape3() {
	chooser3 = getChooser(chooser4, 230);
	
	switch (chooser3) {
	case 0:
		return thepositions46;
	case 1:
		return thepositions47;
	case 2:
		return thepositions2;
	case 3:
		return thepositions49;
	case 4:
		return thepositions50;
	case 5:
		return thepositions51;
	case 6:
		return thepositions52;
	case 7:
		return thepositions53;
	case 8:
		return thepositions1;
	case 9:
		return thepositions55;
	case 10:
		return thepositions56;
	case 11:
		return thepositions57;
	case 12:
		return thepositions13;
	case 13:
		return thepositions59;
	case 14:
		return thepositions60;
	case 15:
		return thepositions61;
	case 16:
		return thepositions15;
	case 17:
		return thepositions4;
	case 18:
		return thepositions8;
	case 19:
		return thepositions9;
	case 20:
		return thepositions43;
	case 21:
		return thepositions23;
	case 22:
		return thepositions44;

	}
	return null;

}

/**
 * Second slot of the HYPNOTIC pair, same table as chooseShape3; it excludes chooser3 and stores
 * its own pick in chooser4.
 */
private float[] chooseShape4() {
	
	
		chooser4 = getChooser(chooser3, 230);
		
		switch (chooser4) {
		case 0:
			return thepositions46;
		case 1:
			return thepositions47;
		case 2:
			return thepositions2;
		case 3:
			return thepositions49;
		case 4:
			return thepositions50;
		case 5:
			return thepositions51;
		case 6:
			return thepositions52;
		case 7:
			return thepositions53;
		case 8:
			return thepositions1;
		case 9:
			return thepositions55;
		case 10:
			return thepositions56;
		case 11:
			return thepositions57;
		case 12:
			return thepositions13;
		case 13:
			return thepositions59;
		case 14:
			return thepositions60;
		case 15:
			return thepositions61;
		case 16:
			return thepositions15;
		case 17:
			return thepositions4;
		case 18:
			return thepositions8;
		case 19:
			return thepositions9;
		case 20:
			return thepositions43;
		case 21:
			return thepositions23;
		case 22:
			return thepositions44;
		

		}
		return null;

	}

/**
 * First slot of the SINGULARITY pair: getChooser with 170 gives 0 to 16, mapped onto
 * thepositions62 to thepositions78 in order.
 */
private float[] chooseShape5() {
	
	chooser5 = getChooser(chooser6, 170);
	
	switch (chooser5) {

	case 0:
		return thepositions62;
	case 1:
		return thepositions63;
	case 2:
		return thepositions64;
	case 3:
		return thepositions65;
	case 4:
		return thepositions66;
	case 5:
		return thepositions67;
	case 6:
		return thepositions68;
	case 7:
		return thepositions69;
	case 8:
		return thepositions70;
	case 9:
		return thepositions71;
	case 10:
		return thepositions72;
	case 11:
		return thepositions73;
	case 12:
		return thepositions74;
	case 13:
		return thepositions75;
	case 14:
		return thepositions76;
	case 15:
		return thepositions77;
	case 16:
		return thepositions78;
	
	}
	return null;

}

/**
 * Second slot of the SINGULARITY pair, same table as chooseShape5; it excludes chooser5 and stores
 * its own pick in chooser6.
 */
private float[] chooseShape6() {
	
		chooser6 = getChooser(chooser5, 170);
	
	switch (chooser6) {

	case 0:
		return thepositions62;
	case 1:
		return thepositions63;
	case 2:
		return thepositions64;
	case 3:
		return thepositions65;
	case 4:
		return thepositions66;
	case 5:
		return thepositions67;
	case 6:
		return thepositions68;
	case 7:
		return thepositions69;
	case 8:
		return thepositions70;
	case 9:
		return thepositions71;
	case 10:
		return thepositions72;
	case 11:
		return thepositions73;
	case 12:
		return thepositions74;
	case 13:
		return thepositions75;
	case 14:
		return thepositions76;
	case 15:
		return thepositions77;
	case 16:
		return thepositions78;
	
	}
	return null;

}

/**
 * Each frame it blends the two endpoint shapes with weights morphcount/morphLength and the rest,
 * steps morphcount one frame further, and swaps in a new shape for whichever endpoint has dropped
 * to or near zero weight. The result is copied into vertexBufferLT.
 */
private void morphPositions(){
		
		for(int i = 0;i<morphedPositions.length;i++){
			
			try {
				// Weight morphcount/100 goes to positionsM1 and the rest to positionsM2; with
				// morphcount 25 a float is 0.25 of M1 plus 0.75 of M2, at 100 it is M1 alone and
				// at 0 it is M2 alone.
				morphedPositions[i] = morphcount*positionsM1[i]*mlInv + (morphLength-morphcount)*positionsM2[i]*mlInv;

			} catch (ArrayIndexOutOfBoundsException e) {
				// When a shape array is shorter than morphedPositions, each index past its end
				// prints a trace and keeps the value it had from an earlier frame.
				e.printStackTrace();
			}
			
		}
		
		

		// Falling phase: the count is decremented while it is still at least 0, so it reaches -1
		// before M1 is replaced. The frames blended at -1 use weights -0.01 for M1 and 1.01 for
		// M2.
		if (down ) {
			if (morphcount >= 0) {
				morphcount--;

			} else { 
				
				switch (SettingsHandlerMM.visualizer) {
				case VIS: positionsM1 = chooseShape(true);break;
				case HYPNOTIC: positionsM1 = chooseShapeHYPNOTIC(true);break;
				case SINGULARITY: positionsM1 = chooseShapeAMBIENCE(true);break;
				}
				down = false;
			}
		} else {
			// Rising phase: once morphcount reaches 100, M2 has weight 0, so replacing it here
			// causes no visible jump.
			if (morphcount < morphLength) {
				morphcount++;

			} else {
				
				
				// The mode is read again at swap time, so a mode change takes effect for the next
				// endpoint.
				switch (SettingsHandlerMM.visualizer) {
				// This replaces positionsM2 through the second chooser, which avoids the first
				// slot's current index.
				case VIS: positionsM2 = chooseShape(false);break;
				case HYPNOTIC: positionsM2 = chooseShapeHYPNOTIC(false);break;
				case SINGULARITY: positionsM2 = chooseShapeAMBIENCE(false);break;
				}
			
				down = true;
			}
		}
		// put advances the buffer position, so it must be reset to 0 for glVertexPointer to read
		// from the first vertex.
		vertexBufferLT.put(morphedPositions);
		vertexBufferLT.position(0);
	
	}
	
	
	
	/**
	 * Music alphas scale with the transparency setting: an adjuster of 1 gives 0.09 for the core
	 * and 0.025 for the halo; alphaExtraHalo is not touched, and musicColors does not use it.
	 */
	private void setAlphasMusic() {
		
		
	
		alphaCore = 0.09f*SettingsHandlerMM.ttransparensAdjuster;
		alphaHalo = 0.025f*SettingsHandlerMM.ttransparensAdjuster;

	}

	/**
	 * Applies the device rotation to a freshly reset matrix for one background layer; the third
	 * argument is not used.
	 */
	private void gyro4Clouds(GL10 gl, float[] velMatrixPhone, float[] velv) {
		
		if (sensorHandlerLW != null)

			sensorHandlerLW.handleGyroscopeRotation(gl, screenOrientation, 0,
					36, velMatrixPhone);
	}


	/**
	 * Render backgrounds
	 */
	private void clouds(GL10 gl, float[] velMatrixPhone, float[] velv) {

	// Background alphas scale with bgtrance; a value of 2 gives 0.28 for the nebula and the second
	// layer and 0.32 for the first.
	float alphaNebula = 0.14f* SettingsHandlerMM.bgtrance;
	float alphaBackground2 = 0.14f* SettingsHandlerMM.bgtrance;
	float alphaBackground = 0.16f* SettingsHandlerMM.bgtrance;
	
	// Texture coordinates for the spheres come from textureBufferB, so the texture-coordinate
	// array must be enabled before any layer is drawn.
	gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	

		// Background 8 draws two layers with texture 21: the larger sphere tilted 103 degrees
		// about the x-z diagonal, then the smaller one tilted upright and turning by mangle2.
		if(SettingsHandlerMM.background==8){

			gl.glColor4f(1f, 1f, 1f,alphaBackground);
			// Each layer starts from identity, which drops drawLT's translate and 90 degree
			// rotation, so gyro and translate are applied again here; the rotations after the
			// translate turn the sphere about its own centre.
			gl.glLoadIdentity();
			// rotate phone
			gyro4Clouds(gl,velMatrixPhone,velv);
			
			GL11 gl11 = (GL11) gl;
			
			gl11.glTranslatef(xplace, 0, zplace);
			
			
			// move clouds around
			gl.glRotatef(103, 1.0f, 0.0f, 1f);

			gl.glBindTexture(GL10.GL_TEXTURE_2D,
					sc.textures[21]);
			
			// Indicatez which vertex buffers shall be used
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB2);
			
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			
			// Draw the Vertice buffer
			 gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length,
					GL10.GL_UNSIGNED_SHORT, indiceBufferB);
			
			gl.glColor4f(1f, 1f, 1f,alphaBackground2);
			gl.glLoadIdentity();
			// rotate phone
			gyro4Clouds(gl,velMatrixPhone,velv);
			gl11.glTranslatef(xplace, 0, zplace);
			// rotate on certain angle
			gl.glRotatef(90, 1.0f, 0.0f, 0f);
			gl.glRotatef(mangle2, 0.0f, 0.0f, 1.0f);
			// foreground clouds
			
			gl.glBindTexture(GL10.GL_TEXTURE_2D, sc.textures[21]);
			// Indicatez which vertex buffers shall be used
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
			
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
	
			// Draw the Vertex buffer
	
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length,
					GL10.GL_UNSIGNED_SHORT, indiceBufferB);
			
		}

		// Backgrounds 0, 2, 4 and 6 add a fixed, non-turning nebula layer with texture 19.
		if(SettingsHandlerMM.background==0||SettingsHandlerMM.background==2
				||SettingsHandlerMM.background==4||SettingsHandlerMM.background==6){
			
		gl.glColor4f(1f, 1f, 1f, alphaNebula);
		gl.glLoadIdentity();
		// rotate phone
		gyro4Clouds(gl,velMatrixPhone,velv );
		
		GL11 gl11 = (GL11) gl;
		gl11.glTranslatef(xplace, 0, zplace);
		gl.glRotatef(90, 1.0f, 0.0f, 0f);

		gl.glBindTexture(GL10.GL_TEXTURE_2D,
				sc.textures[19]);
		// Indicatez which vertex buffers shall be used
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
		// Draw the Vertex buffer
		
		gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length,
				GL10.GL_UNSIGNED_SHORT, indiceBufferB);
		
		}
		
		// Backgrounds 3, 5 and 6 add two layers of texture 20, one turning by angle and one by
		// mangle2 in the other direction; 6 also matches the nebula branch above, so it draws
		// three layers.
		if(SettingsHandlerMM.background==3||SettingsHandlerMM.background==5||SettingsHandlerMM.background==6
				){

		gl.glColor4f(1f, 1f, 1f,alphaBackground2);
		gl.glLoadIdentity();
		// rotate phone
		gyro4Clouds(gl,velMatrixPhone,velv);
		
		GL11 gl11 = (GL11) gl;
		
		gl11.glTranslatef(xplace, 0, zplace);
		// rotate on certain angle
		gl.glRotatef(90, 1.0f, 0.0f, 0f);
		// rotate consistently

		gl.glRotatef(angle, 0.0f, 0.0f, 1.0f);

		// we bind the larger foreground texture

		gl.glBindTexture(GL10.GL_TEXTURE_2D,
				sc.textures[20]);
		// Indicatez which vertex buffers shall be used
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
		// Draw the Vertex buffer

		gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length,
				GL10.GL_UNSIGNED_SHORT, indiceBufferB);
		
		gl.glColor4f(1f, 1f, 1f,alphaBackground2);
		gl.glLoadIdentity();
		// rotate phone
		gyro4Clouds(gl,velMatrixPhone,velv);
		gl11.glTranslatef(xplace, 0, zplace);
		// rotate on certain angle
		gl.glRotatef(90, 1.0f, 0.0f, 0f);
		gl.glRotatef(mangle2, 0.0f, 0.0f, 1.0f);
		// foreground clouds
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, sc.textures[20]);
		// Indicatez which vertex buffers shall be used
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);

		// Draw the Vertex buffer

		gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length,
				GL10.GL_UNSIGNED_SHORT, indiceBufferB);
		
		}
		
		// Background 9 is like 8, except that the far layer also turns by mangle3 and the near
		// layer uses texture 20; values with no branch here, such as 1, draw no background.
		if(SettingsHandlerMM.background==9){

			gl.glColor4f(1f, 1f, 1f,alphaBackground);
			gl.glLoadIdentity();
			// rotate phone
			gyro4Clouds(gl,velMatrixPhone,velv);
			
			GL11 gl11 = (GL11) gl;
			
			gl11.glTranslatef(xplace, 0, zplace);
			
			
			// move clouds around
			gl.glRotatef(103, 1.0f, 0.0f, 1f);
			// rotate consistently

			gl.glRotatef(mangle3, 0.0f, 0.0f, 1.0f);
			// we bind the larger foreground texture

			gl.glBindTexture(GL10.GL_TEXTURE_2D,
					sc.textures[21]);
			
			// Indicatez which vertex buffers shall be used
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB2);
			
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
			
			// Draw the Vertice buffer
			 gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length,
					GL10.GL_UNSIGNED_SHORT, indiceBufferB);
			
			gl.glColor4f(1f, 1f, 1f,alphaBackground2);
			gl.glLoadIdentity();
			// rotate phone
			gyro4Clouds(gl,velMatrixPhone,velv);
			gl11.glTranslatef(xplace, 0, zplace);
			// rotate on certain angle
			gl.glRotatef(90, 1.0f, 0.0f, 0f);
			gl.glRotatef(mangle2, 0.0f, 0.0f, 1.0f);
			// foreground clouds
			
			gl.glBindTexture(GL10.GL_TEXTURE_2D, sc.textures[20]);
			// Indicatez which vertex buffers shall be used
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferB);
			
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferB);
	
			// Draw the Vertex buffer
	
			gl.glDrawElements(GL10.GL_TRIANGLES, indicesb.length,
					GL10.GL_UNSIGNED_SHORT, indiceBufferB);
			
		}
		
	
	}

	/**
	 * Picks alphas for the no-music routines by starColor group; each alpha is a fixed fraction of
	 * ttransparensAdjuster, so an adjuster of 1 gives the raw fractions.
	 */
	private void setAlphasNoMusic() {
		if(	SettingsHandlerMM.starColor == 16||
		   	SettingsHandlerMM.starColor == 25	|| 
		   	SettingsHandlerMM.starColor == 49||
		   	SettingsHandlerMM.starColor == 26||
		   	SettingsHandlerMM.starColor == 18||
		   	SettingsHandlerMM.starColor == 21||		   	
		   	SettingsHandlerMM.starColor == 30||
		   	SettingsHandlerMM.starColor == 31||
		   	SettingsHandlerMM.starColor == 33||
		   	SettingsHandlerMM.starColor == 34||
		   	SettingsHandlerMM.starColor == 35){
	 
			alphaCore = 0.063f*SettingsHandlerMM.ttransparensAdjuster;
		 
			alphaExtraHalo = 0.0385f*SettingsHandlerMM.ttransparensAdjuster;
		
			alphaHalo = 0.035f*SettingsHandlerMM.ttransparensAdjuster;
		
		}else if(SettingsHandlerMM.starColor == 45
			 ||
			 SettingsHandlerMM.starColor == 44
			 ||
			 SettingsHandlerMM.starColor == 15
			 ||
			 SettingsHandlerMM.starColor == 29
			 ||
			 SettingsHandlerMM.starColor == 27
			 ||
			 SettingsHandlerMM.starColor == 19
			 ||
			 SettingsHandlerMM.starColor == 20){
		 
		 		// This group sets only core and halo, so alphaExtraHalo keeps whatever a previous
		 		// frame or group left, 0 if none has set it yet.
		 		alphaCore = 0.09f*SettingsHandlerMM.ttransparensAdjuster;
			
		 		alphaHalo = 0.025f*SettingsHandlerMM.ttransparensAdjuster;
		
		}
		else{
			
			// Default group, which includes starColor 0 (random): with adjuster 1 the core is
			// 0.09, the extra halo 0.055 and the halo 0.015.
			alphaCore = 0.09f*SettingsHandlerMM.ttransparensAdjuster;		
			alphaExtraHalo = 0.055f*SettingsHandlerMM.ttransparensAdjuster;
			alphaHalo = 0.015f*SettingsHandlerMM.ttransparensAdjuster;
	
		}
	}
	
	/**
	 * Three passes over the same points, wide to narrow: a halo at four times halosize, an extra
	 * halo at halosize, and a core at 1.1 times halosize1, each with its own alpha and texture.
	 * Point size and maximum are set equal, so attenuation can only shrink a point.
	 */
	private void mysticalYellow(GL10 gl){
		
		GL11 gl11= (GL11) gl;
		
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
	
		gl11.glPointSize(halosize*4);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize*4);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[0]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	
		gl11.glColor4f(1f, 1f, 1f,  alphaExtraHalo*0.8f);

		gl11.glPointSize(halosize);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[0]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		
		gl11.glColor4f(1f, 1f, 1f,  alphaCore);

		gl11.glPointSize(halosize1*1.1f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize1*1.1f);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[6]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}
	
	/**
	 * Three passes like mysticalYellow, with a wider first halo at six times halosize and a core
	 * at halosize1.
	 */
	private void shiningPurple(GL10 gl){
	
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize*6);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize*6);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[2]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	
		
		gl11.glColor4f(1f, 1f, 1f,  alphaExtraHalo);

		gl11.glPointSize(halosize);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[0]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		
		gl.glColor4f(1f, 1f, 1f,  alphaCore);
		gl11.glPointSize(halosize1);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize1);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[1]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}
	
	/**
	 * Three passes: halo at four times halosize, extra halo at halosize, core at halosize1, each
	 * with its own texture.
	 */
	private void yellowandred(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize*4);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize*4);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[0]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	
		
		gl11.glColor4f(1f, 1f, 1f,  alphaExtraHalo);

		gl11.glPointSize(halosize);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[3]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		
		gl.glColor4f(1f, 1f, 1f,  alphaCore);
		gl11.glPointSize(halosize1);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize1);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[4]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}
	
	/**
	 * Only two passes, both with texture 2: a halo at six times halosize, then a core pass at
	 * halosize using the core alpha.
	 */
	private void purePurple(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize*6);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize*6);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[2]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	
		
		gl11.glColor4f(1f, 1f, 1f,  alphaCore);

		gl11.glPointSize(halosize);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[2]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		
	}
	
	/**
	 * Three passes ending in a small core at 0.65 times halosize1; with halosize 10 that core is
	 * about 2.07 pixels before attenuation.
	 */
	private void shiningBrightPurple(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize*6);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize*6);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[2]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	
		
		gl11.glColor4f(1f, 1f, 1f,  alphaExtraHalo);

		gl11.glPointSize(halosize);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[0]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		
		gl11.glColor4f(1f, 1f, 1f,  alphaCore);

		gl11.glPointSize(halosize1*0.65f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize1*0.65f);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[12]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	
	}
	

	/**
	 * Two passes, both sized from halosize: a halo at five times and a core at 1.2 times.
	 */
	private void shiningRed(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize*5);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize*5);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[7]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		
		
	
		gl11.glColor4f(1f, 1f, 1f,  alphaCore);
		gl11.glPointSize(halosize*1.2f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize*1.2f);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[27]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	
	}
	
	/**
	 * Two passes: halo at six times halosize, core at 1.5 times halosize1.
	 */
	private void shiningpurpleandyellow(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);

		gl11.glPointSize(halosize*6);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize*6);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[2]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);

		gl11.glColor4f(1f, 1f, 1f,  alphaCore);

		gl11.glPointSize(halosize1*1.5f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize1*1.5f);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[12]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	
	}
	
	/**
	 * Two passes; the halo at fifteen times halosize1 is about 4.77 times halosize, wider than the
	 * core at 1.3 times halosize.
	 */
	private void transcendent(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize1*15);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize1*15);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[7]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	

		gl11.glColor4f(1f, 1f, 1f,  alphaCore);
		gl11.glPointSize(halosize*1.3f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize*1.3f);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[2]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	
	}

	/**
	 * Three passes on the fixed ratios: halo at halosize4, extra halo at halosize3 with 0.8 of its
	 * alpha, core at 1.1 times halosize2; with halosize 10 that is 39.8, 19.9 and about 13.5.
	 */
	private void whiteandorange(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize4);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize4);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[14]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		
		 gl11.glColor4f(1f, 1f, 1f,  alphaExtraHalo*0.8f);
		gl11.glPointSize(halosize3);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize3);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[13]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		
		gl11.glColor4f(1f, 1f, 1f,  alphaCore);
		gl11.glPointSize(halosize2*1.1f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize2*1.1f);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[17]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}
	
	/**
	 * Same three sizes and alphas as whiteandorange; only the bound textures differ, and the same
	 * pattern repeats in the routines down to whiteandYellow.
	 */
	private void blue(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f, alphaHalo);
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize4);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize4);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[2]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		
	 	gl11.glColor4f(1f, 1f, 1f, alphaExtraHalo*0.8f);
		gl11.glPointSize(halosize3);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize3);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[2]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		
		gl11.glColor4f(1f, 1f, 1f, alphaCore);
		gl11.glPointSize(halosize2*1.1f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize2*1.1f);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[17]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}
	
	/**
	 * Same three-pass layout as blue, with texture 13 for the middle pass.
	 */
	private void blueandorange(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f, alphaHalo);
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize4);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize4);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[2]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		
		gl11.glColor4f(1f, 1f, 1f, alphaExtraHalo*0.8f);
		gl11.glPointSize(halosize3);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize3);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[13]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		
		gl11.glColor4f(1f, 1f, 1f, alphaCore);
		gl11.glPointSize(halosize2*1.1f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize2*1.1f);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[17]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}
	
	/**
	 * Three-pass layout as in blue, with textures 13, 3 and 17.
	 */
	private void yellowandred2(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f, alphaHalo);
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize4);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize4);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[13]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		 gl11.glColor4f(1f, 1f, 1f, alphaExtraHalo*0.8f);
		gl11.glPointSize(halosize3);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize3);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[3]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		
		gl11.glColor4f(1f, 1f, 1f, alphaCore);
		gl11.glPointSize(halosize2*1.1f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize2*1.1f);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[17]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}
	
	/**
	 * Three-pass layout as in blue, with textures 13, 14 and 17.
	 */
	private void yellowandwhite(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f, alphaHalo);
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize4);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize4);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[13]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		 gl11.glColor4f(1f, 1f, 1f, alphaExtraHalo*0.8f);
		gl11.glPointSize(halosize3);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize3);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[14]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		
		gl11.glColor4f(1f, 1f, 1f, alphaCore);
		gl11.glPointSize(halosize2*1.1f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize2*1.1f);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[17]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}
	
	/**
	 * Three-pass layout as in blue, with texture 13 for both halo passes.
	 */
	private void yellow(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f, alphaHalo);
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize4);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize4);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[13]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		 gl11.glColor4f(1f, 1f, 1f, alphaExtraHalo*0.8f);
		gl11.glPointSize(halosize3);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize3);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[13]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		
		gl11.glColor4f(1f, 1f, 1f, alphaCore);
		gl11.glPointSize(halosize2*1.1f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize2*1.1f);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[17]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}
	
	/**
	 * Three-pass layout as in blue, with the same textures as yellow.
	 */
	private void orange(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f, alphaHalo);
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize4);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize4);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[13]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		 gl11.glColor4f(1f, 1f, 1f, alphaExtraHalo*0.8f);
		gl11.glPointSize(halosize3);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize3);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[13]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		
		gl11.glColor4f(1f, 1f, 1f, alphaCore);
		gl11.glPointSize(halosize2*1.1f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize2*1.1f);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[17]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}
	
	/**
	 * Three-pass layout as in blue, with textures 2, 16 and 17.
	 */
	private void blueandmagenta(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f, alphaHalo);
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize4);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize4);	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[2]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		gl11.glColor4f(1f, 1f, 1f, alphaExtraHalo*0.8f);
		gl11.glPointSize(halosize3);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize3);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[16]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		gl11.glColor4f(1f, 1f, 1f, alphaCore);		
		gl11.glPointSize(halosize2*1.1f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize2*1.1f);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[17]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}
	
	/**
	 * Three-pass layout as in blue, with textures 16, 2 and 17.
	 */
	private void magentaAndBlue(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize4);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize4);	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[16]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	 	gl11.glColor4f(1f, 1f, 1f, alphaExtraHalo*0.8f);
		gl11.glPointSize(halosize3);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize3);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[2]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		gl11.glColor4f(1f, 1f, 1f, alphaCore);		
		gl11.glPointSize(halosize2*1.1f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize2*1.1f);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[17]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}
	
	/**
	 * Three-pass layout as in blue, with textures 3, 16 and 17.
	 */
	private void redandMagenta(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f, alphaHalo);
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize4);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize4);	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[3]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	 	gl11.glColor4f(1f, 1f, 1f, alphaExtraHalo*0.8f);
		gl11.glPointSize(halosize3);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize3);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[16]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		gl11.glColor4f(1f, 1f, 1f, alphaCore);		
		gl11.glPointSize(halosize2*1.1f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize2*1.1f);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[17]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}
	
	/**
	 * Three-pass layout as in blue, with textures 13, 3 and 17.
	 */
	private void yellowandMagenta(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f, alphaHalo);
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize4);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize4);	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[13]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	 	gl11.glColor4f(1f, 1f, 1f, alphaExtraHalo*0.8f);
		gl11.glPointSize(halosize3);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize3);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[3]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		gl11.glColor4f(1f, 1f, 1f, alphaCore);		
		gl11.glPointSize(halosize2*1.1f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize2*1.1f);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[17]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}
	
	/**
	 * Three-pass layout as in blue, with textures 14, 13 and 17.
	 */
	private void whiteandYellow(GL10 gl){
		
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f, alphaHalo);
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize4);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize4);	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[14]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	 	gl11.glColor4f(1f, 1f, 1f, alphaExtraHalo*0.8f);
		gl11.glPointSize(halosize3);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize3);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[13]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		gl11.glColor4f(1f, 1f, 1f, alphaCore);		
		gl11.glPointSize(halosize2*1.1f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize2*1.1f);
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[17]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}

	/**
	 * Two passes sized from halosize1: a halo at thirteen times and a core at 2.1 times; with
	 * halosize 10 these are about 41.3 and 6.7 pixels.
	 */
	private void shiningyellow(GL10 gl){
	
		GL11 gl11 = (GL11) gl;

		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);
		gl11.glPointSize(halosize1*13);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize1*13);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glColor4f(1f, 1f, 1f,  alphaHalo);		
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[13]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
		

		gl11.glPointSize(halosize1*2.1f);
		gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize1*2.1f);
	
		gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl11.glColor4f(1f, 1f, 1f,  alphaCore);		
		gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[23]);
		// and draw the vertices as points
		gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}


	/**
	 * Maps the combination from getColorCombination, 0 to 6, to a routine; any other value draws
	 * no points.
	 */
	private void mixColorsNoMusic(GL10 gl) {
		switch(colorCombination){
			
		case 0: mysticalPurple((GL11) gl);
		break;
		case 1: shiningOrange((GL11) gl);
		break;
		case 2:	shiningRed(gl);
		break;
		case 3:	shiningPurple(gl);
		break;
		case 4:	transcendent(gl);
		break;
		case 5: whiteandorange(gl);
		break;
		case 6: magentaAndBlue(gl);
		break;
		}
	
	}
	
	/**
	 * Dispatches on the star colour setting, with 0 meaning the rotating random combination.
	 * Values without a branch, such as 1 to 3, draw no points while no music is playing.
	 */
	private void colorsNoMusic(GL10 gl) {
		
		if(SettingsHandlerMM.starColor == 0)/*random*/
		mixColorsNoMusic(gl);
		
		else if(SettingsHandlerMM.starColor == 4)
			
			mysticalYellow(gl);
		
			else if(SettingsHandlerMM.starColor == 16)
				
			shiningPurple(gl);
			
		else if(SettingsHandlerMM.starColor == 19)
			
			yellowandred(gl);
		else	if(SettingsHandlerMM.starColor == 20)
			
			purePurple(gl);
	
		else	if(SettingsHandlerMM.starColor == 21)
			
			shiningBrightPurple(gl);
		
		else	if(SettingsHandlerMM.starColor == 22)
			
				shiningRed(gl);
			
			else	if(SettingsHandlerMM.starColor == 26)
				
				mysticalPurple((GL11) gl);
				
			else	if(SettingsHandlerMM.starColor == 27)
					
				shiningpurpleandyellow(gl);
				
		else	if(SettingsHandlerMM.starColor == 29)
					
				transcendent(gl);
		
		else if(SettingsHandlerMM.starColor == 30)
	
			whiteandorange(gl);
		
		else if(SettingsHandlerMM.starColor == 31)
		
			blue(gl);
	
		else if(SettingsHandlerMM.starColor == 32)
			
			blueandorange(gl);
		
		else if(SettingsHandlerMM.starColor == 33)
			
			yellowandred2(gl);
			
		else if(SettingsHandlerMM.starColor == 34)
				
				yellowandwhite(gl);
			
		else if(SettingsHandlerMM.starColor == 35)
					
					yellow(gl);

		else if(SettingsHandlerMM.starColor == 36)
			
			orange(gl);
			
		else if(SettingsHandlerMM.starColor == 37)
				
			blueandmagenta(gl);

		else if(SettingsHandlerMM.starColor == 38)
			
			magentaAndBlue(gl);
			
		else if(SettingsHandlerMM.starColor == 39)
				
				redandMagenta(gl);

		else if(SettingsHandlerMM.starColor == 40)
			
			yellowandMagenta(gl);
			
		else if(SettingsHandlerMM.starColor == 41)
				
			whiteandYellow(gl);
	
	
		else if(SettingsHandlerMM.starColor == 44)
			
				shiningyellow(gl);
		
		else if(SettingsHandlerMM.starColor == 45)
			
			shiningOrange((GL11) gl);
	
	}

	/**
	 * Two passes: a halo at fifteen times halosize1, and a core sized from coresize rather than
	 * halosize, at 2.756 times 1.9, about 5.24 times coresize.
	 */
	private void mysticalPurple(GL11 gl){
		
		gl.glColor4f(1f, 1f, 1f, alphaHalo);
	
		gl.glPointSize(halosize1*15);
		gl.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize1*15);
	
		gl.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[2]);
		// and draw the vertices as points
		gl.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	

		gl.glColor4f(1f, 1f, 1f, alphaCore);
		gl.glPointSize(coresize*2.756f*1.9f);
		gl.glPointParameterf(GL11.GL_POINT_SIZE_MAX,coresize*2.756f*1.9f);
	
		gl.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[11]);
		// and draw the vertices as points
		gl.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	}

/**
 * Two passes: a halo at fourteen times halosize1 and a core at 4.5 times coresize, each with its
 * colour set before its draw.
 */
private void shiningOrange(GL11 gl11){
	
	
	gl11.glPointSize(halosize1*14);
	gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize1*14);

	gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
	gl11.glColor4f(1f, 1f, 1f,  alphaHalo);		
	gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[13]);
	// and draw the vertices as points
	gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	

	gl11.glPointSize(coresize*4.5f);
	gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,coresize*4.5f);

	gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
	gl11.glColor4f(1f, 1f, 1f,  alphaCore);
	
	gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[28]);
	// and draw the vertices as points
	gl11.glDrawArrays(GL10.GL_POINTS,0, verticesNoMusic);
	
	
}

/**
 * Music path: a halo pass at fifteen times halosize1 with texture 15, then a core pass at eight
 * times coresize. Both passes hand colorVisualizer the full vertices count and a colour theme,
 * while the no-music routines draw only verticesNoMusic points.
 */
private void musicColors(GL11 gl11){
	

	gl11.glPointSize(halosize1*15);
	gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,halosize1*15);

	gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
	gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[15]);
	
	boolean particleColor = false;
	
	// A theme chosen by the user wins; otherwise the mode's default theme is used, and an unknown
	// mode hands nothing over for this pass.
	if(SettingsHandlerMM.userHadChoosedMusicTheme)
		 colorVisualizer.paintStarCluster(gl11, alphaHalo, vertices, SettingsHandlerMM.musiccolor, 66,particleColor);
	 else switch(SettingsHandlerMM.visualizer){

	 case VIS: colorVisualizer.paintStarCluster(gl11, alphaHalo, vertices, MUSICCOLOR_DEFAULT_PROGRESSIVE, 66,particleColor);break;
	 case HYPNOTIC:  colorVisualizer.paintStarCluster(gl11, alphaHalo, vertices, MUSICCOLOR_DEFAULT_HYPNOTIC, 66,particleColor);break;
	 case SINGULARITY: colorVisualizer.paintStarCluster(gl11, alphaHalo, vertices, MUSICCOLOR_DEFAULT_SINGULARITY, 66,particleColor);break;
	 }
	
	// With pointSizeCore 10 and spriteCorrection 1.44 in landscape, coresize is about 7.9, so this
	// core is about 63 pixels before attenuation.
	gl11.glPointSize(coresize*8);
	gl11.glPointParameterf(GL11.GL_POINT_SIZE_MAX,coresize*8);

	gl11.glPointParameterfv(GL11.GL_POINT_DISTANCE_ATTENUATION, spriteDistAtt, 0);
	
	// A chosen star type outside 0 to 9, or an unknown mode without a chosen type, binds nothing
	// here, so the core pass reuses texture 15 from the halo pass.
	if(SettingsHandlerMM.userHadChoosedStartype)
		switch(SettingsHandlerMM.starType){
		
		case 0: gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[32]);break;
		case 1: gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[10]);break;
		case 2: gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[44]);break;
		case 3: gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[43]);break;
		case 4: gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[31]);break;
		case 5: gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[2]);break;
		case 6: gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[27]);break;
		case 7: gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[1]);break;
		case 8: gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[6]);break;
		case 9: gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[30]);break;
	}else switch(SettingsHandlerMM.visualizer){
		
		case VIS: gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[43]);break;
	 	case HYPNOTIC: gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[43]);break;
	 	case SINGULARITY: gl11.glBindTexture(GL10.GL_TEXTURE_2D,sc.textures[44]);break;
	}
	
	
	// Core pass with the core alpha, choosing the theme in the same way as the halo pass.
	if(SettingsHandlerMM.userHadChoosedMusicTheme)
		 colorVisualizer.paintStarCluster(gl11, alphaCore, vertices, SettingsHandlerMM.musiccolor, 66,particleColor);
	 else switch(SettingsHandlerMM.visualizer){

	 case VIS: colorVisualizer.paintStarCluster(gl11, alphaCore, vertices, MUSICCOLOR_DEFAULT_PROGRESSIVE, 66,particleColor);break;
	 case HYPNOTIC: colorVisualizer.paintStarCluster(gl11, alphaCore, vertices, MUSICCOLOR_DEFAULT_HYPNOTIC, 66,particleColor);break;
	 case SINGULARITY: colorVisualizer.paintStarCluster(gl11, alphaCore, vertices, MUSICCOLOR_DEFAULT_SINGULARITY, 66,particleColor);break;
	}
	
}

	/**
	 * Empty: buffers are built in initialize and textures come from sc.textures, so nothing is set
	 * up when the surface is created.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
	}
}
