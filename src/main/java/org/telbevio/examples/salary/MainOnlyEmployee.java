/*
 * Starts the employee node of a two-process demo. It sets framework configuration as system
 * properties, publishes EmployeeResource as a layer, serves REST calls over HTTP on port 9090
 * under /api, and then announces itself to the cloud. The settings are all set before the first
 * framework call, so they are in place when the calls that follow run. MainOnlySalary mirrors this
 * setup with swapped ports and ids.
 */
package org.telbevio.examples.salary;

import org.telbevio.cloud.Cloud;
import org.telbevio.io.net.http.HttpServer;
import org.telbevio.io.net.http.RestContext;
import org.telbevio.layers.Layers;

public class MainOnlyEmployee {
    public static void main(String[] args) {
        System.setProperty("hcjf.log.system.out.enabled", "true");
        System.setProperty("hcjf.log.level", "0");
        System.setProperty("hcjf.net.http.default.client.read.timeout", "60000");
        System.setProperty("hcjf.service.thread.pool.core.size", "100");
        System.setProperty("hcjf.service.thread.pool.max.size", "2000");
        // The listener, LAN and gateway ports all use 6160, which is the gateway port
        // MainOnlySalary lists for this node.
        System.setProperty("hcjf.cloud.orchestrator.server.listener.port", "6160");
        System.setProperty("hcjf.cloud.orchestrator.this.node.data.center.name", "dc1");
        System.setProperty("hcjf.cloud.orchestrator.this.node.cluster.name", "test-cluster");
        System.setProperty("hcjf.cloud.orchestrator.this.node.name", "employee");
        System.setProperty("hcjf.layers.distributed.layer.enabled", "true");
        System.setProperty("hcjf.cloud.orchestrator.this.node.lan.address", "localhost");
        System.setProperty("hcjf.cloud.orchestrator.this.node.lan.port", "6160");
        System.setProperty("hcjf.cloud.orchestrator.this.service.end.point.id", "00000000-0000-0000-0000-000000000000");
        System.setProperty("hcjf.cloud.orchestrator.this.service.end.point.gateway.address", "localhost");
        System.setProperty("hcjf.cloud.orchestrator.this.service.end.point.gateway.port", "6160");
        System.setProperty("hcjf.cloud.orchestrator.this.service.end.point.name", "employee");
        System.setProperty("hcjf.cloud.orchestrator.this.service.end.point.publication.timeout", "2000");
        // The only listed peer uses the id and gateway port 6161 that MainOnlySalary assigns to
        // itself.
        System.setProperty("hcjf.cloud.orchestrator.service.end.points", "[{id:00000000-0000-0000-0000-000000000001,gatewayAddress:localhost,gatewayPort:6161}]");

        Layers.publishLayer(EmployeeResource.class);

        HttpServer server = new HttpServer(9090);
        server.addContext(new RestContext("/api"));
        server.start();

        Cloud.publishMe();
    }
}
