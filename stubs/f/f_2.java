// Stand-in for emoji2 EmojiEditTextHelper.HelperInternal19: gives the edit text the platform editable factory.
package f;

import android.text.Editable;
import android.widget.EditText;

public class f_2 {
    public final EditText a;

    public f_2(EditText editText) {
        a = editText;
        editText.setEditableFactory(Editable.Factory.getInstance());
    }
}
