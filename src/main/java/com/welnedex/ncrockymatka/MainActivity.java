/*
 * Runs the dashboard screen. It sends the stored username and token to the dashboard endpoint and,
 * on success, shows the wallet and name, fills a DashboardAdapter list and saves several returned
 * values to shared preferences. A non-empty status in the reply redirects to OtherActivity.
 * Side-menu items show or hide the navigation panel, reload this screen, open MyProfile or log
 * out. A Handler runnable redraws the clock every second from onCreate until onDestroy removes it.
 */
package com.welnedex.ncrockymatka;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnedex.ncrockymatka.api.RetrofitClient;
import com.welnedex.ncrockymatka.api.api;
import com.welnedex.ncrockymatka.modal.Basic_SendData;
import com.welnedex.ncrockymatka.modal.DashboardResponse;
import com.google.android.material.navigation.NavigationView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    TextView datetime;
    Handler handler;
    NavigationView nav_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The overlay stays up until the dashboard call ends, in success, rejection or failure.
        RelativeLayout progressBar = findViewById(R.id.progress);

        api apis = RetrofitClient.getRetrofit().create(api.class);
        TextView names = findViewById(R.id.names);

        // These are the values LoginActivity saved after a successful login, and they form the
        // only credentials sent with the dashboard request.
        String token = ShareprefManager.getValue("TOKEN", MainActivity.this);
        String username = ShareprefManager.getValue("USERNAME", MainActivity.this);
        RelativeLayout menu = findViewById(R.id.menu);
        nav_view = findViewById(R.id.nav_view);
        // The menu button shows the navigation panel, and the extraa area hides it again.
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nav_view.setVisibility(View.VISIBLE);
            }
        });
        LinearLayout extraa = findViewById(R.id.extraa);
        extraa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nav_view.setVisibility(View.GONE);

            }
        });
        handler = new Handler();
        // post only queues the runnable on the main thread, so it first runs after onCreate
        // returns, by which time datetime below has been assigned.
        handler.post(updateDateTimeRunnable);
        datetime = findViewById(R.id.datetime);
        datetime.setText("");

        Call<DashboardResponse> call = apis.DashboardAPI(new Basic_SendData(
                username, token));
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // An error status brings no body; it is reported as a failed call.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }


                if (response.body().isStatus()) {

                    TextView txt = findViewById(R.id.points);
                    // Adding an empty string turns the wallet value into text, so setText shows it
                    // as characters.
                    txt.setText("" + response.body().getWallet());

                    names.setText("Welcome \n" + response.body().getName());
                    // A non-empty status replaces the task with OtherActivity, but the rest of
                    // this block still runs and saves the values below.
                    if (!TextUtils.isEmpty(response.body().getStatuss())) {
                        Intent intent = new Intent(MainActivity.this, OtherActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);

                    }
                    RecyclerView recyclerView = findViewById(R.id.recycler_view);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(MainActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    // An adapter is attached only when rows exist, so an empty list leaves the
                    // RecyclerView with no adapter and nothing drawn.
                    if (response.body().getData2().size() != 0) {
                        DashboardAdapter adapter = new DashboardAdapter(getBaseContext(), response.body().getData2());
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // Lets RecyclerView skip re-measuring itself when the adapter's contents
                        // change.
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                    }


                    LinearLayout layout13 = findViewById(R.id.section13);
                    // The share action is only wired up once a successful reply has arrived, and
                    // it reads the invite link from that same reply when clicked.
                    layout13.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            try {
                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                                String shareMessage = "\nShare " + getString(R.string.app_name) + " With your Friends and family to Get 100% Tips\n\n";
                                shareMessage = shareMessage + response.body().getLink() + "\n\n";
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                startActivity(Intent.createChooser(shareIntent, "choose one"));
                            } catch (Exception e) {
                            }
                        }
                    });

                    // The reply's upi, wallet, call, whatsapp and name values are kept under these
                    // keys for later reads.
                    ShareprefManager.setValue("upi", response.body().getUpi(), MainActivity.this);
                    ShareprefManager.setValue("wallet", response.body().getWallet(), MainActivity.this);
                    ShareprefManager.setValue("call", response.body().getCall(), MainActivity.this);
                    ShareprefManager.setValue("whatsapp", response.body().getWhatsapp(), MainActivity.this);
                    ShareprefManager.setValue("name", response.body().getName(), MainActivity.this);


                    progressBar.setVisibility(View.GONE);

                } else {
                    // On a rejected reply only the server's message is shown, and the screen keeps
                    // its empty labels and list.
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(MainActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // A network or HTTP failure just removes the overlay, with no message.
                progressBar.setVisibility(View.GONE);
            }
        });

        LinearLayout layout1 = findViewById(R.id.section1);
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With CLEAR_TOP and no SINGLE_TOP flag, the running instance is finished and
                // created again from a copy of its own launch intent, so the dashboard request
                // runs again.
                Intent intent = new Intent(MainActivity.this.getIntent());
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        LinearLayout layout2 = findViewById(R.id.section2);
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, MyProfile.class);
                startActivity(intent);
            }
        });

        LinearLayout layout15 = findViewById(R.id.section15);
        layout15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                // Blanks the stored TOKEN and USERNAME that LoginActivity.onStart checks, then
                // clears the task so back cannot return to this screen.
                ShareprefManager.setValue("TOKEN", "", MainActivity.this);
                ShareprefManager.setValue("USERNAME", "", MainActivity.this);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });
    }

    /**
     * Reposts itself after each run, so the clock keeps ticking until onDestroy removes the
     * pending callback.
     */
    private Runnable updateDateTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Get the current date and time
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.getDefault());
            String currentDateAndTime = sdf.format(new Date());

            // Update the TextView with the current date and time
            datetime.setText(currentDateAndTime);

            // The delay counts from the end of this run, so ticks can drift slightly later than
            // exact one-second steps.
            handler.postDelayed(this, 1000); // Update every second
        }
    };

    @Override
    protected void onDestroy() {
        // Without removing the callback, the queued runnable would keep reposting and keep this
        // destroyed activity reachable.
        super.onDestroy();
        // Remove the callback to avoid memory leaks
        handler.removeCallbacks(updateDateTimeRunnable);
    }
}
