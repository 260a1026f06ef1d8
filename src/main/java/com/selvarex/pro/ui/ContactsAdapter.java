/*
 * Feeds a RecyclerView one row per contact name, each showing the name and the same placeholder
 * image loaded through Picasso. setItems copies the given names into the adapter's own list and
 * records the count that getItemCount reports. The standard adapter callbacks delegate to
 * createContactHolder and bindContactHolder, and ContactHolder keeps the two views of each row.
 */
package com.selvarex.pro.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.selvarex.pro.R;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The constructor overwrites this 5 with 0, so the list is empty until setItems runs.
     */
    int itemCount = 5;
    LayoutInflater inflater;
    List<String> items = new ArrayList<>();

    public ContactsAdapter(Context context) {

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemCount = 0;
    }

    /**
     * Copies the names instead of keeping the caller's list, so later changes to that list do not
     * reach the adapter. Sends no change notification.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        this.itemCount = items.size();

    }

    public ContactHolder createContactHolder(ViewGroup parent, int position) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is used only
        // to build the layout params.
        View view = inflater.inflate(R.layout.frag_contacts, parent, false);
        ContactHolder holder = new ContactHolder(view);
        return holder;
    }

    public void bindContactHolder(ContactHolder holder, int position) {

        // Every row gets the same drawable, whatever the name.
        Picasso.with(context).load(R.drawable.blankimage).into(holder.picture);
        holder.nameView.setText(items.get(position));

    }



    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ContactHolder instances.
        bindContactHolder((ContactHolder) holder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createContactHolder(parent, viewType);
    }

    public class ContactHolder extends RecyclerView.ViewHolder {
        public RoundedImageView picture;
        public TextView nameView;

        public ContactHolder(View itemView) {
            super(itemView);
            picture = (RoundedImageView) itemView.findViewById(R.id.contact_pic);
            nameView = (TextView) itemView.findViewById(R.id.contact_name);

        }
    }

}
