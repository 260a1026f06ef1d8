/*
 * Feeds a RecyclerView one row per Contact, each showing the contact's name and either a
 * placeholder image or the contact's image file, loaded through Picasso. setItems copies the
 * contacts and sets the count that getItemCount returns. onCreateViewHolder and onBindViewHolder
 * delegate to createVisitedHolder and bindVisitedHolder, and VisitedHolder keeps each row's
 * picture and name views.
 */
package com.selvarex.pro.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.selvarex.pro.R;
import com.selvarex.pro.model.Contact;

import java.util.ArrayList;
import java.util.List;

public class VisitedAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Replaced with 0 in the constructor and then with the list size in setItems.
     */
    int itemCount = 5;
    LayoutInflater inflater;
    List<Contact>items=new ArrayList<>();

    public VisitedAdapter(Context context)
    {

        this.context=context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemCount=0;
    }

    /**
     * Copies the contacts and sets the count without notifying observers. VisitedByYouFragment
     * calls it before setAdapter, so the first layout already uses the new count.
     */
    public void setItems( List<Contact>items)
    {
        this.items.clear();
        this.items.addAll(items);
        this.itemCount=items.size();

    }

    public VisitedHolder createVisitedHolder(ViewGroup parent, int position)
    {
        View view = inflater.inflate(R.layout.frag_visited_by_you, parent, false);
        VisitedHolder holder=new VisitedHolder(view);
        return holder;
    }

    public void bindVisitedHolder( VisitedHolder holder,final int position)
    {
        // An empty path marks a contact with no photo, as loadContacts produces. getImagePath must
        // not be null, or equals throws.
        if (items.get(position).getImagePath().equals(""))
        {
            Picasso.with(context).load(R.drawable.blankimage).into(holder.picture);

        }
        else
        {
            Log.d("Adapter","path:"+items.get(position).getImagePath());
            // Loads the stored File rather than the path string; the path is only logged.
            Picasso.with(context).load(items.get(position).getImageFile()).into(holder.picture);

        }

        holder.nameView.setText(items.get(position).getName());



    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns VisitedHolder instances.
        bindVisitedHolder((VisitedHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVisitedHolder(parent, viewType);
    }

    public class VisitedHolder extends RecyclerView.ViewHolder
    {
        public RoundedImageView picture;
        public TextView nameView;

        public VisitedHolder(View itemView) {
            super(itemView);
            picture=(RoundedImageView)itemView.findViewById(R.id.contact_pic);
            nameView=(TextView)itemView.findViewById(R.id.contact_name);

        }
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }
}
