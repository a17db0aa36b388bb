package andoridappown.ownwhatsappsticker.Utils;

import android.content.Context;

public class AdmobAdsClass {

    /** The app is paid when the stored "is_purchased" is exactly "yes". */
    public static boolean isPurchased(Context context) {
        String purchaseValue = context.getSharedPreferences("personaldata", Context.MODE_PRIVATE)
                .getString("is_purchased", "");
        return purchaseValue.equals("yes");
    }
}
