/*
 * Binds address rows for a RecyclerView: each row shows the product code and type on one line and
 * the address on another. The list is read at bind time, so changes the caller makes show after it
 * calls notifyDataSetChanged.
 */
package com.jalrafen.jjcm.account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrafen.jjcm.R;
import com.jalrafen.jjcm.account.model.ItemAdress;

import java.util.List;

/**
 * One row per shipping address: the machine's product code and type, and where it is placed.
 */
public final class AdressAdapter extends RecyclerView.Adapter<AdressAdapter.Holder> {

    private final LayoutInflater inflater;
    /**
     * The caller's list itself, not a copy.
     */
    private final List<ItemAdress> adressList;

    public AdressAdapter(Context context, List<ItemAdress> adressList) {
        this.inflater = LayoutInflater.from(context);
        this.adressList = adressList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new Holder(inflater.inflate(R.layout.item_adress, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ItemAdress item = adressList.get(position);
        // Two spaces separate the code from the type.
        holder.productText.setText(item.getProductCode() + "  " + item.getOwnType());
        holder.adressText.setText(item.getAdress());
    }

    @Override
    public int getItemCount() {
        return adressList.size();
    }

    /**
     * Looks up both text views once per row view, so rebinding a recycled row only sets text.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        final TextView productText;
        final TextView adressText;

        Holder(View itemView) {
            super(itemView);
            productText = (TextView) itemView.findViewById(R.id.adress_product);
            adressText = (TextView) itemView.findViewById(R.id.adress_text);
        }
    }
}
