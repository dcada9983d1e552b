/*
 * Computes a salary total after checking, through Layers, that the referenced employee exists on
 * this node or on a remote one.
 */
package org.telbevio.examples.salary;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.telbevio.layers.Layers;
import org.telbevio.layers.crud.CreateLayerInterface;
import org.telbevio.layers.crud.ReadLayerInterface;

public class SalaryResource implements CreateLayerInterface<Map<String,Object>>, ItemCalculator {

    public String getImplName() {
        return "salary";
    }

    public Map<String,Object> create(Map<String,Object> salary) throws RemoteException {
        // Layers.get may return an RMI stub, so this read can cross the network.
        if (Layers.get(ReadLayerInterface.class, "employee").read(salary.get("employeeId")) == null) {
            throw new IllegalArgumentException("Employee not found");
        }
        List<Map<String,Object>> items = new ArrayList<>();
        // Gson gives JSON numbers as Double, so rawSalary must be a number.
        double totalSalary = (Double) salary.get("rawSalary");
        // "items" comes in as name→percentage and leaves as a list of {name, value}. For example,
        // rawSalary 1000 with bonus 10 and tax -20 gives item values 100 and -200, for a total of
        // 900.
        for (Object itemName : ((Map<?,?>) salary.get("items")).keySet()) {
            Map<String,Object> item = calculate(salary, (String) itemName);
            totalSalary += (Double) item.get("value");
            items.add(item);
        }
        salary.put("items", items);
        salary.put("totalSalary", totalSalary);
        return salary;
    }

    public Map<String,Object> calculate(Map<String,Object> parameters, String itemName) {
        // The percentage is taken from the same parameters map, so the item name must be one of
        // its keys.
        double percentage = (Double) ((Map<?,?>) parameters.get("items")).get(itemName);
        return Map.of("name", itemName, "value", percentage * (Double) parameters.get("rawSalary") / 100);
    }
}
