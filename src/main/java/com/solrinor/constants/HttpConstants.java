package com.solrinor.constants;

public class HttpConstants {
    /** Paths on the app's server, whose address is R.string.server_address. */
    public static class Paths {
        public static final String security = "/security";
        public static final String checkName = "/checkName";
    }
}
