/*
 * Runs a local HTTP server as the SMS gateway and points SmsServiceImpl at it through the
 * chanzor.url system property. Each test then checks the form body that a send posts and how the
 * gateway's JSON reply becomes the return value. A fresh server and service are built before every
 * test and the server is stopped after.
 */
package com.dorvario.uccc.smsapi.service.impl;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SmsServiceImplTest {

    private HttpServer server;
    private String form;
    /**
     * The default reply must count as one sent message; only the last test replaces it.
     */
    private String answer = "{\"status\":0}";
    private SmsServiceImpl service;

    @Before
    public void startGateway() throws Exception {
        // Port 0 lets the system pick a free port, which the URL below reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/send", exchange -> {
            // The whole body is URL-decoded at once so the assertions can compare plain text.
            form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), UTF_8), UTF_8);
            exchange.sendResponseHeaders(200, answer.length());
            exchange.getResponseBody().write(answer.getBytes());
            exchange.close();
        });
        server.start();
        // This is set before the service is built, so it is in place whenever the service reads
        // it.
        System.setProperty("chanzor.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/send");
        service = new SmsServiceImpl("demo", "s3cret", "【测试】");
    }

    @After
    public void stopGateway() {
        server.stop(0);
    }

    @Test
    public void sendSmsPostsTextFollowedBySign() {
        assertEquals(1, service.sendSms("138", "hello world"));
        // The sign follows the text directly, with no separator.
        assertEquals("account=demo&password=s3cret&mobile=138&content=hello world【测试】", form);
    }

    @Test
    public void sendTemplateSmsPostsCodeFollowedBySign() {
        assertEquals(1, service.sendTemplateSms("138", "123456"));
        assertEquals("account=demo&password=s3cret&mobile=138&content=123456【测试】", form);
    }

    @Test
    public void onlyNumericStatusZeroCountsAsSent() {
        // The string "0" and a missing status must both return 0, so only a numeric zero counts as
        // sent.
        for (String other : new String[] {"{\"status\":1}", "{\"status\":\"0\"}", "{}"}) {
            answer = other;
            assertEquals(other, 0, service.sendSms("138", "hello"));
        }
    }
}
