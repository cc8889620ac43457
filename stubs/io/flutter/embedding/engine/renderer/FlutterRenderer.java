// Stand-in for the Flutter embedding's FlutterRenderer: hands out surface textures with increasing ids.
package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;

import io.flutter.view.TextureRegistry;

import java.util.concurrent.atomic.AtomicLong;

public class FlutterRenderer implements TextureRegistry {
    private final AtomicLong nextTextureId = new AtomicLong();

    @Override
    public SurfaceTextureEntry createSurfaceTexture() {
        long id = nextTextureId.getAndIncrement();
        SurfaceTexture texture = new SurfaceTexture(false);
        return new SurfaceTextureEntry() {
            @Override
            public SurfaceTexture surfaceTexture() {
                return texture;
            }

            @Override
            public long id() {
                return id;
            }

            @Override
            public void release() {
                // Only the texture is released here; Flutter's entry also unregisters its id from
                // the engine.
                texture.release();
            }
        };
    }
}
