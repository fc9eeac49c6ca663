/*
 * Replaces the standard list-preference dialog with the icon dialog. onClick first calls
 * handleClick, which a subclass uses to fill priorityList and selectedValue and to return the
 * entry names. Only after that is the dialog built from those two fields, so the order of these
 * steps matters.
 */
package lanrito.trance.vj.musicvisualizer.custompreference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

import java.util.List;

public abstract class IconListPreference extends ListPreference {
    protected  int selectedValue = 0;
    protected  List<CustomIconModel> priorityList;

    public IconListPreference(Context context) {
        super(context);

    }

    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public IconListPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IconListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onClick() {
        String[] items = handleClick();

        CustomIconDialog customIconDialog = new CustomIconDialog(getContext(), priorityList, getTitle().toString(), selectedValue, selectedValue -> {
            // this. is needed because the lambda parameter has the same name as the field.
            this.selectedValue = selectedValue;
            // The change listener receives the entry name at the chosen index. setValueIndex then
            // stores the entry value at that same index, so the name array and the entry values
            // must line up by position.
            if (callChangeListener(items[selectedValue])) {
                setValueIndex(selectedValue);
            }
        });
        customIconDialog.show();
    }

    abstract String[] handleClick();
}
