package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obnero.obnero.model.BuyForNow;
import com.obnero.obnero.model.BuyNowItem;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.ModelUtil;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivityPhone extends ActivityManager implements View.OnClickListener, View.OnTouchListener,
		TextView.OnEditorActionListener {

	/** Controls */
	private RelativeLayout descriptionLayout, parentRadial;
	private TextView descriptionTitle, showMore, txtWishCount;
	private SharedPreferences prefs;
	private LinearLayout feat;
	private int id, totalAddedWishList;
	
	protected String productDesc, productTitle;
	protected String webFeature = "empty";
	boolean isDialogVisible = false;
	String mySelectedDetailedArticleID = "";
	
	ArrayList<String> myFilterCategoryTempList;
	Dialog mySendEmailDialog;
	Button mySendEmailBTN,myCancelBTN;
	EditText myEmailEDT;
	TextView myItemSelectedCatTxt;
	LinearLayout myFilterCategoriesListLin; 

	private void dialogEmailAProduct(){
		// A stored "userid" counts as logged in; otherwise a login prompt is shown in place of the
		// email dialog.
		if (prefs.getString("userid", null) != null) {
			isDialogVisible = true;
			addDialogView();
		}else{
			alertCustomTwoButton("Toy Shop", "Please Login Your Account", R.drawable.alert_email, true, "Ok", "Cancel", 1);
		}
	}

	private void alertCustomTwoButton(String aTitle, String aMsg,
			int resId, boolean aImgStatus, String aOkBTNTxt,
			String aCanacelBTNTxt, int aFunctionId) {
		Dialog myAlertCustomTwoButtonDialog = new Dialog(this);
		myAlertCustomTwoButtonDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myAlertCustomTwoButtonDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		myAlertCustomTwoButtonDialog.setCancelable(false);
		myAlertCustomTwoButtonDialog.setContentView(R.layout.layout_alert_two_btn_box);
		TextView aAlertTitle = (TextView) myAlertCustomTwoButtonDialog
				.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) myAlertCustomTwoButtonDialog
				.findViewById(R.id.IMG_alert_title);
		TextView aAlertMessage = (TextView) myAlertCustomTwoButtonDialog
				.findViewById(R.id.TXT_alert_message);
		Button myOKBTN = (Button) myAlertCustomTwoButtonDialog
				.findViewById(R.id.BTN_alert_ok);
		Button myCancelBTN = (Button) myAlertCustomTwoButtonDialog
				.findViewById(R.id.BTN_alert_cancel);
		myAlertCustomTwoButtonDialog.show();
		aAlertTitle.setText(aTitle);
		aAlertMessage.setText(aMsg);
		// The image is shown only when the flag is set and a non-zero resource is given; otherwise
		// it takes no space.
		if (aImgStatus && resId != 0) {
			aLogoImg.setImageResource(resId);
			aLogoImg.setVisibility(View.VISIBLE);
		} else {
			aLogoImg.setVisibility(View.GONE);
		}
		// Blank or whitespace-only button text keeps the label from the layout.
		if (!aOkBTNTxt.trim().toString().equals("")) {
			myOKBTN.setText(aOkBTNTxt);
		}
		if (!aCanacelBTNTxt.trim().toString().equals("")) {
			myCancelBTN.setText(aCanacelBTNTxt);
		}
		myOKBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (myFilterCategoryTempList.size() > 0) {
					String aTextSTR = "";
					// Joins the entries with bare commas, e.g. ["A","B","C"] gives "A,B,C". An
					// empty list leaves the label unchanged.
					for (int aIndex = 0; aIndex < myFilterCategoryTempList
							.size(); aIndex++) {
						if (aIndex == 0) {
							aTextSTR = myFilterCategoryTempList.get(aIndex);
						} else {
							aTextSTR = aTextSTR + "," + myFilterCategoryTempList.get(aIndex);
						}
					}
					myItemSelectedCatTxt.setText(aTextSTR);
				}
				myFilterCategoriesListLin.setVisibility(View.GONE);
			}
		});
		myCancelBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Every function id currently takes the default branch and just dismisses the
				// dialog.
				switch (aFunctionId) {
				default:
					myAlertCustomTwoButtonDialog.dismiss();
					break;
				}
			}
		});
	}
	
	private void addDialogView(){
		mySendEmailDialog = new Dialog(MainActivityPhone.this);
		mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mySendEmailDialog.setContentView(R.layout.layout_email_send);
		myEmailEDT = (EditText) mySendEmailDialog.findViewById(R.id.EDT_emlsnd_address);
		mySendEmailBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_snd);
		myCancelBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_cancel);
		mySendEmailDialog.show();
		
		myCancelBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mySendEmailDialog.dismiss();
			}
		});
		
		mySendEmailBTN.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Whitespace-only input counts as empty. The email dialog is closed before the
				// information message opens.
				if (!myEmailEDT.getText().toString().trim().equals("")){
					new EmailAsyncTask().execute();
				}else{
					mySendEmailDialog.dismiss();
					showMessage1("Enter the email Id(s)", "Information", R.drawable.alert_exclamation, true, "Ok");
				}
			}
		});
	}

	private void showMoreTextDescriptions() {
		addEventView(MainActivityPhone.this, "Products",
				"Product Detail-More Detail", productTitle, null);
		// Lifts the line limit so the full description shows once "show more" is used.
		descriptionTitle.setMaxLines(100);
		if (showMore != null) {
			showMore.setVisibility(View.GONE);
		}
		descriptionTitle.setText(Html.fromHtml(productDesc));
		// The field starts as the sentinel "empty", and a literal "null" string is treated the
		// same, so the Features block is built only for real feature text.
		if (webFeature.length() > 0	&& !webFeature.equals("null") && !webFeature.equals("empty")) {
			feat = new LinearLayout(getApplicationContext());
			feat.setOrientation(LinearLayout.VERTICAL);
			android.widget.RelativeLayout.LayoutParams featureLayoutParams = new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,	ViewGroup.LayoutParams.WRAP_CONTENT);
			// Margins use a width percentage in landscape and a height percentage in portrait, so
			// the spacing follows the shorter screen side.
			featureLayoutParams.setMargins(getWidthByPercentage(1.0), !isPortrait ? getWidthByPercentage(0.5): getHeightByPercentage(0.5), 0, !isPortrait ? getWidthByPercentage(1.0) :	getHeightByPercentage(1.0));
			// Anchors the Features block under the description text, so descriptionTitle must
			// carry a view id.
			featureLayoutParams.addRule(RelativeLayout.BELOW, descriptionTitle.getId());
			feat.setLayoutParams(featureLayoutParams);
			descriptionLayout.addView(feat);
			
			TextView txtFeatures = new TextView(getApplicationContext());
			txtFeatures.setTypeface(tfOpensansBold);
			txtFeatures.setTextColor(Color.BLACK);
			txtFeatures.setText("Features:");
			txtFeatures.setTextSize(setTextPixel(txtFeatures, 14));
			feat.addView(txtFeatures);
			
			List<String> feautreList = this.getFeatures(webFeature);
			for (String string : feautreList) {
				TextView txtFeatures1 = new TextView(getApplicationContext());
				// Left padding is 1% of the screen width. Top padding is 1.5% of the width or
				// height, depending on orientation.
				txtFeatures1.setPadding((int) (screenWidth * 0.01), !isPortrait ? getWidthByPercentage(1.5) : getHeightByPercentage(1.5), 0, 0);
				txtFeatures1.setTypeface(tfOpensans);
				txtFeatures1.setTextColor(Color.BLACK);
				txtFeatures1.setText("-  " + Html.fromHtml(string));
				if (CompatibilityUtil.isPhone(getApplicationContext())) {
					txtFeatures1.setTextSize(setTextPixel(txtFeatures1, 14));
				} else {
					txtFeatures1.setTextSize(setTextPixel(txtFeatures1, 14));
				}
				feat.addView(txtFeatures1);
			}
		}
	}

	protected void hideRadialForPhone() {
		if (parentRadial != null) {
			parentRadial.removeAllViews();
			// The wish counter is reset only when the radial container exists.
			totalAddedWishList = 0;
		}
	}

	protected ServiceInput getInputForBuyForSingleProduct() {
		ServiceInput input = new ServiceInput();
		input.setUrl("https://www.shopapp.example/shopapi/v2.1/live/basket");
		input.setRequestType(Constants.RequestType.POST);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		BuyForNow data = new BuyForNow();
		List<BuyNowItem> items = new ArrayList<BuyNowItem>();
		
		BuyNowItem item = new BuyNowItem();
		item.setProductId(mySelectedDetailedArticleID);
		// Builds a basket with exactly one line for the selected article, always with quantity 1.
		item.setQty(1);
		items.add(item);
		data.setItems(items);
		data.setSession_key(sessionKey);
		// Falls back to store id 2 when no country_code has been saved.
		data.setStoreId(prefs.getInt("country_code", 2));
		// The whole basket is serialized into a single "data" form parameter of the POST.
		params.add(new BasicNameValuePair("data", ModelUtil.serialize(data)));
		input.setUrlParams(params);
		return input;
	}

	private void setWishCount() {
		// A missing or zero count hides the badge and clears its text.
		if (prefs.getInt("wishCount", 0) > 0) {
			txtWishCount.setText("" + prefs.getInt("wishCount", 0));
			isWishCountVisible(true);
		} else {
			isWishCountVisible(false);
			txtWishCount.setText("");
		}
	}
	
	private void isWishCountVisible(boolean aStatus) {
		if (aStatus) {
			txtWishCount.setVisibility(View.VISIBLE);
		} else {
			txtWishCount.setVisibility(View.GONE);
		}
	}
}
