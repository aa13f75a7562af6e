/*
 * Immutable value holding one payment's amount, method, status and date as display strings, read
 * by PaymentAdapter.
 */
package app.core.data;

/**
 * One row of the payment history.
 */
public class PaymentItem {
    public final String amount, method, status, date;

    public PaymentItem(String amount, String method, String status, String date) {
        this.amount = amount;
        this.method = method;
        this.status = status;
        this.date = date;
    }
}
