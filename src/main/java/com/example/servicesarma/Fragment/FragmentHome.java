/*
 * Fills the home screen from three separate GET requests on one queue: slider images into the
 * ViewFlipper, a single banner image, and the category list for the RecyclerView. The three
 * replies are handled independently and in no fixed order. Images load through Picasso, and
 * categories are mapped to Category objects for CatAdapter.
 */
package com.example.servicesarma.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.example.servicesarma.Abapter.CatAdapter;
import com.example.servicesarma.Link.Link;
import com.example.servicesarma.Model.Category;
import com.example.servicesarma.R;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

import java.util.ArrayList;

public class FragmentHome extends Fragment {
    ViewFlipper viewFlipper;
    ImageView imgBanner;
    RecyclerView recyclerView;
    Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        viewFlipper = view.findViewById(R.id.vf_slider);
        imgBanner = view.findViewById(R.id.img_banner);
        recyclerView = view.findViewById(R.id.rv_list);
        context = getActivity();

        // One queue carries all three requests; each callback touches only its own view, so their
        // arrival order does not matter.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(new JsonArrayRequest(Link.slider, response -> {
            for (int i = 0; i < response.length(); i++) {
                // Each slider entry gets its own new ImageView added to the flipper; Picasso fills
                // it asynchronously, so an image can appear after the view is already in place.
                ImageView imageView = new ImageView(context);
                Picasso.with(context).load(response.optJSONObject(i).optString("img_url")).into(imageView);
                viewFlipper.addView(imageView);
            }
        }, null));
        requestQueue.add(new JsonArrayRequest(Link.banner, response -> {
            // Only the first element of the banner array is used, and any further entries are
            // ignored.
            Picasso.with(context).load(response.optJSONObject(0).optString("img_url")).into(imgBanner);
        }, null));
        requestQueue.add(new JsonArrayRequest(Link.cat, response -> {
            ArrayList<Category> categories = new ArrayList<>();
            for (int i = 0; i < response.length(); i++) {
                JSONObject jsonObject = response.optJSONObject(i);
                Category category = new Category();
                category.setId(jsonObject.optString("id"));
                category.setName(jsonObject.optString("name"));
                category.setCat_url(jsonObject.optString("cat_url"));
                categories.add(category);
            }
            // The category list is bound in one step once all objects in the reply have been
            // mapped.
            recyclerView.setAdapter(new CatAdapter(context, categories));
        }, null));
        return view;
    }
}
