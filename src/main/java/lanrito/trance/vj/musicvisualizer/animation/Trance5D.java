/*
 * Renders a music-reactive OpenGL ES 2.0 scene: a cloud of point-sprite stars that slowly morphs
 * between stored 3D shapes, drawn inside one or two large textured spheres that form a spinning
 * background. The host builds the object, calls initialize() to build the shape tables and sphere
 * buffers, surfaceCreated() to link the shaders, look up handles and load textures,
 * surfaceChanged() for the viewport, and then drawGL() once per frame. Each frame, audio from the
 * microphone (through AudioRecord and an FFT) or from the player FFT bytes is turned into colors,
 * the star positions move one step further between two shapes, and then the stars, their halos and
 * the background spheres are drawn. Most look-and-feel choices come from static settings fields
 * (the *_real fields and SettingsHandlerMM), which this class reads but, apart from loopDelayFix,
 * never writes.
 */
package lanrito.trance.vj.musicvisualizer.animation;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.view.Display;
import android.view.WindowManager;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.Objects;
import java.util.Random;

import lanrito.trance.vj.musicvisualizer.R;
import lanrito.trance.vj.musicvisualizer.contexts.GLActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MainMenuActivity;
import lanrito.trance.vj.musicvisualizer.contexts.MicActivity;
import lanrito.trance.vj.musicvisualizer.fft.RealDoubleFFT;
import lanrito.trance.vj.musicvisualizer.graphics.SphereSmooth;
import lanrito.trance.vj.musicvisualizer.musicvisualization.ColorVisualizerCosmos;
import lanrito.trance.vj.musicvisualizer.musicvisualization.ColorVisualizerMorphs;
import lanrito.trance.vj.musicvisualizer.musicvisualization.FFTData;
import lanrito.trance.vj.musicvisualizer.musicvisualization.VisualizerHandler;
import lanrito.trance.vj.musicvisualizer.utilities.RandomLibrary;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;
import lanrito.trance.vj.musicvisualizer.utilities.TheLibrary;

/**
 * Extends GL2VisualAlien, which supplies loopDelay, loopDelayIncr, loopDelayDec, mModelMatrix,
 * textureHandler, makeTexture and handleGyroscopeRotation; this class only uses them.
 */
public class Trance5D extends GL2VisualAlien {
    /**
     * VIS has the same value as ALIENLIGHTS, so the halo branch keyed on VIS in drawGL runs for
     * the same visualizer setting as ALIENLIGHTS.
     */
    private static final int VIS = 1;
    /**
     * Values of SettingsHandlerMM.visualizer that select the shape pool: 1 the 46-entry main
     * table, 2 the 23-entry pool of chooseShape3/4, 3 the 17-entry pool of chooseShape5/6. With
     * any other value createPositions leaves both targets null and morphPositionsT never replaces
     * them.
     */
    public static final int ALIENLIGHTS = 1;
    public static final int NEBULAS = 2;
    public static final int SINGULARITY = 3;

    // Static variables / constants

    public static float loopDelayFix;
    /**
     * Star texture choice read by drawParticles: values below 1000 index mTextureDataHandler
     * directly, so they must name a slot filled in loadGLTexture; 1001 to 1004 switch textures per
     * group of stars through starCombinations, auras, differentItems and starCombinations2.
     */
    public static int starType_real;
    /**
     * Multiplier for the per-frame spin of the background spheres; zero holds them still.
     */
    public static int backgroundSpeed_real;
    /**
     * Selects which textured spheres clouds() draws (0, 2 to 6, 8, 9, 12 and 13 draw something;
     * other values draw no background). 9 and 13 also turn on the pulsing fade of shiftBGalpha,
     * and 12 gets a fixed 40 degree projection.
     */
    public static int background_real;
    /**
     * Background opacity setting; clouds() multiplies it by 0.14 to 0.16, or for backgrounds 9 and
     * 13 by 0.15 scaled with the pulsing bgAdjustAlpha.
     */
    public static int bgtrance_real;
    /**
     * Passed to ColorVisualizerMorphs.setStaticColor as a hundredth, so a setting of 50 becomes
     * 0.5.
     */
    public static int changeLimit_real;
    /**
     * Halo size setting; drawGL scales it by 0.55 for NEBULAS and 0.715 for other visualizers, so
     * 1000 becomes 550 or 715.
     */
    public static float halo_size_real;
    /**
     * Palette code for paintStarCluster: -1 selects changingMusicColors, and each listed code
     * selects one ColorVisualizerCosmos palette method. A code with no case leaves red, green and
     * blue as the previous call set them.
     */
    public static int musiccolor_real;
    /**
     * Core size setting; drawGL multiplies it by 0.55 into coresize, and drawParticles multiplies
     * that by 0.08 before sending it to the shader.
     */
    public static int pointSizeCore_real;
    /**
     * Color scheme for the no-music path, picked in calculatePulsatingColors; a value with no case
     * there sets no color, so the draw keeps the last u_color.
     */
    public static int shift_real;
    /**
     * Transparency setting that drawGL turns into alphaCore (times 0.09) and alphaHalo (times
     * 0.025) each frame; 10 gives 0.9 and 0.25.
     */
    public static int ttransparensAdjuster_real;
    /**
     * Surface size from surfaceChanged, static and so shared by every instance; used for the
     * projection aspect ratio and the near-plane height.
     */
    private static int thewidth;
    private static int theheight;
    /**
     * Forces the 90 degree z rotation of the stars that landscape mode uses, whatever the
     * orientation.
     */
    private static boolean rotateWhenCast = false;
    /**
     * Static, so the first surfaceChanged of any instance clears it; every later call also runs
     * aspectRatio().
     */
    private static boolean firstStart = true;
    /**
     * Distance the stars and spheres are pushed along -z. With the camera at the origin looking
     * down -z, their centres sit 5500 units ahead, inside the 3 to 88000 clip range, and the
     * camera lies inside the spheres of radius 9850 and 9860, so it sees their inner surfaces.
     */
    private final float zplace = -5500;
    private final ColorVisualizerCosmos colorVisualizer;
    private final ColorVisualizerMorphs colorVisualizerM;
    /**
     * Per-vertex RGBA colors for the background spheres, filled by nebColors from the audio; four
     * floats for each of the vertices2 (400) entries.
     */
    private final float[] morphedColors;
    private final Context context;
    // music
    AudioRecord audioRecord;
    /**
     * FFT over GLActivity.blockSize samples, built only when the paid or adMic flag is set (in the
     * constructor, or in drawGL after MicActivity.adMicChanged); buffer and toTransform are sized
     * with it, and all three stay null otherwise.
     */
    private RealDoubleFFT transformer;
    private short[] buffer;
    double[] toTransform;
    // Z motion
    private float angle;
    private float mangle2;
    private float mangle3;
    /**
     * Halo sprite size; halosize1 is 0.318 of it, and drawParticles sends halosize1 * 0.15 to the
     * shader.
     */
    private float halosize;
    private float halosize1;
    // the morph length
    private int morphLength = 100;
    private float mlInv = 0.01f;
    // the counting holder
    private int morphcount;
    // the vertices that are used for the 3d itsself
    private int vertices;
    /**
     * Direct, native-order buffer holding the blended star positions that drawGL hands to
     * a_Position; morphPositionsT refills it.
     */
    private FloatBuffer vertexBufferLT;
    /**
     * Background sphere positions at radius 9850, and in vertexBufferB2 at 9860; both are drawn
     * with the shared textureBufferB and indiceBufferB.
     */
    private FloatBuffer vertexBufferB;
    private FloatBuffer vertexBufferB2;
    /**
     * Per-vertex RGBA for the spheres, refilled every frame with audio colors or the all-white
     * colors1. Its position must go back to 0 after each put, because GL reads from the buffer's
     * current position.
     */
    private FloatBuffer colorBuffer;
    private FloatBuffer textureBufferB;
    /**
     * Which audio source drives the colors this frame; set at the top of drawGL and read again by
     * drawParticles.
     */
    private boolean visualizeMusicPlayersOrRadio;
    private boolean visualizeMusicMic;

    // Variables needed
    private final Random rand;
    /**
     * Blend of positionsM1 and positionsM2 written by morphPositionsT, vertices*3 floats; null
     * until createPositions runs, which drawGL checks before its first morph step.
     */
    private float[] morphedPositions;

    /**
     * All-white RGBA array used for the spheres when no music is visualized, so the textures show
     * untinted.
     */
    private float[] colors1;

    private float coresize;
    private float alphaCore;
    private float alphaHalo;
    /**
     * Triangle indices for the spheres from TheLibrary.createIndices; indiceBufferB holds the same
     * shorts in native memory for glDrawElements.
     */
    private short[] indicesb;
    private ShortBuffer indiceBufferB;
    /**
     * GL texture names from loadGLTexture, indexed by the slot numbers given to makeTexture; slots
     * that get no image still hold a generated name with no image.
     */
    private int[] mTextureDataHandler;
    /**
     * Pulse factor from shiftBGalpha, 0 to 1000, which clouds() uses only for backgrounds 9 and
     * 13.
     */
    private float bgAdjustAlpha;
    // Shader stuff starts from here (constants, handlers etc.)
    private int mMVPMatrixHandle2;

    // Program variables for skybox
    private int tTextureCoordinateHandler;
    private int tPositionHandlerReal;
    private int tMVPMatrixHandle;
    private int tAlphaHandler;
    private int tColorHandler;
    private int tSamplerLoc;

    // Program variables for particles

    private int mProgramPointSprites;
    private int mProgramTextures;
    private int mSamplerLoc;
    private int mPositionHandlerReal;
    private int mPointSizeHandler;
    private int mColorHandler;
    private int heightOfNearPlaneHandler;

    // needed for the graphics
    private ShapeCreaterWM sc;
    // morph booleans
    private boolean down;
    // this can be used for color / animation shift or change
    private int rwCounter1;
    private int rwCounter2;
    private int rwCounter3;
    /**
     * Triangle-wave counter for shiftBGalpha, running between about 0 and 1500 in steps of 3;
     * downBg holds its direction.
     */
    private float bgalphacount;
    private boolean downBg;
    /**
     * Call count for shapeScreenshot; its parity picks one of two shapes.
     */
    private int shapecounterScreenshot;
    private int bufferReadResult;
    private boolean reload;
    /**
     * True when width exceeds height; set by aspectRatio() and surfaceChanged, passed to
     * createShapes, and used to turn the stars 90 degrees.
     */
    private boolean landscape_X_Bigger;
    /**
     * Display rotation captured in surfaceChanged and passed to handleGyroscopeRotation.
     */
    private int screenOrientation;
    private final float[] mProjectionMatrix;
    private final float[] mMVPMatrix;
    private final float[] mViewMatrix;
    /**
     * The two shapes being blended. Each refers to one of the thepositions arrays rather than a
     * copy, so writing into them would change the stored shape.
     */
    private float[] positionsM1;
    // the space array / table
    private float[] thepositions0;
    private float[] thepositions1;
    private float[] thepositions2;
    private float[] thepositions3;
    private float[] thepositions4;
    private float[] thepositions5;
    private float[] thepositions6;
    private float[] thepositions7;
    private float[] thepositions8;
    private float[] thepositions9;
    /**
     * Last index drawn by each paired shape picker (1 with 2, 3 with 4, 5 with 6); each picker
     * redraws until its result differs from its partner's value.
     */
    private int chooser1;
    private int chooser2;
    private int chooser3;
    private int chooser4;
    private int chooser5;
    private int chooser6;
    private float[] positionsM2;
    private float[] thepositions11;
    private float[] thepositions12;
    private float[] thepositions13;
    private float[] thepositions14;
    private float[] thepositions15;
    private float[] thepositions16;
    private float[] thepositions17;
    private float[] thepositions18;
    private float[] thepositions19;
    private float[] thepositions20;
    private float[] thepositions21;
    private float[] thepositions22;
    private float[] thepositions23;
    private float[] thepositions24;
    private float[] thepositions25;
    private float[] thepositions26;
    private float[] thepositions27;
    private float[] thepositions28;
    private float[] thepositions29;
    private float[] thepositions30;
    private float[] thepositions31;
    private float[] thepositions32;
    private float[] thepositions_32;
    private float[] thepositions33;
    private float[] thepositions34;
    private float[] thepositions35;
    private float[] thepositions36;
    private float[] thepositions37;
    private float[] thepositions38;
    private float[] thepositions39;
    private float[] thepositions40;
    private float[] thepositions41;
    private float[] thepositions42;
    private float[] thepositions43;
    private float[] thepositions44;
    private float[] thepositions45;
    private float[] thepositions46;
    private float[] thepositions47;
    private float[] thepositions49;
    private float[] thepositions50;
    private float[] thepositions51;
    private float[] thepositions52;
    private float[] thepositions53;
    private float[] thepositions55;
    private float[] thepositions56;
    private float[] thepositions57;
    private float[] thepositions59;
    private float[] thepositions60;
    private float[] thepositions61;
    private float[] thepositions62;
    private float[] thepositions63;
    private float[] thepositions64;
    private float[] thepositions65;
    private float[] thepositions66;
    private float[] thepositions67;
    private float[] thepositions68;
    private float[] thepositions69;
    private float[] thepositions70;
    private float[] thepositions71;
    private float[] thepositions72;
    private float[] thepositions73;
    private float[] thepositions74;
    private float[] thepositions75;
    private float[] thepositions76;
    private float[] thepositions77;
    private float[] thepositions78;
    /**
     * Vertex count handed to SphereSmooth and createIndices, and the number of RGBA entries in the
     * color arrays.
     */
    int vertices2;
    /**
     * Number of color bands; group and star-type indices wrap at this value, and colorCore has one
     * entry per band.
     */
    int equalizerSteps;
    private final AudioManager audiomanager;
    /**
     * Passed to ColorVisualizerMorphs at construction and to calculateOneColors each frame.
     */
    int nebuMusic;
    /**
     * Per-band texture choice for the star-type methods; its 25 entries match equalizerSteps,
     * because those methods are indexed by a counter taken modulo equalizerSteps.
     */
    private int[] colorCore;

    /**
     * Sets counters and matrices, seeds Random from the clock, builds both color visualizers and
     * an all-white color buffer, and creates the FFT objects only when paid or adMic is set. There
     * are no GL calls here; GL work starts in surfaceCreated.
     */
    public Trance5D(Context pContext) {
        down = false;
        downBg = true;
        rwCounter1 = 0;
        rwCounter2 = 0;
        rwCounter3 = 0;
        bgalphacount = 1500;
        shapecounterScreenshot = 0;
        reload = false;
        landscape_X_Bigger = true;
        mProjectionMatrix = new float[16];

        mMVPMatrix = new float[16];
        mViewMatrix = new float[16];
        vertices2 = 400;

        equalizerSteps = 25;
        nebuMusic = 120;
        context = pContext;
        audiomanager = (AudioManager) pContext.getSystemService(Context.AUDIO_SERVICE);
        // Seeding with the current time gives a different shape and color sequence on each run.
        rand = new Random(System.currentTimeMillis());
        colorVisualizer = new ColorVisualizerCosmos(rand, 150, equalizerSteps);
        morphedColors = new float[4 * vertices2];

        colors1 = new float[4 * vertices2];
        // GL reads vertex data from native memory, so the buffer is direct and in the platform
        // byte order, four bytes per float.
        ByteBuffer cbb = ByteBuffer.allocateDirect(colors1.length * 4);
        cbb.order(ByteOrder.nativeOrder());
        colorBuffer = cbb.asFloatBuffer();
        // Opaque white for every entry; this array is reused whenever no music is visualized.
        for (int k = 0; k < colors1.length; k++) {
            colors1[k] = 1.0f;
        }
        colorBuffer.put(colors1);
        colorBuffer.position(0);
        colorVisualizerM = new ColorVisualizerMorphs(rand, 120, 65, nebuMusic, true);
        colorVisualizerM.setTunnelConstant(0.002f);
        // drawGL applies this again every frame while audio drives the colors, so a changed
        // changeLimit_real takes effect without rebuilding.
        colorVisualizerM.setStaticColor(changeLimit_real * 0.01f);

        // initialize the fft transformer
        if (MainMenuActivity.paid || MainMenuActivity.adMic) {
            transformer = new RealDoubleFFT(GLActivity.blockSize);
            buffer = new short[GLActivity.blockSize];
            toTransform = new double[GLActivity.blockSize];
        }

        // Attain color cores
        colorCore = new int[25];
        // Each band gets a random value; dividing the draw by ten maps 37 to 3. The star-type
        // methods act on 0 to 5 and bind nothing for other values.
        for (int i = 0; i < colorCore.length; i++) {
            colorCore[i] = (RandomLibrary.Intervall(rand, 0, 59) / 10);
        }
    }

    /**
     * Stores the recorder that drawGL reads each frame; this class never starts or stops it.
     */
    public void setAudioRecord(AudioRecord audioRecord) {
        this.audioRecord = audioRecord;

    }

    /**
     * Method to load the textures
     *
     * @return ID of the loaded textures
     */
    private int[] loadGLTexture() {
        // Generates 30 texture names and loads images into chosen slots. The slot numbers must
        // match those used elsewhere: 15 for halos; 19 to 22, 26 and 27 for backgrounds; the rest
        // for stars.
        textureHandler = new int[30];

        GLES20.glGenTextures(30, textureHandler, 0);

        // A zero first name means no texture names were generated, so no images are loaded and the
        // unchanged array is returned.
        if (textureHandler[0] != 0) {
            @SuppressWarnings("unused") BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;

            // Load the texture.
            makeTexture(0, R.drawable.cc2, null, context);
            makeTexture(1, R.drawable.bw_bigc1, null, context);
            makeTexture(2, R.drawable.bw_bigc6, null, context);
            makeTexture(3, R.drawable.star2c, null, context);

            makeTexture(4, R.drawable.gangsta, null, context);

            makeTexture(5, R.drawable.dreamstime_xxl_12805558, null, context);
            makeTexture(6, R.drawable.dreamstime_xxl_67891799, null, context);
            makeTexture(7, R.drawable.ee, null, context);
            makeTexture(9, R.drawable.dreamstime_xxl_159872860, null, context);
            makeTexture(11, R.drawable.dreamstime_xxl_5576328, null, context);
            makeTexture(12, R.drawable.dreamstime_xxl_6857, null, context);
            makeTexture(13, R.drawable.dreamstime_xxl_99324174, null, context);
            makeTexture(14, R.drawable.dreamstime_xxl_94626451, null, context);
            makeTexture(15, R.drawable.indexs, null, context);
            makeTexture(16, R.drawable.bw_bigc8, null, context);
            makeTexture(18, R.drawable.alien_cells2, null, context);
            // for background (cosmic clouds)
            makeTexture(19, R.drawable.space2, null, context);
            makeTexture(20, R.drawable.space2blue, null, context);
            makeTexture(21, R.drawable.n2, null, context);
            makeTexture(22, R.drawable.n22, null, context);
            makeTexture(23, R.drawable.dreamstime_xxl_168659461, null, context);
            makeTexture(24, R.drawable.dreamstime_xxl_105638438, null, context);
            makeTexture(25, R.drawable.bw_bigc10, null, context);

            makeTexture(26, R.drawable.folife, null, context);
            makeTexture(27, R.drawable.dreamstime_238754471, null, context);
            System.gc();
        }
        return textureHandler;
    }

    /**
     * Initialize the settings and create the elements needed
     */
    public void initialize() {

        // Frames per blend by speed mode: 0 and 1 give 100; 2 and 3 give 200 when casting and 100
        // otherwise; 4 gives 200, 5 gives 400, 6 gives 800 (mlInv 0.00125). Other modes keep the
        // previous values.
        switch (SettingsHandlerMM.speedMode) {

            case 0:
            case 1:
                morphLength = 100;
                mlInv = 1.0f / morphLength;
                break;

            case 2:
            case 3:
                if (SettingsHandlerMM.cast) {
                    morphLength = 200;
                    mlInv = 1.0f / morphLength;

                } else {
                    morphLength = 100;
                    mlInv = 1.0f / morphLength;
                }
                break;

            case 4:
                morphLength = 200;
                mlInv = 1.0f / morphLength;

                break;

            // ultra slow

            case 5:
                morphLength = 400;
                mlInv = 1.0f / morphLength;

                break;

            case 6:
                morphLength = 800;

                mlInv = 1.0f / morphLength;
                break;
        }

        // The shapes must exist before createPositions reads them, so this order is required.
        sc = ShapeCreaterWM.getCreator();
        // aspectRatio() also updates landscape_X_Bigger, which is why it runs before createShapes
        // receives that flag.
        float aspectRatio = aspectRatio();
        // Create the shapes, get the number of vertices

        vertices = sc.createShapes(aspectRatio, landscape_X_Bigger);

        // Must follow createShapes: it reads the new vertex arrays and sizes morphedPositions from
        // vertices.
        createPositions();

        // create here the outside universe
        vertexBufferB = createSphereBackground2(9850);
        vertexBufferB2 = createSphereBackground2(9860);
    }

    /**
     * Set up and link the shader programs
     */
    private void setUpShaders() {

        // loadShader compiles each source for the given stage; the four results are attached to
        // two programs below.
        ShaderLibrary s = new ShaderLibrary(this);

        // Set all the fragment and vertex shaders

        // shader for core
        final String fragPS = "precision mediump float;                             \nuniform vec4 u_color;                                \nuniform sampler2D s_texture;                         \nvarying vec2 v_TexCoordinate;void main()                                          \n{                                                    \n  vec4 texColor;                                     \n  texColor = texture2D( s_texture, gl_PointCoord );  \n  gl_FragColor = vec4( u_color ) * texColor;         \n}       \n";

        // Point-sprite vertex shader: sprite size is psize_value * heightOfNearPlane / w, so
        // sprites shrink with distance. For example, psize_value 22, heightOfNearPlane 1304 and w
        // 5500 give about 5.2 pixels.
        final String vertPS = "attribute float pointSize;                          \nuniform float heightOfNearPlane;uniform mat4 u_MVPMatrix;attribute vec4 a_Position;uniform float psize_value;attribute vec2 a_TexCoordinate;varying vec2 v_TexCoordinate;void main()                                          \n{                                                    \ngl_Position= u_MVPMatrix* a_Position;  gl_PointSize = ( psize_value*heightOfNearPlane/ gl_Position.w) ; gl_Position = u_MVPMatrix * a_Position;}";

        // shaders for the background spheres
        final String vertexShaderCode2 = "uniform mat4 u_MVPMatrix; \n                      \nattribute vec4 a_Position; \nattribute vec4 a_Color_Buffer;attribute vec2 a_TexCoordinate;\nvarying vec4 v_Color_Buffer;                                        \nvarying vec2 v_TexCoordinate; \n\nvoid main()\n{                                                         \n     v_Color_Buffer = a_Color_Buffer;    v_TexCoordinate = a_TexCoordinate;\n          \n    // multiply the vertex by the matrix to get the normalized screen coordinates.\n    gl_Position = u_MVPMatrix * a_Position;\n} ";

        // Background fragment shader: texture times vertex color, with alpha scaled by u_Alpha so
        // clouds() can fade each sphere separately.
        final String fragmentShaderCode2 = "precision mediump float;\nuniform sampler2D u_Texture;\nuniform float u_Alpha;varying vec2 v_TexCoordinate;\nvarying vec4 v_Color_Buffer;\nvoid main()\n{\n     gl_FragColor = v_Color_Buffer *(texture2D(u_Texture, v_TexCoordinate));\ngl_FragColor.a *= u_Alpha;}";

        int fragShaderPS = s.loadShader(GLES20.GL_FRAGMENT_SHADER, fragPS);
        int vertexShaderPS = s.loadShader(GLES20.GL_VERTEX_SHADER, vertPS);
        int fragShader2 = s.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShaderCode2);
        int vertexShader2 = s.loadShader(GLES20.GL_VERTEX_SHADER, vertexShaderCode2);

    /* Create katamari (ie. program) where shaders are attached */
        mProgramPointSprites = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgramPointSprites, vertexShaderPS);
        GLES20.glAttachShader(mProgramPointSprites, fragShaderPS);

        // An attribute binding only takes effect if it is made before linking; a_Position is
        // pinned to location 0 in both programs.
        GLES20.glBindAttribLocation(mProgramPointSprites, 0, "a_Position");
    /* Link the bad boy */
        GLES20.glLinkProgram(mProgramPointSprites);


    /* Create background program */
        mProgramTextures = GLES20.glCreateProgram();
        GLES20.glAttachShader(mProgramTextures, vertexShader2);
        GLES20.glAttachShader(mProgramTextures, fragShader2);

        GLES20.glBindAttribLocation(mProgramTextures, 0, "a_Position");
        /* Link the bad boy */
        GLES20.glLinkProgram(mProgramTextures);

        // Check that the programs linked ok.

        final int[] linkStatus = new int[2];
        // Link results go to slot 0 for the sprite program and slot 1 for the background program;
        // a program that failed to link is deleted and its handle cleared to 0.
        GLES20.glGetProgramiv(mProgramPointSprites, GLES20.GL_LINK_STATUS, linkStatus, 0);
        GLES20.glGetProgramiv(mProgramTextures, GLES20.GL_LINK_STATUS, linkStatus, 1);
        if (linkStatus[0] == 0) {
            GLES20.glDeleteProgram(mProgramPointSprites);
            mProgramPointSprites = 0;
        }
        if (linkStatus[1] == 0) {
            GLES20.glDeleteProgram(mProgramTextures);
            mProgramTextures = 0;
        }

    }

    /**
     * Method for drawing elements in openGL
     */
    @Override
    public void drawGL() {

        // Clear the screen
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Select shader in use
        GLES20.glUseProgram(mProgramPointSprites);

        // Enable the attribute pointer

        GLES20.glEnableVertexAttribArray(mPositionHandlerReal);

        // Add support for texture

        GLES20.glEnable(GLES20.GL_TEXTURE_2D);
        // The star and background samplers both read texture unit 0, so each glBindTexture below
        // replaces the texture for whichever program is in use.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glUniform1i(mSamplerLoc, 0);

        // Player or radio audio is used only when music is playing, the mic is off,
        // MainMenuActivity.type is 1 and the view has focus. The mic path needs mic_state plus the
        // paid or adMic flag. mic_state makes the two exclusive, and when neither holds the
        // spheres stay white.
        visualizeMusicPlayersOrRadio = (audiomanager.isMusicActive() && SettingsHandlerMM.mic_state == false && MainMenuActivity.type == 1 && GLActivity.visualizeFocus);
        visualizeMusicMic = (SettingsHandlerMM.mic_state && MainMenuActivity.type == 1
                && ((MainMenuActivity.paid) || (MainMenuActivity.adMic)) && GLActivity.visualizeFocus);

        // When MicActivity reports a change, the FFT objects are rebuilt for the current
        // GLActivity.blockSize and the flag is cleared, so this happens once per change.
        if (MainMenuActivity.adMic) {
            if (MicActivity.adMicChanged) {
                transformer = new RealDoubleFFT(GLActivity.blockSize);
                buffer = new short[GLActivity.blockSize];
                toTransform = new double[GLActivity.blockSize];
                MicActivity.adMicChanged = false;
            }
        }

        // Takes halosize as it was left by the previous frame; it is recomputed again after the
        // stars are drawn.
        halosize1 = halosize * 0.318f;

        // The background spin pauses while casting. Together with the second step further down,
        // angle advances 0.0377 * backgroundSpeed_real degrees per frame, so a speed of 10 turns
        // it about 0.38 degrees.
        if (!SettingsHandlerMM.cast) {

            angle += (0.0107 * backgroundSpeed_real);
            mangle2 -= (0.0092 * backgroundSpeed_real);
            mangle3 -= (0.004 * backgroundSpeed_real);
        }

        // tuning of transparencies
        alphaCore = ttransparensAdjuster_real * 0.09f;
        alphaHalo = ttransparensAdjuster_real * 0.025f;

        // get the data from the mic
        if (visualizeMusicMic && audioRecord != null && buffer != null && transformer != null) {

            // read can return fewer samples than requested, or a negative error code; the loop
            // below stops at that count, so a negative result converts nothing.
            bufferReadResult = audioRecord.read(buffer, 0, GLActivity.blockSize);

            for (int i = 0; i < GLActivity.blockSize && i < bufferReadResult; i++) {
                // Scales signed 16-bit samples to about -1 to 1: 16384 becomes 0.5 and -32768
                // becomes -1.
                toTransform[i] = buffer[i] / 32768.0; // signed 16 bit
            }
            // Both visualizers then read the transform result from toTransform.
            transformer.ft(toTransform);
            if (toTransform != null) {
                // colorVisualizer derives the band colors used by paintStarCluster;
                // colorVisualizerM builds the per-vertex sphere colors in morphedColors, which are
                // then written into colorBuffer.
                colorVisualizer.micBaseMidTreble(toTransform);
                colorVisualizerM.setStaticColor(changeLimit_real * 0.01f);
                colorVisualizerM.renderOneMic(toTransform);
                colorVisualizerM.calculateOneColors(nebuMusic);
                colorVisualizerM.nebColors(morphedColors, colorVisualizerM.allSounds, 0.88500f);
                colorBuffer.put(morphedColors);
                colorBuffer.position(0);
            }
        }
        if (visualizeMusicPlayersOrRadio) {

            // A new FFTData wraps the current player FFT bytes each frame, and the same two
            // visualizers are fed as in the microphone branch.
            FFTData audio = new FFTData(VisualizerHandler.mFFTBytes);

            colorVisualizerM.setStaticColor(changeLimit_real * 0.01f);
            colorVisualizer.renderBaseMidTreble(audio);
            colorVisualizerM.renderOne(audio);
            colorVisualizerM.calculateOneColors(nebuMusic);
            colorVisualizerM.nebColors(morphedColors, colorVisualizerM.allSounds, 0.88500f);
            colorBuffer.put(morphedColors);
            colorBuffer.position(0);
        }
        // No audio source: the all-white colors go back in, so the sphere textures show
        // unmodified.
        if (!visualizeMusicPlayersOrRadio && !visualizeMusicMic) {
            colorBuffer.put(colors1);
            colorBuffer.position(0);
        }
        // the morpher
        if (morphedPositions != null) {
            morphPositionsT();
        }

        // reload the textures
        if (reload) {
            loadGLTexture();
            reload = false;
        }

        // widens the field of view when not in focus
        float fovScale = 1.0f;

        // Out of focus, the field of view widens from 45 to about 56 degrees, and the star sizes
        // are cut to 0.42 further down, so the scene looks smaller.
        if (!GLActivity.visualizeFocus) {
            fovScale = 1.2445f;

        }

        // Near clip distance for both projections; with a far plane of 88000, both the stars near
        // z = -5500 and the spheres of radius up to 9860 around them stay inside the clip range.
        float z_scale = 3.0f;

        // Set up our perspective matrix based on the size of the surface and
        // the view..
        Matrix.perspectiveM(mProjectionMatrix, 0, fovScale * 45.0f, (float) thewidth / theheight, z_scale, 88000);

        // height of the near plane in pixels, used to scale the point sprites
        float heightOfNearPlane = (float) (theheight / (Math.tan(Math.PI / 8) * 2.0));
        // pi/8 is half of 45 degrees, so this is the screen height over the view height at unit
        // distance: for 1080 pixels, 1080 / (0.4142 * 2) is about 1304. The vertex shader
        // multiplies it by psize_value / w to get point sizes in pixels.
        GLES20.glUniform1f(heightOfNearPlaneHandler, heightOfNearPlane);

        if (!SettingsHandlerMM.cast) {

            angle += (0.027 * backgroundSpeed_real);
            mangle2 -= (0.016 * backgroundSpeed_real);
            mangle3 -= (0.011 * backgroundSpeed_real);
        }

        // particles, core and halo

        // Stride 12 is three floats per star; GL reads from vertexBufferLT's current position,
        // which morphPositionsT has reset to 0.
        GLES20.glVertexAttribPointer(mPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferLT);

        Matrix.setIdentityM(mModelMatrix, 0);

        // In landscape, or when rotateWhenCast is set, the star layout is turned 90 degrees about
        // the view axis.
        if (landscape_X_Bigger || rotateWhenCast) {
            Matrix.rotateM(mModelMatrix, 0, 90.0f, 0.0f, 0.0f, 1.0f);
        } else {
            Matrix.rotateM(mModelMatrix, 0, 0.0f, 0.0f, 0.0f, 1.0f);
        }

        // Called between the orientation rotation and the push to zplace, with the display
        // rotation saved in surfaceChanged.
        if (GLActivity.enableGyroscope) {

            handleGyroscopeRotation(screenOrientation);
        }

        // Android's Matrix calls post-multiply, so each vertex is rotated first and then pushed to
        // zplace; the stars turn about their own centre.
        Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, zplace);

        // MVP = projection * view * model, uploaded to u_MVPMatrix of the sprite program.
        Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);

        GLES20.glUniformMatrix4fv(mMVPMatrixHandle2, 1, false, mMVPMatrix, 0);

        // sizes of the halo and the core

        if (SettingsHandlerMM.visualizer == VIS) {
            if (halo_size_real <= 17000) {
                halosize = SettingsHandlerMM.halo_size * 1.32f;
            } else {
                halosize = 22440;
            }

        }

        // For example, halo_size_real 1000 gives a halosize of 550 for NEBULAS and 715 for every
        // other visualizer.
        if (SettingsHandlerMM.visualizer == NEBULAS) {
            halosize = halo_size_real * 0.550f;
        } else {
            halosize = halo_size_real * 0.715f;

        }

        // pointSizeCore_real 500 gives a coresize of 275, and drawParticles sends 275 * 0.08 = 22
        // as psize_value.
        coresize = pointSizeCore_real * 0.550f;

        // Shrinks both sprite passes out of focus: a halosize of 715 becomes about 300.
        if (!GLActivity.visualizeFocus) {
            halosize = halosize * 0.42f;
            coresize = coresize * 0.42f;
        }

        // Only backgrounds 13 and 9 pulse, so only they advance the fade counter.
        if (background_real == 13 || background_real == 9) {
            shiftBGalpha();
        }

        // Stars draw before the spheres. With additive blending and no depth test, the order does
        // not change the summed color.
        drawParticles();

        // The background uses a narrower 18 degree view (about 22.4 out of focus), which enlarges
        // the spheres on screen; background 12 uses a fixed 40 degrees.
        if (background_real != 12) {
            Matrix.perspectiveM(mProjectionMatrix, 0, fovScale * 18.0f, (float) thewidth / theheight,
                    z_scale, 88000);
        } else {
            Matrix.perspectiveM(mProjectionMatrix, 0, 40.0f, (float) thewidth / theheight,
                    z_scale, 88000);
        }

        // the cosmic clouds in the backround galaxy

        clouds();

        // Prepares the halo size that the next frame's drawParticles will send.
        halosize1 = halosize * 0.318f;

        // counters for the color shift
        rwCounter1 += 2;
        rwCounter2 += 4;
        rwCounter3 += 6;

        // Turns off attribute 0, which clouds() also used for sphere positions, and texturing,
        // before the next frame sets them again.
        GLES20.glDisableVertexAttribArray(mPositionHandlerReal);
        GLES20.glDisable(GLES20.GL_TEXTURE_2D);
    }

    /*
     * Recalibrates normalizers of the color visualizer
     */
    public void calibrate() {
        // Only the 25-band and 5-band normalizer sets exist; this instance builds colorVisualizer
        // with 25 bands, so the first branch applies.
        if (colorVisualizer.getEqualizerSteps() == 25) {
            colorVisualizer.initnormalizers25();
        } else if (colorVisualizer.getEqualizerSteps() == 5) {
            colorVisualizer.initnormalizers5();
        }
        colorVisualizerM.initnormalizers();
    }

    /**
     * Draws the stars with pulsating colors, used when no music is visualized
     */
    private void drawPulsatingColors(float acoreAlpha, boolean changeStarTypes) {

        int j;
        j = 0;

        // Group size j: 5 stars per draw when textures switch per group, otherwise 1 while
        // loopDelay is below 75 and 2 above. Larger groups mean fewer draw calls but coarser color
        // steps; with 1000 stars, j = 5 gives 200 passes.
        if (changeStarTypes) {

            j = 5;

        } else {
            if (loopDelay < 75) {
                j = 1;
            } else {
                j = 2;
            }
        }

        int i = 0;
        int drawStart = 0;

        // Each pass sets one texture (when switching) and one color, then draws the next j stars
        // in one call.
        for (int pos = 0; pos < vertices; pos += j) {

            if (changeStarTypes) {

                switch (starType_real) {

                    case 1001:
                        starCombinations(i);
                        break;

                    case 1002:
                        auras(i);
                        break;

                    case 1003:
                        differentItems(i);
                        break;

                    case 1004:
                        starCombinations2(i);
                        break;

                }

                // The star-type index wraps at equalizerSteps, which keeps it inside colorCore.
                i++;
                i %= equalizerSteps;
            }

            // Apply color
            calculatePulsatingColors(pos, acoreAlpha);

            // Draw
            if (drawStart < vertices) {
                GLES20.glDrawArrays(GLES20.GL_POINTS, drawStart, Math.min(j, vertices - drawStart));
            }
            drawStart += j;
        }
    }

    /**
     * Called when the surface is changed
     */
    @Override
    public void surfaceChanged(int w, int h) {
        // A zero height would make width / height infinite in the projection, so it is clamped to
        // 1.
        if (h == 0) {
            h = 1;
        }

        // On every call except the very first, aspectRatio() rereads the display size.
        if (!firstStart) {
            aspectRatio();
        }
        firstStart = false;

        thewidth = w;
        theheight = h;
        // Orientation follows the actual surface size: 1920 x 1080 gives true.
        landscape_X_Bigger = w > h;
        // Set the OpenGL viewport to the same size as the surface.
        GLES20.glViewport(0, 0, w, h);

        // The display rotation is kept for the gyroscope handling in drawGL and clouds();
        // requireNonNull throws straight away if the window service is missing.
        WindowManager wm = (WindowManager) Objects.requireNonNull(context.getSystemService(Context.WINDOW_SERVICE));

        screenOrientation = wm.getDefaultDisplay().getRotation();

    }

    /**
     * Called when the surface is created or recreated
     */
    @Override
    public void surfaceCreated() {
        // Set the background frame color

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.50f);
        // Everything here depends on the current GL context and is lost with it, so it must be
        // redone for a new context. The programs must be linked before the handle lookups below.
        setUpShaders();

        mSamplerLoc = GLES20.glGetUniformLocation(mProgramPointSprites, "s_texture");
        mPositionHandlerReal = GLES20.glGetAttribLocation(mProgramPointSprites, "a_Position");
        mPointSizeHandler = GLES20.glGetUniformLocation(mProgramPointSprites, "psize_value");
        mColorHandler = GLES20.glGetUniformLocation(mProgramPointSprites, "u_color");
        mMVPMatrixHandle2 = GLES20.glGetUniformLocation(mProgramPointSprites, "u_MVPMatrix");
        heightOfNearPlaneHandler = GLES20.glGetUniformLocation(mProgramPointSprites, "heightOfNearPlane");

        tTextureCoordinateHandler = GLES20.glGetAttribLocation(mProgramTextures, "a_TexCoordinate");
        tPositionHandlerReal = GLES20.glGetAttribLocation(mProgramTextures, "a_Position");
        tMVPMatrixHandle = GLES20.glGetUniformLocation(mProgramTextures, "u_MVPMatrix");
        tAlphaHandler = GLES20.glGetUniformLocation(mProgramTextures, "u_Alpha");
        tColorHandler = GLES20.glGetAttribLocation(mProgramTextures, "a_Color_Buffer");
        tSamplerLoc = GLES20.glGetUniformLocation(mProgramTextures, "s_texture");

        // Texture names need a live context, so loading happens here rather than in the
        // constructor.
        mTextureDataHandler = loadGLTexture();
        // Set the view matrix.

        Matrix.setLookAtM(mViewMatrix, 0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, -500.0f, 0.0f, 1.0f, 0.0f);

        // Explicitly enable BLEND
        GLES20.glEnable(GLES20.GL_BLEND);
        // Source color times its alpha is added to what is already drawn, so overlapping stars and
        // cloud layers brighten; this is also why depth testing can stay off.
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);

        // Disable depth testing
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);

    }

    /**
     * Slows the animation down by raising the loop delay
     */
    @Override
    public void decreaseSpeed() {
        // A zero delay cannot grow by multiplying, so it restarts at 5; growth stops once the
        // delay reaches 200.
        if (loopDelay == 0)
            loopDelay = 5.0f;
        else if (loopDelay < 200)
            loopDelay *= loopDelayIncr;
        loopDelayFix = loopDelay;
    }

    /**
     * Speeds the animation up by lowering the loop delay
     */
    @Override
    public void increaseSpeed() {
        // The cast to long drops the fraction, so a product of 4.9 becomes 4; once the product
        // drops below 1 the delay becomes 0, and decreaseSpeed then restarts it at 5.
        if (loopDelay > 0.4f)
            loopDelay = (long) (loopDelay * loopDelayDec);
        loopDelayFix = loopDelay;
    }

    /**
     * Divides a value from RandomLibrary.Intervall by ten (a draw of 237 gives 23) and tries again
     * whenever the result equals chooserminus, so a picker never returns its partner's current
     * index. Each retry adds one recursion level.
     */
    private int getChooser(final int chooserminus, final int intervallo) {
        int p = (RandomLibrary.Intervall(rand, 0, intervallo - 1)) / 10;
        if (p == chooserminus) {
            return getChooser(chooserminus, intervallo);
        }
        return p;
    }


    private float[] chooseShape() {

        float[] shapePositions = null;

        // Maps the shape setting to a stored shape: 0 to 9 map straight across, 10 to 31 to
        // thepositions11 to 32, 32 to thepositions_32, 33 to 45 straight across, and 99 picks at
        // random through chooseShape1T. Any other setting returns null.
        switch (SettingsHandlerMM.shape) {

            case 0:
                shapePositions = thepositions0;
                break;
            case 1:
                shapePositions = thepositions1;
                break;
            case 2:
                shapePositions = thepositions2;
                break;
            case 3:
                shapePositions = thepositions3;
                break;
            case 4:
                shapePositions = thepositions4;
                break;
            case 5:
                shapePositions = thepositions5;
                break;
            case 6:
                shapePositions = thepositions6;
                break;
            case 7:
                shapePositions = thepositions7;
                break;
            case 8:
                shapePositions = thepositions8;
                break;
            case 9:
                shapePositions = thepositions9;
                break;

            case 10:
                shapePositions = thepositions11;
                break;
            case 11:
                shapePositions = thepositions12;
                break;
            case 12:
                shapePositions = thepositions13;
                break;
            case 13:
                shapePositions = thepositions14;
                break;
            case 14:
                shapePositions = thepositions15;
                break;
            case 15:
                shapePositions = thepositions16;
                break;
            case 16:
                shapePositions = thepositions17;
                break;
            case 17:
                shapePositions = thepositions18;
                break;
            case 18:
                shapePositions = thepositions19;
                break;
            case 19:
                shapePositions = thepositions20;
                break;

            case 20:
                shapePositions = thepositions21;
                break;
            case 21:
                shapePositions = thepositions22;
                break;
            case 22:
                shapePositions = thepositions23;
                break;
            case 23:
                shapePositions = thepositions24;
                break;
            case 24:
                shapePositions = thepositions25;
                break;
            case 25:
                shapePositions = thepositions26;
                break;
            case 26:
                shapePositions = thepositions27;
                break;
            case 27:
                shapePositions = thepositions28;
                break;
            case 28:
                shapePositions = thepositions29;
                break;
            case 29:
                shapePositions = thepositions30;
                break;

            case 30:
                shapePositions = thepositions31;
                break;
            case 31:
                shapePositions = thepositions32;
                break;
            case 32:
                shapePositions = thepositions_32;
                break;
            case 33:
                shapePositions = thepositions33;
                break;
            case 34:
                shapePositions = thepositions34;
                break;
            case 35:
                shapePositions = thepositions35;
                break;
            case 36:
                shapePositions = thepositions36;
                break;
            case 37:
                shapePositions = thepositions37;
                break;
            case 38:
                shapePositions = thepositions38;
                break;
            case 39:
                shapePositions = thepositions39;
                break;

            case 40:
                shapePositions = thepositions40;
                break;
            case 41:
                shapePositions = thepositions41;
                break;
            case 42:
                shapePositions = thepositions42;
                break;
            case 43:
                shapePositions = thepositions43;
                break;
            case 44:
                shapePositions = thepositions44;
                break;
            case 45:
                shapePositions = thepositions45;
                break;

            case 99:
                shapePositions = chooseShape1T();
                break;
        }

        return shapePositions;
    }

    private float[] chooseShape1T() {

        float[] shapePositions = null;

        // Random pick from the same table as chooseShape, never equal to chooser2; it is stored in
        // chooser1 so that chooseShape2T avoids it.
        chooser1 = getChooser(chooser2, 460);

        switch (chooser1) {

            case 0:
                shapePositions = thepositions0;
                break;
            case 1:
                shapePositions = thepositions1;
                break;
            case 2:
                shapePositions = thepositions2;
                break;
            case 3:
                shapePositions = thepositions3;
                break;
            case 4:
                shapePositions = thepositions4;
                break;
            case 5:
                shapePositions = thepositions5;
                break;
            case 6:
                shapePositions = thepositions6;
                break;
            case 7:
                shapePositions = thepositions7;
                break;
            case 8:
                shapePositions = thepositions8;
                break;
            case 9:
                shapePositions = thepositions9;
                break;

            case 10:
                shapePositions = thepositions11;
                break;
            case 11:
                shapePositions = thepositions12;
                break;
            case 12:
                shapePositions = thepositions13;
                break;
            case 13:
                shapePositions = thepositions14;
                break;
            case 14:
                shapePositions = thepositions15;
                break;
            case 15:
                shapePositions = thepositions16;
                break;
            case 16:
                shapePositions = thepositions17;
                break;
            case 17:
                shapePositions = thepositions18;
                break;
            case 18:
                shapePositions = thepositions19;
                break;
            case 19:
                shapePositions = thepositions20;
                break;

            case 20:
                shapePositions = thepositions21;
                break;
            case 21:
                shapePositions = thepositions22;
                break;
            case 22:
                shapePositions = thepositions23;
                break;
            case 23:
                shapePositions = thepositions24;
                break;
            case 24:
                shapePositions = thepositions25;
                break;
            case 25:
                shapePositions = thepositions26;
                break;
            case 26:
                shapePositions = thepositions27;
                break;
            case 27:
                shapePositions = thepositions28;
                break;
            case 28:
                shapePositions = thepositions29;
                break;
            case 29:
                shapePositions = thepositions30;
                break;

            case 30:
                shapePositions = thepositions31;
                break;
            case 31:
                shapePositions = thepositions32;
                break;
            case 32:
                shapePositions = thepositions_32;
                break;
            case 33:
                shapePositions = thepositions33;
                break;
            case 34:
                shapePositions = thepositions34;
                break;
            case 35:
                shapePositions = thepositions35;
                break;
            case 36:
                shapePositions = thepositions36;
                break;
            case 37:
                shapePositions = thepositions37;
                break;
            case 38:
                shapePositions = thepositions38;
                break;
            case 39:
                shapePositions = thepositions39;
                break;

            case 40:
                shapePositions = thepositions40;
                break;
            case 41:
                shapePositions = thepositions41;
                break;
            case 42:
                shapePositions = thepositions42;
                break;
            case 43:
                shapePositions = thepositions43;
                break;
            case 44:
                shapePositions = thepositions44;
                break;
            case 45:
                shapePositions = thepositions45;
                break;

        }

        return shapePositions;
    }

    private float[] chooseShape2T() {

        float[] shapePositions = null;

        // Mirror of chooseShape1T: stores its pick in chooser2 and avoids chooser1, so the two
        // starting targets set in createPositions differ.
        chooser2 = getChooser(chooser1, 460);

        switch (chooser2) {

            case 0:
                shapePositions = thepositions0;
                break;
            case 1:
                shapePositions = thepositions1;
                break;
            case 2:
                shapePositions = thepositions2;
                break;
            case 3:
                shapePositions = thepositions3;
                break;
            case 4:
                shapePositions = thepositions4;
                break;
            case 5:
                shapePositions = thepositions5;
                break;
            case 6:
                shapePositions = thepositions6;
                break;
            case 7:
                shapePositions = thepositions7;
                break;
            case 8:
                shapePositions = thepositions8;
                break;
            case 9:
                shapePositions = thepositions9;
                break;

            case 10:
                shapePositions = thepositions11;
                break;
            case 11:
                shapePositions = thepositions12;
                break;
            case 12:
                shapePositions = thepositions13;
                break;
            case 13:
                shapePositions = thepositions14;
                break;
            case 14:
                shapePositions = thepositions15;
                break;
            case 15:
                shapePositions = thepositions16;
                break;
            case 16:
                shapePositions = thepositions17;
                break;
            case 17:
                shapePositions = thepositions18;
                break;
            case 18:
                shapePositions = thepositions19;
                break;
            case 19:
                shapePositions = thepositions20;
                break;

            case 20:
                shapePositions = thepositions21;
                break;
            case 21:
                shapePositions = thepositions22;
                break;
            case 22:
                shapePositions = thepositions23;
                break;
            case 23:
                shapePositions = thepositions24;
                break;
            case 24:
                shapePositions = thepositions25;
                break;
            case 25:
                shapePositions = thepositions26;
                break;
            case 26:
                shapePositions = thepositions27;
                break;
            case 27:
                shapePositions = thepositions28;
                break;
            case 28:
                shapePositions = thepositions29;
                break;
            case 29:
                shapePositions = thepositions30;
                break;

            case 30:
                shapePositions = thepositions31;
                break;
            case 31:
                shapePositions = thepositions32;
                break;
            case 32:
                shapePositions = thepositions_32;
                break;
            case 33:
                shapePositions = thepositions33;
                break;
            case 34:
                shapePositions = thepositions34;
                break;
            case 35:
                shapePositions = thepositions35;
                break;
            case 36:
                shapePositions = thepositions36;
                break;
            case 37:
                shapePositions = thepositions37;
                break;
            case 38:
                shapePositions = thepositions38;
                break;
            case 39:
                shapePositions = thepositions39;
                break;

            case 40:
                shapePositions = thepositions40;
                break;
            case 41:
                shapePositions = thepositions41;
                break;
            case 42:
                shapePositions = thepositions42;
                break;
            case 43:
                shapePositions = thepositions43;
                break;
            case 44:
                shapePositions = thepositions44;
                break;
            case 45:
                shapePositions = thepositions45;
                break;

        }

        return shapePositions;
    }

    private float[] chooseShapeAMBIENCE() {

        // SINGULARITY always draws from the chooseShape5 pool, so only chooser5 is renewed after
        // start-up.
        return chooseShape5();
    }

    private float[] chooseShapeHYPNOTIC() {

        // NEBULAS always draws from the chooseShape3 pool, so only chooser3 is renewed; chooser4
        // keeps the value set in createPositions.
        return chooseShape3();
    }

    private float[] chooseShape3() {

        float[] shapePositions = null;

        // Picks from a 23-entry pool (cases 0 to 22) that mixes shapes 46 to 61 with a few from
        // the main table, such as thepositions1, 2, 4 and 13.
        chooser3 = getChooser(chooser4, 230);

        switch (chooser3) {

            case 0:
                shapePositions = thepositions46;
                break;
            case 1:
                shapePositions = thepositions47;
                break;
            case 2:
                shapePositions = thepositions2;
                break;
            case 3:
                shapePositions = thepositions49;
                break;
            case 4:
                shapePositions = thepositions50;
                break;
            case 5:
                shapePositions = thepositions51;
                break;
            case 6:
                shapePositions = thepositions52;
                break;
            case 7:
                shapePositions = thepositions53;
                break;

            case 8:
                shapePositions = thepositions1;
                break;
            case 9:
                shapePositions = thepositions55;
                break;
            case 10:
                shapePositions = thepositions56;
                break;
            case 11:
                shapePositions = thepositions57;
                break;
            case 12:
                shapePositions = thepositions13;
                break;
            case 13:
                shapePositions = thepositions59;
                break;
            case 14:
                shapePositions = thepositions60;
                break;
            case 15:
                shapePositions = thepositions61;
                break;
            case 16:
                shapePositions = thepositions15;
                break;

            case 17:
                shapePositions = thepositions4;
                break;
            case 18:
                shapePositions = thepositions8;
                break;
            case 19:
                shapePositions = thepositions9;
                break;
            case 20:
                shapePositions = thepositions43;
                break;
            case 21:
                shapePositions = thepositions23;
                break;
            case 22:
                shapePositions = thepositions44;
                break;
        }

        return shapePositions;
    }

    private float[] chooseShape4() {

        float[] shapePositions = null;

        // Same pool as chooseShape3, but stores into chooser4 and avoids chooser3.
        chooser4 = getChooser(chooser3, 230);

        switch (chooser4) {

            case 0:
                shapePositions = thepositions46;
                break;
            case 1:
                shapePositions = thepositions47;
                break;
            case 2:
                shapePositions = thepositions2;
                break;
            case 3:
                shapePositions = thepositions49;
                break;
            case 4:
                shapePositions = thepositions50;
                break;
            case 5:
                shapePositions = thepositions51;
                break;
            case 6:
                shapePositions = thepositions52;
                break;
            case 7:
                shapePositions = thepositions53;
                break;

            case 8:
                shapePositions = thepositions1;
                break;
            case 9:
                shapePositions = thepositions55;
                break;
            case 10:
                shapePositions = thepositions56;
                break;
            case 11:
                shapePositions = thepositions57;
                break;
            case 12:
                shapePositions = thepositions13;
                break;
            case 13:
                shapePositions = thepositions59;
                break;
            case 14:
                shapePositions = thepositions60;
                break;
            case 15:
                shapePositions = thepositions61;
                break;
            case 16:
                shapePositions = thepositions15;
                break;

            case 17:
                shapePositions = thepositions4;
                break;
            case 18:
                shapePositions = thepositions8;
                break;
            case 19:
                shapePositions = thepositions9;
                break;
            case 20:
                shapePositions = thepositions43;
                break;
            case 21:
                shapePositions = thepositions23;
                break;
            case 22:
                shapePositions = thepositions44;
                break;
        }

        return shapePositions;
    }

    private float[] shapeScreenshot() {

        float[] shapePositions = null;

        // Odd calls pick index 15 (thepositions77) and even calls index 1 (thepositions63), so
        // consecutive calls alternate; this also overwrites chooser5, which chooseShape6 avoids.
        shapecounterScreenshot += 1;

        // alternate between two shapes
        if ((shapecounterScreenshot % 2) == 0) {
            chooser5 = 1;
        } else {
            chooser5 = 15;
        }

        switch (chooser5) {

            case 0:
                shapePositions = thepositions62;
                break;
            case 1:
                shapePositions = thepositions63;
                break;
            case 2:
                shapePositions = thepositions64;
                break;
            case 3:
                shapePositions = thepositions65;
                break;
            case 4:
                shapePositions = thepositions66;
                break;
            case 5:
                shapePositions = thepositions67;
                break;
            case 6:
                shapePositions = thepositions68;
                break;
            case 7:
                shapePositions = thepositions69;
                break;

            case 8:
                shapePositions = thepositions70;
                break;
            case 9:
                shapePositions = thepositions71;
                break;
            case 10:
                shapePositions = thepositions72;
                break;
            case 11:
                shapePositions = thepositions73;
                break;
            case 12:
                shapePositions = thepositions74;
                break;
            case 13:
                shapePositions = thepositions75;
                break;
            case 14:
                shapePositions = thepositions76;
                break;
            case 15:
                shapePositions = thepositions77;
                break;

            case 16:
                shapePositions = thepositions78;
                break;
        }

        return shapePositions;
    }

    private float[] chooseShape5() {

        float[] shapePositions = null;

        // Pool of 17 shapes, thepositions62 to 78, picked at random and never equal to chooser6.
        chooser5 = getChooser(chooser6, 170);

        switch (chooser5) {

            case 0:
                shapePositions = thepositions62;
                break;
            case 1:
                shapePositions = thepositions63;
                break;
            case 2:
                shapePositions = thepositions64;
                break;
            case 3:
                shapePositions = thepositions65;
                break;
            case 4:
                shapePositions = thepositions66;
                break;
            case 5:
                shapePositions = thepositions67;
                break;
            case 6:
                shapePositions = thepositions68;
                break;
            case 7:
                shapePositions = thepositions69;
                break;

            case 8:
                shapePositions = thepositions70;
                break;
            case 9:
                shapePositions = thepositions71;
                break;
            case 10:
                shapePositions = thepositions72;
                break;
            case 11:
                shapePositions = thepositions73;
                break;
            case 12:
                shapePositions = thepositions74;
                break;
            case 13:
                shapePositions = thepositions75;
                break;
            case 14:
                shapePositions = thepositions76;
                break;
            case 15:
                shapePositions = thepositions77;
                break;

            case 16:
                shapePositions = thepositions78;
                break;
        }

        return shapePositions;
    }

    private float[] chooseShape6() {

        float[] shapePositions = null;

        // Same pool, stored into chooser6 and avoiding chooser5.
        chooser6 = getChooser(chooser5, 170);

        switch (chooser6) {

            case 0:
                shapePositions = thepositions62;
                break;
            case 1:
                shapePositions = thepositions63;
                break;
            case 2:
                shapePositions = thepositions64;
                break;
            case 3:
                shapePositions = thepositions65;
                break;
            case 4:
                shapePositions = thepositions66;
                break;
            case 5:
                shapePositions = thepositions67;
                break;
            case 6:
                shapePositions = thepositions68;
                break;
            case 7:
                shapePositions = thepositions69;
                break;

            case 8:
                shapePositions = thepositions70;
                break;
            case 9:
                shapePositions = thepositions71;
                break;
            case 10:
                shapePositions = thepositions72;
                break;
            case 11:
                shapePositions = thepositions73;
                break;
            case 12:
                shapePositions = thepositions74;
                break;
            case 13:
                shapePositions = thepositions75;
                break;
            case 14:
                shapePositions = thepositions76;
                break;
            case 15:
                shapePositions = thepositions77;
                break;

            case 16:
                shapePositions = thepositions78;
                break;
        }

        return shapePositions;
    }

    /**
     * Method for morphing positions
     */
    private void morphPositionsT() {

        // Linear blend: with morphLength 100 and morphcount 25, each coordinate is 0.25 of
        // positionsM1 plus 0.75 of positionsM2.
        for (int i = 0; i < morphedPositions.length; i++) {

            // A shape with fewer than vertices*3 floats throws for the missing indices; the catch
            // prints the trace, and that element keeps its value from the last frame.
            try {

                morphedPositions[i] = (morphcount * positionsM1[i] * mlInv) + ((morphLength - morphcount) * positionsM2[i]
                        * mlInv);

            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }

        // Counting down moves the blend toward positionsM2. At the bottom, a new positionsM1 is
        // picked while its weight is near zero, so the swap causes no visible jump.
        if (down) {
            if (morphcount >= 0) {
                morphcount--;

            } else {

                switch (SettingsHandlerMM.visualizer) {

                    case ALIENLIGHTS:
                        positionsM1 = chooseShape();
                        break;
                    case NEBULAS:
                        positionsM1 = chooseShapeHYPNOTIC();
                        break;
                    case SINGULARITY:
                        positionsM1 = chooseShapeAMBIENCE();
                        break;

                }

                down = false;
            }
        } else {
            // Counting up moves toward positionsM1. At morphLength the blend is all positionsM1,
            // so positionsM2 carries no weight and can be replaced unseen before the direction
            // flips.
            if (morphcount < morphLength) {
                morphcount++;

            } else {

                switch (SettingsHandlerMM.visualizer) {

                    case ALIENLIGHTS:
                        positionsM2 = chooseShape();
                        break;
                    case NEBULAS:
                        positionsM2 = chooseShapeHYPNOTIC();
                        break;
                    case SINGULARITY:
                        positionsM2 = chooseShapeAMBIENCE();
                        break;

                }

                down = true;
            }

        }
        // Writes the blend into the native buffer that glVertexAttribPointer reads; the buffer
        // must have room for vertices*3 floats.
        vertexBufferLT.put(morphedPositions);
        // important to set the position
        vertexBufferLT.position(0);

    }

    private void shiftBGalpha() {

        // The counter runs from 1500 down past 0 and back up in steps of 3, about 500 frames each
        // way.
        if (downBg) {
            if (bgalphacount >= 0) {
                bgalphacount = bgalphacount - 3;
            } else {
                downBg = false;
            }
        } else {
            if (bgalphacount < 1500) {
                bgalphacount = bgalphacount + 3;
            } else {
                downBg = true;
            }
        }
        // Shifting by 500 and clamping at 0 gives a fade factor of 0 to 1000 that rests at 0 for
        // roughly a third of each cycle; a count of 800 gives 300.
        bgAdjustAlpha = bgalphacount - 500;

        if (bgAdjustAlpha < 0) {
            bgAdjustAlpha = 0;
        }
    }

    /**
     * Method to create the positions for morphing
     */
    private void createPositions() {

        // Takes the vertex arrays of the creator's shapes. The thepositions numbers do not follow
        // the creator's field names (thepositions1 is sp_5, thepositions14 is sp66), so this table
        // is the only mapping between them.
        thepositions0 = sc.sp0.getVertices();
        thepositions1 = sc.sp_5.getVertices();
        thepositions2 = sc.sp6.getVertices();
        thepositions3 = sc.sp3.getVertices();
        thepositions4 = sc.sp4.getVertices();
        thepositions5 = sc.sp5.getVertices();
        thepositions6 = sc.sp_12.getVertices();
        thepositions7 = sc.sp_16.getVertices();
        thepositions8 = sc.sp_22.getVertices();
        thepositions9 = sc.sp23.getVertices();

        thepositions11 = sc.sp27.getVertices();
        thepositions12 = sc.sp12.getVertices();
        thepositions13 = sc.sp13.getVertices();
        thepositions14 = sc.sp66.getVertices();
        thepositions15 = sc.sp15.getVertices();
        thepositions16 = sc.sp16.getVertices();
        thepositions17 = sc.sp35.getVertices();
        thepositions18 = sc.sp36.getVertices();
        thepositions19 = sc.sp19.getVertices();
        thepositions20 = sc.sp38.getVertices();

        thepositions21 = sc.sp21.getVertices();
        thepositions22 = sc.sp22.getVertices();
        thepositions23 = sc.sp40.getVertices();
        thepositions24 = sc.sp41.getVertices();
        thepositions25 = sc.sp25.getVertices();
        thepositions26 = sc.sp43.getVertices();
        thepositions27 = sc.sp44.getVertices();
        thepositions28 = sc.sp45.getVertices();
        thepositions29 = sc.sp46.getVertices();
        thepositions30 = sc.sp47.getVertices();

        thepositions31 = sc.sp48.getVertices();
        thepositions32 = sc.sp49.getVertices();
        thepositions_32 = sc.sp32.getVertices();
        thepositions33 = sc.sp33.getVertices();
        thepositions34 = sc.sp34.getVertices();
        thepositions35 = sc.ssp35.getVertices();
        thepositions36 = sc.ssp36.getVertices();
        thepositions37 = sc.ssp37.getVertices();
        thepositions38 = sc.ssp38.getVertices();
        thepositions39 = sc.ssp39.getVertices();

        thepositions40 = sc.ssp40.getVertices();
        thepositions41 = sc.ssp41.getVertices();
        thepositions42 = sc.ssp42.getVertices();
        thepositions43 = sc.ssp43.getVertices();
        thepositions44 = sc.ssp44.getVertices();
        thepositions45 = sc.ssp45.getVertices();
        thepositions46 = sc.ssp46.getVertices();
        thepositions47 = sc.ssp47.getVertices();
        thepositions49 = sc.ssp49.getVertices();
        thepositions50 = sc.ssp50.getVertices();
        thepositions51 = sc.ssp51.getVertices();
        thepositions52 = sc.ssp52.getVertices();
        thepositions53 = sc.ssp53.getVertices();
        thepositions55 = sc.ssp55.getVertices();
        thepositions56 = sc.ssp56.getVertices();
        thepositions57 = sc.ssp57.getVertices();
        thepositions59 = sc.ssp59.getVertices();
        thepositions60 = sc.ssp60.getVertices();
        thepositions61 = sc.ssp61.getVertices();
        thepositions62 = sc.ssp62.getVertices();
        thepositions63 = sc.ssp63.getVertices();
        thepositions64 = sc.ssp64.getVertices();
        thepositions65 = sc.ssp65.getVertices();
        thepositions66 = sc.ssp66.getVertices();
        thepositions67 = sc.ssp67.getVertices();
        thepositions68 = sc.ssp68.getVertices();
        thepositions69 = sc.ssp69.getVertices();
        thepositions70 = sc.ssp70.getVertices();
        thepositions71 = sc.ssp71.getVertices();
        thepositions72 = sc.ssp72.getVertices();
        thepositions73 = sc.ssp73.getVertices();
        thepositions74 = sc.ssp74.getVertices();
        thepositions75 = sc.ssp75.getVertices();
        thepositions76 = sc.ssp76.getVertices();
        thepositions77 = sc.ssp77.getVertices();
        thepositions78 = sc.ssp78.getVertices();

        // Three floats per star.
        morphedPositions = new float[vertices * 3];

        // The morph output buffer is sized from thepositions9 and starts out with its points;
        // morphPositionsT later writes vertices*3 floats into it, so thepositions9 must be at
        // least that long.
        ByteBuffer vbb1 = ByteBuffer.allocateDirect(thepositions9.length * 4);
        vbb1.order(ByteOrder.nativeOrder());
        vertexBufferLT = vbb1.asFloatBuffer();
        vertexBufferLT.put(thepositions9);
        vertexBufferLT.position(0);

        // positions 1 and 3
        switch (SettingsHandlerMM.visualizer) {


            // Starting pair of targets from the visualizer's pool; ALIENLIGHTS starts from random
            // picks, not from the shape setting.
            case ALIENLIGHTS:
                positionsM1 = chooseShape1T();
                positionsM2 = chooseShape2T();
                break;

            case NEBULAS:
                positionsM1 = chooseShape3();
                positionsM2 = chooseShape4();
                break;

            case SINGULARITY:
                positionsM1 = chooseShape5();
                positionsM2 = chooseShape6();
                break;

        }
    }

    private FloatBuffer createSphereBackground2(float radius) {

        // smoothness
        int slices = 20;

        // Builds a sphere from vertices2 points and 20 slices at the given radius; the same counts
        // go to createIndices below, which builds the triangle list from them.
        SphereSmooth sphere = new SphereSmooth(vertices2, slices, radius, 6.0f);
        // vertices, slices
        sphere.create();

        float vertices[] = sphere.getVertices();
        float textureCoordinates[] = sphere.getTexels();

        // Four bytes per float and two per short; all buffers are direct and native-ordered
        // because GL reads them from native memory.
        ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer vertexBufferB = bb.asFloatBuffer();
        vertexBufferB.put(vertices);
        vertexBufferB.position(0);

        // the texture coordinates

        ByteBuffer bb2 = ByteBuffer.allocateDirect(textureCoordinates.length * 4);
        bb2.order(ByteOrder.nativeOrder());
        // Kept in a field rather than returned: each call replaces textureBufferB, indicesb and
        // indiceBufferB, which clouds() uses for every sphere.
        textureBufferB = bb2.asFloatBuffer();
        textureBufferB.put(textureCoordinates);
        textureBufferB.position(0);

        indicesb = TheLibrary.createIndices(vertices2, slices);

        ByteBuffer indices = ByteBuffer.allocateDirect(2 * indicesb.length);
        indices.order(ByteOrder.nativeOrder());
        indiceBufferB = indices.asShortBuffer();
        indiceBufferB.put(indicesb);
        indiceBufferB.position(0);

        return vertexBufferB;
    }

    private float aspectRatio() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {

            Display display = windowManager.getDefaultDisplay();

            Point size = new Point();
            display.getSize(size);

            // Returns the short side over the long side and records which side is longer: 1920 x
            // 1080 gives 0.5625 with landscape true, and 1080 x 1920 gives 0.5625 with landscape
            // false. A square screen counts as portrait and gives 1.
            float aspectRatiox = (float) size.x / size.y;
            // now, height as the numerator and width as the denominator:
            float aspectRatioy = (float) size.y / size.x;
            if (aspectRatiox > 1) {
                landscape_X_Bigger = true;
                aspectRatiox = aspectRatioy;
            } else {
                landscape_X_Bigger = false;
            }
            display.getSize(size);
            return aspectRatiox;
        } else {
            // Without a window manager it returns 0 and leaves landscape_X_Bigger unchanged.
            return 0;
        }
    }

    /**
     * Method for drawing particles
     */
    private void drawParticles() {

        // Draw only one core
        GLES20.glUniform1f(mPointSizeHandler, coresize * 0.080f);

        // Core pass: without audio the stars pulse through calculatePulsatingColors; with audio
        // each group takes a band color from colorVisualizer. Star types of 1000 and up bind a
        // texture per group, and lower values bind one texture for the whole pass.
        if (!visualizeMusicPlayersOrRadio && !visualizeMusicMic) {

            if (starType_real >= 1000) {
                drawPulsatingColors(alphaCore, true);
            } else {

                // starType_real indexes the 30 texture names here, so it must be below 30.
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[starType_real]);
                drawPulsatingColors(alphaCore, false);
            }

        } else {
            if (starType_real >= 1000) {
                paintStarCluster(alphaCore, musiccolor_real, true);

            } else {
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[starType_real]);
                paintStarCluster(alphaCore, musiccolor_real, false);
            }

        }

        // Draw the halo for the particles
        GLES20.glUniform1f(mPointSizeHandler, halosize1 * 0.150f);

        // Halo pass over the same stars, with the larger size halosize1 * 0.15, texture 15 and
        // alphaHalo; per-group texture switching is always off here.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[15]);

        if (!visualizeMusicPlayersOrRadio && !visualizeMusicMic) {
            drawPulsatingColors(alphaHalo, false);

        } else {
            paintStarCluster(alphaHalo, musiccolor_real, false);

        }

    }

    private void clouds() {

        // Sphere opacities. For backgrounds 9 and 13, bgtrance_real 5 with bgAdjustAlpha 1000
        // gives 5 * 0.15 * 0.001 * 1000 = 0.75, fading to 0 as the pulse drops. Otherwise, 5 gives
        // 0.7 for the first two and 0.8 for the third.
        float skyboxAlpha = 0.0f;
        float skyboxAlpha2 = 0.0f;
        float skyboxAlpha3 = 0.0f;

        if (background_real == 13 || background_real == 9) {
            skyboxAlpha = bgtrance_real * 0.15f * 0.001f * bgAdjustAlpha;
            skyboxAlpha2 = bgtrance_real * 0.15f * 0.001f * bgAdjustAlpha;
            skyboxAlpha3 = bgtrance_real * 0.15f * 0.001f * bgAdjustAlpha;
        } else {
            skyboxAlpha3 = bgtrance_real * 0.16f;
            skyboxAlpha = bgtrance_real * 0.14f;
            skyboxAlpha2 = bgtrance_real * 0.14f;
        }

        GLES20.glUseProgram(mProgramTextures);

        GLES20.glUniform1i(tSamplerLoc, 0);

        // The colors to the skybox
        GLES20.glEnableVertexAttribArray(tColorHandler);
        // Per-vertex sphere colors, four floats (16 bytes) each, from the colorBuffer filled
        // earlier in drawGL; texture coordinates follow at two floats (8 bytes) each.
        GLES20.glVertexAttribPointer(tColorHandler, 4, GLES20.GL_FLOAT, false, 16, colorBuffer);

        // Attach the texture to the skybox
        GLES20.glEnableVertexAttribArray(tTextureCoordinateHandler);
        GLES20.glVertexAttribPointer(tTextureCoordinateHandler, 2, GLES20.GL_FLOAT, false, 8, textureBufferB);

        // Background 8: the 9860 shell at a fixed 103 degree tilt about the (1, 0, 1) axis, plus
        // the 9850 shell spinning by mangle2, both with texture 21.
        if (background_real == 8) {

            GLES20.glUniform1f(tAlphaHandler, skyboxAlpha3);

            // Each sphere starts from a fresh model matrix. Because Matrix calls post-multiply,
            // the sphere is rotated about its own centre and then moved to zplace, where the stars
            // are.
            Matrix.setIdentityM(mModelMatrix, 0);

            if (GLActivity.enableGyroscope) {
                handleGyroscopeRotation(screenOrientation);
            }

            Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, zplace);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[21]);

            GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferB2);

            Matrix.rotateM(mModelMatrix, 0, 103.0f, 1.0f, 0.0f, 1.0f);
            // Uses the narrower background projection that drawGL set after drawing the stars.
            Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
            Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
            GLES20.glUniformMatrix4fv(tMVPMatrixHandle, 1, false, mMVPMatrix, 0);
            // draws the sphere
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

            GLES20.glUniform1f(tAlphaHandler, skyboxAlpha2);

            Matrix.setIdentityM(mModelMatrix, 0);

            if (GLActivity.enableGyroscope) {
                handleGyroscopeRotation(screenOrientation);
            }

            Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, zplace);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[21]);

            GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferB);

            Matrix.rotateM(mModelMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
            Matrix.rotateM(mModelMatrix, 0, mangle2, 0.0f, 0.0f, 1.0f);
            Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
            Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
            GLES20.glUniformMatrix4fv(tMVPMatrixHandle, 1, false, mMVPMatrix, 0);
            // draws the sphere
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);
        }

        // Backgrounds 0, 2, 4 and 6: one still sphere with texture 19, tilted 90 degrees about x.
        // Background 6 also matches the next block, so it shows three spheres.
        if ((background_real == 0) || (background_real == 2) || (background_real == 4) || (background_real == 6)) {

            GLES20.glUniform1f(tAlphaHandler, skyboxAlpha);

            Matrix.setIdentityM(mModelMatrix, 0);

            if (GLActivity.enableGyroscope) {
                handleGyroscopeRotation(screenOrientation);
            }

            Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, zplace);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[19]);

            GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferB);

            Matrix.rotateM(mModelMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
            Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
            Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
            GLES20.glUniformMatrix4fv(tMVPMatrixHandle, 1, false, mMVPMatrix, 0);
            // draws the sphere
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

        }

        // Backgrounds 3, 5 and 6: two texture-20 spheres on the same shell, one turning by angle
        // and one by mangle2, so the layers slide over each other.
        if (background_real == 3 || background_real == 5 || background_real == 6) {

            GLES20.glUniform1f(tAlphaHandler, skyboxAlpha2);

            Matrix.setIdentityM(mModelMatrix, 0);

            if (GLActivity.enableGyroscope) {
                handleGyroscopeRotation(screenOrientation);
            }

            Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, zplace);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[20]);

            GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferB);

            Matrix.rotateM(mModelMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
            Matrix.rotateM(mModelMatrix, 0, angle, 0.0f, 0.0f, 1.0f);
            Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
            Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
            GLES20.glUniformMatrix4fv(tMVPMatrixHandle, 1, false, mMVPMatrix, 0);
            // draws the sphere
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

            GLES20.glUniform1f(tAlphaHandler, skyboxAlpha2);

            Matrix.setIdentityM(mModelMatrix, 0);

            if (GLActivity.enableGyroscope) {
                handleGyroscopeRotation(screenOrientation);
            }

            Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, zplace);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[20]);

            GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferB);

            Matrix.rotateM(mModelMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
            Matrix.rotateM(mModelMatrix, 0, mangle2, 0.0f, 0.0f, 1.0f);
            Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
            Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
            GLES20.glUniformMatrix4fv(tMVPMatrixHandle, 1, false, mMVPMatrix, 0);
            // draws the sphere
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);
        }

        // Background 9: texture 22 on the 9860 shell turning by mangle3, then texture 21 on the
        // 9850 shell turning by mangle2, both faded by the pulse.
        if (background_real == 9) {

            GLES20.glUniform1f(tAlphaHandler, skyboxAlpha3);

            Matrix.setIdentityM(mModelMatrix, 0);

            if (GLActivity.enableGyroscope) {
                handleGyroscopeRotation(screenOrientation);
            }

            Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, zplace);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[22]);

            GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferB2);

            Matrix.rotateM(mModelMatrix, 0, 103.0f, 1.0f, 0.0f, 1.0f);
            Matrix.rotateM(mModelMatrix, 0, mangle3, 0.0f, 0.0f, 1.0f);
            Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
            Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
            GLES20.glUniformMatrix4fv(tMVPMatrixHandle, 1, false, mMVPMatrix, 0);
            // draws the sphere
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

            // cloud(s)
            GLES20.glUniform1f(tAlphaHandler, skyboxAlpha2);

            Matrix.setIdentityM(mModelMatrix, 0);

            if (GLActivity.enableGyroscope) {
                handleGyroscopeRotation(screenOrientation);
            }

            Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, zplace);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[21]);

            GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferB);

            Matrix.rotateM(mModelMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
            Matrix.rotateM(mModelMatrix, 0, mangle2, 0.0f, 0.0f, 1.0f);
            Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
            Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
            GLES20.glUniformMatrix4fv(tMVPMatrixHandle, 1, false, mMVPMatrix, 0);
            // draws the sphere
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

        }

        // Background 13: one texture-26 sphere turning by mangle2, faded by the pulse.
        if (background_real == 13) {

            GLES20.glUniform1f(tAlphaHandler, skyboxAlpha2);

            Matrix.setIdentityM(mModelMatrix, 0);

            if (GLActivity.enableGyroscope) {
                handleGyroscopeRotation(screenOrientation);
            }

            Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, zplace);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[26]);

            GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferB);

            Matrix.rotateM(mModelMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
            Matrix.rotateM(mModelMatrix, 0, mangle2, 0.0f, 0.0f, 1.0f);
            Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
            Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
            GLES20.glUniformMatrix4fv(tMVPMatrixHandle, 1, false, mMVPMatrix, 0);
            // draws the sphere
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);
        }

        // Background 12: texture 27 at a fixed 45 degree turn, drawn with the 40 degree projection
        // chosen in drawGL.
        if (background_real == 12) {

            GLES20.glUniform1f(tAlphaHandler, skyboxAlpha);

            Matrix.setIdentityM(mModelMatrix, 0);

            if (GLActivity.enableGyroscope) {
                handleGyroscopeRotation(screenOrientation);
            }

            Matrix.translateM(mModelMatrix, 0, 0.0f, 0.0f, zplace);

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[27]);

            GLES20.glVertexAttribPointer(tPositionHandlerReal, 3, GLES20.GL_FLOAT, false, 12, vertexBufferB);

            Matrix.rotateM(mModelMatrix, 0, 90.0f, 1.0f, 0.0f, 0.0f);
            Matrix.rotateM(mModelMatrix, 0, 45.0f, 0.0f, 0.0f, 1.0f);
            Matrix.multiplyMM(mMVPMatrix, 0, mViewMatrix, 0, mModelMatrix, 0);
            Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mMVPMatrix, 0);
            GLES20.glUniformMatrix4fv(tMVPMatrixHandle, 1, false, mMVPMatrix, 0);
            // draws the sphere
            GLES20.glDrawElements(GLES20.GL_TRIANGLES, indicesb.length, GLES20.GL_UNSIGNED_SHORT, indiceBufferB);

        }
        // Sphere positions use attribute 0, which is bound to a_Position in both programs and
        // enabled by drawGL, and drawGL disables it after this returns; only the color and texture
        // arrays enabled here are turned off here.
        GLES20.glDisableVertexAttribArray(tColorHandler);
        GLES20.glDisableVertexAttribArray(tTextureCoordinateHandler);
    }

    private void calculatePulsatingColors(int pos, float acoreAlpha) {

        // Each scheme turns the frame counters plus the star index into a color, so neighbouring
        // groups are offset and the pattern scrolls over time. The usual term (counter + pos) %
        // 130 * 0.008333 runs from 0 to about 1.075; a counter of 200 and pos 10 give 80 *
        // 0.008333 = 0.667.
        switch (shift_real) {

            case 1:
                // Scheme 1: a new random color for every group on every frame.
                float r3 = rand.nextFloat() * 1.0f;
                float g3 = rand.nextFloat() * 1.0f;
                float b3 = rand.nextFloat() * 1.0f;
                GLES20.glUniform4f(mColorHandler, r3, g3, b3, acoreAlpha);
                break;

            case 2:
                // Scheme 2: green and blue use modulo 13, so they stay at or below 0.1 and red
                // dominates.
                float r2 = ((rwCounter1 + pos) % 130) * 0.008333f * 1.0f;
                float g2 = ((rwCounter2 + pos) % 13) * 0.008333f * 1.0f;
                float b2 = ((pos + rwCounter3) % 13) * 0.008333f * 1.0f;
                GLES20.glUniform4f(mColorHandler, r2, g2, b2, acoreAlpha);
                break;

            case 3:
                float rM2 = ((rwCounter1 + pos) % 130) * 0.008333f * 1.0f;
                float gM2 = ((rwCounter3 + pos) % 130) * 0.008333f * 1.0f;
                float bM2 = ((pos + rwCounter2) % 130) * 0.008333f * 1.0f;
                GLES20.glUniform4f(mColorHandler, rM2, gM2, bM2, acoreAlpha);
                break;

            case 5:
                float rMY = ((rwCounter1 + pos) % 130) * 0.008333f * 1.0f;
                // Scheme 5: green is fixed at one half.
                float gMY = 0.5f;
                float bMY = ((pos + rwCounter2) % 130) * 0.008333f * 1.0f;
                GLES20.glUniform4f(mColorHandler, rMY, gMY, bMY, acoreAlpha);
                break;

            case 6:
                float rM = ((pos + rwCounter2) % 130) * 0.008333f * 1.0f;
                float gM = ((pos + rwCounter2) % 130) * 0.008333f * 1.0f;
                float bM = ((pos + rwCounter1) % 130) * 0.008333f * 1.0f;
                GLES20.glUniform4f(mColorHandler, rM, gM, bM, acoreAlpha);
                break;

            case 7:
                // Scheme 7: all three channels are equal, giving a gray ramp.
                float r = ((pos + rwCounter1) % 130) * 0.008333f * 1.0f;
                float g = ((pos + rwCounter1) % 130) * 0.008333f * 1.0f;
                float b = ((pos + rwCounter1) % 130) * 0.008333f * 1.0f;
                GLES20.glUniform4f(mColorHandler, r, g, b, acoreAlpha);
                break;

            case 11:
                float rM5 = ((rwCounter1 + pos) % 130) * 0.008333f * 1.0f;
                float gM5 = ((pos + rwCounter2) % 130) * 0.004333f * 1.0f;
                // Scheme 11: blue stays between 0.6 and about 1.03, and green runs at about half
                // the usual rate (up to about 0.56), keeping the color bluish.
                float bM5 = ((pos + rwCounter2) % 130) * 0.4f * 0.008333f * 1.0f + 0.6f;
                GLES20.glUniform4f(mColorHandler, rM5, gM5, bM5, acoreAlpha);
                break;

            case 9:
                float rM4 = ((pos + rwCounter2) % 130) * 0.008333f * 1.0f;
                float gM4 = ((pos + rwCounter1) % 130) * 0.008333f * 1.0f;
                float bM4 = ((pos + rwCounter3) % 130) * 0.008333f * 1.0f;
                GLES20.glUniform4f(mColorHandler, rM4, gM4, bM4, acoreAlpha);
                break;

            case 8:
                float rM3 = ((rwCounter3 + pos) % 130) * 0.008333f * 1.0f;
                float gM3 = ((rwCounter2 + pos) % 130) * 0.008333f * 1.0f;
                float bM3 = ((pos + rwCounter1) % 130) * 0.008333f * 1.0f;
                GLES20.glUniform4f(mColorHandler, rM3, gM3, bM3, acoreAlpha);
                break;
        }
    }

    private void paintStarCluster(float acoreAlpha, int musiccolor, boolean changeStarTypes) {

        int k = 0;
        // index for the colors
        int i = 0;
        // index for the star types
        int starTypeIndex = 0;
        int mdiv = 0;

        // Stars are drawn in groups of vertices / 1000, about 1000 draw calls in all; 5000 stars
        // make groups of 5.
        mdiv = vertices / 1000;

        for (k = 0; k < vertices; k += mdiv) {

            // Star-type switching keeps its own index; both it and the color index wrap at
            // equalizerSteps.
            if (changeStarTypes) {

                switch (starType_real) {

                    case 1001:
                        starCombinations(starTypeIndex);
                        break;

                    case 1002:
                        auras(starTypeIndex);
                        break;

                    case 1003:
                        differentItems(starTypeIndex);
                        break;

                    case 1004:
                        starCombinations2(starTypeIndex);
                        break;
                }

                starTypeIndex++;
                starTypeIndex %= equalizerSteps;

            }

            // Each palette method is given band i, and its result is read from
            // colorVisualizer.red, green and blue right after; -1 uses changingMusicColors with 66
            // instead.
            if (musiccolor != -1) {
                switch (musiccolor) {

                    case 61:
                        colorVisualizer.redToBlue(i);
                        break;
                    case 120:
                        colorVisualizer.alienRasta(i);
                        break;
                    case 63:
                        colorVisualizer.greenToRed(i);
                        break;
                    case 64:
                        colorVisualizer.lots2(i);
                        break;
                    case 55:
                        colorVisualizer.yellowToBlue(i);
                        break;
                    case 56:
                        colorVisualizer.greenToPurple(i);
                        break;
                    case 57:
                        colorVisualizer.lots(i);
                        break;
                    case 58:
                        colorVisualizer.yellowToRed(i);
                        break;

                    case 93:
                        colorVisualizer.slowlyBlueYellowAndGreen(i);
                        break;
                    case 94:
                        colorVisualizer.slowlyGreenAndRed(i);
                        break;
                    case 95:
                        colorVisualizer.slowlyLightGreenAndRed(i);
                        break;
                    case 96:
                        colorVisualizer.bestOf(i);
                        break;
                    case 97:
                        colorVisualizer.purpleAndGreen(i);
                        break;
                    case 98:
                        colorVisualizer.orangeBlueAndCyan(i);
                        break;
                    case 99:
                        colorVisualizer.slowlyRandoms(i);
                        break;

                    case 102:
                        colorVisualizer.complementaryConstrasts(i);
                        break;
                    case 103:
                        colorVisualizer.niceAndSmooth(i);
                        break;
                    case 104:
                        colorVisualizer.mystikal(i);
                        break;
                    case 105:
                        colorVisualizer.complementaryConstrastsG(i);
                        break;
                    case 106:
                        colorVisualizer.complementaryConstrastsGreenB(i);
                        break;
                    case 107:
                        colorVisualizer.ambient_complementaryConstrastsGreenR(i);
                        break;
                    case 108:
                        colorVisualizer.cc(i);
                        break;

                    case 113:
                        colorVisualizer.lots3(i);
                        break;
                    case 114:
                        colorVisualizer.lots4(i);
                        break;
                    case 115:
                        colorVisualizer.alienAmbience(i);
                        break;
                    case 116:
                        colorVisualizer.alienRainbow(i);
                        break;
                    case 117:
                        colorVisualizer.streamingCandy(i);
                        break;

                }
            } else {
                colorVisualizer.changingMusicColors(i, 66);
            }
            // Alpha is the core or halo alpha passed in; the whole group shares this color.
            GLES20.glUniform4f(mColorHandler, colorVisualizer.red, colorVisualizer.green, colorVisualizer.blue,
                    acoreAlpha);
            // Draw this group of stars
            GLES20.glDrawArrays(GLES20.GL_POINTS, k, Math.min(mdiv, vertices - k));
            // The color band advances once per group and wraps at equalizerSteps, so with 1000
            // groups and 25 bands each band color appears 40 times across the cloud.
            i++;
            i %= equalizerSteps;
        }
    }

    public void differentItems(int i) {

        // Maps the band's colorCore value to a texture in pairs: 0 and 1 to slot 4, 2 and 3 to
        // slot 6, 4 and 5 to slot 24. Any other value binds nothing and leaves the previous
        // texture bound.
        switch (colorCore[i]) {

            case 0:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[4]);
                break;
            case 1:

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[4]);
                break;
            case 2:

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[6]);
                break;
            case 3:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[6]);
                break;
            case 4:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[24]);
                break;
            case 5:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[24]);
                break;
        }
    }

    public void starCombinations(int i) {

        // Binds one of six star textures (slots 0 to 3, 16 and 25) by the band's colorCore value;
        // i must be below colorCore.length, which the callers ensure by wrapping at
        // equalizerSteps.
        switch (colorCore[i]) {

            case 0:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[0]);
                break;
            case 1:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[1]);
                break;
            case 2:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[2]);
                break;
            case 3:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[3]);
                break;
            case 4:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[16]);
                break;
            case 5:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[25]);
                break;
        }
    }

    public void starCombinations2(int i) {

        // Like starCombinations, but values 4 and 5 reuse slots 0 and 3, so only four textures
        // appear.
        switch (colorCore[i]) {

            case 0:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[0]);
                break;
            case 1:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[1]);
                break;
            case 2:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[2]);
                break;
            case 3:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[3]);
                break;
            case 4:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[0]);
                break;
            case 5:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[3]);
                break;
        }
    }

    public void auras(int i) {

        // Values 0 and 1 bind slot 23, and 2 to 5 bind slot 14.
        switch (colorCore[i]) {

            case 0:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[23]);
                break;
            case 1:

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[23]);
                break;
            case 2:

                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[14]);
                break;
            case 3:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[14]);
                break;
            case 4:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[14]);
                break;
            case 5:
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextureDataHandler[14]);
                break;
        }
    }

}
