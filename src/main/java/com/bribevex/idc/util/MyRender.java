/*
 * Takes camera frames on one thread and draws them on the GL thread. writeSample copies the Y, U
 * and V planes into direct buffers under the instance lock and flags a new frame. onDrawFrame
 * uploads the planes as three textures only when flagged, then draws a full-screen quad.
 * onSurfaceCreated must run first, because it builds the program and the texture names that
 * onDrawFrame binds.
 */
package com.bribevex.idc.util;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.bribevex.idc.opengles.GlShaderUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the camera's YUV420 planar frames (Y, then U, then V) on a GLSurfaceView: three luminance
 * textures, turned into RGB by the fragment shader.
 */
public class MyRender implements GLSurfaceView.Renderer {
    private static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTexCoord = aTexCoord;\n"
            + "}\n";
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D tY;\n"
            + "uniform sampler2D tU;\n"
            + "uniform sampler2D tV;\n"
            + "void main() {\n"
            + "  float y = texture2D(tY, vTexCoord).r;\n"
            + "  float u = texture2D(tU, vTexCoord).r - 0.5;\n"
            + "  float v = texture2D(tV, vTexCoord).r - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);\n"
            + "}\n";
    /**
     * Triangle-strip order in clip space is bottom-left, bottom-right, top-left, top-right,
     * covering the whole viewport.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * The t coordinate is flipped against y, so the first image row (t = 0) lands at the top of
     * the screen.
     */
    private static final float[] TEX_COORDS = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    private final GLSurfaceView view;
    private final FloatBuffer vertexBuffer = floatBuffer(VERTICES);
    private final FloatBuffer texBuffer = floatBuffer(TEX_COORDS);
    private final int[] textures = new int[3];
    private int program;
    /**
     * Shared by the caller of writeSample and the GL thread, and touched only while holding this
     * object's lock.
     */
    private ByteBuffer y, u, v;
    private int width, height;
    private boolean newFrame = false;

    public MyRender(GLSurfaceView view) {
        this.view = view;
        // Must come before the view's setRenderer call, which is where the ES 2.0 context is
        // chosen.
        view.setEGLContextClientVersion(2);
    }

    /** Keeps a copy of one frame and asks for a redraw. */
    public void writeSample(byte[] yuv, int width, int height) {
        int ySize = width * height;
        int uvSize = ySize / 4;
        // Needs width*height*3/2 bytes: 640x480 gives ySize 307200 and uvSize 76800, so at least
        // 460800 bytes. A shorter frame is dropped with no redraw.
        if (yuv == null || yuv.length < ySize + 2 * uvSize) return;
        synchronized (this) {
            // Buffers are reallocated only on the first frame or a size change, and later frames
            // reuse them.
            if (this.width != width || this.height != height || y == null) {
                this.width = width;
                this.height = height;
                y = ByteBuffer.allocateDirect(ySize);
                u = ByteBuffer.allocateDirect(uvSize);
                v = ByteBuffer.allocateDirect(uvSize);
            }
            y.clear();
            // Rewinding to 0 after each put lets glTexImage2D read the plane from its start.
            y.put(yuv, 0, ySize).position(0);
            u.clear();
            u.put(yuv, ySize, uvSize).position(0);
            v.clear();
            v.put(yuv, ySize + uvSize, uvSize).position(0);
            newFrame = true;
        }
        view.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        program = GlShaderUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        GLES20.glGenTextures(3, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Clamp-to-edge with no mipmaps lets ES 2.0 sample textures whose sides are not powers
            // of two, such as camera frame sizes.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Until the program exists only the clear runs, and nothing is drawn before the first
        // frame arrives.
        if (program == 0) return;
        synchronized (this) {
            if (y == null) return;
            // Re-uploads only after writeSample stored a newer frame; otherwise the last uploaded
            // textures are drawn again.
            if (newFrame) {
                upload(0, y, width, height);
                // Chroma planes have half the luma width and height, using integer division (641
                // wide gives 320).
                upload(1, u, width / 2, height / 2);
                upload(2, v, width / 2, height / 2);
                newFrame = false;
            }
        }
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        String[] samplers = {"tY", "tU", "tV"};
        for (int i = 0; i < 3; i++) {
            // Binds plane i to texture unit i and points its sampler there, so tY, tU and tV read
            // units 0, 1 and 2.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, samplers[i]), i);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    private void upload(int index, ByteBuffer plane, int w, int h) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[index]);
        // An alignment of 1 reads rows as tightly packed bytes, so a row width that is not a
        // multiple of 4, such as 90, is not skewed.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, w, h, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // Direct, native-order memory, 4 bytes per float, so GL can read the values as they lie.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
