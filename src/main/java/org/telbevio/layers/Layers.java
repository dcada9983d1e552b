/*
 * Holds this node's layers by name. When asked for one it lacks, it can fall back to the cloud
 * lookup if the distributed system property is true.
 */
package org.telbevio.layers;

import java.util.HashMap;
import java.util.Map;

import org.telbevio.cloud.Cloud;

public class Layers {

    /**
     * Shared registry read by Cloud.publishMe when exporting.
     */
    private static final Map<String,LayerInterface> layers = new HashMap<>();

    public static void publishLayer(Class<? extends LayerInterface> layerClass) {
        try {
            // Needs a no-argument constructor. A second layer with the same name replaces the
            // first.
            LayerInterface layer = layerClass.getDeclaredConstructor().newInstance();
            layers.put(layer.getImplName(), layer);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static Map<String,LayerInterface> getLocalLayers() {
        return layers;
    }

    public static <L extends LayerInterface> L get(Class<L> layerClass, String implName) {
        LayerInterface layer = layers.get(implName);
        if (layer == null && Boolean.getBoolean("hcjf.layers.distributed.layer.enabled")) {
            layer = Cloud.getLayer(implName);
        }
        if (layer == null) {
            throw new IllegalArgumentException("Layer not found: " + implName);
        }
        // A layer of another type throws ClassCastException here.
        return layerClass.cast(layer);
    }
}
