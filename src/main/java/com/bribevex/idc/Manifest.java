/*
 * Groups two permission name strings as constants under a nested permission class.
 */
package com.bribevex.idc;

public final class Manifest {

    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.wns.idc.permission.MIPUSH_RECEIVE";
        public static final String idc = "getui.permission.GetuiService.com.wns.idc";
    }
}
