/*
 * Shows the user's service requests in rows of R.layout.request_row and lets pending ones be
 * deleted on the server. onBindViewHolder fills the text fields and sets a status label from the
 * model's status code: "0" shows the delete link and "1" hides it. Tapping delete posts the
 * request id with Volley. Only when the trimmed reply equals "ok" is the item removed from the
 * list this adapter shares with its owner, and the view notified. Any other reply, or a network
 * error, leaves the list unchanged.
 */
package com.example.servicesarma.Abapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.servicesarma.Model.RequestModel;
import com.example.servicesarma.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AdapterRequest extends RecyclerView.Adapter<AdapterRequest.RequestViewHolder> {
    private Context context;
    private ArrayList<RequestModel> requestModels;
    /**
     * This field is shared across all rows and overwritten on each bind, so it only holds the
     * status of the row bound last.
     */
    String status = "";

    public AdapterRequest(Context context, ArrayList<RequestModel> requestModels) {
        this.context = context;
        this.requestModels = requestModels;
    }

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.request_row, parent, false);
        return new RequestViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RequestViewHolder requestViewHolder, final int position) {
        final RequestModel requestModel = requestModels.get(position);

        requestViewHolder.txtName.setText(requestModel.getNameAire());
        requestViewHolder.txtType.setText(requestModel.getTypeCooler());
        requestViewHolder.txtModel.setText(requestModel.getModelCooler());
        requestViewHolder.txtService.setText(requestModel.getServiceCooler());
        requestViewHolder.txtTedad.setText(requestModel.getTedad());
        requestViewHolder.txtDate.setText(requestModel.getDate());
        // getStatus must not return null, since equals is called on the result directly.
        status = requestModel.getStatus();

        // Pending requests (code "0") keep the name field's text colours and can be deleted.
        // Completed ones (code "1") turn green and lose the delete link.
        if (status.equals("0")) {
            requestViewHolder.txtStatus.setText("در انتظار...");
            // Copying the name field's ColorStateList makes a recycled row that was green return
            // to the normal colour.
            requestViewHolder.txtStatus.setTextColor(requestViewHolder.txtName.getTextColors());
            requestViewHolder.txtDelete.setVisibility(View.VISIBLE);
        } else if (status.equals("1")) {
            requestViewHolder.txtStatus.setText("انجام شد");
            requestViewHolder.txtStatus.setTextColor(Color.GREEN);
            requestViewHolder.txtDelete.setVisibility(View.GONE);
        }

        // The listener captures requestModel rather than position, so the right item is targeted
        // even if rows shift before the click.
        requestViewHolder.txtDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteRequest(requestModel);
            }
        });
    }

    /**
     * Sends one POST per tap through a newly created RequestQueue. Volley delivers the listener
     * callbacks on the main thread, which is where RecyclerView expects adapter changes.
     */
    private void deleteRequest(final RequestModel requestModel) {
        String url = "https://www.coolerservice.example/cooler_web/deleteService.php";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply is trimmed so surrounding whitespace or newlines don't stop the "ok"
                // match.
                String result = response.trim();
                Log.i("LOG", "onResponse: " + response);
                if (result.equals("ok")) {
                    // The item is looked up again by object when the reply arrives, because its
                    // index may have changed since the tap. A result of -1 means it is already
                    // gone, for example after a second tap whose reply arrived first.
                    int position = requestModels.indexOf(requestModel);
                    if (position >= 0) {
                        requestModels.remove(position);
                        // Notifications come after the removal, so the adapter's count already
                        // matches the list. For example, removing index 2 of 5 leaves 4 items, and
                        // the rows after it move up.
                        notifyItemRemoved(position);
                        notifyItemRangeRemoved(position, requestModels.size());
                        notifyDataSetChanged();
                    }
                    Toast.makeText(context, "درخواست شما حذف شد", Toast.LENGTH_LONG).show();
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
                params.put("id", requestModel.getId());
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }

    @Override
    public int getItemCount() {
        return requestModels.size();
    }

    public class RequestViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtType, txtModel, txtService, txtTedad, txtDate, txtStatus, txtDelete, txtRequestType;

        /**
         * txtService is bound to the txtName_requestType view and shows the model's service value.
         */
        public RequestViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName_coolRequest);
            txtType = itemView.findViewById(R.id.txtType_cooler);
            txtModel = itemView.findViewById(R.id.txtName_coolModel);
            txtService = itemView.findViewById(R.id.txtName_requestType);
            txtTedad = itemView.findViewById(R.id.txtCount_request);
            txtDate = itemView.findViewById(R.id.txtDate_request);
            txtStatus = itemView.findViewById(R.id.txtStatus_request);
            txtDelete = itemView.findViewById(R.id.txt_delete);
        }
    }
}
