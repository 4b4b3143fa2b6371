/*
 * Turns shader source text into a linked GLES 2.0 program: readRawTextFile loads the text from a
 * raw resource, loadShader compiles one stage, and createProgram compiles both stages, then
 * attaches and links them. Compile and link failures come back as a 0 handle, while a GL error
 * raised during an attach throws from checkGlError. The GL calls need a current GLES context on
 * the calling thread.
 */
package com.bribevex.idc.opengles;

import android.content.Context;
import android.opengl.GLES20;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import static android.opengl.GLES20.*;

/** OpenGL帮助类 */
public class GlShaderUtils {

  /**
   * Appends a newline after every line read, so the text always ends in one; returns null if
   * reading fails.
   */
  static public String readRawTextFile(Context context, int rawId) {
    InputStream is = context.getResources().openRawResource(rawId);
    try {
      BufferedReader reader = new BufferedReader(
          new InputStreamReader(is));
      StringBuilder sb = new StringBuilder();
      String line;
      while ((line = reader.readLine()) != null) {
        sb.append(line).append("\n");
      }
      reader.close();

      return sb.toString();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Returns 0 if creation or compilation fails, deleting a shader that failed to compile.
   */
  static public int loadShader(int shaderType, String source) {
    int shader = glCreateShader(shaderType);
    if (shader != 0) {
      glShaderSource(shader, source);
      glCompileShader(shader);
      int[] compiled = new int[1];
      glGetShaderiv(shader, GL_COMPILE_STATUS, compiled, 0);
      if (compiled[0] == 0) {
        glDeleteShader(shader);
        shader = 0;
      }
    }
    return shader;
  }

  static public int createProgram(String vertexSource, String fragmentSource) {

    int vertexShader = loadShader(GL_VERTEX_SHADER, vertexSource);
    if (vertexShader == 0) {
      return 0;
    }

    int pixelShader = loadShader(GL_FRAGMENT_SHADER,
        fragmentSource);
    // The vertex shader already compiled, so it is deleted before returning 0.
    if (pixelShader == 0) {
      glDeleteShader(vertexShader);
      return 0;
    }

    int program = glCreateProgram();
    if (program != 0) {
      glAttachShader(program, vertexShader);
      GlShaderUtils.checkGlError("glAttachShader");
      glAttachShader(program, pixelShader);
      GlShaderUtils.checkGlError("glAttachShader");
           glLinkProgram(program);
           int[] linkStatus = new int[1];
           glGetProgramiv(program, GL_LINK_STATUS, linkStatus, 0);
           if (linkStatus[0] != GL_TRUE) {
               glDeleteProgram(program);
               program = 0;
           }
       }
       return program;
  }

  static public void checkGlError(String op) {
    int error = GLES20.glGetError();
    if (error != GLES20.GL_NO_ERROR) {
      throw new RuntimeException(op + ": glError " + error);
    }
  }
}
