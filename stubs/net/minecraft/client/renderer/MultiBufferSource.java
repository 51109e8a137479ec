// Stand-in for the host's API: buffers by render type (requests are kept, nothing is drawn).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final List<RenderType> requested = new ArrayList<>();
        public int batchesEnded;

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            requested.add(type);
            return VertexConsumer.NONE;
        }

        public void m_109911_() {
            batchesEnded++;
        }
    }
}
