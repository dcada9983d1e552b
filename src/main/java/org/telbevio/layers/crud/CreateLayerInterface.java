/*
 * The create operation of a layer, remote-capable so Cloud can export it.
 */
package org.telbevio.layers.crud;

import java.rmi.Remote;
import java.rmi.RemoteException;

import org.telbevio.layers.LayerInterface;

public interface CreateLayerInterface<O> extends LayerInterface, Remote {

    O create(O object) throws RemoteException;

}
