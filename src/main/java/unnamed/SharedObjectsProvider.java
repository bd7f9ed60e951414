/*
 * Keeps one lazily made EGL context as state shared by createEglContext and release, so every part
 * of a graph that asks for a context draws on the same one. The first request creates it and later
 * requests reuse it. release destroys only that cached context. delegate must be assigned before
 * any call except release.
 */
package unnamed;

import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import androidx.media3.common.GlObjectsProvider;
import androidx.media3.common.GlTextureInfo;
import androidx.media3.common.util.GlUtil;

/**
 * The objects provider a multi-input graph shares (kind 7, media3's package-private
 * MultipleInputVideoGraph.SingleContextGlObjectsProvider): every EGL context request gets the
 * one context the delegate made first; the rest hands on to the delegate.
 */
public final class SharedObjectsProvider implements GlObjectsProvider {
    public final byte kind;
    /**
     * Every method but release reads this, so a call before it is set throws NullPointerException.
     */
    public GlObjectsProvider delegate;
    private EGLContext singleEglContext;

    public SharedObjectsProvider(byte kind) {
        this.kind = kind;
    }

    @Override
    public EGLContext createEglContext(EGLDisplay eglDisplay, int openGlVersion, int[] configAttributes) throws GlUtil.GlException {
        if (singleEglContext == null) {
            // The arguments of later calls are ignored: a different display, version or config
            // still gets this first context.
            singleEglContext = delegate.createEglContext(eglDisplay, openGlVersion, configAttributes);
        }
        return singleEglContext;
    }

    @Override
    public EGLSurface createEglSurface(EGLDisplay eglDisplay, Object surface, int colorTransfer, boolean isEncoderInputSurface) throws GlUtil.GlException {
        return delegate.createEglSurface(eglDisplay, surface, colorTransfer, isEncoderInputSurface);
    }

    @Override
    public EGLSurface createFocusedPlaceholderEglSurface(EGLContext eglContext, EGLDisplay eglDisplay) throws GlUtil.GlException {
        return delegate.createFocusedPlaceholderEglSurface(eglContext, eglDisplay);
    }

    @Override
    public GlTextureInfo createBuffersForTexture(int texId, int width, int height) throws GlUtil.GlException {
        return delegate.createBuffersForTexture(texId, width, height);
    }

    @Override
    public void release(EGLDisplay eglDisplay) throws GlUtil.GlException {
        // Does nothing if no context was ever requested; release is not passed on to delegate.
        if (singleEglContext != null) {
            GlUtil.destroyEglContext(eglDisplay, singleEglContext);
        }
    }
}
