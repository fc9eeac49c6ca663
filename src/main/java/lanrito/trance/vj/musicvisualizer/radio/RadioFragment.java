/*
 * Base for the genre fragments. When the view is created it prepares a preferences editor, a
 * settings handler and a statistics handler, and it offers startRadio and startRadioWithStats so a
 * subclass can turn a tapped list item into a stored channel choice. Each subclass calls
 * super.onCreateView first, then inflates its own layout into v and sets commonAdapter. onResume
 * refreshes that adapter whenever the fragment comes back to the front.
 */
package lanrito.trance.vj.musicvisualizer.radio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import lanrito.trance.vj.musicvisualizer.radio.adapter.CommonAdapter;
import lanrito.trance.vj.musicvisualizer.utilities.SettingsHandlerMM;
import lanrito.trance.vj.musicvisualizer.utilities.StatisticsHandler;

/**
 * This class is responsible to handle different radio channels in the application.
 */
public class RadioFragment extends Fragment {
    protected SettingsHandlerMM settingshandler;
    /**
     * Root view. This class never inflates it, so a subclass must assign it after calling
     * super.onCreateView.
     */
    protected View v;
    protected SharedPreferences.Editor editor;
    public CommonAdapter commonAdapter;
    public ImageView imageView;
    protected StatisticsHandler statisticsHandler;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        SharedPreferences sharedPreferences = context.getSharedPreferences("trance5fInthahood", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        settingshandler = new SettingsHandlerMM(context, true);
        statisticsHandler = new StatisticsHandler(context);
        // Returns whatever v holds, which is null until a subclass inflates it. The editor and
        // handlers created above must exist before any tile tap reaches startRadio.
        return v;
    }

    /**
     * Runs the same channel switch as startRadio, then records channelName with the statistics
     * handler.
     */
    protected void startRadioWithStats(SharedPreferences.Editor editor, int channel, StatisticsHandler statisticsHandler, String channelName) {
        startRadio(editor, channel);
        statisticsHandler.statistics(channelName);
    }

    /**
     * Marks radio as chosen in both the static activity flag and preferences, then passes channel
     * to the settings handler. It then saves the static SettingsHandlerMM.channel, so the stored
     * number is whatever setchannel left in that field.
     */
    protected void startRadio(SharedPreferences.Editor editor, int channel) {
        RadioFragmentActivity.radioChosen = true;
        editor.putBoolean("radio_chosen_in_the_hood", true);
        editor.apply();
        settingshandler.setchannel(channel);
        editor.putInt("channelint", SettingsHandlerMM.channel);
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
        // commonAdapter stays null until a subclass builds its list, and the refresh is skipped in
        // that case.
        if (commonAdapter != null) {
            commonAdapter.notifyDataSetChanged();
        }
    }
}
