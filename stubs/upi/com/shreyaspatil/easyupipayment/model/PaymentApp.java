// Part of the stand-in for the EasyUpiPayment library (see EasyUpiPayment).
package com.shreyaspatil.easyupipayment.model;

public enum PaymentApp {
    ALL
}
