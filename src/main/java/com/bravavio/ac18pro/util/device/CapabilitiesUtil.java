/*
 * Collects capability name constants in a nested holder and offers an enable check; as written,
 * isEnable ignores both arguments and returns false for every call.
 */
package com.bravavio.ac18pro.util.device;

public class CapabilitiesUtil {
    public static class Capability {

        public static final String CAPABILITY_LIGHT_CONTROL = "";

        public static final String CAPABILITY_NET_DEVICE= "";

        public static final String CAPABILITY_SOUND_SET= "";

        public static final String CAPABILITY_MSG_PUSH= "";

        public static final String CAPABILITY_CLOUD= "";

        public static final String CAPABILITY_DEVICE_NAME= "";

        public static final String CAPABILITY_SMART_ANALYSIS= "";
    }

    public static boolean isEnable(String extraCapabilitiesString, String currentCapabilityString) {
        return false;
    }
}
