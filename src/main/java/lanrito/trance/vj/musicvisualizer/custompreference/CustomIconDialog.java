/*
 * Shows a titled list of icon rows built by CustomIconListAdapter and reports the chosen row index
 * to a caller-supplied listener. The five-argument constructor stores the items, title,
 * preselected index and listener. onCreate inflates the layout and builds the adapter from those
 * fields, so they must be set before show is called. A tap forwards the index and closes the
 * dialog at once.
 */
package lanrito.trance.vj.musicvisualizer.custompreference;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lanrito.trance.vj.musicvisualizer.R;

public class CustomIconDialog extends Dialog {

    private Context context;
    private int selectedValue;

    List<CustomIconModel> listItems = new ArrayList<>();
    private ListView dlg_priority_lvw = null;
    private String title;

    /**
     * Leaves the title and listener unset and the item list empty; only the other constructor
     * supplies what onCreate reads.
     */
    public CustomIconDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public CustomIconDialog(Context context, List<CustomIconModel> listItems, String title, int selectedValue , OnCustomIconListItemClickListener onCustomIconListItemClickListener) {
        super(context);
        this.context = context;
        this.listItems = listItems;
        this.title = title;
        this.selectedValue = selectedValue;
        this.onCustomIconListItemClickListener = onCustomIconListItemClickListener;
    }

    private OnCustomIconListItemClickListener onCustomIconListItemClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_icon_list);
        dlg_priority_lvw = findViewById(R.id.dlg_priority_lvw);
        TextView tvTitle = findViewById(R.id.dialogTitle);
        tvTitle.setText(title);
        CustomIconListAdapter adapter = new CustomIconListAdapter(context, listItems, selectedValue, new OnItemClickListener() {
            @Override
            public void onItemClick(int selectedValue) {
                // Forwards the index before dismiss, so the outer listener runs while the dialog
                // is still showing.
                onCustomIconListItemClickListener.onCustomIconListItemClick(selectedValue);
                dismiss();

            }
        });
        dlg_priority_lvw.setAdapter(adapter);
    }
}
