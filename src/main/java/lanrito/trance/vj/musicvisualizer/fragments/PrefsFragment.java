/*
 * Shows a preference screen inflated from an XML resource id that a static factory stores before
 * the fragment is created, then tells the host activity that the preferences are ready. Callers
 * must go through newInstance so that the static resource id is set before onCreatePreferences
 * runs, and the last fragment created is kept in a static field. The host activity must implement
 * OnPreferenceCreated, because its callback is reached by casting the activity.
 */
package lanrito.trance.vj.musicvisualizer.fragments;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import java.util.Objects;

/**
 * Main preferences
 */
public class PrefsFragment extends PreferenceFragmentCompat {

    public interface OnPreferenceCreated{
        void postPreferenceCreation();
    }

    /**
     * Shared by all instances and holds the id from the most recent newInstance call, so it
     * decides what any fragment creates next.
     */
    private static int m_xmlToSet;

    public static PrefsFragment m_currentInstance;

    private static final String PAGE_ID = "Settings";

    public PrefsFragment() {
    }

    /**
     * Stores the XML id, puts the page id in the arguments under the Settings key, and records the
     * fragment as current before returning it.
     */
    public static PrefsFragment newInstance(String pageId, int xml){
        m_xmlToSet = xml;
        PrefsFragment f = new PrefsFragment();
        Bundle b = new Bundle();
        b.putString(PAGE_ID, pageId);
        f.setArguments(b);
        m_currentInstance = f;
        return f;
    }

    public static PrefsFragment newInstance(int xml){
        m_xmlToSet = xml;
        m_currentInstance = new PrefsFragment();
        return m_currentInstance;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // If inflating with the root key throws, the whole resource is added instead; a missing
        // resource is printed and the activity callback still runs.
        try{
            setPreferencesFromResource(m_xmlToSet, rootKey);
        }
        catch (Exception e){
            try{
                addPreferencesFromResource(m_xmlToSet);
            }catch (Resources.NotFoundException ex1){ex1.printStackTrace(); }
        }
        ((OnPreferenceCreated)Objects.requireNonNull(getActivity())).postPreferenceCreation();
    }

    @Override
    public Fragment getCallbackFragment() {
        return this;
    }
}
