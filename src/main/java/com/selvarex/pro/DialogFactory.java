/*
 * Builds the app's MaterialDialog instances for one Activity, which is also the inflater context,
 * the Toast context and the host for launched intents. createDialog returns a plain message dialog
 * whose two buttons only dismiss it. createRateUsDialog inflates a custom layout with three
 * choices: one closes it, one reveals a feedback form that writes to Firebase Realtime Database,
 * and one opens the app's store page. Both methods return the dialog unshown, so the caller
 * decides when to call show.
 */
package com.selvarex.pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class DialogFactory {

    Activity activity;

    public DialogFactory(Activity activity) {
        this.activity = activity;
    }

    /**
     * Both buttons get bold labels from a StyleSpan over the whole string and only dismiss, so the
     * dialog just informs; because it is cancelable, the back key or an outside tap also closes
     * it.
     */
    public MaterialDialog createDialog(String title, String body) {
        final MaterialDialog dialog = new MaterialDialog(activity);
        dialog.setTitle(title);
        dialog.setMessage(body);

        SpannableString btn1 = new SpannableString("Ok");
        btn1.setSpan(new StyleSpan(Typeface.BOLD), 0, btn1.length(), 0);

        dialog.setPositiveButton(btn1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        SpannableString btn2 = new SpannableString("Cancel");
        btn2.setSpan(new StyleSpan(Typeface.BOLD), 0, btn2.length(), 0);

        dialog.setNegativeButton(btn2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setTextSize(14.0F);
        dialog.setPositiveTextColor("#ff5252");
        dialog.setNegativeTextColor("#ff5252");
        dialog.setCancelable(true);


        return dialog;
    }

    public MaterialDialog createRateUsDialog() {
        final MaterialDialog dialog = new MaterialDialog(activity);
        View customDialogLayout = LayoutInflater.from(activity).inflate(R.layout.rateus, null);
        dialog.setCustomView(customDialogLayout);
        dialog.setTitle("Rate Us");

        SpannableString btn1 = new SpannableString("Share");
        btn1.setSpan(new StyleSpan(Typeface.BOLD), 0, btn1.length(), 0);

        // The built-in positive and negative buttons get empty labels; the rating choices come
        // from the buttons in the inflated layout.
        dialog.setPositiveButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        SpannableString btn2 = new SpannableString("");
        btn2.setSpan(new StyleSpan(Typeface.BOLD), 0, btn2.length(), 0);

        dialog.setNegativeButton(btn2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        ButtonRectangle notNowBtn = (ButtonRectangle) customDialogLayout.findViewById(R.id.notNow);
        ButtonRectangle hatedItBtn = (ButtonRectangle) customDialogLayout.findViewById(R.id.hatedIt);
        ButtonRectangle lovedItBtn = (ButtonRectangle) customDialogLayout.findViewById(R.id.lovedIt);
        final LinearLayout linearLayoutFeedBack = (LinearLayout) customDialogLayout.findViewById(R.id.linearLayoutFeedBack);
        final EditText editTextFeedBack = (EditText) customDialogLayout.findViewById(R.id.editTextFeedBack);
        ButtonRectangle submitBtn = (ButtonRectangle) customDialogLayout.findViewById(R.id.submitFeedBack);
        submitBtn.setRippleSpeed(15.0f);

        // The feedback form starts hidden and appears only after the hated-it choice.
        linearLayoutFeedBack.setVisibility(View.GONE);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text keeps the dialog open and shows a prompt; whitespace-only text counts
                // as non-empty and is sent.
                if (editTextFeedBack.getText().toString().isEmpty()) {
                    Toast.makeText(activity, "Please enter your feedback", Toast.LENGTH_LONG).show();
                } else {

                    //send feedback to firebase
                    DatabaseReference db = FirebaseDatabase.getInstance().getReference();
                    // Expects FirebaseAuth to have a current user here. The uid keys the entry,
                    // and push() adds a new unique child each time, so repeated feedback from one
                    // user is kept under feedback/<uid> and not overwritten.
                    FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
                    Log.d("abc_tag", "user:" + firebaseUser.getUid());
                    db.child("feedback").child(firebaseUser.getUid()).push().setValue(editTextFeedBack.getText().toString());

                    dialog.dismiss();
                    Toast.makeText(activity, "Thank You for sharing our feedback", Toast.LENGTH_LONG).show();
                }
            }
        });


        notNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        hatedItBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                linearLayoutFeedBack.setVisibility(View.VISIBLE);
            }
        });

        lovedItBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("market://details?id=com.selvarex.pro"));
                // Started for result with EarnCoinsActivity.REQUEST_CODE, so the host activity's
                // onActivityResult receives that code when the user comes back.
                activity.startActivityForResult(i, EarnCoinsActivity.REQUEST_CODE);
                dialog.dismiss();
            }
        });


        dialog.setTextSize(14.0F);
        dialog.setPositiveTextColor("#ff5252");
        dialog.setNegativeTextColor("#ff5252");
        // Not cancelable, so back and outside taps are ignored and one of the dialog's buttons
        // must close it.
        dialog.setCancelable(false);

        return dialog;
    }
}
