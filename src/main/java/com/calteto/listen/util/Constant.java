/*
 * Holds the remote station-list address and the local database file name as shared constants.
 */
package com.calteto.listen.util;

public class Constant {

    public static final String RADIOS_URL = "http://stations.example/sample.json";
    public static final String DB_NAME = "radios.db";
}
