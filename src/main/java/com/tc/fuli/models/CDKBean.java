/*
 * Holds the CDK exchange result as two strings, cdk and cdk_url, reached through data; both stay
 * null when unset.
 */
package com.tc.fuli.models;

/**
 * CDK exchange response.
 */
public class CDKBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cdk;
        private String cdk_url;

        public String getCdk() {
            return cdk;
        }

        public String getCdk_url() {
            return cdk_url;
        }
    }
}
