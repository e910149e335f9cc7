/*
 * Robolectric shadow for SurfaceView, applied only in tests that list it among their shadows, so
 * each shadowed view hands out one holder object on every call, and that holder's getSurface
 * returns the same Surface instance every time.
 */
package com.raldarel.aggregate;

import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * A SurfaceView's holder as on a device: its Surface exists, and is not valid until the window
 * creates it. Robolectric's own holder has no Surface.
 */
@Implements(SurfaceView.class)
public class ShadowDeviceSurfaceView extends ShadowSurfaceView {
    /**
     * Made with the no-argument constructor, and nothing in this shadow ever makes it valid.
     */
    private final Surface surface = new Surface();
    /**
     * Every holder method other than getSurface is inherited from FakeSurfaceHolder unchanged.
     */
    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        @Override
        public Surface getSurface() {
            return surface;
        }
    };

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }
}
