/*
 * JUnit rule around StandInServer: before() starts a server and writes its loopback URL into the
 * named system property, and after() stops it.
 */
package app.testing;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import standin.StandInServer;

/**
 * Starts the stand-in server before each test and points one URL setting at it. The setting stays
 * on the stopped server afterwards, so a request still in flight fails here instead of going to
 * the real host.
 */
public final class StandInServerRule extends ExternalResource {
    private final String setting;
    public HttpServer server;

    public StandInServerRule(String setting) {
        this.setting = setting;
    }

    @Override
    protected void before() throws Exception {
        server = StandInServer.start(0);
        // The URL carries the port the server actually bound, read back from its address.
        System.setProperty(setting, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Override
    protected void after() {
        // A delay of 0 makes HttpServer stop at once, without waiting for exchanges in progress.
        server.stop(0);
    }
}
