/*
 * Lists the air conditioners of one category. The category id from the "id" argument is appended
 * to the air-conditioner URL. Each object in the JSON array reply becomes an AirConModel, and the
 * finished list is handed to AdapterAirCon on the RecyclerView.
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
import com.example.servicesarma.Abapter.AdapterAirCon;
import com.example.servicesarma.Link.Link;
import com.example.servicesarma.Model.AirConModel;
import com.example.servicesarma.R;

import org.json.JSONObject;

import java.util.ArrayList;

public class FragmentAirCon extends Fragment {
    RecyclerView recyclerView;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of the inflated layout is the RecyclerView itself, so it is cast and returned
        // directly with no wrapper view.
        recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_list, container, false);
        context = getActivity();
        // The caller must attach arguments holding an "id" string; that value is appended to the
        // URL as is, with no separator added.
        String id = getArguments().getString("id");

        Volley.newRequestQueue(context).add(new JsonArrayRequest(Link.airCon + id, response -> {
            ArrayList<AirConModel> airConModels = new ArrayList<>();
            for (int i = 0; i < response.length(); i++) {
                JSONObject jsonObject = response.optJSONObject(i);
                AirConModel airConModel = new AirConModel();
                // optString yields "" for a missing key, so an incomplete object still produces a
                // model with empty fields rather than failing.
                airConModel.setId(jsonObject.optString("id"));
                airConModel.setId_cat(jsonObject.optString("id_cat"));
                airConModel.setName_aircon(jsonObject.optString("name_aircon"));
                airConModel.setImg_url(jsonObject.optString("img_url"));
                airConModels.add(airConModel);
            }
            // The adapter is set only once the reply arrives, so the list stays empty until then.
            recyclerView.setAdapter(new AdapterAirCon(context, airConModels));
        }, null));
        return recyclerView;
    }
}
