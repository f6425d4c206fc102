package com.lorvimex.obnero;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import com.lorentzos.flingswipe.SwipeFlingAdapterView;
import com.obnero.obnero.dao.ObneroGiftFinderData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Swipe-card gift finder. myAddProducts holds the cards currently shown, up to four, taken from
 * myRemainingProductList from index myCursor onward. Likes and dislikes are stored through
 * ObneroGiftFinderData.
 */
public class GiftFinderActivity extends ActivityManager implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

	/**
	 * The TAG_ strings below are the map keys shared by product cards and the stored records.
	 */
	HashMap<String, String> myCurrentProduct =new HashMap<String, String>();
	String TAG_CARD_ID ="article_id";
	String TAG_CARD_TITLE="title";
	String TAG_CARD_IMAGE_URL="image_url";
	String TAG_CARD_PRICE="card_price";
	String TAG_CARD_PRICE_STERLING="price_sterling";
	String TAG_CARD_PRICE_EURO="price_euro";
	String TAG_CARD_WAS_PRICE_STERLING="was_price_sterling";
	String TAG_CARD_WAS_PRICE_EURO="was_price_euro";
	String TAG_CARD_IMAGE_WIDTH="image_width";
	String TAG_CARD_IMAGE_HEIGHT="image_height";

	ArrayList<HashMap<String, String>> myRemainingProductList;
	ArrayList<HashMap<String, String>> myAddProducts;

	private SwipeFlingAdapterView myFlingContainer;
	CustomAdapter myGiftFinderAdapter;

	ImageView myUndoIMG;


	int myCurrentPosition=0;
	int myCursor =0;
	int myStartingPosition=0;
	boolean myDoUndo=false;
	boolean myChangeCategory=false;







	public void removeFirstCard(HashMap<String, String> pCurrentProduct,String pLikeOrDislike) {


		// A record is written only while the list still has an entry at myCurrentPosition.
		if(myRemainingProductList.size()>myCurrentPosition)
		{

			myDoUndo=true;
			// 0 is View.VISIBLE.
			myUndoIMG.setVisibility(0);
			HashMap<String,String> aInsertvalues= new HashMap<String, String>();

			System.out.println("Before insert1 "+pCurrentProduct.get(TAG_CARD_ID));

			String Current_Product_Card=pCurrentProduct.get(TAG_CARD_ID);

			// A card without an id stores nothing. The undo flag and the undo icon above are still
			// set.
			if(Current_Product_Card !=null){

				// The ten card fields are copied under the same keys, plus "status" for the like
				// or dislike value. A key missing from the card is stored with a null value.
				aInsertvalues.put(TAG_CARD_ID, pCurrentProduct.get(TAG_CARD_ID));
				aInsertvalues.put(TAG_CARD_TITLE, pCurrentProduct.get(TAG_CARD_TITLE));
				aInsertvalues.put(TAG_CARD_IMAGE_URL, pCurrentProduct.get(TAG_CARD_IMAGE_URL));
				aInsertvalues.put(TAG_CARD_PRICE, pCurrentProduct.get(TAG_CARD_PRICE));
				aInsertvalues.put(TAG_CARD_PRICE_STERLING, pCurrentProduct.get(TAG_CARD_PRICE_STERLING));
				aInsertvalues.put(TAG_CARD_PRICE_EURO, pCurrentProduct.get(TAG_CARD_PRICE_EURO));
				aInsertvalues.put(TAG_CARD_WAS_PRICE_STERLING, pCurrentProduct.get(TAG_CARD_WAS_PRICE_STERLING));
				aInsertvalues.put(TAG_CARD_WAS_PRICE_EURO, pCurrentProduct.get(TAG_CARD_WAS_PRICE_EURO));
				aInsertvalues.put(TAG_CARD_IMAGE_WIDTH, pCurrentProduct.get(TAG_CARD_IMAGE_WIDTH));
				aInsertvalues.put(TAG_CARD_IMAGE_HEIGHT, pCurrentProduct.get(TAG_CARD_IMAGE_HEIGHT));
				aInsertvalues.put("status", pLikeOrDislike);
				System.out.println("Inserted  values are:"+ aInsertvalues);
				ObneroGiftFinderData.sharedInstance(this).addGiftFinder(aInsertvalues);
				setLikeCount();


			}else{

				System.out.println("Empty products list....");
			}

		}



	}

	public void undoFor(String pPage)

	{

		setLastCardVisibility(false,"");
		setLikeCount();
		if (myAddProducts.size()>0) {
			myAddProducts.clear();
			setLastCardVisibility(false,"");
			if (myGiftFinderAdapter!=null) {
				myGiftFinderAdapter.notifyDataSetChanged();
			}
		}	
		// The cursor steps back one from the starting position. No stored record is removed here,
		// unlike the other undo methods.
		myCursor= (myStartingPosition-1);

		System.out.println("Cursor value is "+myCursor);
		Handler handler_notifyDatasetChanged= new Handler();

		// The refill runs in a later message on this thread's looper, after this method has
		// returned. It reads myCursor when it runs, so it sees the value set above, not a later
		// one.
		handler_notifyDatasetChanged.postDelayed(new Runnable() {

			@Override
			public void run() {

				int aTempCursor=myCursor;
				// The refill window is myCursor up to myCursor+3, four cards at most. Indices past
				// the end of myRemainingProductList are skipped, so near the end fewer cards are
				// added. For example, with myCursor 5 and a list of 7, indices 5 and 6 are added
				// and the pointer ends at 7.
				int  aTempCursorIncrement =myCursor+4;

				int aCurrentPositionPointer=myCursor;
				for(int aIndex=aTempCursor; aIndex< aTempCursorIncrement; aIndex++)
				{
					// The window start must not be negative. A negative index passes this size
					// check, and ArrayList.get then throws.
					if(myRemainingProductList.size()>aIndex){
						System.out.println("aIndex-->>"+String.valueOf(myRemainingProductList.get(aIndex)));
						aCurrentPositionPointer++;
						myAddProducts.add(myRemainingProductList.get(aIndex));

					}

					setLastCardVisibility(false,"");

				}


				System.out.println("Before Add product size "+ myAddProducts.size()+","+myAddProducts);


				System.out.println("After Add product size "+ myAddProducts.size()+","+myAddProducts);




				// myCurrentPosition becomes the last index actually loaded, one less than the
				// pointer. In the example above that is 6. If nothing is added, it becomes
				// myCursor-1.
				myCurrentPosition=aCurrentPositionPointer-1;

				System.out.println("Undo cards list before "+ myAddProducts);
				mLoadCards();

				System.out.println("Undo cards list "+ myAddProducts);
			}
		}, 5);


		System.out.println("Records in db "+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());
		// The undo icon is hidden when the cursor is back at the first card. This check runs
		// before the posted refill.
		if(myCursor == 0 )
		{
			myUndoIMG.setVisibility(View.GONE);
			myCursor=0;
		}else
		{
			myUndoIMG.setVisibility(0);
		}

	}


	public void undoByPressEvent(String pPage,boolean isChangeCategory)

	{
		System.out.println("Before deleting "+ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails().size());
		ObneroGiftFinderData.sharedInstance(getApplicationContext()).removeProduct(pPage);
		System.out.println("After deleting "+ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails().size());
		System.out.println("In undo"+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());
		System.out.println("After undo "+ObneroGiftFinderData.sharedInstance(this).getLastRow());


		setLastCardVisibility(false,"");
		setLikeCount();

		if (myAddProducts.size()>0) {
			myAddProducts.clear();
			setLastCardVisibility(false,"");
			if (myGiftFinderAdapter!=null) {
				myGiftFinderAdapter.notifyDataSetChanged();
			}
		}	
		// The reset depends on the field myChangeCategory, not on the isChangeCategory argument.
		// The posted refill clears the field once the cards are reloaded.
		if(myChangeCategory){
			myCursor= 0;

		}else{
			myCursor= (myCursor-1);


		}
		System.out.println("Cursor value is "+myCursor);
		Handler handler_notifyDatasetChanged= new Handler();

		handler_notifyDatasetChanged.postDelayed(new Runnable() {

			@Override
			public void run() {

				int aTempCursor=myCursor;
				int  aTempCursorIncrement =myCursor+4;

				int aCurrentPositionPointer=myCursor;
				for(int aIndex=aTempCursor; aIndex< aTempCursorIncrement; aIndex++)
				{
					if(myRemainingProductList.size()>aIndex){
						System.out.println("aIndex-->>"+String.valueOf(myRemainingProductList.get(aIndex)));
						aCurrentPositionPointer++;
						myAddProducts.add(myRemainingProductList.get(aIndex));

					}

					setLastCardVisibility(false,"");

				}


				System.out.println("Before Add product size "+ myAddProducts.size()+","+myAddProducts);
				System.out.println("I am in handlert out");


				System.out.println("I am in handlert in");





				if(myAddProducts.size() > 3)
				{
					System.out.println("-BEFORE ADD manual card-"+myAddProducts);

					// Inserting the first entry at the front and then removing index 0 leaves the
					// list with the same entries in the same order. This is done only when more
					// than three cards were loaded.
					myAddProducts.add(0, myAddProducts.get(0));

					System.out.println("-AFTER ADD manual card-"+myAddProducts);

					myAddProducts.remove(0);
				}


				System.out.println("After Add product size "+ myAddProducts.size()+","+myAddProducts);




				myCurrentPosition=aCurrentPositionPointer-1;

				System.out.println("Undo cards list before "+ myAddProducts);
				mLoadCards();
				System.out.println("Undo cards list "+ myAddProducts);
				myChangeCategory=false;
			}
		}, 5);


		System.out.println("Records in db "+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());

		if(myCursor == 0)
		{
			myUndoIMG.setVisibility(View.GONE);
			myCursor=0;
		}

	}

	public void undoForBasketRefresh(String pPage)

	{
		System.out.println("Before deleting "+ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails().size());
		ObneroGiftFinderData.sharedInstance(getApplicationContext()).removeProduct(pPage);
		System.out.println("After deleting "+ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails().size());
		System.out.println("In undo"+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());
		System.out.println("After undo "+ObneroGiftFinderData.sharedInstance(this).getLastRow());

		setLastCardVisibility(false,"");

		if (myAddProducts.size()>0) {
			myAddProducts.clear();

			setLastCardVisibility(false,"");

			if (myGiftFinderAdapter!=null) {
				myGiftFinderAdapter.notifyDataSetChanged();
			}
		}	

		// The cursor is left unchanged here, so the same window is reloaded. setLikeCount is not
		// called on this path.
		System.out.println("Cursor value is "+myCursor);

		Handler handler_notifyDatasetChanged= new Handler();

		handler_notifyDatasetChanged.postDelayed(new Runnable() {

			@Override
			public void run() {

				int aTempCursor=myCursor;
				int  aTempCursorIncrement =myCursor+4;

				int aCurrentPositionPointer=myCursor;
				for(int aIndex=aTempCursor; aIndex< aTempCursorIncrement; aIndex++)
				{
					if(myRemainingProductList.size()>aIndex){
						System.out.println("aIndex-->>"+String.valueOf(myRemainingProductList.get(aIndex)));
						aCurrentPositionPointer++;
						myAddProducts.add(myRemainingProductList.get(aIndex));

					}

					setLastCardVisibility(false,"");

				}


				System.out.println("Before Add product size "+ myAddProducts.size()+","+myAddProducts);
				System.out.println("I am in handlert out");

				System.out.println("I am in handlert in");

				System.out.println("After Add product size "+ myAddProducts.size()+","+myAddProducts);

				System.out.println("Undo cards list before "+ myAddProducts);
				mLoadCards();

				myCurrentPosition=aCurrentPositionPointer-1;

				System.out.println("Undo cards list "+ myAddProducts);
				myChangeCategory=false;
			}
		}, 5);


		System.out.println("Records in db "+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());
		if(myCursor == 0 )
		{ 
			myUndoIMG.setVisibility(View.GONE);
			myCursor=0;
		}

	}


	public void undo(String pPage,boolean isChangeCategory)

	{

		System.out.println("Before deleting "+ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails().size());
		ObneroGiftFinderData.sharedInstance(getApplicationContext()).removeProduct(pPage);
		System.out.println("After deleting "+ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails().size());
		System.out.println("In undo"+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());
		System.out.println("After undo "+ObneroGiftFinderData.sharedInstance(this).getLastRow());

		setLastCardVisibility(false,"");
		setLikeCount();


		if (myAddProducts.size()>0) {
			myAddProducts.clear();
			setLastCardVisibility(false,"");
			if (myGiftFinderAdapter!=null) {
				myGiftFinderAdapter.notifyDataSetChanged();
			}
		}	

		if(myChangeCategory){
			myCursor= 0;

		}else{
			myCursor= (myCursor-1);


		}

		System.out.println("Cursor value is "+myCursor);
		Handler handler_notifyDatasetChanged= new Handler();

		handler_notifyDatasetChanged.postDelayed(new Runnable() {

			@Override
			public void run() {

				int aTempCursor=myCursor;
				int  aTempCursorIncrement =myCursor+4;

				int aCurrentPositionPointer=myCursor;
				for(int aIndex=aTempCursor; aIndex< aTempCursorIncrement; aIndex++)
				{
					if(myRemainingProductList.size()>aIndex){
						System.out.println("aIndex-->>"+String.valueOf(myRemainingProductList.get(aIndex)));
						aCurrentPositionPointer++;
						myAddProducts.add(myRemainingProductList.get(aIndex));

					}

					setLastCardVisibility(false,"");

				}


				System.out.println("Before Add product size "+ myAddProducts.size()+","+myAddProducts);
				System.out.println("I am in handlert out");


				System.out.println("I am in handlert in");


				System.out.println("After Add product size "+ myAddProducts.size()+","+myAddProducts);

				System.out.println("Undo cards list before "+ myAddProducts);
				// In this method, mLoadCards runs before myCurrentPosition is updated, so it still
				// sees the previous position. undoByPressEvent updates the position first.
				mLoadCards();
				myCurrentPosition=aCurrentPositionPointer-1;
				System.out.println("Undo cards list "+ myAddProducts);
				myChangeCategory=false;
			}
		}, 5);


		System.out.println("Records in db "+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());
		if(myCursor == 0)
		{

			myUndoIMG.setVisibility(View.GONE);
		}

	}

	public void undoForDetail(String pPage)

	{
		System.out.println("Before deleting "+ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails().size());
		ObneroGiftFinderData.sharedInstance(getApplicationContext()).removeProduct(pPage);
		System.out.println("After deleting "+ObneroGiftFinderData.sharedInstance(getApplicationContext()).getGiftFinderDetails().size());
		System.out.println("In undo"+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());
		System.out.println("After undo "+ObneroGiftFinderData.sharedInstance(this).getLastRow());

		setLastCardVisibility(false,"");

		setLikeCount();

		if (myAddProducts.size()>0) {
			myAddProducts.clear();

			setLastCardVisibility(false,"");

			if (myGiftFinderAdapter!=null) {
				myGiftFinderAdapter.notifyDataSetChanged();
			}
		}	


		// As with the basket refresh, the cursor stays where it is and the current window is
		// rebuilt.
		System.out.println("Cursor value is "+myCursor);

		Handler handler_notifyDatasetChanged= new Handler();

		handler_notifyDatasetChanged.postDelayed(new Runnable() {

			@Override
			public void run() {

				int aTempCursor=myCursor;
				int  aTempCursorIncrement =myCursor+4;

				int aCurrentPositionPointer=myCursor;
				for(int aIndex=aTempCursor; aIndex< aTempCursorIncrement; aIndex++)
				{
					if(myRemainingProductList.size()>aIndex){
						System.out.println("aIndex-->>"+String.valueOf(myRemainingProductList.get(aIndex)));
						aCurrentPositionPointer++;
						myAddProducts.add(myRemainingProductList.get(aIndex));

					}

					setLastCardVisibility(false,"");

				}


				System.out.println("Before Add product size "+ myAddProducts.size()+","+myAddProducts);
				System.out.println("I am in handlert out");


				System.out.println("I am in handlert in");


				System.out.println("After Add product size "+ myAddProducts.size()+","+myAddProducts);

				System.out.println("Undo cards list before "+ myAddProducts);

				mLoadCards();

				myCurrentPosition=aCurrentPositionPointer-1;

				System.out.println("Undo cards list "+ myAddProducts);
				myChangeCategory=false;




			}
		}, 5);


		System.out.println("Records in db "+ObneroGiftFinderData.sharedInstance(this).getGiftFinderDetails());
		if(myCursor == 0 )
		{

			myUndoIMG.setVisibility(View.GONE);
		}

	}

	public void loadCards()
	{


		int aLimit =4;


		System.out.println("Load cards called .."+myRemainingProductList.size());

		// The limit is the smaller of the list size and 4. An empty list adds nothing and leaves
		// myCurrentPosition unchanged.
		aLimit=(myRemainingProductList.size()<=4)?myRemainingProductList.size():4;

		System.out.println("Limit is "+aLimit);

		if (aLimit>0) {



			if (aLimit>0) {

				System.out.println("Load cards called ");
				for (int aIndex = 0; aIndex < aLimit; aIndex++) {

					// Cards are appended, and myAddProducts is not cleared first. After the loop,
					// myCurrentPosition is aLimit-1.
					myAddProducts.add(myRemainingProductList.get(aIndex));

					myCurrentPosition=aIndex;

					setLastCardVisibility(false,"");





				}



			}

			System.out.println("Load cards list "+ myAddProducts);






			System.out.println("myAddProducts details "+myCurrentPosition+","+myAddProducts);
		}




	}



	public void removeFirstCard() 
	{

		// When the fling container shows no cards, choosing is switched off and both lists are
		// left unchanged.
		if(myFlingContainer.getChildCount()==0)
		{
			System.out.println("REMOVE FIRDST IF");
			disableChoosing(false);
		}else
		{
			System.out.println("REMOVE FIRDST ELSE");

			if (myAddProducts.size()>0) {

				myUndoIMG.setVisibility(0);

				// The front card is kept in myCurrentProduct before it is removed, so it is still
				// available after the swipe.
				myCurrentProduct = myAddProducts.get(0);
				myAddProducts.remove(0);
				if (myGiftFinderAdapter!=null) {
					myGiftFinderAdapter.notifyDataSetChanged();
				}
				// Both counters advance together, one per card removed from the front.
				myCursor++;
				myStartingPosition++;

				System.out.println("Cursor && Positon ==> "+myCursor+","+myCurrentPosition);
				System.out.println("Dislike count "+ObneroGiftFinderData.sharedInstance(this).getLastRow());

				System.out.println("REMOVE FIRDST ELSE  if");

			}


		}
	}

	/**
	 * This does the same as removeFirstCard but without the child-count check, so it also runs
	 * when no card views are shown.
	 */
	public void removeFirstCardOnResume() 
	{

		System.out.println("REMOVE FIRDST ELSE");

		if (myAddProducts.size()>0) {

			myUndoIMG.setVisibility(0);

			myCurrentProduct = myAddProducts.get(0);
			myAddProducts.remove(0);
			if (myGiftFinderAdapter!=null) {
				myGiftFinderAdapter.notifyDataSetChanged();
			}
			myCursor++;
			myStartingPosition++;

			System.out.println("Cursor && Positon ==> "+myCursor+","+myCurrentPosition);
			System.out.println("Dislike count "+ObneroGiftFinderData.sharedInstance(this).getLastRow());

			System.out.println("REMOVE FIRDST ELSE  if");

		}



	}

}
