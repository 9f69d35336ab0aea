// Stand-in for the EasyUpiPayment UPI payment library, which no registry serves in the form that
// OtherActivity calls. It starts no UPI app and moves no money: startPayment answers at once that
// the payment was not made, unless a test has set another answer with answerForTests.
package com.shreyaspatil.easyupipayment;

import android.app.Activity;

import com.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import com.shreyaspatil.easyupipayment.model.PaymentApp;
import com.shreyaspatil.easyupipayment.model.TransactionDetails;
import com.shreyaspatil.easyupipayment.model.TransactionStatus;

public class EasyUpiPayment {

    private static TransactionStatus answer = TransactionStatus.FAILURE;

    private final String transactionId;
    private PaymentStatusListener listener;

    private EasyUpiPayment(String transactionId) {
        this.transactionId = transactionId;
    }

    /** For tests only: the status that the next payments report; null reports a cancel. */
    public static void answerForTests(TransactionStatus status) {
        answer = status;
    }

    public void setPaymentStatusListener(PaymentStatusListener listener) {
        this.listener = listener;
    }

    public void startPayment() {
        if (answer == null) {
            listener.onTransactionCancelled();
        } else {
            listener.onTransactionCompleted(new TransactionDetails(transactionId, answer));
        }
    }

    public static class Builder {
        private String transactionId;

        public Builder(Activity activity) {
        }

        public Builder with(PaymentApp app) {
            return this;
        }

        public Builder setPayeeVpa(String vpa) {
            return this;
        }

        public Builder setPayeeName(String name) {
            return this;
        }

        public Builder setTransactionId(String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        public Builder setTransactionRefId(String refId) {
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setAmount(String amount) {
            return this;
        }

        public EasyUpiPayment build() {
            return new EasyUpiPayment(transactionId);
        }
    }
}
