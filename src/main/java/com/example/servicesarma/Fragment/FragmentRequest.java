/*
 * Lists the signed-in user's service requests. The mobile number stored in the "login" preferences
 * is appended to the request-list URL. Each object in the JSON array reply is mapped to a
 * RequestModel carrying the id, air conditioner, cooler type, model, service, count, date and
 * status, and the list is handed to AdapterRequest.
 */
package com.example.servicesarma.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.servicesarma.Abapter.AdapterRequest;
import com.example.servicesarma.Link.Link;
import com.example.servicesarma.Model.RequestModel;
import com.example.servicesarma.R;

import org.json.JSONObject;

import java.util.ArrayList;

public class FragmentRequest extends Fragment {
    RecyclerView recyclerView;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root is the RecyclerView itself and is returned as the fragment's view.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        context = getActivity();
        // Without a stored number the suffix is "", so the bare URL is requested.
        String mobile = context.getSharedPreferences("login", Context.MODE_PRIVATE).getString("mobile", "");

        Volley.newRequestQueue(context).add(new JsonArrayRequest(Link.getRequestService + mobile, response -> {
            ArrayList<RequestModel> requestModels = new ArrayList<>();
            for (int i = 0; i < response.length(); i++) {
                JSONObject jsonObject = response.optJSONObject(i);
                RequestModel requestModel = new RequestModel();
                requestModel.setId(jsonObject.optString("id"));
                // Wire field names are kept as the server sends them; "nameAire" and "tedad" match
                // the keys DialogFragment posts.
                requestModel.setNameAire(jsonObject.optString("nameAire"));
                requestModel.setModelCooler(jsonObject.optString("modelCooler"));
                requestModel.setServiceCooler(jsonObject.optString("serviceCooler"));
                requestModel.setTypeCooler(jsonObject.optString("typeCooler"));
                requestModel.setTedad(jsonObject.optString("tedad"));
                requestModel.setDate(jsonObject.optString("date"));
                // status stays a raw string here; any mapping of it to a label happens outside
                // this fragment.
                requestModel.setStatus(jsonObject.optString("status"));
                requestModels.add(requestModel);
            }
            // The adapter is set only after the reply, so the list is empty until it arrives.
            recyclerView.setAdapter(new AdapterRequest(context, requestModels));
        }, null));
        return recyclerView;
    }
}
