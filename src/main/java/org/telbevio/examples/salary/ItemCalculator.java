/*
 * Layer contract that computes a result map for one named item from a parameter map.
 */
package org.telbevio.examples.salary;

import java.util.Map;

import org.telbevio.layers.LayerInterface;

public interface ItemCalculator extends LayerInterface {

    Map<String,Object> calculate(Map<String,Object> parameters, String itemName);

}
