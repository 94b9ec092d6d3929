package com.torbedor.net;

/**
 * The difference between the server's clock and the phone's, in milliseconds, as last learnt
 * from a response.
 */
public class ServerClock {

    public static volatile long offsetMillis;
}
