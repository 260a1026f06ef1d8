/*
 * Fills a list of contacts and shows it in a VisitedAdapter. It prefers one entry per file in a
 * profile-photo folder on external storage, named after the file. If that yields nothing or fails,
 * it falls back to ten names picked at random from the contact names AppConstants supplies, with
 * no photo. A purchase flag in shared preferences decides whether the banner ad is hidden. The ad
 * mode is only logged.
 */
package com.selvarex.pro.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.startapp.android.publish.ads.banner.Banner;
import com.selvarex.pro.AppConstants;
import com.selvarex.pro.R;
import com.selvarex.pro.model.Contact;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VisitedByYouFragment  extends Fragment{
    private static final String TAG="b";
    View rootView;
    RecyclerView recyclerView;
    VisitedAdapter adapter;
    private Banner adBanner;
    private String purchaseValue;

    public VisitedByYouFragment() {
        // Required empty public constructor
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.activity_visited_by_you, container, false);
        setupViews();
        return rootView;
    }

    private void setupViews()
    {
        recyclerView=(RecyclerView)rootView.findViewById(R.id.recycleViewVisitedByU);
        adapter=new VisitedAdapter(getActivity());
        // loadProfilePhotos returns null after any exception and an empty list when the folder is
        // missing or empty. Both cases fall back to loadContacts.
        List<Contact>list=loadProfilePhotos();
        if (list!=null && !list.isEmpty())
        {
            adapter.setItems(list);
        }
        else
        {
            adapter.setItems(loadContacts());
        }
        LinearLayoutManager llm=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(adapter);

        // Only the value "1", compared without case, hides the banner. Any other value, including
        // the default empty string, shows it.
        SharedPreferences shPref = getActivity().getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE);
        purchaseValue= shPref.getString("purchase_value", "");
        System.out.println("purchase_value>>>" + purchaseValue);
        adBanner = (Banner) rootView.findViewById(R.id.adView);
        if (purchaseValue.equalsIgnoreCase("1")) {
            adBanner.setVisibility(View.GONE);
            adBanner.hideBanner();

        } else {
            adBanner.setVisibility(View.VISIBLE);


            // Both ad-mode branches only write a log line.
            if (AppConstants.AD_MODE.equals(AppConstants.AD_MODE_LIVE)) {
                Log.d("GoogleAds", "TwoFragMode Live");


            } else if (AppConstants.AD_MODE.equals(AppConstants.AD_MODE_TEST)) {
                Log.d("GoogleAds", "TwoFragMode TEST");


            }
        }
    }

    private List<Contact>loadContacts()
    {
        AppConstants constants=new AppConstants(getActivity());
        List<String>contactNameList=constants.getWhatsAppContactNames();
        List<Contact>contactList=new ArrayList<>();
        // With no names, the user sees a toast and the adapter receives an empty list.
        if (contactNameList.isEmpty())
        {
            Toast.makeText(getActivity(),"Sorry We coudn't find any whatsapp contact on your phone",Toast.LENGTH_LONG).show();
            return contactList;
        }

        // Each of the ten rows picks an index separately through getRandomIndex, which returns it
        // as a string for parseInt. With fewer than ten names, some names must repeat.
        for (int i=0;i<10;i++)
        {
            Contact contact=new Contact();
            contact.setImagePath("");
            contact.setName(contactNameList.get(Integer.parseInt(constants.getRandomIndex(contactNameList.size()))));
            contactList.add(contact);

        }
        return contactList;
    }
    private List<Contact> loadProfilePhotos() {
        try {
            String dirPath= Environment.getExternalStorageDirectory()+ "/WhatsApp/Media/WhatsApp Profile Photos";
            File customDir= new File(dirPath);
            Log.d(TAG, "Path : " + dirPath);
            List<Contact> dataList = new ArrayList<>();
            if(customDir.exists()) {
                // listFiles returns null if the path is not a readable directory. files.length
                // then throws, and the catch below turns that into a null result.
                File[] files = customDir.listFiles();
                if (files.length != 0) {
                    for (int index = 0; index < files.length; index++) {
                        File file=files[index];
                        Contact contact=new Contact();
                        // Each file yields one contact whose name is the file name minus its
                        // suffix. Both the absolute path and the File are kept, because
                        // VisitedAdapter tests the path and loads the File.
                        contact.setName(removeSuffix(file.getName()));
                        contact.setImagePath(file.getAbsolutePath());
                        contact.setImageFile(file);


                        dataList.add(contact);
                        Log.d(TAG, "exist" + file.getName());
                    }
                }
            }
            else {
                Log.d(TAG, "!exist");
            }
            return dataList;
        }
        catch(Exception e){
            // Any exception discards the whole list, even entries already built, and the caller
            // then falls back to loadContacts.
            return null;
        }
    }
    // Cuts the last 19 characters off the photo file name
    public String removeSuffix(String path) {
        // A file name shorter than 19 characters throws StringIndexOutOfBoundsException, which
        // loadProfilePhotos catches. A 25-character name keeps its first 6 characters.
        return path.substring(0,path.length() - 19);
    }
}
