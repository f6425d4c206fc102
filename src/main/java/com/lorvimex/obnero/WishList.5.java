package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.obnero.recycler.RecyclerViewHeaderFooterAdapter;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.Constants;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;

@SuppressLint({"HandlerLeak", "RtlHardcoded", "SimpleDateFormat", "InflateParams", "ShowToast"})
public class WishList extends ActivityManager implements View.OnClickListener, View.OnTouchListener {

    // Reassigned each time a popup or dialog is built, so they always refer to the most recent
    // one.
    static EditText editDOB;
    static EditText myAvatarDOBEDT;
    private RelativeLayout avatarWithProlist;
    private LinearLayout contentLayout;
    private LinearLayout editDeleteBox;
    private EditText editName;
    public RecyclerViewHeaderFooterAdapter mAdapter;
    ImageView mView;
    // Index of the add-avatar slot, the position just after the real avatars.
    protected int max;
    EditText myAvatarNameEDT;

    boolean isShowEditDelete = false,isDefaultSelect = true;
    int zoomVal = 0;

    Dialog mySendEmailDialog;

    private ArrayList<HashMap<String, String>> avatars = new ArrayList<>(), articleArrayList = new ArrayList<>(), getRemoveProListTemp = new ArrayList<>(), filteredAvatars = new ArrayList<>(), getRemoveProList = new ArrayList<>();;

    private String selectKid_id  = "", selectKidName, selectAvatar_id,myAvatarName;

    private int removeListContainer = 0, selectEditDeleteBox = -1;


    ArrayList<Integer> productId;
    private ArrayList<Integer>  productIdRemoveDup;

    public double totalEuro;
    int[] xy = new int[2];
    private SharedPreferences prefs;

    boolean isDetailShow = false;
    private String addedBuyNowID = "";
    public boolean showTotalEuro = true;


    /**
     * @param pos
     *            Position of the selected avatar; the last position opens the add-avatar screen
     **/
    private void onSaveWebCall(int pos) {
        // Clear any open edit popup, the running total and the buy-now id first, so nothing from
        // the previous avatar carries over.
        isDetailShow = false;
        if (editDeleteBox != null) {
            // editDeleteBox holds the last popup added to avatarWithProlist, so only that one is
            // removed.
            avatarWithProlist.removeView(editDeleteBox);
        }
        selectEditDeleteBox = -1;
        isShowEditDelete = false;
        totalEuro = 0.0;
        addedBuyNowID = "";
        showTotalEuro = true;

        /**Checks zoom and filteredAvatars value */
        if(zoomVal!=pos || pos!=max){
            // zoomVal is updated before the range check, so it also records the add slot when pos
            // is max or beyond.
            zoomVal = pos;
            // Positions below max are real avatars. max itself, and anything above it, is the
            // add-avatar slot.
            if(zoomVal<max){
                /** Change current display avatar */
                universalImageLoader.displayImage(filteredAvatars.get(pos).get("theme_url"), mView, options1);
                /** Set current display avatar name */
                selectKidName=filteredAvatars.get(pos).get("name");
                /** Clear RemoveList Container view*/
                if(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())){
                    // Phones always clear the old product list here. Tablets clear it only when
                    // removeListContainer is 1.
                    if((!CompatibilityUtil.isTablet(getApplicationContext())||!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext())) && contentLayout!=null){
                        contentLayout.removeAllViews();
                    }
                }else if(removeListContainer==1 && contentLayout!=null){
                    contentLayout.removeAllViews();
                }

                /** Check is Gift default avatar selected */
                if(pos==0){
                    getDefaultWishList();
                    System.out.println("total articleArrayList size"+articleArrayList.size()+"\n avatars"+avatars);
                    isDefaultSelect = true;
                }else{
                    isDefaultSelect = false;
                    productId = new ArrayList<>();

                    /** get current selected avatar id  */
                    selectKid_id =  filteredAvatars.get(zoomVal).get("kid_id");
                    selectAvatar_id =  filteredAvatars.get(zoomVal).get("avatar_id");
                    selectKidName =  filteredAvatars.get(zoomVal).get("name");
                    /** get Wishlist productID assigned to selected avatar*/
                    productId = getProductId(avatars,selectKid_id);

                    /** Remove duplicate product ids, keeping their order */
                    LinkedHashSet<Integer> listToSet = new LinkedHashSet<>(productId);
                    productIdRemoveDup = new ArrayList<>(listToSet);

                    /** Build the product list of the selected avatar */
                    getRemoveProList=new ArrayList<>();
                    getRemoveProListTemp=new ArrayList<>();
                    getRemoveProList = getRemoveDupList(articleArrayList, productIdRemoveDup, selectKidName);
                    // getRemoveProListTemp is a separate list holding the same maps. Adding or
                    // removing rows in one list leaves the other's membership unchanged, but edits
                    // to a map show in both.
                    getRemoveProListTemp.addAll(getRemoveProList);
                    System.out.println("AVAVAVV"+getRemoveProList);
                    System.out.println("AVAVAVV"+ getRemoveProListTemp);
                }

                /** Create Product list */
                if(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext())){
                    addMainContentPhone();
                }else if(removeListContainer==0){
                    addMainContentTablet();
                }

                /** Create filteredAvatars at bottom*/
                addAvatars();
            }
            else if(filteredAvatars.size()<=10){
                SharedPreferences.Editor edits = prefs.edit();
                edits.putInt("wishCount", getWishlistCount(avatars));
                edits.putInt("back",0);
                // commit() writes synchronously, so AvatarForWishList already sees wishCount and
                // back when it starts.
                edits.commit();
                Intent intent = new Intent(this,AvatarForWishList.class);
                intent.setAction("navigation_from_wishList");
                startActivity(intent);
                // Finishing here keeps this screen off the back stack, so it is rebuilt on return.
                finish();
            }
            else{
                showMessage1("Limit exceeds. Delete existing Avatar or create new account", "Add Avatar",R.drawable.alert_avatar,true,"Ok");
            }
        }

    }

    // Builds the phone edit/delete popup anchored at xy. In landscape, offsets come from width
    // percentages; in portrait, from height percentages.
    protected void editDeleteAvatarPhone(int pos) {
        editDeleteBox = new LinearLayout(getApplicationContext());
        RelativeLayout.LayoutParams editDeleteBoxParams = new RelativeLayout.LayoutParams(!isPortrait?getWidthByPercentage(35.00):getHeightByPercentage(35.00), RelativeLayout.LayoutParams.WRAP_CONTENT);
        editDeleteBox.setLayoutParams(editDeleteBoxParams);
        // The currently selected avatar gets a larger downward offset than the others, so the
        // popup clears it.
        if(zoomVal != pos)
            editDeleteBoxParams.setMargins(!isPortrait?xy[0]-getWidthByPercentage(7.50):xy[0]-getHeightByPercentage(11.00), !isPortrait? xy[1]:xy[1]+getHeightByPercentage(4.00), 0,0);
        else
            editDeleteBoxParams.setMargins(!isPortrait?xy[0]-getWidthByPercentage(7.50):xy[0]-getHeightByPercentage(10.00), !isPortrait? xy[1] + getHeightByPercentage(5.00) : xy[1]+getHeightByPercentage(6.00), 0,0);
        editDeleteBox.setGravity(Gravity.CENTER);
        editDeleteBox.setOrientation(LinearLayout.VERTICAL);
        // Adding the box before its children keeps the reference in editDeleteBox, which
        // onSaveWebCall uses to remove it.
        avatarWithProlist.addView(editDeleteBox);

        ImageView im = new ImageView(getApplicationContext());
        RelativeLayout.LayoutParams imParams = new RelativeLayout.LayoutParams(!isPortrait?getWidthByPercentage(2.00):getHeightByPercentage(3.00), !isPortrait?getHeightByPercentage(1.50):getHeightByPercentage(3.00));
        im.setLayoutParams(imParams);
        im.setBackgroundResource(R.drawable.arrow_wishlist);
        editDeleteBox.addView(im);

        editName = new EditText(getApplicationContext());
        ViewGroup.LayoutParams editNameParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, !isPortrait?getHeightByPercentage(6.00):getHeightByPercentage(6.00));
        editName.setLayoutParams(editNameParams);
        editName.setText(filteredAvatars.get(pos).get("name"));
        editName.setTypeface(tfOpensansSemiBold);
        editName.setTextColor(Color.BLACK);
        editName.setTextSize(setTextPixel(editName, 18));
        editName.setBackgroundResource(R.drawable.first_row);
        editName.setInputType(0x00080000);
        editName.setSingleLine();
        editDeleteBox.addView(editName);

        View view = new View(getApplicationContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        view.setBackgroundColor(Color.BLACK);
        editDeleteBox.addView(view);

        editDOB = new EditText(getApplicationContext());
        LinearLayout.LayoutParams editDOBParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, !isPortrait?getHeightByPercentage(6.00):getHeightByPercentage(6.00));
        editDOB.setLayoutParams(editDOBParams);
        editDOB.setText(editDateFormat(pos));
        editDOB.setTypeface(tfOpensansSemiBold);
        editDOB.setTextColor(Color.BLACK);
        // The date field takes no focus, so no keyboard opens. Touching it is the only way to
        // change the date.
        editDOB.setFocusable(false);
        editDOB.setTextSize(setTextPixel(editDOB, 18));
        editDOB.setCursorVisible(false);
        editDOB.setBackgroundResource(R.drawable.second_row);
        editDeleteBox.addView(editDOB);
        editDOB.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDialog(1111);
                // Returning false does not consume the touch, so the field's normal touch handling
                // still runs after the dialog request.
                return false;
            }
        });

        View view1 = new View(getApplicationContext());
        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
        view1.setBackgroundColor(Color.BLACK);
        editDeleteBox.addView(view1);

        RelativeLayout saveDelete = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams saveDeleteParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,!isPortrait?getHeightByPercentage(6.00):getHeightByPercentage(6.00));
        saveDelete.setLayoutParams(saveDeleteParams);
        saveDelete.setBackgroundResource(R.drawable.third_row);
        editDeleteBox.addView(saveDelete);

        TextView save = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        save.setLayoutParams(saveParams);
        saveParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        saveParams.addRule(RelativeLayout.CENTER_VERTICAL);
        saveParams.setMargins(getWidthByPercentage(4.00), 0,0,0);
        save.setText("Save");
        save.setTextSize(setTextPixel(save, 18));
        save.setTypeface(tfOpensans);
        // Save and Delete share this activity as click listener, so their ids are what tells them
        // apart. Keep them distinct.
        save.setId(69);
        save.setOnClickListener(this);
        save.setTextColor(Color.BLUE);
        saveDelete.addView(save);

        TextView delete = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        delete.setLayoutParams(deleteParams);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        deleteParams.addRule(RelativeLayout.CENTER_VERTICAL);
        deleteParams.setMargins(0, 0, getWidthByPercentage(4.00),0);
        delete.setText("Delete");
        delete.setTextSize(setTextPixel(delete, 18));
        delete.setId(70);
        delete.setOnClickListener(this);
        delete.setTypeface(tfOpensans);
        delete.setTextColor(Color.RED);
        saveDelete.addView(delete);
    }


    // Tablet version of the popup. Its sizes and offsets differ, and its text is not rescaled with
    // setTextPixel.
    private void editDeleteAvatar(int pos) {
        editDeleteBox = new LinearLayout(getApplicationContext());
        RelativeLayout.LayoutParams editDeleteBoxParams = new RelativeLayout.LayoutParams(!isPortrait?getWidthByPercentage(30.00):getWidthByPercentage(27.00), RelativeLayout.LayoutParams.WRAP_CONTENT);
        editDeleteBox.setLayoutParams(editDeleteBoxParams);
        if(zoomVal != pos)
            editDeleteBoxParams.setMargins(!isPortrait?xy[0]-getWidthByPercentage(7.50):xy[0]-getWidthByPercentage(5.00), !isPortrait? xy[1]:xy[1]+getHeightByPercentage(5.00), 0,0);
        else
            editDeleteBoxParams.setMargins(!isPortrait?xy[0]-getWidthByPercentage(7.50):xy[0]-getWidthByPercentage(4.00), !isPortrait? xy[1] + getHeightByPercentage(5.00) : xy[1]+getHeightByPercentage(8.00), 0,0);
        editDeleteBox.setGravity(Gravity.CENTER);
        editDeleteBox.setOrientation(LinearLayout.VERTICAL);
        avatarWithProlist.addView(editDeleteBox);

        ImageView im = new ImageView(getApplicationContext());
        RelativeLayout.LayoutParams imParams = new RelativeLayout.LayoutParams(!isPortrait?getWidthByPercentage(2.00):getWidthByPercentage(3.00), !isPortrait?getHeightByPercentage(1.50):getHeightByPercentage(1.00));
        im.setLayoutParams(imParams);
        im.setBackgroundResource(R.drawable.arrow_wishlist);
        editDeleteBox.addView(im);

        editName = new EditText(getApplicationContext());
        ViewGroup.LayoutParams editNameParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, !isPortrait?getHeightByPercentage(6.00):getHeightByPercentage(5.00));
        editName.setLayoutParams(editNameParams);
        editName.setText(filteredAvatars.get(pos).get("name"));
        editName.setTypeface(tfOpensansSemiBold);
        editName.setTextColor(Color.BLACK);
        editName.setBackgroundResource(R.drawable.first_row);
        editName.setInputType(0x00080000);
        editName.setSingleLine();
        editDeleteBox.addView(editName);

        View view = new View(getApplicationContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view.setBackgroundColor(Color.BLACK);
        editDeleteBox.addView(view);

        editDOB = new EditText(getApplicationContext());
        LinearLayout.LayoutParams editDOBParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, !isPortrait?getHeightByPercentage(6.00):getHeightByPercentage(5.00));
        editDOB.setLayoutParams(editDOBParams);
        editDOB.setText(editDateFormat(pos));
        editDOB.setTypeface(tfOpensansSemiBold);
        editDOB.setTextColor(Color.BLACK);
        editDOB.setFocusable(false);
        editDOB.setCursorVisible(false);
        editDOB.setBackgroundResource(R.drawable.second_row);
        editDeleteBox.addView(editDOB);
        editDOB.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDialog(1111);
                return false;
            }
        });

        View view1 = new View(getApplicationContext());
        view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        view1.setBackgroundColor(Color.BLACK);
        editDeleteBox.addView(view1);

        RelativeLayout saveDelete = new RelativeLayout(getApplicationContext());
        RelativeLayout.LayoutParams saveDeleteParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,!isPortrait?getHeightByPercentage(6.00):getHeightByPercentage(5.00));
        saveDelete.setLayoutParams(saveDeleteParams);
        saveDelete.setBackgroundResource(R.drawable.third_row);
        // The row itself is clickable with its own id, separate from the Save and Delete labels
        // inside it.
        saveDelete.setId(120);
        saveDelete.setOnClickListener(this);
        saveDelete.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch fall through, so the row's click listener still
                // fires.
                return false;
            }
        });
        editDeleteBox.addView(saveDelete);

        TextView save = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        save.setLayoutParams(saveParams);
        saveParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        saveParams.addRule(RelativeLayout.CENTER_VERTICAL);
        saveParams.setMargins(getWidthByPercentage(1.00), 0,0,0);
        save.setText("Save");
        save.setTypeface(tfOpensans);
        save.setId(69);
        save.setOnClickListener(this);
        save.setTextColor(Color.BLUE);
        saveDelete.addView(save);

        TextView delete = new TextView(getApplicationContext());
        RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        delete.setLayoutParams(deleteParams);
        deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        deleteParams.addRule(RelativeLayout.CENTER_VERTICAL);
        deleteParams.setMargins(0, 0, getWidthByPercentage(1.00),0);
        delete.setText("Delete");
        delete.setId(70);
        delete.setOnClickListener(this);
        delete.setTypeface(tfOpensans);
        delete.setTextColor(Color.RED);
        saveDelete.addView(delete);
    }

    // Dialog form of the edit/delete popup, filled from the avatar at pos.
    private void editAvatars(int pos) {

        mySendEmailDialog = new Dialog(this);
        mySendEmailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mySendEmailDialog.setContentView(R.layout.layout_avatar_edit);
        mySendEmailDialog.getWindow().setBackgroundDrawableResource(R.drawable.rounded_transparent_avail);
        mySendEmailDialog.setCancelable(true);
        ImageView aAvatarLogoIMG = (ImageView)mySendEmailDialog.findViewById(R.id.IMG_edtavt_logo);
        ImageView aAvatarCloseIMG = (ImageView)mySendEmailDialog.findViewById(R.id.IMG_edtavt_close);
        myAvatarDOBEDT = (EditText)mySendEmailDialog.findViewById(R.id.EDT_edtavt_dob);
        myAvatarNameEDT = (EditText)mySendEmailDialog.findViewById(R.id.EDT_edtavt_name);
        Button aSaveBTN = (Button)mySendEmailDialog.findViewById(R.id.BTN_edtavt_alert_save);
        Button aDeleteBTN = (Button)mySendEmailDialog.findViewById(R.id.BTN_edtavt_alert_delete);

        // The views come from setContentView, so filling them after show() still shows the
        // avatar's current values.
        mySendEmailDialog.show();
        universalImageLoader.displayImage(filteredAvatars.get(pos).get("icon_url"), aAvatarLogoIMG, options1);

        myAvatarNameEDT.setText(filteredAvatars.get(pos).get("name"));
        myAvatarNameEDT.setTypeface(tfOpensansSemiBold);
        myAvatarNameEDT.setTextColor(Color.BLACK);
        myAvatarNameEDT.setInputType(0x00080000);
        myAvatarNameEDT.setSingleLine();
        // Places the cursor after the existing name, so typing appends to it.
        myAvatarNameEDT.setSelection(myAvatarNameEDT.getText().toString().length());


        myAvatarDOBEDT.setText(editDateFormat(pos));
        myAvatarDOBEDT.setTypeface(tfOpensansSemiBold);
        myAvatarDOBEDT.setTextColor(Color.BLACK);
        myAvatarDOBEDT.setFocusable(false);
        myAvatarDOBEDT.setCursorVisible(false);

        System.out.println(selectEditDeleteBox);
        // Taken before the user edits, so this holds the name as loaded until Save or Delete
        // overwrite it.
        myAvatarName = myAvatarNameEDT.getText().toString();

        myAvatarDOBEDT.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showDialog(1111);
                return false;
            }


        });
        aAvatarCloseIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mySendEmailDialog.dismiss();
            }
        });


        aDeleteBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideSoftKeyboardForEditAvatar();
                mySendEmailDialog.dismiss();
                // After a delete, the selection returns to position 0, the default gift wishlist.
                zoomVal = 0;
                myAvatarName = myAvatarNameEDT.getText().toString();
                getRemoveProList=new ArrayList<>();
                if(!CompatibilityUtil.isTablet(getApplicationContext())&&!CompatibilityUtil.isTabletLarge(getApplicationContext())
                        &&(!CompatibilityUtil.isTablet(getApplicationContext())||!CompatibilityUtil.isTabletLarge(getApplicationContext())&&CompatibilityUtil.isPhone(getApplicationContext()))
                        &&getRemoveProList.size()>0){
                    mAdapter.notifyDataSetChanged();
                }
                // The event is logged with the field values before the delete request is sent.
                addEventView(WishList.this, "Avatar", "Deleted", "Name="+myAvatarNameEDT.getText().toString()+" and DOB="+myAvatarDOBEDT.getText().toString(), null);
                executeService(Constants.RequestCode.DELETE_AVATAR,deleteAvatarDetails());
            }
        });

        //save
        aSaveBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideSoftKeyboardForEditAvatar();
                mySendEmailDialog.dismiss();
                // An empty name is rejected before the date is checked, so only one message shows
                // per attempt.
                if(myAvatarNameEDT.getText().toString().trim().isEmpty())
                    showMessage1("Please fill all mandatory fields","Add Avatar",R.drawable.alert_exclamation,true,"Ok");
                else if(myAvatarDOBEDT.getText().toString().trim().isEmpty())
                    showMessage1("Date of birth cannot be a future date", "Add Avatar", R.drawable.alert_exclamation, true, "Ok");
                else{
                    myAvatarName = myAvatarNameEDT.getText().toString();
                    addEventView(WishList.this, "Avatar", "Modified", "Name=" + myAvatarNameEDT.getText().toString() + " and DOB=" + myAvatarDOBEDT.getText().toString(), null);
                    executeService(Constants.RequestCode.EDIT_AVATAR, editAvatarDetails());
                }
            }
        });
    }

    // Turns the stored "yyyy-MM-dd" dob into display form, e.g. "2015-03-07" becomes
    // "07/Mar/2015". The month abbreviation follows the default locale.
    private String editDateFormat(int pos){
        String currentDate = filteredAvatars.get(pos).get("dob");
        SimpleDateFormat currentSimpleDF = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat changeSimpleDF = new SimpleDateFormat("dd/MMM/yyyy");
        String result = "Date";
        // The parse is lenient, so "2015-13-01" rolls over to "01/Jan/2016". Text that fails to
        // parse leaves the placeholder "Date".
        try{
            Date date = currentSimpleDF.parse(currentDate);
            result = changeSimpleDF.format(date);
        }catch (ParseException ex){
        }

        return result;
    }
}
