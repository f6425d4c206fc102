package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.obnero.recycler.RecyclerViewHeaderFooterAdapter;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({"HandlerLeak", "RtlHardcoded","SimpleDateFormat","InflateParams","ShowToast"})
public class WishList extends ActivityManager implements OnClickListener,OnTouchListener {

	private SharedPreferences prefs;

	protected String productArticleId;

	private RelativeLayout wishDetail;

	public RecyclerViewHeaderFooterAdapter mAdapter;

	boolean isDetailShow = false;

	private boolean isShownMoreDesc;

	private String commentResponse;

	private Dialog emailDialog;

	private LinearLayout mainDialogLayout;
	private LinearLayout subBtnLayout,subLayout;

	private EditText email_address;

	Dialog mySendEmailDialog;
	EditText myEmailEDT,myAvatarNameEDT;
	static EditText myAvatarDOBEDT;
	Button mySendEmailBTN,myCancelBTN;

	// -1 means the count has not been loaded yet; refreshdetail puts both back to -1.
	private int countProLike= -1, countProView= -1;

	// Snapshot that resetList copies back into getRemoveProList.
	private ArrayList<HashMap<String, String>> getRemoveProListTemp =  new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String, String>> getRemoveProList =  new ArrayList<HashMap<String,String>>();

	private boolean isDialogVisible=false;
	private boolean isDialogVisiblePDF=false;
	private boolean isDialogEmailOrient=false;
	private boolean isDialogEmailPDFOrient=false;
	
	private int mDay,mMonth,mYear;
	DatePickerDialog datePickerDialog;
	private DatePickerDialog.OnDateSetListener mDateSetListener;


	// Clears all per-product detail state and redraws the list. wishDetail must be non-null by the
	// time its layout params are read.
	public void refreshdetail() {
		commentResponse = null;
		// -1 marks the like and view counts as not yet loaded for the next detail view.
		countProLike = -1;
		countProView = -1;

		isDetailShow = false;

		isShownMoreDesc = false;
		if (wishDetail != null) {
			wishDetail.removeAllViews();
		}
		// The detail pane is shrunk to 1x1 and kept in the layout rather than removed, so it can
		// be filled and resized again later.
		ViewGroup.LayoutParams lp = wishDetail.getLayoutParams();
		lp.width = 1;
		lp.height = 1;
		wishDetail.requestLayout();

		mAdapter.notifyDataSetChanged();
	}

	public void resetList() {
		refreshdetail();
		isDetailShow = false;

		// A fresh list is built and filled from the snapshot, so later edits to getRemoveProList
		// leave getRemoveProListTemp unchanged.
		getRemoveProList = new ArrayList<HashMap<String,String>>();
		getRemoveProList.addAll(getRemoveProListTemp);

		// The adapter is rebuilt only after the list has been restored, so it shows the restored
		// items.
		setAdapter();
	}

	
	private void dialogEmailAProduct() {
		// A stored "userid" counts as a signed-in session; without one the user is sent to login
		// instead of the email dialog.
		String session=prefs.getString("userid", null);
		if (session!=null) {
			// The flag is raised in both branches; addDialogEmailView lowers it once the dialog is
			// built.
			isDialogVisible=true;
			addDialogEmailView();
		} else {
			isDialogVisible=true;
			navigateTo(this,LoginActivity.class);
		}
	}
	
	private void alertCustomTwoButton(String aTitle, String aMsg, int resId, boolean aImgStatus, String aOkBTNTxt, String aCanacelBTNTxt, final int aFunctionId) {
		
		// This local dialog shadows the field of the same name; both button listeners dismiss this
		// one.
		final Dialog mySendEmailDialog = new Dialog(this); 
		mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mySendEmailDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		mySendEmailDialog.setCancelable(false);
		mySendEmailDialog.setContentView(R.layout.layout_alert_two_btn_box);
		
		TextView aAlertTitle =  (TextView) mySendEmailDialog.findViewById(R.id.TXT_alert_title);
		ImageView aLogoImg = (ImageView) mySendEmailDialog.findViewById(R.id.IMG_alert_title);
		TextView aAlertMessage = (TextView) mySendEmailDialog.findViewById(R.id.TXT_alert_message);
		Button myOKBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_alert_ok);
		Button myCancelBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_alert_cancel);
		
		mySendEmailDialog.show();
		
		aAlertTitle.setText(aTitle);
		aAlertMessage.setText(aMsg);
		// The logo is shown only when it is asked for and a non-zero resource id is given;
		// otherwise it takes no space.
		if ( aImgStatus && resId!=0 ) {
			aLogoImg.setImageResource(resId);
			aLogoImg.setVisibility(View.VISIBLE);
		}else{
			aLogoImg.setVisibility(View.GONE);
		}
		// Both button texts must be non-null; a blank text keeps the label from the layout.
		if (!aOkBTNTxt.trim().toString().equals("")) {
			myOKBTN.setText(aOkBTNTxt);
		}
		if (!aCanacelBTNTxt.trim().toString().equals("")) {
			myCancelBTN.setText(aCanacelBTNTxt);
		}
		
		myOKBTN.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Function id 1 sends the user to login on OK; any other id only closes the
				// dialog.
				switch (aFunctionId) {
				case 1:
					navigateTo(WishList.this,LoginActivity.class);
					break;
				default:
					break;
				}
			    mySendEmailDialog.dismiss();
			}
		});
		
		myCancelBTN.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				switch (aFunctionId) {
				default:
					mySendEmailDialog.dismiss();
					break;
				}
				
			}
		});
		
		
	}
	
	// Works only after one of the email dialogs has set myEmailEDT.
	private void hideSoftKeyboard1() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(myEmailEDT.getWindowToken(), 0);
	}
	
	private void hideSoftKeyboardForEditAvatar() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(myAvatarNameEDT.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(myAvatarDOBEDT.getWindowToken(), 0);
	}
	
	
	// Same layout as addDialogEmailView, but Send starts EmailAsyncTask. isDialogEmailPDFOrient
	// stays true while this dialog is open.
	private void addDialogEmailViewPDF() {
		isDialogVisiblePDF=false;
		isDialogEmailPDFOrient=true;
		mySendEmailDialog = new Dialog(this); 
		mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mySendEmailDialog.setContentView(R.layout.layout_email_send);
		mySendEmailDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		mySendEmailDialog.setCancelable(false);

		myEmailEDT = (EditText) mySendEmailDialog.findViewById(R.id.EDT_emlsnd_address);
		mySendEmailBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_snd);
		myCancelBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_cancel);


		mySendEmailDialog.show();


		myCancelBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideSoftKeyboard1();
				isDialogEmailPDFOrient=false;
				mySendEmailDialog.dismiss();
				
			}
		});

		mySendEmailBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideSoftKeyboard1();
				isDialogEmailPDFOrient=false;

				// A blank address closes the dialog and shows a message. Otherwise the dialog
				// stays open while the task runs.
				if(!myEmailEDT.getText().toString().trim().equals("")){
					new EmailAsyncTask().execute();
				}else{
					mySendEmailDialog.dismiss();
					showMessage1("Enter the email Id(s)", "Information", R.drawable.alert_exclamation, true, "Ok");
				}
			}
		});
	}
	// Sends a single product. isDialogEmailOrient stays true from creation until either button is
	// pressed.
	private void addDialogEmailView() {
		isDialogVisible=false;
		isDialogEmailOrient=true;
		mySendEmailDialog = new Dialog(this); 
		mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mySendEmailDialog.setContentView(R.layout.layout_email_send);
		mySendEmailDialog.getWindow().setBackgroundDrawableResource(R.drawable.round_whiteborder_availability);
		mySendEmailDialog.setCancelable(false);

		myEmailEDT = (EditText) mySendEmailDialog.findViewById(R.id.EDT_emlsnd_address);
		mySendEmailBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_snd);
		myCancelBTN = (Button) mySendEmailDialog.findViewById(R.id.BTN_emlsnd_alert_cancel);


		mySendEmailDialog.show();


		myCancelBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideSoftKeyboard1();
				isDialogEmailOrient=false;
				mySendEmailDialog.dismiss();
				

			}
		});

		mySendEmailBTN.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hideSoftKeyboard1();
				isDialogEmailOrient=false;

				if(!myEmailEDT.getText().toString().trim().equals("")){
					new EmailASingleProductAsyncTask().execute();

				}else{
					mySendEmailDialog.dismiss();
					showMessage1("Enter the email Id(s)", "Information", R.drawable.alert_exclamation, true, "Ok");
				}
			}
		});
	}
	@Override
	@Deprecated
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// Id 1111 builds the date-of-birth picker; any other id gets null.
		case 1111:
			// date of birth picker, limited to today
			datePickerDialog = new DatePickerDialog(this, mDateSetListener, 
					mYear, mMonth, mDay);
			// The birth date can never be later than the moment the dialog is built.
			datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
			datePickerDialog.setCancelable(false);

			datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new Dialog.OnClickListener(){
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which==DialogInterface.BUTTON_NEGATIVE){
							// Cancel also puts the picker back to the stored date, so an abandoned
							// choice is not shown the next time.
							datePickerDialog.updateDate(mYear, mMonth, mDay);
						}
					}
				});

			datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", new Dialog.OnClickListener(){

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(which==DialogInterface.BUTTON_POSITIVE){
							// DatePicker months are zero-based, so one is added before getMonth,
							// and only the first three characters of its result are kept; the
							// result must therefore be at least three characters long. The text
							// comes out as day/abbreviated month/year.
							myAvatarDOBEDT.setText(new StringBuilder().
									append(datePickerDialog.getDatePicker().getDayOfMonth()).
									append("/").append(getMonth(datePickerDialog.getDatePicker().getMonth()+1).substring(0, 3)).
									append("/").append(datePickerDialog.getDatePicker().getYear()));
							
							// Resetting the picker to mYear, mMonth and mDay after each use means
							// the next opening starts from those fields, not from the last pick.
							datePickerDialog.updateDate(mYear, mMonth, mDay);
						}
					}
				});
			return datePickerDialog;
		default:
			break;
		}

		return null;
	}

	@Override
	public void onBackPressed() {
		// While a detail view is open, Back closes it and restores the list instead of leaving the
		// screen.
		if (isDetailShow) {
			resetList();
		} else {
			super.onBackPressed();
		}

	}

	
	@Override
	protected ServiceInput setInputForDetails(String id) {
		ServiceInput input = new ServiceInput();
		// Details are fetched by POST with the article id as the only parameter.
		input.setUrl("https://api.toystore.example/storeapi/v2.1/article/details");
		input.setRequestType(Constants.RequestType.POST);

		ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
		
		list.add(new BasicNameValuePair("article_id", id));
		
		input.setUrlParams(list);

		return input;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy");
	}
	
	
	
	private ServiceInput getInputStoreAvailability() {
		ServiceInput input = new ServiceInput();
		input.setRequestType(Constants.RequestType.POST);
		input.setUrl("https://api.toystore.example/storeapi/v2.1/article/stores");
		List<NameValuePair> aurlParam = new ArrayList<NameValuePair>();
		aurlParam.add(new BasicNameValuePair("article_id", productArticleId));
		// location_id falls back to 2 when no country_code has been stored. productArticleId must
		// be set before this is called.
		aurlParam.add(new BasicNameValuePair("location_id", String.valueOf(prefs.getInt("country_code", 2))));
		input.setUrlParams(aurlParam);
		return input;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		addScreenView(this, "Wish List Screen");
	}

	public void sendEmail() {

		if(!email_address.getText().toString().trim().equalsIgnoreCase("")){
			new EmailAsyncTask().execute();
		}else{
			// Duration 1 is Toast.LENGTH_LONG. Blank or whitespace-only input never starts the
			// task.
			Toast.makeText(getApplicationContext(), "Please enter an email address..", 1).show();
		}

	}
	
	// emailDialog must already exist. The layout is built in code, and its sizes come from screen
	// percentages.
	private void addDialogView1() {

        //Make the dialog background transparent
        emailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        //creating main layout for the  dialog and setting parameters
        mainDialogLayout = new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams mainLayoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mainDialogLayout.setLayoutParams(mainLayoutParams);
        mainDialogLayout.setOrientation(LinearLayout.VERTICAL);
        mainDialogLayout.setBackgroundResource(R.drawable.round_whiteborder_availability);
        emailDialog.setContentView(mainDialogLayout);
        emailDialog.setCancelable(false);

        subLayout=new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams subLayoutParams =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        subLayout.setLayoutParams(subLayoutParams);
        subLayout.setOrientation(LinearLayout.VERTICAL);
        subLayout.setGravity(Gravity.CENTER_VERTICAL);
        mainDialogLayout.addView(subLayout);

        //creating textView for the title for dialog and setting parameters
        TextView info = new TextView(getApplicationContext());
        LinearLayout.LayoutParams infoLayoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        info.setLayoutParams(infoLayoutParams);
        info.setText("Information");
        info.setTextSize(setTextPixel(info, 20));
        info.setTextColor(Color.BLACK);
        info.setTypeface(tfOpensansBold);
        // Devices between 6.5 and 7.5 inches, and phones that are not tablets, size from screen
        // height. Larger tablets use width in landscape and height in portrait.
        if((diagonalInches>6.5&&diagonalInches<=7.5)||(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext()))){
            info.setPadding(0, getHeightByPercentage(3), 0, 0);
        }else{
            info.setPadding(0,  isPortrait?getHeightByPercentage(3):getWidthByPercentage(3), 0, 0);
        }
        info.setGravity(Gravity.CENTER_HORIZONTAL);
        subLayout.addView(info);

        //creating textView for the message to be displayed in the dialog and setting parameters
        TextView addresshint = new TextView(getApplicationContext());
        LinearLayout.LayoutParams addresshintLayoutParams  = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addresshint.setLayoutParams(addresshintLayoutParams);
        addresshint.setText("Recipient's address");
        addresshint.setTextSize(setTextPixel(addresshint, 17));
        addresshint.setTextColor(Color.BLACK);
        addresshint.setTypeface(tfOpensans);
        if((diagonalInches>6.5&&diagonalInches<=7.5)||(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext()))){
            addresshint.setPadding(0, !isPortrait?getWidthByPercentage(1):getHeightByPercentage(1), 0, 0);
        }else{
            addresshint.setPadding(0, !isPortrait?getWidthByPercentage(1):getHeightByPercentage(1), 0, 0);
        }
        addresshint.setGravity(Gravity.CENTER_HORIZONTAL);
        subLayout.addView(addresshint);

        email_address = new EditText(getApplicationContext());
        LinearLayout.LayoutParams dialogLayoutParams;
        if((diagonalInches>6.5&&diagonalInches<=7.5)||(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext()))){
            dialogLayoutParams=new LinearLayout.LayoutParams(getHeightByPercentage(45),!isPortrait?getWidthByPercentage(5):getHeightByPercentage(5));
            email_address.setTextSize(setTextPixel(email_address, 17));
            dialogLayoutParams.topMargin=!isPortrait?getWidthByPercentage(4):getHeightByPercentage(4);
            dialogLayoutParams.leftMargin=!isPortrait?getWidthByPercentage(3):getHeightByPercentage(3);
            dialogLayoutParams.rightMargin=!isPortrait?getWidthByPercentage(3):getHeightByPercentage(3);
        }else{

            dialogLayoutParams=new LinearLayout.LayoutParams(!isPortrait?getWidthByPercentage(50):getHeightByPercentage(50),!isPortrait?getWidthByPercentage(5):getHeightByPercentage(5));

            email_address.setTextSize(setTextPixel(email_address, 17));
            dialogLayoutParams.topMargin=!isPortrait?getWidthByPercentage(2):getHeightByPercentage(2);
            dialogLayoutParams.leftMargin=!isPortrait?getWidthByPercentage(3):getHeightByPercentage(3);
            dialogLayoutParams.rightMargin=!isPortrait?getWidthByPercentage(3):getHeightByPercentage(3);
        }
        email_address.setLayoutParams(dialogLayoutParams);
        email_address.setHint("Multiple email separated by comma");
        email_address.setTextColor(Color.BLACK);
        email_address.setSingleLine();
        email_address.setHintTextColor(Color.GRAY);
        email_address.setBackgroundResource(R.drawable.rounded_corner_edit_text_bg_settings);
        email_address.setGravity(Gravity.CENTER_VERTICAL);
        email_address.setTypeface(tfOpensans);
        mainDialogLayout.addView(email_address);

        //creating a line to display on the dialog and setting parameters
        View view =new View(getApplicationContext());
        // A divider 1 pixel high across the full width.
        LinearLayout.LayoutParams viewLayoutParams=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        view.setLayoutParams(viewLayoutParams);
        if((diagonalInches>6.5&&diagonalInches<=7.5)||(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext()))){
            viewLayoutParams.topMargin=getHeightByPercentage(2);
        }else{
            viewLayoutParams.topMargin=getHeightByPercentage(2);
        }
        view.setBackgroundColor(Color.BLACK);
        mainDialogLayout.addView(view);

        //creating linear layout to display the buttons on the dialog box and set parameters
        subBtnLayout=new LinearLayout(getApplicationContext());
        LinearLayout.LayoutParams subBtnLayoutParams =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        subBtnLayout.setLayoutParams(subBtnLayoutParams);
        subBtnLayout.setOrientation(LinearLayout.HORIZONTAL);
        subBtnLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mainDialogLayout.addView(subBtnLayout);

        //creating button for the dialog and setting parameters
        Button ok = new Button(getApplicationContext());
        LinearLayout.LayoutParams okLayoutParams;
        if((diagonalInches>6.5&&diagonalInches<=7.5)||(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext()))){
            okLayoutParams=new LinearLayout.LayoutParams(0,getHeightByPercentage(7));
            okLayoutParams.weight=1;
            ok.setTextSize(setTextPixel(ok, 20));
        }else{
            okLayoutParams=new LinearLayout.LayoutParams(0,!isPortrait?getWidthByPercentage(5):getHeightByPercentage(5));
            ok.setTextSize(setTextPixel(ok, 20));
            okLayoutParams.weight=1;
        }
        ok.setLayoutParams(okLayoutParams);
        // Gravity is set on the params object already attached to the button, so it still takes
        // effect.
        okLayoutParams.gravity=Gravity.CENTER;
        ok.setText("Send");
        ok.setTypeface(tfOpensans);
        ok.setBackgroundColor(Color.TRANSPARENT);
        ok.setTextColor(Color.parseColor("#006CE9"));
        ok.setOnClickListener(this);
        // Both buttons report to this activity's onClick, so the id is what separates Send (96)
        // from Cancel (117).
        ok.setId(96);
        subBtnLayout.addView(ok);

        //Show the dialog
        emailDialog.show();

        //creating button for the dialog and setting parameters
        Button cancel = new Button(getApplicationContext());
        LinearLayout.LayoutParams cancelLayoutParams;
        if((diagonalInches>6.5&&diagonalInches<=7.5)||(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext()))){
            cancelLayoutParams=new LinearLayout.LayoutParams(0, getHeightByPercentage(7));
            cancelLayoutParams.weight=1;
            cancel.setTextSize(setTextPixel(cancel, 20));
        }else{
            cancelLayoutParams=new LinearLayout.LayoutParams(0, !isPortrait?getWidthByPercentage(5):getHeightByPercentage(5));
            cancel.setTextSize(setTextPixel(cancel, 20));
            cancelLayoutParams.weight=1;
        }
        cancel.setLayoutParams(cancelLayoutParams);
        cancelLayoutParams.gravity=Gravity.CENTER;
        cancel.setText("Cancel");
        cancel.setTypeface(tfOpensans);
        cancel.setBackgroundColor(Color.TRANSPARENT);
        cancel.setTextColor(Color.parseColor("#006CE9"));
        cancel.setOnClickListener(this);
        cancel.setId(117);
        subBtnLayout.addView(cancel);

        emailDialog.show();

	}

}
