/*
 * Takes the verification code typed by the user and checks it with the server. For a non-empty
 * entry, it first clears the stored name and address in the "login" preferences, then posts the
 * code with Volley. A trimmed reply of "ok" stores the code, opens MainActivity and finishes this
 * screen. A reply of "notOk" shows an error toast, and any other reply or a network error shows
 * nothing. Because name and address are cleared, AdapterAirCon later routes this user to
 * FragmentLogin until both are filled in.
 */
package com.example.servicesarma;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

public class CodeActivity extends AppCompatActivity {
    EditText edtCode;
    Button btnOkCode;
    SharedPreferences sharedPreferences;
    String mobile = "", code = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);

        edtCode = findViewById(R.id.edt_code);
        btnOkCode = findViewById(R.id.btn_code_ok);
        btnOkCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty string is refused; whitespace-only input is still sent.
                if (edtCode.getText().toString().equals("")) {
                    Toast.makeText(CodeActivity.this, "کد فعالسازی را وارد نمایید", Toast.LENGTH_SHORT).show();
                } else {
                    sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // These are cleared before the server answers, so even a rejected code resets
                    // any earlier profile values.
                    editor.putString("name", "");
                    editor.putString("address", "");
                    editor.apply();
                    code = edtCode.getText().toString();
                    insertData(code);
                }
            }
        });
    }

    /**
     * The parameter shadows the field of the same name, and getParams reads this final parameter.
     */
    private void insertData(final String code) {
        String url = "https://www.coolerservice.example/cooler_web/verfication.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply is trimmed so whitespace or a trailing newline from the server doesn't
                // break the "ok"/"notOk" comparison.
                String result = response.trim();
                Log.i("LOG", "onResponse: " + response);
                if (result.equals("ok")) {
                    sharedPreferences = getSharedPreferences("login", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // apply writes to disk asynchronously but updates the in-memory preferences at
                    // once, so SplashScreen's next check of "code" sees the new value.
                    editor.putString("code", code);
                    editor.apply();
                    Intent intent = new Intent(CodeActivity.this, MainActivity.class);
                    startActivity(intent);
                    // finish removes this screen, so back from MainActivity doesn't return to code
                    // entry.
                    finish();
                    Toast.makeText(CodeActivity.this, "به برنامه سرویس سرما خوش آمدید.", Toast.LENGTH_LONG).show();
                } else if (result.equals("notOk")) {
                    Toast.makeText(CodeActivity.this, "کد وارد شده صحیح نمی باشد!", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("code", code);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}
