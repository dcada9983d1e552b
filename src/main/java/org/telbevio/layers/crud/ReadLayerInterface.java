/*
 * The read operation of a layer, remote-capable so Cloud can export it.
 */
package org.telbevio.layers.crud;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.telbevio.layers.LayerInterface;

public interface ReadLayerInterface<O> extends LayerInterface, Remote {

    /**
     * Implementations may return null for an unknown id.
     */
    O read(Object id) throws RemoteException;

}
