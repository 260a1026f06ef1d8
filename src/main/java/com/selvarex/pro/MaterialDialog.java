/*
 * Builds a dialog with a custom layout on top of an AlertDialog, storing the title, message,
 * buttons, content view, cancel flag and dismiss listener in fields until show is called. The
 * first show creates the inner DialogWindow, which creates and shows the AlertDialog, inflates the
 * layout and copies each stored setting into it; later show calls only reshow that same
 * AlertDialog. The title, message, content-view and cancel setters also write into the window once
 * it exists, so they work before or after the first show. The buttons and the dismiss listener are
 * read only while the window is being built. dismiss needs a prior show, and the text colour and
 * size setters need their buttons to have been set first.
 */
package com.selvarex.pro;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialDialog {
	/**
	 * Null until the first show; the setters test it to decide whether to update the visible views
	 * as well as the stored field.
	 */
	private DialogWindow window;
	private CharSequence message;
	private CharSequence title;
	private boolean cancelable;
	private Button positiveButton;
	private LinearLayout.LayoutParams buttonLayoutParams;
	private Button negativeButton;
	private Context context;
	private AlertDialog dialog;
	private int messageResId;
	private int titleResId;
	private View messageContentView;
	private int backgroundResId;
	private Drawable backgroundDrawable;
	/**
	 * Separates the first show, which builds the whole window, from later ones, which reuse the
	 * existing dialog.
	 */
	private boolean created = false;
	/**
	 * Read once at construction and compared with JELLY_BEAN when a background drawable is
	 * applied.
	 */
	private int sdkVersion = Build.VERSION.SDK_INT;
	private DialogInterface.OnDismissListener onDismissListener;
	private View customView;

	/**
	 * Decides whether both buttons get a transparent background in place of the button drawable.
	 */
	private static boolean isLollipop(){
	    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}
	
	public MaterialDialog(Context context) {
		this.context = context;
	}

	/**
	 * The first call builds and shows the dialog inside the DialogWindow constructor. Later calls
	 * skip the rebuild, so settings stored only at build time keep their first values.
	 */
	public void show() {
		if (!created) {
			window = new DialogWindow();
		} else {
			dialog.show();
		}
		created = true;
	}
	
	/**
	 * Stored so DialogWindow places it in message_content_view when built; if the window already
	 * exists, the view replaces the current content at once.
	 */
	public MaterialDialog setCustomView(View view){
        messageContentView = view;
        if (window!=null){
            window.setCustomView(messageContentView);
        }
       
	    return this;
	}
	
	/**
	 * dialog is assigned only in the DialogWindow constructor, so this throws NullPointerException
	 * if show has never been called.
	 */
	public void dismiss(){
        dialog.dismiss();
    }
	
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating. For example, at density 1.5, 9
	 * dp gives 13.5 + 0.5 = 14 px.
	 */
	private int dpToPx(float dp) {
  		Resources r = context.getResources();
  		int px = (int) (dp * r.getDisplayMetrics().density + 0.5f);
  		return px;
  	}

	public void setPositiveTextColor(String color) {
		// Color.parseColor accepts strings such as "#RRGGBB" and throws IllegalArgumentException
		// for an unknown string. setPositiveButton must have run first, or positiveButton is null.
		positiveButton.setTextColor(Color.parseColor(color));
	}

	public void setNegativeTextColor(String color) {
		negativeButton.setTextColor(Color.parseColor(color));
	}

	public void setTextSize(float size) {
		// Both setPositiveButton and setNegativeButton must have run first, since each button is
		// dereferenced.
		positiveButton.setTextSize(size);
		negativeButton.setTextSize(size);
	}
	
	public MaterialDialog setTitle(CharSequence title) {
		this.title = title;
		if (window != null) {
			window.setTitle(title);
		}
		return this;
	}
	
	public MaterialDialog setMessage(CharSequence message) {
		this.message = message;
		if (window != null) {
			window.setMessage(message);
		}
		return this;
	}

	public MaterialDialog setPositiveButton(CharSequence text,
			final View.OnClickListener onClickListener) {
		// Each call creates a new Button that replaces the earlier one. It reaches the screen only
		// if the call comes before the first show, because DialogWindow adds the button while it
		// is being built.
		positiveButton = new Button(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		positiveButton.setLayoutParams(params);
		positiveButton.setBackgroundResource(R.drawable.material_dialog_button);
		positiveButton.setTextColor(Color.argb(255, 35, 159, 242));
		positiveButton.setText(text);
		positiveButton.setGravity(Gravity.CENTER);
		positiveButton.setTextSize(14);
		// These params replace the ones set just above, giving 2 dp left, 12 dp right and 9 dp
		// bottom margins.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(dpToPx(2), 0, dpToPx(12), dpToPx(9));
		positiveButton.setLayoutParams(lp);
		positiveButton.setOnClickListener(onClickListener);
		
		
		
		// From API 21 on, the drawable set above is overwritten by a transparent background.
		if(isLollipop()){
		    positiveButton.setBackgroundResource(android.R.color.transparent);
		}
		return this;
	}

	public MaterialDialog setNegativeButton(CharSequence text,
			final View.OnClickListener onClickListener) {
		negativeButton = new Button(context);
		// Kept as a field so DialogWindow can set this button's margins according to whether the
		// row already holds a child when it is added.
		buttonLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
		negativeButton.setLayoutParams(buttonLayoutParams);
		negativeButton.setBackgroundResource(R.drawable.material_dialog_button);
		negativeButton.setText(text);
		negativeButton.setTextColor(Color.argb(222, 0, 0, 0));
		negativeButton.setTextSize(14);
		negativeButton.setGravity(Gravity.CENTER);
		negativeButton.setOnClickListener(onClickListener);

		if(isLollipop()){
		    negativeButton.setBackgroundResource(android.R.color.transparent);
		}
		
		return this;
	}
	
	public MaterialDialog setCancelable(boolean isCancelable){
	    cancelable = isCancelable;
	    if (window!=null){
	        window.setCancelable(cancelable);
	    }
	    return this;
	}
	
	/**
	 * Only applied while DialogWindow is built, so a listener set after the first show is not
	 * attached.
	 */
	public MaterialDialog setOnDismissListener(DialogInterface.OnDismissListener listener){
	    this.onDismissListener=listener;
	    return this;
	}

	/**
	 * Owns the dialog's views. Its constructor creates the AlertDialog, and its methods write into
	 * the title, message and content views found in the inflated layout.
	 */
	private class DialogWindow {
		private Window window;
		private TextView titleView;
		private TextView messageView;
		private LinearLayout buttonLayout;

		@SuppressLint("NewApi")
		private DialogWindow() {
			dialog = new AlertDialog.Builder(context).create();
			// The dialog is shown before setContentView because AlertDialog installs its own
			// content on first show, which would replace a layout set earlier.
			dialog.show();
			// Clearing these flags lets the window take focus and bring up the soft keyboard for
			// input views inside the custom layout.
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
			dialog.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			window = dialog.getWindow();
			View view = LayoutInflater.from(context).inflate(
					R.layout.layout_materialdialog, null);
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
			window.setBackgroundDrawableResource(R.drawable.material_dialog_window);
			window.setContentView(view);

			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.WRAP_CONTENT,
					WindowManager.LayoutParams.TYPE_PHONE,
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
					PixelFormat.TRANSLUCENT);

			titleView = (TextView) window.findViewById(R.id.title);
			messageView = (TextView) window.findViewById(R.id.message);
			buttonLayout = (LinearLayout) window
					.findViewById(R.id.buttonLayout);
			if (customView!=null){
                LinearLayout contentView = (LinearLayout)window.findViewById(R.id.contentView);
                contentView.removeAllViews();
                customView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                contentView.addView(customView);
            }

			// The string title is applied after the resource id, so it wins when both are present.
			// When neither is present, the title view is removed from the layout.
			if (titleResId != 0) {
				setTitle(titleResId);
			}
			if (title != null) {
				setTitle(title);
			}
			if (title==null && titleResId==0){
				titleView.setVisibility(View.GONE);
			}
			if (messageResId != 0) {
				setMessage(messageResId);
			}
			if (message != null) {
				setMessage(message);
			}

			// The positive button goes in first. The negative button is then inserted at index 1,
			// after the existing child, with a 12 dp left margin. If the row is empty, the
			// negative button is added alone with default margins.
			if (positiveButton != null) {
				buttonLayout.addView(positiveButton);
			}
			if (buttonLayoutParams != null && negativeButton != null) {
				if (buttonLayout.getChildCount() > 0) {
					buttonLayoutParams.setMargins(dpToPx(12), 0, 0,
							dpToPx(9));
					negativeButton.setLayoutParams(buttonLayoutParams);
					buttonLayout.addView(negativeButton, 1);
				} else {
					negativeButton.setLayoutParams(buttonLayoutParams);
					buttonLayout.addView(negativeButton);
				}
			}

			// The resource background is applied before the drawable, so a drawable set as well
			// replaces it.
			if (backgroundResId != 0) {
				LinearLayout materialBackground = (LinearLayout) window
						.findViewById(R.id.material_background);
				materialBackground.setBackgroundResource(backgroundResId);
			}
			if (backgroundDrawable != null) {
				LinearLayout materialBackground = (LinearLayout) window
						.findViewById(R.id.material_background);
				// View.setBackground exists only from API 16, so older devices use
				// setBackgroundDrawable.
				if ( sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
					materialBackground
							.setBackgroundDrawable(backgroundDrawable);
				} else {
					materialBackground.setBackground(backgroundDrawable);
				}
			}
			// Goes through the same method that setCustomView uses after the window exists.
			if (messageContentView!=null){
			    setCustomView(messageContentView);
			}
			
			// One flag governs both the back key and touches outside the dialog.
			dialog.setCancelable(cancelable);
			dialog.setCanceledOnTouchOutside(cancelable);
			if (onDismissListener!=null){
			    dialog.setOnDismissListener(onDismissListener);
			}
		}

		public void setTitle(int resId) {
			titleView.setText(resId);
		}

		public void setTitle(CharSequence title) {
			titleView.setText(title);
		}

		public void setMessage(int resId) {
			messageView.setText(resId);
		}

		public void setMessage(CharSequence message) {
			messageView.setText(message);
		}
		
		public void setCustomView(View view){
		    // Forces full width and wrapped height. If the layout has no message_content_view, the
		    // view is not added at all.
		    view.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		    LinearLayout contentView = (LinearLayout)window.findViewById(R.id.message_content_view);
		    if (contentView!=null){
		        contentView.removeAllViews();
		        contentView.addView(view);
		    }
		}
		
		/**
		 * Controls dismissal by the back key and by touching outside.
		 */
		public void setCancelable(boolean isCancelable){
		    dialog.setCancelable(isCancelable);
		    dialog.setCanceledOnTouchOutside(isCancelable);
		}
		
	}
}
