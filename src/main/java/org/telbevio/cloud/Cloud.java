/*
 * Makes the layers of one node callable from other JVMs through Java RMI, and finds layers that
 * other nodes publish. publishMe exports every layer held in Layers under the key {end point
 * id}/{impl name}. getLayer builds that same key for each configured end point and looks it up
 * there.
 */
package org.telbevio.cloud;

import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Map;

import com.google.gson.Gson;
import org.telbevio.layers.LayerInterface;
import org.telbevio.layers.Layers;

/** Joins the nodes through RMI: each binds its layers as {end point id}/{impl name}. */
public class Cloud {

    public static void publishMe() {
        // This is set before any object is exported, so the stubs handed to other nodes carry this
        // LAN address.
        System.setProperty("java.rmi.server.hostname", System.getProperty("hcjf.cloud.orchestrator.this.node.lan.address"));
        int port = Integer.getInteger("hcjf.cloud.orchestrator.server.listener.port");
        String id = System.getProperty("hcjf.cloud.orchestrator.this.service.end.point.id");
        try {
            // The registry and every exported object share one port. Only layers already
            // registered in Layers at this moment are bound, so publishLayer calls must come
            // first.
            Registry registry = LocateRegistry.createRegistry(port);
            for (Map.Entry<String,LayerInterface> layer : Layers.getLocalLayers().entrySet()) {
                // The cast fails for a layer that does not also extend Remote. bind fails if the
                // name is already bound.
                registry.bind(id + "/" + layer.getKey(), UnicastRemoteObject.exportObject((Remote) layer.getValue(), port));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The layer that the first listed end point publishes under this name, or null. */
    public static LayerInterface getLayer(String implName) {
        // Gson reads the end point list as maps whose numbers are Doubles, so gatewayPort is
        // converted with intValue.
        for (Map<?,?> endPoint : new Gson().fromJson(System.getProperty("hcjf.cloud.orchestrator.service.end.points"), Map[].class)) {
            try {
                // End points are tried in list order. The first lookup that succeeds wins, and any
                // failure moves on to the next.
                return (LayerInterface) LocateRegistry.getRegistry((String) endPoint.get("gatewayAddress"),
                        ((Double) endPoint.get("gatewayPort")).intValue()).lookup(endPoint.get("id") + "/" + implName);
            } catch (Exception e) {
                // not published there
            }
        }
        return null;
    }
}
