/*
 * Feeds the icon dialog with names from the star_names array, paired by position with 21 drawables
 * in the same order as the first star variant, and turns the stored preference value into the row
 * to preselect. The drawable at positions 8 and 14 is the same, so those two rows show one image.
 * Everything is rebuilt on each click.
 */
package lanrito.trance.vj.musicvisualizer.custompreference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Objects;

import lanrito.trance.vj.musicvisualizer.R;

public class IconListPreferenceP3 extends IconListPreference {
    public IconListPreferenceP3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconListPreferenceP3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    String[] handleClick() {
        // Sets the number of rows. The array may hold at most 21 names, the length of imageId, or
        // the loop fails with ArrayIndexOutOfBoundsException.
        String[] items = getContext().getResources().getStringArray(R.array.star_names);
        int[] imageId = {R.drawable.cv1, R.drawable.dreamstime_xxl_12805558, R.drawable.dreamstime_xxl_5576328,
                R.drawable.ee,
                R.drawable.dreamstime_xxl_94626451c, R.drawable.dreamstime_xxl_6857, R.drawable.d6,
                R.drawable.voc2, R.drawable.dreamstime_xxl_67891799, R.drawable.cc2c, R.drawable.c1c, R.drawable.c6c,
                R.drawable.star2c, R.drawable.gangstac, R.drawable.dreamstime_xxl_67891799,
                R.drawable.dreamstime_xxl_159872860c, R.drawable.c8c, R.drawable.dreamstime_xxl_99324174c,
                R.drawable.dreamstime_xxl_168659461c, R.drawable.dreamstime_xxl_105638438c, R.drawable.c10c
        };



        // A new list replaces any earlier one, so each dialog reflects the current resource
        // arrays.
        priorityList = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {

            CustomIconModel customIconModel = new CustomIconModel();
            customIconModel.tunnelName = items[i];
            customIconModel.tunnelImage = imageId[i];
            priorityList.add(customIconModel);
        }

        // null or "100" preselects row 0. Any other stored value is parsed as the row index and
        // must be a decimal integer or parseInt throws; for example, "12" preselects the
        // thirteenth row.
        String value = getValue();
        if (value == null) {
            selectedValue = 0;
        } else {

            if (Objects.equals(value, "100")) {
                selectedValue = 0;
            } else {
                selectedValue = Integer.parseInt(value);
            }

        }

        return items;
    }
}
