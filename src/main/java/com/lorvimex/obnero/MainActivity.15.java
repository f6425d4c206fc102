package com.lorvimex.obnero;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Html;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bulletnoid.android.widget.StaggeredGridView.STGVImageView;
import com.etsy.android.grid.StaggeredGridView;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.obnero.obnero.common.HttpRequest;
import com.obnero.obnero.common.Util;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;
import com.obnero.obnero.util.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint({ "RtlHardcoded", "HandlerLeak", "DefaultLocale" })
public class MainActivity extends ActivityManager implements View.OnClickListener,
        View.OnTouchListener, TextView.OnEditorActionListener {
    // These static fields are shared by every instance of the activity.
    public static StaggeredGridView mGridView;
    public static boolean visible = false;

    // myArticles feeds the grid, while newMyArticles is the list that currentListIndex indexes
    // into for detail requests.
    protected static ArrayList<HashMap<String, String>> myArticles = new ArrayList<HashMap<String, String>>();
    protected static ArrayList<HashMap<String, String>> newMyArticles = new ArrayList<HashMap<String, String>>();

    String defaultCategory;

    Dialog mySendEmailDialog;

    private boolean isShowPrice;

    boolean isDialogVisible = false;
    public int children;
    STGVAdapter mAdapter;
    int currentListIndex;
    private String category_id;
    String mySelectedDetailedArticleID = "";
    public int newHeight;
    private TextView txtDot, txtTitle;
    EditText myEmailEDT;

    private class DataAdapter1 extends BaseAdapter {
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();
        Activity activity;
        int resource;
        LayoutInflater inflater;
        private Transformation mTransformation;

        public DataAdapter1(Activity context, int resource,
                            ArrayList<HashMap<String, String>> result) {
            this.activity = context;
            this.resource = resource;
            this.arrayList = result;
            this.mTransformation = new RoundedTransformationBuilder().build();
            // This runs on every adapter construction, so children follows the static visible flag
            // at that moment: 2 when hidden, 1 when visible.
            if (!visible) {
                children = 2;
            } else {
                children = 1;
            }
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int pad;
            // In portrait the padding comes from the width and in landscape from the height, so it
            // follows the shorter screen side either way.
            if (isPortrait) {
                pad = (int) getWidthByPercentage(2);
            } else {
                pad = (int) getHeightByPercentage(2);
            }
            // A new row is inflated for every position; convertView is not reused.
            View view = View.inflate(activity, R.layout.layout_list_phone, null);
            DealHolder1 newHolder = new DealHolder1();
            newHolder.image = (STGVImageView) view.findViewById(R.id.image);
            newHolder.title = (TextView) view.findViewById(R.id.txtTitle);
            newHolder.price = (TextView) view.findViewById(R.id.txtPrice);
            newHolder.price1 = (TextView) view.findViewById(R.id.txtPrice1);
            newHolder.txtWas = (TextView) view.findViewById(R.id.txtWas);
            newHolder.txtNow = (TextView) view.findViewById(R.id.txtNow);
            newHolder.txtWasPrice = (TextView) view
                    .findViewById(R.id.txtPriceWas);
            newHolder.txtWasPrice1 = (TextView) view
                    .findViewById(R.id.txtPriceWas1);
            newHolder.txtNowPrice = (TextView) view
                    .findViewById(R.id.txtPriceNow);
            newHolder.txtNowPrice1 = (TextView) view
                    .findViewById(R.id.txtPriceNow1);

            newHolder.priceContainer1 = (LinearLayout) view
                    .findViewById(R.id.priceContainer1);
            newHolder.priceContainer = (LinearLayout) view
                    .findViewById(R.id.priceContainer);

            newHolder.imgExclusive = (ImageView) view
                    .findViewById(R.id.imgExclusive);
            newHolder.imgStarBy = (ImageView) view
                    .findViewById(R.id.imgStarBy);
            // The promotion badge is sized from screen height and is larger in landscape.
            newHolder.imgStarBy.getLayoutParams().width = (isPortrait ? getHeightByPercentage(6)
                    : getHeightByPercentage(10));
            newHolder.imgStarBy.getLayoutParams().height = (isPortrait ? getHeightByPercentage(4)
                    : getHeightByPercentage(6));

            newHolder.priceContainer = (LinearLayout) view
                    .findViewById(R.id.priceContainer);
            newHolder.imgVideo = (ImageView) view.findViewById(R.id.imgVideo);
            view.setTag(newHolder);
            view.setBackgroundResource(R.drawable.img_whiteback);

            // This reads back the same object as newHolder, since the tag was set just above.
            final DealHolder1 holder = (DealHolder1) view.getTag();

            // The bottom padding is zero when prices are shown, because the price row follows.
            // Without prices, a 1% gap separates the title from the cell edge.
            holder.title.setPadding(pad, pad, 0, isShowPrice ? 0
                    : (isPortrait ? (int) getWidthByPercentage(1)
                    : (int) getHeightByPercentage(1)));
            holder.title
                    .setTextSize(isPortrait ? getHeightByPercentage(1.3)
                            : getWidthByPercentage(1.6));
            holder.title.setMaxLines(2);

            holder.title.setEllipsize(TextUtils.TruncateAt.END);

            // Every row must carry numeric "height" and "width" strings; a missing or non-numeric
            // value makes Integer.valueOf throw.
            holder.image.mHeight = Integer.valueOf(arrayList.get(position).get("height"));
            holder.image.mWidth = Integer.valueOf(arrayList.get(position).get("width"));

            // The "PICASSO" tag groups these loads so Picasso can pause or cancel them together.
            // Each image is resized to a third of the screen width by newHeight.
            Picasso.with(MainActivity.this)
                    .load(arrayList.get(position).get("images"))

                    .tag("PICASSO").placeholder(R.drawable.img_background)
                    .noFade().transform(mTransformation)
                    .resize(screenWidth / 3, newHeight)
                    .into(holder.image);

            holder.title.setText(arrayList.get(position).get("title"));

            holder.priceContainer.setPadding(pad, 0, 0, pad);

            holder.title.setTextColor(Color.parseColor("#3C4754"));
            holder.title.setTypeface(tfOpensans);
            boolean isDot, isDot1;
            String[] intPrice, intPrice1;

            // A country_code of 1 selects euro fields, and any other value selects sterling; an
            // unset code counts as 2. Only the current price field is checked for null, so the
            // matching was_price field must be present whenever it is.
            if (prefs.getInt("country_code", 2) == 1) {
                if (arrayList.get(position).get("price_euro") != null) {
                    isDot = arrayList.get(position).get("price_euro")
                            .contains(".");
                    intPrice = (arrayList.get(position).get("price_euro"))
                            .split("\\.");
                    isDot1 = arrayList.get(position).get("was_price_euro")
                            .contains(".");

                    intPrice1 = (arrayList.get(position).get("was_price_euro"))
                            .split("\\.");
                } else {
                    isDot = arrayList.get(position).get("price").contains(".");
                    intPrice = (arrayList.get(position).get("price"))
                            .split("\\.");
                    isDot1 = arrayList.get(position).get("was_price")
                            .contains(".");

                    intPrice1 = (arrayList.get(position).get("was_price"))
                            .split("\\.");
                }
            } else {
                if (arrayList.get(position).get("price_sterling") != null) {
                    isDot = arrayList.get(position).get("price_sterling")
                            .contains(".");
                    intPrice = (arrayList.get(position).get("price_sterling"))
                            .split("\\.");
                    isDot1 = arrayList.get(position).get("was_price_sterling")
                            .contains(".");
                    intPrice1 = (arrayList.get(position)
                            .get("was_price_sterling")).split("\\.");
                } else {
                    isDot = arrayList.get(position).get("price").contains(".");
                    intPrice = (arrayList.get(position).get("price"))
                            .split("\\.");
                    isDot1 = arrayList.get(position).get("was_price")
                            .contains(".");
                    intPrice1 = (arrayList.get(position).get("was_price"))
                            .split("\\.");
                }
            }
            // The was/now layout is used only when the was price's whole part is not "0" and the
            // split was price differs from the split current price. For example, "19.99" against
            // "24.99" gives ["19","99"] and ["24","99"], so both prices show; equal strings or a
            // was price of "0.00" fall through to the single price.
            if (!intPrice1[0].equals("0")
                    && !Arrays.equals(intPrice, intPrice1)) {

                // Screens between 8 and 9 inches get fixed sizes through setTextPixel, while all
                // other screens scale text with a percentage of the screen.
                if (diagonalInches > 8 && diagonalInches < 9) {
                    holder.txtWas
                            .setTextSize(setTextPixel(holder.txtWas, 14));
                    holder.txtWasPrice1.setTextSize(setTextPixel(
                            holder.txtWasPrice1, 11));
                    holder.txtWasPrice.setTextSize(setTextPixel(
                            holder.txtWasPrice, 14));
                    holder.txtNow
                            .setTextSize(setTextPixel(holder.txtNow, 14));
                    holder.txtNowPrice1.setTextSize(setTextPixel(
                            holder.txtNowPrice1, 11));
                    holder.txtNowPrice.setTextSize(setTextPixel(
                            holder.txtNowPrice, 14));

                    holder.txtNow.setPadding((isPortrait ? getHeightByPercentage(0.7)
                            : getWidthByPercentage(2)), 0, 0, 0);
                } else {
                    holder.txtWas
                            .setTextSize(isPortrait ? getHeightByPercentage(1.3)
                                    : getWidthByPercentage(1.6));
                    holder.txtWasPrice1
                            .setTextSize(isPortrait ? getHeightByPercentage(1.0f)
                                    : getWidthByPercentage(1.0f));
                    holder.txtWasPrice
                            .setTextSize(isPortrait ? getHeightByPercentage(1.5f)
                                    : getWidthByPercentage(1.6));
                    holder.txtNow
                            .setTextSize(isPortrait ? getHeightByPercentage(1.3)
                                    : getWidthByPercentage(1.6));
                    holder.txtNowPrice1
                            .setTextSize(isPortrait ? getHeightByPercentage(1.0f)
                                    : getWidthByPercentage(1.0f));
                    holder.txtNowPrice
                            .setTextSize(isPortrait ? getHeightByPercentage(1.6)
                                    : getWidthByPercentage(1.6));

                    holder.txtNow.setPadding((isPortrait ? getHeightByPercentage(1.5)
                            : getWidthByPercentage(2)), 0, 0, 0);
                }
                holder.priceContainer.setVisibility(View.GONE);
                holder.priceContainer1
                        .setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
                holder.txtWas.setText("Was ");
                holder.txtWas.setTextColor(Color.parseColor("#3C4754"));
                holder.priceContainer1.setPadding(
                        (isPortrait ? (int) getHeightByPercentage(0.8) : (int) getWidthByPercentage(0.8)),
                        0,
                        0,
                        (isPortrait ? (int) getHeightByPercentage(1.0)
                                : (int) getWidthByPercentage(1.0)));

                // The fraction is shown after a literal "." in a separate, smaller view, so
                // "24.99" renders as "24" plus ".99".
                holder.txtWasPrice1.setText("." + (isDot1 ? intPrice1[1] : ""));

                holder.txtWas.setSingleLine();
                holder.txtWas.setTypeface(tfOpensans);
                // Html.fromHtml turns the entity into the euro or pound sign. With no dot in the
                // price, the whole field string is shown in place of the integer part.
                holder.txtWasPrice
                        .setText(prefs.getInt("country_code",
                                2) == 1 ? "" + Html.fromHtml("&#8364;")
                                + (isDot1 ? intPrice1[0]
                                : arrayList.get(position).get(
                                "was_price_euro"))
                                : "" + Html.fromHtml("&pound")
                                + (isDot1 ? intPrice1[0]
                                : arrayList.get(position).get(
                                "was_price_sterling")));
                holder.txtWasPrice.setTextColor(Color.parseColor("#3C4754"));
                holder.txtWasPrice.setSingleLine();
                holder.txtWasPrice.setTypeface(tfOpensansSemiBold);
                holder.txtWasPrice1.setTypeface(tfOpensans);
                holder.txtWasPrice1.setTextColor(Color.parseColor("#3C4754"));
                holder.txtNow.setText("Now ");
                holder.txtNow.setTextColor(Color.RED);
                holder.txtNow.setSingleLine();
                holder.txtNow.setTypeface(tfOpensans);

                holder.txtNowPrice
                        .setText(prefs.getInt("country_code",
                                2) == 1 ? "" + Html.fromHtml("&#8364;")
                                + (isDot ? intPrice[0] : arrayList.get(position)
                                .get("price_euro"))
                                : "" + Html.fromHtml("&pound")
                                + (isDot ? intPrice[0]
                                : arrayList.get(position).get(
                                "price_sterling")));
                holder.txtNowPrice.setTextColor(Color.RED);
                holder.txtNowPrice.setSingleLine();
                holder.txtNowPrice.setTypeface(tfOpensansSemiBold);
                holder.txtNowPrice1.setTypeface(tfOpensans);
                holder.txtNowPrice1.setTextColor(Color.RED);
                holder.txtNowPrice1.setSingleLine();
                holder.txtNowPrice1.setText("."
                        + (isDot ? intPrice[1] : ""));

            } else {
                holder.priceContainer1.setVisibility(View.GONE);
                holder.priceContainer
                        .setVisibility(isShowPrice ? View.VISIBLE : View.GONE);
                // With no dot, the text uses productPrice rather than this row's own price field.
                holder.price
                        .setText((prefs.getInt("country_code",
                                2) == 1 ? "" +
                                Html.fromHtml("&#8364;")
                                : "" + Html.fromHtml("&pound"))
                                + (isDot ? intPrice[0] : productPrice));

                if (diagonalInches > 8 && diagonalInches < 9) {
                    holder.price.setTextSize(setTextPixel(holder.price, 16));
                    holder.price1.setTextSize(setTextPixel(holder.price1, 12));
                } else {
                    holder.price.setTextSize(isPortrait ? getHeightByPercentage(1.6)
                            : getWidthByPercentage(1.6));
                    holder.price1.setTextSize(isPortrait ? getHeightByPercentage(1.0f)
                            : getWidthByPercentage(1.0f));
                }
                holder.price.setTextColor(Color.parseColor("#3C4754"));
                holder.price.setTypeface(tfOpensansSemiBold);
                holder.price1.setTypeface(tfOpensans);
                holder.price1.setTextColor(Color.parseColor("#3C4754"));
                holder.price1.setText("." + (isDot ? intPrice[1] : ""));
            }

            if (arrayList.get(position).get("exclusive").equals("0")) {
                holder.imgExclusive.setVisibility(View.GONE);
            } else {
                holder.imgExclusive.setVisibility(View.VISIBLE);
            }

            if (arrayList.get(position).get("is_promotion").equals("true")) {
                holder.imgStarBy.setVisibility(View.VISIBLE);
                // A URL starting with "/" is treated as protocol-relative and gets "http:"
                // prepended; any other value, including null, is passed to Picasso unchanged.
                Picasso.with(activity)
                        .load((arrayList.get(position).get("list_url") != null && arrayList.get(position).get("list_url").startsWith("/")) ? "http:" + arrayList.get(position).get("list_url") : arrayList.get(position).get("list_url"))

                        .placeholder(R.drawable.place_holder)

                        .into(holder.imgStarBy);
            } else {
                holder.imgStarBy.setVisibility(View.GONE);
            }
            // "true".equals tolerates a missing is_video key and hides the icon. The exclusive and
            // is_promotion checks above call equals on the value, so those keys must be present.
            if ("true".equals(arrayList.get(position).get("is_video"))) {
                holder.imgVideo.setVisibility(View.VISIBLE);
            } else {
                holder.imgVideo.setVisibility(View.GONE);
            }

            return view;
        }

        @Override
        public int getCount() {
            return arrayList.size();
        }

        @Override
        public Object getItem(int pos) {
            // This returns the position itself, boxed as Integer, not the row's map.
            return pos;
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

    }

    class DealHolder {
        DynamicHeightImageView image, imgExclusive, imgStarBy, imgVideo;
        LinearLayout priceContainer1, priceContainer;
        TextView title, price, price1, txtWas, txtNowPrice, txtNowPrice1,
                txtWasPrice1, txtNow, txtWasPrice;
    }

    // Holds the views of one grid cell. It is stored as the view's tag so getView can reach them.
    class DealHolder1 {
        STGVImageView image;
        ImageView imgExclusive, imgStarBy, imgVideo;
        LinearLayout priceContainer1, priceContainer;
        TextView title, price, price1, txtWas, txtNowPrice, txtNowPrice1,
                txtWasPrice1, txtNow, txtWasPrice;
    }


    // Sends the selected article, country, category, user id and trimmed email address to the
    // article email endpoint. A progress dialog is shown until the reply arrives.
    public class EmailAsyncTask extends AsyncTask<Void, Void, Void> {
        private String resultEmail;
        String country_id = "";

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            showProgressDialog(MainActivity.this);

            // Unlike the adapter, this reads country_code with a default of 0, so an unset code is
            // sent as "0".
            country_id = prefs.getInt("country_code", 0) + "";

            System.out.println("COUNTRT" + country_id + "--cat_id--"
                    + category_id + "--article+--" + mySelectedDetailedArticleID
                    + "--USER-" + prefs.getString("userid", null));

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            List<NameValuePair> args = new ArrayList<NameValuePair>();

            args.add(new BasicNameValuePair("article_id",
                    mySelectedDetailedArticleID));
            args.add(new BasicNameValuePair("country_id", country_id));
            args.add(new BasicNameValuePair("category_id", category_id));
            args.add(new BasicNameValuePair("user_id", prefs.getString("userid",
                    null)));
            args.add(new BasicNameValuePair("email", myEmailEDT.getText()
                    .toString().trim()));
            HttpRequest
                    .sharedInstance()
                    .doHttpRequest(
                            "https://www.mobileapp.example/api/v2.1/article/email",
                            args, MainActivity.this);
            // The reply is read from the shared HttpRequest right after the call. This relies on
            // doHttpRequest finishing before it returns and on no other request replacing
            // responseString in between.
            resultEmail = HttpRequest.sharedInstance().responseString;
            return null;

        }

        @Override
        protected void onPostExecute(Void resultEmail1) {
            super.onPostExecute(resultEmail1);
            System.out.println("EMAILRESULT" + resultEmail);

            // The field is cleared and both dialogs are closed on every reply, before the reply is
            // checked.
            myEmailEDT.setText("");
            dismissDialog();
            mySendEmailDialog.dismiss();
            isDialogVisible = false;
            // The success toast appears only when the reply contains this code. Any other reply
            // still clears the field and closes both dialogs, with no message.
            if (resultEmail.contains("EMSE00")) {
                Util.sharedInstance(getApplicationContext()).showToast(
                        "Email sent successfully");
            }

        }

    }

    // Loads details for the article at currentListIndex in newMyArticles, then rebuilds the grid
    // from myArticles and scrolls it to the top.
    public class DetailsAsync extends
            AsyncTask<Void, Void, Void> {

        private String detail, stockVerifyResponse, countResponse;
        PullToRefreshBase<ScrollView> refreshBase;
        private ServiceInput stockParams;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            showProgressDialog(MainActivity.this);
            setOrientation();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Without a connection, detail stays null and is still handed to processOnOutput in
            // onPostExecute.
            if (getconnection().isConnectingToInternet()) {

                final ServiceInput detailsParam = setInputForDetails(newMyArticles
                        .get(currentListIndex).get("article_id"));

                HttpRequest.sharedInstance().doHttpRequest(
                        detailsParam.getUrl(), detailsParam.getUrlParams(),
                        MainActivity.this);

                detail = HttpRequest.sharedInstance().responseString;

            }
            return null;

        }

        @Override
        protected void onPostExecute(Void resultMain) {
            super.onPostExecute(resultMain);
            dismissDialog();
            makeDetailSpace();
            addEventView(MainActivity.this, "Products", "Category-"
                    + defaultCategory, productTitle, null);

            // Articles after currentListIndex in newMyArticles are appended to myArticles.
            // myArticles is not cleared here, so each run adds to what the grid already holds.
            for (int i = currentListIndex + 1; i < newMyArticles.size(); i++) {
                myArticles.add(newMyArticles.get(i));
            }

            // A new adapter replaces the old one rather than notifying it, so the grid picks up
            // the grown myArticles list.
            mAdapter = new STGVAdapter(MainActivity.this, getApplication(),
                    myArticles);
            mGridView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            mGridView.resetToTop();

            processOnOutput(detail, Constants.RequestCode.DETAILS, null);

            fitOrientation();
        }

    }

    // Colours txtDot on a mostly horizontal fling. Right to left sets yellow and left to right
    // sets green, and only when txtDot holds more than one character.
    private class GestureListener extends GestureDetector.SimpleOnGestureListener implements
            View.OnTouchListener {

        /*
         * Swipe Constants
         */
        private static final float SWIPE_MIN_DISTANCE = 100;
        private static final float SWIPE_MAX_OFF_PATH = 200;
        private static final float SWIPE_THRESHOLD_VELOCITY = 10;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            try {
                System.out
                        .println("max y---->" + Math.abs(e1.getY() - e2.getY()));
                // A fling that moves more than 200 px vertically is not treated as a swipe.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;

                // right to left swipe
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY && txtDot.getText().length() > 1) {
                    txtDot.setBackgroundColor(Color.YELLOW);
                }
                // left to right swipe
                else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY && txtDot.getText().length() > 1) {
                    txtDot.setBackgroundColor(Color.GREEN);
                }
            } catch (Exception e) {
                // errors while handling the swipe are ignored
            }
            // The superclass result is returned even after a swipe is handled, so the fling is not
            // reported as consumed.
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {

            // Returning false leaves double taps unconsumed.
            return false;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Returning false lets touch events continue to the view's other handlers.
            return false;
        }
    }


}
