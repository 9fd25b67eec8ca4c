/*
 * Lists service categories as cards with a name and an image loaded by Picasso from the category's
 * URL. Tapping a card replaces the content of rl_fragment_container with a new FragmentAirCon,
 * whose arguments carry the category id under "id". The change is added to the back stack. The
 * context must be an AppCompatActivity, since the click handler casts it to get the support
 * FragmentManager.
 */
package com.example.servicesarma.Abapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.example.servicesarma.Fragment.FragmentAirCon;
import com.example.servicesarma.Model.Category;
import com.example.servicesarma.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CatAdapter extends RecyclerView.Adapter<CatAdapter.CatViewHolder> {
    private Context context;
    private ArrayList<Category> categories;

    public CatAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public CatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cat_row, parent, false);
        return new CatViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CatViewHolder catViewHolder, int position) {
        final Category category = categories.get(position);

        catViewHolder.txtCatName.setText(category.getName());
        // Picasso loads the image off the main thread, and it appears in the card when loading
        // finishes.
        Picasso.with(context).load(category.getCat_url()).into(catViewHolder.roundedImageView);

        // The listener is set on each bind and closes over the category, so a recycled card opens
        // the category it currently shows.
        catViewHolder.cardParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                // The id is passed as a string argument, so FragmentAirCon must read it with the
                // same "id" key.
                bundle.putString("id", category.getId());
                FragmentAirCon fragmentAirCon = new FragmentAirCon();
                fragmentAirCon.setArguments(bundle);
                fragmentTransaction.replace(R.id.rl_fragment_container, fragmentAirCon);
                // Because of the back-stack entry, back on the home tab pops from the air-con list
                // to the category list instead of finishing the activity.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CatViewHolder extends RecyclerView.ViewHolder {
        TextView txtCatName;
        CardView cardParent;
        RoundedImageView roundedImageView;

        /**
         * Finds the three row views once, when the row is inflated.
         */
        public CatViewHolder(View itemView) {
            super(itemView);

            roundedImageView = itemView.findViewById(R.id.img_catRow);
            txtCatName = itemView.findViewById(R.id.txt_catRow);
            cardParent = itemView.findViewById(R.id.card_catrow_parent);
        }
    }
}
