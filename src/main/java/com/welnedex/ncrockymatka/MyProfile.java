/*
 * Fills the profile screen's three text views once, in onCreate, from saved preferences: name,
 * USERNAME (the phone number stored at login) and wallet. Values saved later show only when the
 * screen is created again.
 */
package com.welnedex.ncrockymatka;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Profile screen: shows the name, number and wallet that MainActivity saved through
 * ShareprefManager.
 */
public class MyProfile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        TextView name = findViewById(R.id.name);
        TextView number = findViewById(R.id.number);
        TextView points = findViewById(R.id.points);
        // A key that was never saved reads as an empty string, so its view shows nothing.
        name.setText(ShareprefManager.getValue("name", MyProfile.this));
        number.setText(ShareprefManager.getValue("USERNAME", MyProfile.this));
        points.setText(ShareprefManager.getValue("wallet", MyProfile.this));
    }
}
