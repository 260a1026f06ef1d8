/*
 * Shows, in a vertical list, the names of contacts whose raw account type is WhatsApp. The names
 * are queried synchronously while the view is created, so the contacts query runs on the thread
 * that builds the fragment's view.
 */
package com.selvarex.pro.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvarex.pro.AppConstants;
import com.selvarex.pro.R;
import com.selvarex.pro.ui.ContactsAdapter;

public class ContactsFragment extends Fragment {

    public ContactsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleViewContacts);
        ContactsAdapter adapter = new ContactsAdapter(getActivity());
        // setItems does not notify, so the list is filled before the adapter is attached.
        adapter.setItems(new AppConstants(getActivity()).getWhatsAppContactNames());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return rootView;
    }
}
