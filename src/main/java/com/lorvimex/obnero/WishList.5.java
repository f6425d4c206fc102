/*
 * Holds the state of a screen class that extends ActivityManager and handles clicks and touches:
 * name and date input fields, layout containers, a header/footer recycler adapter, lists of string
 * maps, product id lists, a euro total and a SharedPreferences handle.
 */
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

    // Static, so this field and the next are shared by every instance of the class rather than
    // held per object.
    static EditText editDOB;
    static EditText myAvatarDOBEDT;
    private RelativeLayout avatarWithProlist;
    private LinearLayout contentLayout;
    private LinearLayout editDeleteBox;
    private EditText editName;
    public RecyclerViewHeaderFooterAdapter mAdapter;
    ImageView mView;
    protected int max;
    EditText myAvatarNameEDT;

    boolean isShowEditDelete = false,isDefaultSelect = true;
    int zoomVal = 0;

    Dialog mySendEmailDialog;

    // All five lists start empty, not null, and each entry maps string keys to string values.
    private ArrayList<HashMap<String, String>> avatars = new ArrayList<>(), articleArrayList = new ArrayList<>(), getRemoveProListTemp = new ArrayList<>(), filteredAvatars = new ArrayList<>(), getRemoveProList = new ArrayList<>();;

    // Only selectKid_id starts non-null; the other three strings stay null until assigned.
    private String selectKid_id  = "", selectKidName, selectAvatar_id,myAvatarName;

    // selectEditDeleteBox starts at -1, which lies outside any valid list index.
    private int removeListContainer = 0, selectEditDeleteBox = -1;


    // Unlike the lists above, this field and the next are null until assigned.
    ArrayList<Integer> productId;
    private ArrayList<Integer>  productIdRemoveDup;

    public double totalEuro;
    // Two elements, sized for one x and y pair.
    int[] xy = new int[2];
    private SharedPreferences prefs;

    boolean isDetailShow = false;
    private String addedBuyNowID = "";
    public boolean showTotalEuro = true;
}
