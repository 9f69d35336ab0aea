// Part of the stand-in for the EasyUpiPayment library (see EasyUpiPayment).
package com.shreyaspatil.easyupipayment.model;

/**
 * Only id and status; the library also gives amount and response code.
 */
public class TransactionDetails {
    private final String transactionId;
    private final TransactionStatus transactionStatus;

    public TransactionDetails(String transactionId, TransactionStatus transactionStatus) {
        this.transactionId = transactionId;
        this.transactionStatus = transactionStatus;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public TransactionStatus getTransactionStatus() {
        return transactionStatus;
    }

    @Override
    public String toString() {
        return "TransactionDetails{transactionId=" + transactionId + ", transactionStatus=" + transactionStatus + "}";
    }
}
