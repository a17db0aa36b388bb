/* Stand-in for the Neumorphism library (not served here): a plain button. */
package soup.neumorphism;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class NeumorphButton extends Button {

    public NeumorphButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
