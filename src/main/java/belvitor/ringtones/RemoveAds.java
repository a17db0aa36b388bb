/*
 * An activity that sells a "remove_ads" product through an in-app billing processor. purchaseItem
 * creates and starts the processor on a given activity and launches the purchase. A successful
 * purchase stores is_purchased=yes in the "personaldata" preferences, shows a thank-you toast and
 * restarts StartActivity in a new task. The processor's own activity results are routed back to
 * it, and it is released in onDestroy.
 */
package belvitor.ringtones;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import belvitor.utils.UtilsAnees;

import matrix.cockroach.smasher.R;

public class RemoveAds extends ParentActivity  implements BillingProcessor.IBillingHandler {
    Context context;
    BillingProcessor bp;


    /**
     * Android builds activities through this constructor, so the toast and the restart intent use
     * the activity itself as context.
     */
    public RemoveAds(){
        this.context=this;
    }

    /**
     * This constructor lets other code hold an instance with an outside context, which showToast
     * and the restart intent then use.
     */
    public RemoveAds(Context context){
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_ads);
        UtilsAnees.setStatusBarColor(this, R.color.colorPrimaryDark);
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

        setSharedPreferences("is_purchased","yes");
        showToast("Thanks for purchasing. We have removed all ads.");

        Intent intent = new Intent(context, StartActivity.class);
        // CLEAR_TASK together with NEW_TASK drops the existing back stack, so the user comes back
        // to a fresh StartActivity with no old screen behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.startActivity(intent);

    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data){

        // The billing processor consumes the results of its own purchase flow; any other result
        // goes on to the normal activity handling.
        if (!bp.handleActivityResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onPurchaseHistoryRestored() {

    }
    @Override
    public void onBillingError(int errorCode, Throwable error) {

    }
    @Override
    protected void onDestroy () {
        if (bp != null) {
            bp.release();
        }

        super.onDestroy();
    }



    /**
     * Each call builds a new processor and replaces the previous one in bp; only the latest one is
     * released in onDestroy.
     */
    public void purchaseItem(Activity activity){
        bp = new BillingProcessor(activity, "YOUR_LICENSE_KEY", this);
        bp.initialize();
        bp.purchase(activity, "remove_ads");
    }
    @Override
    public void setSharedPreferences(String key,String value){
        SharedPreferences.Editor editor=getSharedPreferences("personaldata", MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously, so the flag is already on disk before the restart intent
        // starts.
        editor.commit();
    }



    public void showToast(final String msg) {
        // Posting to the UI thread lets this be called from any thread.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public String sho(){
        return "";
    }

}
