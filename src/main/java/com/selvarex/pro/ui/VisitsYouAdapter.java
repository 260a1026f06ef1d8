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

public class VisitsYouAdapter extends RecyclerView.Adapter {
    Context context;
    int itemCount = 5;
    LayoutInflater inflater;
    List<String> items = new ArrayList<>();

    public VisitsYouAdapter(Context context) {

        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemCount = 0;
    }

    /**
     * Keeps all the names and shows the first 5 until loadMore(). Call it before the adapter is
     * attached.
     */
    public void setItems(List<String> items) {
        this.items.clear();
        this.items.addAll(items);
        this.itemCount = Math.min(5, items.size());
    }

    public void loadMore() {
        this.itemCount = items.size();
        notifyDataSetChanged();
    }

    public VisitsYouHolder createVisitsYouHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.frag_contacts, parent, false);
        return new VisitsYouHolder(view);
    }

    public void bindVisitsYouHolder(VisitsYouHolder holder, int position) {
        Picasso.with(context).load(R.drawable.blankimage).into(holder.picture);
        holder.nameView.setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVisitsYouHolder((VisitsYouHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createVisitsYouHolder(parent, viewType);
    }

    public class VisitsYouHolder extends RecyclerView.ViewHolder {
        public RoundedImageView picture;
        public TextView nameView;

        public VisitsYouHolder(View itemView) {
            super(itemView);
            picture = (RoundedImageView) itemView.findViewById(R.id.contact_pic);
            nameView = (TextView) itemView.findViewById(R.id.contact_name);
        }
    }
}
