/*
 * Runs two nodes, MainOnlyEmployee in a child JVM and MainOnlySalary in this one. It checks over
 * HTTP that a salary posted to one node validates an employee held by the other.
 */
package org.telbevio.examples.salary;

import static org.junit.Assert.assertEquals;

import java.net.ConnectException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.Map;

import com.google.gson.Gson;
import org.junit.Test;

public class ClusterTest {

    @Test(timeout = 60000)
    public void salaryIsComputedForAnEmployeeOfTheOtherNode() throws Exception {
        // The child JVM reuses this JVM's java binary and class path.
        Process employeeNode = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), MainOnlyEmployee.class.getName()).start();
        try {
            MainOnlySalary.main(null);
            Map<?,?> employee = null;
            // This retries every 200 ms until the child's server on port 9090 accepts connections.
            // The 60 s test timeout bounds the wait.
            while (employee == null) {
                try {
                    employee = post(9090, "employee", "{\"name\":\"Ana\"}");
                } catch (ConnectException e) {
                    Thread.sleep(200);
                }
            }
            assertEquals("Ana", employee.get("name"));
            String items = ",\"rawSalary\":1000,\"items\":{\"bonus\":10,\"tax\":-20}}";
            // The salary is 1000 + 10% (100) − 20% (200) = 900. Gson parses numbers as Double,
            // hence 900.0.
            assertEquals(900.0, post(9091, "salary", "{\"employeeId\":\"" + employee.get("id") + "\"" + items).get("totalSalary"));
            // An unknown id makes SalaryResource throw, and RestContext turns that into a 400 body
            // carrying the message.
            assertEquals("Employee not found", post(9091, "salary", "{\"employeeId\":\"unknown\"" + items).get("message"));
        } finally {
            // The child is killed even when an assertion fails.
            employeeNode.destroy();
        }
    }

    private static Map<?,?> post(int port, String implName, String json) throws Exception {
        // The /api prefix must match the context name each node registers.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + "/api/" + implName)).POST(BodyPublishers.ofString(json)).build();
        return new Gson().fromJson(HttpClient.newHttpClient().send(request, BodyHandlers.ofString()).body(), Map.class);
    }
}
