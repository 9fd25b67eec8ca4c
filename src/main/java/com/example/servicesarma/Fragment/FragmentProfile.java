/*
 * Shows the stored mobile number and lets the user edit and save the name and address.
 * onCreateView fills the views from the "login" preferences. Save requires both fields and calls
 * insertData, which posts mobile, name and address to url. The preferences are updated only after
 * a trimmed "ok" reply; onSaved then runs as a hook that subclasses may extend.
 */
package com.example.servicesarma.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.servicesarma.Link.Link;
import com.example.servicesarma.R;

import java.util.HashMap;
import java.util.Map;

public class FragmentProfile extends Fragment {
    TextView txtMobile;
    EditText edtName, edtAddress;
    Button btnSave;
    SharedPreferences sharedPreferences;
    Context context;
    /**
     * mobile is replaced from preferences in onCreateView. url defaults to the edit-profile
     * endpoint, and a subclass constructor may swap it before any request is built.
     */
    String mobile = "", url = Link.editProfile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        txtMobile = view.findViewById(R.id.txt_mobile);
        edtName = view.findViewById(R.id.edt_name);
        edtAddress = view.findViewById(R.id.edt_address);
        btnSave = view.findViewById(R.id.btn_save);
        context = getActivity();

        sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        // The mobile number is shown read-only and sent unchanged, so the server record is keyed
        // by the number stored at sign-in.
        mobile = sharedPreferences.getString("mobile", "");
        txtMobile.setText(mobile);
        edtName.setText(sharedPreferences.getString("name", ""));
        edtAddress.setText(sharedPreferences.getString("address", ""));
        btnSave.setOnClickListener(v -> {
            String name = edtName.getText().toString();
            String address = edtAddress.getText().toString();
            // Both name and address must be non-empty; if either one is empty, a single toast
            // appears and nothing is sent.
            if (name.equals("") || address.equals("")) {
                Toast.makeText(context, "نام و آدرس را وارد نمایید", Toast.LENGTH_SHORT).show();
            } else {
                insertData(name, address);
            }
        });
        return view;
    }

    private void insertData(final String name, final String address) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            if (response.trim().equals("ok")) {
                // The preferences change only after the server accepts the data, so a rejected
                // save leaves the stored name and address as they were.
                sharedPreferences.edit().putString("name", name).putString("address", address).apply();
                // onSaved runs after the preferences are written, so an override that navigates
                // away leaves the saved values already in place.
                onSaved();
            }
        }, null) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("name", name);
                params.put("address", address);
                return params;
            }
        };
        Volley.newRequestQueue(context).add(stringRequest);
    }

    /**
     * This hook is package-private; the default only shows a confirmation toast, and overrides
     * that call super keep it.
     */
    void onSaved() {
        Toast.makeText(context, "اطلاعات حساب کاربری ثبت شد", Toast.LENGTH_SHORT).show();
    }
}
