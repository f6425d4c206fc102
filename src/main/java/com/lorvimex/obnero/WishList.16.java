package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.etsy.android.grid.util.DynamicHeightImageView;
import com.obnero.recycler.EndlessRecyclerOnScrollListener;
import com.obnero.recycler.IRecyclerViewIntermediary;
import com.obnero.recycler.RecyclerViewHeaderFooterAdapter;
import com.obnero.reusable.JsonParser;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.model.ProgressHUD;
import com.obnero.obnero.util.CompatibilityUtil;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

@SuppressLint({ "HandlerLeak", "RtlHardcoded", "SimpleDateFormat", "InflateParams", "ShowToast" }) 
public class WishList extends ActivityManager implements View.OnClickListener, View.OnTouchListener{
	int zoomVal=0;
	private ArrayList<HashMap<String, String>> getRemoveProList=new ArrayList<>();
	private SharedPreferences prefs;
	private String selectKid_id="";
	public RecyclerViewHeaderFooterAdapter mAdapter;
	protected String myEmailProductID;
	protected String productArticleId;
	JsonParser myJsonParser;
	Dialog mySendEmailDialog;
	EditText myEmailEDT;
	private int country_id;
	private Dialog emailDialog;
	private HashMap<String, String> hmDetail;
	protected int currentListIndex = 0;
	boolean isDetailShow = false;
	
	
	// Sends the whole wish list, for the selected kid or kid "0", to the entered address through
	// the user/pdf request.
	public class EmailAsyncTask extends AsyncTask<Void, Void, Void>{
    	private String resultEmail;
    	String aUSERID="",aKIDID="";
    	@Override
    	protected void onPreExecute() {    		
    		super.onPreExecute();
    		showProgressDialog(WishList.this);
    		aUSERID=prefs.getString("userid", null);
    		// zoomVal 0 sends kid_id "0". Any other value sends the currently selected kid's id.
    		if(zoomVal==0){aKIDID="0";}
			else{aKIDID=selectKid_id;}
    		}    	
    	@Override
    	protected Void doInBackground(Void... params) {    		
			List<NameValuePair> args = new ArrayList<NameValuePair>();
			args.add(new BasicNameValuePair("user_id",aUSERID));
			args.add(new BasicNameValuePair("device_id",deviceId));
			args.add(new BasicNameValuePair("kid_id",aKIDID));
			args.add(new BasicNameValuePair("country_id",""+country_id));
			args.add(new BasicNameValuePair("email_id",myEmailEDT.getText().toString().trim()));
			HttpRequest.sharedInstance().doHttpRequest("https://api.toystore.example/api/v2.1/user/pdf", args, WishList.this);
			resultEmail = HttpRequest.sharedInstance().responseString;			
    	return null;
    	}    
    	protected void onPostExecute(Void result) {
    		super.onPostExecute(result);
    		// The address is read before the field is cleared, because it is still needed for the
    		// event log and the message.
    		String aEmailSTR=myEmailEDT.getText().toString();
    		myEmailEDT.setText("");
    		dismissDialog();
    		mySendEmailDialog.dismiss();
    		emailDialog.dismiss();
    		// Success is a substring match on the raw response. Anything without "EMSE00" is
    		// reported as an invalid address.
    		if(resultEmail.contains("EMSE00"))
    		{
    			addEventView(WishList.this, "Email All Product", "Selected and Send To", "Email Ids="+aEmailSTR, null);
    			String aText=aEmailSTR;
    			// Long addresses are shortened for the message. A 42-character address shows its
    			// first 30 characters followed by "....".
    			if(aEmailSTR.length()>30){aText=aEmailSTR.substring(0, 30)+"....";}    			
    			showMessage1("The email will be sent to "+aText, "Information", R.drawable.alert_info, true, "OK");
    		}else{showMessage1("Invalid email id", "Information", R.drawable.alert_info, true, "OK");}
    		
    	}
    }
  //send email for single product
  	public class EmailASingleProductAsyncTask extends AsyncTask<Void, Void, Void>{
      	private String resultEmail;
      String country_id = "";
      	@Override
      	protected void onPreExecute() {    		
      		super.onPreExecute();
      		showProgressDialog(WishList.this);
      		// Defaults to 0 when no country is stored, while DetailAsyncTask defaults to 2.
      		country_id = prefs.getInt("country_code", 0)+"";
      		System.out.println(country_id+" Email prod id="+myEmailProductID+" USER="+prefs.getString("userid", null));
      		}    	
      	@Override
      	protected Void doInBackground(Void... params) {    		
  			List<NameValuePair> args = new ArrayList<NameValuePair>();
  			args.add(new BasicNameValuePair("article_id",myEmailProductID));
  			args.add(new BasicNameValuePair("country_id",country_id));
  			args.add(new BasicNameValuePair("category_id",""));
  			args.add(new BasicNameValuePair("user_id",prefs.getString("userid", null)));
  			args.add(new BasicNameValuePair("email",myEmailEDT.getText().toString().trim()));
  			HttpRequest.sharedInstance().doHttpRequest("https://api.toystore.example/api/v2.1/article/email", args, WishList.this);
  			resultEmail = HttpRequest.sharedInstance().responseString;			
      	return null;
      	}    
      	@Override
		protected void onPostExecute(Void result) {  
    		super.onPostExecute(result);
    		String aEmailSTR=myEmailEDT.getText().toString();
    		myEmailEDT.setText("");
    		dismissDialog();
    		mySendEmailDialog.dismiss();
    		if(resultEmail.contains("EMSE00"))
    		{
    			// Reads article_id and title from hmDetail, which DetailAsyncTask fills.
    			addEventView(WishList.this, "Product Detail", "Email Singel Product to ="+aEmailSTR, "Id="+hmDetail.get("article_id")+" and Title="+hmDetail.get("title"), null);
    			String aText=aEmailSTR;
    			if(aEmailSTR.length()>30){aText=aEmailSTR.substring(0, 30)+"....";}    			
    			showMessage1("The email will be sent to "+aText, "Information", R.drawable.alert_info, true, "OK");
    		}else{showMessage1("Invalid email id", "Information", R.drawable.alert_info, true, "OK");}
      	}
    }

	// Loads details for productArticleId into a fresh hmDetail. It then trims the list so the
	// chosen item leads, and adds the detail layout.
	public class DetailAsyncTask extends AsyncTask<Void, Void, Void>{
		String myResponse = "";		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Paired with fitOrientation at the end of onPostExecute.
			setOrientation();
			ProgressHUD.show(WishList.this, "", true, false, null);		}
		@Override
		protected Void doInBackground(Void... params) {
			List<NameValuePair> aList=new ArrayList<NameValuePair>();
			aList.add(new BasicNameValuePair("country_id",""+prefs.getInt("country_code", 2 )));
			aList.add(new BasicNameValuePair("article_id",""+productArticleId));     		
    			myResponse=myJsonParser.postTypeCall("https://api.toystore.example/api/v2.1/article/details", aList);
		return null;
		}
			@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);					
			// An empty response skips parsing entirely and goes straight to cleanup.
			if(!myResponse.equals(""))
			{try {
				JSONObject jsonObject = new JSONObject(myResponse);
				String status=jsonObject.getString("status");	
				if(status.equals("EMSE00")){
					hmDetail=new HashMap<>();
				JSONObject jsonObject2=jsonObject.getJSONObject("data");
				String article_id=jsonObject2.getString("article_id");
		    	String id=jsonObject2.getString("id");
		    	String title=jsonObject2.getString("title");
		    	String price_sterling=jsonObject2.getString("price_sterling");
		    	String price_euro=jsonObject2.getString("price_euro");
		    	String was_price_sterling=jsonObject2.getString("was_price_sterling");
		    	String was_price_euro=jsonObject2.getString("was_price_euro");
		    	String description=jsonObject2.getString("description");
		    	String exclusive=jsonObject2.getString("exclusive");
		    	String starbuy=jsonObject2.getString("starbuy");
		    	String liked=jsonObject2.getString("liked");
		    	String web_feature=jsonObject2.getString("web_feature");
		    	String barcode=jsonObject2.getString("barcode");
		    	String product_info=jsonObject2.getString("product_info");
		    	String is_promotion=jsonObject2.getString("is_promotion");
		    	String images=jsonObject2.getString("images");
		    	String is_video=jsonObject2.getString("is_video");
		    	String video=jsonObject2.getString("video");
		    	hmDetail.put("article_id", article_id);
		    	hmDetail.put("id", id);
		    	hmDetail.put("title", title);
		    	hmDetail.put("price_sterling", price_sterling);
		    	hmDetail.put("price_euro", price_euro);
		    	hmDetail.put("was_price_sterling", was_price_sterling);
		    	hmDetail.put("was_price_euro", was_price_euro);
		    	hmDetail.put("description", description);
		    	hmDetail.put("exclusive", exclusive);
		    	hmDetail.put("starbuy", starbuy);
		    	hmDetail.put("liked", liked);
		    	hmDetail.put("web_feature", web_feature);
		    	hmDetail.put("barcode", barcode);
		    	hmDetail.put("product_info", product_info);
		    	hmDetail.put("is_promotion", is_promotion);
		    	hmDetail.put("images", images);
		    	hmDetail.put("is_preorder", jsonObject2.getString("is_preorder"));
		    	addEventView(WishList.this, "Product Detail", "Opened", "Id="+hmDetail.get("article_id")+" and Title="+hmDetail.get("title"), null);
		    	// is_video is stored either way. When it is not "true", video holds the
		    	// placeholder "empty" rather than the server value.
		    	if(is_video.equals("true")){
		    		hmDetail.put("is_video", is_video);
		    		hmDetail.put("video", video);
		    	}else {
		    		hmDetail.put("is_video", is_video);
		    		hmDetail.put("video", "empty");
				}
		    	
		    	// Preorder items get expected_date, preorder_text and preorder_label, and all
		    	// others get quantity. Readers of hmDetail must check is_preorder before picking
		    	// which keys to read.
		    	if(jsonObject2.getBoolean("is_preorder"))
		    	{
		    		hmDetail.put("expected_date", jsonObject2.getString("expected_date"));
		    		hmDetail.put("preorder_text", jsonObject2.getString("preorder_text"));
		    		hmDetail.put("preorder_label", jsonObject2.getString("preorder_label"));
		    	}
		    	else
		    	{
		    		// The JSON key is "Quantity" with a capital Q, but it is stored as "quantity".
		    		hmDetail.put("quantity", jsonObject2.getString("Quantity").trim().toString());	}	    	
			
		    	
		    		getDetailImages();
				
					System.out.println("DETAIL LIST--"+getRemoveProList.size());
					if(getRemoveProList.size()>=1){			
						// Drops the first currentListIndex entries so the selected item moves to
						// index 0. With 10 entries and currentListIndex 3, the 7 left start at the
						// one that was tapped. Any exception here is swallowed by the catch below.
						for(int i=0;i<currentListIndex;i++){getRemoveProList.remove(0);}	
						System.out.println("DETAIL LIST After remove--"+getRemoveProList+"--"+currentListIndex);
						mAdapter.notifyDataSetChanged();
						// && binds tighter than ||. The phone layout is used for a 6–7.5 inch
						// diagonal, or for a device that is neither tablet size but reports as a
						// phone.
						if((diagonalInches>6 && diagonalInches<7.5)|| !(CompatibilityUtil.isTablet(getApplicationContext())|| CompatibilityUtil.isTabletLarge(getApplicationContext())) && CompatibilityUtil.isPhone(getApplicationContext()))
						{addDetailLayoutPhone();}
						else{
    	    			addDetailLayout();
						addDetailLayout();}
    	    			recyclerViewResetToTop();}
						}
			} catch (Exception e) {
			}
			}
			
			// Runs whether the response was empty, unparsable or not "EMSE00", so the orientation
			// lock from setOrientation and the HUD are always released.
			fitOrientation();
			ProgressHUD.dismissDialog();	
		}
	}
		public abstract class EndlessRecyclerOnScrollListenerWishMobile extends RecyclerView.OnScrollListener {
	    /**
	     * The tag is taken from EndlessRecyclerOnScrollListener's name, not this class's.
	     */
	    public String EndlessRecyclerOnScrollListenerMobileTAG=EndlessRecyclerOnScrollListener.class.getSimpleName();
	    private int previousTotal = 0;
	    private boolean loading = true;
	    private int visibleThreshold = 5;
	    private int current_page = 1;
	    int firstVisibleItem, visibleItemCount, totalItemCount;
	    private StaggeredGridLayoutManager mLinearLayoutManager;
	    int mSpanCount=2;
	    int[] into=new int[mSpanCount];
public abstract void onLoadMore(int current_page);
	    public EndlessRecyclerOnScrollListenerWishMobile(StaggeredGridLayoutManager linearLayoutManager) {
	        this.mLinearLayoutManager = linearLayoutManager;
	    }
    Picasso picasso = Picasso.with(WishList.this);
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
    	  // Requests tagged "PICASSO" are paused while the list is dragged or settling and resumed
    	  // once it is idle. Only requests loaded with that tag are affected.
    	  if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
              picasso.pauseTag("PICASSO");
          } else {
              picasso.resumeTag("PICASSO");
          }
    }
	    
	    @Override
	    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
	        super.onScrolled(recyclerView, dx, dy);
	        System.out.println("visibleItemCount loading more");
	        visibleItemCount = recyclerView.getChildCount();
	        totalItemCount = mLinearLayoutManager.getItemCount();	        
	        // The call returns one position per span, and index 0 is the first span's topmost
	        // visible item.
	        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPositions(null)[0];
	        if(isDetailShow) {
	        	if(firstVisibleItem==0) {
	        		System.out.println("Scrolling firstvisinble="+firstVisibleItem+" Visible Item count="+visibleItemCount);
	        	}
	        }
	    	   }
	}
		// Static, so it must point at the target field before the picker is shown. The picker
		// writes into whichever EditText was set last.
		static EditText myAvatarDOBEDT ;		
		public static class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
			int flag=0;
			@Override
			public Dialog onCreateDialog(Bundle savedInstanceState) {
				
			// Use the current date as the default date in the picker		
			final Calendar c = Calendar.getInstance();
			int year = c.get(Calendar.YEAR);
			int month = c.get(Calendar.MONTH);
			int day = c.get(Calendar.DAY_OF_MONTH);		
			// Create a new instance of DatePickerDialog and return it
			return new DatePickerDialog (getActivity(), this, year, month, day);
				
			}	
			public void onDateSet(DatePicker view, int year, int month, int day) 
			{
				System.out.println("this is current-->"+Calendar.getInstance().get(Calendar.YEAR)+" this is selected-->"+year);
				// Only the year is compared, so any day within the current year is accepted.
				if(Calendar.getInstance().get(Calendar.YEAR)>=year) {
					// DatePicker months are zero-based, hence +1. Month 0, day 5 gives "1/5/<year>
					// ", which is reformatted as "05/Jan/<year>". parse reads from the start and
					// ignores the trailing space.
					String ss = (month+1)+"/"+day+"/"+year+" ";
					SimpleDateFormat sdf = new SimpleDateFormat("M/dd/yyyy");
					Date testDate = null;
					try{testDate = sdf.parse(ss);}catch(Exception ex){ex.printStackTrace();}
					// MMM is rendered in the default locale's month names.
					SimpleDateFormat formatter = new SimpleDateFormat("dd/MMM/yyyy");
					String newFormat = formatter.format(testDate);
					myAvatarDOBEDT.setText(newFormat);			
				}else{
					AlertDialog.Builder dateAlert = new AlertDialog.Builder(getActivity());
					dateAlert.setMessage("Invalid date").setCancelable(false);
					dateAlert.setNegativeButton("OK", new DialogInterface.OnClickListener() {					
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
					// Makes the invalid-date alert show at most once per fragment instance.
					if(flag ==0)
					{
						dateAlert.show();
						flag++;
					}
				}
			}
		}
		private class DealHolder {
    		DynamicHeightImageView aStarby;DynamicHeightImageView aExclusiveIMG;DynamicHeightImageView aVideoIMG;DynamicHeightImageView aTickIMG;
			DynamicHeightImageView image;
			TextView title;
			TextView avatarName;
			TextView price;
			TextView price1;
			TextView txtNowPrice;
			TextView txtNowPrice1;
			TextView txtNow;
			TextView txtWas;
			TextView txtWasBracket;
			TextView txtWasPrice;
			TextView txtWasPrice1;
			LinearLayout priceContainer;
			LinearLayout priceContainer1;
			ImageView close;
		}
	    class ExampleIntermediary implements IRecyclerViewIntermediary {
        ArrayList<HashMap<String, String>> arrayList=new ArrayList<>();
        private Context context;
        public RecyclerView mRecyclerView;
        private Transformation mTransformation = new RoundedTransformationBuilder().build();
        public ExampleIntermediary(ArrayList<HashMap<String, String>> items,Context context,RecyclerView recyclerView) {
            this.arrayList = items;
            this.context=context;
            mRecyclerView=recyclerView;
	      }
        int width,height,newHeight;
        @Override
        public int getItemCount() {
            return arrayList.size();
        }
	
        @Override
        public Object getItem(int position) {
            return (Object) arrayList.get(position);
        }
	    
	      @Override
	      public int getItemViewType(int position) {
	          // Every row uses the same single view type.
	          return 0;
	      }

       @Override
       public RecyclerView.ViewHolder getViewHolder(ViewGroup viewGroup, int viewType) {
           // Inflated without a parent, so the root's layout params are not applied from the
           // RecyclerView.
           View v = View.inflate(viewGroup.getContext(), R.layout.list_item_sample_wish_list, null);
           return new RecyclerStaggeredViewHolder(v);
       }

       
    }
	    
}
