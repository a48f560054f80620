package com.selvalio.common.util;

/**
 * Where the SDK's servers are (publish access, device config, reports, for both push SDKs and the
 * player): the system property "selvalio.server", a scheme and host with no trailing slash. It
 * points at this machine unless set.
 */
public final class SdkServer {

    public static final String PROPERTY = "selvalio.server";
    public static final String DEFAULT = "http://localhost:8080";

    private SdkServer() {
    }

    public static String url(String path) {
        return System.getProperty(PROPERTY, DEFAULT) + path;
    }
}
