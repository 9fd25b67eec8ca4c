/*
 * Collects cooler type, model, service and count in a dialog and posts them as one service
 * request, together with the customer and air-conditioner values passed in its arguments bundle.
 * onCreateView binds the fields and wires the send button. The button checks that all four fields
 * are filled before it calls sendRequest, which builds the POST. The arguments bundle has to carry
 * the strings mobile, name, address, nameAircon and idCat. A trimmed "ok" reply shows a toast and
 * closes the dialog.
 */
package com.example.servicesarma.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.servicesarma.Link.Link;
import com.example.servicesarma.R;

import java.util.HashMap;
import java.util.Map;

public class DialogFragment extends androidx.fragment.app.DialogFragment {
    EditText edtType, edtModel, edtService, edtCount;
    Button btnSend;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_request, container, false);
        edtType = view.findViewById(R.id.edt_type);
        edtModel = view.findViewById(R.id.edt_model);
        edtService = view.findViewById(R.id.edt_service);
        edtCount = view.findViewById(R.id.edt_count);
        btnSend = view.findViewById(R.id.btn_send);
        // The hosting activity serves as the context both for toasts and for the Volley queue
        // created on each send.
        context = getActivity();

        btnSend.setOnClickListener(v -> {
            // Only empty strings are rejected, so a field holding just spaces passes this check
            // and is sent as typed.
            if (edtType.getText().toString().equals("") || edtModel.getText().toString().equals("")
                    || edtService.getText().toString().equals("") || edtCount.getText().toString().equals("")) {
                Toast.makeText(context, "لطفا همه موارد را وارد نمایید", Toast.LENGTH_SHORT).show();
            } else {
                // The arguments are read at click time, so the request carries whatever bundle was
                // attached before the dialog was shown.
                sendRequest(getArguments());
            }
        });
        return view;
    }

    private void sendRequest(final Bundle bundle) {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, Link.coolerService, response -> {
            // Success means a body equal to "ok" after trimming; for example "ok\n" counts. Any
            // other body leaves the dialog open with its fields intact.
            if (response.trim().equals("ok")) {
                Toast.makeText(context, "درخواست شما ثبت شد", Toast.LENGTH_LONG).show();
                dismiss();
            }
        }, null) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("mobile", bundle.getString("mobile"));
                params.put("name", bundle.getString("name"));
                params.put("address", bundle.getString("address"));
                // The wire key "nameAire" is filled from the bundle key "nameAircon"; the two
                // names differ on purpose of the server's field naming and must stay paired.
                params.put("nameAire", bundle.getString("nameAircon"));
                params.put("idCat", bundle.getString("idCat"));
                params.put("typeCooler", edtType.getText().toString());
                params.put("modelCooler", edtModel.getText().toString());
                params.put("serviceCooler", edtService.getText().toString());
                // The count goes out as the raw typed text under "tedad", with no numeric check.
                params.put("tedad", edtCount.getText().toString());
                return params;
            }
        };
        // Each send creates a new request queue from the activity context.
        Volley.newRequestQueue(context).add(stringRequest);
    }
}
