package com.solmelio.studio.newmedia;

import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's native memory, which Fresco's pipeline keeps its pictures in: the host has no Fresco
 * native library, so the pipeline uses Java buffer memory here and App.initFresco runs unchanged.
 */
@Implements(ImagePipelineConfig.class)
public class ShadowImagePipelineConfig {
    @Implementation
    public int getMemoryChunkType() {
        return MemoryChunkType.BUFFER_MEMORY;
    }
}
