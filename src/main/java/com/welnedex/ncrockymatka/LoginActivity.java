/*
 * Runs the phone-and-password login screen. A stored token sends the user straight on to
 * OtherActivity. Otherwise the entered number and password are checked locally and then posted
 * through the Retrofit api. On success the token, username and account status are saved to shared
 * preferences and the back stack is replaced with OtherActivity. The progress overlay is shown
 * while a request is running and hidden on every outcome.
 */
package com.welnedex.ncrockymatka;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnedex.ncrockymatka.api.RetrofitClient;
import com.welnedex.ncrockymatka.api.api;
import com.welnedex.ncrockymatka.modal.LoginResponse;
import com.welnedex.ncrockymatka.modal.Login_SendData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /**
     * The token is checked before the screen becomes visible, and starting OtherActivity with
     * CLEAR_TASK also removes this activity from the task.
     */
    @Override
    protected void onStart() {

        // Skip the login screen when a token is already stored
        if (!TextUtils.isEmpty(ShareprefManager.getValue("TOKEN", LoginActivity.this))) {

            Intent intent = new Intent(LoginActivity.this, OtherActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }

        super.onStart();
    }

    /**
     * Progress overlay; it must stay hidden except while login_button or the network call is in
     * progress.
     */
    RelativeLayout prog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        prog = findViewById(R.id.progress);
        prog.setVisibility(View.GONE);

    }

    /**
     * Click handler bound from the layout; the number must be exactly 10 characters after
     * trimming, so "98765 43210" fails while " 9876543210 " passes.
     */
    public void login_button(View view) {

        prog.setVisibility(View.VISIBLE);

        EditText number1 = findViewById(R.id.number);

        EditText pass1 = findViewById(R.id.pass);
        String number = number1.getText().toString().trim();
        String pass = pass1.getText().toString().trim();

        if (number.length() == 10) {
            // A password of only spaces trims to empty and is rejected here.
            if (pass.length() == 0) {
                prog.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Fill Password", Toast.LENGTH_LONG).show();
            }
            else {
                login();
            }
        }
        else {
            prog.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Invalid Phone Number !", Toast.LENGTH_LONG).show();
        }

    }

    private void login() {
        // The fields are read again from the views instead of being passed in from login_button.
        EditText number1 = findViewById(R.id.number);
        EditText pass1 = findViewById(R.id.pass);
        api api = RetrofitClient.getRetrofit().create(api.class);


        // The number is sent trimmed but the password is sent as typed, so spaces around it reach
        // the server.
        Call<LoginResponse> call = api.LOGIN(new Login_SendData(number1.getText().toString().trim(),pass1.getText().toString(),"123"
        ));
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // An error status brings no body; it is reported as a failed call.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }


                if (response.body().isStatus()) {
                    Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    ShareprefManager.setValue("TOKEN", response.body().getToken(), LoginActivity.this);
                    // USERNAME is saved untrimmed from the field, while the number sent to the
                    // server was trimmed.
                    ShareprefManager.setValue("USERNAME", number1.getText().toString(), LoginActivity.this);
                    ShareprefManager.setValue("STATUS",response.body().getAccount(),LoginActivity.this);
                    Intent intent = new Intent(LoginActivity.this, OtherActivity.class);
                    // NEW_TASK with CLEAR_TASK empties the task first, so pressing back from
                    // OtherActivity does not return to the login screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                }
                else {
                    Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Runs for both the accepted and the rejected result.
                prog.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                prog.setVisibility(View.GONE);
                Toast.makeText(LoginActivity.this, "Check Internet Connection ! Ask Your Administer", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Click handler bound from the layout; CLEAR_TOP drops any activities above an existing
     * RegisterActivity in the stack.
     */
    public void forget_password(View view) {
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

}
