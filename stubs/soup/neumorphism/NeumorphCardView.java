/* Stand-in for the Neumorphism library (not served here): a plain card frame. */
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NeumorphCardView extends FrameLayout {

    public NeumorphCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
