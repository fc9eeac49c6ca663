/*
 * Binds RadioChannel items to rows of the radiolisttext layout and highlights the stored channel.
 * The highlight colour is written into the RadioChannel and then applied to the row's TextView, so
 * the model, not the recycled view, carries the selection. While showFirstSelection is true,
 * getView records the highlighted channel and its row so unmarkFirstSelection can clear it later.
 */
package lanrito.trance.vj.musicvisualizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class RadioListAdapter extends ArrayAdapter<RadioChannel> {

    SharedPreferences prefs;
    ArrayList<RadioChannel> channelArray;

    private boolean showFirstSelection = true;

    private RadioChannel firstChoice;
    private View firstSelectedView;

    public RadioListAdapter(Context context, ArrayList<RadioChannel> channels, SharedPreferences prefs) {
        super(context, 0, channels);
        this.prefs = prefs;
        this.channelArray = channels;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.radiolisttext, parent, false);
        }

        RadioChannel channel = getItem(position);

        TextView textView = (TextView) convertView.findViewById(R.id.channelNameView);

        // With storedChannelID 100, "Astra Trance" is matched by name; any other value matches by
        // id. When showFirstSelection is false, a matching channel keeps its current colour
        // instead of being cleared.
        if (channel.getChannelName().equalsIgnoreCase("Astra Trance") && MainActivity.storedChannelID == 100) {
            if (showFirstSelection) {
                firstChoice = channel;
                this.firstSelectedView = convertView;
                channel.setBackgroundColor("#1FFFFFFF");
            }
        } else {
            if (channelArray.get(position).getId() == MainActivity.storedChannelID) {
                if (showFirstSelection) {
                    firstChoice = channel;
                    this.firstSelectedView = convertView;
                    channel.setBackgroundColor("#1FFFFFFF");
                }
            } else {
                channel.setBackgroundColor("#00000000");
            }
        }

        if (channel != null && textView != null) {
            textView.setText(channel.getChannelName());

            if (channel.getBackgroundColor() != null) {
                textView.setBackgroundColor(Color.parseColor(channel.getBackgroundColor()));
            }
        }

        return convertView;
    }

    public void unmarkFirstSelection() {
        if (firstChoice != null) {
            firstChoice.setBackgroundColor("#00000000");
            TextView textView = (TextView) firstSelectedView.findViewById(R.id.channelNameView);
            textView.setBackgroundColor(Color.parseColor(firstChoice.getBackgroundColor()));
        } else {
            // With no recorded highlight, this resets the item at position 3, so the list needs at
            // least four items.
            RadioChannel channel = this.getItem(3);
            channel.setBackgroundColor("#00000000");
        }
        // Toggled, not cleared, so a second call turns recording back on.
        showFirstSelection = !showFirstSelection;
    }
}
