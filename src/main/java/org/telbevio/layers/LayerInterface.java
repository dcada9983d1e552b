/*
 * The base for every layer, keyed by its implementation name.
 */
package org.telbevio.layers;

import java.rmi.RemoteException;

public interface LayerInterface {

    /**
     * RemoteException lets RMI stubs implement it.
     */
    String getImplName() throws RemoteException;

}
