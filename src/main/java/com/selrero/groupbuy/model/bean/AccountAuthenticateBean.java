/*
 * Wraps an account-authentication response whose list object carries two values, autonym and
 * attestation, read and written through plain getters and setters.
 */
package com.selrero.groupbuy.model.bean;

import com.google.gson.annotations.SerializedName;
import com.zenrofen.base.model.bean.BaseResponseBean;

/**
 * 文件名：AccountAuthenticateBean
 */
public class AccountAuthenticateBean extends BaseResponseBean {
    /**
     * list : {"autonym":1, "attestation":0}
     */

    @SerializedName("list")
    private AccountAuthenticateData data;

    public AccountAuthenticateData getData() {
        return data;
    }

    public void setData(AccountAuthenticateData data) {
        this.data = data;
    }

    public static class AccountAuthenticateData {
        /**
         * autonym : 1
         * attestation : 0
         */

        private int autonym;

        public int getAutonym() {
            return autonym;
        }

        public void setAutonym(int autonym) {
            this.autonym = autonym;
        }

        /**
         * attestation is typed String while autonym is int, though the sample shows both as
         * numbers.
         */
        public String getAttestation() {
            return attestation;
        }

        public void setAttestation(String attestation) {
            this.attestation = attestation;
        }

        private String attestation;
    }
}
