/*
 * The outer constructor sets amount, currency, card and device fingerprinting id once and only
 * getters follow, so a built request cannot be changed. The nested Card is filled by one of two
 * constructors, and CardExpiry holds month and year as primitive ints.
 */
package com.evnelia.models.payment.paysafe.request;

/**
 * Body of a 3-D Secure authentication request: the card is given either by number and expiry or
 * by a payment token.
 */
public class AuthenticationRequest {
    /**
     * Amount is a String, so any formatting is fixed by the caller before construction.
     */
    private String amount;
    private String currency;
    private Card card;
    private String deviceFingerprintingId;

    public AuthenticationRequest(String amount, String currency, Card card, String deviceFingerprintingId) {
        this.amount = amount;
        this.currency = currency;
        this.card = card;
        this.deviceFingerprintingId = deviceFingerprintingId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public Card getCard() {
        return card;
    }

    public String getDeviceFingerprintingId() {
        return deviceFingerprintingId;
    }

    public static class Card {
        private String cardNum;
        private CardExpiry cardExpiry;
        private String paymentToken;

        /**
         * Leaves paymentToken null.
         */
        public Card(String cardNum, CardExpiry cardExpiry) {
            this.cardNum = cardNum;
            this.cardExpiry = cardExpiry;
        }

        /**
         * Leaves cardNum and cardExpiry null, so getCardExpiry returns null for a token card.
         */
        public Card(String paymentToken) {
            this.paymentToken = paymentToken;
        }

        public String getCardNum() {
            return cardNum;
        }

        public CardExpiry getCardExpiry() {
            return cardExpiry;
        }

        public String getPaymentToken() {
            return paymentToken;
        }
    }

    public static class CardExpiry {
        private int month;
        private int year;

        /**
         * Stores any int without a range check, so month 13 or a two-digit year is kept as given.
         */
        public CardExpiry(int month, int year) {
            this.month = month;
            this.year = year;
        }

        public int getMonth() {
            return month;
        }

        public int getYear() {
            return year;
        }
    }
}
