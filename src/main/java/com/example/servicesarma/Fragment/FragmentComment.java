/*
 * Shows the comments list and lets the signed-in user add a comment. getComments loads the list
 * once when the view is created and again after each accepted post. The button sends non-empty
 * text through sendComment, which takes the sender's mobile and name from the "login" preferences.
 * On a trimmed "ok" reply, sendComment clears the input and reloads the list so the new comment
 * shows up from the server.
 */
package com.example.servicesarma.Fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.servicesarma.Link.Link;
import com.example.servicesarma.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FragmentComment extends Fragment {
    EditText edtComment;
    Button btnComment;
    ListView lvComment;
    SharedPreferences sharedPreferences;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        edtComment = view.findViewById(R.id.edt_comment);
        btnComment = view.findViewById(R.id.btn_comment);
        lvComment = view.findViewById(R.id.lv_comment);
        context = getActivity();
        // This is the same "login" preferences file the sign-in screens write, and it is the only
        // source of the sender's identity here.
        sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);

        btnComment.setOnClickListener(v -> {
            if (edtComment.getText().toString().equals("")) {
                Toast.makeText(context, "نظر خود را وارد نمایید", Toast.LENGTH_SHORT).show();
            } else {
                // The text is captured as a final value here, so later edits to the box do not
                // change what getParams sends.
                sendComment(edtComment.getText().toString());
            }
        });
        getComments();
        return view;
    }

    private void getComments() {
        Volley.newRequestQueue(context).add(new JsonArrayRequest(Link.getComment, response -> {
            ArrayList<String> comments = new ArrayList<>();
            for (int i = 0; i < response.length(); i++) {
                JSONObject jsonObject = response.optJSONObject(i);
                // Each row renders as "name: comment"; for example {"name":"a","comment":"b"}
                // gives "a: b", and a missing key shows as an empty part.
                comments.add(jsonObject.optString("name") + ": " + jsonObject.optString("comment"));
            }
            // A new adapter replaces the old one on every load, so a reload shows the full server
            // list, not one appended to the old rows.
            lvComment.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, comments));
        }, null));
    }

    private void sendComment(final String comment) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Link.comment, response -> {
            if (response.trim().equals("ok")) {
                Toast.makeText(context, "نظر شما ثبت شد", Toast.LENGTH_SHORT).show();
                // The box is cleared first, and the list is then fetched again rather than patched
                // locally, so what appears matches the server's order.
                edtComment.setText("");
                getComments();
            }
        }, null) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Absent preferences send empty strings for mobile and name instead of leaving the
                // keys out.
                params.put("mobile", sharedPreferences.getString("mobile", ""));
                params.put("name", sharedPreferences.getString("name", ""));
                params.put("comment", comment);
                return params;
            }
        };
        Volley.newRequestQueue(context).add(stringRequest);
    }
}
