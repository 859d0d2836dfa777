/*
 * Holder for a login or registration reply, made of a head and a body. It has no setters, so its
 * fields are only ever filled by JSON parsing.
 */
package com.torremex.Bean;

/**
 * <p>Describe: oauth2/token 与 oauth2/register 的返回，Gson 解析</p>
 */

public class LoginBean extends BaseBean {
    private HeadBean head;
    private Body body;

    public HeadBean getHead() {
        return head;
    }

    public Body getBody() {
        return body;
    }

    /**
     * Static nested class, so it can be created without an outer LoginBean instance.
     */
    public static class Body {
        private String access_token;
        private String auth_user_id;
        private String auth_status;

        public String getAccess_token() {
            return access_token;
        }

        public String getAuth_user_id() {
            return auth_user_id;
        }

        public String getAuth_status() {
            return auth_status;
        }
    }
}
