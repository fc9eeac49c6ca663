/*
 * Builds and shows a purchase prompt entirely in code. It is a vertical black layout holding a
 * text, an image and two buttons, and its title, text and image come from one of four resource
 * sets chosen by page. The confirm button starts a purchase through the given InappHandler, or a
 * simulated one when MainActivity.test is true. Both buttons close the dialog.
 */
package lanrito.trance.vj.musicvisualizer;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biswagames.libiap.billing.InappHandler;

public class FullVpromoter {
	private static final int colorBlack = 0xff000000;
	private static final int colorWhite = 0xffffffff;
	public static Dialog dialog;
	
	public static void showFullvDialog(final Context mContext, final SharedPreferences.Editor edit, int page, final int curr_fl, final InappHandler inappHandler){
		// The static field gets its own Dialog here, while every setTitle, setContentView, show
		// and dismiss call below goes to the local dialog declared on the next line.
		dialog  = new Dialog(mContext); 	
		 final Dialog dialog = new Dialog(mContext);
		 LinearLayout linearLayout = new LinearLayout(mContext);
		 linearLayout.setOrientation(LinearLayout.VERTICAL);
		 
		 linearLayout.setBackgroundColor(colorBlack);
		 TextView textView = new TextView(mContext);
		 textView.setTextColor(colorWhite);
		 textView.setBackgroundColor(colorBlack);
		 textView.setWidth(480);
		 textView.setPadding(4, 0, 4, 10); // Padding between text and border and at the bottom
		 
		 ImageView imageView = new ImageView(mContext);
	// Pages 0 to 3 each pick a title, a text and a drawable. Any other page sets none of them, so
	// the dialog shows no title, an empty text view, an empty image and the two buttons.
	if(page==0){
		 imageView.setImageResource(R.drawable.d3);
		 dialog.setTitle(R.string.dialog0_title);
		 textView.setText(R.string.dialog0_text);
		 } else if(page==1) {
		dialog.setTitle(R.string.dialog1_title);
		imageView.setImageResource(R.drawable.d2);
		 textView.setText(R.string.dialog1_text);
		 } else if(page==2) {
			 imageView.setImageResource(R.drawable.d1);
			 dialog.setTitle(R.string.dialog2_title);
			 textView.setText(R.string.dialog2_text);
		 } else if(page==3) {
			 imageView.setImageResource(R.drawable.d4);
			 dialog.setTitle(R.string.dialog3_title);
			 textView.setText(R.string.dialog3_text);
		 }
		
		 linearLayout.addView(textView);
		 linearLayout.addView(imageView);
		 
		Button confirmButton = new Button(mContext);
		confirmButton.setTextColor(colorBlack);
		confirmButton.setText(R.string.dialogButtonConfirm);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The context is cast to LiveWallpaperSettings only when the button is clicked, so
				// the caller must pass that activity; any other Context throws ClassCastException
				// at click time.
				if(!MainActivity.test){
					inappHandler.purchaseRequest((LiveWallpaperSettings) mContext);
					} else {
						inappHandler.simulatePurchase((LiveWallpaperSettings) mContext);
					}
				dialog.dismiss();
			}
		});
		linearLayout.addView(confirmButton);
		
		Button button = new Button(mContext);
		button.setText(R.string.dialogButtonDeny); 
		button.setTextColor(colorBlack);
		button.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) {
				dialog.dismiss(); 
			}
		});
		linearLayout.addView(button);		
		
		dialog.setContentView(linearLayout);
		dialog.show();
	}
		
}
