/*
 * Registration screen: login_button checks the form, register sends the name, phone number and
 * password to the server, and a true status replaces the task with the login screen. The prog
 * layout is shown while work is pending and hidden again on each outcome, including failed checks,
 * server refusals and network errors.
 */
package com.welnedex.ncrockymatka;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welnedex.ncrockymatka.api.RetrofitClient;
import com.welnedex.ncrockymatka.api.api;
import com.welnedex.ncrockymatka.modal.RegistrationResponse;
import com.welnedex.ncrockymatka.modal.Registration_SendData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RegisterActivity extends AppCompatActivity {

    RelativeLayout prog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        prog=findViewById(R.id.progress);
    }



    /**
     * Called from the layout by name; checks run in the order name, phone, password, and only the
     * first failure is reported. The phone must be exactly 10 characters after trimming, so 98765
     * 43210, with its inner space, fails at 11.
     */
    public void login_button(View view) {

        prog.setVisibility(View.VISIBLE);
        EditText number1, pass1,name1;
        number1 = findViewById(R.id.number);
        pass1 = findViewById(R.id.pass);
        name1 = findViewById(R.id.name);

        String number = number1.getText().toString().trim();
        String pass = pass1.getText().toString().trim();

        if (name1.getText().toString().isEmpty()) {
            Toast.makeText(this, "Fill Name", Toast.LENGTH_SHORT).show();
            prog.setVisibility(View.GONE);
        } else {
            // Only the length is tested: any 10 characters after trimming pass.
            if (number.length() == 10) {
                if (pass.length() == 0) {
                    prog.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), "Fill Password", Toast.LENGTH_LONG).show();
                }else {
                    register();
                }
            } else {
                prog.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Invalid Phone Number !", Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Reads the fields again instead of taking them from login_button, so it relies on that
     * method's checks having passed; name and number are trimmed, the password is sent exactly as
     * typed.
     */
    private void register() {
        EditText number1, pass1;
        EditText name1;
        name1 = findViewById(R.id.name);
        number1 = findViewById(R.id.number);
        pass1 = findViewById(R.id.pass);

        prog.setVisibility(View.VISIBLE);
        api api1 = RetrofitClient.getRetrofit().create(api.class);
        Call<RegistrationResponse> call = api1.REGISTER(new Registration_SendData(name1.getText().toString().trim(), number1.getText().toString().trim(),pass1.getText().toString()));
        call.enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                // An error status brings no body; it is reported as a failed call.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // The server decides success; its message is shown as a toast in both cases.
                if (response.body().isStatus()) {
                    Toast.makeText(RegisterActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                    // Clears back stack
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // On success the login screen becomes the only activity in the task, so back
                    // cannot return to registration.
                    startActivity(intent);
                } else {
                    Toast.makeText(RegisterActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                // Runs after startActivity too, which only queues the switch, so the layout is
                // hidden either way.
                prog.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                prog.setVisibility(View.GONE);
                // Used for transport errors and, through onResponse, for replies without a body.
                Toast.makeText(RegisterActivity.this, "Check Internet Connection ! Ask Your Administer", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void forget_password(View view) {
        // Called from the layout; it only opens LoginActivity.
        Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
        // Removes activities above an existing login screen
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
