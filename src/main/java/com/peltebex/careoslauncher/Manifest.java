package com.peltebex.careoslauncher;

/**
 * Custom permission names kept as string constants for code that needs the permission string.
 */
public final class Manifest {
    public static final class permission {
        public static final String ACCESS_DOWNLOAD_MANAGER="com.zallavo.permission.ACCESS_DOWNLOAD_MANAGER";
        public static final String ACCESS_DOWNLOAD_MANAGER_ADVANCED="com.zallavo.permission.ACCESS_DOWNLOAD_MANAGER_ADVANCED";
        public static final String SEND_DOWNLOAD_COMPLETED_INTENTS="com.zallavo.permission.SEND_DOWNLOAD_COMPLETED_INTENTS";
    }
}
