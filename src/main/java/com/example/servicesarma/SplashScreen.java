/*
 * Shows a spinning logo while waiting for a connectivity broadcast, then routes the user after a
 * delay. CheckInternetReceiver reports through its OnCheckConnection callback. An error makes
 * txtError visible. A success schedules a 4000 ms task that opens PhoneActivity when mobile or
 * code is missing from the "login" preferences, and MainActivity otherwise. The receiver is
 * registered in onCreate and unregistered in onDestroy, which also drops any pending task.
 */
package com.example.servicesarma;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.servicesarma.Receiver.CheckInternetReceiver;

public class SplashScreen extends AppCompatActivity {
    ImageView imgLogo;
    TextView txtError;
    SharedPreferences sharedPreferences;
    String mobile = "", code = "";
    CheckInternetReceiver checkInternetReceiver;
    /**
     * Created during construction on the main thread, so the delayed routing runs on the UI
     * thread.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        txtError = findViewById(R.id.txt_splash_error);
        imgLogo = findViewById(R.id.img_Splash_logo);
        Animation clockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise);
        imgLogo.startAnimation(clockwise);

        checkInternetReceiver = new CheckInternetReceiver();
        registerReceiver(checkInternetReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        checkInternetReceiver.setOnCheckConnection(new CheckInternetReceiver.OnCheckConnection() {
            @Override
            public void OnErrorReceive() {
                txtError.setVisibility(View.VISIBLE);
            }

            @Override
            public void OnReceive() {
                // Clearing first means repeated connectivity broadcasts restart the 4000 ms wait
                // instead of queueing several launches.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                        mobile = sharedPreferences.getString("mobile", "");
                        code = sharedPreferences.getString("code", "");

                        // A missing value sends the user to phone entry. For example, a saved
                        // mobile with no code, because verification never completed, still goes to
                        // PhoneActivity.
                        if (mobile.equals("") || code.equals("")) {
                            startActivity(new Intent(SplashScreen.this, PhoneActivity.class));
                            finish();
                        } else {
                            startActivity(new Intent(SplashScreen.this, MainActivity.class));
                            finish();
                        }
                    }
                }, 4000);

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in onCreate.
        unregisterReceiver(checkInternetReceiver);
        // Stops a pending launch if the activity is destroyed within the delay.
        handler.removeCallbacksAndMessages(null);
    }
}
