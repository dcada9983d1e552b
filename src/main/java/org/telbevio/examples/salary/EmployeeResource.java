/*
 * Keeps employees in memory on this node, serving both create and read under the name "employee".
 */
package org.telbevio.examples.salary;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.telbevio.layers.crud.CreateLayerInterface;
import org.telbevio.layers.crud.ReadLayerInterface;

public class EmployeeResource implements CreateLayerInterface<Map<String,Object>>, ReadLayerInterface<Map<String,Object>> {

    /**
     * Concurrent map because the HTTP and RMI threads may both reach it. A null key makes it throw
     * NullPointerException.
     */
    private final Map<Object,Map<String,Object>> employees = new ConcurrentHashMap<>();

    public String getImplName() {
        return "employee";
    }

    public Map<String,Object> create(Map<String,Object> employee) {
        // The random UUID string becomes both the map key and the "id" field.
        String id = UUID.randomUUID().toString();
        // The caller's map is modified and stored as-is.
        employee.put("id", id);
        employees.put(id, employee);
        return employee;
    }

    public Map<String,Object> read(Object id) {
        // An unknown id gives null.
        return employees.get(id);
    }
}
