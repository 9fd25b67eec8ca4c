/*
 * Binds a list of AirConModel items into rows of R.layout.aircon_row, each showing a name and a
 * Picasso-loaded image inside a clickable card. A click reads name, address and mobile from the
 * "login" SharedPreferences. If both name and address are empty, it swaps FragmentLogin into
 * rl_fragment_container and passes the mobile number. Otherwise it shows a DialogFragment carrying
 * the item's name and category id plus the stored user details. The constructor's context must be
 * an AppCompatActivity, because the click handler casts it to reach the support FragmentManager.
 */
package com.example.servicesarma.Abapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.example.servicesarma.Fragment.DialogFragment;
import com.example.servicesarma.Fragment.FragmentLogin;
import com.example.servicesarma.Model.AirConModel;
import com.example.servicesarma.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterAirCon extends RecyclerView.Adapter<AdapterAirCon.AirConViewHolder> {
    /**
     * These are filled from SharedPreferences on every click, so they hold whatever the most
     * recent click read, not per-row values.
     */
    String name, address,mobile;
    private Context context;
    /**
     * The list is held by reference, not copied. getItemCount and onBindViewHolder read it
     * directly, so changes made by the owner only show after a notify call.
     */
    private ArrayList<AirConModel> airConModels;
    SharedPreferences sharedPreferences;

    public AdapterAirCon(Context context, ArrayList<AirConModel> airConModels) {
        this.context = context;
        this.airConModels = airConModels;
    }

    @Override
    public AirConViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View v = LayoutInflater.from(context).inflate(R.layout.aircon_row, parent, false);
        return new AirConViewHolder(v);
    }

    @Override
    public void onBindViewHolder(AirConViewHolder airConViewHolder, int position) {
        final AirConModel airConModel = airConModels.get(position);

        airConViewHolder.txtaircon.setText(airConModel.getName_aircon());
        Picasso.with(context).load(airConModel.getImg_url()).into(airConViewHolder.imgAircon);

        // The listener is replaced on each bind and captures airConModel, so a click on a recycled
        // card uses the item last bound to it.
        airConViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
                name = sharedPreferences.getString("name", "");
                address = sharedPreferences.getString("address", "");
                mobile = sharedPreferences.getString("mobile", "");
                // Both values must be empty to force the profile step. For example, a stored name
                // with an empty address skips to the dialog. CodeActivity clears both after
                // verification, so a freshly verified user lands here.
                if (name.equals("") && address.equals("")) {
                    Toast.makeText(context, "لطفا اطلاعات حساب کاربری خود را تکمیل نمایید", Toast.LENGTH_SHORT).show();
                    FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putString("mobile", mobile);
                    FragmentLogin fragmentLogin = new FragmentLogin();
                    fragmentLogin.setArguments(bundle);
                    fragmentTransaction.replace(R.id.rl_fragment_container, fragmentLogin);
                    // The back-stack entry lets back return to the previous fragment in the
                    // container.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } else {
                    sharedPreferences = context.getSharedPreferences("login", Context.MODE_PRIVATE);
                    name = sharedPreferences.getString("name", "");
                    address = sharedPreferences.getString("address", "");
                    mobile = sharedPreferences.getString("mobile", "");
                    FragmentManager fragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Bundle bundle = new Bundle();
                    // The dialog receives five string arguments: the item's name and category id,
                    // plus mobile, name and address from preferences.
                    bundle.putString("nameAircon", airConModel.getName_aircon());
                    bundle.putString("idCat", airConModel.getId_cat());
                    bundle.putString("mobile", mobile);
                    bundle.putString("name", name);
                    bundle.putString("address", address);
                    DialogFragment dialogFragment = new DialogFragment();
                    dialogFragment.setArguments(bundle);
                    // show() adds the dialog to the given transaction and commits it, so no
                    // explicit commit follows. The null tag means the dialog can't be found by tag
                    // later.
                    dialogFragment.show(fragmentTransaction, null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return airConModels.size();
    }

    /**
     * Looks up the three row views once per inflated row, so binding avoids repeated findViewById
     * calls.
     */
    public class AirConViewHolder extends RecyclerView.ViewHolder {
        TextView txtaircon;
        RoundedImageView imgAircon;
        CardView cardView;

        public AirConViewHolder(View itemView) {
            super(itemView);

            imgAircon = itemView.findViewById(R.id.img_Aircon);
            txtaircon = itemView.findViewById(R.id.txt_aircon);
            cardView = itemView.findViewById(R.id.card_Aircon_parent);
        }
    }
}
