/*
 * Builds the visualizer's shared shape set and uploads its image resources as OpenGL ES textures,
 * keeping both in static fields that drawing code reads. One lazily created instance is reached
 * through getCreator. createShapes sizes a 180-unit square by orientation and a scale factor, then
 * builds every FlerDim field with the same width, height and gap, varying only the fourth
 * argument. loadGLTexture sets additive blending and modulate mode, decodes each drawable, uploads
 * it into a fixed slot of the textures array and then releases the bitmaps. It issues GL calls, so
 * it has to run on the thread where the GL context is current.
 */
package lanrito.trance.vj.musicvisualizer.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import lanrito.trance.vj.musicvisualizer.R;

public class ShapeCreaterWM 
{
	/**
	 * The sole instance, null until the first getCreator call.
	 */
	private static ShapeCreaterWM shapeCreater;
	
	/**
	 * Every shape field is null until createShapes runs, and each call replaces all of them with
	 * new FlerDim objects, so code holding an older reference keeps the old geometry.
	 */
	public static FlerDim sp0;
	public static FlerDim sp21;
	public static FlerDim sp_5;
	public static FlerDim sp6;
	public static FlerDim sp3;
	public static FlerDim sp4;
	public static FlerDim sp5;
	public static FlerDim sp_12;
	public static FlerDim sp_16;
	public static FlerDim sp_22;
	public static FlerDim sp23;
	public static FlerDim sp27;
	public static FlerDim sp12;
	public static FlerDim sp13;
	public static FlerDim sp66;
	public static FlerDim sp15;
	public static FlerDim sp16;
	public static FlerDim sp35;
	public static FlerDim sp36;
	public static FlerDim sp19;
	public static FlerDim sp38;
	public static FlerDim sp22;
	public static FlerDim sp40;
	public static FlerDim sp41;
	public static FlerDim sp25;
	public static FlerDim sp43;
	public static FlerDim sp44;
	public static FlerDim sp45;
	public static FlerDim sp46;
	public static FlerDim sp47;
	public static FlerDim sp48;
	public static FlerDim sp49;
	public static FlerDim sp32;
	public static FlerDim sp33;
	public static FlerDim sp34;
	public static FlerDim ssp35;
	public static FlerDim ssp36;
	public static FlerDim ssp37;
	public static FlerDim ssp38;
	public static FlerDim ssp39;
	public static FlerDim ssp40;
	public static FlerDim ssp41;
	public static FlerDim ssp42;
	public static FlerDim ssp43;//69
	public static FlerDim ssp44;//62
	public static FlerDim ssp45;//79
	public static FlerDim ssp46;//80
	public static FlerDim ssp47;
	public static FlerDim ssp_45;
	public static FlerDim ssp49;//83 
	public static FlerDim ssp50;//84
	public static FlerDim ssp51;
	public static FlerDim ssp52;
	public static FlerDim ssp53;
	public static FlerDim ssp55;
	public static FlerDim ssp56;
	public static FlerDim ssp57;
	public static FlerDim ssp59;
	public static FlerDim ssp60;
	public static FlerDim ssp61;
	public static FlerDim ssp62;
	public static FlerDim ssp63;
	public static FlerDim ssp64;
	public static FlerDim ssp65;
	public static FlerDim ssp66;//101
	public static FlerDim ssp67;//102
	public static FlerDim ssp68;
	public static FlerDim ssp69;
	public static FlerDim ssp70;
	public static FlerDim ssp71;
	public static FlerDim ssp72;
	public static FlerDim ssp73;
	public static FlerDim ssp74;
	public static FlerDim ssp75;
	public static FlerDim ssp76;
	public static FlerDim ssp77;//112
	public static FlerDim ssp78;//113
	
	/**
	 * Texture names shared with drawing code. loadGLTexture fills the array with 62 fresh names
	 * but uploads images only into slots 0 to 17, 19 to 32, 43 and 44, so callers must use those
	 * exact indices.
	 */
	public static int[] textures = new int[62];
	
	/**
	 * Decoded bitmaps exist only while loadGLTexture runs; it decodes them, uploads them and then
	 * sets every one back to null.
	 */
	Bitmap l11;
	Bitmap pn2;
	Bitmap trance1;
	Bitmap pn6;
	Bitmap pn5;
	
	Bitmap particle3;
	
	Bitmap s1;
	Bitmap s2;
	Bitmap s3;
	Bitmap s4;
	Bitmap s5;
	Bitmap s6;
	Bitmap s7;
	Bitmap yel;
	Bitmap wwf;
	Bitmap indexs;
	Bitmap mag;
	Bitmap star85;
	Bitmap alienCells2;
	
	Bitmap space2; 
	Bitmap space2Blue; 
	Bitmap core2Yel100;
	Bitmap core5Red200;
	Bitmap core5Red100; 
	Bitmap s13; 
	/**
	 * Decoded from the same drawable as core5Red200, so texture slots 23 and 26 end up holding the
	 * same image.
	 */
	Bitmap core5Red200Second; 
	
	Bitmap core3YelRed100; 	
	Bitmap s21; 
	Bitmap s101;
	Bitmap star1;
	Bitmap core2Red100;
	Bitmap s17;
	Bitmap star2c;
	Bitmap core5;
	
	/**
	 * Private so that instances come only from getCreator.
	 */
	private ShapeCreaterWM()
	{
		
		
	}
	
	/**
	 * Returns the shared instance, creating it on the first call; later calls get the same object,
	 * whose bitmap fields are empty between loads.
	 */
	public static ShapeCreaterWM getCreator()
	{
		if (shapeCreater==null)
		{
			shapeCreater = new ShapeCreaterWM();
		}
		return shapeCreater;
	}
	
	/**
	 * Builds all shapes for the current orientation and returns sp0's totalN. Example: scaleF 1.5
	 * in landscape gives w 180, h 270 and gap 30; in portrait it gives w 270, h 180 and gap 15.
	 */
	public int createShapes(float scaleF, boolean isLandscape)
	{
		// Only sp0's totalN is added to this count, so the shapes built after it do not change the
		// returned value.
		int myTotalN=0;
		int h=180;
		int w=180;
		float gap=15.0f;
		// Landscape scales the height and doubles the gap, while portrait scales the width, so
		// exactly one side stays at 180.
		if (isLandscape)
		{
			gap=30.0f;
			// The cast truncates toward zero, e.g. 180 * 1.33 = 239.4 becomes 239; a scaleF of
			// zero or below gives a zero or negative side.
			h=(int) (h*scaleF);
		}
		else
		{
			// Portrait keeps h at 180 and the gap at 15; e.g. scaleF 0.8 gives w = 144.
			w=(int) (w*scaleF);
		}
		
		sp0= new FlerDim(w,h,1,2,gap);
		myTotalN+=sp0.totalN;
		// Each remaining shape shares w, h and gap and differs only in the fourth argument. Field
		// names do not track those numbers: sp6 passes 19 and sp33 passes 1.
		sp21= new FlerDim(w,h,1,77,gap);
		sp_5= new FlerDim(w,h,1,8,gap);
		sp6= new FlerDim(w,h,1,19,gap);
		sp3= new FlerDim(w,h,1,10,gap);
		sp4= new FlerDim(w,h,1,13,gap);
		sp5= new FlerDim(w,h,1,14,gap);
		sp_12= new FlerDim(w,h,1,15,gap);
		sp_16= new FlerDim(w,h,1,16,gap);
		sp_22= new FlerDim(w,h,1,27,gap);
		sp23= new FlerDim(w,h,1,28,gap);
		sp27= new FlerDim(w,h,1,29,gap);
		sp12= new FlerDim(w,h,1,30,gap);
		sp13= new FlerDim(w,h,1,31,gap);
		sp66= new FlerDim(w,h,1,32,gap);
		sp15= new FlerDim(w,h,1,23,gap);
		sp16= new FlerDim(w,h,1,22,gap);
		sp35= new FlerDim(w,h,1,35,gap);
		sp36= new FlerDim(w,h,1,36,gap);
		sp19= new FlerDim(w,h,1,37,gap);
		sp38= new FlerDim(w,h,1,38,gap);
		sp22= new FlerDim(w,h,1,39,gap);
		sp40= new FlerDim(w,h,1,40,gap);
		sp41= new FlerDim(w,h,1,41,gap);
		sp25= new FlerDim(w,h,1,42,gap);
		sp43= new FlerDim(w,h,1,43,gap);
		sp44= new FlerDim(w,h,1,44,gap);
		sp45= new FlerDim(w,h,1,45,gap);
		sp46= new FlerDim(w,h,1,46,gap);
		sp47= new FlerDim(w,h,1,47,gap);
		sp48= new FlerDim(w,h,1,48,gap);
		sp49= new FlerDim(w,h,1,50,gap);
		sp32= new FlerDim(w,h,1,74,gap);
		sp33= new FlerDim(w,h,1,1,gap);
		sp34= new FlerDim(w,h,1,78,gap);
		ssp35= new FlerDim(w,h,1,53,gap);
		ssp36= new FlerDim(w,h,1,54,gap);
		ssp37= new FlerDim(w,h,1,11,gap);
		ssp38= new FlerDim(w,h,1,55,gap);
		ssp39= new FlerDim(w,h,1,56,gap);
		ssp40= new FlerDim(w,h,1,68,gap);
		ssp41= new FlerDim(w,h,1,21,gap);
		ssp42= new FlerDim(w,h,1,59,gap);
		ssp43= new FlerDim(w,h,1,69,gap);
		ssp44= new FlerDim(w,h,1,62,gap);
		ssp45= new FlerDim(w,h,1,79,gap);
		ssp46= new FlerDim(w,h,1,80,gap);
		ssp47= new FlerDim(w,h,1,81,gap);
		ssp49= new FlerDim(w,h,1,83,gap);
		ssp50= new FlerDim(w,h,1,84,gap);
		ssp51= new FlerDim(w,h,1,85,gap);
		ssp52= new FlerDim(w,h,1,86,gap);
		ssp53= new FlerDim(w,h,1,87,gap);
		ssp55= new FlerDim(w,h,1,89,gap);
		ssp56= new FlerDim(w,h,1,90,gap);
		ssp57= new FlerDim(w,h,1,91,gap);
		ssp59= new FlerDim(w,h,1,93,gap);
		ssp60= new FlerDim(w,h,1,94,gap);
		ssp61= new FlerDim(w,h,1,95,gap);
		ssp62= new FlerDim(w,h,1,96,gap);
		ssp63= new FlerDim(w,h,1,97,gap);
		ssp64= new FlerDim(w,h,1,98,gap);
		ssp65= new FlerDim(w,h,1,99,gap);
		
		// From here the fourth argument runs 101 to 113 in order, jumping over 100 after ssp65's
		// 99.
		ssp66= new FlerDim(w,h,1,101,gap);
		ssp67= new FlerDim(w,h,1,102,gap);
		ssp68= new FlerDim(w,h,1,103,gap);
		ssp69= new FlerDim(w,h,1,104,gap);
		ssp70= new FlerDim(w,h,1,105,gap);
		ssp71= new FlerDim(w,h,1,106,gap);
		ssp72= new FlerDim(w,h,1,107,gap);
		ssp73= new FlerDim(w,h,1,108,gap);
		ssp74= new FlerDim(w,h,1,109,gap);
		ssp75= new FlerDim(w,h,1,110,gap);
		ssp76= new FlerDim(w,h,1,111,gap);
		ssp77= new FlerDim(w,h,1,112,gap);
		ssp78= new FlerDim(w,h,1,113,gap);

		return myTotalN;
	}

	/**
	 * Uploads every image into its texture slot on the current GL context. The gl argument must
	 * also implement GL11, since the cast below throws a ClassCastException otherwise.
	 */
	public void loadGLTexture(GL10 gl, Context context) {
		GL11 gl11 = (GL11) gl;
		// GL_SRC_ALPHA with GL_ONE adds the alpha-weighted source color to what is already drawn,
		// so overlapping sprites brighten instead of covering each other; this state stays enabled
		// for later drawing.
		gl11.glEnable(GL10.GL_BLEND);
		gl11.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
		// GL_MODULATE multiplies each texel by the current color, so drawing code can tint or fade
		// a texture through that color.
		gl11.glTexEnvx(GL10.GL_TEXTURE_ENV,
				GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE); //GL10.GL_MODULATE
		
		
		// These null checks never skip a decode across calls, because the cleanup at the end
		// resets every bitmap to null, so each call decodes all 34 drawables again. If
		// decodeResource fails it returns null, and that slot's upload is skipped below.
		if (l11==null)
		{
			l11 = BitmapFactory.decodeResource(context.getResources(), R.drawable.l11);
		}
		if (pn2==null)
		{
			pn2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.pn2);
		}
		if (trance1==null)
		{
			trance1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.trance1);
		}
		if (pn6==null)
		{
			pn6 = BitmapFactory.decodeResource(context.getResources(), R.drawable.pn6);
		}
		if (pn5==null)
		{
			pn5 = BitmapFactory.decodeResource(context.getResources(), R.drawable.pn5);
		}
		
		if (particle3==null)
		{
			particle3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.particle3);
		}
		
		if (s1==null)
		{
			s1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.s1);
		}
		if (s2==null)
		{
			s2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.s2);
		}
		if (s3==null)
		{
			s3 = BitmapFactory.decodeResource(context.getResources(), R.drawable.s3);
		}
		if (s4==null)
		{
			s4 = BitmapFactory.decodeResource(context.getResources(), R.drawable.s4);
		}
		if (s5==null)
		{
			s5 = BitmapFactory.decodeResource(context.getResources(), R.drawable.s5);
		}
		if (s6==null)
		{
			s6 = BitmapFactory.decodeResource(context.getResources(), R.drawable.s6);
		}
		if (s7==null)
		{
			s7 = BitmapFactory.decodeResource(context.getResources(), R.drawable.s7);
		}
		if (yel==null)
		{
			yel = BitmapFactory.decodeResource(context.getResources(), R.drawable.yel);
		}
		if (wwf==null)
		{
			wwf = BitmapFactory.decodeResource(context.getResources(), R.drawable.wwf);
		}
		if (indexs==null)
		{
			indexs = BitmapFactory.decodeResource(context.getResources(), R.drawable.indexs);
		}
		if (mag==null)
		{
			mag = BitmapFactory.decodeResource(context.getResources(), R.drawable.mag);
		}
		
		if (star85==null)
		{
			star85 = BitmapFactory.decodeResource(context.getResources(), R.drawable.star85);
		}
		
	    if (alienCells2==null)
		{
			alienCells2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.alien_cells2);
		}
	    if(space2 == null)
		{
	    	space2 = BitmapFactory.decodeResource(context.getResources(), R.drawable.space2);
		}
	    if(space2Blue == null)
		{
	    	space2Blue = BitmapFactory.decodeResource(context.getResources(), R.drawable.space2blue);
		}
	    if(core2Yel100 == null)
		{
	    	core2Yel100 = BitmapFactory.decodeResource(context.getResources(), R.drawable.core2yel100);
		}
	    if(core5Red200 == null)
		{
	    	core5Red200 = BitmapFactory.decodeResource(context.getResources(), R.drawable.core5red200);
		}
	    if(core5Red100 == null)
		{
	    	core5Red100 = BitmapFactory.decodeResource(context.getResources(), R.drawable.core5red100);
		}
	    if(s13 == null)
		{
	    	s13 = BitmapFactory.decodeResource(context.getResources(), R.drawable.s13);
		}
	    if(core5Red200Second == null)
		{
	    	// A second, separate decode of the core5red200 drawable, uploaded later into its own
	    	// slot.
	    	core5Red200Second = BitmapFactory.decodeResource(context.getResources(), R.drawable.core5red200);
		}
	    if(core3YelRed100 == null)
		{
	    	core3YelRed100 = BitmapFactory.decodeResource(context.getResources(), R.drawable.core3yelred100);
		}
	    if(s21 == null)
		{
	    	s21 = BitmapFactory.decodeResource(context.getResources(), R.drawable.s21);
		}
	    if(s101 == null)
		{
	    	s101 = BitmapFactory.decodeResource(context.getResources(), R.drawable.s101);
		}
	    if(star1 == null)
		{
	    	star1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.star1);
		}
	    if(core2Red100 == null)
		{
	    	core2Red100 = BitmapFactory.decodeResource(context.getResources(), R.drawable.core2red100);
		}
	    if(s17 == null)
		{
	    	s17 = BitmapFactory.decodeResource(context.getResources(), R.drawable.s17);
		}	   
	    if(star2c == null)
		{
	    	star2c = BitmapFactory.decodeResource(context.getResources(), R.drawable.star2c);
		}
	    if(core5 == null)
		{
	    	core5 = BitmapFactory.decodeResource(context.getResources(), R.drawable.core5);
		}
		
		// Generates 62 names at once and overwrites the shared array, so names from an earlier
		// call are no longer reachable through it.
		gl.glGenTextures(62, textures, 0);

		// Each texture: nearest filtering for minification, linear for magnification
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		// The bind just above must stay ahead of this upload and the filter calls, because both
		// act on whichever texture is currently bound to GL_TEXTURE_2D.
		if (l11!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, l11, 0);
		}
		// Only level 0 is uploaded, so the minification filter must be one that uses no mipmaps;
		// GL's default minification filter uses mipmaps and would leave the texture incomplete, so
		// it would not sample.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		// Each block below repeats bind, optional upload and the two filters for the next slot; a
		// null bitmap still gets its filters but no image.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[1]);
		if (pn2!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, pn2, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[2]);
		if (trance1!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, trance1, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);

		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[3]);
		if (pn6!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, pn6, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[4]);
		if (pn5!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, pn5, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[5]);
		if (particle3!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, particle3, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[6]);
		if (s1!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, s1, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[7]);
		if (s2!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, s2, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[8]);
		if (s3!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, s3, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[9]);
		if (s4!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, s4, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[10]);
		if (s5!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, s5, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[11]);
		if (s6!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, s6, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[12]);
		if (s7!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, s7, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[13]);
		if (yel!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, yel, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[14]);
		if (wwf!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, wwf, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[15]);
		if (indexs!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, indexs, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[16]);
		if (mag!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mag, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[17]);
		if (star85!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, star85, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		// Slots are not filled in declaration order. alienCells2 goes to 21, while space2 and
		// space2Blue, handled next, take 19 and 20, and slot 18 gets no image here.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[21]);
		if (alienCells2!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, alienCells2, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[19]);
		if (space2!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, space2, 0);
		}	
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[20]);
		if (space2Blue!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, space2Blue, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[22]);
		if (core2Yel100!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, core2Yel100, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[23]);
		if (core5Red200!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, core5Red200, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[24]);
		if (core5Red100!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, core5Red100, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[25]);
		if (s13!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, s13, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		// Same pixels as slot 23, coming from the second decode of the same drawable.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[26]);
		if (core5Red200Second!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, core5Red200Second, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[27]);
		if (core3YelRed100!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, core3YelRed100, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[28]);
		if (s21!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, s21, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[29]);
		if (s101!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, s101, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[30]);
		if (star1!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, star1, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[31]);
		if (core2Red100!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, core2Red100, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[32]);
		if (s17!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, s17, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		// star2c and core5 jump to slots 43 and 44, leaving 33 to 42 without images from this
		// method.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[43]);
		if (star2c!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, star2c, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[44]);
		if (core5!=null)
		{
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, core5, 0);
		}
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
				GL10.GL_NEAREST);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
				GL10.GL_LINEAR);
		
		//Clean up
		l11 = null;
		// Dropping the references is possible because texImage2D has already copied the pixels
		// into GL memory, so the textures stay valid after the bitmaps go.
		pn2 = null;
		trance1 = null;
		pn6 = null;
		pn5 = null;
		particle3 = null;
		s1 = null;
		s2 = null;
		s3 = null;
		s4 = null;
		s5 = null;
		s6 = null;
		s7 = null;
		yel = null;
		wwf = null;
		indexs = null;
		mag = null;
		star85 = null;
		alienCells2 = null;
		space2 = null;
		space2Blue = null;
		core2Yel100 = null;
		core5Red200 = null;
		core5Red100 = null;
		s13 = null;
		core5Red200Second = null;
		core3YelRed100 = null;
		s21 = null;
		s101 = null;
		star1 = null;
		core2Red100 = null;
		s17 = null;
		star2c = null;
		core5 = null;
		// Asks the VM to reclaim the released bitmaps. It is only a request, and the collector may
		// run later or not at all.
		System.gc();
	}

}
