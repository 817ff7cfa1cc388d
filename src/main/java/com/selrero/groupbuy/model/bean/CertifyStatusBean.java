/*
 * Carries identity-certification status: list holds the card image strings, the holder's name and
 * ID number, two int values autonym and attestation, and a note. Every field is public and also
 * has a plain getter and setter, so both access paths read and write the same value.
 */
package com.selrero.groupbuy.model.bean;

import com.zenrofen.base.model.bean.BaseResponseBean;

/**
 * 文件名：CertifyStatusBean
 */
public class CertifyStatusBean extends BaseResponseBean {

    /**
     * The field keeps the key name list even though it holds one object, not a collection.
     */
    public CertifyStatus list;

    public CertifyStatus getList() {
        return list;
    }

    public void setList(CertifyStatus list) {
        this.list = list;
    }

    public static class CertifyStatus {

        /**
         * front_card, back_card and hand_card are plain strings; no path or URL format is checked
         * here.
         */
        public String front_card;
        public String back_card;
        public String name;
        public String indentity_card;
        public String hand_card;
        /**
         * Here autonym and attestation are both ints, whereas AccountAuthenticateBean keeps
         * attestation as a String.
         */
        public int autonym;
        public int attestation;
        public String note;

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }


        public String getFront_card() {
            return front_card;
        }

        public void setFront_card(String front_card) {
            this.front_card = front_card;
        }

        public String getBack_card() {
            return back_card;
        }

        public void setBack_card(String back_card) {
            this.back_card = back_card;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIndentity_card() {
            return indentity_card;
        }

        public void setIndentity_card(String indentity_card) {
            this.indentity_card = indentity_card;
        }

        public String getHand_card() {
            return hand_card;
        }

        public void setHand_card(String hand_card) {
            this.hand_card = hand_card;
        }

        public int getAutonym() {
            return autonym;
        }

        public void setAutonym(int autonym) {
            this.autonym = autonym;
        }

        public int getAttestation() {
            return attestation;
        }

        public void setAttestation(int attestation) {
            this.attestation = attestation;
        }
    }
}
