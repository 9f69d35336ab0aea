/*
 * Shows the server's web dashboard for the stored user in a WebView and passes its pay links on to
 * UPI payment apps. onCreate first asks the server, with the saved username and token, whether the
 * account may continue. Only a true status supplies the base link and sets up the WebView, its
 * clients and the swipe refresh; a false status clears the saved credentials and returns to login.
 * A tapped paynow.php link fills amount, upiid and transactionId, then EasyUpiPayment reports back
 * through this class as its PaymentStatusListener, and each outcome loads addPoint.php under the
 * same base link.
 */
package com.welnedex.ncrockymatka;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welnedex.ncrockymatka.api.RetrofitClient;
import com.welnedex.ncrockymatka.api.api;
import com.welnedex.ncrockymatka.modal.Basic_SendData;
import com.welnedex.ncrockymatka.modal.StatusResponse;
import com.shreyaspatil.easyupipayment.EasyUpiPayment;
import com.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import com.shreyaspatil.easyupipayment.model.PaymentApp;
import com.shreyaspatil.easyupipayment.model.TransactionDetails;

import java.util.Calendar;
import java.util.Random;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class OtherActivity extends AppCompatActivity implements PaymentStatusListener {
    /**
     * Stays null until the status call returns true, which is why onBackPressed checks it; the
     * payment callbacks can only follow a paynow link clicked in this view, so it exists by then.
     */
    WebView webView;

    RelativeLayout progress;
    String token, username;
    SwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * Set from the last paynow.php link; amount is also sent back to addPoint.php after a
     * successful payment.
     */
    String amount = "", upiid = "";
    EasyUpiPayment easyUpiPayment = null;
    /**
     * transactionId is built before each payment; completedTransactionId is the ID the payment app
     * reports, kept for the success URL.
     */
    String completedTransactionId = "", transactionId;
    /**
     * Base URL taken from the server's message; page names such as dashboard.php are appended to
     * it directly, so it is expected to end with the path separator.
     */
    String link = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        progress = findViewById(R.id.progress);


        // Read once here; both are sent to the status API and also placed as query parameters in
        // the dashboard URL.
        token = ShareprefManager.getValue("TOKEN",OtherActivity.this);
        username = ShareprefManager.getValue("USERNAME",OtherActivity.this);
        api apis = RetrofitClient.getRetrofit().create(api.class);
        // Nothing is loaded into the WebView until this asynchronous call answers.
        Call<StatusResponse> call = apis.WebDashboardAPI(new Basic_SendData(username,token));
        call.enqueue(new Callback<StatusResponse>() {
            @Override
            public void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
                // An error status brings no body; it is reported as a failed call.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // A true status lets the user into the dashboard, and the message field then
                // carries the base link rather than text to show.
                if(response.body().isStatus()) {
                    link = response.body().getMessage();
                    mySwipeRefreshLayout = findViewById(R.id.swipeContainer);
                    webView = findViewById(R.id.web);
                    // For a base B, user u1 and token t this gives B +
                    // dashboard.php?username=u1&token=t; the values are inserted without URL
                    // encoding.
                    String dashboardUrl = link + "dashboard.php?username=" + username + "&token=" + token;
                    webView.loadUrl(dashboardUrl);
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            // Matching is by substring anywhere in the URL, so a query that merely
                            // contains paynow.php also takes this branch; returning true keeps the
                            // WebView from loading it.
                            if (url.contains("paynow.php")) {
                                Uri paynowUri = Uri.parse(url);
                                Set<String> parameters = paynowUri.getQueryParameterNames();
                                amount = "";
                                upiid = "";
                                // i only tells the first parameter from the rest: the first value
                                // becomes the amount and each later value overwrites upiid, so
                                // with three parameters the third wins. For
                                // paynow.php?a=100&b=x@bank, amount is 100 and upiid is x@bank.
                                int i = 0;
                                Log.d("OtherActivity", parameters.toString());
                                for (String key : parameters) {
                                    if (i == 0) {
                                        amount = paynowUri.getQueryParameter(key);
                                        i++;
                                    } else {
                                        upiid = paynowUri.getQueryParameter(key);
                                    }
                                }
                                Log.d("OtherActivity", amount + upiid);
                                Calendar calendar = Calendar.getInstance();
                                int milliSeconds = calendar.get(Calendar.MILLISECOND);
                                // At millisecond 500 this gives 500 * 216000 = 108000000; the
                                // largest, 999, gives 215784000, which still fits in an int.
                                int timeStamp = milliSeconds * 60 * 60 * 60;
                                // The ID is TID, that number and 11 random digits, for example
                                // TID108000000 followed by 12345678901.
                                transactionId = "TID" + timeStamp + generateID();
                                // A fixed .00 suffix is appended, so an amount of 100 is sent as
                                // 100.00.
                                EasyUpiPayment.Builder builder = new EasyUpiPayment.Builder(OtherActivity.this)
                                        .with(PaymentApp.ALL)
                                        .setPayeeVpa(upiid)
                                        .setPayeeName(getResources().getString(R.string.app_name))
                                        .setTransactionId(transactionId)
                                        .setTransactionRefId(transactionId)
                                        .setDescription(transactionId)
                                        .setAmount(amount + ".00");
                                try {
                                    // START PAYMENT INITIALIZATION

                                    Uri uri = new Uri.Builder().scheme("upi").authority("pay").build();

                                    Intent intent;
                                    intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(uri);

                                    if (null != intent.resolveActivity(getPackageManager())) {
                                        easyUpiPayment = builder.build();
                                        easyUpiPayment.setPaymentStatusListener(OtherActivity.this);
                                        easyUpiPayment.startPayment();
                                    } else {
                                        Toast.makeText(OtherActivity.this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(OtherActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                                // true is returned even when the payment could not start, so the
                                // paynow page itself is never shown.
                                return true;
                            } else if (url.contains("login.php") || url.contains("register.php")) {

                                Intent intent = new Intent(OtherActivity.this, LoginActivity.class);
                                ShareprefManager.setValue("TOKEN","",OtherActivity.this);
                                ShareprefManager.setValue("USERNAME","",OtherActivity.this);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                return true;
                            } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent);
                                } catch (Exception p) {
                                    Log.i("OtherActivity", p.toString());
                                }

                                return true;
                            } else {

                                // Plain http and https pages load inside the WebView.
                                return false;
                            }
                        }

                        @Override
                        public void onPageStarted(WebView view, String url, Bitmap favicon) {
                            // The pull-to-refresh spinner is stopped and the activity's own
                            // progress layout shown instead while a page loads.
                            mySwipeRefreshLayout.setRefreshing(false);
                            progress.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onPageFinished(WebView view, String url) {
                            mySwipeRefreshLayout.setRefreshing(false);
                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                            // Back to the user's dashboard, unless that is the page that failed
                            if (!failingUrl.startsWith(link + "dashboard.php")) {
                                // Skipping the dashboard itself keeps a failing dashboard from
                                // being reloaded over and over.
                                webView.loadUrl(dashboardUrl);
                            }
                        }
                    });
                    webView.setWebChromeClient(new WebChromeClient() {
                        @Override
                        public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
                            // Page alerts become long toasts and are confirmed at once, so the
                            // script resumes without waiting for the user.
                            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                            result.confirm();
                            return true;

                        }
                        // Each way out of the dialog settles the JsResult once: OK confirms, while
                        // Cancel and dismissing with back both cancel; returning true tells the
                        // WebView the app shows the prompt itself.
                        public boolean onJsConfirm(WebView view, String url, String message, final android.webkit.JsResult result) {
                            new AlertDialog.Builder(OtherActivity.this)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.confirm();
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            result.cancel();
                                        }
                                    })
                                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                        public void onCancel(DialogInterface dialog) {
                                            result.cancel();
                                        }
                                    })
                                    .create()
                                    .show();
                            return true;
                        }
                    });
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setDomStorageEnabled(true);
                    mySwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            // A reload happens only when the page is scrolled to its top; either
                            // way the spinner stops at once, and onPageStarted shows the progress
                            // layout instead.
                            if (webView.getScrollY() == 0) {
                                webView.reload();
                                mySwipeRefreshLayout.setRefreshing(false);
                            } else {
                                mySwipeRefreshLayout.setRefreshing(false);
                            }
                        }

                    });
                    // Hides the progress layout one second after setup whether or not the page has
                    // finished; onPageFinished also hides it.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            progress.setVisibility(View.GONE);

                        }
                    }, 1000);
                }else{
                    // A false status is handled as a blocked account: credentials are cleared and
                    // the login screen replaces the whole task.
                    Intent intent = new Intent(OtherActivity.this, LoginActivity.class);
                    ShareprefManager.setValue("TOKEN","",OtherActivity.this);
                    ShareprefManager.setValue("USERNAME","",OtherActivity.this);
                    Toast.makeText(OtherActivity.this, "You are blocked !", Toast.LENGTH_SHORT).show();
                    // Clears back stack
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<StatusResponse> call, Throwable t) {
                // Also reached from onResponse for replies without a body, so server errors show
                // the same network message and the WebView stays unset.
                Toast.makeText(OtherActivity.this, "Check Your Network Connection !", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Returns an 11-digit number from 10000000000 to 99999999999, beyond int range, hence long; a
     * new Random is made on each call.
     */
    public long generateID() {
        Random rnd = new Random();
        char[] digits = new char[11];
        //first digit should not start with 0 or else id will have less digits
        digits[0] = (char) (rnd.nextInt(9) + '1');
        for (int i = 1; i < digits.length; i++) {
            digits[i] = (char) (rnd.nextInt(10) + '0');
        }
        // Parsing cannot fail, because every char is a digit and 11 digits fit in a long.
        return Long.parseLong(new String(digits));

    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's history; only at its start, or before the WebView exists,
        // does it offer to leave.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(OtherActivity.this);
            // With setCancelable(false) only Yes or No closes the dialog; No just dismisses it.
            builder.setMessage("Are You Sure You Want To Exit ?").setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    }).setNegativeButton("No", null).show();
        }


    }


    @Override
    public void onTransactionCancelled() {
        toast("Cancelled by user");
        // Every outcome other than success loads addPoint.php without parameters, while success
        // adds its result to the query.
        webView.loadUrl( link + "addPoint.php");
    }

    private void onTransactionSuccess() {
        // Payment Success
        toast("Successfully Payment Complete");
        // With ID T1 and amount 100 this loads
        // addPoint.php?success=T1&UpdateTokens=1234&amount=100 under the base link; amount is the
        // value read from the last paynow link, not one reported by the payment app.
        webView.loadUrl(link + "addPoint.php?success=" + completedTransactionId + "&UpdateTokens=1234&amount=" + amount);

    }

    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {
        // Transaction Completed
        Log.d("TransactionDetails", transactionDetails.toString());
        // Stored before the switch because onTransactionSuccess reads it from this field; a status
        // outside the three cases changes nothing.
        completedTransactionId = transactionDetails.getTransactionId();
        switch (transactionDetails.getTransactionStatus()) {
            case SUCCESS:
                onTransactionSuccess();
                break;
            case FAILURE:
                onTransactionFailed();
                break;
            case SUBMITTED:
                onTransactionSubmitted();
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    // Toast
    private void toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    private void onTransactionSubmitted() {
        // Pending | Submitted
        toast("Pending | Submitted");
        // A submitted or pending report returns to addPoint.php with no success parameters.
        webView.loadUrl( link + "addPoint.php");

    }

    private void onTransactionFailed() {
        // Failed
        toast("Failed");
        webView.loadUrl( link + "addPoint.php");

    }

}
