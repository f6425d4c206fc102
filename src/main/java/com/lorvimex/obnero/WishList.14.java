/*
 * Declares the state of a wish-list screen class that extends ActivityManager and acts as its own
 * click and touch listener; only fields are present, covering preferences, a detail panel, email
 * dialogs with avatar name and birth-date inputs, like and view counters, product removal lists
 * and date-picker values, with no methods that read or write them.
 */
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

/**
 * Lint warnings for the listed checks are silenced for the whole class, so new code added here
 * will not surface those warnings either.
 */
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
	// Being static, this field is shared by every WishList instance rather than held per screen.
	static EditText myAvatarDOBEDT;
	Button mySendEmailBTN,myCancelBTN;

	// Both counters start at -1, a value below any count, until a count is stored.
	private int countProLike= -1, countProView= -1;

	// Both removal lists are created with the object, so they start empty rather than null.
	private ArrayList<HashMap<String, String>> getRemoveProListTemp =  new ArrayList<HashMap<String,String>>();
	private ArrayList<HashMap<String, String>> getRemoveProList =  new ArrayList<HashMap<String,String>>();

	private boolean isDialogVisible=false;
	private boolean isDialogVisiblePDF=false;
	private boolean isDialogEmailOrient=false;
	private boolean isDialogEmailPDFOrient=false;
	
	private int mDay,mMonth,mYear;
	DatePickerDialog datePickerDialog;
	private DatePickerDialog.OnDateSetListener mDateSetListener;

}
