/*
 * Builds endpoint addresses from one host by appending a path to it. For a host h, the service
 * address is h/api and the line address is h/line.
 */
package com.lanvedex.client.hcqq;

import com.lanvedex.client.core.Constants;

/**
 * The server's address: the system property "hcqq.server" when it is set, else Constants.BASE_URL.
 */
public class ApiUrl {

    public static String getDefaultHost() {
        return System.getProperty("hcqq.server", Constants.BASE_URL);
    }

    public static String getServiceUrl() {
        return getDefaultHost() + "/api";
    }

    public static String getLineServiceUrl() {
        return getDefaultHost() + "/line";
    }
}
