/*
 * Read-only holder for the response head's return code and message, filled by a JSON parser.
 */
package com.torremex.Bean;

/**
 * <p>Describe: 返回头 {"rtnCode":"000000","rtnMsg":"..."}</p>
 */

public class HeadBean {
    private String rtnCode;
    private String rtnMsg;

    public String getRtnCode() {
        return rtnCode;
    }

    public String getRtnMsg() {
        return rtnMsg;
    }
}
