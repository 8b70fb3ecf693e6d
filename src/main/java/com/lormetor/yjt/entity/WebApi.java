/*
 * Wraps a single Web_Api object that carries the request fields agentNo, body, commandId, iMei,
 * sign, userId and version. getWeb_api returns null until setWeb_api is called, so check for that
 * before chaining calls such as getWeb_api().getBody().
 */
package com.lormetor.yjt.entity;

/**
 * Description ：webApi
 */
public class WebApi {
    private Web_Api web_api;

    public Web_Api getWeb_api() {
        return web_api;
    }

    public void setWeb_api(Web_Api web_api) {
        this.web_api = web_api;
    }

    /**
     * Static nested, so it can be built on its own, filled through its setters, and then passed to
     * setWeb_api.
     */
    public static class Web_Api {
        private String agentNo;

        private String body;

        private String commandId;

        private String iMei;

        private String sign;

        private String userId;

        private String version;

        public String getAgentNo() {
            return agentNo;
        }

        public void setAgentNo(String agentNo) {
            this.agentNo = agentNo;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getCommandId() {
            return commandId;
        }

        public void setCommandId(String commandId) {
            this.commandId = commandId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * The iMei accessors are named getiMei and setiMei with a lowercase i, following the field
         * name.
         */
        public String getiMei() {
            return iMei;
        }

        public void setiMei(String iMei) {
            this.iMei = iMei;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
