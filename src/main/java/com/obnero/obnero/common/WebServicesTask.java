/*
 * Runs one web request for an ActivityManager screen and hands the reply back to it. onPreExecute
 * shows a progress HUD and calls setOrientation unless the request code is one of the listed
 * background or paging codes. doInBackground sends a POST through the HttpRequest singleton or a
 * GET through a new ServiceHandler. onPostExecute dismisses any HUD, passes the reply, request
 * code and a status to processOnOutput, then calls fitOrientation. The request type is kept in a
 * field between the two phases, and a GET reply travels in getResponse rather than as the task
 * result.
 */
package com.obnero.obnero.common;

import android.os.AsyncTask;

import com.obnero.obnero.model.ProgressHUD;
import com.obnero.obnero.model.ServiceInput;
import com.obnero.obnero.util.Constants;
import com.lorvimex.obnero.ActivityManager;

public class WebServicesTask extends AsyncTask<ServiceInput, Void, String> {

    private ActivityManager context;
    private ProgressHUD progressHUD;
    private Constants.RequestCode requestCode;
    private Constants.RequestType requestType;
    private String getResponse;
    String title;
    CharSequence message;

    public WebServicesTask(ActivityManager context, Constants.RequestCode requestCode, String title, CharSequence message) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.requestCode = requestCode;

    }

    public WebServicesTask() {
        super();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A null requestCode matches none of these codes, so it also gets the HUD. Codes listed
        // here run without a HUD and without setOrientation.
        if (!Constants.RequestCode.BANNER_LIST_PAGING.equals(requestCode) &&
                !Constants.RequestCode.PRODUCT_LIST_PAGING.equals(requestCode) &&
                !Constants.RequestCode.PROMOTIONS_PAGING.equals(requestCode) &&
                !Constants.RequestCode.ARTICLE_DOWNLOAD.equals(requestCode) &&
                !Constants.RequestCode.GET_WISHANDPRODUCT_TICK.equals(requestCode) &&
                !Constants.RequestCode.BRANDS.equals(requestCode) &&
                !Constants.RequestCode.GET_ICONS.equals(requestCode) &&
                !Constants.RequestCode.STOCK_VERFIY.equals(requestCode) &&
                !Constants.RequestCode.GET_WISHANDPRODUCT_ON_SPLASH.equals(requestCode) &&
                !Constants.RequestCode.SEE_MORE_COMMENT.equals(requestCode) &&
                !Constants.RequestCode.APP_TOUR.equals(requestCode) &&
                !Constants.RequestCode.APP_TOUR_GIFT_FINDER.equals(requestCode) &&
                !Constants.RequestCode.ADD_PRODUCTS.equals(requestCode)&&
                !Constants.RequestCode.PRODUCT_VIEW.equals(requestCode)  &&
                !Constants.RequestCode.PRODUCT_LIKE.equals(requestCode)   ) {


            this.progressHUD = ProgressHUD.show(context, "",
                    true, false, null);
            context.setOrientation();
        }
        if (Constants.RequestCode.BANNER_LIST_PAGING.equals(requestCode) &&
                Constants.RequestCode.PRODUCT_LIST_PAGING.equals(requestCode) ||
                Constants.RequestCode.PROMOTIONS_PAGING.equals(requestCode)) {
        }

    }

    @Override
    protected String doInBackground(ServiceInput... params) {
        // Only the first ServiceInput is used, and its type is saved so onPostExecute can pick the
        // GET or POST path.
        requestType = params[0].getRequestType();
        if (params[0].getRequestType().equals(Constants.RequestType.POST)) {
            // A POST reply is returned here, so it reaches this task's onPostExecute even when
            // another request has run since.
            return HttpRequest.sharedInstance().doHttpRequest(params[0].getUrl(), params[0].getUrlParams(),context);
        } else if (params[0].getRequestType().equals(Constants.RequestType.GET)) {
            ServiceHandler service = new ServiceHandler();
            // The GET reply is parked in getResponse and the task result stays null, so
            // onPostExecute reads the field on the main thread.
            getResponse = service.makeServiceCall(params[0].getUrl(), 1,context);
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {

        super.onPostExecute(result);

        String getOutput = result;

        try {
            // Exceptions while dismissing are printed and swallowed, and the field is cleared in
            // finally, so the output is still delivered.
            if (progressHUD != null && progressHUD.isShowing()) {
                progressHUD.dismiss();
            }

        } catch (IllegalArgumentException e) {
            System.out.println("exception on dismissing");
        } catch (Exception e) {
            System.out.println("exception on dismissing");
        } finally {
            this.progressHUD = null;
        }
        // For a POST, the status is derived from codes in this task's reply. EMSE00, EMSE01 and
        // EMSE10 give a null status, EMSE12 gives "no_records", and anything else gives "error".
        if (Constants.RequestType.GET.equals(requestType)) {
            // A GET reply always gets a null status, and its codes are not checked.
            context.processOnOutput(getResponse, requestCode, null);
        } else if (getOutput.contains("EMSE00")
                || getOutput
                .contains("EMSE01")
                || getOutput
                .contains("EMSE10")) {

            // The checks run in order, so a reply holding both EMSE01 and EMSE12 is treated as
            // success with a null status.
            context.processOnOutput(getOutput, requestCode, null);
        } else if (getOutput
                .contains("EMSE12")) {
            context.processOnOutput(getOutput, requestCode, "no_records");

        } else {
            context.processOnOutput(getOutput, requestCode, "error");
        }

        // No code equals all three paging codes, so at least one inequality holds and
        // fitOrientation runs after every request.
        if (!Constants.RequestCode.BANNER_LIST_PAGING.equals(requestCode) ||
                !Constants.RequestCode.PRODUCT_LIST_PAGING.equals(requestCode) ||
                !Constants.RequestCode.PROMOTIONS_PAGING.equals(requestCode)) {
            context.fitOrientation();
        }
    }

}
