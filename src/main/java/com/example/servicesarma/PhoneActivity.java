/*
 * First sign-in step. The user enters a mobile number, which is posted to the number URL. On a
 * trimmed "ok" reply the number is saved under "mobile" in the "login" preferences, CodeActivity
 * is started and this screen finishes.
 */
package com.example.servicesarma;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.servicesarma.Link.Link;

import java.util.HashMap;
import java.util.Map;

public class PhoneActivity extends AppCompatActivity {
    EditText edtPhone;
    Button btnOkPhone;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);

        edtPhone = findViewById(R.id.edt_phone);
        btnOkPhone = findViewById(R.id.btn_phone_ok);
        btnOkPhone.setOnClickListener(v -> {
            // Only an empty field is rejected; the number's format is left to the server.
            if (edtPhone.getText().toString().equals("")) {
                Toast.makeText(PhoneActivity.this, "شماره موبایل را وارد نمایید", Toast.LENGTH_SHORT).show();
            } else {
                insertData(edtPhone.getText().toString());
            }
        });
    }

    private void insertData(final String mobile) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Link.number, response -> {
            if (response.trim().equals("ok")) {
                // The preferences are fetched inside the callback, so the field stays null until
                // the first accepted reply.
                sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                // The number is saved before the code screen starts, so that screen and later ones
                // can read it from "login".
                sharedPreferences.edit().putString("mobile", mobile).apply();
                startActivity(new Intent(PhoneActivity.this, CodeActivity.class));
                // Finishing removes this screen, so going back from the code screen does not
                // return here.
                finish();
            }
        }, null) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                return params;
            }
        };
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
