/*
 * Picks an EGL config for a GLSurfaceView. It fetches every config with at least 4 bits for each
 * of red, green and blue, then walks them, considering only those that meet the depth and stencil
 * minimums. It prefers the first one that matches the requested RGBA sizes exactly and has
 * multisampling or NV coverage sampling with at least minSamples samples. Otherwise it falls back
 * to the first exact colour match, then to the first RGB565 config.
 */
package com.quarivik.supercleaner.ui;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
	public int redSize;
	public int greenSize;
	public int blueSize;
	public int alphaSize;
	public int minDepth;
	public int minStencil;
	public int minSamples;
	public final int[] configSpec = new int[]{EGL10.EGL_RED_SIZE, 4, EGL10.EGL_GREEN_SIZE, 4, EGL10.EGL_BLUE_SIZE, 4, EGL10.EGL_NONE};
	/**
	 * Single scratch slot reused by every eglGetConfigAttrib call; each value is read right after
	 * its query.
	 */
	public int[] attribValue = new int[1];
	
	public ConfigChooser(int redSize, int greenSize, int blueSize,
                       int alphaSize, int minimumDepth, int minimumStencil, int minimumSamples) {
		this.redSize = redSize;
		this.greenSize = greenSize;
		this.blueSize = blueSize;
		this.alphaSize = alphaSize;
		minDepth = minimumDepth;
		minStencil = minimumStencil;
		minSamples = minimumSamples;
	}
	
	@Override
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
		int[] egl_count = new int[1];
		// The first call passes no array and only fills egl_count with the number of matches; the
		// second call fetches that many configs.
		egl.eglChooseConfig(display, configSpec, null, 0, egl_count);
		int numConfigs = egl_count[0];
		// Zero matches throw here, whereas finding matches that don't fit the request returns null
		// at the end.
		if (numConfigs <= 0)
			throw new IllegalArgumentException("No configs match configSpec");
		EGLConfig[] configs = new EGLConfig[numConfigs];
		egl.eglChooseConfig(display, configSpec, configs, numConfigs, egl_count);
		EGLConfig best = null;
		EGLConfig bestExact = null;
		EGLConfig bestRGB565 = null;
		for (int i = 0; i < numConfigs; i++) {
			EGLConfig config = configs[i];

      // An attribute whose query fails stays 0, so that config passes the depth check only when
      // minDepth is 0 or less.
      int d = 0;
      int s = 0;
      if(egl.eglGetConfigAttrib(display, config, EGL10.EGL_DEPTH_SIZE, attribValue)) {
        d = attribValue[0];
      }
      if(egl.eglGetConfigAttrib(display, config, EGL10.EGL_STENCIL_SIZE, attribValue)) {
        s = attribValue[0];
      }
			
			if (d >= minDepth && s >= minStencil) {
				
				int r = 0;
        int g = 0;
        int b = 0;
        int a = 0;
        if(egl.eglGetConfigAttrib(display, config, EGL10.EGL_RED_SIZE, attribValue)) {
          r = attribValue[0];
        }
        if(egl.eglGetConfigAttrib(display, config, EGL10.EGL_GREEN_SIZE, attribValue)) {
          g = attribValue[0];
        }
        if(egl.eglGetConfigAttrib(display, config, EGL10.EGL_BLUE_SIZE, attribValue)) {
          b = attribValue[0];
        }
        if(egl.eglGetConfigAttrib(display, config, EGL10.EGL_ALPHA_SIZE, attribValue)) {
          a = attribValue[0];
        }
				// 记录第一个RGB565配置，作为最后的备选
				if (bestRGB565 == null && r == 5 && g == 6 && b == 5 && a == 0) {
				  bestRGB565 = config;
        }

				// 颜色完全匹配；不需要多重采样时直接结束
				if (bestExact == null && r == redSize && g == greenSize && b == blueSize && a == alphaSize) {
					bestExact = config;
          // With no multisampling required, the search stops at the first exact colour match and
          // best is still null, so the fallback returns this config; e.g. a request for 8,8,8,8
          // with minSamples 0 gets the first 8888 config that meets the depth and stencil
          // minimums.
          if(minSamples == 0) {
            break;
          }
        }

        // 颜色完全匹配且支持多重采样
        int sampleBuffers = 0;
        int samples = 0;
        if(egl.eglGetConfigAttrib(display, config, EGL10.EGL_SAMPLE_BUFFERS, attribValue)) {
          sampleBuffers = attribValue[0];
        }
        if(egl.eglGetConfigAttrib(display, config, EGL10.EGL_SAMPLES, attribValue)) {
          samples = attribValue[0];
        }
        // With minSamples 2, an exact-colour config reporting one sample buffer and 4 samples is
        // taken, and the first such config found wins.
        if (best == null && sampleBuffers == 1 && samples >= minSamples && r == redSize && g == greenSize && b == blueSize && a == alphaSize) {
          best = config;
          // Once best is set, no later config can replace it; the loop goes on, but it can then
          // change only bestExact and bestRGB565, which are no longer used.
          continue;
        }

        // 颜色完全匹配且支持NV覆盖采样
        sampleBuffers = 0;
        samples = 0;
        // The counters were reset to 0 just above, so a failed NV query counts as no coverage
        // instead of reusing the multisample values.
        if(egl.eglGetConfigAttrib(display, config, 12512 /* EGL_COVERAGE_BUFFERS_NV */, attribValue)) {
          sampleBuffers = attribValue[0];
        }
        if(egl.eglGetConfigAttrib(display, config, 12513 /* EGL_COVERAGE_SAMPLES_NV */, attribValue)) {
          samples = attribValue[0];
        }
        if (best == null && sampleBuffers == 1 && samples >= minSamples && r == redSize && g == greenSize && b == blueSize && a == alphaSize) {
          best = config;
          continue;
        }
			}
		}
		// Fallback order is the first exact colour match, then the first RGB565 config; null is
		// returned when neither exists, e.g. a request for 8,8,8,8 on a display offering only
		// 8,8,8,0 configs.
		if (best == null) {
			if (bestExact != null) {
        best = bestExact;
      } else {
        best = bestRGB565;
      }
		}
		return best;
	} 
}
