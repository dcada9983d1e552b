/*
 * Starts the salary node of the same demo. It sets framework configuration as system properties,
 * publishes SalaryResource as a layer, serves REST calls over HTTP on port 9091 under /api, and
 * then announces itself to the cloud. Its ports and ids are the mirror image of
 * MainOnlyEmployee's, so both processes can run on one host and find each other.
 */
package org.telbevio.examples.salary;

import org.telbevio.cloud.Cloud;
import org.telbevio.io.net.http.HttpServer;
import org.telbevio.io.net.http.RestContext;
import org.telbevio.layers.Layers;

public class MainOnlySalary {
    public static void main(String[] args) {
        System.setProperty("hcjf.log.system.out.enabled", "true");
        System.setProperty("hcjf.log.level", "0");
        System.setProperty("hcjf.net.http.default.client.read.timeout", "60000");
        System.setProperty("hcjf.service.thread.pool.core.size", "100");
        System.setProperty("hcjf.service.thread.pool.max.size", "2000");
        System.setProperty("hcjf.cloud.orchestrator.server.listener.port", "6161");
        System.setProperty("hcjf.cloud.orchestrator.this.node.data.center.name", "dc1");
        System.setProperty("hcjf.cloud.orchestrator.this.node.cluster.name", "test-cluster");
        // The node and endpoint names here are the package path string, not a short word like the
        // employee node's name.
        System.setProperty("hcjf.cloud.orchestrator.this.node.name", "org/telbevio/examples/salary");
        System.setProperty("hcjf.layers.distributed.layer.enabled", "true");
        System.setProperty("hcjf.cloud.orchestrator.this.node.lan.address", "localhost");
        System.setProperty("hcjf.cloud.orchestrator.this.node.lan.port", "6161");
        System.setProperty("hcjf.cloud.orchestrator.this.service.end.point.id", "00000000-0000-0000-0000-000000000001");
        System.setProperty("hcjf.cloud.orchestrator.this.service.end.point.gateway.address", "localhost");
        System.setProperty("hcjf.cloud.orchestrator.this.service.end.point.gateway.port", "6161");
        System.setProperty("hcjf.cloud.orchestrator.this.service.end.point.name", "org/telbevio/examples/salary");
        System.setProperty("hcjf.cloud.orchestrator.this.service.end.point.publication.timeout", "2000");
        // The only listed peer uses the id and gateway port 6160 that MainOnlyEmployee assigns to
        // itself.
        System.setProperty("hcjf.cloud.orchestrator.service.end.points", "[{id:00000000-0000-0000-0000-000000000000,gatewayAddress:localhost,gatewayPort:6160}]");

        Layers.publishLayer(SalaryResource.class);

        // Port 9091 differs from the employee node's 9090, so both HTTP servers can bind on one
        // machine.
        HttpServer server = new HttpServer(9091);
        server.addContext(new RestContext("/api"));
        server.start();

        Cloud.publishMe();
    }
}
