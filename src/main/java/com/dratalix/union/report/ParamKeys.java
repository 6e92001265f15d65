/*
 * Constant key strings with no behaviour; the signature travels under "sign".
 */
package com.dratalix.union.report;

/**
 * Keys of the socket payload.
 */
public class ParamKeys {

    public static final String CMD = "cmd";

    public static final String TOKEN = "token";

    public static final String DATA = "data";

    public static final String SIGNATURE = "sign";
}
